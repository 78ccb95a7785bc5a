/*
 * Screen that collects the data for one new live lesson of a class and sends it to the server.
 * initData reads the intent extras, builds a time picker and a shared options picker, starts the
 * subject lookup and the teacher request, and requests the classroom list; these async callbacks
 * fill the lists the picker shows. Each row click sets chooseTime or chooseMode before opening a
 * picker, and the selection callbacks use that value to write the label and the matching id field.
 * Save checks the labels, then addCataLog sends every field and, on success, posts an
 * AddLivingEvent and closes the screen.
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
 * 给班级添加一节课
 */
public class AddCataLogGongBanActivity extends BaseEHetuActivity {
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
     * 时间选择区容器
     */
    TimePickerView pvTime;
    /**
     * One picker serves subjects, teachers, both assistants and classrooms. setPicker swaps its
     * list before each show, and chooseMode tells the selection callback which list the picked
     * index refers to.
     */
    OptionsPickerView pickerView;

    ArrayList<String> teacherList;
    int chooseTime = 0;                               //选择哪个时间，0:开课  1:结课
    /**
     * Subject ids split from the resource's t1 value. getTeacherInfo uses entry 0, and the subject
     * selection reads the id at the picked index.
     */
    String[] subjectInfos;
    String sortOrder;

    //ResourceBean参数
    ResourceBean resourceBean;
    String startData;                                 //开课时间
    String endDate;                                   //下课时间
    ArrayList<String> subjectList;                    //科目
    List<User> userList;                              //老师
    /**
     * 0 means no assistant; addCataLog then sends an empty string instead of an id.
     */
    int assistant1;                                   //协助老师1
    int assistant2;                                   //协助老师2
    ArrayList<String> classRoomNames;                 //教室
    int isSell;                                       //为 0 时需要选择教室
    /**
     * Set from the picked teacher's parsed userId and sent as the t4 parameter; it stays 0 until a
     * teacher is picked.
     */
    int t4;
    int classRoomId;                                  //classRoomId
    /**
     * Holds the subject id string taken from subjectInfos at the picked index and is sent as the
     * t5 parameter; it is null until a subject is chosen.
     */
    String t5;

    PICKER_MODE chooseMode;                           //选择器模式

    List<ClassRoom> classRooms;                       //教室列表
    List<MuLuShu> indexTreeList;

    public enum PICKER_MODE {
        MODE_SUBJECT,        //科目
        MODE_TEACHER,        //老师
        MODE_HELP1,          //协助老师1
        MODE_HELP2,          //协助老师2
        MODE_CLASSROOM,      //教室
    }

