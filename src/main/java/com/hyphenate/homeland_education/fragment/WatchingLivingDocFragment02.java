package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.gensee.callback.IChatCallBack;
import com.gensee.entity.ChatMsg;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GridViewAvatarAdapter;
import com.hyphenate.homeland_education.adapter.OnChatAdapter;
import com.hyphenate.homeland_education.chat.PrivateChatManager;
import com.hyphenate.homeland_education.chat.PrivateChatMessage;
import com.hyphenate.homeland_education.chat.PublicChatManager;
import com.hyphenate.homeland_education.chat.PublicChatMessage;
import com.hyphenate.homeland_education.ui.WatchingLivingActivity;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Description:观看直播教室中的直播聊天界面
 */
@SuppressLint("ValidFragment")
public class WatchingLivingDocFragment02 extends Fragment implements View.OnClickListener,
        GridViewAvatarAdapter.SelectAvatarInterface, IChatCallBack, OnTaskRet {
    private final static int REFRESH_CHAT = 0;//刷新聊天数据
    private final static int CHAT_NOT_ENABLE = 1;//已被禁言
    private ListView mContextListView;//显示聊天记录的控件
    private GridView mGridView;//显示"表情"的控件
    private GridViewAvatarAdapter mGridViewAvatarAdapter;
    private TextView mSendmsgButton;
    private ImageView mExpressionButton;//"表情"按钮的控件
    private ChatEditText mChatEditText;
    private OnChatAdapter mOnChatAdapter;
    private List<UserInfo> mlList;
    private String[] mNameString;//人名列表
    private RtSdk mRtSdk;
    private WatchingLivingActivity mDocActivity;
    @Bind(R.id.iv_choose_person)
    ImageView iv_choose_person;
    /**
     * -1000 means public chat. Any other value is the id of the user picked in the person dialog,
     * and incoming messages only refresh the list when they match this conversation.
     */
    private long mUserID = -1000l;//-1000是公聊,其他的是私聊
    SlidingTabLayout tabLayout_2;

    @OnClick(R.id.iv_choose_person)
    void iv_choose_person() {
        showPersonDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.publish_with_doc_fragment02, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSendmsgButton = (TextView) view.findViewById(R.id.chat_sendmsg);
        mExpressionButton = (ImageView) view.findViewById(R.id.chat_expression);
        mGridView = (GridView) view.findViewById(R.id.chat_grid_view);
        mChatEditText = (ChatEditText) view.findViewById(R.id.chat_edittext);
        mContextListView = (ListView) view.findViewById(R.id.chat_context_listview);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a WatchingLivingActivity, because its tab layout and RtSdk are read in
        // init(). Attaching to any other activity throws ClassCastException here.
        mDocActivity = (WatchingLivingActivity) context;
    }

    /**
     * Both chat stores are cleared first so a recreated view starts with empty histories.
     * onCreateFinish is set last, so refreshUserList() does nothing until mRtSdk and mNameString
     * exist.
     */
    private void init() {
        PublicChatManager.getIns().clearAll();
        PrivateChatManager.getIns().getPrivateChatMapList().clear();
        tabLayout_2 = mDocActivity.tabLayout_2;
        mOnChatAdapter = new OnChatAdapter(getActivity());
        mGridViewAvatarAdapter = new GridViewAvatarAdapter(mGridView.getContext(), WatchingLivingDocFragment02.this);
        mGridView.setAdapter(mGridViewAvatarAdapter);
        mContextListView.setAdapter(mOnChatAdapter);
        mSendmsgButton.setOnClickListener(this);
        mExpressionButton.setOnClickListener(this);
        mRtSdk = mDocActivity.getrtSdk();
        initPerson();
        // The chat callback is registered only after the adapters and the name list are ready,
        // because incoming messages use them.
        mRtSdk.setChatCallback(this);
        onCreateFinish = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_sendmsg) {
            final String chatText = mChatEditText.getChatText();
            final String richText = mChatEditText.getRichText();
            if (0 == chatText.trim().length()) {
                T.show("请输入聊天内容");
                return;
            }
            // The id is generated locally and passed to onChatWithPublic as well, so the local
            // copy carries the same id as the message sent.
            final String msgId = UUID.randomUUID().toString();
            final ChatMsg chatMsg = new ChatMsg();
            chatMsg.setId(msgId);
            chatMsg.setContent(chatText);
            chatMsg.setRichText(richText);
            // The own message is added to the local list only when the SDK reports success and
            // self info is available.
            if (this.mUserID == -1000l)
                mRtSdk.chatWithPublic(chatMsg, new OnTaskRet() {//全体聊天
                    @Override
                    public void onTaskRet(boolean b, int i, String s) {
                        UserInfo myInfo = mRtSdk.getSelfUserInfo();
                        if (myInfo != null && b) {
                            WatchingLivingDocFragment02.this.onChatWithPublic(myInfo.getId(), myInfo.getName(),
                                    myInfo.getRole(), chatText, richText, msgId);
                        }
                    }
                });
            else {
                final long toUserId = mUserID;
                mRtSdk.chatWithPersion(chatMsg, toUserId, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean b, int i, String s) {
                        UserInfo myInfo = mRtSdk.getSelfUserInfo();
                        if (myInfo != null && b) {
                            onChatToPersion(myInfo.getId(), toUserId, chatText, richText);
                        }
                    }
                });
            }
            // The input is cleared and the keyboard closed at once, without waiting for the send
            // result.
            mChatEditText.setText("");
            mGridView.setVisibility(View.GONE);
            T.closeKeybord(mChatEditText, getActivity());
        } else if (v.getId() == R.id.chat_expression) {
            // Toggles the emoji grid. If it is INVISIBLE, it is left unchanged.
            if (mGridView.getVisibility() == View.GONE) {
                mGridView.setVisibility(View.VISIBLE);
            } else if (mGridView.getVisibility() == View.VISIBLE) {
                mGridView.setVisibility(View.GONE);
            }
            if (mGridViewAvatarAdapter == null) {
                mGridViewAvatarAdapter = new GridViewAvatarAdapter(mGridView.getContext(), WatchingLivingDocFragment02.this);
                mGridView.setAdapter(mGridViewAvatarAdapter);
            } else {
                mGridViewAvatarAdapter.notifyDataSetChanged();
            }
            T.closeKeybord(mChatEditText, getActivity());
        }
    }


    @Override
    public void selectAvatar(String avatarName, Drawable drawable) {
        mChatEditText.insertAvatar(avatarName, 0);
    }

    @Override
    public void onChatMessage(ChatMsg chatMsg) {
        if (chatMsg == null)
            return;
        // Only types 0 (public) and 2 (private) are handled. Any other type is dropped silently.
        int chatType = chatMsg.getChatMsgType();//0是公聊 2是私聊
        long sendUserId = chatMsg.getSenderId();//发送人id
        String sendUserName = chatMsg.getSender();//发送人名字
        int sendRole = chatMsg.getSenderRole();//发送人的角色
        String msg = chatMsg.getContent();//聊天信息
        String richText = chatMsg.getRichText();
        String msgId = chatMsg.getId();
        switch (chatType) {
            case 0:
                onChatWithPublic(sendUserId, sendUserName, sendRole, msg, richText, msgId);
                break;
            case 2:
                onChatWithPersion(sendUserId, sendUserName, sendRole, msg, richText, msgId);
                break;
        }
    }

    @Override
    public void onChatCensor(long l, String s) {

    }

    @Override
    public void onChatEnable(boolean b) {
        // Only a ban is reported; re-enabling chat shows nothing. The toast goes through mHandler
        // so it runs on the thread that created the fragment.
        if (!b)
            mHandler.sendEmptyMessage(CHAT_NOT_ENABLE);
    }

    @Override
    public void onChatJoinConfirm(boolean b) {

    }

    /**
     * true means the chat tab is hidden, so unread counts may show on tab 1. false resets the
     * count and removes the badge.
     */
    public void setFragmentHidden(boolean b) {
        if (b) {
            isShowMsg = true;
            T.closeKeybord(mChatEditText, getActivity());
        } else {
            counts = 0;
            tabLayout_2.hideMsg(1);
            isShowMsg = false;
        }
    }

    private boolean onCreateFinish = false;

    private int counts = 0;
    private boolean isShowMsg = true;

    private void showTabLayoutNumber() {
        // The badge is only drawn while the chat tab is hidden.
        if (isShowMsg) {
            tabLayout_2.showMsg(1, counts);
        }
    }


    private void initPerson() {
        mlList = mRtSdk.getAllUsers();//获取在讲堂里面的人
        // Slot 0 holds the "all" entry, so the array is one longer than the user list. For
        // example, 3 users give 4 entries, and dialog index 2 maps to mlList.get(1).
        mNameString = new String[mlList.size() + 1];
        mNameString[0] = getActivity().getResources().getString(R.string.allname);
        for (int i = 0; i < mlList.size(); i++) {
            mNameString[i + 1] = mlList.get(i).getName();
        }
    }

    public void refreshUserList() {
        // Ignored before init() has run or while detached, because the names need the activity's
        // resources.
        if (!onCreateFinish) {
            return;
        }
        if (mNameString == null) {
            return;
        }
        if (getActivity() == null)
            return;
        mlList = mRtSdk.getAllUsers();
        mNameString = new String[mlList.size() + 1];
        mNameString[0] = getActivity().getResources().getString(R.string.allname);
        for (int i = 0; i < mlList.size(); i++) {
            mNameString[i + 1] = mlList.get(i).getName();
        }
    }

    /**
     * Dialog index into mNameString. It is kept so the dialog reopens on the last choice.
     */
    private int currentSelPerson = 0;

    private void showPersonDialog() {
        new MaterialDialog.Builder(getActivity()).items(mNameString)
                .itemsCallbackSingleChoice(currentSelPerson, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        currentSelPerson = which;
                        if (which == 0)
                            mUserID = -1000l;
                        else
                            mUserID = mlList.get(which - 1).getId();
                        // Reloads the adapter so it shows the conversation just selected.
                        mHandler.sendEmptyMessage(REFRESH_CHAT);
                        return true;
                    }
                })

                .positiveText("确认").show();
    }


    /**
     * 用来统一处理Handler中的数据
     **/
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message reloads the adapter for the current mUserID and updates the badge.
            // That is why REFRESH_CHAT needs no case of its own.
            mOnChatAdapter.init(mUserID);
            showTabLayoutNumber();
            switch (msg.what) {
                case REFRESH_CHAT:
                    break;
                case CHAT_NOT_ENABLE:
                    ToastUtil.showWarn("老师禁止你聊天");
                    break;
            }
        }
    };

    @Override
    public void onTaskRet(boolean b, int i, String s) {
        // Any task result triggers a refresh, successful or not.
        mHandler.sendEmptyMessage(REFRESH_CHAT);
    }

    /**
     * 用来处理私聊时的数据显示
     */
    public void onChatWithPersion(long sendUserId, String sendUserName, int sendRole, String msg,
                                  String richText, String msgId) {

        PrivateChatMessage privateChatMessage = new PrivateChatMessage();
        privateChatMessage.setText(msg);
        // The time is the local receive time, not the sender's.
        privateChatMessage.setTime(Calendar.getInstance().getTimeInMillis());
        privateChatMessage.setSendUserId(sendUserId);
        privateChatMessage.setRich(richText);
        privateChatMessage.setSendUserName(sendUserName);
        privateChatMessage.setId(msgId);
        // Stored under the sender's id, so a conversation is keyed by the other party. The view
        // only redraws if that conversation is open.
        PrivateChatManager.getIns().addMsg(sendUserId, privateChatMessage);
        if (this.mUserID == sendUserId)
            mHandler.sendEmptyMessage(REFRESH_CHAT);
    }


    /**
     * 用来处理公聊时的数据
     */
    public void onChatWithPublic(long sendUserId, String sendUserName, int sendRole, String msg,
                                 String richText, String msgId) {

        PublicChatMessage publicChatMessage = new PublicChatMessage();
        publicChatMessage.setText(msg);
        publicChatMessage.setRich(richText);
        publicChatMessage.setSendUserName(sendUserName);
        publicChatMessage.setId(msgId);
        publicChatMessage.setTime(Calendar.getInstance().getTimeInMillis());
        // Public messages are always stored, but the view only redraws while the public
        // conversation is selected.
        PublicChatManager.getIns().addMsg(publicChatMessage);
        if (this.mUserID == -1000l) {
            mHandler.sendEmptyMessage(REFRESH_CHAT);
        }
    }

    public void onChatToPersion(long sendUserId, long receiveUserId, String text, String richText) {

        PrivateChatMessage privateChatMessage = new PrivateChatMessage();
        privateChatMessage.setText(text);
        privateChatMessage.setTime(Calendar.getInstance().getTimeInMillis());
        privateChatMessage.setSendUserId(sendUserId);
        privateChatMessage.setRich(richText);
        privateChatMessage.setReceiveUserId(receiveUserId);
        privateChatMessage.setSendUserName(mRtSdk.getSelfUserInfo().getName());
        // Stored under the receiver's id so outgoing messages join the same conversation as that
        // user's replies, which are keyed by sender id.
        PrivateChatManager.getIns().addMsg(receiveUserId, privateChatMessage);
        mHandler.sendEmptyMessage(REFRESH_CHAT);
    }

}
