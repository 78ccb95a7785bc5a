/*
 * Lists the locally stored contacts, copied from DemoHelper's contact map at start. Each row shows
 * the contact's nickname, or its username when there is no nickname. A tap passes the row position
 * to onListItemClick, which here only closes the screen. Subclasses override it and can fetch the
 * contact with contactAdapter.getItem. Rows follow the map's value order, so a position only means
 * something against this adapter.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人（无勾选框）：列出本地好友，点一项交给 onListItemClick，子类决定做什么。
 */
public class PickContactNoCheckboxActivity extends BaseEHetuActivity {

    protected ListView listView;
    protected ContactAdapter contactAdapter;

    @Override
    protected String setTitleText() {
        return "选择联系人";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.pick_contact_no_checkbox_activity;
    }

    @Override
    protected void initData() {
        listView = (ListView) findViewById(R.id.list);
        // A copy, so later additions to or removals from the contact map do not change the rows; a
        // null map gives an empty list.
        List<EaseUser> contacts = new ArrayList<>();
        if (DemoHelper.getInstance().getContactList() != null) {
            contacts.addAll(DemoHelper.getInstance().getContactList().values());
        }
        contactAdapter = new ContactAdapter(contacts);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
    }

    /**
     * 选中了一个联系人
     */
    protected void onListItemClick(int position) {
        // The default only closes the screen, with no result set.
        finish();
    }

    protected class ContactAdapter extends BaseAdapter {
        List<EaseUser> users;

        ContactAdapter(List<EaseUser> users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused; only their text is reset below.
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            EaseUser user = users.get(position);
            String nick = user.getNick();
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(nick == null || nick.length() == 0 ? user.getUsername() : nick);
            return convertView;
        }
    }
}
