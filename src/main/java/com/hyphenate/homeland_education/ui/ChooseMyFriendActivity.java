/*
 * Lets the user pick friends as members of a new group, then asks the server to create that group.
 * initData reads the group details from the intent and flattens the cached friend groups into one
 * list for the adapter. It also keeps userIds in step with the adapter's checked positions. The
 * title-bar confirm button shows progress and calls createGroup, which sends the details with the
 * joined ids. On success the screen closes and posts a CreateGroupEvent; otherwise progress is
 * hidden and a message is shown.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseFriendAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.FriendInfo;
import com.hyphenate.homeland_education.eventbusbean.CreateGroupEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseMyFriendActivity extends BaseEHetuActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;

    ChooseFriendAdapter adapter;

    List<FriendInfo> friendInfoList;
    List<FriendBean> friendBeanList;

    String groupName;
    String groupDes;
    String groupPic;
    String groupType;
    /**
     * Friend ids of the current selection. Rebuilt whole on every selection change and sent by
     * createGroup.
     */
    String[] userIds;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_my_friend_activity;
    }

    @Override
    protected void initData() {
        groupName = getIntent().getStringExtra("groupName");
        groupDes = getIntent().getStringExtra("groupDes");
        groupPic = getIntent().getStringExtra("groupPic");
        groupType = getIntent().getStringExtra("groupType");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("确定");
        friendBeanList = new ArrayList<>();
        // The cached friend JSON is parsed only when it is non-empty; otherwise friendBeanList
        // stays empty and the adapter shows no rows.
        if (!T.isNullorEmpty(ShapUser.getString(ShapUser.KEY_MY_FRIEND_INFO))) {
            friendInfoList = J.getListEntity(ShapUser.getString(ShapUser.KEY_MY_FRIEND_INFO), FriendInfo.class);
            // Each FriendInfo adds its whole fDtoList in order, so an adapter position is also an
            // index into friendBeanList, which OnSelect relies on.
            for (int i = 0; i < friendInfoList.size(); i++) {
                FriendInfo friendInfo = friendInfoList.get(i);
                friendBeanList.addAll(friendInfo.getfDtoList());
            }
        }
        adapter = new ChooseFriendAdapter(this, friendBeanList);
        listview.setAdapter(adapter);
        // Starts empty so that confirming before any selection sends "" for userIds instead of
        // reading a null array.
        userIds = new String[0];
        adapter.setOnCheckSelListener(new ChooseFriendAdapter.OnCheckSelListener() {
            @Override
            public void OnSelect(Map<Integer, Boolean> checkData) {
                // Each key of checkData is a position in friendBeanList and is added whatever its
                // Boolean value. Ids follow the map's iteration order; for example, keys {0, 3}
                // give two ids, taken from rows 0 and 3.
                int _c = 0;
                userIds = new String[checkData.size()];
                Iterator it = checkData.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Integer _id = (Integer) entry.getKey();
                    userIds[_c] = String.valueOf(friendBeanList.get(_id).getFriendId());
                    _c++;
                }
            }
        });
    }

    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        // This progress indicator is dismissed only on the failure paths of createGroup; on
        // success the activity finishes instead.
        showIndeterminateProgress();
        createGroup();
    }

    private void createGroup() {
        T.log("userID:" + id2Array(userIds));
        String[][] params = new String[][]{
                {"groups.groupsName", groupName},
                {"groups.icon", groupPic},
                {"groups.introduction", groupDes},
                {"groups.groupsType", groupType},
                {"userIds", (userIds.length == 0)?"":id2Array(userIds)}
        };
        BaseClient.get(mContext, Gloable.im_addGroups, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    T.show("创建成功");
                    // The activity finishes before the event is posted, so subscribers hear of the
                    // new group as this screen closes.
                    finish();
                    EventBus.getDefault().post(new CreateGroupEvent("success"));
                } else {
                    dismissIndeterminateProgress();
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("创建群组失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    @Override
    protected String setTitleText() {
        return "选择群成员";
    }

    /**
     * Joins the strings with "_" and no trailing separator. {"5","9","12"} becomes "5_9_12", a
     * single element is returned as is, and an empty array gives "".
     */
    private String id2Array(String[] input){
        String tmp = "";
        for (int i = 0; i < input.length ; i++) {
            if (i == input.length - 1){
                tmp += input[i];
            }else{
                tmp = tmp + input[i] + "_";
            }
        }
        return tmp;
    }
}
