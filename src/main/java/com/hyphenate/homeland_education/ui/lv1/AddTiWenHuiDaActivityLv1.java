/*
 * Shows one question or homework item with its attachments and, depending on the user, a form to
 * reply with text, voice clips, images and videos. initData reads ids from the launching intent,
 * sets up the editable reply lists and two read-only groups of lists, then fetches the item; setUi
 * fills the read-only groups and decides which reply areas are visible. Publishing runs dealData,
 * which gathers every attachment into allList. The attachments are then uploaded one at a time
 * through startUpLoad and judgeContinueUpLoad, and each local path is replaced with the returned
 * URL. Only after the last upload does saveHomeworkDone_s post the reply. The index and task
 * fields carry the upload state between asynchronous callbacks.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.ImageRvAdapterLv1;
import com.hyphenate.homeland_education.adapter.lv1.ImageRvListAdapter;
import com.hyphenate.homeland_education.adapter.lv1.VideoRvAdapterLv1;
import com.hyphenate.homeland_education.adapter.lv1.VideoRvListAdapter;
import com.hyphenate.homeland_education.adapter.lv1.VoiceRvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FuJianLv1;
import com.hyphenate.homeland_education.bean.ProblemLv1;
import com.hyphenate.homeland_education.dialog.lv2.ChooseVideoWayDialog;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.recoder.MyVoiceRecorderView;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv2.RecordVideoSmallSizeActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.FullyGridLayoutManager;
import com.hyphenate.homeland_education.widget.FullyLinearLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddTiWenHuiDaActivityLv1 extends BaseEHetuActivity {
    /**
     * Stamped on every reply attachment and used to pick the title. It defaults to 1 and is
     * overwritten in initData from the intent's objType extra, which also falls back to 1.
     */
    public int objType = 1;

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.rv_voice)
    RecyclerView rvVoice;
    //图片
    @Bind(R.id.rv_image)
    RecyclerView rvImage;
    /**
     * Adapter for the picked images. It is given onAddPicClickListener, which opens the image
     * picker.
     */
    ImageRvAdapterLv1 imageRvAdapterLv1;
    /**
     * Images picked from the gallery. Each picker result replaces this list wholesale, and the
     * list is passed back to the picker so earlier picks start out preselected.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();

    private ImageRvAdapterLv1.onAddPicClickListener onAddPicClickListener = new ImageRvAdapterLv1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The current selection is passed in and the maximum is 9, so the result is the
            // complete new selection of 1 to 9 images, not an addition. Compression is on, and
            // dealData uploads each item's compressed path rather than the original.
            PictureSelector.create(AddTiWenHuiDaActivityLv1.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectImageList)
                    .forResult(188);
        }
    };

    //视频
    @Bind(R.id.rv_video)
    RecyclerView rvVideo;
    VideoRvAdapterLv1 videoRvAdapterLv1;
    /**
     * Videos to attach. A gallery result replaces this list, while each recorded video is appended
     * to it.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    /**
     * Offers a choice between recording a new video and picking from the gallery. Each choice
     * returns through onActivityResult under its own request code.
     */
    private VideoRvAdapterLv1.onAddVideoClickListener onAddVideoClickListener = new VideoRvAdapterLv1.onAddVideoClickListener() {
        @Override
        public void onAddVideoClick() {
            ChooseVideoWayDialog chooseVideoWayDialog = new ChooseVideoWayDialog(mContext);
            chooseVideoWayDialog.setOnClickListener(new ChooseVideoWayDialog.OnClickListener() {
                @Override
                public void paishe() {
                    Intent intent = new Intent(AddTiWenHuiDaActivityLv1.this, RecordVideoSmallSizeActivity.class);
                    startActivityForResult(intent, PAISHE_VIDEO);
                }

                @Override
                public void choose_gallery() {
                    // The camera entry is off in this gallery, since recording goes through paishe
                    // instead. The current list is passed in, so the returned selection replaces
                    // selectVideoList in full.
                    PictureSelector.create(AddTiWenHuiDaActivityLv1.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(9)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .previewVideo(true)
                            .enablePreviewAudio(true) // 是否可播放音频
                            .isCamera(false)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(true)
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)
                            .hideBottomControls(false)
                            .isGif(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .showCropFrame(true)
                            .showCropGrid(false)
                            .openClickSound(false)
                            .selectionMedia(selectVideoList)
                            .forResult(CHOOSE_VIDEO);
                }
            });
            chooseVideoWayDialog.show();
        }
    };
    /**
     * Request codes read by onActivityResult. They must differ from each other and from the image
     * picker's code, or the switch there cannot tell the results apart.
     */
    public static final int PAISHE_VIDEO = 717;

    public static final int CHOOSE_VIDEO = 716;

    @Bind(R.id.iv_record_audio)
    ImageView ivRecordAudio;

    @Bind(R.id.bt_publish)
    Button btPublish;

    //发布
    @OnClick(R.id.bt_publish)
    public void onViewClicked(View view) {
        // Only the publish button is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.bt_publish:

                dealData();
                break;
        }
    }

    /**
     * Maps objType to the screen title: 0, 1 and 4 each have their own title, and any other value
     * falls back to the same title as 1. Every branch also sets the same hint on the input field.
     */
    @Override
    protected String setTitleText() {
        if (objType == 0) {
            etContent.setHint("请输入内容");
            return "提问";
        } else if (objType == 1) {
            etContent.setHint("请输入内容");
            return "作业";
        } else if (objType == 4) {
            etContent.setHint("请输入内容");
            return "问答详情";
        }
        return "作业";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_tiwen_huida_activity_lv1;
    }

    @Bind(R.id.voice_recorder)
    MyVoiceRecorderView voice_recorder;

    VoiceRvAdapter voiceRvAdapter;

    /**
     * Ids read from the intent in initData, each 0 when the extra is absent. problemId identifies
     * the item to load, reply to and delete; resourceId is sent as toUser, and catalogueId as t2
     * on save and t1 on load.
     */
    int problemId, resourceId, catalogueId;

    /**
     * Uses the bound views directly, so it runs only after binding. The intent extras are read
     * first so that objType and the ids are set before any attachment or request uses them.
     */
    @Override
    protected void initData() {
        objType = getIntent().getIntExtra("objType", 1);
        problemId = getIntent().getIntExtra("problemId", 0);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        catalogueId = getIntent().getIntExtra("catalogueId", 0);


        // Voice list for the reply, built with true as its second argument, unlike the read-only
        // voice lists below. The touch handler further down adds each finished recording to it.
        voiceRvAdapter = new VoiceRvAdapter(this, true);
        rvVoice.setLayoutManager(new FullyLinearLayoutManager(this));
        rvVoice.setHasFixedSize(true);
        // Nested scrolling is turned off on every list in this method, leaving scrolling to the
        // surrounding layout.
        rvVoice.setNestedScrollingEnabled(false);
        rvVoice.setAdapter(voiceRvAdapter);


        imageRvAdapterLv1 = new ImageRvAdapterLv1(this, onAddPicClickListener);
        rvImage.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rvImage.setHasFixedSize(true);
        rvImage.setNestedScrollingEnabled(false);
        rvImage.setAdapter(imageRvAdapterLv1);

        imageRvAdapterLv1.setOnItemClickListener(new ImageRvAdapterLv1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Ignores taps while nothing is selected. position is used directly as an index
                // into selectImageList, so the adapter's item order must match that list.
                if (selectImageList.size() > 0) {
                    LocalMedia media = selectImageList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo classifies the media's type string. Cases 1, 2 and 3 open the
                    // image, video and audio previews, and any other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddTiWenHuiDaActivityLv1.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectImageList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddTiWenHuiDaActivityLv1.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddTiWenHuiDaActivityLv1.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });


        videoRvAdapterLv1 = new VideoRvAdapterLv1(this, onAddVideoClickListener);
        rvVideo.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rvVideo.setHasFixedSize(true);
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setAdapter(videoRvAdapterLv1);

        videoRvAdapterLv1.setOnItemClickListener(new VideoRvAdapterLv1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Same preview dispatch as for images, but indexing selectVideoList by the tapped
                // position.
                if (selectVideoList.size() > 0) {
                    LocalMedia media = selectVideoList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddTiWenHuiDaActivityLv1.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectVideoList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddTiWenHuiDaActivityLv1.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddTiWenHuiDaActivityLv1.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // Every touch on the record button is forwarded to voice_recorder, and its return value
        // decides whether the touch is consumed. The callback runs once a recording finishes.
        ivRecordAudio.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new MyVoiceRecorderView.MyVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        T.log("回调回来的voiceFilePath:" + voiceFilePath + " voiceTimeLength:" + voiceTimeLength);
                        // Each finished recording becomes a voice attachment (annexType 2) holding
                        // the local file path and its length as a string; a length of 7 is stored
                        // as "7". The local path is swapped for a URL only at upload time.
                        FuJianLv1 fuJianLv = new FuJianLv1();
                        fuJianLv.setObjType(objType);
                        fuJianLv.setAnnex(voiceFilePath);
                        fuJianLv.setAnnexType(2);
                        fuJianLv.setAnnexDuration(voiceTimeLength + "");
                        voiceRvAdapter.addOneData(fuJianLv);
                    }
                });
            }
        });

        // 老师上传的  回话
        voiceTeacehrRvAdapter = new VoiceRvAdapter(this, false);
        // Read-only lists for the item's own attachments, filled in setUi. Only the image list
        // gets a click handler, which opens a preview.
        imageTeacherRvAdapterLv1 = new ImageRvListAdapter(this);
        videoTeacherRvAdapterLv1 = new VideoRvListAdapter(this);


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
                // Builds a preview list from the attachments' stored annex values, keeping each
                // item's index, so the viewer opens at the tapped image.
                List<LocalMedia> selectImageList_play = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(list.get(i).getAnnex());
                    localMedia.setPosition(i);
                    selectImageList_play.add(localMedia);
                }
                PictureSelector.create(AddTiWenHuiDaActivityLv1.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectImageList_play);
            }
        });


        // 学生上传的  回话
        voiceStudentRvAdapter = new VoiceRvAdapter(this, false);
        // Read-only lists for an existing answer. setUi fills them only when the answer carries a
        // non-zero problemId.
        imageStudentRvAdapterLv1 = new ImageRvListAdapter(this);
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
                List<LocalMedia> selectImageList_play = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(list.get(i).getAnnex());
                    localMedia.setPosition(i);
                    selectImageList_play.add(localMedia);
                }
                PictureSelector.create(AddTiWenHuiDaActivityLv1.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectImageList_play);
            }
        });

        // Both callbacks of i_getProblem dismiss this progress indicator.
        showIndeterminateProgress();

        i_getProblem();


        // Asks the same OssManager singleton that startUpLoad later uses for every upload, passing
        // false as the second argument.
        OssManager.getInstance().getOssInfo(this, false);
    }

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;//回话框

    @Bind(R.id.tv_teacher_content)
    TextView tv_teacher_content;

    @Bind(R.id.rv_teacher_voice)
    RecyclerView rv_teacher_voice;

    @Bind(R.id.rv_teacher_image)
    RecyclerView rv_teacher_image;

    @Bind(R.id.rv_teacher_video)
    RecyclerView rv_teacher_video;

    @Bind(R.id.ll_student_answer)
    LinearLayout ll_student_answer;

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

    @Bind(R.id.iv_questioner_headimage)
    CircleImageView iv_questioner_headimage;

    @Bind(R.id.tv_questioner_name)
    TextView tv_questioner_name;

    @Bind(R.id.tv_questioner_time)
    TextView tv_questioner_time;

    @Bind(R.id.tv_answer_time)
    TextView tv_answer_time;

    @Bind(R.id.iv_right)
    ImageView iv_right;

    @Bind(R.id.iv_answerer_headimage)
    CircleImageView iv_answerer_headimage;

    @Bind(R.id.tv_answerer_name)
    TextView tv_answerer_name;

    /**
     * Click handler attached by the binder. It only asks for confirmation; the deletion itself
     * happens in i_deleteProblem.
     */
    @OnClick(R.id.iv_right)
    void  iv_right(){
        showDeleteDialog();
    }

    /**
     * Adapters for the item's own attachments and for an existing answer. Both groups are filled
     * from problemLv1 in setUi.
     */
    VoiceRvAdapter voiceTeacehrRvAdapter;
    ImageRvListAdapter imageTeacherRvAdapterLv1;
    VideoRvListAdapter videoTeacherRvAdapterLv1;

    VoiceRvAdapter voiceStudentRvAdapter;
    ImageRvListAdapter imageStudentRvAdapterLv1;
    VideoRvListAdapter videoStudentRvAdapterLv1;

    /**
     * Formats to minute precision with the default locale and time zone, and creates a new
     * formatter on every call.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a picker or the recording screen is cancelled, the current lists stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片返回
                    // The picker returns the whole selection, so assigning it replaces the
                    // previous list instead of adding to it.
                    selectImageList = PictureSelector.obtainMultipleResult(data);
                    imageRvAdapterLv1.setList(selectImageList);
                    imageRvAdapterLv1.notifyDataSetChanged();
                    break;
                case PAISHE_VIDEO:
                    //拍摄完成后，把数据转移一下
                    String filePath = data.getStringExtra("filePath");
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType(PictureMimeType.ofVideo());
                    localMedia.setPictureType("video/mp4");
                    localMedia.setPath(filePath);
                    try {
                        // Reads the duration from the file's metadata. If the path is missing or
                        // the value cannot be parsed, the exception is logged and the video is
                        // still added with no duration. release sits in finally so the retriever
                        // is freed even when reading fails.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(filePath);
                            String time_str = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            long time_long = Long.parseLong(time_str);
                            localMedia.setDuration(time_long);
                        } finally {
                            retriever.release();
                        }
                    } catch (Exception e) {
                        T.log(e.toString());
                    }
                    // Appended rather than replaced, so recorded videos build up alongside earlier
                    // picks.
                    selectVideoList.add(localMedia);
                    videoRvAdapterLv1.setList(selectVideoList);
                    videoRvAdapterLv1.notifyDataSetChanged();

                    break;
                case CHOOSE_VIDEO:
                    //视频选择结果回调
                    selectVideoList = PictureSelector.obtainMultipleResult(data);
                    videoRvAdapterLv1.setList(selectVideoList);
                    videoRvAdapterLv1.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Attachments for the current publish, ordered images, then voices, then videos. dealData
     * rebuilds it on each call, and the upload callbacks replace its local paths with URLs before
     * saveHomeworkDone_s serialises it.
     */
    List<FuJianLv1> allList;

    //先走判断  再走上传  最后接口  这个按钮  只最后走接口
    private void dealData() {
        // Images contribute their compressed path (annexType 0) and videos their original path
        // (annexType 1).
        List<FuJianLv1> imageList = new ArrayList<>();
        List<FuJianLv1> videoList = new ArrayList<>();


        // Voice attachments come from the voice adapter already built, typed 2 and carrying their
        // duration.
        List<FuJianLv1> voiceList = voiceRvAdapter.getData();


        for (int i = 0; i < selectImageList.size(); i++) {
            LocalMedia localMedia = selectImageList.get(i);
            FuJianLv1 fuJianLv = new FuJianLv1();
            fuJianLv.setObjType(objType);
            fuJianLv.setAnnexType(0);
            fuJianLv.setAnnex(localMedia.getCompressPath());
            imageList.add(fuJianLv);
            T.log("当前的 i:" + i + " localMedia.getCompressPath():" + localMedia.getCompressPath());
        }

        for (int i = 0; i < selectVideoList.size(); i++) {
            LocalMedia localMedia = selectVideoList.get(i);
            FuJianLv1 fuJianLv = new FuJianLv1();
            fuJianLv.setObjType(objType);
            fuJianLv.setAnnexType(1);
            fuJianLv.setAnnex(localMedia.getPath());
            videoList.add(fuJianLv);
            T.log("当前的 i:" + i + " localMedia.getPath():" + localMedia.getPath());
        }

        allList = new ArrayList<>();
        // This order fixes both the upload order and the order of files in the posted JSON.
        allList.addAll(imageList);
        allList.addAll(voiceList);
        allList.addAll(videoList);

        // With no attachments, typed text is saved directly and files is sent as an empty JSON
        // array; if the text is empty too, only a toast appears. When there are attachments, the
        // text is not checked and the uploads run first.
        if (allList.size() == 0) {
            if (etContent.getText().toString().equals("")) {
                T.show("您未填写任何数据");
            } else {
                saveHomeworkDone_s();
            }
        } else {
            upLoadLocalFile();
        }
    }

    /**
     * Posts the reply, normally after every annex in allList has become a URL; the item's
     * problemId is sent under the problrmPid key and problemType is always "0". On success it
     * posts FaBuHomeWorkEvent, clears the stored video path and closes the screen. If the server
     * reports a failure, its message is shown and the screen stays open.
     */
    public void saveHomeworkDone_s() {
        String[][] param = new String[][]{
                {"problemContent", etContent.getText().toString()},
                {"files", new Gson().toJson(allList)},
                {"toUser", String.valueOf(resourceId)},
                {"t2", String.valueOf(catalogueId)},
                {"problemType", "0"},
                {"problrmPid", String.valueOf(problemId)}
        };

        showIndeterminateProgress();

        logger.debug("saveProblem----------------------------------------------");
        logger.debug("problemContent:" + etContent.getText().toString());
        logger.debug("files:" + new Gson().toJson(allList));
        logger.debug("toUser:" + String.valueOf(resourceId));
        logger.debug("t2:" + String.valueOf(catalogueId));
        logger.debug("problemType:" + "0");
        logger.debug("problrmPid:" + String.valueOf(problemId));

        BaseClient.post(AddTiWenHuiDaActivityLv1.this, Gloable.saveProblem,
                param, new BaseClient.StringHandler() {
                    @Override
                    public void onCacheSuccess(String result) {
                    }

                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        dismissIndeterminateProgress();
                        logger.debug("saveProblem返回的消息:" + baseBean.toString());
                        if (baseBean.isSuccess()) {
                            T.show("操作成功");
                            EventBus.getDefault().post(new FaBuHomeWorkEvent("success"));
                            AppPathManager.getInstance().clearVideoPath();
                            AddTiWenHuiDaActivityLv1.this.finish();
                        } else {
                            T.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("操作失败");
                    }
                });
    }

    /**
     * Progress dialog for the whole upload sequence. Each progress callback reports only the
     * current file, so the bar restarts for every file.
     */
    MaterialDialog upLoadmaterialDialog;

    private void upLoadLocalFile() {
        // Back and outside touches cannot close this dialog, so during an upload the only way out
        // is the cancel button. That button cancels the current task and closes the dialog.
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
                }).build();

        upLoadmaterialDialog.show();

        // Resets the cursor so each publish starts from the first entry of the freshly built
        // allList.
        index = 0;

        startUpLoad();
    }

    /**
     * Position in allList of the file being uploaded. It is shared by startUpLoad, its callbacks
     * and judgeContinueUpLoad, and it only advances inside judgeContinueUpLoad.
     */
    int index = 0;

    private void startUpLoad() {
        T.log("startUpLoad: allList size:" + allList.size() + " index:" + index);

        FuJianLv1 fuJianLv = allList.get(index);

        String annex = fuJianLv.getAnnex();

        if (annex.startsWith("http://")) {
            judgeContinueUpLoad();
        } else {
            int annexType = fuJianLv.getAnnexType();
            if (annexType == 0) {
                task = OssManager.getInstance().upLoadImages(this, fuJianLv.getAnnex(), new OssManager.ImageCallBack() {
                    @Override
                    public void onSuccess(String images) {
                        // Writes the returned address back into the same entry. index has not
                        // moved since this upload started, because it only advances through
                        // judgeContinueUpLoad.
                        allList.get(index).setAnnex(images);
                        judgeContinueUpLoad();
                    }

                    @Override
                    public void onFailure() {
                        // Only closes the dialog. The sequence stops at this entry and nothing is
                        // posted; publishing again rebuilds allList from the image and video
                        // selections.
                        upLoadmaterialDialog.dismiss();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        // Percentage of the current file: 512 of 2048 bytes gives 0.25, so the bar
                        // is set to 25.
                        float a = ((float) currentSize) / totalSize;
                        int progress = (int) (a * 100);
                        upLoadmaterialDialog.setProgress(progress);
                    }
                });
            } else if (annexType == 1) {
                task = OssManager.getInstance().upLoadVideos(this, fuJianLv.getAnnex(), new OssManager.VideoCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        allList.get(index).setAnnex(url);
                        judgeContinueUpLoad();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        float a = ((float) currentSize) / totalSize;
                        int progress = (int) (a * 100);
                        upLoadmaterialDialog.setProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        upLoadmaterialDialog.dismiss();
                    }
                });
            } else if (annexType == 2) {
                task = OssManager.getInstance().upLoadVoices(this, fuJianLv.getAnnex(), new OssManager.VoiceCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        allList.get(index).setAnnex(url);
                        judgeContinueUpLoad();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        float a = ((float) currentSize) / totalSize;
                        int progress = (int) (a * 100);
                        upLoadmaterialDialog.setProgress(progress);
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
     * The most recent upload task, kept so the cancel button can stop it. It is replaced for each
     * file.
     */
    OSSAsyncTask task;

    /**
     * Advances to the next attachment. After the last one, for example when index becomes 3 in a
     * list of 3, it closes the dialog and posts the reply; otherwise it starts the next upload.
     * Because each upload begins only from the previous one's success, uploads never overlap.
     */
    public void judgeContinueUpLoad() {
        index++;
        T.log("judgeContinueUpLoad 增加后的index:" + index + " allList.size():" + allList.size());
        if (index == allList.size()) {
            upLoadmaterialDialog.dismiss();
            saveHomeworkDone_s();
        } else {
            startUpLoad();
        }
    }


    /**
     * The loaded item, set by i_getProblem and read by setUi.
     */
    ProblemLv1 problemLv1;

    /*i_getProblem*/
    private void i_getProblem() {
        // Fetches the item by problemId and catalogueId. The objType sent depends on the user
        // type: "3" sends "4", "0" sends "3", and any other type sends an empty value.
        String objTypeTemp = "";
        if (UserManager.userType.equals("3")) {
            //老师查看
            objTypeTemp = "4";
        } else if (UserManager.userType.equals("0")) {
            //学生查看
            objTypeTemp = "3";
        }
        String[][] param = new String[][]{
                {"problemId", String.valueOf(problemId)},
                {"t1", String.valueOf(catalogueId)},
                {"objType", objTypeTemp}
        };

        BaseClient.get(mContext, Gloable.i_getProblem, param, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {
            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // A null entity means the response data did not yield an item. setUi is skipped in
                // that case, so nothing reads a null problemLv1.
                problemLv1 = J.getEntity(baseBean.getData(), ProblemLv1.class);
                if (problemLv1 == null) {
                    T.show("查询作业详情失败");
                    return;
                }
                setUi();
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Failure also dismisses the progress indicator shown in initData.
                T.show("查询作业详情失败");
                dismissIndeterminateProgress();
            }
        });
    }

    /**
     * Fills in the item's content, attachments and author. It then sets the visibility of the
     * reply form (ll_student_answer and ll_bottom) and of an existing answer
     * (ll_student_answer_container).
     */
    private void setUi() {
        voiceTeacehrRvAdapter.setData(problemLv1.getVoiceList());
        imageTeacherRvAdapterLv1.setData(problemLv1.getImageList());
        videoTeacherRvAdapterLv1.setData(problemLv1.getVideoList());
        tv_teacher_content.setText(problemLv1.getProblemContent());

        Glide.with(this).load(problemLv1.getHeadImg()).into(iv_questioner_headimage);
        tv_questioner_name.setText(problemLv1.getCreateUserText());
        tv_questioner_time.setText(problemLv1.getCreateTime());

        // The delete icon is shown only when the creator id, as a string, equals the stored
        // key_user_hx_id. Otherwise its visibility is left as the layout sets it.
        if (String.valueOf(problemLv1.getCreateUser()).equals(ShapUser.getString("key_user_hx_id"))) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.delete_white);
        }


        // With no answer yet, user type "3" gets no reply form and "0" gets one; any other type
        // keeps the layout's defaults.
        if (problemLv1.getAnswer() == null) {
            T.log("problemLv1.getAnswer()==null");
            if (UserManager.userType.equals("3")) {
                ll_student_answer.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
            } else if (UserManager.userType.equals("0")) {
                ll_student_answer.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
            }

        } else {
            T.log("problemLv1.getAnswer()!=null");
            ProblemLv1.Answer answer = problemLv1.getAnswer();
            // The answer time is set whether or not the answer block ends up visible.
            tv_answer_time.setText(answer.getCreateTime());
            // An answer whose problemId is 0 counts as not yet given: the form is shown and the
            // answer block hidden. Any other id shows the stored answer and hides the form.
            if (answer.getProblemId() == 0) {
                ll_student_answer.setVisibility(View.VISIBLE);
                ll_student_answer_container.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_student_answer.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);

                ll_student_answer_container.setVisibility(View.VISIBLE);
                tv_student_content.setText(answer.getProblemContent());

                imageStudentRvAdapterLv1.setData(answer.getImageList());
                voiceStudentRvAdapter.setData(answer.getVoiceList());
                videoStudentRvAdapterLv1.setData(answer.getVideoList());

                Glide.with(this).load(answer.getHeadImg()).into(iv_answerer_headimage);

                tv_answerer_name.setText(answer.getCreateUserText());
            }
        }
        // Runs last so that, for objType 4 with user type "3", it overrides whatever the branches
        // above chose and hides the reply form.
        if (objType == 4) {
            if (UserManager.userType.equals("3")) {
                ll_student_answer.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deletion goes ahead only from the confirm button; cancel just closes the dialog.
     */
    private void showDeleteDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认要删除这个提问吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        i_deleteProblem();
                    }
                }).show();
    }

    /**
     * Deletes by problemId, sent as ids. On success it posts AddAskEvent to EventBus subscribers
     * and closes the screen. If the server reports a failure, its message is shown and the screen
     * stays open.
     */
    private void i_deleteProblem() {
        String[][] param = new String[][]{
                {"ids", String.valueOf(problemId)}
        };

        showIndeterminateProgress();

        BaseClient.get(this, Gloable.i_deleteProblem, param, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {
            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("删除成功");
                    EventBus.getDefault().post(new AddAskEvent("success"));
                    AddTiWenHuiDaActivityLv1.this.finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }
        });
    }
}
