/*
 * Lists the user's friends in a vertical RecyclerView that is loaded once when the view is
 * created, and turns the adapter's selected positions into an id string. init sets up the adapter
 * and layout manager, shows a loading dialog and calls pushResourceByMyFriends. Its success
 * callback stores friendBeanList and gives the list to the adapter. getChooseStudentInfo maps the
 * adapter's position keys back through friendBeanList.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.TuiSongStudentFragment02Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Map;

public class TuiSongStudentFragment02 extends Fragment {
    TuiSongStudentFragment02Adapter adapter;
    List<FriendBean>          friendBeanList;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    LoadingDialog loadingDialog;

    /**
     * 获取已选中的学生信息
     */
    public String getChooseStudentInfo(){
        // The adapter's map is keyed by list position, not by friend id.
        Map<Integer, Boolean> maps = adapter.getMaps();
        if (maps.size() == 0) {
            return "";
        }else{
            String livingClassIds = "";
            for (Map.Entry<Integer, Boolean> entry1 : maps.entrySet()) {
                // Each key indexes friendBeanList to get a friend id, written with a "3_" prefix
                // and a comma. For example, keys 0 and 2 with friend ids 10 and 30 give
                // "3_10,3_30," in the map's iteration order.
                livingClassIds += "3_" + friendBeanList.get(entry1.getKey()).getFriendId() + ",";
            }
            return livingClassIds;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuisong_student_fragment02, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        adapter = new TuiSongStudentFragment02Adapter(getActivity());
        // A vertical LinearLayoutManager must be set, or the RecyclerView lays out no items.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        loadingDialog = new LoadingDialog(getActivity());
        // The dialog is closed by both callbacks of the request.
        loadingDialog.show();
        pushResourceByMyFriends();
    }

    private void pushResourceByMyFriends() {
        BaseClient.get(getActivity(), Gloable.r_pushResourceByMyFriends, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean data) {
                loadingDialog.dismiss();
                friendBeanList = J.getListEntity(data.getData(), FriendBean.class);
                // An empty result shows the empty view and gives the adapter no data. Only a
                // non-empty list is passed to setData.
                if(friendBeanList.size() == 0){
                    ll_empty_view.setVisibility(View.VISIBLE);
                }else{
                    ll_empty_view.setVisibility(View.GONE);
                    adapter.setData(friendBeanList);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Failure only closes the dialog. friendBeanList keeps its previous value, which
                // is null before any success, and no message is shown.
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
