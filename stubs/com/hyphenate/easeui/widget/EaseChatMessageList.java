/* Stand-in for the EaseUI kit: the message list of the chat screen (a ListView over the conversation's messages).
 * Rows: the app's custom rows through its EaseCustomChatRowProvider, else a default row (avatar letter and a
 * bubble with the text, on the right for sent messages; in a group chat a received one says who wrote it). The
 * writers' names are those the app keeps (DemoHelper's friends, where a group chat puts its members as it opens).
 * refresh() may be called from any thread. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {

    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private final ListView listView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private EaseCustomChatRowProvider provider;
    private MessageListItemClickListener itemClickListener;
    private boolean group;

    public EaseChatMessageList(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(adapter.getItem(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(adapter.getItem(position));
                }
                return true;
            }
        });
    }

    /** Shows the conversation with toChatUsername (chatType 1 single, 2 group, 3 room); provider may be null. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider provider) {
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        this.conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        this.group = chatType == 2;
        this.provider = provider;
        listView.setAdapter(adapter);
        refresh();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ListView getListView() {
        return listView;
    }

    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void refreshSelectLast() {
        refresh();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter.getCount() > 0) {
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        });
    }

    /** The name the app keeps for a chat user, or null. */
    private static String nameOf(String user) {
        FriendBean friend = DemoHelper.getInstance().getFriendBean(user);
        return friend == null || TextUtils.isEmpty(friend.getFriendName()) ? null : friend.getFriendName();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String describe(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        if (message.getBody() instanceof EMImageMessageBody) {
            return "[图片] " + ((EMImageMessageBody) message.getBody()).getFileName();
        }
        if (message.getBody() instanceof EMVideoMessageBody) {
            return "[视频] " + ((EMVideoMessageBody) message.getBody()).getDuration() + "″";
        }
        if (message.getBody() instanceof EMFileMessageBody) {
            return "[文件] " + ((EMFileMessageBody) message.getBody()).getFileName();
        }
        return "[" + message.getType() + "]";
    }

    private class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
        }

        /** 0 received default row, 1 sent default row, 1 + custom type for the app's rows */
        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int custom = provider == null ? 0 : provider.getCustomChatRowType(message);
            if (custom > 0) {
                return custom + 1;
            }
            return message.direct() == EMMessage.Direct.SEND ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            if (getItemViewType(position) > 1) {
                EaseChatRowPresenter presenter;
                View row;
                if (convertView != null && convertView.getTag() instanceof EaseChatRowPresenter) {
                    presenter = (EaseChatRowPresenter) convertView.getTag();
                    row = convertView;
                } else {
                    presenter = provider.getCustomChatRow(message, position, this);
                    row = presenter.createChatRow(getContext(), message, position, this);
                    row.setTag(presenter);
                }
                presenter.setup(message, position);
                return row;
            }
            DefaultRow row = convertView instanceof DefaultRow ? (DefaultRow) convertView : new DefaultRow(getContext());
            row.bind(message);
            return row;
        }
    }

    private class DefaultRow extends LinearLayout {
        private final TextView avatar;
        private final TextView nick;
        private final TextView bubble;
        private final LinearLayout column;
        private final GradientDrawable bubbleBg = new GradientDrawable();
        private EMMessage message;

        DefaultRow(Context context) {
            super(context);
            int pad = dp(8);
            setPadding(pad, pad, pad, pad);
            avatar = new TextView(context);
            avatar.setGravity(Gravity.CENTER);
            avatar.setTextColor(Color.WHITE);
            avatar.setBackgroundColor(0xFF8FB3D9);
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
            avatar.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
            bubble = new TextView(context);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            bubble.setMaxWidth(dp(240));
            bubble.setTextColor(0xFF333333);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            bubbleBg.setCornerRadius(dp(6));
            bubble.setBackground(bubbleBg);
            nick = new TextView(context);
            nick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            nick.setTextColor(0xFF999999);
            column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.addView(nick);
            column.addView(bubble);
        }

        void bind(EMMessage message) {
            this.message = message;
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            String from = message.getFrom();
            String name = nameOf(from);
            String shown = name != null ? name : from;
            avatar.setText(shown == null || shown.isEmpty() ? "?" : shown.substring(0, 1).toUpperCase());
            nick.setText(shown);
            nick.setVisibility(group && !sent ? VISIBLE : GONE);
            bubble.setText(describe(message));
            bubbleBg.setColor(sent ? 0xFFA0E759 : Color.WHITE);
            removeAllViews();
            LayoutParams avatarLp = new LayoutParams(dp(40), dp(40));
            LayoutParams bubbleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bubbleLp.leftMargin = dp(8);
            bubbleLp.rightMargin = dp(8);
            setGravity(sent ? Gravity.END : Gravity.START);
            if (sent) {
                addView(column, bubbleLp);
                addView(avatar, avatarLp);
            } else {
                addView(avatar, avatarLp);
                addView(column, bubbleLp);
            }
        }
    }
}
