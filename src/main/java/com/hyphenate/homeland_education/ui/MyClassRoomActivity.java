/*
 * Lists the user's classrooms and lets them apply for a new one. initData wires up the list and
 * pull-to-refresh and starts the first load through getClassRoomData. Tapping the add icon builds
 * a dialog whose input views are kept in fields, and its OK button checks them before
 * applyClassRomm sends them. An accepted application calls getClassRoomData again so the list is
 * reloaded. classRoomType is shared between the spinner listener and the request.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyClassRoomAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ClassRoom;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyClassRoomActivity extends BaseEHetuActivity {

    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    /**
     * Builds a new dialog on each tap and points the et_ fields, spinner and bt_ok at its views,
     * so applyClassRomm reads the inputs of the dialog most recently opened.
     */
    @OnClick(R.id.iv_right)
    void iv_right(){

        MaterialDialog dialog = new MaterialDialog.Builder(MyClassRoomActivity.this)
                .title("申请教室")
                .customView(R.layout.apply_classroom_customroom, true)
                .build();
        et_class_name = (EditText)dialog.getCustomView().findViewById(R.id.et_class_name);
        et_person_num = (EditText)dialog.getCustomView().findViewById(R.id.et_person_num);
        et_time = (EditText)dialog.getCustomView().findViewById(R.id.et_time);
        bt_ok = (Button)dialog.getCustomView().findViewById(R.id.bt_ok);
        spinner = (Spinner)dialog.getCustomView().findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 sends dateType "0" and position 1 sends "1"; any other position
                // leaves the previous value of the field in place.
                if(position==0){
                    classRoomType="0";
                }
                if(position==1){
                    classRoomType="1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each input only has to be non-empty, so a single space passes. The first empty
                // one shows its message and returns, leaving the dialog open for correction.
                if(et_class_name.getText().toString().equals("")){
                    T.show("教室名称不能为空");
                    return;
                }
                if(et_person_num.getText().toString().equals("")){
                    T.show("教室可容纳人数不能为空");
                    return;
                }
                if(et_time.getText().toString().equals("")){
                    T.show("租用教室的时间不能为空");
                    return;
                }
                // applyClassRomm still reads the text after the dismiss, because the et_ fields
                // keep referring to the dialog's views.
                dialog.dismiss();
                applyClassRomm();
            }
        });
        dialog.show();


    }
    MyClassRoomAdapter adapter;
    private List<ClassRoom> classRoomList;
    Spinner spinner;
    String classRoomType = "0";
    EditText et_class_name;
    EditText et_person_num;
    EditText et_time;
    Button bt_ok;
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_class_room_activity;
    }

    @Override
    protected void initData() {
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.add_white);
        adapter = new MyClassRoomAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        // The indicator is switched on by hand here because no pull gesture started this first
        // load; both callbacks of getClassRoomData switch it off again.
        swipe_layout.setRefreshing(true);
        getClassRoomData();
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getClassRoomData();
            }
        });

    }

    @Override
    protected String setTitleText() {
        return "我的教室";
    }



    public void getClassRoomData(){
        // Asks for page 1 with 100 rows, so at most the first 100 classrooms returned are listed.
        String params[][] = {{"page", "1"}, {"rows", "100"}};
        BaseClient.get(this, Gloable.i_o_listClassRoom, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                swipe_layout.setRefreshing(false);
                // The response data is parsed into ClassRoom objects and replaces the adapter's
                // contents. onCacheSuccess is left empty, so a cached response does not change the
                // list.
                classRoomList = J.getListEntity(response.getData(),ClassRoom.class);
                adapter.setData(classRoomList);
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("获取教室信息失败");
                swipe_layout.setRefreshing(false);

            }

            @Override
            public void onCacheSuccess(String s) {

            }

        });

    }

    /**
     * Sends the dialog's inputs as a classroom application while an indeterminate progress
     * indicator is shown; both callbacks dismiss it.
     */
    private void applyClassRomm(){
        showIndeterminateProgress();
        // concrrent carries the capacity text and dateNum the rental-time text, both sent as typed
        // with no number parsing.
        String params[][] = {{"classRoomName", et_class_name.getText().toString()},
                {"concrrent", et_person_num.getText().toString()},
                {"dateType", classRoomType},
                {"dateNum", et_time.getText().toString()}};
        BaseClient.get(this, Gloable.i_o_schoolApplyClassRoom, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                // A delivered response can still carry a refusal, in which case the server's
                // message is shown. Only an accepted application shows the refresh indicator and
                // reloads the list.
                if(response.isSuccess()){
                    T.show("申请成功,请等待审核");
                    swipe_layout.setRefreshing(true);
                    getClassRoomData();
                }else{
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }

        });

    }
}
