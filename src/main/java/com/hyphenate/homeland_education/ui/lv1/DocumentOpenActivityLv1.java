/*
 * Shows one document resource's details and lets the user download, open, edit, delete, share or
 * toggle its public flag. initData reads the intent extras and calls selectDetail, whose result
 * fills resourceBean and drives setUI. Until that result arrives, resourceBean is null, and every
 * click handler that reads it checks for null, except the gift-list one. The open button either
 * opens a local copy found in the download directory or asks the server for a URL, downloads the
 * file, copies it into that directory and offers to open it. Opening a file first records a usage
 * on the server, and event-bus events from elsewhere can close the page.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.component.DianZanShouCangLayout;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteWenDangLv3Event;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.ReadDocEvent;
import com.hyphenate.homeland_education.eventbusbean.ReadNewsEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.popupwindow.lv2.WeiKeWenDangListPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.lv2.GiftListTeacherActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档打开页
 */

public class DocumentOpenActivityLv1 extends BaseEHetuActivity {


    /**
     * Bound to the bt_open view; its text switches between the open label and a download prompt,
     * matching isExitInSdCard.
     */
    @Bind(R.id.bt_open)
    Button bt_download;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.bt_gift_list)
    Button bt_gift_list;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.dianzan_layout)
    DianZanShouCangLayout dianzan_layout;
    @Bind(R.id.iv_create_user_image)
    CircleImageView ivCreateUserImage;
    @Bind(R.id.tv_create_name)
    TextView tvCreateName;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;

    /**
     * Position of the item in the list that opened this page, or -1 when the extra was absent;
     * saveResourceUsage posts it only when it is not -1.
     */
    int clickPosition;
    int resourceId, liveId;

    /**
     * Set true by setUI when a file with the expected name is in the download directory, and by
     * startDownLoad after a copy. bt_open uses it to choose between opening the file and
     * downloading it.
     */
    boolean isExitInSdCard = false;

    /**
     * Null until selectDetail succeeds, and replaced on each later successful fetch.
     */
    ResourceBean resourceBean;//当前资源对象

    @OnClick(R.id.bt_gift_list)
    void bt_gift_list() {
        // There is no null check here; the only place this code makes the button visible is setUI,
        // which runs after resourceBean is assigned.
        Intent intent = new Intent(DocumentOpenActivityLv1.this, GiftListTeacherActivity.class);
        intent.putExtra("resourceId", resourceBean.getResourceId());
        intent.putExtra("createUser", resourceBean.getCreateUser());
        startActivity(intent);
    }

    @OnClick(R.id.bt_open)
    void bt_open() {
        if (resourceBean == null) {
            T.show("未获取到资源详情");
            return;
        }
        // If the file was deleted after setUI scanned the directory, the flag and label are reset,
        // so the next tap downloads the file again instead of failing a second time.
        if (isExitInSdCard) {
            File file = new File(AppPathManager.getInstance().getMyDownLoadPath() + "/" + T.createDownLoadFileName0(resourceBean.getFileName(), resourceBean.getResourceId(), resourceBean.getVideoUrl()));
            if (!file.exists()) {
                T.show("文件不存在，请重新下载");
                bt_download.setText("下载");
                isExitInSdCard = false;
                return;
            }
            openDocument(file);
        } else {
            getDownLoadInfo();
        }
    }

    private void openDocument(File file) {
        // The usage record is sent before the viewer starts, so it is requested even if no app can
        // open the file.
        saveResourceUsage();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(DocumentOpenActivityLv1.this, getApplicationContext()
                    .getPackageName() + ".fileprovider", file);
            setDataAndType(file, uri, intent);

        } else {
            Uri uri = Uri.fromFile(file);
            // setFlags replaces all flags, so each branch sets only its own flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            setDataAndType(file, uri, intent);
        }

        // ActivityNotFoundException is thrown when no installed app handles the MIME type chosen
        // in setDataAndType.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.show("未找到可打开该文件的应用");
        }
    }

    //编辑页
    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        if (resourceBean == null) {
            T.show("未获取到资源详情");
            return;
        }
        Intent intent = new Intent(DocumentOpenActivityLv1.this, AddVideoOrDocumentActivityLv1.class);
        // Passes the resource's own type, while the popup's edit action below always passes 0.
        intent.putExtra("resourceType", resourceBean.getResourceType());
        Bundle bundle = new Bundle();
        bundle.putSerializable("resourceBean", resourceBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_right)
    void ll_right() {
        // This handler and ll_create_container start a new fetch when details are missing. bt_open
        // and tv_title_right only report the problem.
        if (resourceBean == null) {
            T.show("未获取到资源详情，正在重新获取...");
            selectDetail();
            return;
        }
        WeiKeWenDangListPop weiKeWenDangListPop = new WeiKeWenDangListPop(DocumentOpenActivityLv1.this, true);
        weiKeWenDangListPop.setIsShow(resourceBean.getIsShow());
        weiKeWenDangListPop.setOnItemClickListener(new WeiKeWenDangListPop.OnItemClickListener() {
            @Override
            public void edit() {
                Intent intent = new Intent(mContext, AddVideoOrDocumentActivityLv1.class);
                intent.putExtra("resourceType", 0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("resourceBean", resourceBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void delete() {
                new MaterialDialog.Builder(mContext).title("提示").content("确认删除该资源吗?")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                delResource();
                            }
                        })
                        .show();
            }

            @Override
            public void gongkai() {
                // Flips the public flag: isShow 1 sends 0, and any other value sends 1.
                // updataResourceIsShow stores the new value on success, so the next tap flips it
                // back.
                updataResourceIsShow(resourceBean.getResourceId(), resourceBean.getIsShow() == 1 ? 0 : 1);
            }

            @Override
            public void share() {
                new ShareXueTangDialog(mContext, 2, null)
                        .setResourceBean(resourceBean)
                        .show();
            }
        });
        weiKeWenDangListPop.showPopupWindow(iv_right);
    }

    @OnClick(R.id.ll_create_container)
    void ll_create_container() {
        if (resourceBean == null) {
            T.show("未获取到资源详情,正在重新获取...");
            selectDetail();
            return;
        }
        // The creator id is turned into a string and compared with the stored user id. Only
        // creators other than the current user open a profile page; for one's own resource the tap
        // does nothing.
        if (!String.valueOf(resourceBean.getCreateUser()).equals(ShapUser.getString("key_user_hx_id"))) {//非老师本人
            Intent intent = new Intent(mContext, DetailProfileActivity.class);
            intent.putExtra("friendId", "" + resourceBean.getCreateUser());
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // Registration is paired with the unregister in onDestroy, so the bus holds no reference
        // to this page after it is destroyed.
        EventBus.getDefault().register(this);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        liveId = getIntent().getIntExtra("liveId", 0);
        clickPosition = getIntent().getIntExtra("clickPosition", -1);
        // The like/collect layout gets the id at once; its full data comes later in setUI through
        // bindData.
        dianzan_layout.bindResourceId(resourceId);
        // This progress indicator is dismissed by either callback in selectDetail.
        showIndeterminateProgress();
        selectDetail();
    }

    /**
     * 获取下载链接
     */
    private void getDownLoadInfo() {
        // Reached only from bt_open after its null check, so resourceBean is set here.
        String[][] param = new String[][]{
                {"resourceId", String.valueOf(resourceBean.getResourceId())},
                {"resourceType", String.valueOf(resourceBean.getResourceType())}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.r_download, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                try {
                    JSONObject object = new JSONObject(bean.getData());
                    // Expects a "videoUrl" string inside the response's data JSON. Non-JSON data
                    // or a missing key throws JSONException, which is only printed, so no download
                    // starts and no message is shown.
                    startDownLoad(object.getString("videoUrl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取下载链接失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    private void startDownLoad(final String url) {
        showIndeterminateProgress();
        // The request is tagged with this activity, so OkGo can identify it by that tag.
        OkGo.<File>get(url)//
                .tag(this)//
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        dismissIndeterminateProgress();
                        File file = response.body();
                        // path is both the copy destination and the file the dialog offers to
                        // open.
                        final String path = AppPathManager.getInstance().getMyDownLoadPath() + T.createDownLoadFileName0(resourceBean.getFileName(), resourceBean.getResourceId(), resourceBean.getVideoUrl());
                        T.copyFile(file.getAbsolutePath(), path);
                        bt_download.setText(getResources().getString(R.string.dakai));
                        // Marking the copy as present makes the next tap on the button open the
                        // file instead of downloading it again.
                        isExitInSdCard = true;
                        new MaterialDialog.Builder(DocumentOpenActivityLv1.this)
                                .title(R.string.tiny_course_detail_down_success_dialog_title)
                                .content("文件已存储至SD卡目录:" + path + "\r\n是否打开文件?")
                                .positiveText(R.string.tiny_course_detail_down_open)
                                .negativeText(R.string.app_cancel)
                                .onAny(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Compares the enum constant's name, so only the positive
                                        // button opens the file; any other action just closes the
                                        // dialog.
                                        if (which.name().equals("POSITIVE")) {
                                            openDocument(new File(path));
                                        }
                                    }
                                }).show();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Progress is only printed and logged; the indeterminate indicator gives
                        // no percentage.
                        System.out.println(progress);
                        T.log("progress.fraction:" + progress.fraction);
                        T.log("progress.totalSize:" + progress.totalSize + " progress.currentSize:" + progress.currentSize);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        dismissIndeterminateProgress();
                        T.show("下载失败,请重试");
                    }
                });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.document_open_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any FaBuWeikeEvent or DeleteDocumentEvent closes this page; the event's content is not
     * checked against the shown resource.
     */
    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        finish();
    }

    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent event) {//删除文档时,关闭界面
        finish();
    }

    /**
     * 学习记录+1
     */
    private void saveResourceUsage() {
        // Records a document read: objType 0, t1 is the resource's catalogue id, and t2 is liveId,
        // which is 0 when the intent had no liveId.
        String[][] param = new String[][]{
                {"objId", String.valueOf(resourceId)},
                {"objType", String.valueOf(0)},
                {"userId", ShapUser.getString("key_user_hx_id")},
                {"t1", String.valueOf(resourceBean.getCatalogueId())},
                {"t2", String.valueOf(liveId)},
        };
        BaseClient.get(this, Gloable.saveResourceUsage, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The new count comes from the locally held bean: a count of 5 posts 6. The
                    // bean itself is not updated, so a second open also posts 6.
                    EventBus.getDefault().post(new ReadDocEvent(resourceBean.getResourceUsageCount() + 1));
                    // The list-position event is sent only when the page was opened with a
                    // clickPosition.
                    if (clickPosition != -1) {
                        EventBus.getDefault().post(new ReadNewsEvent(clickPosition));
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Picks the MIME type by file-name suffix, checked in order. "report.docx" does not end with
     * ".doc", so it reaches the second branch. Matching is case-sensitive, so "A.DOC" matches no
     * branch.
     */
    private void setDataAndType(File file, Uri uri, Intent intent) {
        String name = file.getName();
        if (name.endsWith(".doc")) {
            intent.setDataAndType(uri, "application/msword");

        } else if (name.endsWith(".docx")) {
            intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");

        } else if (name.endsWith(".xls")) {
            intent.setDataAndType(uri, "application/vnd.ms-excel");

        } else if (name.endsWith(".xlsx")) {
            intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        } else if (name.endsWith(".ppt")) {
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");

        } else if (name.endsWith(".pptx")) {
            intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.presentationml.presentation");

        }
    }

    @Override
    protected String setTitleText() {
        return "文件详情";
    }

    /**
     * 查询详情
     */
    private void selectDetail() {
        String[][] param = new String[][]{
                {"resourceId", String.valueOf(resourceId)}
        };
        // Called from initData and again from the click handlers when resourceBean is still null.
        BaseClient.get(DocumentOpenActivityLv1.this, Gloable.i_getResourceDetailByFile, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    // The parsed bean replaces the field before setUI reads it; a failed response
                    // leaves the previous value in place.
                    resourceBean = J.getEntity(bean.getData(), ResourceBean.class);
                    setUI();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询详情失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    private void setUI() {
        dianzan_layout.bindData(resourceBean);
        tv_title.setText(resourceBean.getResourceName());
        String fileName = T.createDownLoadFileName0(resourceBean.getFileName(), resourceBean.getResourceId(), resourceBean.getVideoUrl());
        File dir = new File(AppPathManager.getInstance().getMyDownLoadPath());
        // listFiles returns null when the directory does not exist or is not a directory; that
        // case leaves isExitInSdCard unchanged.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().equals(fileName)) {
                    isExitInSdCard = true;
                }
            }
        }
        // setUI never resets the flag to false, so once a local copy has been detected, a later
        // refresh keeps the open label.
        if (isExitInSdCard) {
            bt_download.setText(getResources().getText(R.string.dakai));
        } else {
            bt_download.setText("点击下载文档");
        }
        tvCreateName.setText(resourceBean.getFullName());
        tvCreateTime.setText(resourceBean.getCreateTime());
        Glide.with(DocumentOpenActivityLv1.this)
                .load(resourceBean.getHeadImg())
                .into(ivCreateUserImage);
        // Non-creators get the ll_right menu; the creator gets the gift-list button instead.
        // Neither view is hidden here.
        if (!String.valueOf(resourceBean.getCreateUser()).equals(ShapUser.getString("key_user_hx_id"))) {
            ll_right.setVisibility(View.VISIBLE);
        } else {
            bt_gift_list.setVisibility(View.VISIBLE);
        }
    }

    private void delResource() {
        String[][] param = new String[][]{
                {"ids", String.valueOf(resourceId)}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.delResource, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("删除成功");
                    // This page listens for DeleteDocumentEvent, not DeleteWenDangLv3Event, so it
                    // calls finish itself after posting.
                    EventBus.getDefault().post(new DeleteWenDangLv3Event("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Uses the resourceId argument, which shadows the field; the caller passes the bean's id.
     */
    private void updataResourceIsShow(int resourceId,final int isShow) {
        String[][] param = new String[][]{
                {"resourceId", String.valueOf(resourceId)},
                {"isShow", String.valueOf(isShow)}
        };
        BaseClient.get(mContext, Gloable.updataResourceIsShow, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.show("操作成功");
                    // The local bean is updated only after the server confirms, so a failed
                    // request leaves the menu's state unchanged.
                    resourceBean.setIsShow(isShow);
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("设置是否公开失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
