/*
 * Searches for groups by keyword and lets the user ask to join one. Tapping the title-bar action
 * checks the keyword, shows the progress indicator and calls searchGroup, whose request fills
 * SearchGroupAdapter. Tapping add on a listed group calls addGroup, which sends a join request and
 * closes the screen when the server reports success. Each request's success and failure callbacks
 * both dismiss the progress indicator.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.SearchGroupAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.SearchGroup;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchGroupActivity extends BaseEHetuActivity {

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @OnClick(R.id.tv_title_right)
    void tv_title_right(){
        // Only an exactly empty field is rejected; spaces alone still start a search. Progress is
        // shown here because searchGroup's callbacks are the ones that dismiss it.
        if(username.getText().toString().equals("")){
            T.show("请输入群组名称");
        }else {
            showIndeterminateProgress();
            searchGroup();
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.search_group_activity;
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.add_groups);
    }
    SearchGroupAdapter adapter;
    @Override
    protected void initData() {
        tv_title_right.setText(getResources().getString(R.string.search_activity_text));
        tv_title_right.setVisibility(View.VISIBLE);

        adapter=new SearchGroupAdapter(this);
        listview.setAdapter(adapter);
        adapter.setOnSearchListener(new SearchGroupAdapter.OnSearchGroupListener() {
            @Override
            public void onAdd(SearchGroup searchGroup) {
                addGroup(searchGroup);
            }
        });

    }

    private void addGroup(SearchGroup searchGroup){
        String url= Gloable.im_addUserToGroups;
        // Sends the group id as text together with a fixed "rose" value of 2.
        String[][] params={
                {"groupsUser.groupsId",searchGroup.getGroupsId()+""},
                {"groupsUser.rose",2+""}

        };

        showIndeterminateProgress();

        BaseClient.get(mContext, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean responseInfo) {
                dismissIndeterminateProgress();

                // A delivered response can still be a refusal. In that case the server's message
                // is passed to T.show and the screen stays open.
                if(responseInfo.isSuccess()){
                    T.show("发送申请成功");
                    finish();
                }else {
                    T.show(responseInfo.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> tResponse) {
                dismissIndeterminateProgress();
                T.show("发送申请失败");
            }

            @Override
            public void onCacheSuccess(String value) {

            }
        });
    }

    private void searchGroup(){
        String url= Gloable.im_searchGroups;
        String[][] params={
                {"keyword",username.getText().toString()}

        };
        BaseClient.get(mContext, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean responseInfo) {
                dismissIndeterminateProgress();
                searchGroupList= J.getListEntity(responseInfo.getData(), SearchGroup.class);
                // An empty result does not call setData, so the adapter keeps the list from any
                // earlier search.
                if(searchGroupList.size()==0){
                    T.show("没有搜索到群组信息");
                }else {
                    adapter.setData(searchGroupList);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void OnFailure(Response<String> tResponse) {
                dismissIndeterminateProgress();
                T.show("查询群组失败");
            }

            @Override
            public void onCacheSuccess(String value) {

            }
        });
    }

    /**
     * Holds the most recent result from J.getListEntity; each successful search replaces it, even
     * with an empty list.
     */
    List<SearchGroup>searchGroupList;

}
