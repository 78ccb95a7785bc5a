/*
 * Records a follow-up on a form. The form id arrives in the intent extra "formId"; the user then
 * picks a contact method and an outcome, types a remark and commits. One OptionsPickerView serves
 * both choices. choose_mode, set just before the picker opens, decides which list the selected
 * index belongs to and which label and position field it updates. Committing sends the saved
 * positions to the follow-up endpoint. On success it posts an AddGenJinEvent on the default
 * EventBus and closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.AddGenJinEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddGenJinActivity extends BaseEHetuActivity {


    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.tv_ways)
    TextView tvWays;
    @Bind(R.id.ll_ways)
    LinearLayout llWays;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.ll_result)
    LinearLayout llResult;
    @Bind(R.id.et_tips)
    EditText etTips;
    @Bind(R.id.bt_commit)
    Button btCommit;

    /**
     * Shared picker for both option lists; its list is swapped each time it opens.
     */
    OptionsPickerView pickerView;
    TimePickerView pvTime;
    ArrayList<String> ways;
    ArrayList<String> results;

    /**
     * Indexes into ways and results that are sent to the server. Both start at 0, so an untouched
     * choice submits the first entry.
     */
    int waysPos = 0;
    int resultPos = 0;

    String formId;

    @Override
    protected String setTitleText() {
        return "跟进情况";
    }

    /**
     * Null until a method or result row is tapped; the picker callback ignores a selection made
     * while it is null.
     */
    CHOOSE_MODE choose_mode;




    @Override
    protected void initData() {
        formId = getIntent().getStringExtra("formId");

        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Limits the picker to the current year and the next one; for example, year Y gives Y to
        // Y+1.
        pvTime.setRange(year, year + 1);
        pvTime.setTime(new Date());
        tvTime.setText(D.dealDateNoTime(new Date()));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The check compares with the current instant, so a time earlier today is refused
                // too and the label keeps its old value.
                if (date.before(new Date())){
                    T.show("不能选择以前的时间");
                }else {
                    tvTime.setText(D.dealDate(date));
                }

            }
        });

        ways = new ArrayList<>();
        ways.add("电话");
        ways.add("微信");
        ways.add("QQ");


        results = new ArrayList<>();
        results.add("未报名");
        results.add("已报名");

        pickerView = new OptionsPickerView(this);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes whichever list was set before show(). For example, picking the
                // second result stores resultPos 1, which is later sent as followResult "1".
                if (choose_mode == CHOOSE_MODE.WAYS) {
                    tvWays.setText(ways.get(options1));
                    waysPos = options1;
                }else if (choose_mode == CHOOSE_MODE.RESULTS) {
                    tvResult.setText(results.get(options1));
                    resultPos = options1;
                }
            }
        });
        pickerView.setPicker(ways);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
    }


    @OnClick({R.id.ll_time, R.id.ll_ways, R.id.ll_result, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                break;
            case R.id.ll_ways:
                choose_mode = CHOOSE_MODE.WAYS;
                pickerView.setPicker(ways);
                pickerView.show();
                T.closeKeybord(etTips,this);
                break;
            case R.id.ll_result:
                choose_mode = CHOOSE_MODE.RESULTS;
                pickerView.setPicker(results);
                pickerView.show();
                T.closeKeybord(etTips,this);
                break;
            case R.id.bt_commit:
                i_saveFollow();
                break;
        }
    }

    private void i_saveFollow() {
        // The follow time is read from the clock when commit is tapped and formatted as yyyy-MM-dd
        // HH:mm. The remark may be empty, and followUser comes from the stored "key_user_hx_id"
        // value.
        final String[][] params = new String[][]{
                {"formId",formId},
                {"followType", String.valueOf(waysPos)},
                {"followResult",String.valueOf(resultPos)},
                {"followTime",new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())},
                {"followUser", ShapUser.getString("key_user_hx_id")},
                {"remark",etTips.getText().toString()},

        };
        showIndeterminateProgress();
        BaseClient.get(AddGenJinActivity.this, Gloable.i_saveFollow, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("添加成功");
                    // Screens subscribed to AddGenJinEvent learn of the new follow-up before this
                    // one finishes.
                    EventBus.getDefault().post(new AddGenJinEvent("success"));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("添加跟进数据失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_genjin_activity;
    }

    /**
     * Which of the two option lists the shared picker is showing.
     */
    public enum CHOOSE_MODE{
        WAYS,
        RESULTS
    }
}
