/*
 * Shows the detail page of a live course and lets the user share it or join it. initData reads
 * resourceId and isFromCourseDetail from the intent. It then calls selectLiveDetail, which fetches
 * the course, fills the views and stores the result in resourceBean along with the paste text
 * zhanTieContent. Both click handlers start a fresh fetch instead of acting while resourceBean is
 * null. For user type "3", joining runs buildResource and then, unless code "201" sends the user
 * to the pay-way screen, saveOrderGoodsAndPayMin. For type "0" it runs teacherChangeStudent. The
 * EventBus registration in initData and its removal in onDestroy let payment events close the
 * screen.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.component.DianZanShouCangLayout;
import com.hyphenate.homeland_education.eventbusbean.KouLingPayEvent;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.eventbusbean.SwitchAccountEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseQrcodeActivity;
import com.hyphenate.homeland_education.ui.lv2.QieHuanZhangHaoActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.RatioImageView;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseTitleJoinLv3Activity extends BaseEHetuActivity {
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_create_user_image)
    CircleImageView ivCreateUserImage;
    @Bind(R.id.tv_create_name)
    TextView tvCreateName;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.iv_pc_img)
    RatioImageView iv_pc_img;

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.dianzan_layout)
    DianZanShouCangLayout dianzanLayout;
    @Bind(R.id.bt_join_course)
    Button btJoinCourse;
    /**
     * Course id from the intent, 0 when the extra is absent; it is sent unchanged to each request.
     */
    int resourceId;
    int createUser;
    /**
     * Sent as the customerId parameter; it holds the stored user id only for user type "3" and is
     * otherwise empty.
     */
    String customerId = "";
    /**
     * When true, the join button is hidden; it defaults to false if the extra is missing.
     */
    boolean isFromCourseDetail;
    /**
     * Null until selectLiveDetail succeeds with parsable data; both click handlers check it before
     * use.
     */
    ResourceBean resourceBean;
    ClipboardManager myClipboard;
    /**
     * Text copied to the clipboard in teacherChangeStudent. It embeds the resource and creator as
     * {resourceId_createUser}, so resource 12 created by user 7 gives live:{12_7}. It stays empty
     * until the details load.
     */
    String zhanTieContent = "";

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.course_title_lv3_activity;
    }

    @Override
    protected String setTitleText() {
        return "课程详情";
    }

    @Override
    protected void initData() {
        // This registration pairs with the unregister in onDestroy; without it, onKouLingPayEvent
        // and onPayEvent never fire.
        EventBus.getDefault().register(this);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        isFromCourseDetail=getIntent().getBooleanExtra("isFromCourseDetail",false);
        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.share_grey);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        createUser = getIntent().getIntExtra("createUser", 0);
        dianzanLayout.bindResourceId(resourceId);
        if(isFromCourseDetail){
            btJoinCourse.setVisibility(View.GONE);
        }else{
            btJoinCourse.setVisibility(View.VISIBLE);
        }
        // The same "3" check chooses the student branch in onViewClicked; only that type sends its
        // stored id as customerId.
        if (UserManager.userType.equals("3")) {
            customerId = ShapUser.getString("key_user_hx_id");
        } else {
            customerId = "";
        }
        // Both callbacks of selectLiveDetail dismiss this progress indicator.
        showIndeterminateProgress();
        selectLiveDetail();
    }

    private void selectLiveDetail() {
        String[][] params = {{"resourceId", String.valueOf(resourceId)}, {"customerId", customerId}};
        BaseClient.get(this, Gloable.selectLiveDetail, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Progress is dismissed before parsing, so a null bean still clears it, but the
                // views then keep their layout defaults.
                dismissIndeterminateProgress();
                resourceBean = J.getEntity(baseBean.getData(), ResourceBean.class);
                if (resourceBean != null) {
                    tvTitle.setText(resourceBean.getResourceName());
                    dianzanLayout.bindData(resourceBean);
                    tvTitle.setText(resourceBean.getResourceName());
                    tvCreateName.setText(resourceBean.getFullName());
                    tvCreateTime.setText(resourceBean.getCreateTime());
                    Glide.with(mContext).load(resourceBean.getHeadImg()).into(ivCreateUserImage);
                    // The HTML body in T5 is loaded only when it is present. Each <img tag gets an
                    // inline style with max-width:100%, so images shrink to the WebView width.
                    if (!TextUtils.isEmpty(resourceBean.getT5())) {
                        webView.getSettings().setDefaultTextEncodingName("UTF-8");
                        String replace = resourceBean.getT5().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                        // The base URL is empty and the history URL is null; the content type
                        // names UTF-8 to match the encoding set above.
                        webView.loadDataWithBaseURL("", replace, "text/html; charset=UTF-8", null, null);
                    }
                    // A missing cover image falls back to the bundled kecheng_default drawable.
                    if (TextUtils.isEmpty(resourceBean.getPcImg())) {
                        Glide.with(mContext).load(R.drawable.kecheng_default).into(iv_pc_img);
                    } else {
                        Glide.with(mContext).load(resourceBean.getPcImg()).into(iv_pc_img);
                    }
                    // The paste text is built only here, so zhanTieContent is non-empty whenever
                    // resourceBean is non-null.
                    zhanTieContent = "#微乐优#长按复制此条消息，打开微乐优家园共育即可加入直播课live:{" + resourceId + "_" + resourceBean.getCreateUser() + "}";
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // After a failure resourceBean stays null, so the next tap on share or join
                // retries the fetch.
                T.show("查询直播课详情失败");
                dismissIndeterminateProgress();
            }
        });
    }

    @OnClick(R.id.ll_right)
    void ll_right() {
        // Without details, the tap starts a new fetch instead of opening the QR page; the user
        // must tap again once it completes.
        if (resourceBean == null) {
            T.show("未获取到资源详情,正在重新获取...");
            selectLiveDetail();
            return;
        }
        // Every extra comes from the loaded bean, not from the resourceId taken from the intent.
        Intent intent = new Intent(this, CourseQrcodeActivity.class);
        intent.putExtra("resourceId", resourceBean.getResourceId());
        intent.putExtra("resourceName", resourceBean.getResourceName());
        intent.putExtra("amount", resourceBean.getAmount());
        intent.putExtra("isShelf", resourceBean.getIsShelf());
        intent.putExtra("pcImg", resourceBean.getPcImg());
        startActivity(intent);
    }

    @OnClick(R.id.bt_join_course)
    public void onViewClicked() {
        if (resourceBean == null) {
            T.show("未获取到资源详情,正在重新获取...");
            selectLiveDetail();
            return;
        }

        if (UserManager.userType.equals("3")) {
            //学生报名课程
            if (resourceBean.getBuyFlog() == 0) {
                buildResource(String.valueOf(resourceId), "", "2", "false", "");
            } else {
                Intent intent = new Intent(mContext, CourseDetailActivityLv1.class);
                // AlphaUtil.getTheResourceId combines resourceId with an empty eResourceId;
                // saveOrderGoodsAndPayMin uses the same helper after enrolment.
                intent.putExtra("resourceId", AlphaUtil.getTheResourceId(String.valueOf(resourceId), ""));
                startActivity(intent);
            }
        } else if (UserManager.userType.equals("0")) {
            //老师切换学生
            teacherChangeStudent();
        }
    }

    /**
     * urlName and payWay are not sent in this request; they are only passed on to
     * saveOrderGoodsAndPayMin, and flag is sent as isShare.
     */
    private void buildResource(String resourceId, String urlName, String payWay, String flag, String eresourceId) {
        String[][] params = {{"resourceId", resourceId}, {"userId", ShapUser.getString("key_user_hx_id")},
                {"isShare", flag}, {"eResourceId", eresourceId}};
        // Each branch below dismisses this progress indicator, except the success branch, where
        // saveOrderGoodsAndPayMin dismisses it.
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.buildResource, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Code "201" is checked before isSuccess. Its data must hold price and createUser,
                // which go to ChoosePayWayResourceActivity with the ids, and no order is placed
                // here.
                if (baseBean.getCode().equals("201")) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        double courseMoney = jsonObject.getDouble("price");
                        int teacherId = jsonObject.getInt("createUser");
                        Intent intent = new Intent(mContext, ChoosePayWayResourceActivity.class);
                        intent.putExtra("courseMoney", courseMoney);
                        intent.putExtra("resourceId", resourceId);
                        intent.putExtra("teacherId", teacherId);
                        intent.putExtra("eResourceId", eresourceId);
                        startActivity(intent);
                        dismissIndeterminateProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissIndeterminateProgress();
                        T.show("服务器数据异常:" + baseBean.getData());
                    }
                } else if (baseBean.isSuccess()) {
                    // Progress stays visible until saveOrderGoodsAndPayMin gets its response.
                    saveOrderGoodsAndPayMin(resourceId, urlName, payWay, eresourceId);
                } else {
                    T.show(baseBean.getMsg());
                    dismissIndeterminateProgress();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("报名失败");
            }
        });
    }

    private void saveOrderGoodsAndPayMin(final String resourceId, String urlName, String payWay, String eresourceId) {
        // payType and freeKey carry the payWay and urlName given to buildResource.
        String[][] params = {{"resourceId", resourceId}, {"payType", payWay}, {"freeKey", urlName}, {"eResourceId", eresourceId}};
        BaseClient.get(mContext, Gloable.saveOrderGoodsAndPayResource, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // On success the course detail opens and this screen finishes, so Back does not
                // return to the join page.
                if (baseBean.isSuccess()) {
                    T.show("报名成功");
                    Intent intent = new Intent(mContext, CourseDetailActivityLv1.class);
                    intent.putExtra("resourceId", AlphaUtil.getTheResourceId(resourceId, eresourceId));
                    startActivity(intent);
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("报名失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any KouLingPayEvent closes this screen, because the event's content is not read.
     */
    @Subscribe
    public void onKouLingPayEvent(KouLingPayEvent kouLingPayEvent) {
        //口令购买成功
        finish();
    }

    /**
     * Likewise, any PayEvent closes the screen without checking which course was paid for.
     */
    @Subscribe
    public void onPayEvent(PayEvent payEvent) {
        //支付成功
        finish();
    }

    /**
     * 切换身份
     */
    private void teacherChangeStudent() {
        Log.e("老师切换学生", "==courseTitlelv3activity==");
        showIndeterminateProgress();
        // The switch request sends no parameters.
        BaseClient.get(mContext, Gloable.teacherChangeStudent, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();

                // The paste text is copied before isSuccess is checked, so it reaches the
                // clipboard even when the switch fails. It is non-empty here because onViewClicked
                // only gets this far once resourceBean has loaded.
                ClipData myClip;
                String text = zhanTieContent;
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                if (baseBean.isSuccess()) {
                    String userHxId = ShapUser.getString("key_user_hx_id");
                    // Integer.parseInt needs the stored id to be numeric, or it throws a
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(userHxId)) {
                        JPushInterface.deleteAlias(CourseTitleJoinLv3Activity.this, Integer.parseInt(userHxId));
                    }
                    // The current session is logged out before the new token is stored.
                    DemoHelper.getInstance().logout(false, null);
                    try {
                        JSONObject dataJson = new JSONObject(baseBean.getData());
                        String token = dataJson.getString("token");
                        int userId = dataJson.getInt("userId");
                        int userType = dataJson.getInt("userType");
                        //将token保存起来
                        Shap.put(Shap.KEY_TOKEN_STRING, token);
                        Intent intent = new Intent(CourseTitleJoinLv3Activity.this, QieHuanZhangHaoActivity.class);
                        intent.putExtra("userId", userId);
                        intent.putExtra("userType", userType);
                        startActivity(intent);
                        // SwitchAccountEvent is posted after the account-switch screen starts, and
                        // then this screen finishes.
                        EventBus.getDefault().post(new SwitchAccountEvent("success"));
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.show("切换账号失败:" + e.toString());
                    }
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("切换账号失败");
            }
        });
    }
}
