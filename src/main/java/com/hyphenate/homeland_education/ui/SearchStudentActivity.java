/*
 * Lets the user search by name, tick rows in a list, and hand the ticked ids back to the calling
 * screen. The int extra "mode" picks the query: 0 searches students through
 * r_pushResourceByStudent, and 1 searches friends through r_pushResourceByMyFriends. Both paths
 * fill friendBeanList and pass it to the adapter, which keeps the ticks as a map keyed by row
 * position. bt_ok turns that map into an id string and returns it in the "studentIds" extra with
 * RESULT_OK. initData must run before any search, since both callbacks use the adapter.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.TuiSongStudentFragment02Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.PushStudent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索学生界面
 */

public class SearchStudentActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * Created in initData; it holds the shown rows and the tick map that getChooseStudentInfo
     * reads.
     */
    TuiSongStudentFragment02Adapter adapter;

    List<PushStudent> pushStudentList;
    /**
     * The rows on screen in either mode; the tick positions from the adapter index into this list.
     */
    List<FriendBean> friendBeanList;

    /**
     * A value of 0 makes bt_search call getChildInfo, and 1 makes it call pushResourceByMyFriends;
     * it is set from the intent in initData.
     */
    int mode = 0;



    @OnClick(R.id.bt_search)
    void bt_search(){
        // Only an exactly empty box is refused, before any request or progress indicator; a box
        // holding only spaces still passes.
        if (et_search.getText().toString().equals("")){
            T.show("请输入家长姓名");
            return;
        }
        showIndeterminateProgress();
        if (mode == 0)
            getChildInfo();
        if (mode == 1)
            pushResourceByMyFriends();
    }

    @OnClick(R.id.bt_ok)
    void bt_ok(){
        // An empty string means no row is ticked, so the toast is shown and the screen stays open.
        String info = getChooseStudentInfo();
        if (TextUtils.isEmpty(info)){
            T.show("请选择家长");
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("studentIds", info);
            intent.putExtras(bundle);
            // The caller receives the ids in the "studentIds" extra of the result intent.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Builds one "1_" + id + "," piece for each key of the adapter's map, in the map's own
     * iteration order, using the key as a row index into friendBeanList. Example: keys 0 and 2
     * with friend ids 12 and 40 give "1_12,1_40,", ending in a comma. An empty map gives "".
     */
    public String getChooseStudentInfo(){
        Map<Integer, Boolean> maps = adapter.getMaps();
        if (maps.size() == 0)
            return "";
        String studentIds = "";
        for (Map.Entry<Integer, Boolean> entry:maps.entrySet()){
            studentIds += ("1_" + friendBeanList.get(entry.getKey()).getFriendId() + ",");
        }
        return studentIds;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.search_student_activity;
    }

    @Override
    protected void initData() {
        // When the caller sets no "mode" extra, the default 0 selects the student search.
        mode = getIntent().getIntExtra("mode", 0);
        adapter = new TuiSongStudentFragment02Adapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    private void pushResourceByMyFriends() {
        // The text from the box is sent as the key parameter.
        String[][] params = new String[][]{
                {"key", et_search.getText().toString()}
        };
        BaseClient.get(this, Gloable.r_pushResourceByMyFriends, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                friendBeanList = J.getListEntity(response.getData(), FriendBean.class);
                // The adapter is given the list even when it is empty, so the ticks of an earlier
                // search are cleared; on an empty result the empty view is shown.
                adapter.setData(friendBeanList);
                if (friendBeanList.size() == 0){
                    ll_empty_view.setVisibility(View.VISIBLE);
                } else {
                    ll_empty_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A failed request leaves the list and the empty view as the last search left
                // them.
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    private void getChildInfo() {
        String[][] params = new String[][]{
                {"key", et_search.getText().toString()}
        };
        BaseClient.get(this, Gloable.r_pushResourceByStudent, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                pushStudentList = J.getListEntity(response.getData(), PushStudent.class);
                // The adapter lists FriendBean rows, so each student is shown and picked as one.
                friendBeanList = new ArrayList<>();
                for (PushStudent student : pushStudentList) {
                    FriendBean friendBean = new FriendBean();
                    // The numeric user id becomes the row's friend id string, which
                    // getChooseStudentInfo later puts after "1_".
                    friendBean.setFriendId(String.valueOf(student.getUserId()));
                    friendBean.setFriendName(student.getFullName());
                    friendBean.setFriendHeadImg(student.getHeadImg());
                    friendBeanList.add(friendBean);
                }
                adapter.setData(friendBeanList);
                if (friendBeanList.size() == 0){
                    ll_empty_view.setVisibility(View.VISIBLE);
                } else {
                    ll_empty_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // As in the friend search, a failure keeps the previous rows and the empty view's
                // state; only a toast is added.
                T.show("查询家长数据失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    protected String setTitleText() {
        return "搜索家长";
    }
}
