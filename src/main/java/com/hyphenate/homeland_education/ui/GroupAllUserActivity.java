/*
 * Shows a group's members in an alphabet-indexed list with a search overlay, and lets the owner
 * select members and kick them out. initData reads the group id and flags from saved state or
 * intent extras and takes the member list from the GroupUserConfig singleton. It hands that list
 * to the adapter, and once indexing finishes, binds the same list to the search fragment and hides
 * the progress overlay. The title-right button toggles between two actions: the first tap enters
 * edit mode, and the next tap collects the checked members and asks for confirmation. After
 * confirmation, removeUserFromMyServer calls the server and, on success, removes those members
 * from the shared list and leaves edit mode.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GroupAllUserAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GroupDetailUser;
import com.hyphenate.homeland_education.config.GroupUserConfig;
import com.hyphenate.homeland_education.fragment.SearchGroupUserFragment;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class GroupAllUserActivity extends BaseEHetuActivity {

    @Bind(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @Bind(R.id.searchview)
    SearchView mSearchView;
    @Bind(R.id.progress)
    FrameLayout mProgressBar;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;

    private SearchGroupUserFragment mSearchFragment;

    String groupId;
    boolean isMyGroup;
    boolean isMyAdmin;
    /**
     * Kept from getContentView so that initData, which receives no bundle, can restore values from
     * it.
     */
    Bundle savedInstanceState;
    boolean isEditMode = false;
    List<GroupDetailUser> groupDetailUsers;
    GroupAllUserAdapter mAdapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return R.layout.group_detail_all_user_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id and the two flags are saved. After the activity is recreated, isEditMode
        // starts false again and no selections are kept.
        outState.putString("groupId", groupId);
        outState.putBoolean("isMyGroup", isMyGroup);
        outState.putBoolean("isMyAdmin", isMyAdmin);
    }

    @Override
    protected String setTitleText() {
        return "群成员";
    }

    @Override
    protected void initData() {
        if (savedInstanceState != null) {
            groupId = savedInstanceState.getString("groupId");
            isMyGroup = savedInstanceState.getBoolean("isMyGroup");
            isMyAdmin = savedInstanceState.getBoolean("isMyAdmin");
        } else {
            // Without saved state, the intent must carry extras; the three values are read from
            // them.
            groupId = getIntent().getExtras().getString("groupId");
            isMyGroup = getIntent().getExtras().getBoolean("isMyGroup");
            isMyAdmin = getIntent().getExtras().getBoolean("isMyAdmin");
        }

        // The edit button is shown only for the user's own group; otherwise it stays in its layout
        // state.
        if (isMyGroup) {
            tv_title_right.setText("编辑");
            tv_title_right.setVisibility(View.VISIBLE);
        }
        // This one list object is shared by the adapter, the search fragment and the removal code.
        groupDetailUsers = GroupUserConfig.getInstance().getGroupDetailUserList();

        mSearchFragment = (SearchGroupUserFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupAllUserAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        indexableLayout.setCompareMode(1);

        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<GroupDetailUser>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, GroupDetailUser entity) {
                Intent intent = new Intent(mContext, DetailProfileActivity.class);
                // The numeric user id is passed as a string extra named "friendId".
                intent.putExtra("friendId", String.valueOf(entity.getUserId()));
                startActivity(intent);
            }
        });

        initSearch();

        // The callback runs after the adapter has indexed the list. Only then is the search
        // fragment given the data and the loading overlay hidden.
        mAdapter.setDatas(groupDetailUsers, new IndexableAdapter.IndexCallback<GroupDetailUser>() {
            @Override
            public void onFinished(List<EntityWrapper<GroupDetailUser>> datas) {
                //数据处理完成后回调
                mSearchFragment.bindDatas(groupDetailUsers);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.tv_title_right) void tv_title_right(){
        // In edit mode a tap means delete. Checked members are collected, and their ids are joined
        // with "_"; for example, users 12 and 34 give "12_34_", trailing separator included.
        if(isEditMode){
            List<GroupDetailUser> datas = mAdapter.getmDatas();
            List<GroupDetailUser> deleteList = new ArrayList<>();
            int temp =0;
            String userIds = "";
            for (GroupDetailUser data: datas) {
                if (data.isChecked()) {
                    temp++;
                    userIds += data.getUserId() + "_";
                    deleteList.add(data);
                }

            }
            if(temp>0){
                showConfirmDialog(userIds,deleteList);
            }else {
                // When nothing is checked, the user gets a toast and the screen stays in edit
                // mode.
                T.show("请选择成员");
            }
        }else {
            // The first tap only switches the adapter to edit mode and relabels the button, so
            // nothing is deleted until the second tap.
            isEditMode = true;
            tv_title_right.setText("删除");
            mAdapter.setEditMode(isEditMode);
        }
    }

    private void initSearch() {
        // 默认不展示搜索结果
        getSupportFragmentManager().beginTransaction()
                .hide(mSearchFragment)
                .commit();

        // 搜索框的文字变化监听
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // A query made only of spaces counts as empty and hides the results. The raw text
                // is still passed to the fragment on every change, even while it is hidden.
                if (newText.trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .show(mSearchFragment)
                                .commit();
                    }
                } else {
                    if (!mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .hide(mSearchFragment)
                                .commit();
                    }
                }
                mSearchFragment.bindQueryText(newText);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

    }

    private void removeUserFromMyServer(String userIds, final List<GroupDetailUser> deleteList){

        // The joined ids and the group id are sent as the request parameters "ids" and "groupsId".
        String[][] datas = {{"ids", userIds},{"groupsId",groupId}};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.im_kickoutUserFromGroup, datas, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                T.show("踢出成员成功");
                // On success, edit mode ends, the removed members are dropped from the shared
                // list, and the adapter is given the shortened list.
                isEditMode = false;
                tv_title_right.setText("编辑");
                mAdapter.setEditMode(isEditMode);

                groupDetailUsers.removeAll(deleteList);
                mAdapter.setDatas(groupDetailUsers);
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure, edit mode and the current selections stay as they are, so the same
                // deletion can be tried again.
                dismissIndeterminateProgress();
                T.show("踢出成员失败");
            }

        });
    }

    public void showConfirmDialog(final String ids, final List<GroupDetailUser> deleteList){
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认删除选中的这些成员吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the confirm button starts the server call; cancel just closes the
                        // dialog.
                        removeUserFromMyServer(ids, deleteList);
                    }
                })
                .show();
    }



}
