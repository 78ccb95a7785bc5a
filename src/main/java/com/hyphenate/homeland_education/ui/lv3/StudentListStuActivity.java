/*
 * Shows the students of one live-course resource, whose id comes from the resourceId extra, as a
 * vertical list. initData attaches the adapter and pull-to-refresh and then runs the first query.
 * m_liveByStudentListPage fetches the whole list with one GET and replaces the adapter's data. The
 * first load and every pull-to-refresh both go through that one method.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.StudentListStuAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CourseStudent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class StudentListStuActivity extends BaseEHetuActivity {
  @Bind(R.id.recyclerview)
  XRecyclerView recyclerview;
  int resourceId;
  StudentListStuAdapter adapter;
  List<CourseStudent> courseStudentList;
  @Override
  protected void initData() {
    // A missing extra yields 0, and that 0 is still sent to the server as resourceId=0.
    resourceId = getIntent().getIntExtra("resourceId", 0);//资源id
    adapter = new StudentListStuAdapter(this);
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.setAdapter(adapter);
    recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // No page number is sent, so a refresh reloads the complete list for the same resourceId.
        m_liveByStudentListPage();
      }
      @Override
      public void onLoadMore() {

      }
    });
    // The blocking progress is shown only for this first load. Refreshes rely on the list's own
    // indicator, and both callbacks dismiss the progress either way.
    showIndeterminateProgress();
    m_liveByStudentListPage();

  }

  @Override
  protected String setTitleText() {
    return "家长列表";
  }

  @Override
  protected int getContentView(Bundle savedInstanceState) {
    return R.layout.my_guanzhu_activity;
  }

  //-----------------------------------------------
  //查询直播课下的学生
  //resourceId : 资源id
  private void m_liveByStudentListPage() {
    String url = Gloable.m_liveByStudentListPage;
    String[][] params = {
            {"resourceId", String.valueOf(resourceId)},
    };
    BaseClient.get(this, url, params, new BaseClient.StringHandler() {
      @Override
      public void OnSuccess(BaseBean bean) {
        // Stopping the refresh indicator on both success and failure means a pull-to-refresh never
        // stays spinning.
        recyclerview.refreshComplete();
        dismissIndeterminateProgress();
        // The data is parsed into CourseStudent objects, kept in courseStudentList and handed to
        // the adapter in place of the previous rows.
        courseStudentList = J.getListEntity(bean.getData(), CourseStudent.class);
        adapter.setData(courseStudentList);
      }

      @Override
      public void OnFailure(Response<String> response) {
        dismissIndeterminateProgress();
        recyclerview.refreshComplete();
        // The adapter is not touched on failure, so the last loaded list stays on screen under the
        // toast.
        T.show("查询直播课下的家长失败");
      }

      @Override
      public void onCacheSuccess(String s) {

      }
    });
  }

}
