/*
 * Shows the user's friends who are not yet in a group and returns the ones chosen. initData
 * rebuilds the friend list from the stored JSON under KEY_MY_FRIEND_INFO, removes the ids the
 * caller passed in userIdList, and hands the rest to ChooseFriendAdapter. Each selection change
 * rebuilds userIds. The confirm button returns them as the "newmembers" extra with RESULT_OK.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseFriendAdapter;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.FriendInfo;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddUserToGroupActivity extends BaseEHetuActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;

    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        // initData starts userIds as an empty array, so confirming before any selection shows the
        // prompt instead of returning.
        if (userIds == null || userIds.length == 0) {
            T.show("请选择人员");
        } else {
            setResult(RESULT_OK, new Intent().putExtra("newmembers", userIds));
            finish();
        }
    }

    @Override
    protected String setTitleText() {
        return "选择群成员";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_my_friend_activity;
    }

    @Override
    protected void initData() {
        // The caller must supply this extra, because its size is read right away.
        userIdList = getIntent().getIntegerArrayListExtra("userIdList");
        T.log("userIdList size:" + userIdList.size());
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("确定");
        friendBeanList = new ArrayList<FriendBean>();
        tempMaps = new LinkedHashMap<String, FriendBean>();
        if (!T.isNullorEmpty(ShapUser.getString(ShapUser.KEY_MY_FRIEND_INFO))) {
            //将json转为list
            friendInfoList = J.getListEntity(ShapUser.getString(ShapUser.KEY_MY_FRIEND_INFO),
                    FriendInfo.class);

            T.log("friendInfoList size:" + friendInfoList.size());
            // Friends from every group are flattened into one map keyed by friend id. A friend
            // listed in two groups keeps its first position but holds the later object.
            for (int i = 0; i < friendInfoList.size(); i++) {
                FriendInfo friendInfo = friendInfoList.get(i);
                for (int j = 0; j < friendInfo.getfDtoList().size(); j++) {
                    T.log("tempMaps put:" + friendInfo.getfDtoList().get(j).getFriendId());
                    tempMaps.put(friendInfo.getfDtoList().get(j).getFriendId(), friendInfo.getfDtoList().get(j));
                }
            }
            T.log("tempMaps size:" + tempMaps.size());
            //  if that friend is already a group member, remove it.
            for (int j = 0; j < userIdList.size(); j++) {
                // Member ids arrive as integers while the map keys are strings, so each id is
                // converted first; for example, 42 becomes "42".
                if (tempMaps.containsKey(String.valueOf(userIdList.get(j)))) {
                    T.log("userIdList id:" + String.valueOf(userIdList.get(j)));
                    tempMaps.remove(String.valueOf(userIdList.get(j)));
                    T.log("tempMaps remove size:" + tempMaps.size());
                }
            }
            // LinkedHashMap keeps insertion order
            Set set = tempMaps.entrySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry reSortItem = (Map.Entry) iterator.next();
                friendBeanList.add((FriendBean) reSortItem.getValue());
            }
        }
        adapter = new ChooseFriendAdapter(this, friendBeanList);
        listview.setAdapter(adapter);
        userIds = new String[]{};
        adapter.setOnCheckSelListener(new ChooseFriendAdapter.OnCheckSelListener() {
            @Override
            public void OnSelect(Map<Integer, Boolean> selects) {
                // Keys of the selection map are positions in friendBeanList, and every key becomes
                // an id whatever its Boolean value. For example, keys 0 and 3 give a two-element
                // array holding the friend ids of rows 0 and 3.
                userIds = new String[selects.size()];
                int i = 0;
                for (Map.Entry<Integer, Boolean> entry : selects.entrySet()) {
                    int key = entry.getKey();
                    userIds[i] = String.valueOf(friendBeanList.get(key).getFriendId());
                    i++;
                }

            }
        });
    }


    ChooseFriendAdapter adapter;
    List<FriendInfo> friendInfoList;
    // shown in the listview
    List<FriendBean> friendBeanList;
    //  for compare with userIdList arraylist
    LinkedHashMap<String, FriendBean> tempMaps;
    String[] userIds;
    ArrayList<Integer> userIdList;



}
