/*
 * Fetches the members of one group from the server and lists their full names. Tapping a name
 * returns that member's id, passed through AlphaUtil.getFilterUserId, as the result and closes the
 * screen. users and names are parallel lists: row i shows names[i], which was taken from users[i],
 * so a tap can index users directly.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GroupDetailUser;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊里输入 @ 时选择要提醒的群成员，返回的 "username" 是成员的聊天 id。
 */
public class PickAtUserActivity extends BaseEHetuActivity {

    @Bind(R.id.listview)
    ListView listview;
    String groupId;
    /**
     * Replaced as a whole on each successful reply, while names stays the same object that the
     * adapter holds.
     */
    List<GroupDetailUser> users = new ArrayList<>();
    List<String> names = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected String setTitleText() {
        return "选择提醒的人";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.pick_at_user_activity;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        // The adapter wraps names, so names is refilled in place rather than reassigned.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Taps can only reach rows that exist in names, and names was filled from users in
                // the same order, so this index is always valid.
                data.putExtra("username", AlphaUtil.getFilterUserId(users.get(position).getUserId() + ""));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        getGroupUsers();
    }

    private void getGroupUsers() {
        String[][] params = {
                {"groups.groupsId", groupId},
        };
        // The spinner is dismissed in both the success callback and the failure callback.
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_selectGruopsUser, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                // When the server marks the reply as failed, its message is shown and the old list
                // stays.
                if (!response.isSuccess()) {
                    T.show(response.getMsg());
                    return;
                }
                users = J.getListEntity(response.getData(), GroupDetailUser.class);
                names.clear();
                for (GroupDetailUser user : users) {
                    names.add(user.getFullName());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询群成员失败");
            }

            // Cached replies are ignored; only a fresh reply fills the list.
            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
