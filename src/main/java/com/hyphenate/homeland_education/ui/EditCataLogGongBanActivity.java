/*
 * Edits one existing live-lesson catalogue entry. It takes the entry and its resource from the
 * launching intent, prefills the form, and lets the user change the times through one time picker
 * and the other rows through one shared options picker. The subject, teacher and classroom labels
 * appear only once their lists load, each found by matching the entry's stored id. The chosen ids
 * live in fields; on save, addCataLog sends them, and on success it posts AddLivingEvent and
 * closes.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.hyphenate.homeland_education.bean.CataLog;
import com.hyphenate.homeland_education.bean.ClassRoom;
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

public class EditCataLogGongBanActivity extends BaseEHetuActivity {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.ll_start_time)
    LinearLayout llStartTime;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.ll_end_time)
    LinearLayout ll_end_time;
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
     * Records which row opened the shared options picker; the selection listener reads it to
     * decide which label and id field get the picked index, so it is set before pickerView.show().
     */
    PICKER_MODE chooseMode;
    TimePickerView pvTime;
    ResourceBean resourceBean;
    OptionsPickerView pickerView;
    List<ClassRoom> classRooms;
    ArrayList<String> classRoomNames;
    /**
     * Starts as the resource's comma-split subject ids; once subjects load it is replaced by ids
     * in the same order as subjectList, so one index picks matching entries in both.
     */
    String subjectInfos[];
    /**
     * userList and teacherList are parallel: picker position i is the User at position i, which is
     * how a picked index becomes a user id.
     */
    List<User> userList;
    ArrayList<String> teacherList;
    List<MuLuShu> indexTreeList;
    ArrayList<String> subjectList;
    //当前点击的是哪个时间
    int chooseTime = 0;
    CataLog cataLog;
    int classRoomId;
    //辅导老师1
    int assistant1;
    //辅导老师2
    int assistant2;
    /**
     * Holds the chosen main teacher's user id, sent as t4; it starts from the entry's t4 and stays
     * 0 when that is empty.
     */
    int lessonType;
    //课程标识
    String subjectId;
    /**
     * Read from the intent with a default of 0; 0 shows the classroom row and makes a classroom
     * required on save, any other value hides it and sends an empty classroom.
     */
    int isSell;


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_cata_log_gongban_activity;
    }

    @Override
    protected void initData() {
        // The intent must carry a bundle holding both resourceBean and catalog, since both are
        // used below without null checks.
        resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");
        cataLog = (CataLog) getIntent().getExtras().getSerializable("catalog");
        isSell = getIntent().getIntExtra("isSell", 0);
        pvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        Calendar calendar = Calendar.getInstance();
        // Allows the current year and the next; the picker itself shows only hours and minutes.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // chooseTime was set by the row tapped just before the picker opened (0 start, 1
                // end), letting one picker fill either label.
                if (chooseTime == 0) {
                    tvStartTime.setText(D.dealDateHourAndMin(date));
                } else {
                    tv_end_time.setText(D.dealDateHourAndMin(date));
                }
            }
        });


        // An empty t4 leaves lessonType at 0, so when the teacher list arrives no user matches and
        // no teacher name is filled in.
        if (!TextUtils.isEmpty(cataLog.getT4())) {
            lessonType = Integer.parseInt(cataLog.getT4());
        }
        assistant1 = cataLog.getAssistant1();
        assistant2 = cataLog.getAssistant2();
        subjectId = cataLog.getT5();
        classRoomId = cataLog.getClassRoomId();
        // Runs after subjectId and the other ids are set, because it reads them and starts the
        // teacher request.
        initPickerData();//初始化选择器
        etName.setText(cataLog.getTitle());
        // A start value of 8 characters or fewer is shown as is. A longer one is cut to positions
        // 11 to 15, which for the layout yyyy-MM-dd HH:mm:ss is HH:mm. Only the start's length is
        // tested, so the end is cut the same way.
        if (cataLog.getStartDate().length() <= 8) {
            tvStartTime.setText(cataLog.getStartDate());
            tv_end_time.setText(cataLog.getInvalidDate());
        } else {
            String startTime = cataLog.getStartDate();
            String endTime = cataLog.getInvalidDate();
            tvStartTime.setText(startTime.substring(11, 16));
            tv_end_time.setText(endTime.substring(11, 16));
        }
        if (isSell == 0) {
            llClassroom.setVisibility(View.VISIBLE);
        } else {
            llClassroom.setVisibility(View.GONE);
        }
        // One spinner covers the pending requests; the teacher request from initPickerData and the
        // classroom request each dismiss it, so the first response to arrive hides it.
        showIndeterminateProgress();
        getClassRoomData();

    }

    @OnClick({R.id.ll_start_time, R.id.ll_subject, R.id.ll_teacher, R.id.ll_help1, R.id.ll_help2, R.id.ll_classroom, R.id.bt_save, R.id.ll_end_time})
    public void onViewClicked(View view) {
        // Hides the soft keyboard so it does not cover the picker that may open next.
        T.closeKeybord(etName, this);
        switch (view.getId()) {
            case R.id.ll_start_time:
                chooseTime = 0;
                pvTime.show();
                break;
            case R.id.ll_subject:
                chooseMode = PICKER_MODE.MODE_SUBJECT;
                // subjectList starts empty and is filled only after the subject lookup succeeds,
                // so until then this picker has nothing to choose.
                pickerView.setPicker(subjectList);
                pickerView.show();
                break;
            case R.id.ll_teacher:
                chooseMode = PICKER_MODE.MODE_TEACHER;
                // teacherList stays null until the teacher request succeeds; until then these rows
                // open no picker.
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
                // The assistant is cleared as soon as the row is tapped, before any pick, so
                // closing the picker without choosing leaves it unset and it is sent as empty.
                tvHelp1.setText("请选择老师");
                assistant1 = 0;//数据值也要变更
                break;
            case R.id.ll_help2:
                chooseMode = PICKER_MODE.MODE_HELP2;
                if (teacherList != null) {
                    pickerView.setPicker(teacherList);
                    pickerView.show();
                }
                tvHelp2.setText("请选择老师");
                assistant2 = 0;//数据值也要变更
                break;
            case R.id.ll_classroom:
                chooseMode = PICKER_MODE.MODE_CLASSROOM;
                pickerView.setPicker(classRoomNames);
                pickerView.show();
                break;
            case R.id.bt_save:
                // Each check compares a label with its prompt text; a label still showing its
                // prompt means nothing was picked, and the first such field stops the save with
                // that prompt as a toast.
                if (tvStartTime.getText().toString().equals("请选择开课时间")) {
                    T.show("请选择开课时间");
                    return;
                }
                if (tv_end_time.getText().toString().equals("请选择下课时间")) {
                    T.show("请选择下课时间");
                    return;
                }
                if (tvSubject.getText().toString().equals("请选择科目")) {
                    T.show("请选择科目");
                    return;
                }
                if (tvTeacher.getText().toString().equals("请选择老师")) {
                    T.show("请选择老师");
                    return;
                }
                // A classroom is required only when its row is shown, that is when isSell is 0.
                if (isSell == 0) {
                    if (tvClassroom.getText().toString().equals("请选择教室")) {
                        T.show("请选择教室");
                        return;
                    }

                } else {
                    //isSell 不为 0 是线下课
                    T.log("这节课是线下课");
                }
                // Both addCataLog callbacks dismiss this spinner.
                showIndeterminateProgress();
                addCataLog();
                break;
            case R.id.ll_end_time:
                chooseTime = 1;
                pvTime.show();
                break;
        }
    }

    private void initPickerData() {
        // One picker instance serves all five modes; each tap swaps its rows with setPicker.
        pickerView = new OptionsPickerView<>(this);
        // 选择后回填：科目（t5）、老师（t4）、辅导老师、教室
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (chooseMode == PICKER_MODE.MODE_SUBJECT) {
                    tvSubject.setText(subjectList.get(options1));
                    subjectId = subjectInfos[options1];
                } else if (chooseMode == PICKER_MODE.MODE_TEACHER) {
                    tvTeacher.setText(teacherList.get(options1));
                    // The picked position indexes userList directly, which holds because
                    // teacherList was built from userList in the same order; the id string is
                    // parsed to an int.
                    lessonType = Integer.parseInt(userList.get(options1).getUserId());
                } else if (chooseMode == PICKER_MODE.MODE_HELP1) {
                    tvHelp1.setText(teacherList.get(options1));
                    assistant1 = Integer.parseInt(userList.get(options1).getUserId());
                } else if (chooseMode == PICKER_MODE.MODE_HELP2) {
                    tvHelp2.setText(teacherList.get(options1));
                    assistant2 = Integer.parseInt(userList.get(options1).getUserId());
                } else if (chooseMode == PICKER_MODE.MODE_CLASSROOM) {
                    tvClassroom.setText(classRoomNames.get(options1));
                    // classRoomNames was built from classRooms in order, so the same index gives
                    // the matching classroom's id.
                    classRoomId = classRooms.get(options1).getClassRoomId();
                }
            }
        });
        classRoomNames = new ArrayList<String>();
        // Declared final so the nested callbacks can read it.
        final int teachMaterId = resourceBean.getTeachMaterId();
        String t1 = resourceBean.getT1();
        subjectList = new ArrayList<>();
        // For example, a t1 of "3,7,9" gives ["3","7","9"] until the subject list arrives.
        subjectInfos = t1.split(",");
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> indexLists) {
                indexTreeList = indexLists;
                for (int i = 0; i < indexTreeList.size(); i++) {
                    // Subjects are requested only when teachMaterId equals the id of some loaded
                    // row; otherwise subjectList stays empty.
                    if (indexTreeList.get(i).getId() == teachMaterId) {
                        MuLuShuConfig.getInstance().getKeMuInfo(teachMaterId, new MuLuShuConfig.OnDataListener() {
                            @Override
                            public void onSuccess(List<MuLuShu> indexList) {
                                ArrayList<String> codes = new ArrayList<>();
                                for (int i = 0; i < indexList.size(); i++) {
                                    // Names the subject label from the row whose id equals the
                                    // entry's own t5, whether or not that id appears in the
                                    // resource's list.
                                    if (indexList.get(i).getId() == Integer.parseInt(cataLog.getT5())) {
                                        tvSubject.setText(indexList.get(i).getText());
                                    }
                                    // Keeps rows whose id is in subjectInfos, in indexList order.
                                    // With subjectInfos ["3","7","9"] and rows with ids 7 then 3,
                                    // subjectList becomes the names of 7 and 3, codes becomes
                                    // ["7","3"], and 9 is dropped.
                                    for (String subjectInfo : subjectInfos) {
                                        if (Integer.parseInt(subjectInfo) == indexList.get(i).getId()) {
                                            subjectList.add(indexList.get(i).getText());
                                            codes.add(subjectInfo);
                                        }
                                    }
                                }
                                // one id per shown subject, so a picked index gives that subject's id
                                subjectInfos = codes.toArray(new String[0]);
                            }

                            @Override
                            public void onFailure() {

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
        // Teachers are requested at once for the entry's existing subject, without waiting for the
        // subject lookup.
        getTeacherInfo(subjectId);
    }

    private void getTeacherInfo(String subjectId) {
        // t1 carries teachMaterId, t2 the subject id, and isSchoolAuth is always "1".
        String[][] params = {{"t1", String.valueOf(resourceBean.getTeachMaterId())}, {"t2", subjectId}, {"isSchoolAuth", "1"}};
        BaseClient.get(this, Gloable.i_o_getTeacherList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // teacherList is rebuilt from scratch on each success, keeping it in step with
                // userList.
                userList = J.getListEntity(baseBean.getData(), User.class);
                teacherList = new ArrayList<String>();
                for (User user : userList) {
                    teacherList.add(user.getFullName());
                    // the entry's own teacher (t4) names the teacher row
                    if (String.valueOf(lessonType).equals(user.getUserId())) {
                        tvTeacher.setText(user.getFullName());
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> errorResponse) {
                dismissIndeterminateProgress();
                T.show("查询老师列表信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * Values of chooseMode, one for each row that opens the options picker.
     */
    public enum PICKER_MODE {
        MODE_SUBJECT, MODE_TEACHER, MODE_HELP1, MODE_HELP2, MODE_CLASSROOM
    }

    @Override
    protected String setTitleText() {
        return "编辑直播课";
    }

    private void addCataLog() {
        String help1 = "";
        String help2 = "";
        // An id of 0 means no assistant and goes out as an empty string; for example, 15 is sent
        // as "15" and 0 as "".
        if (assistant1 == 0) {
            help1 = "";
        } else {
            help1 = String.valueOf(assistant1);
        }
        if (assistant2 == 0) {
            help2 = "";
        } else {
            help2 = String.valueOf(assistant2);
        }
        String classRoom;
        // A non-zero isSell sends an empty classroom even if classRoomId still holds the entry's
        // value.
        if (isSell == 0) {
            classRoom = String.valueOf(classRoomId);
        } else {
            classRoom = "";
        }
        // Times are sent as the label text exactly as shown. catalogueIds names the entry being
        // edited, and cataloguePIds is always "0".
        String[][] params =
                {{"titles", etName.getText().toString()}, {"t5", subjectId}, {"t4", String.valueOf(lessonType)},
                        {"classRoomId", classRoom}, {"assistant1", help1}, {"assistant2", help2},
                        {"resourceId", String.valueOf(resourceBean.getResourceId())},
                        {"startDates", tvStartTime.getText().toString()}, {"invalidDates", tv_end_time.getText().toString()},
                        {"catalogueIds", String.valueOf(cataLog.getCatalogueId())}, {"cataloguePIds", "0"}};
        BaseClient.get(this, Gloable.i_o_saveCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // The request can succeed while the server rejects the save; then the server's
                // message is shown and the screen stays open.
                if (baseBean.isSuccess()) {
                    T.show("编辑直播课成功");
                    // Posts AddLivingEvent("success") on the default EventBus before closing, so
                    // subscribers learn of the edit.
                    EventBus.getDefault().post(new AddLivingEvent("success"));
                    //这边编辑成功之后， 回到上个页面
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> errorResponse) {
                T.show("编辑直播课失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }


    public void getClassRoomData() {
        // Lists classrooms for the user id held in the resource's t2.
        String[][] params = {{"userId", String.valueOf(resourceBean.getT2())}};
        BaseClient.get(mContext, Gloable.listClassRoomSelect, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                classRooms = J.getListEntity(baseBean.getData(), ClassRoom.class);
                // Replaces the empty list made in initPickerData; if parsing yields null it stays
                // empty and the classroom picker has no rows.
                classRoomNames = new ArrayList<>();
                if (classRooms != null) {
                    for (ClassRoom classRoom : classRooms) {
                        classRoomNames.add(classRoom.getClassRoomName());
                        // Shows the name of the classroom whose id matches the entry's; with no
                        // match the label is left unchanged.
                        if (classRoomId == classRoom.getClassRoomId()) {
                            tvClassroom.setText(classRoom.getClassRoomName());
                        }
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> errorResponse) {
                dismissIndeterminateProgress();
                T.log("获取教室信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
}
