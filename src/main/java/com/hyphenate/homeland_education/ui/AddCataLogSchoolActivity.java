/*
 * Collects the settings for one new lesson under a resource passed in the launching intent and
 * submits them to the save endpoint. initData reads the ResourceBean, sets up a date-time picker
 * defaulting to ten minutes from now, builds one shared options picker, and starts requests for
 * subjects, teachers and classrooms whose callbacks fill the lists and default selections.
 * onViewClicked either opens the picker for a row, recording in chooseMode which list it shows so
 * the selection listener writes back to the right label and id, or validates the form and calls
 * addCataLog. A successful save posts an AddLivingEvent and finishes the activity.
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
 * Layout fields are filled by the generated view binder; the plain fields hold the ids and labels
 * chosen through the pickers, which addCataLog reads when saving.
 */
public class AddCataLogSchoolActivity extends BaseEHetuActivity {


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

    /**
     * Picks the start date and time; its listener updates tvStartTime and startDate together.
     */
    TimePickerView pvTime;
    /**
     * One options picker serves every list row: setPicker swaps its data before each show, and
     * chooseMode tells the listener how to read the picked index.
     */
    OptionsPickerView pickerView;

    /**
     * Set to the first classroom's id when the list loads, and sent only when isSell is 0.
     */
    int classRoomId;

    /**
     * Assistant ids use 0 for none; addCataLog turns 0 into an empty value.
     */
    int assistant1;
    int assistant2;

