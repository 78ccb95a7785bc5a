/*
 * Extends the library chat fragment and acts as its own helper, adding extra input-menu items,
 * custom message rows and click handling for card and shared-resource messages. setUpView prepares
 * the screen. For chat type 1 it fetches the other user's name for the title and checks the robot
 * map. For type 2 it loads group members into the friend cache and watches the input for a typed
 * '@'. Menu taps, bubble long-presses and detail screens start activities for a result, and
 * onActivityResult routes their answers by request code, including copying, deleting, forwarding
 * and recalling messages. Taps on resource bubbles dispatch on the message's share type to other
 * screens or to chained server calls, where buildResource can hand off to saveOrderGoodsAndPayMin
 * while loadingDialog is still shown.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseDingMsgSendActivity;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.GroupDetailUser;
import com.hyphenate.homeland_education.bean.GroupInfoBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.domain.EmojiconExampleGroupData;
import com.hyphenate.homeland_education.domain.RobotUser;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.dasai.BaoMingActivity;
import com.hyphenate.homeland_education.ui.dasai.MyDaSaiActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.ChoosePayWayResourceActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.XueTangUtil;
import com.hyphenate.homeland_education.widget.EaseChatBusinessCardPresenter;
import com.hyphenate.homeland_education.widget.EaseChatRecallPresenter;
import com.hyphenate.homeland_education.widget.EaseChatSendResourcePresenter;
import com.hyphenate.homeland_education.widget.EaseChatVoiceCallPresenter;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    //define the item type
    private static final int ITEM_VIDEO = 11;
    /**
     * These menu ids overlap numerically with the request codes below, which does no harm: ids are
     * only compared in onExtendMenuItemClick and request codes only in onActivityResult.
     */
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_BUSINESS_CARD = 15;

    /**
     * Request codes for activities started for a result. REQUEST_CODE_CONTEXT_MENU is paired with
     * custom result codes 1 to 4 rather than RESULT_OK.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;

    /**
     * Row types returned by CustomChatRowProvider. Each is nonzero because 0 is returned for
     * messages the provider does not handle. Sent and received messages of one kind get distinct
     * values, while a recall placeholder uses a single value for both directions.
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    private static final int MESSAGE_TYPE_SENT_RICH_Business_Card = 5;
    private static final int MESSAGE_TYPE_RECV_RICH_Business_Card = 6;
    private static final int MESSAGE_TYPE_SENT_SENDRESOURCE = 7;
    private static final int MESSAGE_TYPE_RECV_SENDRESOURCE = 8;
    private static final int MESSAGE_TYPE_RECALL = 9;

    /**
     * Set in setUpView when the type 1 conversation id appears in the robot map.
     * onSetMessageAttributes then tags each outgoing message with it.
     */
    private boolean isRobot;
    /**
     * Created in setUpView, so every request helper that shows or dismisses it must run after
     * setup.
     */
    LoadingDialog loadingDialog;


    /**
     * Passes a fourth flag to the base onCreateView that is true only when message roaming is
     * enabled in the model and chatType is not 3.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // chat type 3 is a chat room
        return super.onCreateView(inflater, container, savedInstanceState, DemoHelper.getInstance().getModel().isMsgRoaming() && (chatType != 3));
    }

    @Override
    protected void setUpView() {
        // The helper is registered before super.setUpView() runs, so it is already in place during
        // the base setup.
        setChatFragmentHelper(this);
        // For chat type 1, toChatUsername is used as a user id. Its profile request fills the
        // title asynchronously, and the robot map decides isRobot.
        if (chatType == 1) {
            //设置title
            i_getUserListByIds(toChatUsername);
            Map<String, RobotUser> robotMap = DemoHelper.getInstance().getRobotList();
            if(robotMap != null && robotMap.containsKey(toChatUsername)){
                isRobot = true;
            }
        }
        super.setUpView();
        // The dialog is built after super.setUpView(). The network helpers below all share this
        // one instance.
        loadingDialog = new LoadingDialog(getActivity());
        // set click listener
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {  //点击左击 去往主页面
            @Override
            public void onClick(View v) {
                // When this chat is the only activity in its task, the main screen is started
                // first so there is a screen to return to after onBackPressed().
                if(EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivityLv1.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });
        ((EaseEmojiconMenu)inputMenu.getEmojiconMenu()).addEmojiconGroup(EmojiconExampleGroupData.getData());
        // Group chats load member names into the friend cache and watch the input for a typed '@'.
        if(chatType == 2){
            i_selectGruopsUser();
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count == 1 means exactly one character was just inserted at start. Typing
                    // '@' opens the member picker, while pasting "@abc" (count 4) or deleting
                    // (count 0) does not.
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        startActivityForResult(new Intent(getActivity(), PickAtUserActivity.class).
                                putExtra("groupId", toChatUsername), REQUEST_CODE_SELECT_AT_USER);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        titleBar.setLeftImageResource(R.drawable.iv_back_inside);
    }

    @Override
    protected void registerExtendMenuItem() {
        //use the menu in base class
        super.registerExtendMenuItem();
        //extend menu items
        inputMenu.registerExtendMenuItem(R.string.attach_video, R.drawable.ease_chat_04, ITEM_VIDEO, extendMenuItemClickListener);
        // Video and file items are added for every chat type, and their ids come back through
        // onExtendMenuItemClick.
        inputMenu.registerExtendMenuItem(R.string.attach_file, R.drawable.ease_chat_05, ITEM_FILE, extendMenuItemClickListener);
        // Voice and video call items are offered only for chat type 1.
        if (chatType == 1) {
            inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.ease_chat_06, ITEM_VOICE_CALL, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem(R.string.attach_video_call, R.drawable.ease_chat_07, ITEM_VIDEO_CALL, extendMenuItemClickListener);
            // The card item appears only when the stored create-info value is something other than
            // "0".
            if (!(ShapUser.getString(ShapUser.KEY_USERINFO_create_info).equals("0"))){
                //有创建身份 显示推送名片
                inputMenu.registerExtendMenuItem("推送名片", R.drawable.ease_chat_08, ITEM_BUSINESS_CARD, extendMenuItemClickListener);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Context-menu answers use custom result codes 1 to 4. They are therefore handled before,
        // and independently of, the RESULT_OK switch below.
        if(requestCode == REQUEST_CODE_CONTEXT_MENU){
            switch (resultCode) {
            case 1: // 复制消息
                // Copy assumes the message has a text body, since the body is cast to
                // EMTextMessageBody.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                break;
            case 2: // 删除消息
                // Deleting removes the message from the local conversation and redraws the list.
                conversation.removeMessage(contextMenuMessage.getMsgId());
                messageList.refresh();
                //清除当前消息的数据
                EaseDingMessageHelper.get().delete(contextMenuMessage);
                break;

            case 3: // 转发消息
                // Only the message id is passed to the forward screen.
                Intent intent = new Intent(getActivity(), ForwardMessageActivity.class);
                intent.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                startActivity(intent);

                break;

            case 4:  // 撤回消息
                // The recall and the save run off the main thread. Only the error toast is posted
                // back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 发送一条empty message 用来本地显示对方已经撤回了一条消息
                            EMMessage message = EMMessage.createTxtSendMessage(" ", contextMenuMessage.getTo());
                            // This local placeholder, addressed to the same recipient, carries the
                            // recall text and the message_recall flag, which CustomChatRowProvider
                            // maps to MESSAGE_TYPE_RECALL.
                            message.addBody(new EMTextMessageBody(getResources().getString(R.string.msg_recall_by_self)));
                            // Copying the original's time into both msgTime and localTime puts the
                            // placeholder in the original's place in the list. It is marked
                            // SUCCESS because it is only saved, never sent.
                            message.setMsgTime(contextMenuMessage.getMsgTime());
                            message.setLocalTime(contextMenuMessage.getMsgTime());
                            message.setAttribute("message_recall", true);
                            message.setStatus(EMMessage.Status.SUCCESS);
                            // The recall is requested first. If it throws, saveMessage is skipped
                            // and no placeholder is stored.
                            EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                            EMClient.getInstance().chatManager().saveMessage(message);
                            messageList.refresh();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();
                //撤回时候数据也应该清除
                EaseDingMessageHelper.get().delete(contextMenuMessage);
                break;

            default:
                break;
            }
        }

        // Picker results are handled only with RESULT_OK, so a cancelled picker sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
                if (data != null) {
                    // A missing duration defaults to 0.
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // Each send writes its thumbnail to its own file in the SDK image directory,
                    // told apart by the millisecond timestamp suffix.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                        // The stream is closed in finally even if compress throws. Any exception,
                        // including a null bitmap failing on compress, skips sendVideoMessage, so
                        // no video is sent without a thumbnail.
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        } finally {
                            fos.close();
                        }
                        sendVideoMessage(videoPath, file.getAbsolutePath(), duration);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                if(data != null){
                    // The chosen document arrives as a content Uri from the chooser opened in
                    // selectFileFromLocal. A missing Uri or Intent is only logged.
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendFileByUri(uri);
                    }else{
                        T.log("uri==null");
                    }
                }else{
                    T.log("data==null");
                }
                break;

            case REQUEST_CODE_SELECT_AT_USER:
                if(data != null){
                    // The picked member's username is inserted into the input as an @ mention.
                    String username = data.getStringExtra("username");
                    inputAtUsername(username, false);
                }
                break;
            default:
                break;
            }
        }
        // Both the group and the chat-room detail screens use this request code, so result code 8
        // from either opens the ding-message sender for this conversation.
        if (requestCode == REQUEST_CODE_GROUP_DETAIL) {
            //调转到群详情，同时处理点击了一个鸭子消息
            //进行一个页面的调转，跳转到鸭子消息发布页面
            if(resultCode == 8){
                //跳转到鸭子发送页面
                EMLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
                Intent ding = new Intent(getActivity(), EaseDingMsgSendActivity.class);
                ding.putExtra("userId", this.toChatUsername);
                startActivityForResult(ding, 4);
            }
        }
    }

    @Override

    public void onSetMessageAttributes(EMMessage message) {
        // Only robot chats get the em_robot_message attribute; other messages are left unchanged.
        if(isRobot){
            //设置消息扩展属性
            message.setAttribute("em_robot_message", isRobot);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        //设置自定义chatrow提供者
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        // Chat type 1 has no details screen here. Groups and chat rooms open theirs for a result
        // so onActivityResult can react to result code 8.
        if (chatType == 2) {
            startActivityForResult(new Intent(getActivity(), GroupDetailActivity.class).putExtra("groupId", toChatUsername), REQUEST_CODE_GROUP_DETAIL);
        }else if(chatType == 3){
            startActivityForResult(new Intent(getActivity(),ChatRoomDetailsActivity.class).putExtra("roomId", toChatUsername), REQUEST_CODE_GROUP_DETAIL);
        }
    }

    @Override
    public void onAvatarClick(String username) {
        // The tapped username is not used. The profile shown is that of toChatUsername, and only
        // when that id is at most 10 characters long.
        if(toChatUsername.length() <=10) {
            //点击头像进入好友详情
            Intent intent3 = new Intent(getActivity(), DetailProfileActivity.class);
            intent3.putExtra("friendId", toChatUsername);
            startActivity(intent3);
        }

    }

    @Override
    public void emptyHistory() {
        T.log("点击右上角图标:+toChatUsername"+toChatUsername);
        // Ids of 10 characters or fewer open the profile, as do longer ids containing "alpha_".
        // For example, the 16-character "alpha_0123456789" qualifies, while a 20-character id
        // without that text does nothing.
        if(toChatUsername.length() <=10) {
            gotoProfile();
        }else{
            if (toChatUsername.contains("alpha_")){
                gotoProfile();
            }
        }
    }

    private void gotoProfile() {
        Intent intent = new Intent(getActivity(), DetailProfileActivity.class);
        intent.putExtra("friendId",toChatUsername);
        startActivity(intent);
    }


    /**
     * Long-pressing an avatar inserts that user's @ mention into the input.
     */
    @Override
    public void onAvatarLongClick(String username) {
        //长按头像，可以获取对方id
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，demo这里不做覆盖，如需覆盖，return true
            if (message.getBooleanAttribute("message_business_card_type",false)) {
                // A business-card bubble sends a friend request for the user id stored on the
                // card.
                try {
                    String resourceId = message.getStringAttribute("message_user_id_card");
                    im_addfriend(resourceId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            } else if(message.getBooleanAttribute("message_send_resource_type_qufen",false)){
                // If any of these attribute reads throws HyphenateException, the whole resource
                // branch is abandoned and only the final return runs.
                try {
                    String resourceId = message.getStringAttribute("message_send_resource_id");
                    String resourceType = message.getStringAttribute("message_send_resource_type");
                    String createUserId = message.getStringAttribute("message_send_create_userid");
                    String amount = message.getStringAttribute("message_send_resource_amount");
                    String freeKey = message.getStringAttribute("message_send_resource_freekey");
                    String shareType = message.getStringAttribute("message_send_share_type");
                    String xuetangUrl = message.getStringAttribute("message_send_xuetang_url");
                    T.log(" resourceId:"+resourceId+" resourceType:"+resourceType+" createUserId:"+createUserId+" amount:"+amount+" freeKey:"+freeKey);
                    // shareType is checked first. An empty value or the literal string "null"
                    // stops here with a toast.
                    if(TextUtils.isEmpty(shareType)||shareType.equals("null")){
                            T.show("未获取到shareType");
                    }else{
                        // 10 学堂立即加入
                        if (shareType.equals("10")){
                            //跳转学堂详情
                            String xtdetailurl = Gloable.indirect+"?userId="+xuetangUrl+"&shareType="+10;
                            // Type 10 builds the school URL from the xuetang attribute and share
                            // type 10, then opens it in the H5 view.
                            XueTangUtil.gotoXueTangH5(getActivity(), xtdetailurl);
                        }else if (shareType.equals("12")){
                            // Type 12 uses the xuetang attribute as a user id for a friend
                            // request. Type 11 uses it as selfUserId to fill in the promotion
                            // relation. Type 13 ignores it and asks the server whether the current
                            // user has signed up.
                            im_addfriend(xuetangUrl);
                        }else if (shareType.equals("11")){
                            //补填推广关系
                            m_supplementRelaction(xuetangUrl);
                        }else if (shareType.equals("13")){
                            //客户端判断 是否报名
                            m_getPlayerCount();
                        }else {
                            //8 视频直播课  9 视频课程 这里只加入学堂费的直播视频课和视频课 课间直播课走立即加入逻辑
                            if (shareType.equals("8")||shareType.equals("9")){
                                // Only share types 8 and 9 reach here. For resource types 0 and 1
                                // the id must hold a decimal int, because it is parsed with
                                // Integer.parseInt; any other resource type besides 8 does
                                // nothing.
                                if (resourceType.equals("0")) {
                                    //文库质疑
                                    Intent intent = new Intent(getActivity(), DocumentDetailActivity.class); //学堂
                                    intent.putExtra("resourceId", Integer.parseInt(resourceId));
                                    startActivity(intent);
                                } else if (resourceType.equals("1")) {
                                    //视频质疑
                                    Intent intent = new Intent(getActivity(), VideoDetailActivity.class); //学堂
                                    intent.putExtra("resourceId", Integer.parseInt(resourceId));
                                    startActivity(intent);
                                } else if (resourceType.equals("8")) {
                                    // For resource type 8 the creator goes straight to the course
                                    // page, and other users need UserManager.userType "3". For
                                    // example, with freeKey "abc" the order is saved at once with
                                    // payType "1". With freeKey "" or "null", buildResource asks
                                    // the server first with payType "2".
                                    if (ShapUser.getString("key_user_hx_id").equals(createUserId)) {
                                        //质疑创建者是资源创建者 跳转到资源详情页
                                        Intent intent = new Intent(getActivity(), CourseDetailActivityLv1.class); //学堂
                                        intent.putExtra("resourceId", AlphaUtil.getLongResourceId(resourceId));
                                        startActivity(intent);
                                    } else if (UserManager.userType.equals("3")){
                                        //非创建者 &&  家长身份  走收费/免费逻辑
                                        if (!TextUtils.isEmpty(freeKey)&&!freeKey.equals("null")){
                                            saveOrderGoodsAndPayMin(resourceId, freeKey, "1");
                                        }else {
                                            buildResource(resourceId, "", "2", "false", "");
                                        }
                                    }else{
                                        T.show("只有家长身份才能查看直播课");
                                    }
                                }
                            }
                        }
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        // Every path returns false, so the click is never reported as consumed.
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    /**
     * The context menu's choice comes back to onActivityResult as result code 1 to 4 under
     * REQUEST_CODE_CONTEXT_MENU. The ischatroom extra tells it whether this conversation is a chat
     * room.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
        startActivityForResult((new Intent(getActivity(), ContextMenuActivity.class)).putExtra("message", message)
                .putExtra("ischatroom", chatType == 3), REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
        case ITEM_VIDEO:
            // Video selection goes through ImageGridActivity. Its result must carry the path and
            // dur extras that onActivityResult reads.
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
            break;
        case ITEM_FILE: //文件
            selectFileFromLocal();
            break;
        case ITEM_VOICE_CALL:
            startVoiceCall();
            break;
        case ITEM_VIDEO_CALL:
            startVideoCall();
            break;
        case ITEM_BUSINESS_CARD:
            // The card picker receives the current conversation id as userId and is started
            // without expecting a result.
            Intent intent1 = new Intent(getActivity(), XuanZeMingShiActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("userId",toChatUsername);
            intent1.putExtras(mBundle);
            startActivity(intent1);
            break;

        }
        // All items, known ids or not, return false.
        return false;
    }

    /**
     * select file
     */
    protected void selectFileFromLocal() {
        // The chooser's answer comes back under REQUEST_CODE_SELECT_FILE. CATEGORY_OPENABLE limits
        // the list to documents that can be opened as streams.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);//搜索所有手机文件
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent,"选择文件"), REQUEST_CODE_SELECT_FILE);
    }

    /**
     * make a voice call
     */
    protected void startVoiceCall() {
        // A call starts only while the client is connected; otherwise a toast shows and the extend
        // menu stays open.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            // isComingCall false opens the call screen as the caller for toChatUsername.
            startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * make a video call
     */
    protected void startVideoCall() {
        // Same connection check and extras as startVoiceCall, but it opens the video call screen.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Registers the current user against resourceId and decides whether payment is needed. Code
     * "201" is tested before isSuccess(), so it always leads to the pay-way screen with the price
     * and creator id parsed from data. Any other success chains to saveOrderGoodsAndPayMin with
     * the same freeKey and payType.
     */
    private void buildResource(final String resourceId, final String freeKey, final String payType, final String isShare,final String eResourceId) {
        final String[][] params = {{"resourceId", resourceId}, {"userId", ShapUser.getString("key_user_hx_id")},{"isShare",isShare},
                {"eResourceId", eResourceId}};
        // The dialog stays visible across the chained saveOrderGoodsAndPayMin call, whose
        // callbacks dismiss it.
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.buildResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                if (response.getCode().equals("201")) {
                    try {
                        JSONObject object = new JSONObject(response.getData());
                        // A missing price or createUser field throws JSONException, which is
                        // handled below by showing the raw data.
                        double price = object.getDouble("price");
                        int createUser = object.getInt("createUser");
                        Intent intent = new Intent(getActivity(), ChoosePayWayResourceActivity.class);
                        intent.putExtra("courseMoney", price);
                        intent.putExtra("resourceId", resourceId);
                        intent.putExtra("teacherId", createUser);
                        intent.putExtra("eResourceId", eResourceId);
                        startActivity(intent);
                        loadingDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        T.show("服务器数据异常:" + response.getData());
                    }
                } else if (response.isSuccess()) {
                    //全额购买
                    saveOrderGoodsAndPayMin(resourceId, freeKey, payType);
                } else {
                    T.show(response.getMsg());
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("报名失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Saves the order for resourceId and opens the course page on success. It never shows
     * loadingDialog itself; when reached through buildResource, it dismisses the dialog shown
     * there.
     */
    private void saveOrderGoodsAndPayMin(final String resourceId, String freeKeyFx, String payType) {
        final String[][] params = {{"resourceId", resourceId},{"payType",payType},{"freeKey",freeKeyFx}};
        BaseClient.get(getActivity(), Gloable.saveOrderGoodsAndPayResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    T.show("报名成功");
                    Intent intent = new Intent(getActivity(), CourseDetailActivityLv1.class);
                    // Here the course page receives its id through AlphaUtil.getTheResourceId with
                    // an empty second argument, whereas the bubble path for creators uses
                    // getLongResourceId.
                    intent.putExtra("resourceId", AlphaUtil.getTheResourceId(resourceId, ""));
                    startActivity(intent);
                    // PayEvent("success") is posted to EventBus subscribers after the course page
                    // is started.
                    EventBus.getDefault().post(new PayEvent("success"));
                } else {
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("报名失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
    /**
     * The id sent to the server is AlphaUtil.cancelFilterUserId(userId), and every cache entry is
     * stored under AlphaUtil.getFilterUserId(userId). A failed request is ignored.
     */
    private void i_getUserListByIds(String userId) {
        String[][] params = {
                {"ids", AlphaUtil.cancelFilterUserId(userId)},
        };
        BaseClient.get(getActivity(), Gloable.i_getUserListByIds, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    List<User> userList = J.getListEntity(response.getData(), User.class);
                    // Users with an empty userId are skipped. Every kept user is cached under the
                    // same key derived from the userId argument, so if several come back the last
                    // one wins, for the title as well.
                    if(userList.size()>0) {
                        for (int i = 0; i < userList.size(); i++) {
                            User user = userList.get(i);
                            if(!TextUtils.isEmpty(user.getUserId())) {
                                FriendBean friendBean = new FriendBean();
                                friendBean.setFriendId(AlphaUtil.getFilterUserId(userId));
                                friendBean.setFriendName(user.getFullName());
                                friendBean.setFriendHeadImg(user.getHeadImg());
                                DemoHelper.getInstance().addFriend2Map(friendBean);
                                // When im_addfriend calls this with another user's id, the title
                                // is left unchanged.
                                if (userId.equals(toChatUsername)) {
                                    titleBar.setTitle(user.getFullName());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    //群公告组成员
    GroupInfoBean.DataBean dataBean; //群公告
    /**
     * Both fields are filled by i_selectGruopsUser and stay null until that response arrives.
     */
    List<GroupDetailUser> groupDetailUsers;//群组成员
    /**
     * Caches every member's name and avatar so group rows can show them, and redraws the rows. The
     * response map fills dataBean, and the data list fills groupDetailUsers.
     */
    private void i_selectGruopsUser() {
        String[][] params = {
                {"groups.groupsId", toChatUsername},
        };
        BaseClient.get(getActivity(), Gloable.i_selectGruopsUser, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    dataBean = J.getEntity(response.getMap(), GroupInfoBean.DataBean.class);
                    groupDetailUsers = J.getListEntity(response.getData(), GroupDetailUser.class);
                    // An empty member list caches nothing and skips the redraw.
                    if(groupDetailUsers.size()>0) {
                        for (int i = 0; i < groupDetailUsers.size(); i++) {
                            GroupDetailUser groupDetailUser = groupDetailUsers.get(i);
                            FriendBean friendBean = new FriendBean();
                            // The numeric member id is turned into a string before being filtered
                            // into the cache key, matching the key form used by
                            // i_getUserListByIds.
                            friendBean.setFriendId(AlphaUtil.getFilterUserId(groupDetailUser.getUserId()+""));
                            friendBean.setFriendName(groupDetailUser.getFullName());
                            friendBean.setFriendHeadImg(groupDetailUser.getHeadImg());
                            DemoHelper.getInstance().addFriend2Map(friendBean);
                        }
                        // rows drawn before the names came are drawn again with them
                        messageList.refresh();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     *自定义消息 Provider
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            return 15;
        }

        /**
         * Flags are tested in a fixed order and the first true one wins: voice call, video call,
         * recall, business card, then shared resource. For example, a text message with both
         * message_recall and message_business_card_type gets MESSAGE_TYPE_RECALL (9). Non-text
         * messages, and text messages with none of these flags, get 0.
         */
        @Override
        public int getCustomChatRowType(EMMessage message) {
            if(message.getType() == EMMessage.Type.TXT){
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                }
                if(message.getBooleanAttribute("is_video_call", false)){
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                }
                if(message.getBooleanAttribute("message_recall", false)){
                    return MESSAGE_TYPE_RECALL;
                }
                if(message.getBooleanAttribute("message_business_card_type",false)){
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_RICH_Business_Card : MESSAGE_TYPE_SENT_RICH_Business_Card;
                }
                if(message.getBooleanAttribute("message_send_resource_type_qufen",false)){
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_SENDRESOURCE : MESSAGE_TYPE_SENT_SENDRESOURCE;
                }
            }
            return 0;
        }

        /**
         * Checks the same flags in the same order as getCustomChatRowType, so each custom type
         * gets a matching presenter. Voice and video calls share EaseChatVoiceCallPresenter, and
         * null is returned exactly when the type was 0.
         */
        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if(message.getType() == EMMessage.Type.TXT){
                // 语音通话类型
                if (message.getBooleanAttribute("is_voice_call", false) || message.getBooleanAttribute("is_video_call", false)){
                    return new EaseChatVoiceCallPresenter();
                }
                //撤回消息
                if (message.getBooleanAttribute("message_recall", false)){
                    return new EaseChatRecallPresenter();
                }

                if (message.getBooleanAttribute("message_business_card_type",false)){
                    return new EaseChatBusinessCardPresenter();
                }

                if (message.getBooleanAttribute("message_send_resource_type_qufen",false)){
                    return   new EaseChatSendResourcePresenter();
                }

            }
            return null;
        }

    }

    private void goBrowerDownLoad(String url) {
        // The URL is handed to whatever activity handles ACTION_VIEW for it.
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    //添加好友
    private void im_addfriend(String userId) {
        // Shared by business-card taps and share type 12. The dialog is dismissed before the
        // result is checked, and a success shows a toast.
        String[][] params = {
                {"userId", userId},
        };
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.im_addfriend, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    String stringChatContent = getResources().getString(R.string.send_successful);
                    Toast.makeText(getActivity(), stringChatContent, Toast.LENGTH_LONG).show();
                    // After a successful add, the user's profile is fetched again, which also
                    // refreshes that user's cached friend entry.
                    i_getUserListByIds(userId);
                } else {
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("添加好友失败");
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    //补填推广关系
    private void m_supplementRelaction(String selfUserId) {
        // selfUserId comes from the message's xuetang attribute. Both outcomes dismiss the dialog
        // and show a toast.
        String[][] params = {{"selfUserId", selfUserId}};
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.m_supplementRelaction, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    T.show("补填推广关系成功");
                } else {
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("补填推广关系失败");
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Sends no parameters and reads the answer for the current session. An isApplay of 0 opens
     * BaoMingActivity, and any other value, such as 1, opens MyDaSaiActivity.
     */
    private void m_getPlayerCount() {
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.m_getPlayerCount,(String[][])null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {
                    try {
                        JSONObject jsonObject= new JSONObject(response.getData());
                       int isApplay =  jsonObject.getInt("isApplay");
                        if (isApplay ==0){
                            Intent intent = new Intent(getActivity(), BaoMingActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), MyDaSaiActivity.class);
                            startActivity(intent);
                        }

                    } catch (JSONException e) {
                        // A missing isApplay field is only logged. The dialog is already
                        // dismissed, so the tap ends with no visible result.
                        e.printStackTrace();
                    }
                } else {
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A network failure only closes the dialog, without showing a message.
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
