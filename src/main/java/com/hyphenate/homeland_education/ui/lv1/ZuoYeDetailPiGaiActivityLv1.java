/*
 * Shows a student's homework submission next to the teacher's original assignment, and lets the
 * teacher grade it with a level and recorded voice notes. initData reads ids from the intent,
 * wires the teacher, student and grading-voice lists and the level radio group, then fetches the
 * submission by doneId. setUi fills the views and sets isCanPiYue, which decides whether grading
 * is open. The title button, the back arrow and system back all go to dealData while grading is
 * open. dealData uploads local voice files one by one through OssManager, swapping each path for
 * its URL, and then saveHomeworkDone posts the level and files and closes the screen. allList and
 * index carry the upload across async callbacks.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.ImageRvListAdapter;
import com.hyphenate.homeland_education.adapter.lv1.VideoRvListAdapter;
import com.hyphenate.homeland_education.adapter.lv1.VoiceRvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FuJianLv1;
import com.hyphenate.homeland_education.bean.ZuoYeLv1;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.recoder.MyVoiceRecorderView;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.FullyGridLayoutManager;
import com.hyphenate.homeland_education.widget.FullyLinearLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZuoYeDetailPiGaiActivityLv1 extends BaseEHetuActivity {

    @Bind(R.id.rv_voice)
    RecyclerView rvVoice;
    /**
     * Holds the voice notes recorded on this screen; dealData uploads its data, and for a
     * submission that is already graded, setUi refills it with the saved notes.
     */
    VoiceRvAdapter voiceRvAdapter;
    @Bind(R.id.iv_record_audio)
    ImageView ivRecordAudio;
    @Bind(R.id.voice_recorder)
    MyVoiceRecorderView voice_recorder;
    @Bind(R.id.tv_teacher_content)
    TextView tv_teacher_content;
    @Bind(R.id.rv_teacher_voice)
    RecyclerView rv_teacher_voice;
    @Bind(R.id.rv_teacher_image)
    RecyclerView rv_teacher_image;
    @Bind(R.id.rv_teacher_video)
    RecyclerView rv_teacher_video;
    @Bind(R.id.ll_piyue_container)
    LinearLayout ll_piyue_container;
    @Bind(R.id.ll_student_answer_container)
    LinearLayout ll_student_answer_container;
    @Bind(R.id.tv_student_content)
    TextView tv_student_content;
    @Bind(R.id.rv_student_voice)
    RecyclerView rv_student_voice;
    @Bind(R.id.rv_student_image)
    RecyclerView rv_student_image;
    @Bind(R.id.rv_student_video)
    RecyclerView rv_student_video;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    /**
     * A click while isCanPiYue is false (no submission, already graded, or not loaded yet) does
     * nothing.
     */
    @OnClick({R.id.tv_title_right})
    void tv_title_right(){
        if (isCanPiYue){
            dealData();
        }
    }
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.iv_piyue_result)
    ImageView iv_piyue_result;

    @Bind(R.id.tv_teacher_create_time)
    TextView tv_teacher_create_time;
    @Bind(R.id.tv_student_create_time)
    TextView tv_student_create_time;
    @Bind(R.id.tv_piyue_create_time)
    TextView tv_piyue_create_time;
    @Bind(R.id.tv_student_name)
    TextView tv_student_name;


    /**
     * Adapters for the teacher's original homework attachments, filled by setUi from zuoYeLv1.
     */
    VoiceRvAdapter voiceTeacehrRvAdapter;
    ImageRvListAdapter imageTeacherRvAdapterLv1;
    VideoRvListAdapter videoTeacherRvAdapterLv1;

    /**
     * Adapters for the student's submitted attachments, filled only when a submission exists.
     */
    VoiceRvAdapter voiceStudentRvAdapter;
    ImageRvListAdapter imageStudentRvAdapterLv1;
    VideoRvListAdapter videoStudentRvAdapterLv1;


    ZuoYeLv1 zuoYeLv1;

    /**
     * 0 titles the screen "提问" and any other value "作业"; it is also copied into each recorded
     * voice attachment.
     */
    public int objType=1;
    int homeworkId;
    int catalogueId;
    int resourceId;
    /**
     * doneId is the only intent value sent by getHomeworkDone; it defaults to 0 when the extra is
     * missing.
     */
    int doneId;
    int stuId;

    /**
     * Starts false and becomes true only in setUi, for a submission with approve state 0, so no
     * submit path runs before zuoYeLv1 is loaded.
     */
    boolean isCanPiYue = false;


    /**
     * The most recent upload task, kept so the dialog's cancel button can stop it; it is null
     * until the first upload starts.
     */
    OSSAsyncTask task;
    MaterialDialog upLoadmaterialDialog;

    /**
     * Level code sent as approveLevel: "1" to "4" for the A to D buttons and "10" for redo. The
     * default "1" is what gets submitted if the teacher never touches the radio group.
     */
    String currentLevel = "1";

    @Override
    protected String setTitleText() {
        if (objType == 0) {
            return "提问";
        } else if (objType == 1) {
            return "作业";
        }
        return "作业";
    }

    @Override
    protected void initData() {
        tv_title_right.setText("完成批阅");
        // Each extra falls back to a default when absent: 1 for objType and 0 for the ids.
        objType = getIntent().getIntExtra("objType",1);
        homeworkId = getIntent().getIntExtra("homeworkId",0);
        catalogueId  = getIntent().getIntExtra("catalogueId",0);
        doneId  = getIntent().getIntExtra("doneId",0);
        stuId  = getIntent().getIntExtra("stuId",0);
        resourceId  = getIntent().getIntExtra("resourceId",0);
        voiceRvAdapter = new VoiceRvAdapter(this,true);
        rvVoice.setLayoutManager(new FullyLinearLayoutManager(this));

        rvVoice.setHasFixedSize(true);
        rvVoice.setNestedScrollingEnabled(false);
        rvVoice.setAdapter(voiceRvAdapter);
        ivRecordAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The recorder's return value becomes the touch result; the callback runs once a
                // clip is finished and appends it to the grading voice list.
                return voice_recorder.onPressToSpeakBtnTouch(view, motionEvent, new MyVoiceRecorderView.MyVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        T.log("回调回来的voiceFilePath:"+voiceFilePath+" voiceTimeLength:"+voiceTimeLength);
                        FuJianLv1 fuJian = new FuJianLv1();
                        fuJian.setObjType(objType);
                        fuJian.setAnnex(voiceFilePath);
                        // Type 2 marks a voice file; startUpLoad uses it to pick the voice upload
                        // branch.
                        fuJian.setAnnexType(2);
                        // The duration is stored as text, for example 7 becomes "7".
                        fuJian.setAnnexDuration(""+voiceTimeLength);
                        voiceRvAdapter.addOneData(fuJian);
                    }
                });
            }
        });
        /**
         *    * 老师端语音
         *    */
        voiceTeacehrRvAdapter = new VoiceRvAdapter(this,false);
        /**
         *    *  老师端图片
         *    */
        imageTeacherRvAdapterLv1 = new ImageRvListAdapter(this);
        /**
         *    * 老师端视频
         *    */
        videoTeacherRvAdapterLv1 = new VideoRvListAdapter(this);
        // Images and videos use three-column grids, and voice uses a single column. Nested
        // scrolling is turned off on each list so that they do not take scroll gestures from the
        // enclosing layout.
        rv_teacher_image.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rv_teacher_video.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rv_teacher_voice.setLayoutManager(new FullyLinearLayoutManager(this));

        rv_teacher_image.setHasFixedSize(true);
        rv_teacher_image.setNestedScrollingEnabled(false);

        rv_teacher_video.setHasFixedSize(true);
        rv_teacher_video.setNestedScrollingEnabled(false);

        rv_teacher_voice.setHasFixedSize(true);
        rv_teacher_voice.setNestedScrollingEnabled(false);

        rv_teacher_image.setAdapter(imageTeacherRvAdapterLv1);
        rv_teacher_voice.setAdapter(voiceTeacehrRvAdapter);
        rv_teacher_video.setAdapter(videoTeacherRvAdapterLv1);

        imageTeacherRvAdapterLv1.setOnClickListener(new ImageRvListAdapter.OnClickListener() {
            @Override
            public void onImageClick(int position, List<FuJianLv1> list) {
                // Rebuilds the whole attachment list as LocalMedia items, each carrying its index,
                // so the preview opens at the tapped position and can page through the others.
                List<LocalMedia> selectList  = new ArrayList<>();
                for (int k =0;k<list.size();k++){
                    LocalMedia media = new LocalMedia();
                    media.setPath(list.get(k).getAnnex());
                    media.setPosition(k);
                    selectList.add(media);
                }
                PictureSelector.create(ZuoYeDetailPiGaiActivityLv1.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectList);
            }
        });
        /**
         *    * 学生端语音
         *    */
        voiceStudentRvAdapter = new VoiceRvAdapter(this,false);
        /**
         *    *  学生端图片
         *    */
        imageStudentRvAdapterLv1 = new ImageRvListAdapter(this);
        /**
         *    * 学生端视频
         *    */
        videoStudentRvAdapterLv1 = new VideoRvListAdapter(this);
        rv_student_image.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rv_student_video.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rv_student_voice.setLayoutManager(new FullyLinearLayoutManager(this));

        rv_student_image.setHasFixedSize(true);
        rv_student_image.setNestedScrollingEnabled(false);

        rv_student_video.setHasFixedSize(true);
        rv_student_video.setNestedScrollingEnabled(false);

        rv_student_voice.setHasFixedSize(true);
        rv_student_voice.setNestedScrollingEnabled(false);

        rv_student_image.setAdapter(imageStudentRvAdapterLv1);
        rv_student_video.setAdapter(videoStudentRvAdapterLv1);
        rv_student_voice.setAdapter(voiceStudentRvAdapter);

        imageStudentRvAdapterLv1.setOnClickListener(new ImageRvListAdapter.OnClickListener() {
            @Override
            public void onImageClick(int position, List<FuJianLv1> list) {
                List<LocalMedia> selectList  = new ArrayList<>();
                for (int k =0;k<list.size();k++){
                    LocalMedia media = new LocalMedia();
                    media.setPath(list.get(k).getAnnex());
                    media.setPosition(k);
                    selectList.add(media);
                }
                PictureSelector.create(ZuoYeDetailPiGaiActivityLv1.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectList);
            }
        });

        // Each button sets both the code that will be submitted and the preview image; ids not
        // listed here change nothing.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_a:
                        currentLevel = "1";
                        iv_piyue_result.setImageResource(R.drawable.zuoye_a);
                        break;
                    case R.id.rb_b:
                        currentLevel = "2";
                        iv_piyue_result.setImageResource(R.drawable.zuoye_b);
                        break;
                    case R.id.rb_c:
                        currentLevel = "3";
                        iv_piyue_result.setImageResource(R.drawable.zuoye_c);
                        break;
                    case R.id.rb_d:
                        currentLevel = "4";
                        iv_piyue_result.setImageResource(R.drawable.zuoye_d);
                        break;
                    case R.id.rb_redo:
                        // Redo uses code 10, the same value setUi maps back to the redo image.
                        currentLevel = "10";
                        iv_piyue_result.setImageResource(R.drawable.zuoye_redo);
                        break;
                }
            }
        });

        // The progress indicator stays until getHomeworkDone reports success or failure.
        showIndeterminateProgress();

        // Called here, before the teacher can trigger any upload in startUpLoad.
        OssManager.getInstance().getOssInfo(this, false);//获取Oss授权信息


        // 获取作业详情
        getHomeworkDone();
    }
    /**
     * Formats to minute precision using the default locale and time zone; a new formatter is built
     * on each call.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示、
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    private void dealData() {
        // 老师端语音
        List<FuJianLv1> voiceList = voiceRvAdapter.getData();
        // allList is a new list that holds the same FuJianLv1 objects as the adapter, so replacing
        // their paths during upload also changes the adapter's items.
        allList = new ArrayList<>();
        allList.addAll(voiceList);

        // With no voice notes, nothing needs uploading, so the grade is saved at once without the
        // upload dialog.
        if (allList.size() == 0){
            saveHomeworkDone();
        }else {
            upLoadLocalFile();
        }
    }
    public void saveHomeworkDone() {
        // doneId is taken from the loaded submission rather than the intent. files is the JSON of
        // allList after uploads, so it carries the returned URLs instead of local paths;
        // approveText is always sent empty.
        String[][] headers = {{"doneId", String.valueOf(zuoYeLv1.getHomeworkDoneObj().getStudentDoneId())}
                ,{"approveLevel", currentLevel}
                ,{"approveText", ""}
                ,{"files", new Gson().toJson(allList)}};

        showIndeterminateProgress();
        T.log("JSON:"+new Gson().toJson(allList));
        BaseClient.post(this, Gloable.approveHomeworkDone, headers, new BaseClient.StringHandler() {

            @Override
            public void onCacheSuccess(String data) {
            }

            @Override
            public void OnSuccess(BaseBean b) {
                dismissIndeterminateProgress();
                if (b.isSuccess()) {
                    T.show("操作成功");
                    // Posting FaBuHomeWorkEvent lets other screens react to the grading before
                    // this one closes.
                    EventBus.getDefault().post(new FaBuHomeWorkEvent("success"));
                    finish();
                } else {
                    // The screen stays open and isCanPiYue is still true, so pressing back or the
                    // title button runs dealData again.
                    T.show(b.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("操作失败");
            }
        });
    }
    // ****************** 上传文件相关的方法 ********** start *************
    List<FuJianLv1> allList;

    private void upLoadLocalFile() {
        // The dialog cannot be dismissed by back or outside touch and shows a 0 to 100 percentage;
        // its button is the only way to stop an upload, and it closes the dialog only when a task
        // exists.
        upLoadmaterialDialog = new MaterialDialog.Builder(this)
                .title(R.string.uploading_document)
                .content(R.string.please_wait)
                .progress(false, 100, true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText("取消上传")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (task != null) {
                            task.cancel();
                            dialog.dismiss();
                        }
                    }
                })
                .build();
        upLoadmaterialDialog.show();
        // Resetting index makes each submit attempt walk allList from the first item.
        index = 0;
        startUpLoad();
    }

    int index = 0;

    private void startUpLoad() {
        T.log("startUpLoad: allList size:" + allList.size() + " index:" + index);

        FuJianLv1 fuJian = allList.get(index);
        if (fuJian.getAnnex().startsWith("http://")) {
            judgeContinueUpLoad();
        } else {
            if (fuJian.getAnnexType() == 0) {//图片上传
                task = OssManager.getInstance().upLoadImages(this, fuJian.getAnnex(), new OssManager.ImageCallBack() {
                    @Override
                    public void onSuccess(String imageUrl) {
                        // Writes the URL back into the same list item, so the JSON built later
                        // holds the remote address.
                        allList.get(index).setAnnex(imageUrl);
                        judgeContinueUpLoad();
                    }

                    @Override
                    public void onFailure() {
                        // A failure closes the dialog and ends the chain without saving; the grade
                        // stays unsent and grading remains open.
                        upLoadmaterialDialog.dismiss();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        // Percentage of bytes sent; for example, 512 of 2048 bytes gives 0.25 ×
                        // 100 = 25.
                        upLoadmaterialDialog.setProgress((int) (((float) currentSize / (float) totalSize) * 100));
                    }
                });
            } else if (fuJian.getAnnexType() == 1) {//视频上传
                task = OssManager.getInstance().upLoadVideos(this, fuJian.getAnnex(), new OssManager.VideoCallBack() {
                    @Override
                    public void onSuccess(String videoUrl) {
                        allList.get(index).setAnnex(videoUrl);
                        judgeContinueUpLoad();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        upLoadmaterialDialog.setProgress((int) (((float) currentSize / (float) totalSize) * 100));
                    }

                    @Override
                    public void onFailure() {
                        upLoadmaterialDialog.dismiss();
                    }
                });
            } else if (fuJian.getAnnexType() == 2) {//语音上传
                task = OssManager.getInstance().upLoadVoices(this, fuJian.getAnnex(), new OssManager.VoiceCallBack() {
                    @Override
                    public void onSuccess(String voiceUrl) {
                        allList.get(index).setAnnex(voiceUrl);
                        judgeContinueUpLoad();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        upLoadmaterialDialog.setProgress((int) (((float) currentSize / (float) totalSize) * 100));
                    }

                    @Override
                    public void onFailure() {
                        upLoadmaterialDialog.dismiss();
                    }
                });
            }
        }

    }

    /**
     * 因为是循环上传，所以只在此地进行 收集了
     */

    public void judgeContinueUpLoad() {
        // Each finished or skipped item moves index on, and the next item is started only from
        // here, so uploads run strictly one after another.
        index = index + 1;   //序列号增加
        T.log("judgeContinueUpLoad 增加后的index:" + index + " allList.size():" + allList.size());
        // For example, with two files, index becomes 1 after the first upload and 2 after the
        // second; 2 equals the size, so the dialog closes and the grade is saved.
        if (index == allList.size()) {
            upLoadmaterialDialog.dismiss();
            saveHomeworkDone();

        } else {
            startUpLoad();
        }
    }
    // ****************** 老师端 ********** start *************

    private void setUi() {
        // The teacher's assignment section is filled whether or not a student has submitted.
        voiceTeacehrRvAdapter.setData(zuoYeLv1.getVoiceList());
        imageTeacherRvAdapterLv1.setData(zuoYeLv1.getImageList());
        videoTeacherRvAdapterLv1.setData(zuoYeLv1.getVideoList());

        tv_teacher_content.setText(zuoYeLv1.getHomeworkContet());
        tv_teacher_create_time.setText(zuoYeLv1.getCreateTime());

        // A studentDoneId of 0 means there is no submission, so the answer, grading and bottom
        // sections are hidden and grading stays closed.
        if (zuoYeLv1.getHomeworkDoneObj().getStudentDoneId() == 0) {
            ll_piyue_container.setVisibility(View.GONE);
            ll_student_answer_container.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            isCanPiYue = false;
        } else {

            ZuoYeLv1.HomeworkDoneObj homeworkDoneObj = zuoYeLv1.getHomeworkDoneObj();

            tv_student_create_time.setText(homeworkDoneObj.getStudentCreateTime());
            tv_student_name.setText(homeworkDoneObj.getsFullName());
            ll_piyue_container.setVisibility(View.VISIBLE);
            ll_student_answer_container.setVisibility(View.VISIBLE);
            tv_student_content.setText(homeworkDoneObj.getStudentDoneText());
            imageStudentRvAdapterLv1.setData(homeworkDoneObj.getImageList());
            voiceStudentRvAdapter.setData(homeworkDoneObj.getVoiceList());
            videoStudentRvAdapterLv1.setData(homeworkDoneObj.getVideoList());


            // Approve state 0 means the submission is not yet graded: the grading bar is shown and
            // submitting is allowed. Any other state shows the saved grading as read-only.
            if (homeworkDoneObj.getStudentApproveState() == 0) {
                ll_bottom.setVisibility(View.VISIBLE);
                isCanPiYue = true;
            } else {
                ll_bottom.setVisibility(View.GONE);
                tv_piyue_create_time.setText(homeworkDoneObj.getStudentUpdateTime());
                isCanPiYue = false;

                // The saved grading voice notes go into the same adapter used for recording.
                voiceRvAdapter.setData(homeworkDoneObj.getVoiceList2(), false);
                int studentApproveLevel = homeworkDoneObj.getStudentApproveLevel();
                // Same code-to-image mapping as the radio group; a level outside 1 to 4 and 10
                // leaves the image unchanged.
                if (studentApproveLevel == 1){
                    iv_piyue_result.setImageResource(R.drawable.zuoye_a);
                }else if (studentApproveLevel == 2){
                    iv_piyue_result.setImageResource(R.drawable.zuoye_b);
                }else if (studentApproveLevel == 3){
                    iv_piyue_result.setImageResource(R.drawable.zuoye_c);
                }else if (studentApproveLevel == 4){
                    iv_piyue_result.setImageResource(R.drawable.zuoye_d);
                }else if (studentApproveLevel == 10){
                    iv_piyue_result.setImageResource(R.drawable.zuoye_redo);
                }
            }

        }
    }

    @Override
    public void onBackIvPress() {
        // While grading is open, leaving the screen submits the grade instead; with no notes
        // recorded and no level chosen, that saves level "1".
        if (isCanPiYue){
            dealData();
        }else {
            super.onBackIvPress();
        }
    }

    @Override
    public void onBackPressed() {
        if (isCanPiYue){
            dealData();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 获取作业信息
     */
    private void getHomeworkDone() {
        // The request sends only doneId from the intent.
        String[][] params = {{"doneId", String.valueOf(doneId)}};

        BaseClient.get(mContext, Gloable.getHomeworkDone, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // If this request fails, zuoYeLv1 stays null and isCanPiYue stays false, so no
                // submit path dereferences it.
                zuoYeLv1 = J.getEntity(bean.getData(), ZuoYeLv1.class);
                setUi();

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                ToastUtil.showWarn("获取家长作业失败");

            }
        });

    }
    // ****************** 老师端 ********** end *************
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // The layout must contain every id bound above, because each binding is required.
        return R.layout.zuoye_detail_activity_lv1;
    }

}
