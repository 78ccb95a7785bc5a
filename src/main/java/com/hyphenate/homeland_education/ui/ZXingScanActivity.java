/*
 * A QR-code scanning screen that turns a code into an action. The code can come from the camera, a
 * gallery image or typed text, and the action can be joining a live room, enrolling in or paying
 * for a course, sending a friend request, filling in a referral link, opening a web page or
 * returning a promotion code to the caller. Camera frames arrive in handleResult and gallery picks
 * are decoded in onActivityResult, and both feed onScanQRCodeSuccess, while typed keys are
 * dispatched by prefix in iv_search. Most branches make a BaseClient request whose callback either
 * chains to the next request or starts the next screen and finishes this one. Flags read from the
 * launching intent in initData, chiefly isScanTuiGuang, limit which codes are accepted. The camera
 * runs between onResume and onPause.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.google.zxing.Result;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.KouLingPayEvent;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.eventbusbean.ScanAddTeacherEvent;
import com.hyphenate.homeland_education.eventbusbean.ScanAddXiaoZhangEvent;
import com.hyphenate.homeland_education.eventbusbean.SwitchAccountEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.QieHuanZhangHaoActivity;
import com.hyphenate.homeland_education.ui.lv3.ChoosePayWayResourceActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;
import com.hyphenate.homeland_education.util.XueTangUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ZXingScanActivity extends BaseEHetuActivity implements ZXingScannerView.ResultHandler {


    /**
     * Created in initData and added to contentFrame; onResume starts it with this activity as the
     * result handler and onPause stops it.
     */
    private ZXingScannerView mScannerView;
    /**
     * Torch state; flipped by iv_flash_light and reapplied in onResume each time the camera is
     * started again.
     */
    private boolean mFlash;

    private static final String TAG = "ZXingScanActivity";

    /**
     * Dismissed in quickJoin's callbacks; the other requests use showIndeterminateProgress and
     * dismissIndeterminateProgress instead.
     */
    LoadingDialog loadingDialog;

    @Bind(R.id.content_frame)
    FrameLayout contentFrame;

    @Bind(R.id.et_key)
    EditText et_key;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.iv_search)
    ImageView iv_search;


    /**
     * Promotion mode, from the isScanTuiGuang extra: only http codes with shareType 11 are
     * accepted, and their user id is returned to the caller through setResult instead of being
     * acted on.
     */
    boolean isScanTuiGuang = false;
    /**
     * Read from the intent extras in initData; they stay 0 when the extras bundle is absent.
     */
    int addChild = 0;
    int addParent = 0;
    @Bind(R.id.iv_flash_light)
    ImageView iv_flash_light;

    /**
     * Toggles the torch and swaps the icon to match; the value lives in mFlash so onResume can
     * restore it after the camera restarts.
     */
    @OnClick(R.id.iv_flash_light)
    void iv_flash_light(){
        mFlash = !mFlash;

        mScannerView.setFlash(mFlash);
        if (mFlash){
            iv_flash_light.setImageResource(R.drawable.flashlight_open);
        }else {
            iv_flash_light.setImageResource(R.drawable.flashlight_close);
        }
    }


    /**
     * Opens a single-image picker with camera, crop and compression turned off; the pick comes
     * back in onActivityResult under PictureConfig.CHOOSE_REQUEST, where the image is decoded as a
     * QR code.
     */
    @OnClick(R.id.iv_gallery)
    void iv_gallery(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @OnClick(R.id.iv_clear)
    void iv_clear(){
        // Only empties the box; the text watcher set up in initData then hides iv_clear.
        et_key.setText("");
    }
    /**
     * Dispatches a typed key by its two-letter prefix without going through onScanQRCodeSuccess,
     * so promotion mode is not checked here. The key is trimmed first, but the prefix test is
     * case-sensitive, so fp123 is rejected. FP sends a friend request, PZ fills in the referral
     * link with the whole key, and SZ, RZ and MZ are looked up with m_getResourceDetails.
     */
    @OnClick(R.id.iv_search)
    void iv_search(){
        String key = et_key.getText().toString().trim();
        if(TextUtils.isEmpty(key)){
            T.show("输入内容不能为空");
            return;
        }
        if(key.startsWith("FP")||key.startsWith("SZ")||key.startsWith("RZ")||key.startsWith("MZ")||key.startsWith("PZ")){
            if(key.startsWith("FP")){//添加好友
                // userId is empty, so im_addfriend sends the whole key as lv3UserId (FP123 becomes
                // lv3UserId=FP123) and saves no local friend entry.
                im_addfriend("", "", "",key);
            }else if(key.startsWith("PZ")){//补填关系
                m_supplementRelaction(key);
            }else{
                // Reached only for SZ, RZ and MZ, since the outer check admits just five prefixes
                // and FP and PZ are handled above.
                m_getResourceDetails(key);
            }
        }else{
            T.show("请输入正确的二维码");
            return;
        }

    }
    /**
     * Read from the resourceId extra in initData, 0 when absent, and sent by i_t_teacherAddRector;
     * the local resourceId strings in onScanQRCodeSuccess shadow it.
     */
    int resourceId;

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zxing_scan_activity;
    }

    /**
     * Reads the launch flags, registers for EventBus events, creates the scanner view and wires
     * the search box's keyboard action and clear button.
     */
    @Override
    protected void initData() {

        resourceId = getIntent().getIntExtra("resourceId", 0);

        // Paired with unregister in onDestroy; while registered, onKouLingPayEvent and onPayEvent
        // close this screen whenever either event is posted.
        EventBus.getDefault().register(this);
        isFromAddTeacher = getIntent().getBooleanExtra("isFromAddTeacher",false);
        isFromAddXiaoZhang = getIntent().getBooleanExtra("isFromAddXiaoZhang",false);
        // getExtras is null when the intent carries no extras, so addChild, addParent and
        // isScanTuiGuang then keep their defaults 0, 0 and false.
        if(getIntent().getExtras()!=null){
            addChild = getIntent().getExtras().getInt("addChild");
            addParent = getIntent().getExtras().getInt("addParent");
            isScanTuiGuang = getIntent().getExtras().getBoolean("isScanTuiGuang",false);
        }
        loadingDialog = new LoadingDialog(this);



        // onResume and onPause dereference mScannerView, so it has to exist before the first
        // onResume.
        mScannerView = new ZXingScannerView(this);

        contentFrame.addView(mScannerView);

        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the editor's normal handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    iv_search();
                    return true;
                }
                return false;
            }
        });

        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text, so emptying it,
                // including through iv_clear, hides the button again.
                if(et_key.getText().toString().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                }
                else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });

    }


    boolean isFromAddTeacher;
    boolean isFromAddXiaoZhang;

    /**
     * The camera itself is started in onResume; this body is empty and the annotation only marks
     * the camera permission as required.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startCamera() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the permission is checked each time the screen comes back; the
        // dispatcher routes to showRationalForCamera, showCameraDenied or
        // showNeverAskAgainForCamera as the user's answers require.
        ZXingScanActivityPermissionsDispatcher.startCameraWithPermissionCheck(this);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(
                Context.VIBRATOR_SERVICE);
        // A 200 ms pulse, given for every result before any routing, including codes later
        // rejected.
        vibrator.vibrate(200);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Shared entry for camera, gallery and manual results. Plain http URLs are routed by host and
     * by the shareType query parameter. Outside promotion mode, https URLs open in the in-app web view. Any other
     * text goes to ScanResultActivity. A shareType value not handled below does nothing, and the
     * screen stays open.
     */
    public void onScanQRCodeSuccess(final String result) {
        T.log("扫描结果:"+result);
        vibrate();

        if(result.startsWith("http://")){

            Uri uri = Uri.parse(result);
            String shareType = uri.getQueryParameter("shareType");

            // This host is checked before shareType and before isScanTuiGuang, so such a URL is
            // always handed to whatever app answers ACTION_VIEW, even in promotion mode and even
            // when it carries a shareType.
            if (result.startsWith("http://www.school-app.example")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");

                Uri content_url = Uri.parse(result);
                intent.setData(content_url);

                startActivity(intent);
                finish();
            }else{
                // Outside promotion mode, an http URL without a shareType is treated as an ordinary
                // page and opened in HttpWebActivity.
                if (TextUtils.isEmpty(shareType)){
                    if (isScanTuiGuang) {
                        T.show("只能扫描推广码");
                        return;
                    }
                    // a quick live room's code (QrCodeImageTask: app/listen.jsp?quickLiveKey=) joins the room
                    if (!TextUtils.isEmpty(uri.getQueryParameter("quickLiveKey"))) {
                        quickJoin(uri.getQueryParameter("quickLiveKey"));
                        return;
                    }
                    Intent intent = new Intent(this, HttpWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("loadUrl",result);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }else{
                    if (isScanTuiGuang) {
                        // lv3UserId is preferred over selfUserId; when both are empty the caller
                        // still gets RESULT_OK, with an empty bundle.
                        if (shareType.equals("11")) {
                            String selfUserId = Uri.parse(result).getQueryParameter("selfUserId");
                            String lv3UserId = Uri.parse(result).getQueryParameter("lv3UserId");
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();

                            if(!TextUtils.isEmpty(lv3UserId)){
                                bundle.putString("lv3UserId", lv3UserId);
                            }else if(!TextUtils.isEmpty(selfUserId)){
                                bundle.putString("selfUserId", selfUserId);
                            }
                            intent.putExtras(bundle);
                            ZXingScanActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        } else {

                            // Any other shareType is refused, and the screen stays open for
                            // another scan.
                            T.show("只能扫描推广码");
                        }
                    } else {
                        // Course codes. A present lv3ResourceId replaces resourceId: with
                        // resourceId=5 and lv3ResourceId=9 the request gets resourceId empty,
                        // eResourceId 9 and share true, while without it the request gets
                        // resourceId 5, eResourceId empty and share false.
                        if (shareType.equals("1")||shareType.equals("0")||shareType.equals("8")) {
                            String resourceId = Uri.parse(result).getQueryParameter("resourceId");
                            String lv3UserId = Uri.parse(result).getQueryParameter("lv3UserId");
                            String lv3ResourceId = Uri.parse(result).getQueryParameter("lv3ResourceId");
                            String share="false";
                            String eResourceId = "";
                            if(TextUtils.isEmpty(lv3ResourceId)){
                                eResourceId = "";
                                share = "false";
                            }else{
                                eResourceId = lv3ResourceId;
                                resourceId = "";
                                share = "true";
                            }

                            // User type 0 first switches to a student account through
                            // teacherChangeStudent, which forwards these values to the next
                            // screen; other types enroll directly with payType 2. The two methods
                            // take share and eResourceId in opposite orders.
                            if (UserManager.userType.equals("0")) {
                                teacherChangeStudent(resourceId, "", "2", eResourceId, share);
                            } else {
                                buildResource(resourceId, "", "2", share, eResourceId);
                            }
                        } else if (shareType.equals("9")) {
                            String resourceId = Uri.parse(result).getQueryParameter("resourceId");
                            String freeId = Uri.parse(result).getQueryParameter("freeId");
                            String lv3ResourceId = Uri.parse(result).getQueryParameter("lv3ResourceId");
                            String share="false";
                            String eResourceId = "";
                            if(TextUtils.isEmpty(lv3ResourceId)){
                                eResourceId = "";
                                share = "false";
                            }else{
                                eResourceId = lv3ResourceId;
                                resourceId = "";
                                share = "true";
                            }
                            m_getFreeDetails(resourceId, freeId,share,eResourceId);

                        } else if (shareType.equals("10")) {
                            String userId = Uri.parse(result).getQueryParameter("userId");
                            String teacherId = Uri.parse(result).getQueryParameter("lv3UserId");
                            // Opens the H5 page at Gloable.indirect with userId and shareType=10
                            // appended as query parameters.
                            XueTangUtil.gotoXueTangH5(ZXingScanActivity.this,Gloable.indirect+"?userId="+userId+"&shareType=10");
                        } else if (shareType.equals("11")) {//补填推广关系
                            String userId = Uri.parse(result).getQueryParameter("selfUserId");
                            String teacherId = Uri.parse(result).getQueryParameter("lv3UserId");
                            // Outside promotion mode a shareType 11 code is not returned to the
                            // caller; its lv3UserId fills in the referral link instead.
                            m_supplementRelaction(teacherId);
                        }else if(shareType.equals("12")){//添加好友
                            String userId = Uri.parse(result).getQueryParameter("selfUserId");
                            String teacherId = Uri.parse(result).getQueryParameter("lv3UserId");
                            // selfUserId is the friend's id, so a local friend entry is saved on
                            // success, with a single space as the name and an empty avatar.
                            im_addfriend(userId, " ", "", "");
                        }
                    }
                }

            }
        }else if(result.startsWith("https://")){
            // Promotion mode refuses every https code, because only http codes with shareType 11
            // qualify.
            if (isScanTuiGuang) {
                T.show("只能扫描推广码");
                return;
            }
            Intent intent = new Intent(this, HttpWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("loadUrl",result);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(this, ScanResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("result",result);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Sends a friend request. An empty userId makes the request use lv3UserId instead. On success
     * with a non-empty userId, a local friend entry is built from userId, username and headimg exactly as passed in, so the
     * entry holds whatever values the caller gave.
     */
    private void im_addfriend(final String userId, final String username, final String headimg,String lv3UserId) {
        // Exactly one parameter is sent, and userId takes priority when it is non-empty.
        String [][] params = null;
        if(TextUtils.isEmpty(userId)){
            params = new String[][]{{"lv3UserId", lv3UserId}};
        }else {
            params = new String[][]{{"userId", userId}};
        }
        // Shown before the request; both OnSuccess and OnFailure dismiss it.
        showIndeterminateProgress();

        BaseClient.get(mContext, Gloable.im_addfriend, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {

                    String s = getResources().getString(R.string.send_successful);
                    Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
                    if (!TextUtils.isEmpty(userId)) {
                    FriendBean friendBean = new FriendBean();
                    friendBean.setFriendId(userId);
                    friendBean.setFriendName(username);
                    friendBean.setFriendHeadImg(headimg);
                    DemoHelper.getInstance().addFriend2Map(friendBean);
                    DemoHelper.getInstance().saveFriend2Local(friendBean);
                    }
                    // Finishes only when the server accepts; on a server error the screen stays
                    // open so another code can be scanned.
                    finish();
                } else {
                    T.show(result.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("添加好友到服务器失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Proceeding asks the system for the permission again; cancelling counts as a denial and leads
     * to showCameraDenied.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationalForCamera(final PermissionRequest request) {
        new MaterialDialog.Builder(this)
                .title("权限申请")
                .content("扫描二维码需要获取摄像头权限,是否同意")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request.proceed();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showCameraDenied() {
        T.show("拒绝权限将无法扫描二维码");
    }


    /**
     * Shown once the user has chosen never to be asked again, when the system prompt can no longer
     * appear; agreeing opens this app's settings page and cancelling only closes the dialog.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskAgainForCamera() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您已经禁止了摄像头权限,现在是否去开启?")
                .positiveText("好的")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ZXingScanActivity.this.getAppDetailSettingIntent(ZXingScanActivity.this);
                    }
                })
                .show();
    }

    /**
     * 跳转到系统的应用详情设置界面
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the app-details settings action with a package URI, and older
        // releases open the settings app's details screen by class name; the two conditions cover
        // every SDK level, so the intent always has an action.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Resolves a quick-live key to a room and opens a watch screen. A data string exactly two
     * characters long, such as {}, counts as no room. T5 equal to "0" selects GuanKanZhiBoActivity
     * and any other value selects MeetingWatchActivity, and in both cases the join parameters are
     * stored in the shared WatchingLivingConfig before the screen starts.
     */
    public void quickJoin(final String qucikLiveKey) {
        String[][] params = new String[][]{
                {"quickLiveKey", qucikLiveKey}
        };
        BaseClient.get(mContext, Gloable.r_listenQuickLiveApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                loadingDialog.dismiss();
                String data = result.getData();
                LivingClass classBean = J.getEntity(data, LivingClass.class);
                if(result.getData().length() == 2){
                    T.show("加入直播失败");
                    return;
                }
                if(classBean.getT5().equals("0")){
                    Intent intent = new Intent(ZXingScanActivity.this, GuanKanZhiBoActivity.class);
                    WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(classBean));
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(ZXingScanActivity.this, MeetingWatchActivity.class);
                    WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(classBean));
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();

                T.show("快速加入直播失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * The room number is everything after the last slash of studentjoinurl: a join URL ending in
     * /abc123 gives abc123, and a URL with no slash is used whole because lastIndexOf returns -1
     * and substring(0) keeps everything. The nickname comes from the saved full name and the join
     * password from studentclienttoken.
     */
    private InitParam createWatchingLivingParam(LivingClass classBean) {
        String studentjoinurl = classBean.getStudentjoinurl();
        int index = studentjoinurl.lastIndexOf("/");
        String substring = studentjoinurl.substring(index + 1);
        String key_user_fullname = ShapUser.getString("key_user_fullname");
        final InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);
        T.log("number:"+substring);
        initParam.setNumber(substring);// 用户观看直播的直播编码
        initParam.setNickName(key_user_fullname);
        initParam.setJoinPwd(classBean.getStudentclienttoken());
        initParam.setServiceType(ServiceType.TRAINING);// 调用观看直播为ServiceType.TRAINING
        return initParam;
    }


    /**
     * Holds the latest gallery pick; only its first entry is decoded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 接收相册选图回调，并解析图中的二维码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks, meaning any result other than RESULT_OK, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        onScanQRCodeSuccess(result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                };
                // The picker allows exactly one image, so the first entry is the pick; a
                // successful decode goes through the same routing as a camera scan, and a failed
                // one leaves the screen open.
                CodeUtils.analyzeBitmap(selectList.get(0).getPath(), analyzeCallback);

            }
        }

    }

    /**
     * Sends a link request for student stuId and closes the screen only if the server accepts it.
     */
    public void i_p_applyIntoStudent(String stuId) {
        String[][] params = new String[][]{
                {"stuId", stuId}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_p_applyIntoStudent, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    T.show("发送申请成功");
                    finish();
                } else {
                    T.show(result.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("关联孩子失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Same flow as i_p_applyIntoStudent, but for parent parId.
     */
    public void i_s_applyIntoParent(String parId) {
        String[][] params = new String[][]{
                {"parId", parId}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.i_s_applyIntoParent, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    T.show("发送申请成功");
                    finish();
                } else {
                    T.show(result.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();

                T.show("关联家长失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera so decoded frames reach handleResult; the flash is
        // then reapplied from mFlash because the camera is reopened here after every onPause.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        //扫描区域缩放
        mScannerView.setAspectTolerance(0.5f);
        mScannerView.setFlash(mFlash);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        mScannerView.stopCamera();           // Stop camera on pause
    }

    /**
     * The scanner delivers one result and then waits. Resuming the preview 2000 ms later lets
     * another code be read when this one did not close the screen, for example a code refused in
     * promotion mode.
     */
    @Override
    public void handleResult(Result result) {
        final String myResult = result.getText();
        onScanQRCodeSuccess(myResult);

        // Resume scanning after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScannerView.resumeCameraPreview(ZXingScanActivity.this);
            }
        }, 2000);
    }



    /**
     * 购买课程 报名，1.免费，2.需要支付
     *
     */
    private void buildResource(final String resourceId, final String freeKey, final String payType, String share,String eResourceId) {
        // userId is the saved login id; isShare and eResourceId carry the lv3ResourceId
        // substitution worked out by the caller.
        String[][] params = new String[][]{{"resourceId", resourceId}, {"userId", ShapUser.getString("key_user_hx_id")}, {"isShare",share},{"eResourceId",eResourceId}};
        showIndeterminateProgress();

        BaseClient.get(this, Gloable.buildResource, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean bean) {
                // Code 201 opens the pay-way screen with price and createUser read from data; this
                // screen stays open beneath it, and a later PayEvent closes it.
                if (bean.getCode().equals("201")) {
                    try {
                        JSONObject json = new JSONObject(bean.getData());
                        double price = json.getDouble("price");
                        int createUser = json.getInt("createUser");
                        Intent intent = new Intent(mContext, ChoosePayWayResourceActivity.class);
                        intent.putExtra("courseMoney", price);
                        intent.putExtra("resourceId", resourceId);
                        intent.putExtra("teacherId", createUser);
                        intent.putExtra("eResourceId", eResourceId);
                        startActivity(intent);
                        dismissIndeterminateProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissIndeterminateProgress();
                        T.show("服务器数据异常:"+bean.getData());
                    }
                } else {
                    // Any other successful code enrolls at once. The progress indicator is left
                    // showing here, and saveOrderGoodsAndPayMin's callback dismisses it.
                    if (bean.isSuccess()) {
                        saveOrderGoodsAndPayMin(resourceId, freeKey, payType,eResourceId);
                    } else {
                        T.show(bean.getMsg());
                        dismissIndeterminateProgress();
                    }
                }


            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("报名失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }

    /**
     * Places the enrollment order. It never shows progress itself, so callers show it first and
     * its callbacks dismiss it. On success it opens the course detail, using the id picked by
     * AlphaUtil.getTheResourceId from resourceId and eResourceId, and posts PayEvent before
     * finishing.
     */
    private void saveOrderGoodsAndPayMin(String resourceId, String freeKey, String payType,String eResourceId) {
        String[][] params = new String[][]{{"resourceId", resourceId}, {"payType", payType}, {"freeKey", freeKey},{"eResourceId",eResourceId}};
        BaseClient.get(mContext, Gloable.saveOrderGoodsAndPayResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("报名成功");
                    Intent intent = new Intent(ZXingScanActivity.this, CourseDetailActivityLv1.class);
                    intent.putExtra("resourceId", AlphaUtil.getTheResourceId(resourceId,eResourceId));
                    startActivity(intent);
                    EventBus.getDefault().post(new PayEvent("success"));
                    finish();
                } else {
                    // On a server error the progress is already dismissed and the screen stays
                    // open.
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("报名失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Both subscribers ignore the event's content and simply close this screen.
     */
    @Subscribe
    public void onKouLingPayEvent(KouLingPayEvent event) {
        finish();
    }

    @Subscribe
    public void onPayEvent(PayEvent event) {
        finish();
    }

    /**
     * Looks up a typed SZ, RZ or MZ key. keyType is read from the response's map part, while the
     * course or user itself comes from data. keyType 2 is handled as a user, and a friend request
     * goes out with that user's id, name and avatar. For user type 3, keyType 0 enrolls through
     * buildResource with payType 2, and keyType 1 places the order directly with the typed key as
     * freeKey and payType 1. For user type 0 the course detail opens only for the resource's
     * creator. Any other combination does nothing visible.
     */
    private void m_getResourceDetails(final String freeKey) {
        String[] [] params = new String[][]{
                {"key", freeKey}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.m_getResourceDetails, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if(result.isSuccess()){
                    ResourceBean bean = J.getEntity(result.getData(), ResourceBean.class);
                    JSONObject json = null;
                    try {
                        json = new JSONObject(result.getMap());
                        int keyType = json.getInt("keyType");
                        if(keyType == 2){//用户
                            User bean1 = J.getEntity(result.getData(), User.class);
                            im_addfriend(bean1.getUserId(), bean1.getFullName(), bean1.getHeadImg(),"");
                        }else if (UserManager.userType.equals("3")) {
                            if(keyType == 0){
                                buildResource(bean.getResourceId()+"", "", "2", "false","");
                            }else if(keyType == 1){
                                // Progress was dismissed at the top of this callback, so it is
                                // shown again for saveOrderGoodsAndPayMin, which only dismisses
                                // it.
                                showIndeterminateProgress();
                                saveOrderGoodsAndPayMin(bean.getResourceId()+"", freeKey, "1","");
                            }
                        }else if(UserManager.userType.equals("0")){
                            // createUser is compared as text with the saved login id.
                            if(String.valueOf(bean.getCreateUser()).equals(ShapUser.getString("key_user_hx_id"))){
                                Intent intent = new Intent(ZXingScanActivity.this, CourseDetailActivityLv1.class);
                                intent.putExtra("resourceId", AlphaUtil.getLongResourceId(bean.getResourceId()));
                                startActivity(intent);
                                finish();
                            }else{
                                T.show("请用家长身份操作");
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询二维码失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Resolves freeId to a freeKey, while resourceId, share and eResourceId pass through
     * unchanged. User type 0 switches account with payType 1. For other user types an empty
     * freeKey falls back to paid enrollment with payType 2, and a non-empty one places the order
     * at once with payType 1.
     */
    private void m_getFreeDetails(final String resourceId, String freeId,final String share,final String eResourceId) {
        String[][] params = new String[][]{
                {"freeId", freeId}
        };
        showIndeterminateProgress();

        BaseClient.get(this, Gloable.m_getFreeDetails, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    try {
                        JSONObject json = new JSONObject(bean.getData());
                        String freeKey = json.getString("freeKey");
                        if (UserManager.userType.equals("0")) {
                            Log.e("收到的数据","+resourceId===resourceId"+resourceId);
                            teacherChangeStudent(resourceId, freeKey, "1",eResourceId,share);
                        } else {
                            if (TextUtils.isEmpty(freeKey)) {
                                buildResource(resourceId, "", "2",share,eResourceId);
                            } else {
                                // Shown again because it was dismissed at the top of this callback
                                // and saveOrderGoodsAndPayMin never shows it.
                                showIndeterminateProgress();
                                saveOrderGoodsAndPayMin(resourceId, freeKey, "1",eResourceId);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询口令详情失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }

    /**
     * Sends rectorId together with the resourceId field read in initData; on success it posts
     * ScanAddXiaoZhangEvent before finishing.
     */
    private void i_t_teacherAddRector(final String rectorId) {
        String[][] params = new String[][]{
                {"rectorId", rectorId}, {"resourceId", String.valueOf(resourceId)}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_teacherAddRector, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    T.show("添加校长成功");
                    EventBus.getDefault().post(new ScanAddXiaoZhangEvent("success"));
                    finish();
                } else {
                    T.show(result.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {

                T.show("添加校长失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Sends teacherId; on success it posts ScanAddTeacherEvent before finishing, and on failure
     * the screen stays open.
     */
    private void i_t_rectorAddTeacher(final String teacherId) {
        String[][] params = new String[][]{
                {"teacherId", teacherId}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_rectorAddTeacher, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    T.show("添加老师成功");
                    EventBus.getDefault().post(new ScanAddTeacherEvent("success"));
                    finish();
                } else {
                    T.show(result.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("添加老师失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }


    /**
     * Receives either a typed PZ key or the lv3UserId of an http shareType 11 code; the screen
     * closes only on success.
     */
    private void m_supplementRelaction(String lv3UserId) {
        String[][] params = new String[][]{
                {"lv3UserId", lv3UserId}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.m_supplementRelaction, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    T.show("补填推广关系成功");
                    finish();
                } else {
                    T.show(result.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("补填推广关系失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Switches the logged-in teacher to a student account, with a request that has no parameters.
     * On success the push alias for the old login id is deleted and the chat session logged out
     * before the response is parsed. The new token is stored only after token, userId and userType
     * have all been read. The switch screen then receives the new ids plus every value needed to
     * resume enrollment, and SwitchAccountEvent is posted.
     */
    private void teacherChangeStudent(final String resourceId, final String freeKey, final String payType,final String eResourceId, final String shareStr) {
        showIndeterminateProgress();

        BaseClient.get(mContext, Gloable.teacherChangeStudent, (String[][]) null, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    String key_user_hx_id = ShapUser.getString("key_user_hx_id");
                    // The saved login id must be a decimal integer string, because parseInt throws
                    // on anything else.
                    int hxid = Integer.parseInt(key_user_hx_id);
                    JPushInterface.deleteAlias(ZXingScanActivity.this,hxid);
                    DemoHelper.getInstance().logout(false, null);
                    try {
                        JSONObject json = new JSONObject(result.getData());
                        String token = json.getString("token");
                        int userId = json.getInt("userId");
                        int userType = json.getInt("userType");
                        Shap.put(Shap.KEY_TOKEN_STRING, token);
                        Intent intent = new Intent(ZXingScanActivity.this, QieHuanZhangHaoActivity.class);
                        intent.putExtra("userId", userId);
                        intent.putExtra("userType", userType);
                        intent.putExtra("resourceId", resourceId);
                        intent.putExtra("freeKey", freeKey);
                        intent.putExtra("payType", payType);
                        intent.putExtra("eResourceId", eResourceId);
                        intent.putExtra("share", shareStr);
                        intent.putExtra("teacherchangestudent", "student");
                        startActivity(intent);
                        EventBus.getDefault().post(new SwitchAccountEvent("success"));
                        finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.show("切换账号失败:" + e.toString());
                    }
                } else {
                    T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("切换账号失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
