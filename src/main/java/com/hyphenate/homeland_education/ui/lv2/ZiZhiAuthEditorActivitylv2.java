/*
 * Edits a teacher's qualification record, which has one certificate image URL and a list of
 * ZiZhiInfo entries shown in a RecyclerView; both start from the launching Intent's extras.
 * Tapping the certificate image or a list item opens the picture picker with a request code.
 * onActivityResult uploads the first cropped image through OssManager, then either replaces the
 * certificate URL or appends a new entry. Every change, including a delete from the adapter, is
 * saved at once by i_saveQualityAuthInfo, which sends the whole list as JSON. isSkill is state
 * shared by the click handlers, the upload callback and the save callbacks.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv2.ZhiYeJiNengListEditorAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ZiZhiInfo;
import com.hyphenate.homeland_education.eventbusbean.ZiZhiInfoJiNengEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.RatioImageView;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZiZhiAuthEditorActivitylv2 extends BaseEHetuActivity {

    @Bind(R.id.iv_upload_zigezheng)
    RatioImageView ivUploadZigezheng;
    @Bind(R.id.rv_zhiye_zige)
    RecyclerView rvZhiyeZige;
    /**
     * Holds the picker's last result; only its first element is read.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    ZhiYeJiNengListEditorAdapter adapter;

    /**
     * URL of the certificate image. When it is empty, initData skips loading it, and it is sent
     * as-is in every save.
     */
    String qualification = "";
    /**
     * Serialized into the "protcol" parameter on each save; onDelete replaces it with the list the
     * adapter hands back.
     */
    List<ZiZhiInfo> ziZhiInfoList;

    /**
     * Request codes given to the picker and compared in onActivityResult: 93 means the upload
     * replaces the certificate image, and 94 means it becomes a new list entry.
     */
    public static final int CHOOSE_ZIGEZHEN = 93;
    public static final int CHOOSE_ZIZHIZHEN = 94;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zizhi_auth_activity_lv2;
    }

    @Override
    protected String setTitleText() {
        return "资质认证";
    }

    @Override
    protected void initData() {
        // Reads the extras keys "qualification" and "listProtcol"; the list cast is unchecked.
        qualification = getIntent().getExtras().getString("qualification");
        ziZhiInfoList = (List<ZiZhiInfo>) getIntent().getExtras().getSerializable("listProtcol");

        // An absent list becomes empty, so the adapter has data and Gson serializes it as "[]"
        // rather than "null".
        if (ziZhiInfoList == null) {
            ziZhiInfoList = new ArrayList<ZiZhiInfo>();
        }

        adapter = new ZhiYeJiNengListEditorAdapter(this);
        rvZhiyeZige.setLayoutManager(new LinearLayoutManager(this));
        rvZhiyeZige.setAdapter(adapter);
        rvZhiyeZige.setHasFixedSize(true);
        // The list does not take nested scroll gestures for itself.
        rvZhiyeZige.setNestedScrollingEnabled(false);
        adapter.setOnClickListener(new ZhiYeJiNengListEditorAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // isSkill "1" marks the next save as a skill-list change. It goes back to "0" when
                // a save request returns, either way, or when a qualification image upload succeeds.
                isSkill = "1";
                chooseHeadImage(CHOOSE_ZIZHIZHEN);
            }

            @Override
            public void onDelete(int position, List<ZiZhiInfo> ziZhiInfoList) {
                // Adopts the adapter's list after the removal, then saves straight away so the
                // server copy matches what is shown.
                ZiZhiAuthEditorActivitylv2.this.ziZhiInfoList = ziZhiInfoList;
                isSkill = "1";
                i_saveQualityAuthInfo();
            }
        });
        adapter.setData(ziZhiInfoList);

        // A stored teacher id of "0" is sent as an empty string; any other value, including empty,
        // is sent unchanged.
        teacherId = ShapUser.getString(ShapUser.KEY_USER_TEACHERID);
        if (!TextUtils.isEmpty(teacherId) && teacherId.equals("0")) {
            teacherId = "";
        }
        requestOptions = new RequestOptions();
        // The same 4:3 placeholder appears while the image loads and when loading fails.
        requestOptions.placeholder(R.drawable.placeholder_4_3).error(R.drawable.placeholder_4_3);

        if (!TextUtils.isEmpty(qualification)) {
            Glide.with(mContext).load(qualification).apply(requestOptions).into(ivUploadZigezheng);
        }
    }

    @OnClick(R.id.iv_upload_zigezheng) public void onViewClicked() {
        chooseHeadImage(CHOOSE_ZIGEZHEN);
    }

    String teacherId;
    /**
     * Last JSON sent, kept so it can be logged.
     */
    String protcolJson = "";
    /**
     * "0" by default; see the click handler for when it becomes "1".
     */
    String isSkill = "0";

    /**
     * 保存/修改资质认证信息
     */
    private void i_saveQualityAuthInfo() {

        protcolJson = new Gson().toJson(ziZhiInfoList);
        // Each call sends the full list and the current certificate URL together, whichever of
        // them changed.
        String[][] params = new String[][] {
                { "teacherId", teacherId }, //老师Id
                { "protcol", protcolJson }, //资质证书
                { "qualification", qualification }, //职业资格证
                { "isSkill", isSkill }, //保存或修改技能
        };

        T.log("protcol:" + protcolJson);
        T.log("qualification:" + qualification);

        BaseClient.get(this, Gloable.i_saveQualityAuthInfo, params, new BaseClient.StringHandler() {
            @Override public void OnSuccess(BaseBean bean) {
                // Reset before the result is checked, so a server-side error also returns the flag
                // to "0".
                isSkill = "0";
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("保存成功");
                    // Subscribers receive the list that was just saved.
                    EventBus.getDefault().post(new ZiZhiInfoJiNengEvent(ziZhiInfoList));
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override public void OnFailure(Response<String> response) {
                T.show("保存认证信息失败");
                isSkill = "0";
                dismissIndeterminateProgress();
            }

            @Override public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * 选图片
     */
    private void chooseHeadImage(final int requestCode) {
        // SINGLE mode returns one image, and cropping at 16:9 is on, so the result carries the cut
        // path that onActivityResult uploads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style) // 主题样式设置 具体参考 values/styles
                .maxSelectNum(9) // 最大图片选择数量 int
                .minSelectNum(1) // 最小选择数量 int
                .imageSpanCount(4) // 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true) // 是否可预览图片 true or false
                .previewVideo(true) // 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true) // 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .enableCrop(true) // 是否裁剪 true or false
                .compress(true) // 是否压缩 true or false
                .glideOverride(160, 160) // int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9) // int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false) // 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false) // 是否显示gif图片 true or false
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false) // 是否圆形裁剪 true or false
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false) // 是否开启点击声音 true or false
                .forResult(requestCode);
    }

    /**
     * requestCode is final so the upload callback can still tell which picker call this result
     * belongs to.
     */
    @Override protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so nothing is uploaded or saved.
        if (resultCode == RESULT_OK) {// 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            T.log(selectList.get(0).getCutPath());
            showIndeterminateProgress();
            // Only the first selected image is uploaded, from its cropped file.
            OssManager.getInstance().upLoadImages(this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                @Override public void onSuccess(String path) {
                    T.log("上传成功:" + path);
                    // Example: a list-item tap sets isSkill to "1", the picker is cancelled, then
                    // the user picks a certificate image. This reset makes the following save go
                    // out with "0".
                    if (requestCode == CHOOSE_ZIGEZHEN) {
                        Glide.with(mContext).load(path).into(ivUploadZigezheng);
                        qualification = path;
                        isSkill = "0";
                    } else if (requestCode == CHOOSE_ZIZHIZHEN) {
                        ZiZhiInfo ziZhiInfo = new ZiZhiInfo();
                        ziZhiInfo.setProtcol(path);
                        T.log("add 前activity size:" + ziZhiInfoList.size());

                        // The log lines before and after show whether addOneData grew
                        // ziZhiInfoList, which is the list the following save serializes.
                        adapter.addOneData(ziZhiInfo);
                        T.log("add 后activity size:" + ziZhiInfoList.size());
                    }
                    // Both branches save right away, and the progress shown above is dismissed in
                    // the save callbacks.
                    ZiZhiAuthEditorActivitylv2.this.i_saveQualityAuthInfo();
                }

                @Override public void onFailure() {
                    T.show("上传图片失败");
                    // On a failed upload nothing is saved and isSkill keeps its value.
                    dismissIndeterminateProgress();
                }

                @Override public void onProgress(long bytesWritten, long totalSize) {
                }
            });
        }
    }

    /**
     * Built in initData and used only for the initial certificate load; the load after an upload
     * does not apply it.
     */
    RequestOptions requestOptions;

}
