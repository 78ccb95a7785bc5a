/*
 * Lets the user add a new document or short video, or edit an existing one. The "resourceType"
 * extra picks the kind and the "resourceBean" extra picks the mode. initData reads the extras and
 * fills the form, and ll_upload_doc starts a picker whose result lands in onActivityResult and
 * sets videoUrl and the name. onViewClicked uploads a local file through OssManager; the success
 * callback replaces videoUrl with the returned address and calls saveMinResource, which sends the
 * form to the server. videoUrl, resourceId and resourceBean are the state shared across these
 * steps, and success, delete and visibility changes are announced over EventBus.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.dialog.lv2.ChooseVideoWayDialog;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.ResourceIsShowEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.lv2.WeiKeWenDangListPop;
import com.hyphenate.homeland_education.thread.DocBeanTemp;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv2.RecordVideoSmallSizeActivity;
import com.hyphenate.homeland_education.ui.lv2.SelectDocumentActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.GetPathFromUri4kitkat;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【学堂】微课/上传文档界面
 */
public class AddVideoOrDocumentActivityLv1 extends BaseEHetuActivity {

    /**
     * Passed through unchanged as the "ids" parameter of saveMinResource. initData turns a missing
     * or empty extra into "", so the request never carries null.
     */
    String ids;
    /**
     * These are the request codes given to startActivityForResult and matched in onActivityResult.
     * The three values differ, so each picker's result reaches its own branch.
     */
    public static final int REQUEST_VIDEO_CODE = 714;
    public static final int SEL_DOC = 927;
    public static final int PAISHE_VIDEO = 717;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.bt_fabu)
    Button btFabu;
    String videoUrl;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;

    /**
     * Read in initData with a default of 0, so a missing extra gives the document screen.
     */
    int resourceType;//0文档，1视频

    /**
     * Holds the running OSS upload so the progress dialog's cancel button can reach it. Each new
     * upload overwrites it.
     */
    OSSAsyncTask task;
    WeiKeWenDangListPop weiKeWenDangListPop;
    /**
     * Stays "" for a new resource and is sent that way by saveMinResource. In edit mode initData
     * sets it from the bean, and delResource and loadVideo use it.
     */
    String resourceId = "";
    /**
     * Non-null only in edit mode; most branches use its null check to choose between creating and
     * editing.
     */
    ResourceBean resourceBean;

    OrientationUtils orientationUtils;

    /**
     * Video mode offers a dialog to record or to pick from the gallery, and document mode opens
     * the document picker. Each path ends in onActivityResult under its own request code; any
     * other resourceType does nothing.
     */
    @OnClick(R.id.ll_upload_doc)
    void ll_upload_doc() {
        if (resourceType == 1) {
            ChooseVideoWayDialog dialog = new ChooseVideoWayDialog(mContext);
            dialog.setOnClickListener(new ChooseVideoWayDialog.OnClickListener() {
                @Override
                public void paishe() {
                    Intent intent = new Intent(AddVideoOrDocumentActivityLv1.this, RecordVideoSmallSizeActivity.class);
                    startActivityForResult(intent, PAISHE_VIDEO);
                }

                @Override
                public void choose_gallery() {
                    //从相册选择
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    startActivityForResult(intent, REQUEST_VIDEO_CODE);
                }
            });
            dialog.show();
        } else if (resourceType == 0) {
            Intent intent = new Intent(mContext, SelectDocumentActivity.class);
            startActivityForResult(intent, SEL_DOC);
        }

    }

    /**
     * Returns the title for the type and mode, and sets the button text as a side effect. It reads
     * resourceType and resourceBean, which initData fills, so a call made before initData sees 0
     * and null and yields the new-document title. A type other than 0 or 1 returns null.
     */
    @Override
    protected String setTitleText() {
        if (resourceType == 1) {
            if (resourceBean == null) {
                btFabu.setText("确定");
                return "上传微课";
            } else {
                btFabu.setText("确定");
                return "编辑微课";
            }
        } else if (resourceType == 0) {
            if (resourceBean == null) {
                btFabu.setText("确定");
                return "上传文档";
            } else {
                btFabu.setText("确定");
                return "编辑文档";
            }
        }
        return null;
    }

    @OnClick(R.id.iv_delete)
    void iv_delete() {
        etName.setText("");
    }

    /**
     * Level "1" goes straight to the delete confirmation, and level "2" opens the menu pop. The
     * pop is built only in initData's edit-mode block.
     */
    @OnClick(R.id.iv_right)
    void iv_right() {
        if (UserManager.USER_LEVER.equals("1")) {
            showDeleteDialog();
        } else if (UserManager.USER_LEVER.equals("2")) {
            weiKeWenDangListPop.showPopupWindow(iv_right);
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_video_or_document_activity_lv1;
    }

    @Override
    protected void initData() {
        // When the extra is absent, the default of 0 selects document mode.
        resourceType = getIntent().getIntExtra("resourceType", 0);
        ids = getIntent().getStringExtra("ids");
        // Created in both modes and released in onDestroy; only the fullscreen handler set in
        // loadVideo uses it.
        orientationUtils = new OrientationUtils(this, detailPlayer);
        if (TextUtils.isEmpty(ids)) {
            ids = "";
        }
        Bundle bundle = getIntent().getExtras();
        // getExtras is non-null whenever any extra was set, so a create intent that carries only
        // resourceType still enters this branch. There, the bean being null is what marks a new
        // resource.
        if (bundle != null) {
            resourceBean = (ResourceBean) bundle.getSerializable("resourceBean");
            if (resourceBean != null) {
                // Turns the numeric id into text for the request parameters; for example, 42
                // becomes "42".
                resourceId = resourceBean.getResourceId() + "";
                etName.setText(resourceBean.getResourceName());
                tvTips.setText("已上传");
                videoUrl = resourceBean.getVideoUrl();
                if (UserManager.USER_LEVER.equals("1")) {
                    iv_right.setImageResource(R.drawable.delete_white);
                } else if (UserManager.USER_LEVER.equals("2")) {
                    iv_right.setImageResource(R.drawable.three_point_menu_grey);
                }
                iv_right.setVisibility(View.VISIBLE);
                // The pop's isShow flag is copied from the bean, so the public/private toggle
                // starts from the stored value.
                weiKeWenDangListPop = new WeiKeWenDangListPop(AddVideoOrDocumentActivityLv1.this, false);
                weiKeWenDangListPop.setIsShow(resourceBean.getIsShow());
                weiKeWenDangListPop.setOnItemClickListener(new WeiKeWenDangListPop.OnItemClickListener() {
                    @Override
                    public void delete() {
                        showDeleteDialog();
                    }

                    @Override
                    public void edit() {

                    }

                    @Override
                    public void share() {
                        new ShareXueTangDialog(mContext, 2, null).setResourceBean(resourceBean).show();
                    }

                    @Override
                    public void gongkai() {
                        // Sends the opposite of the current flag: 1 sends 0, and 0 or any other
                        // value sends 1.
                        updataResourceIsShow(resourceBean.getResourceId(), resourceBean.getIsShow() == 1 ? 0 : 1);
                    }
                });
                // When editing a video, the player replaces the status icon, and loadVideo asks
                // the server for the address to play.
                if (resourceType == 1) {
                    detailPlayer.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);
                    loadVideo();
                }
            }
            // This runs after the edit-mode block, so hint and icon are set by type in both modes;
            // the tips text is set here only for a new resource. Any type other than 1 gets the
            // document look.
            if (resourceType == 1) {
                etName.setHint("请输入微课名称");
                if (resourceBean == null) {
                    tvTips.setText("点击上传微课");
                }
                ivStatus.setImageResource(R.drawable.upload_file_video);
            } else {
                etName.setHint("请输入文档名称");
                if (resourceBean == null) {
                    tvTips.setText("点击上传文档");
                }
                ivStatus.setImageResource(R.drawable.upload_file_document);
            }

        } else {
            // With no extras at all, this does the same new-resource setup as above, but only
            // types 0 and 1 are handled here.
            if (resourceType == 1) {
                etName.setHint("请输入微课名称");
                tvTips.setText("点击上传微课");
                ivStatus.setImageResource(R.drawable.upload_file_video);
            } else if (resourceType == 0) {
                etName.setHint("请输入文档名称");
                tvTips.setText("点击上传文档");
                ivStatus.setImageResource(R.drawable.upload_file_document);
            }
        }
        // Runs on every path through initData, before any upload can be started from the button.
        OssManager.getInstance().getOssInfo(this, false);
    }

    @OnClick(R.id.bt_fabu)
    public void onViewClicked() {
        // The checks run in order: first a file must be chosen, then a name entered. Each failed
        // check shows a message and returns without uploading.
        if (TextUtils.isEmpty(videoUrl)) {
            if (resourceType == 1) {
                T.show("请选择要上传的微课");
            } else if (resourceType == 0) {
                T.show("请选择要上传的文档");
            }
            return;
        }

        if (TextUtils.isEmpty(etName.getText().toString())) {
            if (resourceType == 1) {
                T.show("请输入微课名称");
            } else if (resourceType == 0) {
                T.show("请输入文档名称");
            }
            return;
        }
        if (resourceBean != null) {
            if (videoUrl.startsWith("http://")) {
                saveMinResource();
            } else {
                if (resourceType == 1) {
                    upLoadTinyCourse();
                } else if (resourceType == 0) {
                    upLoadResource();
                }
            }
        } else {
            if (resourceType == 1) {
                upLoadTinyCourse();
            } else if (resourceType == 0) {
                upLoadResource();
            }
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves videoUrl and the name field as they
     * were. Each branch stores the path and fills the name with the text after the last '/'. For
     * /sdcard/a/b.mp4, lastIndexOf gives 9 and substring(10) gives b.mp4; with no '/', lastIndexOf
     * is -1 and the whole path is kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VIDEO_CODE://上传微课
                    // The gallery returns a content Uri, and GetPathFromUri4kitkat converts it to
                    // a file path the uploader can read.
                    videoUrl = GetPathFromUri4kitkat.getPath(this, intent.getData());
                    int start = videoUrl.lastIndexOf("/");
                    String name = videoUrl.substring(start + 1);
                    etName.setText(name);
                    tvTips.setText("已选择");
                    break;
                case SEL_DOC://上传文档
                    // The document branch reads no data from the returned intent; the path comes
                    // from the DocBeanTemp singleton instead.
                    videoUrl = DocBeanTemp.getInstance().getDocBean().getPath();
                    int s = videoUrl.lastIndexOf("/");
                    etName.setText(videoUrl.substring(s + 1));
                    tvTips.setText("已选择");
                    break;
                case PAISHE_VIDEO://拍摄微课
                    // The recorder returns its file path in the "filePath" extra.
                    videoUrl = intent.getStringExtra("filePath");
                    int st = videoUrl.lastIndexOf("/");
                    etName.setText(videoUrl.substring(st + 1));
                    tvTips.setText("已选择");
                    break;
            }
        }
    }

    private void upLoadResource() {
        // The dialog cannot be dismissed by back or outside touches, so its single button is the
        // only way out before the upload ends, and that button cancels the task.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.uploading_document)
                .content(R.string.please_wait)
                .progress(false, 100, true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText("取消上传")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (task != null) {
                            task.cancel();
                        }
                    }
                }).build();
        materialDialog.show();
        task = OssManager.getInstance().upLoadResource(this, videoUrl, new OssManager.ResourceCallBack() {
            @Override
            public void onSuccess(String videoUrl) {
                materialDialog.dismiss();
                // The field is qualified with the class name because the callback parameter
                // shadows it; the server address replaces the local path before saveMinResource
                // sends it.
                AddVideoOrDocumentActivityLv1.this.videoUrl = videoUrl;
                                /*发布微课接口*/
                saveMinResource();
            }

            @Override
            public void onFailure() {
                materialDialog.dismiss();
                T.show("上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Gives a percentage for the 0 to 100 dialog bar; for example, 250 of 1000 bytes
                // gives 0.25 × 100 = 25.
                int progress = (int) (((float) currentSize / totalSize) * 100);
                T.log("progress:" + progress);
                materialDialog.setProgress(progress);
            }
        });
    }

    /**
     * Follows the same flow as upLoadResource, but uses OssManager's tiny-course upload and its
     * own title. On failure it only closes the dialog.
     */
    private void upLoadTinyCourse() {

        final MaterialDialog materialDialog = new MaterialDialog.Builder(AddVideoOrDocumentActivityLv1.this)
                .title(R.string.uploading_video)
                .content(R.string.please_wait)
                .progress(false, 100, true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText("取消上传")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (task != null) {
                            task.cancel();
                        }
                    }
                }).build();
        materialDialog.show();
        task = OssManager.getInstance().upLoadTinyCourse(AddVideoOrDocumentActivityLv1.this, videoUrl, new OssManager.TinyCourseCallBack() {
            @Override
            public void onSuccess(String videoUrl) {
                materialDialog.dismiss();
                AddVideoOrDocumentActivityLv1.this.videoUrl = videoUrl;
                saveMinResource();
            }

            @Override
            public void onFailure() {
                materialDialog.dismiss();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                int progress = (int) (((float) currentSize / totalSize) * 100);
                T.log("progress:" + progress);
                materialDialog.setProgress(progress);
            }
        });
    }

    private void saveMinResource() {
        // The name field is sent as both resourceName and fileName. An empty resourceId marks a
        // new record, otherwise the edited one is saved.
        String[][] params = {
                {"resourceName", etName.getText().toString()},
                {"resourceType", String.valueOf(resourceType)},//0表示文档，1表示视频
                {"fileName", etName.getText().toString()},
                {"videoUrl", videoUrl},
                {"resourceId", resourceId},
                {"ids", ids}
        };
        showIndeterminateProgress();
        BaseClient.get(AddVideoOrDocumentActivityLv1.this, Gloable.saveMinResource, params,
                new BaseClient.StringHandler() {
                    @Override
                    public void onCacheSuccess(String data) {

                    }

                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        dismissIndeterminateProgress();
                        // On success, FaBuWeikeEvent carries the name to listeners, the stored
                        // video path is cleared and the screen closes. A refusal shows the
                        // server's message and keeps the form open for another try.
                        if (baseBean.isSuccess()) {
                            T.show("上传成功");
                            EventBus.getDefault().post(new FaBuWeikeEvent(etName.getText().toString()));
                            AppPathManager.getInstance().clearVideoPath();
                            finish();
                        } else {
                            T.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("保存失败");
                    }
                });
    }

    private void delResource() {
        // The server's "ids" parameter carries just this one resourceId.
        String[][] paramS = {
                {"ids", resourceId}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.delResource, paramS, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("删除成功");
                    // Listeners learn of the deletion before the screen closes.
                    EventBus.getDefault().post(new DeleteDocumentEvent("success"));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }


        });
    }

    private void showDeleteDialog() {
        // Only the positive button has a callback, so delResource runs only from that button.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认删除该资源吗?")
                .positiveText("确认")
                .negativeText("删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        delResource();
                    }
                }).show();
    }

    /**
     * The bean and the pop are updated only after the server confirms, so a failed request leaves
     * the toggle where it was. Unlike the other calls here, this one shows no progress indicator.
     */
    private void updataResourceIsShow(int id, int isShow) {
        String[][] paramS = {
                {"resourceId", String.valueOf(id)},
                {"isShow", String.valueOf(isShow)},
        };
        BaseClient.get(this, Gloable.updataResourceIsShow, paramS, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    T.show("修改成功");
                    resourceBean.setIsShow(isShow);
                    weiKeWenDangListPop.setIsShow(isShow);
                    EventBus.getDefault().post(new ResourceIsShowEvent("success"));
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("设置是否公开失败");
            }


        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // The player is set up only when editing a video, so pause, resume and release use the
        // same condition as initData.
        if (resourceType == 1 && resourceBean != null) {
            detailPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resourceType == 1 && resourceBean != null) {
            detailPlayer.onVideoResume(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (resourceType == 1 && resourceBean != null) {
            // The player is released before the base class's onDestroy runs.
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    /**
     * Asks the server for the playable address rather than using the bean's. The local variable
     * shadows the field, so the field keeps the bean's value for onViewClicked.
     */
    private void loadVideo() {
        String[][] paramS = {
                {"resourceId", String.valueOf(resourceId)},
                {"resourceType", "1"}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.r_loadVideo, paramS, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        String videoUrl = jsonObject.getString("videoUrl");
                        detailPlayer.setUp(videoUrl, true, resourceBean.getResourceName());
                        // The title, back and fullscreen controls are hidden, though their click
                        // handlers are still attached below.
                        detailPlayer.getTitleTextView().setVisibility(View.GONE);
                        detailPlayer.getBackButton().setVisibility(View.GONE);
                        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
                        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //直接横屏
                                orientationUtils.resolveByClick();
                            }
                        });
                        detailPlayer.setIsTouchWiget(true);
                        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                        detailPlayer.startPlayLogic();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询微课信息失败");
            }


        });
    }
}
