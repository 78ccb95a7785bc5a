/*
 * Composes a notice with a title and a body and sends it to teachers picked from a list. initData
 * sets up the RecyclerView with AddTongZhiTeacherListAdapter and starts loading the list. Tapping
 * tv_all_check toggles isChecked and passes the new value to the adapter. bt_save checks the
 * inputs, joins the ids of the checked entries into one string and sends it with the trimmed title
 * and body. On success it posts AddTongZhiEvent and closes the screen.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.AddTongZhiTeacherListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyTeacherLv3;
import com.hyphenate.homeland_education.eventbusbean.AddTongZhiEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddTongZhiActivity extends BaseEHetuActivity {
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_all_check)
    TextView tvAllCheck;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    AddTongZhiTeacherListAdapter adapter;
    /**
     * Starts true, so the first tap on tv_all_check hands false to adapter.setChecked, the next
     * tap hands true, and so on.
     */
    boolean isChecked = true;
    /**
     * Keeps the list given to the adapter by the last successful load.
     */
    List<MyTeacherLv3> myTeacherLv3s;
    @OnClick(R.id.bt_save)
    void bt_save(){
        // Title and body must be non-blank after trimming, and the same trimmed values are sent in
        // i_t_addNotice.
        if(etTitle.getText().toString().trim().equals("")){
            com.hyphenate.homeland_education.util.T.show("请输入通知标题");
            return;
        }
        if(etContent.getText().toString().trim().equals("")){
            com.hyphenate.homeland_education.util.T.show("请输入通知内容");
            return;
        }
        // Ids are joined with a trailing comma: checked teachers 7 and 12 give "7,12,". If no
        // teacher is checked the string stays empty, and the method stops with a message.
        String ids = "";
        for(MyTeacherLv3 myTeacherLv3:adapter.getData()){
            if(myTeacherLv3.isCheck()){
                ids += myTeacherLv3.getTeacherId()+",";
            }
        }
        if(TextUtils.isEmpty(ids)){
            com.hyphenate.homeland_education.util.T.show("请选择老师");
            return;
        }
        i_t_addNotice(ids);
    }
    @Override
    protected void initData() {
        adapter = new AddTongZhiTeacherListAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setHasFixedSize(true);
        // Nested scrolling is turned off, so the list does not take part in its parent's nested
        // scroll events.
        recyclerview.setNestedScrollingEnabled(false);
        // The progress is dismissed in both i_t_listRector callbacks, which never show it
        // themselves, so this call has to come first.
        showIndeterminateProgress();
        i_t_listRector();

    }
    @OnClick(R.id.tv_all_check)
    public void onViewClicked() {
        isChecked = !isChecked;
        adapter.setChecked(isChecked);
    }
    private void i_t_addNotice(String ids){
        String[][] paramss = {
                {"ids", ids},
                {"infTitle", etTitle.getText().toString().trim()},
                {"infBody", etContent.getText().toString().trim()}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_addNotice, paramss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                // Success posts AddTongZhiEvent before finish so subscribers hear of the sent
                // notice. A false result keeps the screen open and passes the server message to
                // T.show.
                if(result.isSuccess()) {
                    com.hyphenate.homeland_education.util.T.show("发送通知成功");
                    EventBus.getDefault().post(new AddTongZhiEvent("success"));
                    finish();
                }else{
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("添加通知失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    private void i_t_listRector(){
        // The cast gives null a definite type, so the call resolves to the String[][] overload,
        // and the request carries null for its parameters.
        BaseClient.get(this, Gloable.i_t_listRector, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if(result.isSuccess()) {
                    // The loaded list is kept in myTeacherLv3s and handed to the adapter; a failed
                    // result leaves the adapter unchanged.
                    myTeacherLv3s = J.getListEntity(result.getData(), MyTeacherLv3.class);
                    adapter.setData(myTeacherLv3s);
                }else{
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("查询老师列表失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_tongzhi_activity;
    }

    @Override
    protected String setTitleText() {
        return "发送通知";
    }
}
