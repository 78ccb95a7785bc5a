/*
 * Offers three ways to add a document. Row one picks up to nine images and uploads them one after
 * another through OssManager, then posts the collected URLs and file names to
 * saveOrUpdateResource. Row two opens the web-article editor, and row three opens the link form
 * with resourceType 0. The picker result and the chained upload callbacks share selectList, index,
 * task, the progress dialog and wenDangPictureLv3List. The screen registers with EventBus in
 * initData and unregisters in onDestroy. It closes after a successful save or when an
 * AddWenZhangEvent arrives.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.WenDangPictureLv3;
import com.hyphenate.homeland_education.eventbusbean.AddWenZhangEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteWenDangLv3Event;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv1.AddVideoOrDocumentActivityLv1;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddNewWenDangMainActivity extends BaseEHetuActivity {
    @OnClick(R.id.ll_01)
        //上传文档
    void ll_01() {
        chooseHeadImage();
    }

    @OnClick(R.id.ll_02)
        //发布网页文章
    void ll_02() {
        // The screen opened here is expected to finish with an AddWenZhangEvent, which closes this
        // screen as well.
        startActivity(new Intent(this, AddWenZhangActivity.class));
    }


    @OnClick(R.id.ll_03)
        //添加文档链接
    void ll_03() {
        Intent intent = new Intent(this, AddVideoOrDocumentActivityLv1.class);
        intent.putExtra("resourceType", 0);//0 文档
        startActivity(intent);
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_new_wendang_activity;
    }

    @Override
    protected String setTitleText() {
        return "发布新文档";
    }

    @Override
    protected void initData() {
        // Needed for onAddWenZhangEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Created once and reused, because each batch clears it before uploading.
        wenDangPictureLv3List = new ArrayList<WenDangPictureLv3>();
    }

    /**
     * 选一张图片或者多张图片
     */
    private void chooseHeadImage() {
        // Multiple selection with cropping off, so onActivityResult uploads each image's
        // compressed path and uses its original path only for the file name.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style) // 主题样式设置 具体参考 values/styles
                .maxSelectNum(9) // 最大图片选择数量 int
                .minSelectNum(1) // 最小选择数量 int
                .imageSpanCount(4) // 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true) // 是否可预览图片 true or false
                .previewVideo(true) // 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true) // 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .enableCrop(false) // 是否裁剪 true or false
                .compress(true) // 是否压缩 true or false
                .glideOverride(160, 160) // int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1) // int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false) // 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false) // 是否显示gif图片 true or false
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false) // 是否圆形裁剪 true or false
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false) // 是否开启点击声音 true or false
                .forResult(188);
    }

    private List<LocalMedia> selectList = new ArrayList<>();
    MaterialDialog upLoadmaterialDialog;
    /**
     * The upload now in flight. Each upLoadImages call replaces it, so cancelling stops only the
     * current image.
     */
    OSSAsyncTask task;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {// 图片选择结果回调
            switch (requestCode) {
                // 188 matches the code passed to forResult in chooseHeadImage.
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    T.log("getPath:" + selectList.get(0).getPath());
                    T.log("getCompressPath:" + selectList.get(0).getCompressPath());

                    // Determinate bar with a maximum of 100 that shows its numbers. Because it
                    // cannot be cancelled, the button is the only way to close it mid-batch.
                    upLoadmaterialDialog = new MaterialDialog.Builder(this)
                            .title(R.string.uploading_document)
                            .content(R.string.please_wait)
                            .progress(false, 100, true)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .positiveText("取消上传")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Before the first task exists the button does nothing.
                                    // Clearing the list throws away URLs already uploaded in this
                                    // batch.
                                    if (task != null) {
                                        task.cancel();
                                        wenDangPictureLv3List.clear();
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .build();
                    upLoadmaterialDialog.show();

                    // Restarts at the first image with no results left from an earlier batch.
                    index = 0;
                    wenDangPictureLv3List.clear();
                    upLoadImages();
                    break;
            }
        }
    }

    List<WenDangPictureLv3> wenDangPictureLv3List;
    /**
     * Position in selectList of the image being uploaded; both the success and the failure
     * callback advance it.
     */
    int index = 0;

    /**
     * Uploads one image per call and starts the next from its callback, so uploads run in
     * sequence. Example with three images: 0 succeeds, 1 fails, 2 succeeds; the list ends with two
     * entries and is saved.
     */
    private void upLoadImages() {
        task = OssManager.getInstance().upLoadImages(this, selectList.get(index).getCompressPath(), new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String path) {

                WenDangPictureLv3 wenDangPicture = new WenDangPictureLv3();
                wenDangPicture.setT5(path);
                String resourceName = selectList.get(index).getPath();
                // The name is the text after the last "/": "/DCIM/a.jpg" gives "a.jpg", and a path
                // with no "/" is kept whole because lastIndexOf returns -1.
                wenDangPicture.setResourceName(resourceName.substring(resourceName.lastIndexOf("/") + 1));
                wenDangPictureLv3List.add(wenDangPicture);
                index++;
                if (index < selectList.size()) {
                    upLoadImages();
                } else {
                    upLoadmaterialDialog.dismiss();
                    saveOrUpdateResource();
                }
                T.log("上传成功:" + path);

            }

            @Override
            public void onFailure() {
                // A cancelled upload (the dialog's button, or the screen closing) also ends here;
                // it ends the batch.
                if (isFinishing() || !upLoadmaterialDialog.isShowing()) {
                    return;
                }
                index++;
                if (index < selectList.size()) {
                    upLoadImages();
                } else {
                    upLoadmaterialDialog.dismiss();
                    // The error is shown only when every image in the batch failed; otherwise the
                    // successful ones are saved.
                    if (!wenDangPictureLv3List.isEmpty()) {
                        saveOrUpdateResource();
                    } else {
                        T.show("上传图片失败");
                    }
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Percent of the current image: 512 of 2048 bytes gives 0.25, shown as 25. The bar
                // restarts for each image.
                upLoadmaterialDialog.setProgress((int) ((bytesWritten / (float) totalSize) * 100));
            }
        });
    }

    private void saveOrUpdateResource() {
        // JSON array of the collected entries, each with its URL in t5 and its resourceName.
        String jsonT5 = new Gson().toJson(wenDangPictureLv3List);
        String[][] params = new String[][] {
                { "t5", jsonT5 },
                { "resourceType", "0" },
                { "fileType", "2" },

        };
        showIndeterminateProgress();
        BaseClient.post(this, Gloable.saveOrUpdateResource, params, new BaseClient.StringHandler() {
            @Override public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("上传成功");
                    // Tells subscribers the upload finished, then closes this screen.
                    EventBus.getDefault().post(new DeleteWenDangLv3Event("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override public void OnFailure(Response<String> response) {
                T.show("上传图片失败");
                dismissIndeterminateProgress();
            }

            @Override public void onCacheSuccess(String response) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        // Stops an upload still running. Its failure callback then returns early because the
        // activity is finishing.
        if (task != null) {
            task.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen once an article has been published from the screen opened by ll_02.
     */
    @Subscribe
    public void onAddWenZhangEvent(AddWenZhangEvent event) {
        finish();
    }
}
