/*
 * Lets a user compose and publish a homework: text, a deadline, picked images, at most three voice
 * clips, recorded videos and the courses to push it to. Pressing the title-bar button validates
 * the input and builds the course id list. It then uploads attachments one kind at a time, images,
 * then voices, then videos, and within each kind one file at a time through OssManager. Every
 * upload success posts a Message to handler, which counts results, joins the returned URLs into
 * comma-separated strings and starts the next kind when one finishes. After the last kind it calls
 * releaseHomeWork to send everything to the server. The counters and URL strings are shared
 * between the upload callbacks and handler and are reset at the start of each publish attempt.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.HomeWorkPictureGvAdapter;
import com.hyphenate.homeland_education.adapter.HomeWorkVideoGvAdapter;
import com.hyphenate.homeland_education.adapter.SelectedPushKeChengAdapter;
import com.hyphenate.homeland_education.adapter.VoiceListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.PushKeCheng;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerDeleteEvent;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerFinishEvent;
import com.hyphenate.homeland_education.eventbusbean.RecoderVideoSuccessEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.F;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.MyListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 发布作业
 */
@RuntimePermissions
public class RealeaseHomeWorkActivity extends BaseChooseImageActivity {
    public static final int REQUEST_IMAGE = 421;
    @Bind(R.id.ll_choose_push)
    LinearLayout ll_choose_push;
    /**
     * The chosen courses come back through onActivityResult under REQ_CHOOSE_PUSH_COURSE, where
     * they replace push_adapter's data.
     */
    @OnClick(R.id.ll_choose_push)void ll_choose_push(){
        startActivityForResult(new Intent(this,ChoosePushKeChengActivity.class),REQ_CHOOSE_PUSH_COURSE);
    }
    @Bind(R.id.expandable_push)
    MyExpandableListView expandable_push;
    @Bind(R.id.et_content)
    EditText et_content;
    /**
     * Request codes here are told apart in onActivityResult, so each one must differ from the
     * others used by this screen.
     */
    public static final int REQ_CHOOSE_PUSH_COURSE=0x20e;
    @Bind(R.id.gv_picture)
    MyGridView gv_picture;
    HomeWorkPictureGvAdapter mPictureGvAdapter;
    private static final int REQ_RECORDER_VIDEO = 0x137;
    /**
     * Assigned only in onActivityResult; tv_title_right reads the selection back from push_adapter
     * into a local variable of the same name.
     */
    List<PushKeCheng> pushKeChengs;
    SelectedPushKeChengAdapter push_adapter;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    /**
     * Checks run in order and each returns early with a message: content text, deadline,
     * attachments, then target courses. Only after all pass does it start the upload chain.
     */
    @OnClick(R.id.tv_title_right)void tv_title_right(){
        //检测文字输入框
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            T.show("请填写作业内容");
            return;
        }
        //检测完成作业的时间
        if (tv_deadline.getText().toString().equals(getResources().getString(R.string.please_choose_homework_finish_time))){
            T.show("请选择完成作业时间");
            return;
        }

        //检测选择的图片,音频
        if (selectList.size()==0&&mVoiceListAdapter.getData().size()==0&&videoPaths.size()==0&&et_content.getText().toString().equals("")){
            T.show("请输入作业内容");
            return;
        }

        // handler appends to these strings and compares these counters with file counts. Values
        // left from an earlier attempt that stopped partway would otherwise prefix the new URLs
        // and finish the chains too early.
        currentIds="";
        photos="";
        voices="";
        videos="";
        upLoadImagesCount=0;
        uploadVoiceCount=0;
        uploadVideoCount=0;
        //检查完成后开始检索老师要推送的课程
        if (keChengId!=0){
            currentIds=keChengId+"_"+zhiBoId;
        }else {
            List<PushKeCheng> pushKeChengs = push_adapter.getPushKeChengs();
            if (pushKeChengs.size()==0){
                T.show("请选择要推送到的课程");
                return;
            }else {
                // Each chosen child adds "parentId_childId,". For example, group 3 with children 7
                // and 8 gives "3_7,3_8,", trailing comma included. currentIds is appended to here
                // and cleared at the start of each publish attempt.
                for (int i=0;i<pushKeChengs.size();i++){
                    PushKeCheng pushKeCheng = pushKeChengs.get(i);
                    List<PushKeCheng> children = pushKeCheng.getChildren();
                    String ids="";
                    for (int j=0;j<children.size();j++){
                        ids=ids+pushKeCheng.getId()+"_"+children.get(j).getId()+",";
                    }
                    currentIds+=ids;
                }
            }
        }


