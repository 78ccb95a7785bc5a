/*
 * Runs the live-room chat tab. Typed text goes through the RtSdk either to everyone or to one
 * chosen user, and chat callbacks from the SDK come back in. Each message is stored in the shared
 * PublicChatManager or PrivateChatManager singleton. mUserID holds the current target, with -1000
 * meaning the public room, and it decides where a send goes and which stored message triggers a
 * redraw. A redraw is a message to mHandler, which re-inits OnChatAdapter for that target and
 * updates the tab badge on the handler's thread. The SDK comes from PublishWithDocActivity, so
 * onAttach must precede init, and init must finish before refreshUserList does anything.
 */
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
import com.hyphenate.homeland_education.ui.PublishWithDocActivity;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * @说明 直播间聊天界面
 */
@SuppressLint("ValidFragment")
public class PublishWithDocFragment02 extends Fragment implements View.OnClickListener, GridViewAvatarAdapter.SelectAvatarInterface, IChatCallBack, OnTaskRet {

    private TextView mSendmsgButton;
    private ListView mContextListView;
    private OnChatAdapter mOnChatAdapter;
    /**
     * -1000 is the sentinel for the public room; any other value is the id of the private-chat
     * partner picked in the person dialog.
     */
    private long mUserID = -1000;
    private ImageView mExpressionButton;
    private GridView mGridView;
    private GridViewAvatarAdapter mGridViewAvatarAdapter;
    private ChatEditText mChatEditText;//输入聊天信息
    /**
     * Index 0 is the localized "all" entry and index i+1 is the name of mlList.get(i), so a dialog
     * position maps to a user by subtracting one.
     */
    private String[] mNameString;
    private List<UserInfo> mlList;
    /**
     * Built with the no-arg constructor, so it runs on the thread that created the fragment; SDK
     * callbacks post here instead of touching views. Every message re-reads the conversation for
     * the current mUserID and updates the badge, and what 1 also warns that the teacher disabled
     * chat.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            mOnChatAdapter.init(mUserID);
            showTabLayoutNumber();
            switch (msg.what) {
                case 1:
                    ToastUtil.showWarn("老师禁止你聊天");
                    break;
            }
        }
    };
    private RtSdk mRtSdk;
    /**
     * Set last in init; refreshUserList does nothing until then, because mRtSdk and mNameString
     * only exist after init.
     */
    private boolean onCreateFinish = false;
    @Bind(R.id.iv_choose_person)
    ImageView iv_choose_person;
    private PublishWithDocActivity mDocActivity;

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
        // The cast requires the host to be PublishWithDocActivity. init reads the SDK from it,
        // which works because onAttach runs before onViewCreated.
        mDocActivity = (PublishWithDocActivity) context;
    }

    private void init() {
        // Both stores are singletons, so they are cleared before the new adapter reads them, and
        // messages from an earlier room do not appear.
        PublicChatManager.getIns().clearAll();
        PrivateChatManager.getIns().getPrivateChatMapList().clear();
        mOnChatAdapter = new OnChatAdapter(getActivity());
        mGridViewAvatarAdapter = new GridViewAvatarAdapter(mGridView.getContext(), this);
        mGridView.setAdapter(mGridViewAvatarAdapter);
        mContextListView.setAdapter(mOnChatAdapter);

        mSendmsgButton.setOnClickListener(this);
        mExpressionButton.setOnClickListener(this);
        mRtSdk = mDocActivity.getrtSdk();
        // Recreated by the system, the fragment finds the tab strip in the activity.
        if (tabLayout_2 == null) {
            tabLayout_2 = (SlidingTabLayout) getActivity().findViewById(R.id.tl_2);
        }
        // initPerson reads users from mRtSdk, so it must come after the line that fetches the SDK.
        initPerson();
        // Registered only after the adapter and SDK are in place, so the first incoming message
        // can be stored and drawn at once.
        mRtSdk.setChatCallback(this);
        onCreateFinish = true;
    }

    @Override
    public void onClick(View objView) {
        if (objView.getId() == R.id.chat_sendmsg) {  //点击了发送按钮后，发送消息，并清空输入框
            //获取聊天的话和富文本的话
            final String chatText = mChatEditText.getChatText();
            final String richText = mChatEditText.getRichText();
            // One fresh UUID per send; the same id goes to the SDK message and to the locally
            // stored public copy.
            final String msgId = UUID.randomUUID().toString();

            // Only the trimmed chat text is checked, so input of spaces alone gets a prompt and
            // nothing is sent.
            if (chatText.trim().length() == 0) {
                T.show("请输入聊天内容");
                return;     //输入的内容为空时
            }
            ChatMsg msg = new ChatMsg();
            msg.setId(msgId);
            msg.setContent(chatText);
            msg.setRichText(richText);
            if (mUserID == -1000) {
                //发送给所有
                mRtSdk.chatWithPublic(msg, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean b, int i, String s) {
                        UserInfo sfUserInfo = mRtSdk.getSelfUserInfo();
                        // The sender's own public message is stored only after the SDK reports
                        // success and self info is available. It uses the self user's id, name and
                        // role plus the text captured before the box was cleared.
                        if (sfUserInfo != null && b) {
                            onChatWithPublic(sfUserInfo.getId(), sfUserInfo.getName(), sfUserInfo.getRole(),
                                    chatText, richText, msgId);
                        }

                    }
                });
            } else {
                // Copied before the async send, so a later pick in the person dialog cannot change
                // which conversation the sent message is filed under.
                final long toUserId = mUserID;
                mRtSdk.chatWithPersion(msg, toUserId, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean b, int i, String s) {
                        UserInfo sfUserInfo = mRtSdk.getSelfUserInfo();
                        if (sfUserInfo != null && b) {
                            onChatToPersion(sfUserInfo.getId(), toUserId, chatText, richText);
                        }
                    }
                });
            }
            // The box is cleared right after the send is queued, not in its callback; the
            // callbacks use the final copies chatText and richText.
            mChatEditText.setText("");     //清空聊天输入框
            mGridView.setVisibility(View.GONE);//关闭表情界面
            T.closeKeybord(mChatEditText, getActivity());        //关闭键盘
        } else if (objView.getId() == R.id.chat_expression) {        //表情状态（包括显示和关闭）
            T.closeKeybord(mChatEditText, getActivity());        //关闭键盘
            // Toggles the emoji grid. The keyboard is closed first so that the keyboard and the
            // grid are not both open.
            if (mGridView.getVisibility() == View.GONE) {
                mGridView.setVisibility(View.VISIBLE);
            } else if (mGridView.getVisibility() == View.VISIBLE) {
                mGridView.setVisibility(View.GONE);
            }
            // The adapter is rebuilt if missing; otherwise the existing one is redrawn.
            if (mGridViewAvatarAdapter == null) {
                mGridViewAvatarAdapter = new GridViewAvatarAdapter(mGridView.getContext(), this);
                mGridView.setAdapter(mGridViewAvatarAdapter);
            } else {
                mGridViewAvatarAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void selectAvatar(String avatar, Drawable source) {
        // Inserts the picked emoji's code into the edit text with 0 as the second argument; the
        // Drawable is not used.
        mChatEditText.insertAvatar(avatar, 0);
    }

    @Override
    public void onChatMessage(ChatMsg objData) {//接收聊天消息的回调
        if (objData == null) {
            return;
        }
        // Type 0 is stored as public and 2 as private; any other type is dropped.
        int chatType = objData.getChatMsgType();
        //0 公聊，2 私聊
        switch (chatType) {
            case 0:
                onChatWithPublic(objData.getSenderId(), objData.getSender(), objData.getSenderRole(), objData.getContent(),
                        objData.getRichText(), objData.getId());
                break;
            case 2:
                onChatWithPersion(objData.getSenderId(), objData.getSender(), objData.getSenderRole(), objData.getContent(),
                        objData.getRichText(), objData.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onChatCensor(long userId, String richText) {

    }

    boolean isShowMsg = true;
    private int counts = 0;


    /**
     * Hiding the tab turns badge display back on and closes the keyboard. Showing it resets counts
     * and hides the badge on tab index 1.
     */
    public void setFragmentHidden(boolean isHide) {
        if (isHide) {
            isShowMsg = true;
            T.closeKeybord(mChatEditText, getActivity());        //关闭键盘
        } else {
            counts = 0;
            if (tabLayout_2 != null) tabLayout_2.hideMsg(1);
            isShowMsg = false;
        }
    }

    /**
     * Shows counts on tab index 1, but only while badges are enabled and a tab strip is known.
     */
    private void showTabLayoutNumber() {
        if (isShowMsg && tabLayout_2 != null) {
            tabLayout_2.showMsg(1, counts);
        }
    }

    @Override
    public void onChatEnable(boolean b) {
        if (!b) {
            // Only disabling is acted on. Posting what 1 makes the handler show the warning on its
            // own thread.
            mHandler.sendEmptyMessage(1);

        }
    }

    @Override
    public void onChatJoinConfirm(boolean b) {

    }

    /**
     * The dialog index chosen last, so reopening the dialog preselects the same entry.
     */
    private int currentSelPerson = 0;
    SlidingTabLayout tabLayout_2;

    /**
     * Used when the system recreates the fragment; tabLayout_2 is then looked up in init.
     */
    public PublishWithDocFragment02() {
    }

    /**
     * tabLayout_2 is set by this constructor, or by init from the activity after recreation, and
     * both badge methods use it.
     */
    public PublishWithDocFragment02(SlidingTabLayout tabLayout_2) {
        this.tabLayout_2 = tabLayout_2;
    }

    private void initPerson() {
        // Names come from the SDK's current user list; for example, users [A, B] give ["all", A,
        // B].
        mlList = mRtSdk.getAllUsers();
        mNameString = new String[mlList.size() + 1];
        mNameString[0] = getActivity().getResources().getString(R.string.allname);
        for (int i = 0; i < mlList.size(); i++) {
            mNameString[i + 1] = mlList.get(i).getName();
        }
    }


    /**
     * Rebuilds the same name list as initPerson when users change. It does so only after init has
     * run and while an activity is attached, since the "all" string comes from its resources. The
     * dialog reads the new list the next time it opens.
     */
    public void refreshUserList() {
        if (onCreateFinish) {
            if (mNameString != null) {
                if (getActivity() == null) {
                    return;
                }
                mlList = mRtSdk.getAllUsers();
                mNameString = new String[mlList.size() + 1];
                mNameString[0] = getActivity().getResources().getString(R.string.allname);
                for (int i = 0; i < mlList.size(); i++) {
                    mNameString[i + 1] = mlList.get(i).getName();
                }
            }
        }
    }

    /**
     * Index 0 selects the public room (-1000), and index n selects mlList.get(n - 1); for example,
     * which 2 picks the second user. The entry is remembered for the next opening, and message 0
     * redraws the list for the new target.
     */
    private void showPersonDialog() {
        new MaterialDialog.Builder(getActivity())
                .items(mNameString)
                .itemsCallbackSingleChoice(currentSelPerson, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        currentSelPerson = which;
                        if (which == 0) {
                            mUserID = -1000l;
                        } else {
                            mUserID = mlList.get(which - 1).getId();
                        }
                        mHandler.sendEmptyMessage(0);
                        return true;
                    }
                })
                .positiveText("确认")
                .show();
    }

    @Override
    public void onTaskRet(boolean b, int i, String s) {
        // Any completed SDK task only triggers a redraw.
        mHandler.sendEmptyMessage(0);
    }

    //发送者Id 发送者name  发送者Role  typeName消息内容  richText富文本  消息id
    public void onChatWithPersion(long sendId, String name, int role, String typeName, String richText, String id) {
        PrivateChatMessage message = new PrivateChatMessage();
        message.setText(typeName);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        message.setSendUserId(sendId);
        message.setRich(richText);
        message.setSendUserName(name);
        message.setId(id);
        //存储收到的私聊信息
        PrivateChatManager.getIns().addMsg(sendId, message);
        // Incoming private messages are filed under the sender's id. The view is redrawn only when
        // that sender is the current chat partner.
        if (mUserID == sendId)
            mHandler.sendEmptyMessage(0);
    }

    //发送者Id 发送者name  发送者Role  typeName消息内容  richText富文本  消息id
    public void onChatWithPublic(long sendId, String sendUserName, int role, String typeName, String richText, String id) {
        PublicChatMessage message = new PublicChatMessage();
        message.setText(typeName);
        message.setRich(richText);
        message.setSendUserName(sendUserName);
        message.setId(id);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        PublicChatManager.getIns().addMsg(message);
        // Redrawn only while the public room is the target; while a private partner is selected,
        // the message is just stored.
        if (mUserID == -1000)
            mHandler.sendEmptyMessage(0);
    }


    //发送者Id,接受者Id
    public void onChatToPersion(long sendId, long userId, String text, String richText) {
        PrivateChatMessage message = new PrivateChatMessage();
        message.setText(text);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        message.setSendUserId(sendId);
        message.setRich(richText);
        message.setReceiveUserId(userId);
        message.setSendUserName(mRtSdk.getSelfUserInfo().getName());
        //存储发出的私聊信息
        PrivateChatManager.getIns().addMsg(userId, message);
        // Outgoing private messages are filed under the recipient's id, so both directions of a
        // conversation share one key. The redraw here is unconditional.
        mHandler.sendEmptyMessage(0);
    }

}
