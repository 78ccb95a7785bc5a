/*
 * Shows another user's profile and offers actions that depend on what the server returns for that
 * user. initData reads friendId from the intent and starts i_getFriendDetail. When that call
 * succeeds it stores friendDetail and calls setUI, which fills the views and picks the send-button
 * label and the visible sections. Click handlers that need friendDetail start a new fetch while it
 * is still null, instead of acting. Deleting a friend goes to the app server first; only after it
 * succeeds are the chat SDK, local database and in-memory contact cleanups run, DeleteFriendEvent
 * posted and the screen finished.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendAddress;
import com.hyphenate.homeland_education.bean.FriendDetail;
import com.hyphenate.homeland_education.db.InviteMessgeDao;
import com.hyphenate.homeland_education.db.UserDao;
import com.hyphenate.homeland_education.dialog.TitleMenu.ActionItem;
import com.hyphenate.homeland_education.dialog.TitleMenu.TitlePopup;
import com.hyphenate.homeland_education.eventbusbean.DeleteFriendEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv3.XueTangOtherTeacherActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友详情界面
 */
public class DetailProfileActivity extends BaseEHetuActivity {


    /**
     * Shown or hidden by setUI according to the detail's T4 value.
     */
    @Bind(R.id.ll_teacher_container)
    LinearLayout ll_teacher_container;
    @Bind(R.id.ll_student_container)
    LinearLayout ll_student_container;

    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.iv_img)
     CircleImageView ivImg;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.bt_send)
    Button btSend;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.tv_shoukejingli)
    TextView tv_shoukejingli;
    @Bind(R.id.tv_shouketedian)
    TextView tv_shouketedian;
    @Bind(R.id.tv_shiyirenqun)
    TextView tv_shiyirenqun;
    @Bind(R.id.tv_biyeyuanxiao)
    TextView tv_biyeyuanxiao;
    @Bind(R.id.tv_zhuanye)
    TextView tv_zhuanye;
    @Bind(R.id.tv_qq)
    TextView tv_qq;
    @Bind(R.id.tv_weixin)
    TextView tv_weixin;

    /**
     * Read as-is from the intent extra "friendId". Server requests send it through
     * AlphaUtil.cancelFilterUserId, except getAddress, which sends it unchanged. Chat SDK calls,
     * local DAO calls and the self-check against "key_user_hx_id" use the unchanged value.
     */
    String friendId;
    //存储好友对象（服务器获取）
    FriendDetail friendDetail;
    /**
     * Only getAddress assigns this field.
     */
    FriendAddress friendAddress;

    @Bind(R.id.tv_delete_friend) //删除好友
    TextView tv_delete_friend;
    @Bind(R.id.tv_title_right) TextView tv_title_right;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.detail_profile_activity;
    }

    @Override
    protected String setTitleText() {
        return "详细资料";
    }

    @Override
    protected void initData() {
        // The label text is fixed here, but whether the label is visible is decided later in
        // setUI.
        tv_title_right.setText("进入学堂");
        friendId = getIntent().getStringExtra("friendId");
        // The progress indicator shown here is dismissed in both the success and failure callbacks
        // of i_getFriendDetail.
        showIndeterminateProgress();
        i_getFriendDetail();
    }
    @OnClick(R.id.iv_img)//查看大头像
    void iv_img(){
        // friendDetail stays null until the detail request succeeds, so a tap before that only
        // shows a message.
        if(friendDetail==null){
            T.show("未获取到好友详情");
            return;
        }
        // The preview gets a one-item list holding the head image path, and both the item position
        // and the start index are 0.
        ArrayList<LocalMedia> arrayList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(friendDetail.getHeadImg());
        localMedia.setPosition(0);
        arrayList.add(localMedia);
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)// 主题样式设置
                .openExternalPreview(0, arrayList);
    }
    @OnClick(R.id.tv_delete_friend)//删除好友
    void tv_delete_friend(){
        showDialogTips(friendId);

    }
    @OnClick(R.id.tv_title_right)//进入学堂
    void tv_title_right(){
        if(friendDetail==null){
            T.show("未获取到用户详情，正在重新获取...");
            // This retry does not show the progress indicator first, although the callbacks still
            // call dismiss.
            i_getFriendDetail();
            return;
        }
        // Only a T6 value of exactly "1" blocks entry; any other value opens the teacher page.
        if (friendDetail.getT6().equals("1")){
            T.show("该老师为1级用户，尚未开通学堂");
        }else {
            Intent intent=new Intent(this,XueTangOtherTeacherActivity.class);
            // The id left after cancelFilterUserId has to be a decimal integer, because
            // Integer.parseInt throws NumberFormatException otherwise.
            intent.putExtra("userId",Integer.parseInt(AlphaUtil.cancelFilterUserId(friendId)));
            startActivity(intent);
        }
    }


    /**
     * 加好友或发送消息
     */
    @OnClick(R.id.bt_send)
    public void onClick(View view) {
        // Only bt_send is bound to this method, so this check always passes when the click comes
        // from the binder.
        if (view.getId() == R.id.bt_send) {
            if(friendDetail==null){
                T.show("未获取到好友详情,正在重试...");
                i_getFriendDetail();
                return;
            }
            // An IsFriend value of 1 leads to the add-friend request. setUI uses the same value to
            // label the button "添加好友" and hide the delete label.
            if (friendDetail.getIsFriend() == 1) {//加好友
                addFriends();
            } else {//去聊天
                // Compares the raw friendId with the stored "key_user_hx_id" value. setUI repeats
                // this check to hide ivRight for the current user.
                if (friendId.equals(ShapUser.getString("key_user_hx_id"))) {
                    T.show("不能和自己聊天");
                } else {
                    Intent intent = new Intent(DetailProfileActivity.this, ChatActivity.class);
                    Bundle bundle = new Bundle(); // 创建Bundle对象
                    bundle.putString("friendName", friendDetail.getFullName()); // 装入数据
                    // The chat screen gets the IM id (most callers pass the server id, the chat passes the IM id).
                    bundle.putString("userId", AlphaUtil.getFilterUserId(AlphaUtil.cancelFilterUserId(friendId))); // 装入数据
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 删除好友确认框
     * @param friendId 好友id
     */
    private void showDialogTips(final String friendId) {

        // Nothing happens unless the positive button is chosen; the negative button has no
        // callback.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认要删除该好友吗?")
                .contentColor(Color.GRAY)
                .positiveText(R.string.app_ok_queren)
                .negativeText(R.string.app_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteFriend(friendId);
                    }
                })
                .show();

    }

    /**
     *删除好友
     * @param friendId 好友id
     */
    private void deleteFriend(final String friendId) {
        showIndeterminateProgress();
        // The friend id goes under the key "imFriends.friendId", the same key addToBlack and
        // deleteFriendFromBlackList use.
        String[][] params = {{"imFriends.friendId", AlphaUtil.cancelFilterUserId(friendId)}};
        BaseClient.get(mContext, Gloable.im_deleteFriendsByE, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean mBaseBean) {
                dismissIndeterminateProgress();
                // Once the server reports success, the event and finish() always run. Local
                // cleanup failures are only printed and do not stop them.
                if (mBaseBean.isSuccess()) {
                    try {
                        // deleteContact starts a background thread and returns right away, so
                        // finish() can run before the chat-server deletion has completed.
                        deleteContact();
                        // 删除本地数据库记录
                        InviteMessgeDao dao = new InviteMessgeDao(DetailProfileActivity.this);
                        // The invite-message rows are removed by the raw friendId, not the
                        // converted one.
                        dao.deleteMessage(friendId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posted on the default EventBus, so any subscriber to DeleteFriendEvent can
                    // react to the removal.
                    EventBus.getDefault().post(new DeleteFriendEvent("success"));
                    finish();
                } else {
                    T.show(mBaseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // The connectivity check only decides which of two failure messages is shown.
                if (NetWorkUtils.isConnectedByState(DetailProfileActivity.this)) {
                    T.show("服务器错误,删除失败");
                } else {
                    T.show("情检查网络连接,删除失败");
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    
    /**
     * Uses the friendId field rather than a parameter, so it acts on whichever user this screen
     * was opened for. The chat-server delete runs first, then the UserDao delete, then removal
     * from DemoHelper's contact list.
     */
    public void deleteContact() {
        getResources().getString(R.string.deleting);
        // The failure text is read before the thread starts so that the catch block can show it
        // through runOnUiThread.
        final String st2 = getResources().getString(R.string.Delete_failed);
        // This runs off the UI thread and any failure is reported with a toast. If the chat-server delete
        // throws, the UserDao and in-memory contact-list removals after it are skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 删除环信服务器好友数据
                    EMClient.getInstance().contactManager().deleteContact(friendId);
                    // 删除本地数据库记录
                    UserDao dao = new UserDao(DetailProfileActivity.this);
                    dao.deleteContact(friendId);
                    DemoHelper.getInstance().getContactList().remove(friendId);
                } catch (final Exception e) {
                    e.printStackTrace();
                    // The toast has to be shown on the UI thread, so the worker thread posts it
                    // with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), st2, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        }).start();

    }


    /**
     * 加入黑名单确认框
     * @param friendId 好友id
     */
    private void showBlackListTips(final String friendId) {

        // Follows the same confirm-then-act pattern as showDialogTips: a positive choice calls
        // addToBlack and a negative choice does nothing.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认要将该好友加入黑名单吗?")
                .positiveText(R.string.app_ok_queren)
                .negativeText(R.string.app_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        addToBlack(friendId);
                    }
                })
                .show();


    }
    /**
     * 加入黑名单
     * @param friendId 好友id
     */
    private void addToBlack(final String friendId) {

        // Sends the same parameter key as deleteFriend but to the Gloable.im_black endpoint.
        String[][] params = {{"imFriends.friendId", AlphaUtil.cancelFilterUserId(friendId)}};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.im_black, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean mBaseBean) {
                dismissIndeterminateProgress();
                if (mBaseBean.isSuccess()) {
                    // finish() only marks the activity to close, so the EventBus post after it
                    // still runs inside this same callback.
                    finish();
                    EventBus.getDefault().post(new DeleteFriendEvent("success"));
                } else {
                    T.show(mBaseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (NetWorkUtils.isConnectedByState(DetailProfileActivity.this)) {
                    T.show("服务器错误,加入黑名单失败");
                } else {
                    T.show("情检查网络连接,加入黑名单失败");
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 获取地址
     * @param friendId 用户id
     */
    private void getAddress(final String friendId) {
        // Unlike the other requests, the id is sent exactly as passed in, without
        // cancelFilterUserId.
        String[][] params = {{"userId", friendId}};
        BaseClient.get(mContext, Gloable.mem_getUserAddress, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean mBaseBean) {
                // ViewBinder.unbind sets tvLocation to null, so this check skips the update once
                // the views have been released.
                if (tvLocation != null) {
                    //如果数据如 "{}" 或者 “null”,跳过处理

                    if(mBaseBean.getData().length()<=2){
                        return;
                    }
                    // Data is parsed only when it is longer than two characters. For example, "{}"
                    // has length 2 and returns early.
                    friendAddress = J.getEntity(mBaseBean.getData(), FriendAddress.class);
                    // If the province is non-empty it is shown alone. If the city is also
                    // non-empty, the text is replaced by both joined with a space, so province "P"
                    // and city "C" give "P C".
                    if (!T.isNullorEmpty(friendAddress.getProvince())) {
                        tvLocation.setText(friendAddress.getProvince());
                        if (!T.isNullorEmpty(friendAddress.getCity())) {
                            tvLocation.setText(friendAddress.getProvince() + " " + friendAddress.getCity());
                        }
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询好友地址信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 删除好友并将其从环信黑名单中移除
     *
     * @param friendId 好友id
     */
    private void deleteFriendFromBlackList(final String friendId) {

        // The server delete goes first, and only when it succeeds is the user removed from the
        // chat SDK's blacklist.
        showIndeterminateProgress();
        String[][] params = {{"imFriends.friendId",""+AlphaUtil.cancelFilterUserId(friendId)}};
        BaseClient.get(mContext, Gloable.im_deleteFriendsByE, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean mBaseBean) {
                dismissIndeterminateProgress();
                if (mBaseBean.isSuccess()) {
                    // The SDK call runs on its own thread, and the event post and finish() that
                    // follow do not wait for it to finish.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //删除成功后，在环信黑名单列表中移除
                                EMClient.getInstance().contactManager().removeUserFromBlackList(friendId);
                            } catch (HyphenateException e) {
                                e.printStackTrace();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), R.string.Removed_from_the_failure, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                    EventBus.getDefault().post(new DeleteFriendEvent("success"));
                    finish();
                } else {
                    T.show(mBaseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (NetWorkUtils.isConnectedByState(DetailProfileActivity.this)) {
                    T.show("服务器繁忙,删除失败");
                } else {
                    T.show("情检查网络连接,删除失败");
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 加好友
     */
    private void addFriends() {
        // Unlike the delete and blacklist calls, this request sends the converted id under
        // "userId".
        String[][] params = {{"userId", AlphaUtil.cancelFilterUserId(friendId)}};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.im_addfriend, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean mBaseBean) {
                dismissIndeterminateProgress();
                if (mBaseBean.isSuccess()) {
                    // friendDetail is not fetched again after success, so the button keeps its
                    // "添加好友" label and another tap sends another request.
                    String temp=getResources().getString(R.string.send_successful);
                    Toast.makeText(getApplicationContext(), temp,  Toast.LENGTH_LONG).show();
                } else {
                    T.show(mBaseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("添加好友失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }


    /**
     *获取好友详情
     */
    public void i_getFriendDetail() {
        // Also called for retries from the click handlers, and each call sends a new request.
        // Passes this as the context, while the other requests pass mContext.
        String[][] params = {{"userId", AlphaUtil.cancelFilterUserId(friendId)}};
        BaseClient.get(this, Gloable.i_getFriendDetail, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean mBaseBean) {
                // Dismissal runs on every outcome, including retries that never showed the
                // indicator.
                dismissIndeterminateProgress();
                if (mBaseBean.isSuccess()) {
                    // setUI reads friendDetail without a null check, so it depends on J.getEntity
                    // returning an object here.
                    friendDetail = J.getEntity(mBaseBean.getData(), FriendDetail.class);
                    setUI();
                } else {
                    T.show(mBaseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询好友信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    /**
     * Needs friendDetail and friendId to be non-null. It is called only from the success path of
     * i_getFriendDetail.
     */
    private void setUI() {
        tvUsername.setText(friendDetail.getFullName());
        ImageLoader.loadImage(this,ivImg,friendDetail.getHeadImg());
        // getAddress would overwrite this text with province and city if it were called after this
        // point.
        tvLocation.setText(friendDetail.getLiveAddr());
        // A T4 value of "3" hides the teacher section and leaves tv_title_right with whatever
        // visibility the layout gives it. Any other value shows both the section and the
        // title-right label.
        if(friendDetail.getT4().equals("3")){
            ll_teacher_container.setVisibility(View.GONE);
        }else {
            tv_title_right.setVisibility(View.VISIBLE);
            ll_teacher_container.setVisibility(View.VISIBLE);
        }

        // A gender of 1 selects sex_nan, and every other value, including 0, selects sex_nv.
        if (friendDetail.getGender() == 1) {//性别
            iv_sex.setImageResource(R.drawable.sex_nan);
        } else {
            iv_sex.setImageResource(R.drawable.sex_nv);
        }
        if (friendId.equals(ShapUser.getString("key_user_hx_id"))) {//自己
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        if (friendDetail.getIsFriend() == 1) {//不是好友（按钮“加好友”）隐藏删除按钮
            btSend.setText("添加好友");
            tv_delete_friend.setVisibility(View.GONE);
        } else {//是好友，显示删除按钮
            btSend.setText("发送消息");
            tv_delete_friend.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so each of the following fields
        // shows "暂无数据" in either case.
        if (TextUtils.isEmpty(friendDetail.getWorkExp())) {//授课经历
            tv_shoukejingli.setText("暂无数据");
        } else {
            tv_shoukejingli.setText(friendDetail.getWorkExp());
        }
        if (TextUtils.isEmpty(friendDetail.getT2())) {//授课特点
            tv_shouketedian.setText("暂无数据");
        } else {
            tv_shouketedian.setText(friendDetail.getT2());
        }
        if (TextUtils.isEmpty(friendDetail.getT3())) {//适宜人群
            tv_shiyirenqun.setText("暂无数据");
        } else {
            tv_shiyirenqun.setText(friendDetail.getT3());
        }
        if (TextUtils.isEmpty(friendDetail.getGraduateSchool())) {//毕业院校
            tv_biyeyuanxiao.setText("暂无数据");
        } else {
            tv_biyeyuanxiao.setText(friendDetail.getGraduateSchool());
        }

        if (TextUtils.isEmpty(friendDetail.getProfessional())) {//专业
            tv_zhuanye.setText("暂无数据");
        } else {
            tv_zhuanye.setText(friendDetail.getProfessional());
        }
        if (TextUtils.isEmpty(friendDetail.getQQ())) {//qq
            tv_qq.setText("暂无数据");
        } else {
            tv_qq.setText(friendDetail.getQQ());
        }
        if (TextUtils.isEmpty(friendDetail.getWeixin())) {//微信
            tv_weixin.setText("暂无数据");
        } else {
            tv_weixin.setText(friendDetail.getWeixin());
        }

    }

    /**
     * Every position, including 0, reaches a bare break, so selecting any item has no effect.
     */
    private TitlePopup.OnItemOnClickListener onitemClick = new TitlePopup.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            switch (position) {
                case 0:
                    break;
                default:
                    break;
            }
        }
    };

}
