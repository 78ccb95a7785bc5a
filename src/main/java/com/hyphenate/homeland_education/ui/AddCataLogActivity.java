/*
 * Screen for adding a catalogue entry to the resource passed in the launching intent under
 * "resourceBean". initData sets up a start-time picker that defaults to ten minutes from now,
 * builds the duration list and one shared options picker, starts async lookups of subjects and of
 * the user's classrooms, and wires the paid or free radio group. Taps on the rows reuse that
 * single OptionsPickerView, and chooseMode records which row opened it so the select callback
 * writes to the right field. Save checks the form labels and the start date, then addCataLog sends
 * the request and, on success, posts AddLivingEvent and closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ClassRoom;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.AddLivingEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCataLogActivity extends BaseEHetuActivity {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.ll_start_time)
    LinearLayout llStartTime;
    @Bind(R.id.tv_time_length)
    TextView tvTimeLength;
    @Bind(R.id.ll_time_length)
    LinearLayout llTimeLength;
    @Bind(R.id.tv_subject)
    TextView tvSubject;
    @Bind(R.id.ll_subject)
    LinearLayout llSubject;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.ll_teacher)
    LinearLayout llTeacher;
    @Bind(R.id.tv_help1)
    TextView tvHelp1;
    @Bind(R.id.ll_help1)
    LinearLayout llHelp1;
    @Bind(R.id.tv_help2)
    TextView tvHelp2;
    @Bind(R.id.ll_help2)
    LinearLayout llHelp2;
    @Bind(R.id.tv_classroom)
    TextView tvClassroom;
    @Bind(R.id.ll_classroom)
    LinearLayout llClassroom;
    @Bind(R.id.bt_save)
    Button btSave;

    /**
     * Display labels for the duration picker. The select listener maps the chosen index to minutes
     * in durations, so the two must stay in the same order.
     */
    ArrayList<String> timeLength;
    private ResourceBean resourceBean;
    private TimePickerView pvTime;
    private OptionsPickerView pickerView;
    /**
     * Set by onViewClicked when a picker row is tapped, so onOptionsSelect knows which list
     * options1 indexes; it is null until the first such tap.
     */
    private PICKER_MODE chooseMode;
    private List<ClassRoom> classRooms;
    private ArrayList<String> classRoomNames;
    /**
     * The save check compares this Date with now, while the text sent to the server comes from
     * tvStartTime; onTimeSelect updates both together.
     */
    private Date startDate;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_cata_log_activity;
    }

    @Override
    protected void initData() {
        // getExtras() is read without a null check, so the activity expects to be started with the
        // resourceBean extra.
        resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The picker offers only the current year and the next one.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        // The default start is now plus 600,000 ms, which is 10 minutes ahead. An untouched form
        // therefore passes the save check that startDate is not in the past, provided it is saved
        // within those 10 minutes.
        long millis = new Date().getTime() + 60 * 10 * 1000;
        startDate = new Date(millis);
        pvTime.setTime(new Date(millis));
        tvStartTime.setText(D.dealDate(new Date(millis)));
        pvTime.setCyclic(false);
        //设置是否可以取消
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // A past choice is rejected with a toast and leaves both the label and startDate
                // unchanged.
                if (date.before(new Date())) {
                    T.show("不能选择以前的时间");
                } else {
                    tvStartTime.setText(D.dealDate(date));
                    startDate = date;
                }
            }
        });
        // This must run before any tap, because it creates pickerView and the subject lists that
        // onViewClicked uses.
        initPickerData();
        //isSell 为 0 时展示教室选择
        if (resourceBean.getIsSell() == 0) {
            llClassroom.setVisibility(View.VISIBLE);
        } else {
            llClassroom.setVisibility(View.GONE);
        }
        // The progress shown here is dismissed by either callback of getClassRoomData.
        showIndeterminateProgress();
        getClassRoomData();
        rg_container.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rb_shi hides the price row and rb_fou shows it; addCataLog reads the same
                // checked id to decide between sending -1 and the typed price.
                switch (checkedId) {
                    case R.id.rb_shi:
                        ll_price.setVisibility(View.GONE);
                        break;
                    case R.id.rb_fou:
                        ll_price.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_start_time, R.id.ll_time_length, R.id.ll_subject, R.id.ll_classroom, R.id.bt_save})
    public void onViewClicked(View view) {
        // Hides the soft keyboard opened from etName before any picker or toast appears.
        T.closeKeybord(etName, AddCataLogActivity.this);
        switch (view.getId()) {
            //开始时间
            case R.id.ll_start_time:
                pvTime.show();
                break;
            //课程时长
            case R.id.ll_time_length:
                // setPicker swaps the shared picker's data for this list. chooseMode is set right
                // after, which is still before the user can pick an option.
                pickerView.setPicker(timeLength);
                pickerView.show();
                chooseMode = PICKER_MODE.MODE_TIME_LENGTH;
                break;
            //选择科目
            case R.id.ll_subject:
                chooseMode = PICKER_MODE.MODE_SUBJECT;
                pickerView.setPicker(subjectList);
                pickerView.show();
                break;
            case R.id.ll_classroom://选择教室
                chooseMode = PICKER_MODE.MODE_CLASSROOM;
                // classRoomNames is filled by the success callback of getClassRoomData.
                pickerView.setPicker(classRoomNames);
                pickerView.show();
                break;
            //保存
            case R.id.bt_save:
                // Each check compares a label with its placeholder text; the first one that fails
                // shows a toast and returns without sending.
                if (etName.getText().toString().equals("")) {
                    T.show("直播课名称不能为空");
                    return;
                }
                if (tvStartTime.getText().toString().equals("请选择开课时间")) {
                    T.show("请选择开课时间");
                    return;
                }
                // Checked again because time passes between picking and saving, so a start time
                // chosen or defaulted earlier may now be in the past.
                if (startDate.before(new Date())) {
                    T.show("不能选择以前的时间");
                    return;
                }
                if (tvTimeLength.getText().toString().equals("请选择开课时长")) {
                    T.show("请选择开课时长");
                    return;
                }
                if (tvSubject.getText().toString().equals("请选择科目")) {
                    T.show("请选择科目");
                    return;
                }
                // The classroom is required only when isSell is 0, the same case in which the
                // classroom row is shown.
                if (resourceBean.getIsSell() == 0) {
                    if (tvClassroom.getText().toString().equals("请选择教室")) {
                        T.show("请选择教室");
                        return;
                    }
                } else {
                    T.log("这节课是线下课");
                }
                addCataLog();
                break;
        }
    }

    /**
     * Records which list the shared OptionsPickerView is showing. Only MODE_TIME_LENGTH,
     * MODE_SUBJECT and MODE_CLASSROOM are set or checked by this code.
     */
    public enum PICKER_MODE {
        MODE_TIME_LENGTH, MODE_SUBJECT, MODE_TEACHER, MODE_HELP1, MODE_HELP2, MODE_CLASSROOM
    }

    List<MuLuShu> indexTreeList;//学段数据
    ArrayList<String> subjectList;//学段下科目数据
    String[] subjectInfos;
    int hxUserId;
    /**
     * Lesson length in minutes as sent to the server. It starts in step with the first timeLength
     * entry.
     */
    String durations = "";
    int assistant1 = 0;
    /**
     * assistant1 and assistant2 stay 0 in the code here, and addCataLog sends 0 as an empty
     * string.
     */
    int assistant2 = 0;
    int classRoomId;
    String subjectCode;//所选科目的科目编码
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.rg_container)
    RadioGroup rg_container;
    @Bind(R.id.et_price)
    EditText et_price;

    private void initPickerData() {
        timeLength = new ArrayList<>();
        timeLength.add("15分钟");
        timeLength.add("30分钟");
        timeLength.add("1小时");
        timeLength.add("2小时");
        timeLength.add("3小时");
        timeLength.add("4小时");
        // The first option is preselected, and the label "15分钟" and durations "15" are set
        // together, matching index 0 in the listener.
        tvTimeLength.setText(timeLength.get(0));
        durations = "15";
        pickerView = new OptionsPickerView(this);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (chooseMode == PICKER_MODE.MODE_TIME_LENGTH) {//时间选择
                    tvTimeLength.setText(timeLength.get(options1));
                    // Example: options1 = 2 picks "1小时" and sets durations to "60"; the indexes
                    // follow the order of timeLength.
                    if (options1 == 0)
                        durations = "15";
                    else if (options1 == 1)
                        durations = "30";
                    else if (options1 == 2)
                        durations = "60";
                    else if (options1 == 3)
                        durations = "120";
                    else if (options1 == 4)
                        durations = "180";
                    else if (options1 == 5)
                        durations = "240";

                }
                if (chooseMode == PICKER_MODE.MODE_SUBJECT) {//科目选择
                    tvSubject.setText(subjectList.get(options1));
                    // subjectInfos is rebuilt with one code per entry of subjectList, so the two
                    // stay aligned.
                    subjectCode = subjectInfos[options1];
                }
                if (chooseMode == PICKER_MODE.MODE_CLASSROOM) {//教室选择
                    // classRoomNames was built from classRooms in the same order, so one index
                    // addresses both lists.
                    tvClassroom.setText(classRoomNames.get(options1));
                    classRoomId = classRooms.get(options1).getClassRoomId();
                }
            }
        });
        pickerView.setPicker(timeLength);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);

        //科目数据
        final int teachMaterId = resourceBean.getTeachMaterId();
        String t1 = resourceBean.getT1();
        subjectList = new ArrayList<>();
        // t1 holds comma-separated subject ids. Each part must parse as an int, since the lookup
        // below calls Integer.parseInt on it.
        subjectInfos = t1.split(",");
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                indexTreeList = list;
                // Subjects are fetched only if teachMaterId matches an id in the returned stage
                // list; with no match, subjectList stays empty.
                for (int i = 0; i < indexTreeList.size(); i++) {
                    if (indexTreeList.get(i).getId() == teachMaterId) {
                        //根据学段选择科目数据
                        MuLuShuConfig.getInstance().getKeMuInfo(teachMaterId, new MuLuShuConfig.OnDataListener() {
                            @Override
                            public void onSuccess(List<MuLuShu> list) {
                                ArrayList<String> codes = new ArrayList<>();
                                // Looping over the resource's ids first keeps subjectList in the
                                // order of t1 and drops ids absent from the fetched list. Example:
                                // t1 "3,9" with only id 3 present yields one label and codes
                                // ["3"].
                                for (String s : subjectInfos) {
                                    for (int ii = 0; ii < list.size(); ii++) {
                                        MuLuShu muLuShu = list.get(ii);
                                        if (Integer.parseInt(s) == (muLuShu.getId())) {
                                            subjectList.add(muLuShu.getText());
                                            codes.add(s);
                                        }
                                    }
                                }
                                // Replaces the raw split so that index i of subjectInfos is the
                                // code of subjectList entry i, which the select listener relies
                                // on.
                                subjectInfos = codes.toArray(new String[0]);
                            }

                            @Override
                            public void onFailure() {
                                T.show("查询科目信息失败");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure() {
                T.show("查询学段信息失败");
            }
        });

        // Reads subjectList as it stands when getXueDuanInfo returns. A label and code are
        // preselected only if entries were already added by then; otherwise a toast is shown.
        if (subjectList.size() > 0) {
            tvSubject.setText(subjectList.get(0));
            subjectCode = subjectInfos[0];
        } else {
            T.show("未获取到科目信息");
        }
    }


    private void addCataLog() {
        String url = Gloable.i_t_saveCatalogue;
        // An assistant id of 0 means none and is sent as an empty string.
        final String assistant1Id = assistant1 == 0 ? "" : assistant1 + "";
        final String assistant2Id = assistant2 == 0 ? "" : assistant2 + "";
        // The classroom id is sent only when isSell is 0, matching when the row is shown and
        // required; otherwise an empty string is sent.
        String classId = resourceBean.getIsSell() == 0 ? classRoomId + "" : "";
        String auditions = "";
        // rb_shi sends "-1" as auditions instead of a price. Any other checked state, including
        // none (id -1), requires a non-empty, nonzero price from et_price.
        if (rg_container.getCheckedRadioButtonId() == R.id.rb_shi) {
            auditions = "-1";
        } else {
            auditions = et_price.getText().toString();
            if (TextUtils.isEmpty(auditions)) {
                T.show("请输入小节课价格");
                return;
            }
            // Any zero value (0, 00, 0.0, ...) is rejected at this point.
            if (T.isZeroPrice(auditions)) {
                T.show("小节课价格必须大于0元");
                return;
            }
        }
        // Each row is a name and value pair for the request. t4 is the id stored under
        // key_user_hx_id, startDates is the label text in D.dealDate's format, and cataloguePIds
        // is fixed at "0".
        String[][] params = {
                {"titles", etName.getText().toString()},//课程名称
                {"t5", subjectCode},//科目code
                {"t4", ShapUser.getString("key_user_hx_id")},//主讲老师环信id
                {"classRoomId", classId},//教室id
                {"assistant1", assistant1Id},//助教1 userId
                {"assistant2", assistant2Id},//助教2 userId
                {"resourceId", String.valueOf(resourceBean.getResourceId())},
                {"durations", durations},//时长
                {"startDates", tvStartTime.getText().toString()},//开课时间
                {"catalogueIds", ""},
                {"cataloguePIds", "0"},
                { "auditions",auditions},

        };
        // The progress is dismissed in both OnSuccess and OnFailure; onCacheSuccess does nothing.
        showIndeterminateProgress();
        BaseClient.get(mContext, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A reply can arrive yet report failure. In that case its message is shown and the
                // screen stays open for another try.
                if (bean.isSuccess()) {
                    T.show("添加直播课成功");
                    // The event is posted to the default EventBus, so subscribers learn of the new
                    // entry before this screen finishes.
                    EventBus.getDefault().post(new AddLivingEvent("success"));
                    AddCataLogActivity.this.finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("添加直播课失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }


    @Override
    protected String setTitleText() {
        return "添加直播课";
    }


    /**
     * 获取教室数据
     */
    public void getClassRoomData() {
        // Classrooms are looked up for the user id held in the resource's t2.
        final String[][] params = {
                {"userId", resourceBean.getT2() + ""},
        };
        BaseClient.get(mContext, Gloable.listClassRoomSelect, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                classRooms = J.getListEntity(bean.getData(), ClassRoom.class);
                // With no classroom, no entry can be added, so the screen closes itself.
                if (classRooms.size() == 0) {
                    T.show("查询到的教室数量为0,不能添加直播课");
                    finish();
                    return;
                }
                // Names are collected in the same order as classRooms. The first classroom is
                // preselected, so the classroom check on save passes without a tap.
                classRoomNames = new ArrayList<>();
                if (classRooms != null) {
                    for (ClassRoom classRoom : classRooms) {
                        classRoomNames.add(classRoom.getClassRoomName());
                    }
                    tvClassroom.setText(classRoomNames.get(0));
                    classRoomId = classRooms.get(0).getClassRoomId();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取教室信息失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