        // Starts at the first non-empty kind; handler chains the remaining kinds in the same order
        // images, voices, videos. With no attachments at all it publishes straight away.
        if (selectList.size()>0){
            startUpLoad();
        }else {
            if (mVoiceListAdapter.getData().size()>0){
                uploadVoice();
            }else {
                if (videoPaths.size()>0){
                    uploadVideo();
                }else {
                    showIndeterminateProgress();
                    releaseHomeWork();
                }
            }
        }
    }
    @Bind(R.id.gv_video)
    MyGridView gv_video;
    @Bind(R.id.bt_recoder)
    Button bt_recoder;
    VoiceListAdapter mVoiceListAdapter;
    @Bind(R.id.listview_voice)
    MyListView listview_voice;
    HomeWorkVideoGvAdapter mVideoGvAdapter;
    /**
     * Appended to by onActivityResult and onRecoderVideoSuccessEvent; uploadVideo turns it into
     * videoFiles.
     */
    List<String> videoPaths;
    @Bind(R.id.tv_deadline)TextView tv_deadline;
    TimePickerView pvTime;
    /**
     * pvTime is built in initData, so this click works only once initData has run.
     */
    @OnClick(R.id.ll_choose_deadline)
    void ll_choose_deadline(){
        pvTime.show();
        T.closeKeybord(et_content,this);
    }
    @Bind(R.id.voice_recorder)
    EaseVoiceRecorderView voice_recorder;
    /**
     * Reassigned by onActivityResult and onImagePagerFinishEvent and cleared by
     * onImagePagerDeleteEvent; each time the current list is handed to mPictureGvAdapter through
     * setData.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    String currentIds="";
    String photos="";
    String voices="";
    String videos="";
    /**
     * 0 means the extra was not supplied and the user must pick courses by hand.
     */
    int keChengId=0;
    int zhiBoId=0;
    public final int RECORD_AUDIO=0x270;
    @Override
    protected void initData() {

        keChengId = getIntent().getIntExtra("keChengId", 0);
        zhiBoId = getIntent().getIntExtra("zhiBoId", 0);
        if (keChengId!=0){
            ll_choose_push.setVisibility(View.GONE);
        }else {
            ll_choose_push.setVisibility(View.VISIBLE);
        }

        // Must be paired with the unregister in onDestroy; until then the @Subscribe methods below
        // receive video and image-pager events.
        EventBus.getDefault().register(this);


        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(getResources().getString(R.string.fabu_zuoye));

        T.clearImageFolder();
        T.clearVideoFolder();

        // Every touch on the record button is handed to voice_recorder, and its return value
        // decides whether the touch is consumed.
        bt_recoder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        T.log("回调回来的voiceFilePath:" + voiceFilePath + " voiceTimeLength:" + voiceTimeLength);
                        boolean exists = new File(voiceFilePath).exists();
                        // At most three clips are kept: a fourth finished recording has its file
                        // deleted and is not listed. The limit is checked before the file's
                        // existence, so at the limit every new path goes to deletion.
                        if (mVoiceListAdapter.getData().size()>=3){
                            F.deleteTargetFile(voiceFilePath);
                            ToastUtil.showWarn("最多添加三条语音");
                        }else {
                            // A path whose file does not exist is dropped without any message.
                            if (exists) {
                                //添加到界面上
                                mVoiceListAdapter.addData(voiceFilePath);
                            }
                        }

                    }
                });
            }
        });

        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);

        // Selectable years run from the current year through the next one.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        pvTime.setRange(currentYear,currentYear+1);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // A time earlier than now is refused and the label keeps its previous value.
                if (date.before(new Date())){
                    T.show("不能选择以前的时间");
                }else {

                    tv_deadline.setText(getTime(date));
                }
            }
        });
        // Default deadline is 24 hours from now, formatted with the same "yyyy-MM-dd HH:mm"
        // pattern as getTime, so the server gets one format whether or not the picker is used.
        Date nextDayTime = new Date();
        nextDayTime.setTime(nextDayTime.getTime() + 24 * 60 * 60 * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tv_deadline.setText(simpleDateFormat.format(nextDayTime));


        mPictureGvAdapter = new HomeWorkPictureGvAdapter(this, selectList);
        mPictureGvAdapter.setCanEdit(true);
        gv_picture.setAdapter(mPictureGvAdapter);
        mPictureGvAdapter.setOnMoreClickListener(new HomeWorkPictureGvAdapter.OnMoreClickListener() {
            @Override
            public void OnMoreClick() {
                // The current selection is passed along, so the chooser starts from what is
                // already picked.
                startChooseMultiImage(selectList, 3);
            }
        });


        mVoiceListAdapter = new VoiceListAdapter(this);
        listview_voice.setAdapter(mVoiceListAdapter);

        videoPaths = new ArrayList<>();
        mVideoGvAdapter = new HomeWorkVideoGvAdapter(this, videoPaths);
        gv_video.setAdapter(mVideoGvAdapter);
        mVideoGvAdapter.setOnMoreClickListener(new HomeWorkVideoGvAdapter.OnMoreClickListener() {
            @Override
            public void OnMoreClick() {
                //拍摄录制视频回来的地址
                Intent intent = new Intent(RealeaseHomeWorkActivity.this, WxCameraRecorderActivity.class);
                // The recorded file's path comes back in onActivityResult as the "filePath" extra.
                startActivityForResult(intent, REQ_RECORDER_VIDEO);
            }
        });

        //初始化已经选择的课程列表
        push_adapter = new SelectedPushKeChengAdapter(this);
        // With the default group arrow removed, onActivityResult expands every group so the
        // selected child courses stay visible.
        expandable_push.setGroupIndicator(null);
        expandable_push.setAdapter(push_adapter);


        //开始动态获取录音权限
        RealeaseHomeWorkActivityPermissionsDispatcher.startAudioWithPermissionCheck(this);


        OssManager.getInstance().getOssInfo(this,false);

    }

    /**
     * Runs only once RECORD_AUDIO is granted and just logs; recording itself is driven by touches
     * on bt_recoder.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void startAudio() {
        //权限已经申请过了
        T.log("开始申请录音");
    }
    /**
     * Shown before the system prompt; proceed lets the request go ahead, and cancel ends it as a
     * denial, which reaches showAudioDenied.
     */
    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationalForAudio(final PermissionRequest request) {
        //第一次会走这里 如果点击了禁止以后会走alwasy那边 就是第一次不会走,
        new MaterialDialog
                .Builder(this)
                .title("权限申请")
                .content("发布作业需要获取录音权限,是否同意")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request.proceed();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * A second route for recorded videos besides onActivityResult; both append the path and hand
     * the list back to mVideoGvAdapter.
     */
    @Subscribe
    public void onRecoderVideoSuccessEvent(RecoderVideoSuccessEvent recoderVideoSuccessEvent){
        videoPaths.add(recoderVideoSuccessEvent.getPath());
        mVideoGvAdapter.setData(videoPaths);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Denying the permission closes the whole screen, so this screen stays open only when audio
     * recording is allowed.
     */
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showAudioDenied() {
        //点击了拒绝
        T.show("拒绝权限将无法使用部分功能");
        finish();
    }
    /**
     * Only a positive action is wired, so Cancel just closes the dialog and leaves the screen
     * open.
     */
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void showNeverAskAgainForAudio() {
        //不在询问了或者点击了禁止以后 但是第一次不会走这个方法 将来你会走 把它想成有一个总是或者一律禁止的按钮提供能跳转这里来,
        //用户点了"一律禁止"或者"总是"一类的按钮
        new MaterialDialog
                .Builder(this)
                .title("提示")
                .content("您已经禁止了录音权限,现在是否去开启?")
                .positiveText("好的")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getAppDetailSettingIntent(RealeaseHomeWorkActivity.this);
                    }
                })
                .show();
    }
    /**
     * 手动到开启应用,并开启对应的权限权限界面
     *
     * @param context
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and later it opens the app's detail settings page through a package URI; on
        // older versions it targets the settings app's InstalledAppDetails class with the package
        // name as an extra. The two branches cover every SDK level.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.realease_homework_activity;
    }

    @Override
    protected String setTitleText() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register in initData, so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result replaces selectList outright rather than adding to it.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            mPictureGvAdapter.setData(selectList);
            mPictureGvAdapter.notifyDataSetChanged();
        }
        if (requestCode == REQ_RECORDER_VIDEO && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("filePath");
            videoPaths.add(filePath);
            mVideoGvAdapter.setData(videoPaths);
        }
        // Any earlier selection is replaced by this result. currentIds is cleared here too, though
        // tv_title_right rebuilds it anyway.
        if (requestCode == REQ_CHOOSE_PUSH_COURSE && resultCode == RESULT_OK) {
            //获取选择的推送课程
            currentIds="";
            pushKeChengs = (List<PushKeCheng>) data.getExtras().getSerializable("pushkecheng");
            push_adapter.setData(pushKeChengs);
            T.log("pushKeChengs size:"+pushKeChengs.size());
            for (int i=0;i<push_adapter.getGroupCount();i++){
                expandable_push.expandGroup(i);
            }
        }
    }

    @Subscribe
    public void onImagePagerDeleteEvent(ImagePagerDeleteEvent imagePagerDeleteEvent) {
        T.log("接收到删除完了的消息");
        // The whole selection is cleared, whichever image the event came from.
        selectList.clear();
        mPictureGvAdapter.setData(selectList);
        mPictureGvAdapter.notifyDataSetChanged();
    }
    @Subscribe
    public void onImagePagerFinishEvent(ImagePagerFinishEvent imagePagerFinishEvent){
        // Adopts the image pager's remaining list as the new selection.
        selectList=imagePagerFinishEvent.getPaths();
        mPictureGvAdapter.setData(selectList);
        mPictureGvAdapter.notifyDataSetChanged();
    }
    /**
     * Filled by startUpLoad; handler compares its upload count with this array's length to know
     * when the images are done.
     */
    File[] imageFiles;
    MaterialDialog.Builder builder;
    MaterialDialog materialDialog;
    /**
     * Created during activity construction on the main thread, so handleMessage runs there and can
     * update the dialogs and adapters.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url;
            switch (msg.what){
                // Image URL arrived. With three images returning a, b and c: counts 1 and 2 append
                // "a," and "b,", count 3 appends "c" with no comma, giving "a,b,c", and then moves
                // on to voices, videos or publishing.
                case 2:
                    //图片数量增加  判断数量全了没有
                    upLoadImagesCount++;
                    url= (String) msg.obj;
                    materialDialog.setProgress(upLoadImagesCount);
                    if (upLoadImagesCount<imageFiles.length){
                        photos=photos+url+",";
                    }else {
                        photos=photos+url;
                        materialDialog.dismiss();
                        if (mVoiceListAdapter.getData().size()>0){
                            uploadVoice();
                        }else {
                            if (videoPaths.size()>0){
                                uploadVideo();
                            }else {
                                showIndeterminateProgress();
                                releaseHomeWork();
                            }
                        }
                    }
                    break;
                // Voice URLs join the same way, so two clips x and y give "x,y". The count is
                // compared with the adapter's current clip list.
                case 3:
                    //录音
                    uploadVoiceCount++;
                    url= (String) msg.obj;
                    if (uploadVoiceCount<mVoiceListAdapter.getData().size()){
                        voices=voices+url+",";
                    }else {
                        voices=voices+url;
                        if (videoPaths.size()>0){
                            uploadVideo();
                        }else {
                            showIndeterminateProgress();
                            releaseHomeWork();
                        }
                    }
                    break;
                // Videos are the last kind, so once the final URL is in, publishing always
                // follows.
                case 4:
                    //视频
                    uploadVideoCount++;
                    url= (String) msg.obj;
                    if (uploadVideoCount<videoFiles.length){
                        videos=videos+url+",";
                    }else {
                        videos=videos+url;
                        //照片  录音  视频 上传完毕即可发布作业
                        showIndeterminateProgress();
                        releaseHomeWork();
                    }
                    break;
            }
        }
    };
    int upLoadImagesCount=0;
    /**
     * Requires at least one selected image, since the first file is logged. Each file is built
     * from the compressed path, and the dialog's maximum equals the image count, so progress reads
     * as images done.
     */
    public void startUpLoad() {
        // 表明开始上传图片
        imageFiles = new File[selectList.size()];
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            imageFiles[i] = new File(localMedia.getCompressPath());
        }
        T.log("imageFiles:" + imageFiles.length);
        T.log("imageFiles path:"+imageFiles[0].getAbsolutePath());
        builder = new MaterialDialog.Builder(this);
        materialDialog = builder.title(R.string.upload_picture)
                .progress(false, imageFiles.length, true)
                .build();
        materialDialog.show();

        asyncUpLoad(imageFiles,0);

    }
    /**
     * The next upload starts only from the previous upload's success callback, so uploads run one
     * after another. A failure stops the chain, so handler never reaches publishing for that
     * attempt.
     */
    public void asyncUpLoad(final File[] imageFiles,final int index){
        OssManager.getInstance().upLoadImages(this, imageFiles[index].getAbsolutePath(), new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String url) {
                materialDialog.setProgress(index+1);
                //上传成功 回调
                Message m = new Message();
                m.what=2;
                m.obj=url;
                handler.sendMessage(m);
                // index runs from 0 to length-1, so exactly one of these two branches runs for
                // each success.
                if (index<imageFiles.length-1){
                    asyncUpLoad(imageFiles,index+1);
                }
                if (index==imageFiles.length-1){
                    materialDialog.dismiss();
                    //删除文件夹下的文件
                    F.deleteFile(AppPathManager.getInstance().getMyGalleryPath());
                    T.log("上传所有图片成功");
                }
            }

            @Override
            public void onFailure() {
                T.log("上传图片失败");
                materialDialog.dismiss();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }


    /**
     * Expects at least one clip; the chain starts at index 0.
     */
    public void uploadVoice(){
        asyncupLoadVoice(0);
    }

    /**
     * The path for each step is read from the adapter when that step starts, so the clip list must
     * not change while an upload is running.
     */
    public void asyncupLoadVoice(final int index){
        OssManager.getInstance().upLoadVoices(this, mVoiceListAdapter.getData().get(index), new OssManager.VoiceCallBack() {
            @Override
            public void onSuccess(String result) {
                T.log("上传的录音URL:"+result);
                Message m = new Message();
                m.what=3;
                m.obj=result;
                handler.sendMessage(m);
                if (index<mVoiceListAdapter.getData().size()-1){
                    asyncupLoadVoice(index+1);
                }
                if (index==mVoiceListAdapter.getData().size()-1){
                    dismissIndeterminateProgress();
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


    int uploadVoiceCount=0;
    int uploadVideoCount=0;
    File[] videoFiles;
    /**
     * One File per recorded path; the dialog's maximum is the video count, matching the index+1
     * progress set in each success.
     */
    private void uploadVideo() {
        videoFiles = new File[videoPaths.size()];
        for (int i=0;i<videoPaths.size();i++){
            videoFiles[i]=new File(videoPaths.get(i));
        }
        builder = new MaterialDialog.Builder(this);
        materialDialog = builder.title(R.string.uploading_video)
                .progress(false, videoFiles.length, true)
                .build();
        materialDialog.show();
        //开始上传
        asyncupLoadVideo(videoFiles,0);
    }
    /**
     * Same one-at-a-time chain as the image upload: the next video starts only from the previous
     * success.
     */
    public void asyncupLoadVideo(final File[] videoFiles,final int index){
        OssManager.getInstance().upLoadVideos(this, videoFiles[index].getAbsolutePath(), new OssManager.VideoCallBack() {
            @Override
            public void onSuccess(String result) {
                materialDialog.setProgress(index+1);
                Message m = new Message();
                m.what=4;
                m.obj=result;
                handler.sendMessage(m);

                if (index<videoFiles.length-1){
                    asyncupLoadVideo(videoFiles,index+1);
                }   if (index==videoFiles.length-1){
                    //上传视频成功后删除文件夹
                    materialDialog.dismiss();
                    //删除文件夹下的文件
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
     * Sends everything gathered so far. The title is a fixed literal, and t3, t4 and t5 carry the
     * comma-joined URL strings, which stay empty for kinds with no attachments. updateTime is the
     * deadline label exactly as shown.
     */
    private void releaseHomeWork() {
        String[][] params = {
                {"homeworkTitle", "作业标题"},
                {"homeworkContet", et_content.getText().toString()},
                {"ids", currentIds},
                {"t3", photos},
                {"t4", voices},
                {"t5", videos},
                {"updateTime", tv_deadline.getText().toString()}
        };
        BaseClient.get(mContext, Gloable.shop_saveOrUpdateHk, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // On success a FaBuHomeWorkEvent is posted so other subscribers can react before
                // this screen closes; a server-side refusal keeps the screen open and shows the
                // server's message.
                if (baseBean.isSuccess()){
                    T.show(getResources().getString(R.string.fabu_zuoye_chenggong));
                    EventBus.getDefault().post(new FaBuHomeWorkEvent("success"));
                    finish();
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // A request failure closes the screen either way; connectivity only changes which
                // message is shown.
                if (NetWorkUtils.isConnectedByState(RealeaseHomeWorkActivity.this)){
                    T.show("服务器错误");
                    finish();
                }else {
                    T.show("请检查网络连接");
                    finish();
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Uses the same pattern as the default deadline in initData, so picked and default values look
     * alike.
     */
    public String getTime(Date date) {
        //可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
