/*
 * Lists live courses with pull-to-refresh and paging, picking the source by UserManager.userType.
 * Type "0" queries the live-course list, type "3" queries the live courses the student bought, and
 * any other type issues no request. A refresh resets page to 1 and replaces the adapter's data;
 * load-more increments page first and appends the response. A failed load-more rolls page back.
 * Between initData and onDestroy the screen is subscribed to EventBus and reloads from page 1 when
 * a course is added or deleted.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.CourseListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteCourseEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
我的课程
 */

public class CourseListActivityLv1 extends BaseEHetuActivity {

    @Bind(R.id.recycler_view)
    XRecyclerView recycler_view;

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    CourseListAdapter adapter;

    List<ResourceBean> resourceBeanList;

    @Bind(R.id.ll_right)
    LinearLayout ll_right;

    @Bind(R.id.iv_right)
    ImageView iv_right;

    @OnClick(R.id.ll_right)
    void ll_right(){
        startActivity(new Intent(this,AddZhiBoKeActivityLv1.class));
    }

    @Override
    protected String setTitleText() {
        return "我的班级";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.course_list_activity_lv1;
    }

    /**
     * page counts from 1 and each request asks for 15 rows; for example, two successful load-mores
     * after a refresh leave page at 3.
     */
    int page = 1;
    int rows = 15;

    @Override
    protected void initData() {

        iv_right.setImageResource(R.drawable.add_grey_lv3);

        //教师端 增加直播课按钮
        if (!UserManager.userType.equals("3")){
            // Any type other than "3" shows the add button; for type "3" the visibility is left as
            // the layout sets it.
            ll_right.setVisibility(View.VISIBLE);
        }

        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below run only
        // between those two calls.
        EventBus.getDefault().register(this);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (UserManager.userType.equals("0")){
                    listLiveJsonMin(false);
                }else if (UserManager.userType.equals("3")){
                    listStudentBoughtResourceMin(false);
                }
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; if the request fails, OnFailure decrements
                // it, so a failed load of page 3 leaves page at 2.
                page ++;
                if (UserManager.userType.equals("0")){
                    listLiveJsonMin(true);
                }else if (UserManager.userType.equals("3")){
                    listStudentBoughtResourceMin(true);
                }
            }
        });

        adapter = new CourseListAdapter(this,mScreenHeight);
        recycler_view.setAdapter(adapter);

        showIndeterminateProgress();
        if (UserManager.userType.equals("0")){
            listLiveJsonMin(false);
        }else if (UserManager.userType.equals("3")){
            listStudentBoughtResourceMin(false);
        }

    }

    //直播课列表查询
    private void listLiveJsonMin(final boolean isLoadMore){

        String[][] params = new String[][]{
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
        };

        BaseClient.get(this, Gloable.listLiveJsonMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {

                dismissIndeterminateProgress();
                recycler_view.refreshComplete();
                // This field holds only the latest page; appending across pages happens in the
                // adapter through addData.
                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);

                if (isLoadMore){
                    recycler_view.loadMoreComplete();
                    adapter.addData(resourceBeanList);
                    // An empty load-more page is treated as the end of the list and reported with
                    // a toast.
                    if (resourceBeanList.size() == 0){
                        T.show("没有更多数据了");
                    }
                }else {
                    recycler_view.refreshComplete();
                    adapter.setData(resourceBeanList);
                }

            }

            @Override
            public void OnFailure(Response<String> response) {

                dismissIndeterminateProgress();
                recycler_view.refreshComplete();
                // Only load-more failures roll page back; a failed refresh keeps page at 1 and
                // leaves the adapter's list untouched.
                if (isLoadMore){
                    page--;
                    recycler_view.loadMoreComplete();
                }
                T.show("查询直播课列表失败");

            }

            @Override
            public void onCacheSuccess(String json) {

            }
        });

    }

    /**
     * Follows the same paging rules as listLiveJsonMin, but for bought live courses, and sends
     * resourceType as an extra parameter.
     */
    private void listStudentBoughtResourceMin(final boolean isLoadMore){

        String[][] params = new String[][]{
                {"resourceType","8"},//8直播课
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
        };

        BaseClient.get(this, Gloable.listStudentBoughtResourceMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {

                dismissIndeterminateProgress();
                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);

                if (isLoadMore){
                    recycler_view.loadMoreComplete();
                    adapter.addData(resourceBeanList);
                    if (resourceBeanList.size() == 0){
                        T.show("没有更多数据了");
                    }
                }else {
                    recycler_view.refreshComplete();
                    adapter.setData(resourceBeanList);
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询购买的直播课列表失败");
                recycler_view.refreshComplete();
                // As in listLiveJsonMin, rolling page back keeps the next load-more on the page
                // that failed.
                if (isLoadMore){
                    page--;
                    recycler_view.loadMoreComplete();
                }
            }

            @Override
            public void onCacheSuccess(String json) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it, EventBus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAddKechengEvent(AddKechengEvent addKechengEvent){
        //增加课程成功后通知
        page = 1;
        // Because page was just reset to 1, this reload replaces all loaded pages with the first
        // 15 rows.
        if (UserManager.userType.equals("0")){
            listLiveJsonMin(false);
        }else if (UserManager.userType.equals("3")){
            listStudentBoughtResourceMin(false);
        }
    }

    @Subscribe
    public void onDeleteCourseEvent(DeleteCourseEvent deleteCourseEvent){
        //删除课程 成功后 通知
        page = 1;
        // This is the same reload as after adding a course, so a deletion also returns the list to
        // its first page.
        if (UserManager.userType.equals("0")){
            listLiveJsonMin(false);
        }else if (UserManager.userType.equals("3")){
            listStudentBoughtResourceMin(false);
        }
    }

}
