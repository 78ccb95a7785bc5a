/*
 * Collects a homework answer made of text, picked images, up to three recorded voice clips and
 * recorded videos, uploads the media through OssManager, and submits the resulting URLs with the
 * text to the server. Tapping the title-right action starts the first non-empty upload stage. Each
 * stage uploads its files one at a time, starting the next upload from the previous success
 * callback, and sends every returned URL to the handler. The handler appends the URL to that
 * stage's comma-separated string and, once the stage's count reaches its total, starts the next
 * stage in the fixed order images, voices, videos, then submission. The URL strings, the three
 * counters and the progress dialog are shared fields that all stages and the handler read and
 * write.
 */
package com.hyphenate.ehetu_student.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.HomeWorkPictureGvAdapter;
import com.hyphenate.homeland_education.adapter.HomeWorkVideoGvAdapter;
import com.hyphenate.homeland_education.adapter.VoiceListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.FinishHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerDeleteEvent;
import com.hyphenate.homeland_education.eventbusbean.ImagePagerFinishEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseChooseImageActivity;
import com.hyphenate.homeland_education.ui.WxCameraRecorderActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.F;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.ContainsEmojiEditText;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.MyListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FinishHomeWorkActivity extends BaseChooseImageActivity {
    @Bind(R.id.et_content)
    ContainsEmojiEditText et_content;
    @Override
    protected int getContentView(Bundle extraData) {
        return R.layout.finish_homework_activity;
    }

    @Override
    protected String setTitleText() {
        return "";
    }

    @Bind(R.id.gv_picture)
    MyGridView gv_picture;

    @Bind(R.id.tv_title_right)
    TextView tv_title_right;

    /**
     * The check uses equals on the raw text, so text made only of spaces counts as content and
     * passes.
     */
    @OnClick(R.id.tv_title_right)
    void tv_title_right(){
        if (selectList.size()==0&&mVoiceListAdapter.getData().size()==0&&videoPaths.size()==0&&et_content.getText().toString().equals("")){
            T.show("请输入作业内容");
            return;
        }
        // Resetting here matters for retries: a failed attempt leaves partial URL strings and
        // counters behind, and without the reset a second tap would append to them and the count
        // checks would end the stage early.
        photos = voices = videos = "";
        upLoadImagesCount = uploadVoiceCount = uploadVideoCount = 0;
        // Only the first non-empty stage starts here; the handler starts later ones. Example: no
        // images, two voices and one video start uploadVoice; handler case 3 then calls
        // uploadVideo, and case 4 calls releaseHomeWork.
        if (selectList.size()>0){
            startUpLoad();
        }else if(mVoiceListAdapter.getData().size()>0){
            uploadVoice();
        }else if (videoPaths.size()>0){
            uploadVideo();
        }else {
            showIndeterminateProgress();
            releaseHomeWork();
        }
    }

    /**
     * The event handlers and the picker result replace this list wholesale, so each of them must
     * hand the new list to the adapter with setData.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    HomeWorkPictureGvAdapter mPictureGvAdapter;

    private ArrayList<String> list = new ArrayList<>();

    @Bind(R.id.gv_video)
    MyGridView gv_video;
    HomeWorkVideoGvAdapter mVideoGvAdapter;
    List<String> videoPaths;
    @Bind(R.id.bt_recoder)
    Button bt_recoder;

    public static final int REQUEST_IMAGE = 421;
    private static final int REQ_RECORDER_VIDEO = 311;
    @Bind(R.id.listview_voice)
    MyListView listview_voice;
    VoiceListAdapter mVoiceListAdapter;

    @Bind(R.id.voice_recorder)
    EaseVoiceRecorderView voice_recorder;

    /**
     * Both are read from intent extras in initData, defaulting to 0 when absent, and are sent
     * unchanged in the submit parameters.
     */
    int homeworkId, doneId;
    /**
     * Comma-separated URL lists built by the handler; a kind with no media is sent as an empty
     * string.
     */
    String photos = "",voices = "",videos = "";

    /**
     * Set only for user types "3" and "4"; any other type leaves it empty.
     */
    String currentUrl = "";

    @Override
    protected void initData() {
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        doneId = getIntent().getIntExtra("doneId", 0);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("交作业");

        T.clearImageFolder();
        T.clearVideoFolder();

        bt_recoder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the record button are handed to the recorder view, which calls back
                // with the file path and length when a clip is complete.
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        // A clip recorded while three are already listed is deleted rather than
                        // added. Any other clip is added only if its file exists on disk.
                        if (mVoiceListAdapter.getData().size()>=3){
                            F.deleteTargetFile(voiceFilePath);
                            ToastUtil.showWarn("最多添加三条语音");
                        }else if (new File(voiceFilePath).exists()) {
                            mVoiceListAdapter.addData(voiceFilePath);
                        }
                    }
                });
            }
        });

        //图片
        mPictureGvAdapter = new HomeWorkPictureGvAdapter(FinishHomeWorkActivity.this, selectList);
        mPictureGvAdapter.setCanEdit(true);
        gv_picture.setAdapter(mPictureGvAdapter);
        mPictureGvAdapter.setOnMoreClickListener(new HomeWorkPictureGvAdapter.OnMoreClickListener() {
            @Override
            public void OnMoreClick() {
                // 3 is passed as the selection limit, together with the current selection.
                startChooseMultiImage(selectList, 3);
            }
        });
        // This must be paired with the unregister in onDestroy. The subscribers are sticky, so an
        // event posted sticky before registration is delivered on register, hence after the
        // picture adapter exists.
        EventBus.getDefault().register(FinishHomeWorkActivity.this);

        //语音
        mVoiceListAdapter = new VoiceListAdapter(FinishHomeWorkActivity.this);
        listview_voice.setAdapter(mVoiceListAdapter);

        //视频
        videoPaths = new ArrayList<>();
        mVideoGvAdapter = new HomeWorkVideoGvAdapter(FinishHomeWorkActivity.this,videoPaths);
        gv_video.setAdapter(mVideoGvAdapter);
        mVideoGvAdapter.setOnMoreClickListener(new HomeWorkVideoGvAdapter.OnMoreClickListener() {
            @Override
            public void OnMoreClick() {
                // 录制视频
                Intent intent = new Intent(FinishHomeWorkActivity.this, WxCameraRecorderActivity.class);
                startActivityForResult(intent, REQ_RECORDER_VIDEO);
            }
        });


        // The generated dispatcher runs checkAudio right away if RECORD_AUDIO is already granted;
        // otherwise it requests the permission.
        FinishHomeWorkActivityPermissionsDispatcher.checkAudioWithPermissionCheck(this);

        if (UserManager.userType.equals("3")){
            currentUrl = Gloable.saveHomeworkDone_s;
        }
        if (UserManager.userType.equals("4")){
            currentUrl = Gloable.saveHomeworkDone_p;
        }

        OssManager.getInstance().getOssInfo(FinishHomeWorkActivity.this,false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImagePagerDeleteEvent(ImagePagerDeleteEvent event) {
        T.log("收到了删除完的event:" + event.getStrMessage());
        selectList.clear();
        mPictureGvAdapter.setData(selectList);
        mPictureGvAdapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImagePagerFinishEvent(ImagePagerFinishEvent event) {
        // The list carried by the event becomes the selection itself, so later changes to it also
        // show in the grid.
        selectList = event.getPaths();
        mPictureGvAdapter.setData(selectList);
        mPictureGvAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(FinishHomeWorkActivity.this);
        T.log("onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the earlier selection instead of adding to it.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            mPictureGvAdapter.setData(selectList);
            mPictureGvAdapter.notifyDataSetChanged();
        }

        if (requestCode == REQ_RECORDER_VIDEO && resultCode == RESULT_OK) {
            // The recorder returns the path in the "filePath" extra; each result adds one video.
            String filePath = data.getStringExtra("filePath");
            T.log("filePath:" + filePath);
            videoPaths.add(filePath);
            mVideoGvAdapter.setData(videoPaths);
        }
    }

    File[] imageFiles;

    /**
     * Called only when selectList is non-empty, which keeps imageFiles[0] below in range.
     */
    public void startUpLoad() {
        imageFiles = new File[selectList.size()];

        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia tempLocalMedia = selectList.get(i);
            // Uploads each image's compressed copy, not its original path.
            File fileImage = new File(tempLocalMedia.getCompressPath());
            imageFiles[i] = fileImage;
        }

        T.log("imageFiles:" + imageFiles.length);
        T.log("imageFiles path:" + imageFiles[0].getAbsolutePath());


        builder = new MaterialDialog.Builder(FinishHomeWorkActivity.this);
        materialDialog = builder
                .title("上传图片")
                .progress(false, imageFiles.length, true)
                .build();
        materialDialog.show();

        asyncUpLoad(imageFiles, 0);

    }

    MaterialDialog.Builder builder;
    MaterialDialog materialDialog;

    int upLoadImagesCount = 0;
    int uploadVoiceCount = 0;
    int uploadVideoCount = 0;

    /**
     * Uploads are chained: image index + 1 starts only from the success callback of index, so
     * images are sent one at a time and in order. On failure the chain stops, the dialog closes
     * and nothing is submitted until the user taps again.
     */
    public void asyncUpLoad(final File[] imageFiles, final int index) {
        OssManager.getInstance().upLoadImages(FinishHomeWorkActivity.this, imageFiles[index].getAbsolutePath(), new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String urlName) {
                materialDialog.setProgress(index + 1);
                // The URL goes through the handler so the shared strings and counters are updated
                // on the main thread, where the handler was created with the activity.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = urlName;
                handler.sendMessage(msg);
                if (index < imageFiles.length - 1) {
                    asyncUpLoad(imageFiles, index + 1);
                }
                // After the last image, the temporary gallery folder is deleted.
                if (index == imageFiles.length - 1) {
                    materialDialog.dismiss();
                    F.deleteFile(AppPathManager.getInstance().getMyGalleryPath());
                    T.log("上传所有图片成功");
                }
            }

            @Override
            public void onFailure() {
                materialDialog.dismiss();
                T.show("上传图片失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }
    
    /**
     * Dispatches on msg.what: 2 for an image URL, 3 for a voice URL, 4 for a video URL. For three
     * images returning a, b and c, photos grows to "a,", then "a,b,", then "a,b,c", and the third
     * message starts the next stage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    upLoadImagesCount++;
                    String urlName = (String) msg.obj;
                    materialDialog.setProgress(upLoadImagesCount);
                    if (upLoadImagesCount < imageFiles.length) {
                        photos = photos +urlName+",";
                    } else {
                        photos = photos + urlName;

                        materialDialog.dismiss();
                        if (mVoiceListAdapter.getData().size()>0){
                            uploadVoice();
                        }else if (videoPaths.size()>0){
                            uploadVideo();
                        }else {
                            showIndeterminateProgress();
                            releaseHomeWork();
                        }
                    }
                    break;
                case 3:
                    uploadVoiceCount++;
                    String voiceUrl = (String) msg.obj;
                    // The total is the adapter's current clip count, read when each message
                    // arrives.
                    if (uploadVoiceCount < mVoiceListAdapter.getData().size()) {
                        voices = voices+voiceUrl+",";
                    } else {
                        voices = voices+voiceUrl;

                        if (videoPaths.size()>0){
                            uploadVideo();
                        }else {
                            showIndeterminateProgress();
                            releaseHomeWork();
                        }
                    }
                    break;
                case 4:
                    uploadVideoCount++;
                    String videoUrl = (String) msg.obj;
                    // The total is the length of the video array built in uploadVideo.
                    if (uploadVideoCount < videoFiles.length) {
                        videos = videos+videoUrl+",";
                    } else {
                        videos = videos+videoUrl;

                        showIndeterminateProgress();
                        releaseHomeWork();
                    }
                    break;
            }
        }
    };

    /**
     * Voice uploads show a spinner, not a counted dialog, and it is closed after the last clip.
     */
    public void uploadVoice() {
        showIndeterminateProgress();
        asyncupLoadVoice(0);
    }

    public void asyncupLoadVoice(final int index) {
        // Clips are read from the adapter's data by index, so the adapter must not change while
        // the chain runs.
        OssManager.getInstance().upLoadVoices(FinishHomeWorkActivity.this, mVoiceListAdapter.getData().get(index), new OssManager.VoiceCallBack() {
            @Override
            public void onSuccess(String urlName) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = urlName;
                handler.sendMessage(msg);
                if (index < mVoiceListAdapter.getData().size() - 1) {
                    asyncupLoadVoice(index + 1);
                }
                if (index == mVoiceListAdapter.getData().size() - 1) {
                    dismissIndeterminateProgress();
                    F.deleteFile(AppPathManager.getInstance().getMyVoiceTempPath());
                    T.log("上传所有声音成功");
                }
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传录音失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    File[] videoFiles;
    /**
     * Replaces the shared builder and dialog fields, so from here on the handler's progress calls
     * affect the video dialog.
     */
    private void uploadVideo() {
        videoFiles = new File[videoPaths.size()];

        for (int i = 0; i < videoPaths.size(); i++) {
            videoFiles[i] = new File(videoPaths.get(i));
        }

        builder = new MaterialDialog.Builder(FinishHomeWorkActivity.this);
        materialDialog = builder
                .title("上传视频")
                .progress(false, videoFiles.length, true)
                .build();
        materialDialog.show();

        asyncupLoadVideo(videoFiles, 0);
    }

    /**
     * Despite its name, imageFiles holds the video files here. The chain works the same way as the
     * image upload.
     */
    public void asyncupLoadVideo(final File[] imageFiles, final int index) {
        OssManager.getInstance().upLoadVideos(FinishHomeWorkActivity.this, imageFiles[index].getAbsolutePath(), new OssManager.VideoCallBack() {
            @Override
            public void onSuccess(String urlName) {
                materialDialog.setProgress(index + 1);
                Message msg = new Message();
                msg.what = 4;
                msg.obj = urlName;
                handler.sendMessage(msg);
                if (index < imageFiles.length - 1) {
                    asyncupLoadVideo(imageFiles, index + 1);
                }
                if (index == imageFiles.length - 1) {
                    materialDialog.dismiss();
                    // After the last video, the video folder is deleted.
                    F.deleteFile(AppPathManager.getInstance().getVideoPath());
                    T.log("上传所有视频成功");
                }
            }

            @Override
            public void onFailure() {
                materialDialog.dismiss();
                T.show("上传视频失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    private void releaseHomeWork() {
        // Each row is a name and value pair. The three media values are the comma-separated URL
        // strings the handler built.
        String[][] param = {{"doneId", String.valueOf(doneId)},
                {"homeworkId", "" + homeworkId}/*作业ID*/,
                {"doneText", et_content.getText().toString()}/*作业文字描述*/,
                {"doneImg", photos}/*作业图片*/,
                {"doneAudio", voices}/*作业语音*/,
                {"doneVideo",videos}/*作业视频*/};

        T.log("doneImg:"+photos+" doneAudio:"+voices+" doneVideo:"+videos+" homeworkId:"+homeworkId+" doneid:"+doneId);

        // Sent as a GET request to the endpoint chosen for the user type in initData.
        BaseClient.get(FinishHomeWorkActivity.this, currentUrl, param, new BaseClient.StringHandler() {

            @Override
            public void onCacheSuccess(String cacheString) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // On success the activity posts FinishHomeWorkEvent and closes. A rejected
                // submission shows the server's message and keeps the screen open, so the user can
                // tap again.
                if (baseBean.isSuccess()) {
                    T.show("交作业成功");
                    EventBus.getDefault().post(new FinishHomeWorkEvent("success"));
                    FinishHomeWorkActivity.this.finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // Both branches close the screen; the connectivity check only decides which
                // message to show.
                if (NetWorkUtils.isConnectedByState(FinishHomeWorkActivity.this)) {
                    T.show("服务器错误");
                    FinishHomeWorkActivity.this.finish();
                } else {
                    T.show("请检查网络连接");
                    FinishHomeWorkActivity.this.finish();
                }
            }
        });
    }

    /**
     * Formats the date as a four-digit year, month and day joined by hyphens, with zero padding. A
     * new formatter is created on each call.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The generated dispatcher calls this only once RECORD_AUDIO is granted.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void checkAudio() {
        isAgreeAudioPermission = true;
    }

    boolean isAgreeAudioPermission = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result to the dispatcher, which calls checkAudio if access was
        // granted.
        FinishHomeWorkActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
