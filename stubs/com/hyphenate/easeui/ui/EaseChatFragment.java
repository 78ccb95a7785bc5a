/* Stand-in for the EaseUI kit (the app's customised copy): the chat screen, built in code: title bar, message
 * list, input row with emoticon panel and extend menu (the kit's own item: a picture from the device). Arguments:
 * "userId" (the other user, or the group id), "chatType" (1 single, the default; 2 group; 3 chat room),
 * "forward_msg_id" (a kept message to forward on open), "shareResource" (a resource card to send on open).
 * Messages go through the IM stand-in (EMClient.chatManager()). */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.ShareResource;
import com.hyphenate.easeui.bean.XuanZeUser;
import com.hyphenate.easeui.bean.XuanZeUserEvent;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_DING_MSG = 4;
    static final int ITEM_PICTURE = 2;
    private static final int CHATTYPE_SINGLE = 1;
    private static final int CHATTYPE_GROUP = 2;
    private static final int CHATTYPE_CHATROOM = 3;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected EMMessage contextMenuMessage;
    protected ClipboardManager clipboard;
    protected boolean isRoaming;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    private EaseChatFragmentHelper chatFragmentHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString("userId");
        PathUtil.getInstance().initDirs(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    /** roaming: whether history would come from the server; the stand-in keeps all history locally either way. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEBEBEB);
        titleBar = new EaseTitleBar(c);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * c.getResources().getDisplayMetrics().density)));
        messageList = new EaseChatMessageList(c);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(c);
        root.addView(inputMenu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        extendMenuItemClickListener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                // the helper's items first; an item it does not take is the kit's own
                if ((chatFragmentHelper == null || !chatFragmentHelper.onExtendMenuItemClick(itemId, view))
                        && itemId == ITEM_PICTURE) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_LOCAL);
                }
            }
        };
        registerExtendMenuItem();
        setUpView();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /** The kit's own extend-menu item (a picture from the device); subclasses add theirs after it. */
    protected void registerExtendMenuItem() {
        // Only the picture item is registered in this stub; the kit also registers taking a photo
        // and sending a location.
        inputMenu.registerExtendMenuItem("图片", 0, ITEM_PICTURE, extendMenuItemClickListener);
    }

    protected void setUpView() {
        String title = toChatUsername;
        if (chatType != CHATTYPE_SINGLE) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null) {
                title = group.getGroupName();
            }
        }
        titleBar.setTitle(title);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatType == CHATTYPE_SINGLE) {
                    emptyHistory();
                } else if (chatFragmentHelper != null) {
                    chatFragmentHelper.onEnterToChatDetails();
                }
            }
        });
        // A chat room is opened here without being joined; the kit joins the room before it shows
        // the room's messages.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, conversationType(), true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
        String forwardMsgId = fragmentArgs.getString("forward_msg_id");
        if (forwardMsgId != null) {
            forwardMessage(forwardMsgId);
        }
        if (fragmentArgs.getSerializable("shareResource") instanceof ShareResource) {
            sendShareResource((ShareResource) fragmentArgs.getSerializable("shareResource"));
            fragmentArgs.remove("shareResource");
        }
        messageList.refreshSelectLast();
    }

    private EMConversation.EMConversationType conversationType() {
        if (chatType == CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == CHATTYPE_CHATROOM) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed in onPause in this stub; the kit keeps it until onStop.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /** Asks, then clears this conversation's messages. */
    protected void emptyHistory() {
        new EaseAlertDialog(getActivity(), null, "确定清空聊天记录吗？", null, new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed && conversation != null) {
                    conversation.clearAllMessages();
                    messageList.refresh();
                }
            }
        }, true).show();
    }

    public void onBackPressed() {
        // The activity is finished even when a panel was open; the kit's back press first closes
        // an open emoticon or extend panel and only finishes when none was shown.
        inputMenu.hideExtendMenuContainer();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Sets the chat type, lets the helper add attributes, sends through the IM stand-in and shows the message. */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // No status callback is set on the message here; the kit sets one that refreshes the list
        // as sending progresses, succeeds or fails. The helper also sees the chat type already
        // set, where the kit calls the helper first.
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    /** Sends the file behind a file:// or content:// Uri (content is copied into the app's files first). */
    protected void sendFileByUri(Uri uri) {
        String path = localPath(uri);
        if (path == null || !new File(path).exists()) {
            Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createFileSendMessage(path, toChatUsername));
    }

    private String localPath(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String name = uri.getLastPathSegment();
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        File dir = new File(getActivity().getFilesDir(), "chat/file");
        dir.mkdirs();
        File target = new File(dir, name == null ? "file" + System.currentTimeMillis() : new File(name).getName());
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return target.getAbsolutePath();
    }

    /** In a group chat, types "@username " (or "username " without the @) into the input field. */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (chatType != CHATTYPE_GROUP || username == null || username.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        // The raw user name is inserted; the kit looks up the user's nick and records the
        // mentioned user so the sent message carries the mention.
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        Editable text = editText.getText();
        int at = editText.getSelectionStart() >= 0 ? editText.getSelectionStart() : text.length();
        text.insert(at, (autoAddAtSymbol ? "@" : "") + username + " ");
    }

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    /** Sends the chosen user's business card: a text message carrying the card attributes the card row reads. */
    public void fasongMingPian(XuanZeUserEvent event) {
        XuanZeUser user = event == null ? null : event.getXuanZeUser();
        if (user == null) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage("[个人名片]" + user.getFullName(), toChatUsername);
        message.setAttribute("message_business_card_type", true);
        message.setAttribute("message_user_id_card", user.getUserId());
        message.setAttribute("message_user_avatar", user.getHeadImg());
        message.setAttribute("message_user_name", user.getFullName());
        sendMessage(message);
    }

    /** Sends a resource card: a text message with the attributes the app's resource row and click handler read. */
    private void sendShareResource(ShareResource resource) {
        String me = EMClient.getInstance().getCurrentUser();
        EMMessage message = EMMessage.createTxtSendMessage("[分享]" + resource.getResourceName(), toChatUsername);
        message.setAttribute("message_send_resource_type_qufen", true);
        message.setAttribute("message_send_resource_id", String.valueOf(resource.getResourceId()));
        message.setAttribute("message_send_resource_type", String.valueOf(resource.getResourceType()));
        message.setAttribute("message_send_resource_name", String.valueOf(resource.getResourceName()));
        message.setAttribute("message_send_resource_amount", String.valueOf(resource.getAmount()));
        message.setAttribute("message_send_resource_freekey", String.valueOf(resource.getFreeKey()));
        message.setAttribute("message_send_share_type", String.valueOf(resource.getShareType()));
        message.setAttribute("message_send_xuetang_url", String.valueOf(resource.getTitleUrl()));
        // the sharer, by the id the app's server knows (the IM name without its prefix)
        message.setAttribute("message_send_create_userid", me == null ? "" : me.substring(me.lastIndexOf('_') + 1));
        sendMessage(message);
    }

    private void forwardMessage(String msgId) {
        EMMessage original = EMClient.getInstance().chatManager().getMessage(msgId);
        if (original == null) {
            return;
        }
        // Any message type is forwarded here, reusing the original body but not its attributes;
        // the kit forwards only text and image messages.
        EMMessage message = EMMessage.createSendMessage(original.getType());
        message.addBody(original.getBody());
        message.setTo(toChatUsername);
        sendMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = localPath(data.getData());
            if (path == null || !new File(path).exists()) {
                Toast.makeText(getActivity(), "图片不存在", Toast.LENGTH_SHORT).show();
            } else {
                sendMessage(EMMessage.createImageSendMessage(path, false, toChatUsername));
            }
        }
        if (requestCode == REQUEST_CODE_DING_MSG && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("msg");
            if (content != null) {
                sendMessage(EaseDingMessageHelper.get().createDingMessage(toChatUsername, content));
            }
        }
    }

    private boolean isOfThisChat(EMMessage message) {
        String id = message.getChatType() == EMMessage.ChatType.Chat && message.direct() == EMMessage.Direct.RECEIVE
                ? message.getFrom() : message.getTo();
        return toChatUsername != null && toChatUsername.equals(id);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Handling stops at the first message of this chat, and all messages are marked read; the
        // kit marks each such message read and passes messages of other chats to the notifier,
        // which this stub does not.
        for (EMMessage message : messages) {
            if (isOfThisChat(message)) {
                if (conversation != null) {
                    conversation.markAllMessagesAsRead();
                }
                messageList.refreshSelectLast();
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        messageList.refresh();
    }
}