    @Override
    protected void initData() {
        // The string extras may be absent, but resourceBean must be present, because
        // initPickerData and getClassRoomData read it right away.
        startData = getIntent().getStringExtra("startData");
        endDate = getIntent().getStringExtra("endDate");
        sortOrder = getIntent().getStringExtra("sortOrder");
        // A missing isSell extra defaults to 0, which shows the classroom row and makes it
        // required on save.
        isSell = getIntent().getIntExtra("isSell", 0);
        resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");

        //初始化时间选择器*****************
        pvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        //控制时间范围

        Calendar calendar = Calendar.getInstance();
        // Years run from the current calendar year to the next; the picker type shows only hours
        // and minutes.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The row click sets chooseTime just before show(), so one picker writes to
                // whichever label opened it.
                if (chooseTime == 0) {
                    tvStartTime.setText(D.dealDateHourAndMin(date));
                } else {
                    tv_end_time.setText(D.dealDateHourAndMin(date));
                }
            }
        });

        //给参数设置
        if (!TextUtils.isEmpty(startData)) {
            // A preset time from the caller replaces the prompt text, so save accepts it without a
            // pick.
            tvStartTime.setText(startData);
        }

        if (!TextUtils.isEmpty(endDate)) {
            tv_end_time.setText(endDate);
        }

        //科目 老师 协助老师1 协助老师2 教室初始化
        initPickerData();

        // A non-zero isSell hides the classroom row. Save then skips the classroom check, and
        // addCataLog sends an empty classRoomId.
        if (isSell == 0) {
            llClassroom.setVisibility(View.VISIBLE);
        } else {
            llClassroom.setVisibility(View.GONE);
        }

        //获取教室数据
        showIndeterminateProgress();
        // Progress is shown before the classroom request and hidden by that request's callbacks.
        // The teacher callbacks hide it only when classRooms is already set, that is, after the
        // classroom list has arrived.
        getClassRoomData();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_cata_log_gongban_activity;
    }

    @Override
    protected String setTitleText() {
        return "添加直播课";
    }


    @OnClick({R.id.ll_start_time, R.id.ll_subject, R.id.ll_teacher, R.id.ll_help1, R.id.ll_help2, R.id.ll_classroom, R.id.ll_end_time, R.id.bt_save})
    public void onViewClicked(View view) {
        T.closeKeybord(etName, this);
        switch (view.getId()) {
            case R.id.ll_start_time:
                chooseTime = 0;
                pvTime.show();
                break;
            case R.id.ll_subject:
                chooseMode = PICKER_MODE.MODE_SUBJECT;
                // subjectList starts empty and is filled by the subject lookup callback, so what
                // this picker lists depends on that lookup having returned.
                pickerView.setPicker(subjectList);
                pickerView.show();
                break;
            case R.id.ll_teacher:
                chooseMode = PICKER_MODE.MODE_TEACHER;
                // teacherList stays null until the teacher request succeeds, so before then this
                // click only sets the mode.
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
                // The assistant choice is cleared before picking: the label returns to its prompt
                // and assistant1 to 0, so dismissing the picker leaves no assistant.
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
                // classRoomNames is replaced when the classroom list arrives, in the same order as
                // classRooms.
                pickerView.setPicker(classRoomNames);
                pickerView.show();
                break;
            case R.id.ll_end_time:
                chooseTime = 1;
                pvTime.show();
                break;
            // A label still holding its prompt text counts as unset. The checks run in screen
            // order and stop at the first unset one. The lesson name and the assistants are not
            // checked.
            case R.id.bt_save:

                //判断每一个参数是否选择了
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

                if (isSell == 0) {
                    if (tvClassroom.getText().toString().equals("请选择教室")) {
                        T.show("请选择教室");
                        return;
                    }
                } else {
                    T.log("这节课是线下课");
                }
                //添加直播课
                showIndeterminateProgress();
                // The progress indicator stays up until a callback in addCataLog hides it.
                addCataLog();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化 科目 老师 协助老师1 协助老师2数据
     */
    private void initPickerData() {
        // Starts empty so the picker has a list before the classroom data arrives.
        classRoomNames = new ArrayList<>();
        pickerView = new OptionsPickerView(this);
        // 选择后回填：科目（t5）、老师（t4）、协助老师、教室
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the list last passed to setPicker, which the click handler
                // chose by the same chooseMode.
                if (chooseMode == PICKER_MODE.MODE_SUBJECT) {
                    tvSubject.setText(subjectList.get(options1));
                    t5 = subjectInfos[options1];
                } else if (chooseMode == PICKER_MODE.MODE_TEACHER) {
                    tvTeacher.setText(teacherList.get(options1));
                    // teacherList is built from userList in the same order, so the picked index
                    // selects the matching User. Its userId string is parsed to an int.
                    t4 = Integer.parseInt(userList.get(options1).getUserId());
                } else if (chooseMode == PICKER_MODE.MODE_HELP1) {
                    tvHelp1.setText(teacherList.get(options1));
                    assistant1 = Integer.parseInt(userList.get(options1).getUserId());
                } else if (chooseMode == PICKER_MODE.MODE_HELP2) {
                    tvHelp2.setText(teacherList.get(options1));
                    assistant2 = Integer.parseInt(userList.get(options1).getUserId());
                } else if (chooseMode == PICKER_MODE.MODE_CLASSROOM) {
                    tvClassroom.setText(classRoomNames.get(options1));
                    // classRoomNames is built from classRooms in order, so the same index yields
                    // that room's id.
                    classRoomId = classRooms.get(options1).getClassRoomId();
                }
            }
        });
        pickerView.setPicker(classRoomNames);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);

        // Held in a local so the nested callbacks can compare level entries against it.
        int teachMaterId = resourceBean.getTeachMaterId();
        String t1 = resourceBean.getT1();

        // For a t1 of "3,7", subjectInfos becomes ["3","7"], and the teacher request below uses
        // "3". The teacher request runs alongside the subject lookup and does not wait for it.
        subjectList = new ArrayList<>();
        //科目Id集合
        subjectInfos = t1.split(",");
        //根据科目Id 查出科目信息
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> muLuShuList) {
                indexTreeList = muLuShuList;
                for (int i = 0; i < indexTreeList.size(); i++) {
                    // Only the level entry whose id equals teachMaterId starts a subject lookup,
                    // and the lookup uses that id.
                    if (indexTreeList.get(i).getId() == teachMaterId) {
                        //这里需要把属于自己的科目加入集合
                        MuLuShuConfig.getInstance().getKeMuInfo(teachMaterId, new MuLuShuConfig.OnDataListener() {
                            @Override
                            public void onSuccess(List<MuLuShu> muLuShuList) {
                                // subjectList follows the order of subjectInfos, not the lookup
                                // result. For ids ["7","3"], the subject with id 7 is added first.
                                // Each id string is parsed with Integer.parseInt for the
                                // comparison.
                                for (String subjectInfo : subjectInfos) {
                                    for (int j = 0; j < muLuShuList.size(); j++) {
                                        MuLuShu keMu = muLuShuList.get(j);
                                        if (Integer.parseInt(subjectInfo) == keMu.getId()) {
                                            subjectList.add(keMu.getText());
                                        }
                                    }
                                }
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

        //获取自己的老师列表 默认按第一个科目查询老师
        getTeacherInfo(subjectInfos[0]);
    }

    /**
     * 根据科目查出所有老师
     *
     * @param subjectId 科目Id
     */
    private void getTeacherInfo(String subjectId) {
        // Sends the teaching material id as t1, the given subject id as t2, and a fixed
        // isSchoolAuth of "1".
        String t1 = String.valueOf(resourceBean.getTeachMaterId());
        String t2 = subjectId;
        String isSchoolAuth = "1";

        String[][] Params = new String[][]{
                {"t1", t1},
                {"t2", t2},                             //科目Id 根据科目Id查出老师
                {"isSchoolAuth", isSchoolAuth},
        };
        T.log("查询老师的参数: t1:" + t1 + " t2:" + t2 + " isSchoolAuth:" + isSchoolAuth);
        BaseClient.get(this, Gloable.i_o_getTeacherList, Params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (classRooms != null) {
                    dismissIndeterminateProgress();
                }
                // A reply with no teachers still leaves a non-null, empty teacherList, so the
                // teacher rows then open an empty picker.
                userList = J.getListEntity(bean.getData(), User.class);
                if (userList.size() == 0) {
                    T.show("当前学校没有老师");
                }

                teacherList = new ArrayList<>();
                for (User user : userList) {
                    teacherList.add(user.getFullName());
                }
            }

            @Override
            public void OnFailure(com.lzy.okgo.model.Response<String> response) {
                if (classRooms != null) {
                    dismissIndeterminateProgress();
                }
                T.show("查询老师列表信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * 添加直播课
     */
    private void addCataLog() {

        // The times are sent as the label text, which is either the caller's preset string or the
        // picker's formatted value.
        String titles = etName.getText().toString();
        String startDates = tvStartTime.getText().toString();
        String invalidDates = tv_end_time.getText().toString();
        // For this screen catalogueIds is always empty and cataloguePIds is always "0".
        String catalogueIds = "";
        String cataloguePIds = "0";

        String assistant1Ids = "";
        String assistant2Ids = "";
        // 0 is the no-assistant value: an assistant1 of 0 sends "", and 15 sends "15".
        if (assistant1 != 0) {
            assistant1Ids = String.valueOf(assistant1);
        }
        if (assistant2 != 0) {
            assistant2Ids = String.valueOf(assistant2);
        }

        String initClassRoom = "";    //isSell 为 0 时才传教室
        if (isSell == 0) {
            initClassRoom = String.valueOf(classRoomId);
        }

        String[][] params = new String[][]{
                {"titles", titles},
                {"t5", t5},
                {"t4", String.valueOf(t4)},
                //这个参数要根据 isSell 来决定
                {"classRoomId", initClassRoom},

                {"assistant1", assistant1Ids},
                {"assistant2", assistant2Ids},
                {"resourceId", String.valueOf(resourceBean.getResourceId())},
                {"startDates", startDates},
                {"invalidDates", invalidDates},
                {"catalogueIds", catalogueIds},
                {"cataloguePIds", cataloguePIds},
                {"sortOrder", sortOrder},
        };

        T.log("titles:" + titles);
        T.log("t5:" + t5);
        T.log("t4:" + String.valueOf(t4));
        // The log shows classRoomId even when isSell is non-zero and the request carries an empty
        // value instead.
        T.log("classRoomId:" + String.valueOf(classRoomId));
        T.log("assistant1:" + String.valueOf(assistant1));
        T.log("assistant2:" + String.valueOf(assistant2));
        T.log("resourceId:" + String.valueOf(resourceBean.getResourceId()));
        T.log("startDates:" + startDates);

        BaseClient.get(this, Gloable.i_o_saveCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A reply whose isSuccess is false keeps the screen open and shows the server's
                // message. Only success posts the event and finishes the screen.
                if (bean.isSuccess()) {
                    T.show("添加直播课成功");
                    EventBus.getDefault().post(new AddLivingEvent("success"));
                    AddCataLogGongBanActivity.this.finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(com.lzy.okgo.model.Response<String> response) {
                T.show("添加直播课失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });

    }

    /**
     * 获取对应的教室
     */
    public void getClassRoomData() {
        // The classroom list is requested with the resource's t2 value as userId.
        String userId = String.valueOf(resourceBean.getT2());
        String[][] Params = new String[][]{
                {"userId", userId},
        };
        BaseClient.get(mContext, Gloable.listClassRoomSelect, Params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                classRooms = J.getListEntity(bean.getData(), ClassRoom.class);
                // An empty room list closes the screen, whatever isSell is.
                if (classRooms.size() == 0) {
                    T.show("查询到的教室数量为0,不能添加直播课");
                    AddCataLogGongBanActivity.this.finish();
                    return;
                }
                // A new list replaces the empty one from initPickerData. The first room is
                // preselected, so the classroom check on save passes without a pick.
                classRoomNames = new ArrayList<String>();

                if (classRooms != null) {
                    for (ClassRoom classRoom : classRooms) {
                        classRoomNames.add(classRoom.getClassRoomName());
                    }
                    tvClassroom.setText(classRoomNames.get(0));
                    classRoomId = classRooms.get(0).getClassRoomId();
                }

            }

            @Override
            public void OnFailure(com.lzy.okgo.model.Response<String> response) {
                // On failure, classRoomNames stays empty and classRooms stays null, so later
                // teacher callbacks leave the progress indicator as it is.
                dismissIndeterminateProgress();
                T.show("获取教室信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }


}
