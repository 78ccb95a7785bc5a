/*
 * Creates or edits one lesson entry under a resource. The intent's resourceId and an optional
 * serialized LivingClass decide the mode: initData fills the name and start time when editing and
 * builds a time picker, and the click handlers edit the form. Publishing sends resourceId, the
 * chosen start time, the catalogue id and the title to the server, while deleting asks for
 * confirmation and then sends the catalogue id. Each request posts an EventBus event and closes
 * the activity on success, and leaves the form open with a toast otherwise.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.eventbusbean.AddLivingEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteLivingCourseEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddXiaoJieKeActivityLv1 extends BaseEHetuActivity {
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.et_name)
    EditText et_name;
    /**
     * Created in initData, so the start-time click handler relies on initData having run.
     */
    TimePickerView pvTime;
    /**
     * Null until a time is picked or loaded from livingClass, and the empty string after iv_clear;
     * sent as startDates.
     */
    String chooseDate;
    /**
     * Stays empty for a new lesson; in edit mode holds the LivingClass catalogue id as text.
     */
    String catalogueIds="";
    /**
     * 0 when the intent carries no resourceId extra.
     */
    int resourceId;




    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_xiaojieke_activity_lv1;
    }

    @Override
    protected String setTitleText() {
        // A null livingClass means create mode, a non-null one means edit mode.
        if (livingClass==null){
            return "添加小节课";
        }
        return  "编辑小节课";
    }

    /**
     * Lesson being edited, read from the intent extras; stays null when creating.
     * i_t_deleteCatalogueMin reads it without a null check, and ll_right is made visible only when
     * it is non-null.
     */
    LivingClass livingClass;
    @Override
    protected void initData() {
        resourceId=getIntent().getIntExtra("resourceId",0);
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            livingClass = (LivingClass) extras.getSerializable("livingClass");
            //说明是编辑节课内容
            if (livingClass!=null){
                // String concatenation turns the numeric id into text, e.g. 42 becomes "42".
                catalogueIds=livingClass.getCatalogueId()+"";
                if (!TextUtils.isEmpty(livingClass.getStartDate())){
                    tv_start_time.setText(livingClass.getStartDate());
                    chooseDate=livingClass.getStartDate();
                }
                if (!TextUtils.isEmpty(livingClass.getTitle())){
                    et_name.setText(livingClass.getTitle());
                }

                // Edit mode reuses the header's right slot as a delete button by showing a grey
                // delete icon and making ll_right visible.
                iv_right.setImageResource(R.drawable.delete_grey);
                ll_right.setVisibility(View.VISIBLE);
            }
        }
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The picker offers only the current calendar year and the next one, Y and Y+1.
        pvTime.setRange(year, year + 1);
        Date date1 = new Date();
        long l = date1.getTime();
        // The picker opens ten minutes ahead of now: 10*60*1000 = 600000 ms is added to the
        // current epoch time, so the preselected value is not already past by the time it is
        // confirmed.
        l+=10*60*1000;
        Date date= new Date(l);
        pvTime.setTime(date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Compared with the moment of selection; an earlier time is rejected with a toast,
                // and chooseDate and the label keep their previous values.
                if (date.before(new Date())){
                    T.show("不能选择以前的时间");
                }else{
                    // The same formatted string is both displayed and sent as startDates.
                    chooseDate= D.dealDate(date);
                    tv_start_time.setText(chooseDate);
                }
            }
        });
    }

    @OnClick(R.id.ll_start_time)
    void ll_start_time(){
        pvTime.show();
        // Hides the soft keyboard opened by the name field so it does not cover the picker.
        T.closeKeybord(et_name, AddXiaoJieKeActivityLv1.this);
    }

    @OnClick(R.id.bt_fabu)
    void bt_fabu(){
        i_saveCatalogueMin();
    }

    //删除按钮被点击
    @OnClick(R.id.ll_right)
    void ll_right(){
        new MaterialDialog.Builder(this).title("提示")
                .content("确认删除该小节课吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deletion runs only from the positive button; cancelling just closes the
                        // dialog.
                        i_t_deleteCatalogueMin();
                    }
                }).show();
    }


    @OnClick(R.id.iv_clear)
    void iv_clear(){
        // Reset to empty rather than null, so a later save sends an empty startDates value.
        chooseDate="";
        tv_start_time.setText("请选择开课时间");
    }

    @OnClick(R.id.iv_clear_name)
    void iv_clear_name(){
        et_name.setText("");
    }
    private void i_saveCatalogueMin(){
        // Request parameters as name/value pairs; cataloguePIds is fixed to "0", and catalogueIds
        // is empty for a new lesson or the existing id when editing.
        String[][] header={
                {"resourceId",String.valueOf(resourceId)},
                {"startDates",chooseDate},
                {"cataloguePIds","0"},
                {"catalogueIds",catalogueIds},
                {"title",et_name.getText().toString()}
        };
        // Dismissed again in both OnSuccess and OnFailure, so every network reply closes the
        // progress indicator.
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_saveCatalogueMin, header, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()){
                    T.show("创建成功");
                    // Posted before finish so subscribers learn of the saved lesson.
                    EventBus.getDefault().post(new AddLivingEvent("success"));
                    finish();
                }else{
                    // A server-side rejection keeps the screen open and shows the message the
                    // server returned.
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("保存失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    private void i_t_deleteCatalogueMin() {
        // Reads livingClass directly, so this must only be reached in edit mode.
        String[][] header={
                {"catalogueIds",String.valueOf(livingClass.getCatalogueId())}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_deleteCatalogueMin, header, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()){
                    T.show("删除成功");
                    EventBus.getDefault().post(new DeleteLivingCourseEvent("success"));
                    finish();
                }else{
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
