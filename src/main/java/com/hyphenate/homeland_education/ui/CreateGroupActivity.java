/*
 * Collects a group name, a description and an uploaded icon, then hands them to
 * ChooseMyFriendActivity to go on with creating the group. The icon row opens the picture selector
 * with request code 188. onActivityResult uploads the first result's cropped file through
 * OssManager, keeps the returned URL in pictureUrl and shows it as a thumbnail. createGroup goes
 * on only when both text fields are non-empty and pictureUrl is set. The activity registers with
 * EventBus in initData, unregisters in onDestroy, and closes itself when a CreateGroupEvent
 * arrives.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.eventbusbean.CreateGroupEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateGroupActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.group_name)
    EditText groupName;
    @Bind(R.id.tv_path_iv)
    TextView tvPathIv;
    @Bind(R.id.iv_thumb)
    ImageView ivThumb;
    @Bind(R.id.ll_iv_thumb)
    LinearLayout llIvThumb;
    @Bind(R.id.ll_choose_iv)
    LinearLayout llChooseIv;
    @Bind(R.id.group_des)
    EditText groupDes;
    /**
     * Not changed anywhere in this class, so createGroup always sends the string "1".
     */
    int groupType = 1;
    /**
     * Replaced by each picker result; only its first element is read.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Null until an upload succeeds. createGroup treats a non-empty value as proof that an icon
     * was chosen, and a later failed upload leaves an earlier URL in place.
     */
    String pictureUrl;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.create_group_activity;
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.create_group);
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; without this call onCreateGroupEvent would never
        // run.
        EventBus.getDefault().register(this);
        // The shared title bar's right text becomes the save action, and its clicks reach onClick
        // through the view binder.
        tvTitleRight.setText(getResources().getString(R.string.baocun));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_title_right, R.id.ll_choose_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right://创建群组
                createGroup();
                break;
            case R.id.ll_choose_iv://选择图标
                chooseHeadImage();
                break;
        }
    }

    private void createGroup() {
        // Checks run in order (name, description, icon), and the first failure shows a toast and
        // stops. Only an exactly empty string is rejected, so spaces pass.
        if (groupName.getText().toString().equals("")) {
            T.show("群组名不能为空");
            return;
        }
        if (groupDes.getText().toString().equals("")){
            T.show("群组简介不能为空");
            return;
        }
        // An empty or null pictureUrl means no upload has succeeded yet.
        if (!TextUtils.isEmpty(pictureUrl)) {
            Intent intent=new Intent(CreateGroupActivity.this, ChooseMyFriendActivity.class);
            intent.putExtra("groupName",groupName.getText().toString());
            intent.putExtra("groupDes",groupDes.getText().toString());
            intent.putExtra("groupPic",pictureUrl);
            // The type is stored as a String extra, so the receiving screen has to read it with
            // getStringExtra.
            intent.putExtra("groupType",String.valueOf(groupType));
            // This screen stays open behind the next one and closes only when a CreateGroupEvent
            // is received.
            startActivity(intent);
        } else {
            T.show("请选择群组图标");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCreateGroupEvent(CreateGroupEvent createGroupEvent) {
        finish();
    }
    /**
     * 选择图片
     */
    private void chooseHeadImage() {
        // Opens the gallery for images in single-selection mode, with a square crop and
        // compression. The result comes back to onActivityResult under request code 188, and
        // because cropping is enabled that method reads getCutPath.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored and leave
        // pictureUrl unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:       //图片选择结果回调
                    // Only the first item's cropped path is logged and uploaded.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    T.log(selectList.get(0).getCutPath());
                    // The progress indicator shown here is dismissed in both onSuccess and
                    // onFailure.
                    showIndeterminateProgress();
                    OssManager.getInstance().upLoadImages(this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                        @Override
                        public void onSuccess(String imgPath) {
                            T.log("上传成功:" + imgPath);
                            dismissIndeterminateProgress();
                            // pictureUrl is set only here, after a successful upload. Glide loads
                            // the uploaded URL into the thumbnail, and the container that holds it
                            // is then made visible.
                            pictureUrl = imgPath;
                            Glide.with(mContext)
                                    .load(pictureUrl)
                                    .into(ivThumb);
                            llIvThumb.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure() {
                            // A failed upload only hides the progress indicator; no message is
                            // shown and pictureUrl keeps its old value.
                            dismissIndeterminateProgress();
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {

                        }
                    });

                    break;
            }
        }
    }
}
