/*
 * Shows the teacher's schools in a list and lets the teacher agree to, disagree with or cancel a
 * school request from each row. initData registers for events, binds the adapter and loads the
 * list through getInfo. The agree, disagree and cancel calls each send a request and, when the
 * server reports success, call getInfo again so the list shows the new state. A JoinSchoolEvent
 * also triggers a reload, and the add icon opens the full school list. The progress indicator is
 * shown before each request and dismissed in whichever callback ends that chain.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MySchoolAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.UserOrg;
import com.hyphenate.homeland_education.eventbusbean.JoinSchoolEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeacherSchoolListActivity extends BaseEHetuActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.iv_right)
    ImageView iv_right;

    /**
     * Holds the last list loaded by getInfo and is replaced on every successful load.
     */
    List<UserOrg> userOrgList;
    /**
     * page and rows go out as query parameters and are never changed here, so only the first page
     * of up to 100 rows is requested.
     */
    int page = 1;
    int rows = 100;

    MySchoolAdapter adapter;

    @OnClick(R.id.iv_right)
    void iv_right(){
        startActivity(new Intent(this,SchoolAllListActivity.class));
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.teeacher_myschool_activity;
    }

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.my_school);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onJoinSchoolEvent receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.add_white);
        adapter = new MySchoolAdapter(this);
        listview.setAdapter(adapter);
        // Shown before the first load; both the success and the failure callback of getInfo
        // dismiss it.
        showIndeterminateProgress();
        getInfo();
        adapter.setOnButtonTap(new MySchoolAdapter.OnButtonTap() {
            @Override
            public void agree(int pos, UserOrg userOrg) {
                teacherAgree(userOrg.getOrgId());
            }

            @Override
            public void disagree(int pos, UserOrg userOrg) {
              teacherDisAgree(userOrg.getOrgId());
            }

            @Override
            public void cancel(int pos, UserOrg userOrg, int flag) {
                // With flag 2 the row's scUserId is sent as createUser. Any other flag sends
                // createUser as an empty string, so flag 1 gives createUser=''.
                if (flag==2)
                {
                    teacherCancel(userOrg.getOrgId(),String.valueOf(userOrg.getScUserId()));
                }else {
                    teacherCancel(userOrg.getOrgId(),"");
                }
            }
        });
    }

    /**
     * Fetches the organisation list and is the single reload path used after every action and
     * event.
     */
    private void getInfo(){
        String[][] params ={
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)}
        };
        BaseClient.get(mContext, Gloable.i_t_getUserOrgList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                userOrgList = J.getListEntity(baseBean.getData(),UserOrg.class);
                // Zero entries show ll_empty_view and hide the list; one or more entries do the
                // reverse.
                if (userOrgList.size()==0)
                {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }else {
                    ll_empty_view.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                adapter.setData(userOrgList);
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询我的学校信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Shows progress and reloads through getInfo whenever a JoinSchoolEvent is posted. No
     * threadMode is given, so EventBus calls it on the posting thread.
     */
    @Subscribe
    public void onJoinSchoolEvent(JoinSchoolEvent joinSchoolEvent){
        showIndeterminateProgress();
        getInfo();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //同意申请
    private void teacherAgree(int orgId){
        // type is fixed at 0 in the agree, disagree and cancel requests alike.
        String[][] params = {
                {"orgId",String.valueOf(orgId)},
                {"type","0"}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.i_t_qRTeacher_yes, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
               // On success the progress stays visible, and getInfo's callback dismisses it after
               // the reload. When the server rejects the request, the progress is dismissed here
               // and the server's message is shown.
               if (baseBean.isSuccess())
               {
                   getInfo();
               }else {
                   dismissIndeterminateProgress();
                   T.show(baseBean.getMsg());
               }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("同意加入学校失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    //不同意申请
    private void teacherDisAgree(int orgId){
        String[][] params = {
                {"orgId",String.valueOf(orgId)},
                {"type","0"}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.i_t_qRTeacher_no, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Same flow as teacherAgree: reload on success, otherwise dismiss the progress and
                // show the server message.
                if (baseBean.isSuccess())
                {
                    getInfo();
                }else {
                    dismissIndeterminateProgress();
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("不同意加入学校失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    /**
     * Cancels the request for orgId. createUser is empty unless the adapter passed flag 2, as
     * decided in the cancel callback.
     */
    private void teacherCancel(int orgId,String createUser){
        String[][] params = {
                {"orgId",String.valueOf(orgId)},
                {"type","0"},
                {"createUser",createUser}
        };
        showIndeterminateProgress();
        // Logs the createUser value being sent, which is empty for any cancel whose flag is not 2.
        T.log("createUser:"+createUser);
        BaseClient.get(mContext, Gloable.i_t_qxTeacher_user, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Success reloads the list, and getInfo then dismisses the progress indicator.
                if (baseBean.isSuccess())
                {
                    getInfo();
                }else {
                    dismissIndeterminateProgress();
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("取消申请失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
