/*
 * Plays one micro-lesson video chosen by the resourceId intent extra and shows its title, author
 * and action buttons. initData starts two independent requests: selectDetail fills resourceBean
 * and the header, while loadVideo fetches the cover and video URL, loads the cover bitmap, then
 * builds the player in startPlay. resourceBean is shared by the click handlers, and some of them
 * start a fresh fetch when it is still null. Rotation tracking stays off until the video is
 * prepared. The lifecycle overrides pause, resume and release the player, handle back presses in
 * fullscreen, and drop the EventBus subscription.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.component.DianZanShouCangLayout;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteWenDangLv3Event;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.popupwindow.lv2.WeiKeWenDangListPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.lv2.GiftListTeacherActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayWeiKeActivity extends BaseEHetuActivity {

    /**
     * Filled from the default display's metrics in initData.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;// 屏幕高（px）
    protected float mScreenDensity = 0;// 屏幕密度（0.75 / 1.0 / 1.5）

    /**
     * Read from the intent with a default of 0, and used as the key for every request this screen
     * makes.
     */
    int resourceId;
    String videoPath;
    String videoCover;
    ImageView imageView;
    /**
     * Set true in onPrepared; onDestroy only releases the player, and onConfigurationChanged only
     * forwards rotation, while it is true.
     */
    private boolean isPlay;
    /**
     * Follows onPause and onResume so rotation is forwarded to the player only while the screen is
     * in the foreground.
     */
    private boolean isPause;
    OrientationUtils orientationUtils;
    LoadingDialog loadingDialog;
    /**
     * Stays null until selectDetail succeeds, and is replaced on each later successful fetch.
     */
    ResourceBean resourceBean;
    @Bind(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @Bind(R.id.bt_gift_list)
    Button bt_gift_list;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_create_user_image)
    CircleImageView iv_create_user_image;
    @Bind(R.id.tv_create_name)
    TextView tv_create_name;
    @Bind(R.id.tv_create_time)
    TextView tv_create_time;
    @Bind(R.id.dianzan_layout)
    DianZanShouCangLayout dianzan_layout;

    /**
     * setUI makes this button visible only when the current user created the resource.
     */
    @OnClick(R.id.bt_gift_list)
    void bt_gift_list(){
        Intent intent=new Intent(PlayWeiKeActivity.this,GiftListTeacherActivity.class);
        intent.putExtra("resourceId",resourceBean.getResourceId());
        intent.putExtra("createUser",resourceBean.getCreateUser());
        startActivity(intent);
    }
    @OnClick(R.id.ll_right)
    void ll_right(){
        if (resourceBean==null){
            T.show("未获取到资源详情，正在重新获取...");
            selectDetail();
            return;
        }
        WeiKeWenDangListPop weiKeWenDangListPop=new WeiKeWenDangListPop(PlayWeiKeActivity.this,true);
        // The pop receives the current isShow value before it opens, and gongkai later toggles
        // that same value.
        weiKeWenDangListPop.setIsShow(resourceBean.getIsShow());
        weiKeWenDangListPop.setOnItemClickListener(new WeiKeWenDangListPop.OnItemClickListener() {
            @Override
            public void edit() {
                if (resourceBean==null){
                    T.show("未获取到资源详情");
                    return;
                }
                Intent intent=new Intent(PlayWeiKeActivity.this, AddVideoOrDocumentActivityLv1.class);
                intent.putExtra("resourceType",resourceBean.getResourceType());
                Bundle bundle=new Bundle();
                bundle.putSerializable("resourceBean",resourceBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void delete() {
                // delResource runs only when the user confirms in the dialog; cancelling leaves
                // everything unchanged.
                new MaterialDialog.Builder(PlayWeiKeActivity.this)
                        .title("提示")
                        .content("确认删除该资源吗?")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                delResource();
                            }
                        }).show();
            }

            @Override
            public void gongkai() {
                // Sends the opposite visibility: an isShow of 1 sends 0, and any other value sends
                // 1, so 0 becomes 1.
                updataResourceIsShow(resourceBean.getResourceId(),resourceBean.getIsShow()==1?0:1 );
            }

            @Override
            public void share() {
                new ShareXueTangDialog(PlayWeiKeActivity.this,2,null).setResourceBean(resourceBean).show();
            }
        });
        weiKeWenDangListPop.showPopupWindow(iv_right);
    }
    @OnClick(R.id.ll_create_container)
    void ll_create_container(){
        if (resourceBean==null){
            T.show("未获取到资源详情,正在重新获取...");
            selectDetail();
            return;
        }
        // Compares the creator id, as a string, with the stored user id; tapping your own avatar
        // does nothing, while any other creator's profile opens.
        if (! String.valueOf(resourceBean.getCreateUser()).equals(ShapUser.getString("key_user_hx_id"))){
            Intent intent=new Intent(mContext, DetailProfileActivity.class);
            intent.putExtra("friendId",resourceBean.getCreateUser()+"");
            startActivity(intent);
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.play_weike_activity;
    }

    /**
     * Overrides the base hook with an empty body, so this screen makes no status bar changes here.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    protected String setTitleText() {
        return "微课详情";
    }

    @Override
    protected void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenDensity = dm.density;
        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;
        // Unregistered in onDestroy; both @Subscribe methods close this screen when a lesson is
        // published or a document is deleted.
        EventBus.getDefault().register(this);
        loadingDialog=new LoadingDialog(this);
        resourceId=getIntent().getIntExtra("resourceId",0);
        // The like layout gets the id before details arrive; setUI later calls bindData with the
        // full bean.
        dianzan_layout.bindResourceId(resourceId);
        orientationUtils = new OrientationUtils(this, detailPlayer);

        // Stays off until onPrepared turns it on, so device rotation is ignored before a video is
        // ready.
        orientationUtils.setEnable(false);

        detailPlayer.getTitleTextView().setVisibility(View.GONE);

        detailPlayer.getBackButton().setVisibility(View.GONE);
        // loadVideo shows the same dialog again, and each of the two requests dismisses it when it
        // completes, so the dialog closes as soon as the first one finishes.
        loadingDialog.show();
        selectDetail();
        loadVideo();
    }
    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event){
        finish();
    }
    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent event){
        finish();
    }

    /**
     * On success, parses data into resourceBean and refreshes the header through setUI. On
     * failure, only a toast is shown and resourceBean keeps its previous value. Cached responses
     * are ignored.
     */
    private void selectDetail() {
        String[][] params={
                {"resourceId",String.valueOf(resourceId)}
        };
        BaseClient.get(this, Gloable.i_getResourceDetailByFile, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                if (baseBean.isSuccess()){
                    resourceBean= J.getEntity(baseBean.getData(),ResourceBean.class);
                    setUI();
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询详情失败");
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Fills the header from resourceBean and makes one action visible: the menu for a resource
     * another user created, or the gift list for the current user's own resource.
     */
    private void setUI() {
        tv_title.setText(resourceBean.getResourceName());
        Glide.with(mContext).load(resourceBean.getHeadImg()).into(iv_create_user_image);
        tv_create_name.setText(resourceBean.getFullName());
        tv_create_time.setText(resourceBean.getCreateTime());
        dianzan_layout.bindData(resourceBean);

        if (! String.valueOf(resourceBean.getCreateUser()).equals(ShapUser.getString("key_user_hx_id"))){
            ll_right.setVisibility(View.VISIBLE);
        }else {
            bt_gift_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests video info with resourceType 1, and judges success by a code of "200" rather than
     * isSuccess. optString allows a missing cover, but getString throws for a missing videoUrl;
     * that exception is caught and shown as a toast, and the player is then never built.
     */
    private void loadVideo() {
        String[][] params={
                {"resourceId",String.valueOf(resourceId)},
                {"resourceType","1"}
        };
        loadingDialog.show();
        BaseClient.get(this, Gloable.r_loadVideo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                if (baseBean.getCode().equals("200")){
                    try {
                        JSONObject object=new JSONObject(baseBean.getData());
                        videoCover=object.optString("videoCover");
                        videoPath=object.getString("videoUrl");
                        // This ImageView becomes the player's thumbnail in startPlay, so it must
                        // exist before either Glide callback fires.
                        imageView=new ImageView(PlayWeiKeActivity.this);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        T.log("videoCover:"+videoCover);
                        // startPlay runs from both the ready and the failed callbacks, so a cover
                        // that fails to load only leaves the thumbnail blank and does not block
                        // playback.
                        Glide.with(PlayWeiKeActivity.this).asBitmap().load(videoCover).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                T.log("onResourceReady");
                                imageView.setImageBitmap(resource);
                                startPlay();
                            }
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                T.log("onLoadFailed:");
                                startPlay();

                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.show(e.toString());
                    }

                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("查询微课信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }

    /**
     * Configures detailPlayer with the cover thumbnail, videoPath, caching while playing,
     * automatic fullscreen by video size, locking in fullscreen and no automatic rotation; it
     * expects videoPath and imageView to be set by loadVideo.
     */
    private void startPlay() {
        //增加封面
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoPath)
                .setCacheWithPlay(true)
                .setVideoTitle("微课")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation tracking and isPlay are turned on only after preparation, which
                        // gates later rotation handling and the release in onDestroy.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen also resets the orientation helper to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the screen stops rotation tracking and unlocking restarts it, which
                // onConfigurationChanged depends on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);
        // Replaces the fullscreen button's click handler: resolveByClick changes orientation
        // first, and then the player enters window fullscreen.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(PlayWeiKeActivity.this, true, true);
            }
        });
    }
    /**
     * Sends this single id as the ids parameter. On success it posts DeleteWenDangLv3Event for any
     * subscribers and closes the screen; on failure it shows a toast and the screen stays open.
     */
    private void delResource() {
        String[][] params={
                {"ids",String.valueOf(resourceId)},
        };
        loadingDialog.show();
        BaseClient.get(this, Gloable.delResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                if (baseBean.isSuccess()) {
                    T.show("删除成功");
                    EventBus.getDefault().post(new DeleteWenDangLv3Event("success"));
                    finish();
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }
    /**
     * The local isShow changes only after the server confirms, so the next menu shows the new
     * state; on failure the old value stays.
     */
    private void updataResourceIsShow(int resourceId,final int isShow) {
        String[][] params={
                {"resourceId",String.valueOf(resourceId)},
                {"isShow",String.valueOf(isShow)},
        };
        BaseClient.get(this, Gloable.updataResourceIsShow, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    resourceBean.setIsShow(isShow);

                }else {
                    T.show(baseBean.getMsg());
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
    @Override
    public void onBackPressed() {
        // Returns to portrait first; if the player was in window fullscreen, backFromWindowFull
        // leaves it and consumes the press, and otherwise the activity closes as usual.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player getCurrentPlayer returns before the base pause runs; onResume
        // resumes it the same way.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        // The player is released only if it reached onPrepared; the orientation listener created
        // in initData is always released.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (isPlay && detailPlayer != null) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    /**
     * 旋转建被触发
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation is forwarded only to a prepared player while the screen is not paused;
        // otherwise only the base activity handles the change.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


}
