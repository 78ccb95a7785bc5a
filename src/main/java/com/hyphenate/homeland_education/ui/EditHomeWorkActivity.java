/*
 * Edits an existing homework and publishes the changes. initData fills the form from the HomeWork
 * extra and loads the subject list from the server. It also splits the stored comma-separated
 * picture, voice and video URLs into the same lists that hold new local media. Publishing runs as
 * a chain of stages: pictures, voices, videos, then the save request; each stage starts the next
 * only after its last upload succeeds, and stages with nothing local are skipped. Upload results
 * pass through a main-thread Handler that counts completions and builds the comma-separated URL
 * strings, and releaseHomeWork appends the kept server URLs before sending. Paths starting with
 * "http" count as already uploaded.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.HomeWorkPictureGvAdapter;
import com.hyphenate.homeland_education.adapter.HomeWorkVideoGvAdapter;
import com.hyphenate.homeland_education.adapter.SelectedPushKeChengAdapter;
import com.hyphenate.homeland_education.adapter.VoiceListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.DicBean;
import com.hyphenate.homeland_education.bean.HomeWork;
import com.hyphenate.homeland_education.bean.PushKeCheng;
import com.hyphenate.homeland_education.eventbusbean.EditHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerDeleteEvent;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerFinishEvent;
import com.hyphenate.homeland_education.eventbusbean.MyGradeOrgList;
import com.hyphenate.homeland_education.eventbusbean.RecoderVideoSuccessEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.F;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.MyListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditHomeWorkActivity extends BaseChooseImageActivity {

    public static final int REQUEST_IMAGE = 0x1a5;
    /**
     * REQ_RECORDER_VIDEO and REQ_CHOOSE_PUSH_COURSE are the codes onActivityResult checks for the
     * video recorder and the course chooser.
     */
    private static final int REQ_RECORDER_VIDEO = 0x137;

    public static final int REQ_CHOOSE_PUSH_COURSE = 0x20e;
    @Bind(R.id.ll_choose_push)
    LinearLayout ll_choose_push;
    @Bind(R.id.expandable_push)
    MyExpandableListView expandable_push;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.gv_picture)
    MyGridView gv_picture;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.gv_video)
    MyGridView gv_video;
    @Bind(R.id.bt_recoder)
    Button bt_recoder;
    @Bind(R.id.listview_voice)
    MyListView listview_voice;
    @Bind(R.id.tv_subject)
    TextView tv_subject;
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;
    @Bind(R.id.voice_recorder)
    EaseVoiceRecorderView voice_recorder;
    HomeWorkPictureGvAdapter mPictureGvAdapter;
    HomeWorkVideoGvAdapter mVideoGvAdapter;
    VoiceListAdapter mVoiceListAdapter;
    MaterialDialog.Builder builder;
    MaterialDialog materialDialog;
    /**
     * Pictures shown in the grid: entries loaded from the homework hold an http URL in their
     * compress path, picker results hold local paths. The picker and the image pager replace this
     * field with new lists, so every change is handed to mPictureGvAdapter through setData.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    SelectedPushKeChengAdapter push_adapter;
    OptionsPickerView pvOptions; //科目选择器
    TimePickerView pvTime; //时间选择器
    List<DicBean> dicBeanList;
    List<MyGradeOrgList> myGradeList;
    /**
     * Index into dicBeanList and list of the chosen subject; -1 means none chosen and blocks
     * publishing. It is set by the options picker, or by getTeachVersion when a subject matches
     * the homework's item code.
     */
    int currentSelPos = -1;
    /**
     * Course ID string sent as ids: it starts as the homework's push IDs, is emptied when courses
     * are chosen again and is rebuilt on each publish.
     */
    String currentIds = "";
    /**
     * Subject names in dicBeanList order, shown by the options picker, so one picker position
     * indexes both lists.
     */
    private ArrayList<String> list = new ArrayList<>();
    List<PushKeCheng> pushKeChengs;
    List<String> videoPaths;
    HomeWork homework;
    /**
     * Comma-separated URL strings sent as t3, t4 and t5. The handler builds them from new uploads,
     * then releaseHomeWork extends them with kept server URLs; dealNetAndLocal empties them before
     * each publish.
     */
    String photos = "";
    String voices = "";
    String videos = "";
    /**
     * Local files of each upload stage; each array's length is the count at which the handler ends
     * that stage.
     */
    File[] voiceFiles;
    File[] videoFiles;
    File[] imageFiles;
    /**
     * Completed uploads per stage, counted on the handler and reset by dealNetAndLocal.
     */
    int upLoadImagesCount = 0;
    int uploadVoiceCount = 0;
    int uploadVideoCount = 0;

    /**
     * URLs already on the server, split out of the three media lists by dealNetAndLocal; they are
     * not uploaded again but appended in releaseHomeWork.
     */
    List<String> netPicture, netVoice, netVideo;
    List<String> tempPicPaths;

    @OnClick(R.id.ll_choose_push)
    void ll_choose_push() {
        startActivityForResult(new Intent(EditHomeWorkActivity.this, ChoosePushKeChengActivity.class), REQ_CHOOSE_PUSH_COURSE);
    }

    /**
     * Publishes the edit: the checks run in order and the first failing one stops with a message.
     * Then the course IDs are rebuilt and the first stage that has local work is started.
     */
    @OnClick(R.id.tv_title_right)
    void tv_title_right() {

        // dicBeanList stays null until the subject request succeeds, so its absence blocks
        // publishing.
        if (dicBeanList == null) {
            T.show("您还没有加入班级，暂时不能发布作业");
            return;
        }
        if (currentSelPos == -1) {
            T.show("请选择科目");
            return;
        }
        // Compares the deadline against the placeholder text to tell whether a date was chosen.
        if (tv_deadline.getText().toString().equals("请选择完成作业时间")) {
            T.show("请选择完成作业时间");
            return;
        }
        // Content text is required only when there is no picture, voice or video.
        if (selectList.size() == 0 && mVoiceListAdapter.getData().size() == 0 && videoPaths.size() == 0 && et_content.getText().toString().equals("")) {
            T.show("请输入作业内容");
            return;
        }

        // Reads the courses from push_adapter rather than the field of the same name, so whatever
        // the adapter currently holds is what gets published.
        List<PushKeCheng> pushKeChengs = push_adapter.getPushKeChengs();

        if (pushKeChengs.size() == 0) {
            T.show("请选择要推送到的课程");
            return;
        }

        // Builds one "group_child," pair per child course, so group 5 with children 7 and 9 adds
        // "5_7,5_9,". The pairs replace currentIds, which choosing the courses has already
        // emptied, so publishing again does not repeat them.
        currentIds = "";
        for (int i = 0; i < pushKeChengs.size(); i++) {
            PushKeCheng p = pushKeChengs.get(i);
            List<PushKeCheng> cs = p.getChildren();
            String groupId = "";
            for(int j = 0; j < cs.size();j++){
                groupId += p.getId()+"_"+cs.get(j).getId()+",";
            }
            currentIds += groupId;
        }
        // Must run before the stage choice: it fills netPicture and resets the URL strings and
        // counters, so a retry after a rejected save starts clean.
        dealNetAndLocal();
        // More pictures than server URLs means at least one local picture; for example, three
        // pictures of which two are http URLs give one upload. Otherwise the chain starts at the
        // voice or video stage, or saves directly.
        if (selectList.size() > netPicture.size()) {
            showIndeterminateProgress();
            startUpLoad();
        } else if (mVoiceListAdapter.getData().size() > 0) {
            uploadVoice();
        } else if (videoPaths.size() > 0) {
            uploadVideo();
        } else {
            showIndeterminateProgress();
            releaseHomeWork();
        }
    }

    /**
     * A chosen subject is handled by the OnOptionsSelectListener set up in initData.
     */
    @OnClick(R.id.ll_choose_subject)
    void ll_choose_subject() {
        pvOptions.show();
        T.closeKeybord(et_content, this);
    }

    /**
     * A chosen date is handled by the OnTimeSelectListener set up in initData.
     */
    @OnClick(R.id.ll_choose_deadline)
    void ll_choose_deadline() {
        pvTime.show();
        T.closeKeybord(et_content, this);
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.edit_homework_activity;
    }


    /**
     * Registers with EventBus first, because the image pager and the video recorder report back
     * through events; onDestroy unregisters.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("发布作业");
        netVoice = new ArrayList<>();
        netPicture = new ArrayList<>();
        netVideo = new ArrayList<>();
        // Requires a HomeWork under the "homework" extra; its content, deadline text and push IDs
        // seed the form.
        homework = (HomeWork) getIntent().getExtras().getSerializable("homework");
        et_content.setText(homework.getHomeworkContet());
        tv_deadline.setText(homework.getUpdateTime());//deadline
        currentIds = homework.getPushIds();

        T.clearImageFolder();
        T.clearVideoFolder();
        // Press-and-hold recording: the touch events go to voice_recorder, and each finished
        // recording is offered to the voice list.
        bt_recoder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        // Caps the list at three voices: once three are listed, a new recording is
                        // passed to F.deleteTargetFile and not added.
                        if (mVoiceListAdapter.getData().size() >= 3) {
                            F.deleteTargetFile(voiceFilePath);
                            ToastUtil.showWarn("最多添加三条语音");
                            return;
                        }
                        File file = new File(voiceFilePath);
                        if (file.exists())
                            mVoiceListAdapter.addData(voiceFilePath);
                    }
                });
            }
        });
        pvOptions = new OptionsPickerView(this);
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // Deadline years run from the current year to the next; in a current year Y the picker
        // offers Y through Y+1 and opens on today.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The text set here is also the updateTime value sent on save, in getTime's
                // yyyy-MM-dd form.
                tv_deadline.setText(getTime(date));
            }
        });

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // The first-level position is the subject index; the other two levels are not used
                // here.
                currentSelPos = options1;
                //返回的分别是三个级别的选中位置
                tv_subject.setText(list.get(options1));
                // Prefills the content with the subject name only while the field is empty, so
                // typed text is never replaced.
                if (et_content.getText().toString().length() == 0)
                    et_content.setText(list.get(options1) + "作业:");
            }
        });

        // The adapter starts with the current selectList instance; later code replaces the field
        // with new lists, which is why each change calls setData.
        mPictureGvAdapter = new HomeWorkPictureGvAdapter(this, selectList);
        gv_picture.setAdapter(mPictureGvAdapter);
        mPictureGvAdapter.setOnMoreClickListener(new HomeWorkPictureGvAdapter.OnMoreClickListener() {
            @Override
            public void OnMoreClick() {
                startChooseMultiImage(selectHeadImageMedia, 3);
            }
        });

        mVoiceListAdapter = new VoiceListAdapter(this);
        listview_voice.setAdapter(mVoiceListAdapter);

        videoPaths = new ArrayList<>();

        // videoPaths is never reassigned, so the adapter and this class share one list; setData
        // still follows each add.
        mVideoGvAdapter = new HomeWorkVideoGvAdapter(this, videoPaths);
        gv_video.setAdapter(mVideoGvAdapter);
        mVideoGvAdapter.setOnMoreClickListener(new HomeWorkVideoGvAdapter.OnMoreClickListener() {
            @Override
            public void OnMoreClick() {
                Intent data1 = new Intent(EditHomeWorkActivity.this, RecorderVideoActivity.class);
                // The recorded video comes back through onActivityResult under REQ_RECORDER_VIDEO.
                startActivityForResult(data1, REQ_RECORDER_VIDEO);
            }
        });

        //对voices赋值
        String oldVoices = homework.getT4();
        // Stored media are comma-separated URLs; for example, "u1,u2" becomes two voice entries. A
        // null or empty string leaves the list unchanged.
        if (!TextUtils.isEmpty(oldVoices)) {
            String[] voices = oldVoices.split(",");
            List<String> tempVoices = new ArrayList<>();
            for (int i = 0; i < voices.length; i++) {
                tempVoices.add(voices[i]);
            }
            mVoiceListAdapter.setData(tempVoices);
        }
        //对picture赋值
        String oldPicture = homework.getT3();
        // Each stored picture URL is wrapped in a LocalMedia through its compress path, the field
        // the rest of the class reads, so its http prefix later marks it as already uploaded.
        if (!TextUtils.isEmpty(oldPicture)) {
            String[] pictures = oldPicture.split(",");
            for (int i = 0; i < pictures.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(pictures[i]);
                selectList.add(localMedia);
            }
            mPictureGvAdapter.setData(selectList);
        }

        //对videos赋值
        String oldVideos = homework.getT5();
        // Stored video URLs go straight into videoPaths, where their http prefix keeps them out of
        // uploadVideo.
        if (!TextUtils.isEmpty(oldVideos)) {
            String[] videos = oldVideos.split(",");
            for (int i = 0; i < videos.length; i++) {
                videoPaths.add(videos[i]);
            }
            mVideoGvAdapter.setData(videoPaths);
        }
        // This progress indicator covers the subject request and is dismissed in both of its
        // callbacks.
        showIndeterminateProgress();
        getTeachVersion();
        push_adapter = new SelectedPushKeChengAdapter(this);
        expandable_push.setGroupIndicator(null);
        expandable_push.setAdapter(push_adapter);
    }

    @Override
    protected String setTitleText() {
        return "";
    }

    /**
     * Adds a recorded video path that arrives by event, the same way onActivityResult adds one
     * from the recorder.
     */
    @Subscribe
    public void onRecoderVideoSuccessEvent(RecoderVideoSuccessEvent event) {
        videoPaths.add(event.getPath());
        mVideoGvAdapter.setData(videoPaths);
    }

    /**
     * Loads the subject dictionary for the item-code kind and fills list and the options picker. A
     * subject whose ID equals the homework's item code is preselected.
     */
    private void getTeachVersion() {
        String[][] p = new String[][]{{"code", "itemCode"}};
        BaseClient.get(mContext, Gloable.getBusinessListByKindCode, p, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                dicBeanList = J.getListEntity(baseBean.getData(), DicBean.class);
                for (int i = 0; i < dicBeanList.size(); i++) {
                    DicBean bean = dicBeanList.get(i);
                    list.add(bean.getDicName());
                    // Preselection sets both the label and currentSelPos, so an unchanged subject
                    // passes the publish check.
                    if (bean.getDicId() == homework.getItemCode()) {
                        tv_subject.setText(bean.getDicName());
                        currentSelPos = i;
                    }
                }
                pvOptions.setPicker(list);
                pvOptions.setCyclic(false);
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // Tells a server error from a lost connection by the network state; either way
                // dicBeanList stays null, so publishing remains blocked.
                if (NetWorkUtils.isConnectedByState(EditHomeWorkActivity.this)) {
                    T.show("服务器错误");
                } else {
                    T.show("请检查网络连接");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles three results: the picture picker (request code 188), a recorded video and the
     * chosen courses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //图片选择返回
            if (requestCode == 188) {
                // The picker's list replaces selectList outright, so the adapter has to be handed
                // the new list.
                selectList = PictureSelector.obtainMultipleResult(data);
                mPictureGvAdapter.setData(selectList);
                mPictureGvAdapter.notifyDataSetChanged();
            }
        }

        if (requestCode == REQ_RECORDER_VIDEO && resultCode == RESULT_OK) {
            // The recorder returns a content uri; the file path and duration are read from
            // MediaStore columns, and only the path is kept.
            Uri videoUri = data.getParcelableExtra("uri");

            String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.VideoColumns.DURATION};
            Cursor cursor = getContentResolver().query(videoUri, filePathColumn, null, null, null);
            String videoPath = null;
            if (cursor.moveToFirst()) {
                int currentPathIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                videoPath = cursor.getString(currentPathIndex);
                int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                int currentDuration = cursor.getInt(durationIndex);

                T.log("duration:" + currentDuration);
            }
            if (cursor != null)
                cursor.close();
            // The path joins videoPaths as a local entry, to be uploaded in the video stage.
            videoPaths.add(videoPath);
            mVideoGvAdapter.setData(videoPaths);
        }

        if (requestCode == REQ_CHOOSE_PUSH_COURSE && resultCode == RESULT_OK) {
            currentIds = "";
            // The chosen courses arrive as a serialized list under "pushkecheng".
            pushKeChengs = (List<PushKeCheng>) data.getExtras().getSerializable("pushkecheng");
            push_adapter.setData(pushKeChengs);
            T.log("pushKeChengs size:" + pushKeChengs.size());
            // Expands every group so each chosen child course shows.
            for (int i = 0; i < push_adapter.getGroupCount(); i++) {
                expandable_push.expandGroup(i);
            }
        }
    }


    /**
     * Any delete event clears every picture, and the grid then shows the empty list.
     */
    @Subscribe
    public void onImagePagerDeleteEvent(ImagePagerDeleteEvent event) {
        selectList.clear();
        mPictureGvAdapter.setData(selectList);
        mPictureGvAdapter.notifyDataSetChanged();
    }

    /**
     * Takes the pager's list as the new selection in place of selectList.
     */
    @Subscribe
    public void onImagePagerFinishEvent(ImagePagerFinishEvent event) {
        selectList = event.getPaths();
        mPictureGvAdapter.setData(selectList);
        mPictureGvAdapter.notifyDataSetChanged();
    }

    /**
     * Picture stage: with no local pictures it passes straight on to the voice, video or save
     * step. Otherwise it collects the local files and uploads them one at a time under a progress
     * dialog.
     */
    public void startUpLoad() {
        if (selectList.size() == netPicture.size()) {
            if (mVoiceListAdapter.getData().size() > 0) {
                uploadVoice();
            } else if (videoPaths.size() > 0) {
                uploadVideo();
            } else {
                showIndeterminateProgress();
                releaseHomeWork();
            }

        } else {
            // The array holds local pictures only, so netPicture must already be filled by
            // dealNetAndLocal for this length to match the loop below.
            imageFiles = new File[selectList.size() - netPicture.size()];
            int localIndex = 0;
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                // The upload count and the handler's stop count both equal the number of local pictures.
                if (!localMedia.getCompressPath().startsWith("http"))
                    imageFiles[localIndex++] = new File(localMedia.getCompressPath());
            }
            builder = new MaterialDialog.Builder(EditHomeWorkActivity.this);
            // The dialog's maximum equals the file count, so setProgress(index + 1) reaches it on
            // the last file.
            materialDialog = builder.title("上传图片").progress(false, imageFiles.length, true).build();
            materialDialog.show();
            asyncUpLoad(imageFiles, 0);
        }
    }


    /**
     * Uploads imageFiles[index]; on success it hands the URL to the handler as message 2 and
     * starts the next index, so uploads run strictly one after another. After the last file it
     * dismisses the dialog and passes the gallery path to F.deleteFile. On failure no further
     * index starts, so neither the later pictures nor the later stages run.
     */
    public void asyncUpLoad(final File[] imageFiles, final int index) {

        OssManager.getInstance().upLoadImages(this, imageFiles[index].getAbsolutePath(), new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(final String url) {
                materialDialog.setProgress(index + 1);
                Message m = new Message();
                m.what = 2;
                m.obj = url;
                handler.sendMessage(m);
                if (index < imageFiles.length - 1) {
                    asyncUpLoad(imageFiles, index + 1);
                }
                if (index == imageFiles.length - 1) {
                    materialDialog.dismiss();
                    F.deleteFile(AppPathManager.getInstance().getMyGalleryPath());
                    T.log("上传所有图片成功");
                }

            }

            @Override
            public void onFailure() {
                T.log("上传图片失败");
                materialDialog.dismiss();
                dismissIndeterminateProgress();
                T.show("上传图片失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }


    /**
     * Voice stage: uploads the files found in the voice temp directory rather than the entries of
     * mVoiceListAdapter, so voices kept from the server are not uploaded again. A directory that
     * lists as null or empty skips to the video or save step.
     */
    public void uploadVoice() {
        voiceFiles = new File(AppPathManager.getInstance().getMyVoiceTempPath()).

                listFiles();
        if (voiceFiles == null || voiceFiles.length == 0) {
            if (videoPaths.size() > 0) {
                uploadVideo();
            } else {
                showIndeterminateProgress();
                releaseHomeWork();
            }
            return;
        }
        showIndeterminateProgress();

        asyncupLoadVoice(voiceFiles, 0);
    }

    /**
     * Follows the same sequential scheme as asyncUpLoad with message 3. The indeterminate progress
     * is dismissed after the last voice, and also on failure, where the chain stops.
     */
    public void asyncupLoadVoice(final File[] voiceFiles, final int index) {
        OssManager.getInstance().
                upLoadVoices(EditHomeWorkActivity.this, voiceFiles[index].getAbsolutePath(), new OssManager.VoiceCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        Message m = new Message();
                        m.what = 3;
                        m.obj = url;
                        handler.sendMessage(m);
                        if (index < voiceFiles.length - 1) {
                            asyncupLoadVoice(voiceFiles, index + 1);
                        }
                        if (index == voiceFiles.length - 1) {
                            dismissIndeterminateProgress();
                            //上传成功清理到缓存文件夹
                            F.deleteFile(AppPathManager.getInstance().getMyVoiceTempPath());
                            T.log("上传所有声音成功");
                        }
                    }

                    @Override
                    public void onFailure() {
                        dismissIndeterminateProgress();
                        T.log("上传录音失败");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }
                });
    }


    private void uploadVideo() {
        int netLength = netVideo.size();
        int locallength = videoPaths.size() - netLength;
        videoFiles = new File[locallength];
        int localIndex = 0;
        for (int i = 0; i < videoPaths.size(); i++) {
            String url = videoPaths.get(i);
            if (!url.startsWith("http"))
                videoFiles[localIndex++] = new File(url);
        }
        if (videoFiles.length > 0) {
            builder = new MaterialDialog.Builder(EditHomeWorkActivity.this);
            materialDialog = builder.title("上传视频").progress(false, videoFiles.length, true).build();
            materialDialog.show();
            asyncupLoadVideo(videoFiles, 0);
        } else {
            showIndeterminateProgress();
            releaseHomeWork();
        }
    }

    /**
     * Uploads one video at a time, posting message 4 per URL and moving the dialog to index + 1.
     * After the last video it dismisses the dialog and passes the video path to F.deleteFile. On
     * failure the dialog closes and neither a further upload nor the save runs.
     */
    public void asyncupLoadVideo(final File[] videoFiles, final int index) {
        OssManager.getInstance().

                upLoadVideos(EditHomeWorkActivity.this, videoFiles[index].getAbsolutePath(), new OssManager.VideoCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        materialDialog.setProgress(index + 1);
                        Message m = new Message();
                        m.what = 4;
                        m.obj = url;
                        handler.sendMessage(m);
                        if (index < videoFiles.length - 1) {
                            asyncupLoadVideo(videoFiles, index + 1);
                        }
                        if (index == videoFiles.length - 1) {
                            materialDialog.dismiss();
                            //上传成功清理到缓存文件夹
                            F.deleteFile(AppPathManager.getInstance().getVideoPath());
                            T.log("上传所有视频成功");
                        }
                    }

                    @Override
                    public void onFailure() {
                        T.log("上传视频失败");
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }
                });
    }


    /**
     * Created on the activity's thread, so the messages posted from the upload callbacks are
     * processed there in order. Each message adds its URL to its stage's string, with a trailing
     * comma except on the one whose count reaches the file count; that last message also starts
     * the next stage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2: //图片上传
                    upLoadImagesCount++;
                    String path = (String) msg.obj;
                    materialDialog.setProgress(upLoadImagesCount);
                    // For two local pictures, the first message gives "u1," and the second, with
                    // the count at 2, gives "u1,u2", closes the dialog and moves on.
                    if (upLoadImagesCount < imageFiles.length) {
                        photos += path + ",";
                    } else {
                        photos += path;
                        materialDialog.dismiss();
                        if (mVoiceListAdapter.getData().size() > 0) {
                            uploadVoice();
                        } else if (videoPaths.size() > 0) {
                            uploadVideo();
                        } else {
                            showIndeterminateProgress();
                            releaseHomeWork();
                        }
                    }
                    break;
                case 3://语音上传
                    uploadVoiceCount++;
                    String voicelPath = (String) msg.obj;
                    // The next stage is chosen only after the last voice URL, so videos wait for
                    // every voice upload.
                    if (uploadVoiceCount < voiceFiles.length) {
                        voices += voicelPath + ",";
                    } else {
                        voices += voicelPath;
                        if (videoPaths.size() > 0) {
                            uploadVideo();
                        } else {
                            showIndeterminateProgress();
                            releaseHomeWork();
                        }
                    }
                    break;
                case 4://视频上传
                    uploadVideoCount++;
                    String videoPath = (String) msg.obj;
                    // Videos are the last stage, so the final video URL triggers the save.
                    if (uploadVideoCount < videoFiles.length) {
                        videos += videoPath + ",";
                    } else {
                        videos += videoPath;
                        showIndeterminateProgress();
                        releaseHomeWork();
                    }
                    break;
            }
        }
    };


    // 合并已有的网络地址后提交作业
    private void releaseHomeWork() {

        // Appends the kept server URLs after the newly uploaded ones, adding a comma only when the
        // string is not empty. For example, photos "u1" with netPicture [p0] becomes "u1,p0", and
        // with no upload it is just "p0".
        for (int i = 0; i < netVoice.size(); i++) {
            voices += (TextUtils.isEmpty(voices) ? "" : ",") + netVoice.get(i);
        }

        for (int i = 0; i < netPicture.size(); i++) {
            photos += (TextUtils.isEmpty(photos) ? "" : ",") + netPicture.get(i);
        }
        for (int i = 0; i < netVideo.size(); i++) {
            videos += (TextUtils.isEmpty(videos) ? "" : ",") + netVideo.get(i);
        }

        //把之前存在的拼到一起才是全部的


        String[][] p = new String[][]{
                {"homeworkId", String.valueOf(homework.getHomeworkId())},
                {"homeworkTitle", "作业标题"},
                {"homeworkContet", et_content.getText().toString()},
                {"itemCode", dicBeanList.get(currentSelPos).getDicId() + ""},
                {"ids", currentIds},
                {"t3", photos},
                {"t4", voices},
                {"t5", videos},
                {"updateTime", tv_deadline.getText().toString()}
        };
        // The request carries the homework ID, the content, the subject code from dicBeanList at
        // currentSelPos, currentIds, the three URL strings and the deadline text; the title is a
        // fixed string.
        T.log("t3:" + photos + " t4:" + voices + " t5:" + videos);
        BaseClient.get(mContext, Gloable.shop_saveOrUpdateHk, p, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // A rejected save shows the server's message and keeps the screen open; publishing
                // again re-runs dealNetAndLocal and the whole chain of stages.
                if (baseBean.isSuccess()) {
                    T.show("编辑作业成功");
                    // Posts EditHomeWorkEvent with "success" before closing the screen.
                    EventBus.getDefault().post(new EditHomeWorkEvent("success"));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // A failed request closes the screen in both branches; only the message depends on
                // the network state.
                dismissIndeterminateProgress();
                if (NetWorkUtils.isConnectedByState(EditHomeWorkActivity.this)) {
                    T.show("服务器错误");
                    finish();
                } else {
                    T.show("编辑作业失败");
                    finish();
                }
            }
        });
    }


    /**
     * Builds a new SimpleDateFormat on each call, giving a four-digit year and a two-digit month
     * and day joined by hyphens, in the default time zone.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    private void dealNetAndLocal() {
        netPicture.clear();
        netVoice.clear();
        netVideo.clear();
        this.photos = "";
        this.voices = "";
        this.videos = "";
        upLoadImagesCount = 0;
        uploadVoiceCount = 0;
        uploadVideoCount = 0;
        for (int i = 0; i < selectList.size(); i++) {
            String currentPath = selectList.get(i).getCompressPath();
            if (currentPath.startsWith("http")) {
                netPicture.add(selectList.get(i).getCompressPath());
            }
        }
        // Voice entries come from the adapter's data, which holds both kept server URLs and
        // recorded file paths.
        List<String> voices = mVoiceListAdapter.getData();
        for (int i = 0; i < voices.size(); i++) {
            String currentPath = voices.get(i);
            if (currentPath.startsWith("http")) {
                netVoice.add(voices.get(i));
            }
        }


        for (int i = 0; i < videoPaths.size(); i++) {
            String currentPath = videoPaths.get(i);
            if (currentPath.startsWith("http")) {
                netVideo.add(videoPaths.get(i));
            }
        }
    }


}
