/*
 * Lists local chat conversations that have a last message, newest first. refresh rebuilds the list
 * from the chat manager and runs on view creation and on each resume. getView and the click
 * handler both call getName, which prefers the group name or a cached friend name and otherwise
 * starts one server lookup per id. When that lookup stores a name in the friend cache, it redraws
 * the list so getName finds the name. Tapping a row opens ChatActivity with the conversation id,
 * the name and, for groups, the group chat type.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 会话列表：本地的全部会话，最近有消息的在前。每行显示对方名字（群聊为群名）、最后一条消息和未读数，点开进入聊天。
 */
public class ConversationListFragment extends Fragment {

    /**
     * 群聊的会话类型
     */
    static final int CHATTYPE_GROUP = 2;

    ListView listview;
    TextView tv_empty;
    /**
     * Sorted snapshot that the adapter reads; refresh clears and refills it in place so the
     * adapter keeps the same list.
     */
    List<EMConversation> conversations = new ArrayList<>();
    ConversationAdapter adapter;
    /**
     * 已向服务器查询过名字的对方
     */
    Set<String> askedNames = new HashSet<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_list_fragment, container, false);
        listview = (ListView) view.findViewById(R.id.listview);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        adapter = new ConversationAdapter();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                EMConversation conversation = conversations.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", conversation.conversationId());
                bundle.putString("friendName", getName(conversation));
                // Only group conversations get a chatType extra; single chats leave it unset.
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    bundle.putInt("chatType", CHATTYPE_GROUP);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Fills the list now that the adapter exists; a refresh before this point only updates
        // conversations.
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 重新读取本地会话
     */
    public void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations without a last message are dropped, so the comparator and getView can
            // read getLastMessage without a null check.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // The arguments are swapped to get descending order: last-message times 100 and
                // 200 sort as 200, then 100.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        // refresh is public and may run before onCreateView has created the adapter and views.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            tv_empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    String getName(EMConversation conversation) {
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
            return group != null ? group.getGroupName() : conversation.conversationId();
        }
        FriendBean friendBean = DemoHelper.getInstance().getFriendBean(conversation.conversationId());
        if (friendBean != null && friendBean.getFriendName() != null) {
            return friendBean.getFriendName();
        }
        // Unknown ids start a background lookup and show the raw id until the name arrives.
        i_getUserListByIds(conversation.conversationId());
        return conversation.conversationId();
    }

    /**
     * 不是好友的对方（客服、学生等）：与 ChatFragment 一样向服务器查询名字，放入好友缓存后刷新列表
     */
    private void i_getUserListByIds(final String userId) {
        // Set.add returns false for an id already asked, so each id is queried at most once per
        // fragment instance, even if that request failed.
        if (!askedNames.add(userId)) {
            return;
        }
        String[][] params = {
                {"ids", AlphaUtil.cancelFilterUserId(userId)},
        };
        BaseClient.get(getActivity(), Gloable.i_getUserListByIds, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    for (User user : J.getListEntity(response.getData(), User.class)) {
                        FriendBean friendBean = new FriendBean();
                        friendBean.setFriendId(userId);
                        friendBean.setFriendName(user.getFullName());
                        friendBean.setFriendHeadImg(user.getHeadImg());
                        DemoHelper.getInstance().addFriend2Map(friendBean);
                    }
                    // Redrawing reruns getName, which now finds the cached name for this id.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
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

    class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows reuse the platform two-line layout, with text1 holding the name and text2
                // the last message.
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMConversation conversation = conversations.get(position);
            // The unread count is appended only when it is positive; 3 unread gives the name
            // followed by (3).
            int unread = conversation.getUnreadMsgCount();
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getName(conversation) + (unread > 0 ? "  (" + unread + ")" : ""));
            // Text bodies show their message; other types show the type name in brackets, such as
            // [IMAGE].
            EMMessage last = conversation.getLastMessage();
            String content = last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "[" + last.getType().name() + "]";
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(content);
            return convertView;
        }
    }
}
