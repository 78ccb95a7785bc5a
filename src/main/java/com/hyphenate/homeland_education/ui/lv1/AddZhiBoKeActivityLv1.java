/*
 * Creates or edits a live course resource. A serialized ResourceBean in the intent extras switches
 * the screen into edit mode and fills in the name and the isSell flag; without one, a new course
 * is created. The radio button toggles isSell between "1" and "0", and publishing checks for a
 * non-empty name before sending the request built by saveMinLiveResource. On success, an edit also
 * renames the matching chat group on a background thread, an AddKechengEvent carries the name and
 * isSell to other screens, and the activity closes.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.AddTongZhiTeacherListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyTeacherLv3;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddZhiBoKeActivityLv1 extends BaseEHetuActivity {
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.bt_fabu)
    Button bt_fabu;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    AddTongZhiTeacherListAdapter adapter;
    List<MyTeacherLv3> myTeacherLv3s;
    int resourceId;
    /**
     * Chat group id of the course; used only in edit mode, to rename that group after a successful
     * save.
     */
    long groupsId;
    ResourceBean resourceBean;
    String resourceName;
    /**
     * Kept as the exact string sent to the server; the radio button's checked state mirrors it,
     * with checked meaning "0".
     */
    String isSell="1";//0不提供  1提供
    @Bind(R.id.rb_refuse_dashang)
    RadioButton rb_refuse_dashang;
    @Bind(R.id.iv_clear_name)
    ImageView iv_clear_name;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_zhi_bo_ke_lv1;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            resourceBean= (ResourceBean) extras.getSerializable("resourceBean");
            if (resourceBean!=null){
                //说明是编辑信息
                resourceId=resourceBean.getResourceId();
                groupsId=resourceBean.getGroupsId();
                resourceName=resourceBean.getResourceName();
                et_name.setText(resourceName);
                // Moves the cursor to the end of the loaded name, but only for names shorter than
                // 15 characters.
                if (resourceName.length()<15){
                    et_name.setSelection(resourceName.length());
                }
                // Any isSell value other than 0 counts as selling, so the box stays unchecked.
                if (resourceBean.getIsSell()==0){
                    isSell="0";
                    rb_refuse_dashang.setChecked(true);
                }else {
                    isSell="1";
                    rb_refuse_dashang.setChecked(false);
                }
            }
        }
        adapter = new AddTongZhiTeacherListAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Tapping a RadioButton cannot uncheck it, so this handler flips isSell itself and sets
        // the checked state to match: "1" becomes "0" and checks the button, while "0" becomes "1"
        // and unchecks it.
        rb_refuse_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSell.equals("1")){
                    isSell="0";
                    rb_refuse_dashang.setChecked(true);
                }else{
                    isSell="1";
                    rb_refuse_dashang.setChecked(false);
                }
            }
        });
    }

    @OnClick(R.id.bt_fabu)
    void bt_fabu(){
        // Only an exactly empty name is rejected; a name made only of spaces passes.
        if (et_name.getText().toString().equals("")){
            T.show("请输入直播课名称");
        }else{
            showIndeterminateProgress();
            // The only caller in this screen passes an empty teacherIds string.
            saveMinLiveResource("");
        }
    }

    @OnClick(R.id.iv_clear_name)
    void iv_clear_name(){
        et_name.setText("");
    }

    private void saveMinLiveResource(String teacherIds) {
        String[][] header;
        // resourceId stays 0 unless a ResourceBean was loaded, so 0 means create, and any other
        // value means edit with resourceId added to the parameters.
        if (resourceId==0){
            //添加直播课
            header= new String[][]{
                    {"resourceName",et_name.getText().toString()},
                    {"teacherIds", teacherIds},
                    {"isSell",isSell}
            };
        }else{
            //编辑直播课
            header= new String[][]{
                    {"resourceId",String.valueOf(resourceId)},
                    {"resourceName",et_name.getText().toString()},
                    {"teacherIds", teacherIds},
                    {"isSell",isSell}
            };
        }

        BaseClient.get(this, Gloable.saveMinLiveResource, header, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()){
                    T.show("发布成功");
                    if (resourceId!=0){
                        //修改群名称
                        new Thread(){
                            @Override
                            public void run() {
                                try {
                                    // The long groupsId is passed as its decimal string for the
                                    // group id.
                                    EMClient.getInstance().groupManager().changeGroupName(String.valueOf(groupsId),et_name.getText().toString());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                    // Carries the name and isSell so subscribers can update their copy of the
                    // course.
                    EventBus.getDefault().post(new AddKechengEvent(et_name.getText().toString(),isSell));
                    finish();
                }else {
                    T.show(baseBean.getMsg());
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
    /**
     * 我的教师列表(校长)
     */
    private void i_t_listRector() {
        // Sends no parameters; on success the data is parsed into MyTeacherLv3 objects, kept in
        // myTeacherLv3s and handed to the adapter with false as the second argument.
        BaseClient.get(this, Gloable.i_t_listRector, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The progress indicator is dismissed on every reply, so a caller is expected to
                // show it before calling this.
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    myTeacherLv3s = J.getListEntity(baseBean.getData(), MyTeacherLv3.class);
                    adapter.setData(myTeacherLv3s,false);
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询老师列表失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }


    @Override
    protected String setTitleText() {
        return "创建新的班级";
    }
}
