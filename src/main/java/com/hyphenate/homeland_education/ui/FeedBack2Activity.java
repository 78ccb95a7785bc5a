/*
 * Collects a feedback message of a chosen type and lets the user pick up to three images. initData
 * reads the DicBean type from the intent, shows its name and sets up a three-column image grid
 * backed by selectList. The add tile opens the picture selector, and its result under request code
 * 188 replaces selectList and refreshes the grid. Tapping a thumbnail previews it according to its
 * media kind. Commit requires non-empty text and then sends only the content and the type id. On
 * success it posts a FeedBackEvent and finishes.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GridImageAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.DicBean;
import com.hyphenate.homeland_education.eventbusbean.FeedBackEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedBack2Activity extends BaseEHetuActivity {
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    private GridImageAdapter gridImageAdapter;
    /**
     * Shared by the grid and the selector. It is passed as the preselected media when the gallery
     * opens, and it is replaced by the selector's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Feedback type taken from the intent. Its name labels the form and its id is sent as
     * messType.
     */
    DicBean dicBean;
    @Bind(R.id.tv_type_name)
    TextView tv_type_name;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.feed_back_bottom_sheet;
    }

    @OnClick(R.id.bt_commit)
    void bt_commit() {
        String content = et_content.getText().toString();
        // Empty input returns before the progress indicator or the request, so nothing is sent.
        if (TextUtils.isEmpty(content)) {
            T.show("请输入反馈的意见");
            return;
        }
        showIndeterminateProgress();
        feedBack(content);
    }

    @Override
    protected void initData() {
        // This needs a dicBean extra, because getExtras() returns null when the intent has none.
        dicBean = (DicBean) getIntent().getExtras().getSerializable("dicBean");
        tv_type_name.setText(dicBean.getDicName());
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        gridImageAdapter.setList(selectList);
        // Limits the grid to 3 images, the same limit as maxSelectNum(3) in the gallery options.
        gridImageAdapter.setSelectMax(3);
        recyclerView.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Taps are skipped while nothing is selected; otherwise position indexes
                // selectList directly.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Case 1 opens the image preview over the whole list, 2 plays the video at the
                    // media path and 3 plays the audio at that path. Any other value does nothing.
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            PictureSelector.create(FeedBack2Activity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            PictureSelector.create(FeedBack2Activity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(FeedBack2Activity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Only images are offered. Passing selectList preselects the current picks, so the
            // returned list holds the full new selection. Request code 188 links this launch to
            // the branch in onActivityResult.
            PictureSelector.create(FeedBack2Activity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style) // 主题样式配置
                    .maxSelectNum(3)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .forResult(188);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves selectList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The adapter must be given the new list because selectList is reassigned
                    // rather than changed in place; it is then told to redraw.
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void feedBack(String content) {
        // Only the text and the type id go in the request; for example, dicId 4 becomes messType
        // "4".
        String[][] paramArray = {{"content", content}, {"messType", String.valueOf(dicBean.getDicId())}};
        BaseClient.get(this.mContext, Gloable.module_savemess, paramArray, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A reply that arrives but reports failure keeps the form open and passes the
                // server's message to T.show.
                if (bean.isSuccess()) {
                    T.show("提交成功");
                    // The event is posted before finishing, so subscribers learn of the
                    // submission.
                    EventBus.getDefault().post(new FeedBackEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("提交失败");
                dismissIndeterminateProgress();
            }

            // Cached replies are ignored.
            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    protected String setTitleText() {
        return "意见反馈";
    }
}
