/*
 * Lists the user's resources as expandable groups, and under each opened group shows the students
 * fetched for that resource, so students can be picked per resource. init runs after binding: it
 * builds the adapter, installs the click handler and starts getGroupInfo, whose success fills
 * resourceBeanList. A group click saves its position in selectGroupPosition, and that is where
 * getChildInfo's callback puts the PushStudent list before expanding the group.
 * getChooseStudentInfo turns the adapter's selection map into an id string that
 * TuiSongGeiFragment02 reads.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.TuiSongStudentFragment01Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.PushStudent;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TuiSongStudentFragment01 extends Fragment {
    @Bind(R.id.expandable)
    ExpandableListView            expandable;
    @Bind(R.id.ll_empty_view)
    LinearLayout                  ll_empty_view;
    TuiSongStudentFragment01Adapter adapter;
    LoadingDialog                 loadingDialog;
    List<ResourceBean>            resourceBeanList;
    List<PushStudent>             pushStudentList;

    int selectGroupPosition = -1; //当前被选中的分组位置，子数据加载完成后展开该分组

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuisong_student_fragment01, container, false);
        // init needs the bound views, so it must run after bind.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * 获取子列表已选中的学生信息
     */
    public String getChooseStudentInfo(){
        // Writes each map key as "2_" plus the key plus a comma, whatever its Boolean value. For
        // example, keys "3" and "15" give "2_3,2_15," in the map's iteration order. An empty map
        // returns "".
        Map<String, Boolean> studentMaps = adapter.getStudentMaps();
        if (studentMaps.size() == 0) {
            return "";
        }else{
            String livingClassIds = "";
            Iterator<Map.Entry<String, Boolean>> iterator = studentMaps.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<String, Boolean> entry1 = iterator.next();

                livingClassIds += "2_" + entry1.getKey() + ",";
            }
            return livingClassIds;
        }
    }

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
        // The adapter gets the bound list, so it can only be created after binding.
        adapter = new TuiSongStudentFragment01Adapter(getActivity(), expandable);
        expandable.setAdapter(adapter);
        expandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // An open group is collapsed and the adapter's selection is reset to -1. A closed
                // group is not expanded here: it waits until its students have loaded.
                if(parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    adapter.setSelectGroupPos(-1);
                } else {
                    selectGroupPosition = groupPosition;
                    adapter.setSelectGroupPos(groupPosition);
                    loadingDialog.show();
                    // Indexes resourceBeanList by group position, which assumes it matches the
                    // order given to adapter.setData.
                    getChildInfo(resourceBeanList.get(groupPosition).getResourceId());
                }
                // Consuming the click stops the list's default toggle from running as well.
                return true;
            }
        });

        // Either callback of getGroupInfo closes this dialog.
        loadingDialog.show();
        getGroupInfo();
    }

    private void getChildInfo(int resourceId) {
        // Only the group's resourceId is sent.
        String[][] params={
            {"resourceId", String.valueOf(resourceId)}
        };
        BaseClient.get(getActivity(), Gloable.r_pushResourceByStudent, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean data) {
                loadingDialog.dismiss();
                pushStudentList = J.getListEntity(data.getData(), PushStudent.class);
                // The target group comes from the latest click and is read when the response
                // arrives. That group receives the students and is expanded with animation.
                adapter.setTargetGroupChildData(selectGroupPosition, pushStudentList);
                expandable.expandGroup(selectGroupPosition, true);
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("查询家长数据失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    private void getGroupInfo() {
        // Loads the groups with no parameters. An empty result shows ll_empty_view, and any other
        // result hides it.
        BaseClient.get(getActivity(), Gloable.getResourceListByUserId, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean data) {
                loadingDialog.dismiss();
                resourceBeanList = J.getListEntity(data.getData(), ResourceBean.class);
                adapter.setData(resourceBeanList);
                if(resourceBeanList.size() == 0){
                    ll_empty_view.setVisibility(View.VISIBLE);
                }else{
                    ll_empty_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure the existing groups and empty view stay as they were.
                loadingDialog.dismiss();
                T.show("查询课程目录失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
