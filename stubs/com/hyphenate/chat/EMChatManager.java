/* Stand-in for the Hyphenate IM SDK: conversations of each user, kept in memory in this process.
 * A single-chat message sent to another user is also put, as a received unread copy, into that user's
 * conversations (there is no server), and a group message into those of the group's other members (a recall takes
 * these copies back too); listeners hear of received messages handed to saveMessage. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** user -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    private synchronized Map<String, EMConversation> store(String user) {
        if (user == null) {
            return null;
        }
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }

    private Map<String, EMConversation> current() {
        return store(EMClient.getInstance().getCurrentUser());
    }

    private synchronized EMConversation conversationFor(Map<String, EMConversation> store, EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = store.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, EMConversation.typeOf(message.getChatType()));
            store.put(id, conversation);
        }
        return conversation;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The current user's conversations are already held in memory; this makes sure the user's store exists. */
    public void loadAllConversations() {
        current();
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> store = current();
        return store == null ? new HashMap<String, EMConversation>() : new LinkedHashMap<>(store);
    }

    public synchronized EMConversation getConversation(String id) {
        Map<String, EMConversation> store = current();
        return store == null ? null : store.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        Map<String, EMConversation> store = current();
        if (store == null) {
            return null;
        }
        EMConversation conversation = store.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            store.put(id, conversation);
        }
        return conversation;
    }

    /** Finds a message of the current user by id, in any conversation. */
    public synchronized EMMessage getMessage(String msgId) {
        Map<String, EMConversation> store = current();
        if (store == null || msgId == null) {
            return null;
        }
        for (EMConversation conversation : store.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public synchronized int getUnreadMsgsCount() {
        Map<String, EMConversation> store = current();
        int count = 0;
        if (store != null) {
            for (EMConversation conversation : store.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    /** Keeps the message in its conversation; a received message is announced to the listeners. */
    public void saveMessage(EMMessage message) {
        Map<String, EMConversation> store = current();
        if (store == null) {
            return;
        }
        conversationFor(store, message).appendMessage(message);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            List<EMMessage> received = Collections.singletonList(message);
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        }
    }

    /** Sends at once: keeps the message, marks it SUCCESS, gives a single-chat addressee a received copy, then calls the message's status callback. */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        conversationFor(store(user), message).appendMessage(message);
        String to = message.getTo();
        if (message.getChatType() == EMMessage.ChatType.Chat && to != null && !to.equals(user)) {
            EMMessage copy = message.copyForReceiver();
            conversationFor(store(to), copy).appendMessage(copy);
        } else if (message.getChatType() == EMMessage.ChatType.GroupChat && to != null) {
            for (String member : EMClient.getInstance().groupManager().membersOf(to)) {
                if (!member.equals(user)) {
                    EMMessage copy = message.copyForReceiver();
                    conversationFor(store(member), copy).appendMessage(copy);
                }
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Takes the message back: removes it from the sender's conversation and from the copies of the addressee or the group's members. */
    public synchronized void recallMessage(EMMessage message) throws HyphenateException {
        Map<String, EMConversation> store = current();
        EMConversation conversation = store == null || message == null ? null : store.get(message.conversationId());
        if (conversation == null || conversation.getMessage(message.getMsgId()) == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "message not found");
        }
        conversation.removeMessage(message.getMsgId());
        if (message.direct() != EMMessage.Direct.SEND || message.getTo() == null) {
            return;
        }
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        List<String> receivers = group ? EMClient.getInstance().groupManager().membersOf(message.getTo())
                : message.getChatType() == EMMessage.ChatType.Chat ? Collections.singletonList(message.getTo()) : Collections.<String>emptyList();
        for (String receiver : receivers) {
            EMConversation other = store(receiver).get(group ? message.getTo() : message.getFrom());
            if (other != null) {
                other.removeMessage(message.getMsgId());
            }
        }
    }
}
