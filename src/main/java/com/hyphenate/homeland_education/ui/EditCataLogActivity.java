/*
 * Screen for editing an existing live lesson: it reads a LivingClass and a ResourceBean from the
 * launch intent and fills the form from the lesson. Through pickers, the user can change the start
 * time, duration, subject, teacher, two assistants, classroom and trial price. One
 * OptionsPickerView serves every list; chooseMode records which row opened it, so the single
 * selection callback knows which label and id field to update. Subject names, teachers and
 * classrooms arrive from separate asynchronous requests, so the teacher and classroom rows check
 * that their lists are loaded. Saving validates the form and sends every field to the save
 * endpoint; on success it posts an AddLivingEvent and closes.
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
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.AddLivingEvent;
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

/**
 * Bound fields are package-private so the binder in the same package can assign and clear them.
 */
public class EditCataLogActivity extends BaseEHetuActivity {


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
    @Bind(R.id.rg_container)
    RadioGroup rg_container;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.et_price)
    EditText et_price;

    /**
     * The lesson being edited. It is read from the intent and dereferenced without null checks, so
     * the extra must be present.
     */
    LivingClass livingClass;
    /**
     * Drives classroom visibility and validation through getIsSell, and supplies the
     * teaching-material id, subject ids (t1) and classroom owner (t2).
     */
    ResourceBean resourceBean;
    OptionsPickerView pickerView;
    /**
     * Set by onViewClicked before or right after the picker is shown; the selection callback reads
     * it to pick its branch.
     */
    PICKER_MODE chooseMode;
    public enum PICKER_MODE {
        MODE_TIME_LENGTH, MODE_SUBJECT, MODE_TEACHER, MODE_HELP1, MODE_HELP2, MODE_CLASSROOM
    }
    ArrayList<String> timeLength;
    ArrayList<String> subjectList;
    /**
     * Parallel to subjectList: the entry at index i is the id of the subject named at index i.
     */
    ArrayList<String> subjectIdList;
    ArrayList<String> teacherList;
    /**
     * Parallel to teacherList: both are built in the same loop, so a picker index resolves to a
     * name and a user.
     */
    List<User> userList;
    List<ClassRoom> classRooms;
    /**
     * Parallel to classRooms, built in the same loop in getClassRoomData.
     */
    ArrayList<String> classRoomNames;
    /**
     * Minutes as text. It starts as the lesson's duration and is replaced by the time-length
     * picker, for example "120" for the fourth option.
     */
    String durations = "";
    TimePickerView pvTime;
    /**
     * Sent as t4. It starts from the lesson's t4 and is overwritten by the teacher picker with the
     * chosen user's id.
     */
    int stageId;
    String subjectId;
    /**
     * The resource's t1 split on commas; each entry must parse as an integer in the subject loop.
     */
    String subjectInfos[];
    List<MuLuShu> indexTreeList;
    /**
     * Matched against fetched rooms to show the current room's name. It is only sent when
     * getIsSell is 0.
     */
    long classRoomId;
    /**
     * 0 means no assistant and is sent as an empty string; the same holds for assistant2.
     */
    int assistant1;
    int assistant2;
    int isSell;


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_cata_log_activity;
    }

    @Override
    protected void initData() {
        // Both extras are required: later code calls methods on each without null checks.
        livingClass = (LivingClass) getIntent().getExtras().getSerializable("livingClass");
        resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Allows years from the current year through the next one.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Compares against the moment of selection, so a time later today is accepted
                // while a time a minute ago is rejected. On rejection, the label keeps its
                // previous text.
                if (date.before(new Date())) {//选择的时间在现在之前
                    T.show("不能选择以前的时间");
                } else {
                    tvStartTime.setText(D.dealDate(date));
                }
            }
        });
        //data
        stageId = Integer.parseInt(livingClass.getT4());
        subjectId = livingClass.getT5();
        classRoomId = livingClass.getClassRoomId();
        assistant1 = livingClass.getAssistant1();
        assistant2 = livingClass.getAssistant2();
        // Must run after subjectId is set, because initPickerData passes it to getTeacherInfo. It
        // also creates pickerView, which every row tap uses.
        initPickerData();//init data for picker
        etName.setText(livingClass.getTitle());
        tvStartTime.setText(livingClass.getStartDate());
        durations = livingClass.getDuration();
        // durations is a minute count, e.g. "120", shown with a minutes suffix. After a picker
        // choice, the label shows the picker's own text while durations keeps the minutes.
        tvTimeLength.setText("" + durations + "分钟");
        // Only a resource with isSell 0 shows the classroom row; save checks and sends the
        // classroom under the same condition.
        if (resourceBean.getIsSell() == 0) {
            llClassroom.setVisibility(View.VISIBLE);
        } else {
            llClassroom.setVisibility(View.GONE);
        }
        //试听课程
        if (livingClass.getAudition() == -1) {//不需要填试听价格
            // An audition of -1 selects rb_shi and hides the price. Any other value, including 0,
            // selects rb_fou and pre-fills it as the price.
            rg_container.check(R.id.rb_shi);
            ll_price.setVisibility(View.GONE);
        } else {
            rg_container.check(R.id.rb_fou);
            ll_price.setVisibility(View.VISIBLE);
            et_price.setText("" + livingClass.getAudition());
        }
        // getClassRoomData's callbacks dismiss this indicator on both success and failure.
        showIndeterminateProgress();
        getClassRoomData();
        // Attached after the initial check(), so setting the starting button does not fire it; the
        // start state's visibility is set directly above.
        rg_container.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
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

    @Override
    protected String setTitleText() {
        return "编辑直播课";
    }

    @OnClick({R.id.ll_start_time, R.id.ll_time_length, R.id.ll_subject, R.id.ll_teacher, R.id.ll_help1, R.id.ll_help2, R.id.ll_classroom, R.id.bt_save})
    public void onViewClicked(View view) {
        T.closeKeybord(etName,this);
        switch (view.getId()) {
            case R.id.ll_start_time:
                pvTime.show();
                break;
            case R.id.ll_time_length:
                // The picker's data set is swapped on each tap. Here chooseMode is set after
                // show(), which works because the selection arrives later through the callback.
                pickerView.setPicker(timeLength);
                pickerView.show();
                chooseMode = PICKER_MODE.MODE_TIME_LENGTH;
                break;
            case R.id.ll_subject:
                chooseMode = PICKER_MODE.MODE_SUBJECT;
                pickerView.setPicker(subjectList);
                pickerView.show();
                break;
            case R.id.ll_teacher:
                chooseMode = PICKER_MODE.MODE_TEACHER;
                // teacherList stays null until getTeacherInfo succeeds; until then, the tap only
                // changes chooseMode.
                if (teacherList != null) {
                    pickerView.setPicker(teacherList);
                    pickerView.show();
                }
                break;
            case R.id.ll_help1:
                chooseMode = PICKER_MODE.MODE_HELP1;
                if (teacherList != null) {
                    pickerView.setPicker(teacherList);
                    pickerView.show();
                }
                // The previous assistant is cleared before any choice is made. If the picker is
                // dismissed or the list is not loaded, assistant1 stays 0 and is sent empty.
                tvHelp1.setText("请选择老师");
                assistant1 = 0;
                break;
            case R.id.ll_help2:
                chooseMode = PICKER_MODE.MODE_HELP2;
                if (teacherList != null) {
                    pickerView.setPicker(teacherList);
                    pickerView.show();
                }
                tvHelp2.setText("请选择老师");
                assistant2 = 0;
                break;
            case R.id.ll_classroom:
                // A missing or empty classroom list starts a new fetch instead of opening the
                // picker, so the user has to tap again once it loads.
                if (classRoomNames == null || classRoomNames.isEmpty()) {
                    showIndeterminateProgress();
                    getClassRoomData();
                    return;
                }
                chooseMode = PICKER_MODE.MODE_CLASSROOM;
                pickerView.setPicker(classRoomNames);
                pickerView.show();
                break;
            case R.id.bt_save:
                // Checks run top to bottom and stop at the first failure. The label checks compare
                // against the prompt texts, so they only catch rows still showing their prompt.
                if (etName.getText().toString().equals("")) {
                    T.show("直播课名称不能为空");
                    return;
                }
                if (tvStartTime.getText().toString().equals("请选择开课时间")) {
                    T.show("请选择开课时间");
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
                // A classroom is required only when getIsSell is 0, matching the row's visibility
                // set in initData.
                if (resourceBean.getIsSell() == 0) {
                    if (tvClassroom.getText().toString().equals("请选择教室")) {
                        T.show("请选择教室");
                        return;
                    }
                } else {
                    T.log("这节课是线下课");
                }
                // addCataLog can still stop before sending if the trial price is empty or zero.
                addCataLog();
                break;
        }
    }

    private void initPickerData() {
        // Label order must match the index mapping in the callback below: indexes 0 to 5 map to
        // 15, 30, 60, 120, 180 and 240 minutes.
        timeLength = new ArrayList<String>();
        timeLength.add("15分钟");
        timeLength.add("30分钟");
        timeLength.add("1小时");
        timeLength.add("2小时");
        timeLength.add("3小时");
        timeLength.add("4小时");
        pickerView = new OptionsPickerView(EditCataLogActivity.this);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // For example, the fourth label gives options1 3, so the label shows it and
                // durations becomes "120".
                if (chooseMode == PICKER_MODE.MODE_TIME_LENGTH) {
                    tvTimeLength.setText(timeLength.get(options1));
                    if (options1 == 0) {
                        durations = "15";
                    } else if (options1 == 1) {
                        durations = "30";
                    } else if (options1 == 2) {
                        durations = "60";
                    } else if (options1 == 3) {
                        durations = "120";
                    } else if (options1 == 4) {
                        durations = "180";
                    } else if (options1 == 5) {
                        durations = "240";
                    }
                }
                // A new subject resets the three teacher labels to the prompt. It keeps stageId,
                // assistant1 and assistant2 and does not reload teacherList.
                if (chooseMode == PICKER_MODE.MODE_SUBJECT) {
                    tvSubject.setText(subjectList.get(options1));
                    subjectId = subjectIdList.get(options1);
                    tvTeacher.setText("请选择老师");
                    tvHelp1.setText("请选择老师");
                    tvHelp2.setText("请选择老师");
                }
                if (chooseMode == PICKER_MODE.MODE_TEACHER) {
                    tvTeacher.setText(teacherList.get(options1));
                    // options1 indexes both teacherList and userList, which share one order; the
                    // user id must be numeric or parseInt throws.
                    stageId = Integer.parseInt(userList.get(options1).getUserId());
                }
                if (chooseMode == PICKER_MODE.MODE_HELP1) {
                    tvHelp1.setText(teacherList.get(options1));
                    assistant1 = Integer.parseInt(userList.get(options1).getUserId());
                }
                if (chooseMode == PICKER_MODE.MODE_HELP2) {
                    tvHelp2.setText(teacherList.get(options1));
                    assistant2 = Integer.parseInt(userList.get(options1).getUserId());
                }
                if (chooseMode == PICKER_MODE.MODE_CLASSROOM) {
                    tvClassroom.setText(classRoomNames.get(options1));
                    // classRooms and classRoomNames are built together, so the same index gives
                    // the name and the id.
                    classRoomId = classRooms.get(options1).getClassRoomId();
                }
            }
        });
        // The initial data set is the time lengths; each row tap replaces it before showing.
        pickerView.setPicker(timeLength);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        //科目数据
        final int teachMaterId = resourceBean.getTeachMaterId();
        String subjectIdsText = resourceBean.getT1();
        subjectList = new ArrayList<>();
        subjectIdList = new ArrayList<>();
        // For example, t1 "3,7" gives {"3","7"}; only those ids will enter the subject picker.
        subjectInfos = subjectIdsText.split(",");
        //科目目录树
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> indexTreeList) {
                EditCataLogActivity.this.indexTreeList = indexTreeList;
                for (int i = 0; i < EditCataLogActivity.this.indexTreeList.size(); i++) {
                    if (EditCataLogActivity.this.indexTreeList.get(i).getId() == teachMaterId) {
                        MuLuShuConfig.getInstance().getKeMuInfo(teachMaterId, new MuLuShuConfig.OnDataListener() {
                            @Override
                            public void onSuccess(List<MuLuShu> keMuInfo) {
                                //科目List
                                for (int j = 0; j < keMuInfo.size(); j++) {
                                    // Sets the subject label for the lesson's current subject
                                    // (t5), whether or not that subject is among the resource's
                                    // ids.
                                    if (keMuInfo.get(j).getId() == Integer.parseInt(livingClass.getT5())) {
                                        tvSubject.setText(keMuInfo.get(j).getText());
                                    }
                                    // Only subjects listed in t1 enter the picker. subjectList
                                    // follows keMuInfo's order, and subjectIdList gets the
                                    // matching id at the same index.
                                    for (int k = 0; k < subjectInfos.length; k++) {
                                        if (Integer.parseInt(subjectInfos[k]) == keMuInfo.get(j).getId()) {
                                            subjectList.add(keMuInfo.get(j).getText());
                                            subjectIdList.add(subjectInfos[k]);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure() {
                                T.show("获取科目信息失败");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure() {
                T.show("获取科目信息失败");
            }
        });
        // Runs at once with the lesson's current subject, alongside the subject lookup above.
        getTeacherInfo(subjectId);


    }

    /**
     * Fills userList and teacherList in one loop, so a picker index gives both a display name and
     * a user id.
     */
    private void getTeacherInfo(String subjectId) {
        // The school's teachers, who can give or assist the lesson. isSchoolAuth is always "1".
        String[][] params = {{"t1", String.valueOf(resourceBean.getTeachMaterId())}, {"t2", subjectId}, {"isSchoolAuth", "1"}};
        BaseClient.get(this, Gloable.i_o_getTeacherList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Both lists are replaced on each success; on failure they keep their previous
                // values, which are null on first load.
                userList = J.getListEntity(baseBean.getData(), User.class);
                teacherList = new ArrayList<String>();
                for (User user : userList) {
                    teacherList.add(user.getFullName());
                }
            }

            @Override
            public void OnFailure(Response<String> errorResponse) {
                T.show("查询老师列表信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * Builds the save request from the current field values. It also holds the last validation
     * step: a missing or zero trial price stops here without a request.
     */
    private void addCataLog() {
        String a1 = "";
        // For example, assistant1 57 is sent as "57", and 0 as "".
        if (assistant1 == 0) {
            a1 = "";
        } else {
            a1 = String.valueOf(assistant1);
        }
        String a2 = "";
        if (assistant2 == 0) {
            a2 = "";
        } else {
            a2 = String.valueOf(assistant2);
        }
        String classRoIdStr = "";
        // Non-zero isSell sends an empty classroom id, matching the hidden classroom row.
        if (resourceBean.getIsSell() == 0) {
            classRoIdStr = String.valueOf(classRoomId);
        } else {
            classRoIdStr = "";
        }
        String auditions = "";//-1-不需要填试听价格  其它数字代表试听价格
        // "rb_shi" sends "-1". Otherwise the typed price is sent: empty text and any zero value
        // are refused.
        if (rg_container.getCheckedRadioButtonId() == R.id.rb_shi) {//不需要填试听价格
            auditions = "-1";
        } else {
            auditions = et_price.getText().toString();
            if (TextUtils.isEmpty(auditions)) {
                T.show("请输入小节课价格");
                return;
            } else if (T.isZeroPrice(auditions)) {
                T.show("小节课价格必须大于0元");
                return;
            }
        }
        // catalogueIds and resourceId come from the lesson being edited, which ties the request to
        // that lesson; cataloguePIds is always "0".
        final String[][] params = {
                {"titles", etName.getText().toString()},
                {"t5", subjectId},
                {"t4", String.valueOf(stageId)},
                {"classRoomId", classRoIdStr},
                {"assistant1", a1},
                {"assistant2", a2},
                {"resourceId", String.valueOf(livingClass.getResourceId())},
                {"durations", durations},
                {"startDates", tvStartTime.getText().toString()},
                {"catalogueIds", String.valueOf(livingClass.getCatalogueId())},
                {"cataloguePIds", "0"},
                {"auditions", auditions}
        };
        T.log("titles:" + etName.getText().toString());
        T.log("t5:" + subjectId);
        T.log("t4:" + String.valueOf(stageId));
        // These logs print the raw classRoomId and assistant ints, not the possibly empty strings
        // actually sent.
        T.log("classRoomId:" + String.valueOf(classRoomId));
        T.log("assistant1:" + String.valueOf(assistant1));
        T.log("assistant2:" + String.valueOf(assistant2));
        T.log("resourceId:" + String.valueOf(livingClass.getResourceId()));
        T.log("durations:" + durations);
        T.log("startDates:" + tvStartTime.getText().toString());
        showIndeterminateProgress();
        // Both callbacks dismiss the progress indicator shown above. When the response reports
        // failure, the screen stays open and shows the returned message.
        BaseClient.get(mContext, Gloable.i_t_saveCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {//成功
                    T.show("编辑直播课成功");
                    // Posted before finish() so listeners elsewhere learn of the edit; the payload
                    // text is "success".
                    EventBus.getDefault().post(new AddLivingEvent("success"));
                    finish();
                } else {//失败
                    T.show(bean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("编辑直播课失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });


    }

    /**
     * Public, and also called again from the classroom row. It requests the rooms for the
     * resource's t2, rebuilds classRooms and classRoomNames together, and shows the name whose id
     * equals classRoomId.
     */
    public void getClassRoomData() {
        final String params[][] = {
                {"userId", String.valueOf(resourceBean.getT2())}
        };
        BaseClient.get(mContext, Gloable.listClassRoomSelect, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                classRooms = J.getListEntity(baseBean.getData(), ClassRoom.class);
                // A fresh list each time, so a second fetch replaces rather than appends. A null
                // result leaves it empty, which makes the next classroom tap fetch again.
                classRoomNames = new ArrayList();
                if (classRooms != null) {
                    for (ClassRoom cr : classRooms) {
                        classRoomNames.add(cr.getClassRoomName());
                        // With no match, tvClassroom keeps its current text.
                        if (classRoomId == cr.getClassRoomId()) {
                            tvClassroom.setText(cr.getClassRoomName());
                        }
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.log("获取教室信息失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