    @Bind(R.id.bt_save)
    Button btSave;



    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_cata_log_school_activity;
    }

    @Override
    protected String setTitleText() {
        return "添加小节课";
    }


    /**
     * Labels are index-matched with the minute values in the selection listener, so both must keep
     * the same order and length.
     */
    ArrayList<String> timeLength;


    /**
     * Read from the intent extras under "resourceBean"; its isSell, teaching-material id, t1 and
     * t2 decide which rows show and what is requested.
     */
    ResourceBean resourceBean;

    @Override
    protected void initData() {
        resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");


        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar instance = Calendar.getInstance();
        // Limits the picker's year wheel to the current year and the next.
        pvTime.setRange(instance.get(Calendar.YEAR), instance.get(Calendar.YEAR) + 1);

        // 10 * 60 * 1000 is 600000 ms, so the default start is ten minutes after the screen opens;
        // the same instant fills the picker, the label and startDate.
        long dateStamp = new Date().getTime() + 10 * 60 * 1000;

        pvTime.setTime(new Date(dateStamp));
        tvStartTime.setText(D.dealDate(new Date(dateStamp)));
        startDate = new Date(dateStamp);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A past selection is refused with a toast, and the earlier label and startDate
                // stay.
                if (date.before(new Date())) {
                    T.show("不能选择以前的时间");
                } else {
                    tvStartTime.setText(D.dealDate(date));
                    startDate = date;
                }

            }
        });


        initPickerData();

        // The classroom row shows only when isSell is 0; addCataLog uses the same test to decide
        // whether a classroom id is sent.
        if (resourceBean.getIsSell() == 0) {
            llClassroom.setVisibility(View.VISIBLE);
        } else {

            llClassroom.setVisibility(View.GONE);
        }

        // getClassRoomData's callbacks dismiss this spinner on both success and failure.
        showIndeterminateProgress();
        getClassRoomData();

        // 选中“是”时隐藏价格输入，选中“否”时显示
        rg_container.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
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

    @OnClick({R.id.bt_save, R.id.ll_start_time, R.id.ll_time_length, R.id.ll_subject, R.id.ll_teacher, R.id.ll_help1, R.id.ll_help2, R.id.ll_classroom})
    public void onViewClicked(View view) {
        // Every click hides the soft keyboard tied to etName before acting, for picker rows and
        // save alike.
        T.closeKeybord(etName, this);
        switch (view.getId()) {
            case R.id.bt_save:
                if (etName.getText().toString().equals("")) {
                    T.show("直播课名称不能为空");
                    return;
                }

                // A picker row counts as unset while its text still equals the prompt shown in the
                // matching toast; defaults and picker selections replace that text.
                if (tvStartTime.getText().toString().equals("请选择开课时间")) {
                    T.show("请选择开课时间");
                    return;
                }
                // Checked again at save because the default start, ten minutes ahead, or a picked
                // time can have passed while the form was open.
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

                if (tvTeacher.getText().toString().equals("请选择老师")) {
                    T.show("请选择老师");
                    return;
                }

                // A classroom is required only for isSell 0, the case where its row is visible.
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

            case R.id.ll_start_time:
                pvTime.show();
                break;

            case R.id.ll_time_length:
                // The time-length list is loaded again because another row may have swapped the
                // shared picker's data.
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
                // teacherList stays null until the teacher request succeeds; until then the row
                // shows nothing, though chooseMode still changes.
                if (teacherList != null) {
                    pickerView.setPicker(teacherList);
                    pickerView.show();

                }
                break;

            case R.id.ll_help1:

                // 设置辅导老师
                chooseMode = PICKER_MODE.MODE_HELP1;
                if (teacherList != null) {
                    pickerView.setPicker(teacherList);
                    pickerView.show();
                }

                // Opening an assistant row clears the previous choice at once, so dismissing the
                // picker without selecting, or having no teacher list, leaves no assistant.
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
                chooseMode = PICKER_MODE.MODE_CLASSROOM;
                pickerView.setPicker(classRoomNames);
                pickerView.show();

                break;
        }
    }


    /**
     * The chosen main teacher's user id, sent as t4; it stays 0 until a teacher is picked.
     */
    int courseTypeId;

    private void initPickerData() {

        timeLength = new ArrayList<>();

        // 默认选中第一个时长
        timeLength.add("15分钟");
        timeLength.add("30分钟");
        timeLength.add("1小时");
        timeLength.add("2小时");
        timeLength.add("3小时");
        timeLength.add("4小时");

        // The first entry is the default, matching durations = "15".
        tvTimeLength.setText(timeLength.get(0));
        durations = "15";


        pickerView = new OptionsPickerView(this);
        // 选择后回填：时长、科目、老师（t4）、助教、教室
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (chooseMode == PICKER_MODE.MODE_TIME_LENGTH) {
                    tvTimeLength.setText(timeLength.get(options1));
                    // The index maps to minutes: index 2, the third label, sets durations to "60".
                    durations = new String[]{"15", "30", "60", "120", "180", "240"}[options1];
                } else if (chooseMode == PICKER_MODE.MODE_SUBJECT) {
                    tvSubject.setText(subjectList.get(options1));
                    subjectId = subjectInfos[options1];
                } else if (chooseMode == PICKER_MODE.MODE_TEACHER) {
                    tvTeacher.setText(teacherList.get(options1));
                    // userList and teacherList are built in the same order, so the index gives the
                    // matching user; getUserId must parse as an int.
                    courseTypeId = Integer.parseInt(userList.get(options1).getUserId());
                } else if (chooseMode == PICKER_MODE.MODE_HELP1) {
                    tvHelp1.setText(teacherList.get(options1));
                    assistant1 = Integer.parseInt(userList.get(options1).getUserId());
                } else if (chooseMode == PICKER_MODE.MODE_HELP2) {
                    tvHelp2.setText(teacherList.get(options1));
                    assistant2 = Integer.parseInt(userList.get(options1).getUserId());
                } else if (chooseMode == PICKER_MODE.MODE_CLASSROOM) {
                    tvClassroom.setText(classRoomNames.get(options1));
                    // classRoomNames was built from classRooms in order, so the index picks the
                    // matching ClassRoom.
                    classRoomId = classRooms.get(options1).getClassRoomId();
                }
            }
        });

        pickerView.setPicker(timeLength);

        pickerView.setCyclic(false);
        pickerView.setCancelable(true);


        // 根据ResourceBean 的学段ID，来获取学段及其科目的列表

        int teachMaterId = resourceBean.getTeachMaterId();


        String subjectIdStr = resourceBean.getT1();

        subjectList = new ArrayList<>();

        // t1 is split on commas, so "3,7" gives {"3","7"}; this unfiltered array is replaced
        // inside the subject callback.
        subjectInfos = subjectIdStr.split(",");


        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> indexTreeList) {
                AddCataLogSchoolActivity.this.indexTreeList = indexTreeList;

                // Subjects are requested for the stage whose id equals the resource's
                // teachMaterId.
                for (int i = 0; i < AddCataLogSchoolActivity.this.indexTreeList.size(); i++) {
                    // 遍历所有的学段
                    if (indexTreeList.get(i).getId() == teachMaterId) {
                        // 获取下面的科目的信息
                        MuLuShuConfig.getInstance().getKeMuInfo(teachMaterId, new MuLuShuConfig.OnDataListener() {
                            @Override
                            public void onSuccess(List<MuLuShu> tempIndexTreeList) {

                                // subjectInfos 需要显示的科目ID的数组
                                ArrayList<String> codes = new ArrayList<>();
                                // The outer loop keeps the order of t1; ids with no matching
                                // subject are dropped, and an id that is not an integer makes
                                // parseInt throw.
                                for (String subjectInfo : subjectInfos) {

                                    for (int i = 0; i < tempIndexTreeList.size(); i++) {
                                        // 遍历所有的科目
                                        MuLuShu muLuShu = tempIndexTreeList.get(i);

                                        if (Integer.parseInt(subjectInfo) == muLuShu.getId()) {
                                            subjectList.add(muLuShu.getText());
                                            codes.add(subjectInfo);
                                        }
                                    }
                                }
                                // one id per shown subject, so a picked index gives that subject's id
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

        // subjectList has entries here only if the callbacks above have already run; otherwise the
        // toast shows and subjectId stays null until a subject is picked.
        if (subjectList.size() > 0) {
            tvSubject.setText(subjectList.get(0));
            subjectId = subjectInfos[0];
        } else {
            T.show("未获取到科目信息");
        }

        // Teachers are fetched once, for the first id in subjectInfos at this moment; picking
        // another subject later does not refetch them.
        getTeacherInfo(subjectInfos[0]);
    }

    String[] subjectInfos;
    private Date startDate;
    ArrayList<String> subjectList;
    String subjectId;

    ArrayList<String> teacherList;

    PICKER_MODE chooseMode;

    List<User> userList;
    List<MuLuShu> indexTreeList;

    /**
     * 获取某一个科目下的老师的信息
     *
     * @param subjectId 科目ID
     */
    private void getTeacherInfo(String subjectId) {
        //t1 学段的信息
        String[][] params = new String[][]{
                {"t1", resourceBean.getTeachMaterId() + ""},
                {"t2", subjectId},
                {"isSchoolAuth", "1"}
        };

        BaseClient.get(this, Gloable.i_o_getTeacherList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                // The progress started in initData waits for the classroom list.
                if (classRooms != null) {
                    dismissIndeterminateProgress();
                }
                String postData = bean.getData();


                // userList and teacherList are rebuilt together in one order, which the selection
                // listener's index lookups rely on.
                userList = J.getListEntity(postData, User.class);

                teacherList = new ArrayList<>();
                for (User user : userList) {
                    teacherList.add(user.getFullName());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {

                if (classRooms != null) {
                    dismissIndeterminateProgress();
                }
                T.show("查询老师列表信息失败");

            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * Records which list the shared options picker last showed; onViewClicked sets it and the
     * selection listener reads it.
     */
    public enum PICKER_MODE {
        MODE_TIME_LENGTH, MODE_SUBJECT, MODE_TEACHER, MODE_HELP1, MODE_HELP2, MODE_CLASSROOM;


    }

    private void addCataLog() {
        // 0 marks an unset assistant and is sent as an empty value; any other id is sent as its
        // decimal text.
        String assistant1String = assistant1 == 0 ? "" : String.valueOf(assistant1);
        String assistant2String = assistant2 == 0 ? "" : String.valueOf(assistant2);

        // When the classroom row is hidden, the classroom id is sent empty even though classRoomId
        // holds the loaded default.
        String classRoomIdString = resourceBean.getIsSell() == 0 ? classRoomId + "" : "";

        String auditions;
        // With rb_shi checked, auditions is sent as "-1" and et_price is ignored; otherwise the
        // typed price must be non-empty and not zero per T.isZeroPrice, or the save stops with a
        // toast before any request.
        if (rg_container.getCheckedRadioButtonId() == R.id.rb_shi) {
            auditions = "-1";
        } else {
            auditions = et_price.getText().toString();
            if (TextUtils.isEmpty(auditions)) {
                T.show("请输入小节课价格");
                return;
            }
            if (T.isZeroPrice(auditions)) {
                T.show("小节课价格必须大于0元");
                return;
            }
        }
        // startDates takes the label text as formatted by D.dealDate, not the startDate object;
        // catalogueIds is empty and cataloguePIds is "0".
        String param[][] = new String[][]{
                {"titles", etName.getText().toString()},
                {"t5", subjectId},
                {"t4", courseTypeId + ""},
                {"classRoomId", classRoomIdString},
                {"assistant1", assistant1String},
                {"assistant2", assistant2String},
                {"resourceId", resourceBean.getResourceId() + ""},
                {"durations", durations},
                {"startDates", tvStartTime.getText().toString()},
                {"catalogueIds", ""},
                {"cataloguePIds", "0"},
                {"auditions", auditions}
        };

        showIndeterminateProgress();

        BaseClient.get(mContext, Gloable.i_o_saveCatalogue, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                dismissIndeterminateProgress();
                // A request can reach OnSuccess yet be refused; bean.isSuccess tells them apart,
                // and a refusal shows the server's message.
                if (bean.isSuccess()) {
                    T.show("添加直播课成功");
                    //发送消息，添加直播界面
                    EventBus.getDefault().post(new AddLivingEvent("success"));
                    // Finishing only after an accepted save keeps the form filled for another try
                    // after a refusal or failure.
                    AddCataLogSchoolActivity.this.finish();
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

    ArrayList<String> classRoomNames;

    List<ClassRoom> classRooms;

    public void getClassRoomData() {

        // The classroom list is requested for the resource's t2 as userId.
        String param[][] = new String[][]{
                {"userId", resourceBean.getT2() + ""}};
        BaseClient.get(mContext, Gloable.listClassRoomSelect, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                // Dismissed here without waiting for the teacher request.
                dismissIndeterminateProgress();

                classRooms = J.getListEntity(bean.getData(), ClassRoom.class);


                // An empty classroom list closes the screen even when isSell is not 0 and the
                // classroom row is hidden.
                if (classRooms.size() == 0) {
                    T.show("查询到的教室数量为0,不能添加直播课");

                    AddCataLogSchoolActivity.this.finish();

                    return;
                }

                classRoomNames = new ArrayList<>();

                if (classRooms != null) {
                    for (ClassRoom classRoom : classRooms) {
                        classRoomNames.add(classRoom.getClassRoomName());
                    }
                    // The first classroom becomes the default selection.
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

    /**
     * Minutes as text: "15" from initPickerData, then whatever the time-length picker sets.
     */
    String durations = "";
    @Bind(R.id.rg_container)
    RadioGroup rg_container;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.et_price)
    EditText et_price;
}
