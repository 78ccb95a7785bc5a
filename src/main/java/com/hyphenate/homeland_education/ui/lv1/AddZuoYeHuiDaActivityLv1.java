/*
 * Loads one homework record from the server, shows its posted content, and either offers a form
 * for an answer or shows the existing answer with its approval result. initData reads the ids from
 * the launching Intent, wires every list adapter and asks for the detail; the response fills the
 * screen in setUi, which also sets redoFlag. The form gathers text, recorded voice clips, and
 * images and videos from a picker or recorder. Publishing merges these into allList. Local files
 * are uploaded one at a time, with index as the shared cursor and each local path swapped for the
 * returned URL, and only then is everything posted through saveHomeworkDone_s.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.hyphenate.homeland_education.bean.ZuoYeLv1;
import com.hyphenate.homeland_education.dialog.lv2.ChooseVideoWayDialog;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.recoder.MyVoiceRecorderView;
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

/*
    添加作业回答
 */
public class AddZuoYeHuiDaActivityLv1 extends BaseEHetuActivity {

    /**
     * Text of the answer, sent as doneText. If it is blank after trimming and no attachments
     * exist, publishing stops with a message.
     */
    @Bind(R.id.et_content)
    EditText etContent;

    @Bind(R.id.rv_voice)
    RecyclerView rvVoice;

    @Bind(R.id.rv_image)
    RecyclerView rvImage;

    @Bind(R.id.rv_video)
    RecyclerView rvVideo;

    @Bind(R.id.iv_record_audio)
    ImageView ivRecordAudio;

    @Bind(R.id.bt_publish)
    Button btPublish;


    /**
     * Receives the raw touch events of ivRecordAudio and reports a finished recording back through
     * a callback.
     */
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

    /**
     * Answer form. It is shown when no answer exists yet, or when the result level asks for a
     * redo.
     */
    @Bind(R.id.ll_student_answer)
    LinearLayout ll_student_answer;

    /**
     * Holds the existing answer. setUi hides it whenever the form is shown.
     */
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

    /**
     * Bar shown together with the answer form.
     */
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @Bind(R.id.ll_piyue_container)
    LinearLayout ll_piyue_container;

    @Bind(R.id.rv_piyue_voice)
    RecyclerView rv_piyue_voice;

    /**
     * Its image is chosen from the numeric level in setUi.
     */
    @Bind(R.id.iv_piyue_result)
    ImageView iv_piyue_result;

    @Bind(R.id.tv_student_create_time)
    TextView tv_student_create_time;

    @Bind(R.id.tv_piyue_create_time)
    TextView tv_piyue_create_time;

    @Bind(R.id.tv_student_name)
    TextView tv_student_name;



    @Bind(R.id.tv_teacher_create_time)
    TextView tv_teacher_create_time;

    /**
     * Shown only when an answer exists and its approve state is 0.
     */
    @Bind(R.id.ll_bottom_daipiyue)
    LinearLayout ll_bottom_daipiyue;


    @Bind(R.id.cv_teacher_image)
    CircleImageView cv_teacher_image;

    @Bind(R.id.tv_teachername)
    TextView tv_teachername;

    @Bind(R.id.cv_student_image)
    CircleImageView cv_student_image;

    /**
     * Read from the Intent, with 1 as the default. It picks the title and hint in setTitleText and
     * is copied onto every attachment built on this screen.
     */
    public int objType = 1;
    /**
     * These three ids come from Intent extras that default to 0, and they are sent unchanged in
     * both server requests.
     */
    int homeworkId;
    int catalogueId;
    int resourceId;

    /**
     * Read only in onDestroy, together with the user type.
     */
    int homeworkCount;

    //语音
    VoiceRvAdapter voiceRvAdapter;
    //图片
    private List<LocalMedia> selectImageList = new ArrayList<>();
    /**
     * Editable image grid. Its positions line up with selectImageList because onActivityResult
     * hands the adapter that same list.
     */
    ImageRvAdapterLv1 imageRvAdapterLv1;
    //视频
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    VideoRvAdapterLv1 videoRvAdapterLv1;

    /**
     * Request codes checked in onActivityResult. They must stay distinct from each other and from
     * PictureConfig.CHOOSE_REQUEST, since the switch there uses all three as case labels.
     */
    public static final int CHOOSE_VIDEO = 716;

    public static final int PAISHE_VIDEO = 717;

    //老师回复
    VoiceRvAdapter voiceTeacehrRvAdapter;

    /**
     * Display-only adapters for the posted content. Their data is set once, from zuoYeLv1, in
     * setUi.
     */
    ImageRvListAdapter imageTeacherRvAdapterLv1;
    VideoRvListAdapter videoTeacherRvAdapterLv1;

    //学生回复
    VoiceRvAdapter voiceStudentRvAdapter;
    /**
     * Filled from getVoiceList2 only when an approval state other than 0 is present.
     */
    VoiceRvAdapter voicePiYueAdapter;

    ImageRvListAdapter imageStudentRvAdapterLv1;
    VideoRvListAdapter videoStudentRvAdapterLv1;

    /**
     * Stays null until the detail request succeeds. setUi dereferences it, so setUi must only run
     * after that assignment.
     */
    ZuoYeLv1 zuoYeLv1;

    /**
     * Uses objType as it stands when called. Values other than 0, 1 and 2 keep the default title
     * and leave the layout's hint unchanged. The hint is set on etContent, so the view must
     * already be bound.
     */
    @Override
    protected String setTitleText() {
        String temp = "作业";
        if (objType == 0) {
            etContent.setHint("请输入内容");
            temp = "提问";
        } else if (objType == 1) {
            etContent.setHint("请输入内容");
            temp = "作业";
        } else if (objType == 2) {
            etContent.setHint("请输入作业内容");
            temp = "作业详情";
        }
        return temp;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_zuoye_huida_activity_lv1;
    }

    @Override
    protected void initData() {
        // Every extra falls back to a default when it is absent, so a launch without extras still
        // loads, using homework id 0.
        objType = getIntent().getIntExtra("objType", 1);
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        catalogueId = getIntent().getIntExtra("catalogueId", 0);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        homeworkCount = getIntent().getIntExtra("homeworkCount", 0);


        //语音
        voiceRvAdapter = new VoiceRvAdapter(this, true);
        // Nested scrolling is turned off on each list so that the surrounding page does the
        // scrolling. The same setup repeats for every list below.
        rvVoice.setLayoutManager(new FullyLinearLayoutManager(this));
        rvVoice.setHasFixedSize(true);
        rvVoice.setNestedScrollingEnabled(false);
        rvVoice.setAdapter(voiceRvAdapter);

        //图片

        imageRvAdapterLv1 = new ImageRvAdapterLv1(this, onAddPicClickListener);
        // The picked images are laid out three per row.
        rvImage.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rvImage.setHasFixedSize(true);
        rvImage.setNestedScrollingEnabled(false);
        rvImage.setAdapter(imageRvAdapterLv1);


        // position indexes selectImageList directly. The list must therefore hold the same items,
        // in the same order, as the adapter. A pictureToVideo result outside 1 to 3 does nothing.
        imageRvAdapterLv1.setOnItemClickListener(new ImageRvAdapterLv1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectImageList.size() > 0) {
                    LocalMedia media = selectImageList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddZuoYeHuiDaActivityLv1.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectImageList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddZuoYeHuiDaActivityLv1.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddZuoYeHuiDaActivityLv1.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        //视频
        videoRvAdapterLv1 = new VideoRvAdapterLv1(this, onAddVideoClickListener);
        rvVideo.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rvVideo.setHasFixedSize(true);
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setAdapter(videoRvAdapterLv1);


        // Same preview logic as for images, indexed into selectVideoList. Its case 1 previews from
        // the video list.
        videoRvAdapterLv1.setOnItemClickListener(new VideoRvAdapterLv1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectVideoList.size() > 0) {
                    LocalMedia media = selectVideoList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddZuoYeHuiDaActivityLv1.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectVideoList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddZuoYeHuiDaActivityLv1.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddZuoYeHuiDaActivityLv1.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // The recorder's return value decides whether the touch is consumed. When a recording
        // finishes, it becomes an attachment of type 2, and the duration is kept as a string, so 7
        // becomes "7". That attachment is only held by voiceRvAdapter until dealData reads it
        // back.
        ivRecordAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //这里是录音回调
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new MyVoiceRecorderView.MyVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        T.log("回调回来的voiceFilePath:" + voiceFilePath + " voiceTimeLength:" + voiceTimeLength);
                        FuJianLv1 fuJianLv1 = new FuJianLv1();
                        fuJianLv1.setObjType(objType);
                        fuJianLv1.setAnnex(voiceFilePath);
                        fuJianLv1.setAnnexType(2);
                        fuJianLv1.setAnnexDuration("" + voiceTimeLength);
                        voiceRvAdapter.addOneData(fuJianLv1);
                    }
                });

            }
        });


        //老师作业回复区域
        //语音
        voiceTeacehrRvAdapter = new VoiceRvAdapter(this, false);
        imageTeacherRvAdapterLv1 = new ImageRvListAdapter(this);
        videoTeacherRvAdapterLv1 = new VideoRvListAdapter(this);
        rv_teacher_image.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rv_teacher_video.setLayoutManager(new FullyGridLayoutManager(this, 3));
        // This voice list uses the plain LinearLayoutManager, while the answer and student voice
        // lists use FullyLinearLayoutManager.
        rv_teacher_voice.setLayoutManager(new LinearLayoutManager(this));
        rv_teacher_image.setHasFixedSize(true);
        rv_teacher_image.setNestedScrollingEnabled(false);
        rv_teacher_video.setHasFixedSize(true);
        rv_teacher_video.setNestedScrollingEnabled(false);
        rv_teacher_voice.setHasFixedSize(true);
        rv_teacher_voice.setNestedScrollingEnabled(false);
        rv_teacher_image.setAdapter(imageTeacherRvAdapterLv1);
        rv_teacher_voice.setAdapter(voiceTeacehrRvAdapter);
        rv_teacher_video.setAdapter(videoTeacherRvAdapterLv1);


        // The picture library previews LocalMedia, so each attachment is wrapped with its annex as
        // the path. The tapped position is passed on unchanged, to open at that item.
        imageTeacherRvAdapterLv1.setOnClickListener(new ImageRvListAdapter.OnClickListener() {
            @Override
            public void onImageClick(int position, List<FuJianLv1> datas) {
                List<LocalMedia> previewImageList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPosition(i);
                    localMedia.setPath(datas.get(i).getAnnex());
                    previewImageList.add(localMedia);
                }
                PictureSelector.create(AddZuoYeHuiDaActivityLv1.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, previewImageList);
            }
        });

        //学生作业回复区域
        voiceStudentRvAdapter = new VoiceRvAdapter(this, false);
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

        // Same wrapping as for the posted images, applied to the images of the existing answer.
        imageStudentRvAdapterLv1.setOnClickListener(new ImageRvListAdapter.OnClickListener() {
            @Override
            public void onImageClick(int position, List<FuJianLv1> datas) {
                List<LocalMedia> previewImageList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPosition(i);
                    localMedia.setPath(datas.get(i).getAnnex());
                    previewImageList.add(localMedia);
                }
                PictureSelector.create(AddZuoYeHuiDaActivityLv1.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, previewImageList);
            }
        });

        //批阅区域
        voicePiYueAdapter = new VoiceRvAdapter(this, false);
        rv_piyue_voice.setHasFixedSize(true);
        rv_piyue_voice.setNestedScrollingEnabled(false);
        rv_piyue_voice.setLayoutManager(new LinearLayoutManager(this));
        rv_piyue_voice.setAdapter(voicePiYueAdapter);

        // The progress indicator shown here is dismissed in both the success and failure callbacks
        // of getHomeWorkDetail.
        showIndeterminateProgress();
        //开始请求数据
        getHomeWorkDetail();
        // Requested during setup, before any upload in startUpLoad can run.
        OssManager.getInstance().getOssInfo(this, false);


    }

    /**
     * Formats with 24-hour hours and stops at minutes. A new SimpleDateFormat is built on each
     * call, so no formatter is shared between calls.
     */
    public String getTime(Date date) {//精确到分钟
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * Opens the picker for up to 9 images and passes in selectImageList so earlier picks show as
     * already selected. The picker result replaces that list in onActivityResult under
     * CHOOSE_REQUEST. compress(true) is what makes getCompressPath available to dealData.
     */
    private ImageRvAdapterLv1.onAddPicClickListener onAddPicClickListener = new ImageRvAdapterLv1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(AddZuoYeHuiDaActivityLv1.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)// 主题样式(可不设置)
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectImageList)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }
    };


    //录制视频
    private VideoRvAdapterLv1.onAddVideoClickListener onAddVideoClickListener = new VideoRvAdapterLv1.onAddVideoClickListener() {
        // The dialog offers two ways in: recording, which returns under PAISHE_VIDEO, and the
        // gallery, which returns under CHOOSE_VIDEO. Both results are merged into selectVideoList.
        @Override
        public void onAddVideoClick() {

            final ChooseVideoWayDialog dialog = new ChooseVideoWayDialog(mContext);
            dialog.setOnClickListener(new ChooseVideoWayDialog.OnClickListener() {

                @Override
                public void paishe() {

                    Intent intent = new Intent(AddZuoYeHuiDaActivityLv1.this, RecordVideoSmallSizeActivity.class);
                    startActivityForResult(intent, PAISHE_VIDEO);
                }

                @Override
                public void choose_gallery() {

                    // 进入相册
                    PictureSelector.create(AddZuoYeHuiDaActivityLv1.this)
                            .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_default_style)// 主题样式(可不设置)
                            .maxSelectNum(9)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片
                            .previewVideo(true)// 是否可预览视频
                            .enablePreviewAudio(true) // 是否可播放音频
                            .isCamera(false)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                            .isGif(false)// 是否显示gif图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectVideoList)// 是否传入已选视频
                            .forResult(CHOOSE_VIDEO);//结果回调onActivityResult code

                }
            });
            dialog.show();
        }
    };


    /**
     * Only RESULT_OK is handled, so a cancelled picker or recorder leaves both selection lists as
     * they were. Picker results replace the whole list, while a recorded video is appended to the
     * current one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择回调
                    selectImageList = PictureSelector.obtainMultipleResult(data);
                    imageRvAdapterLv1.setList(selectImageList);
                    imageRvAdapterLv1.notifyDataSetChanged();
                    break;
                case CHOOSE_VIDEO:
                    selectVideoList = PictureSelector.obtainMultipleResult(data);
                    videoRvAdapterLv1.setList(selectVideoList);
                    videoRvAdapterLv1.notifyDataSetChanged();
                    break;
                case PAISHE_VIDEO:
                    // The recorder hands its file back under the "filePath" extra. The type is
                    // fixed to video/mp4, so the item-click preview treats it as a video.
                    String filePath = data.getStringExtra("filePath");
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType(PictureMimeType.ofVideo());
                    localMedia.setPictureType("video/mp4");
                    localMedia.setPath(filePath);
                    //获取视频的时长
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        mmr.setDataSource(filePath);
                        long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        localMedia.setDuration(duration);
                    } catch (Exception e) {
                        T.log(e.toString());
                    } finally {
                        try {
                            mmr.release();
                        } catch (Exception e) {
                            T.log(e.toString());
                        }
                    }

                    selectVideoList.add(localMedia);
                    videoRvAdapterLv1.setList(selectVideoList);
                    videoRvAdapterLv1.notifyDataSetChanged();
                    break;
            }
        }

    }

    /**
     * Both the annotation and the binder's listener route here. The switch keeps only the publish
     * id.
     */
    @OnClick(R.id.bt_publish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_publish:
                dealData();
                break;

        }
    }

    /**
     * Built fresh by dealData and then changed in place as uploads finish: each local path is
     * replaced by its uploaded URL. saveHomeworkDone_s serializes it as JSON.
     */
    List<FuJianLv1> allList;

    /**
     * Builds attachments in the order images, then voices, then videos. Images use the compressed
     * path and videos the original path, with annexType 0 and 1; voices come from the adapter
     * already typed 2. For example, 2 images, 1 clip and no video give a list of 3 that goes to
     * upload, while an empty list with non-blank text is saved directly.
     */
    private void dealData() {
        List<FuJianLv1> imageList = new ArrayList<>();
        List<FuJianLv1> videoList = new ArrayList<>();

        List<FuJianLv1> voiceList = voiceRvAdapter.getData();
        //处理图片

        for (int i = 0; i < selectImageList.size(); i++) {
            LocalMedia localMedia = selectImageList.get(i);
            FuJianLv1 fuJianLv1 = new FuJianLv1();
            fuJianLv1.setObjType(objType);
            fuJianLv1.setAnnexType(0);
            fuJianLv1.setAnnex(localMedia.getCompressPath());

            imageList.add(fuJianLv1);
            T.log("当前的 i:" + i + " localMedia.getCompressPath():" + localMedia.getCompressPath());
        }

        //处理视频
        for (int i = 0; i < selectVideoList.size(); i++) {
            LocalMedia localMedia = selectVideoList.get(i);
            FuJianLv1 fuJianLv1 = new FuJianLv1();
            fuJianLv1.setObjType(objType);
            fuJianLv1.setAnnexType(1);
            fuJianLv1.setAnnex(localMedia.getPath());

            videoList.add(fuJianLv1);
            T.log("当前的 i:" + i + " localMedia.getPath():" + localMedia.getPath());
        }

        //合并数据

        allList = new ArrayList<>();
        allList.addAll(imageList);
        allList.addAll(voiceList);
        allList.addAll(videoList);

        if (allList.size() == 0) {
            //只需要写文字
            if (etContent.getText().toString().trim().equals("")) {
                T.show("您未填写任何数据");
            } else {
                saveHomeworkDone_s();
            }
        } else {
            upLoadLocalFile();
        }
    }


    public void saveHomeworkDone_s() {
        // t1 carries redoFlag, which is "1" only when setUi saw level 10. files carries allList
        // after any uploaded URLs were written into it.
        final String[][] paramsDatas = new String[][]{{"homeworkId", String.valueOf(homeworkId)},
                {"files", new Gson().toJson(allList)}, {"doneText", etContent.getText().toString()},
                {"catalogueId", String.valueOf(catalogueId)}, {"t1", redoFlag}};

        showIndeterminateProgress();
        logger.debug("saveHomeworkDone----------------------------------------------");
        logger.debug("homeworkId:" + String.valueOf(homeworkId));
        logger.debug("files:" + new Gson().toJson(allList));
        logger.debug("doneText:" + etContent.getText().toString());
        logger.debug("catalogueId:" + String.valueOf(catalogueId));
        logger.debug("t1:" + redoFlag);
        BaseClient.post(AddZuoYeHuiDaActivityLv1.this, Gloable.saveHomeworkDone_s, paramsDatas, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                logger.debug("saveHomeworkDone返回的消息:" + baseBean.getData());
                dismissIndeterminateProgress();
                // On success, an event is posted, the stored video path is cleared and the screen
                // closes. A server-side failure only shows the returned message and keeps the form
                // open for another try.
                if (baseBean.isSuccess()) {
                    T.show("操作成功");

                    EventBus.getDefault().post(new FaBuHomeWorkEvent("success"));
                    AppPathManager.getInstance().clearVideoPath();
                    finish();

                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> error) {
                dismissIndeterminateProgress();
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });

    }

    /**
     * Cursor into allList shared by the upload callbacks. It is reset to 0 before each upload run.
     */
    int index = 0;

    MaterialDialog upLoadmaterialDialog;

    /**
     * The dialog reports 0 to 100 per file and cannot be dismissed by back or by touching outside.
     * Its button cancels the upload currently in flight.
     */
    private void upLoadLocalFile() {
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

        index = 0;
        startUpLoad();
    }

    OSSAsyncTask task;

    private void startUpLoad() {
        T.log("startUpLoad: allList size:" + allList.size() + " index:" + index);
        FuJianLv1 fuJianLv1 = allList.get(index);
        if (TextUtils.isEmpty(fuJianLv1.getAnnex())) {
            judgeContinueUpLoad();
        } else {
            if (fuJianLv1.getAnnex().startsWith("http://")) {//网络文件，不上传oss
                judgeContinueUpLoad();
            } else {
                int type = fuJianLv1.getAnnexType();
                if (type == 0) {
                    task = OssManager.getInstance().upLoadImages(AddZuoYeHuiDaActivityLv1.this, fuJianLv1.getAnnex(), new OssManager.ImageCallBack() {
                        @Override
                        public void onSuccess(String ossUrl) {
                            //刷新allList中的值
                            allList.get(index).setAnnex(ossUrl);
                            // The returned URL has just replaced the local path at the current
                            // index. index is advanced only after that write, so the saved JSON
                            // carries the uploaded location.
                            judgeContinueUpLoad();
                        }

                        @Override
                        public void onFailure() {
                            // On failure, the dialog closes and index is not advanced. allList
                            // keeps the URLs already written, and a new publish rebuilds it from
                            // the selections.
                            upLoadmaterialDialog.dismiss();
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                            // Percent of the current file: 512 of 2048 bytes gives 25.0, which is
                            // cast to 25.
                            float prgs = (float) currentSize / (float) totalSize * 100;
                            upLoadmaterialDialog.setProgress((int) prgs);
                        }

                    });
                } else if (type == 1) {
                    task = OssManager.getInstance().upLoadVideos(AddZuoYeHuiDaActivityLv1.this, fuJianLv1.getAnnex(), new OssManager.VideoCallBack() {
                        @Override
                        public void onSuccess(String ossUrl) {
                            //刷新allList中的值
                            allList.get(index).setAnnex(ossUrl);
                            judgeContinueUpLoad();
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                            float prgs = (float) currentSize / (float) totalSize * 100;
                            upLoadmaterialDialog.setProgress((int) prgs);
                        }

                        @Override
                        public void onFailure() {
                            upLoadmaterialDialog.dismiss();
                        }

                    });
                } else if (type == 2) {

                    task = OssManager.getInstance().upLoadVoices(AddZuoYeHuiDaActivityLv1.this, fuJianLv1.getAnnex(), new OssManager.VoiceCallBack() {
                        @Override
                        public void onSuccess(String ossUrl) {
                            //刷新allList中的值
                            allList.get(index).setAnnex(ossUrl);
                            judgeContinueUpLoad();
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                            float prgs = (float) currentSize / (float) totalSize * 100;
                            upLoadmaterialDialog.setProgress((int) prgs);
                        }

                        @Override
                        public void onFailure() {
                            upLoadmaterialDialog.dismiss();
                        }

                    });
                }

            }
        }
    }

    /**
     * Called once per entry. With 3 entries, index goes 1, then 2, then 3. When index reaches 3,
     * it equals the size, so the dialog closes and the save runs exactly once.
     */
    public void judgeContinueUpLoad() {//判断是否继续上传
        index++;
        T.log("judgeContinueUpLoad 增加后的index:" + index + " allList.size():" + allList.size());
        if (index == allList.size()) {
            //全部上传完毕，现在保存数据
            upLoadmaterialDialog.dismiss();
            saveHomeworkDone_s();
        } else {
            //继续上传
            startUpLoad();
        }
    }

    private void getHomeWorkDetail() {
        // catalogueId is sent both as t1 and as catalogueId, and objType is fixed to "6" instead
        // of the field. On success, the data is parsed into zuoYeLv1 and setUi runs. On failure,
        // only a message is shown and every section stays empty.
        final String[][] paramsDatas = new String[][]{{"homeworkId", String.valueOf(homeworkId)}, {"t1", String.valueOf(catalogueId)},
                {"objType", "6"}, {"resourceId", String.valueOf(resourceId)}, {"catalogueId", String.valueOf(catalogueId)}};
        BaseClient.get(mContext, Gloable.i_selectHkDtoByPk, paramsDatas, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    zuoYeLv1 = J.getEntity(baseBean.getData(), ZuoYeLv1.class);
                    setUi();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> error) {
                T.show("查询作业详情失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * Starts as "0" and is switched by setUi. saveHomeworkDone_s sends it as t1.
     */
    String redoFlag = "0";

    /**
     * The posted content is filled first, in every case. The rest depends on whether an answer
     * exists and, if it does, on its approval state and level.
     */
    private void setUi() {
        voiceTeacehrRvAdapter.setData(zuoYeLv1.getVoiceList());
        imageTeacherRvAdapterLv1.setData(zuoYeLv1.getImageList());
        videoTeacherRvAdapterLv1.setData(zuoYeLv1.getVideoList());
        tv_teacher_content.setText(zuoYeLv1.getHomeworkContet());
        tv_teacher_create_time.setText(zuoYeLv1.getCreateTime());
        Glide.with(this).load(zuoYeLv1.getcHeadImg()).into(cv_teacher_image);
        tv_teachername.setText(zuoYeLv1.getcUserText());


        // A studentDoneId of 0 means no answer exists. The form and its bar are shown, and the
        // existing-answer and result areas are hidden.
        if (zuoYeLv1.getHomeworkDoneObj().getStudentDoneId() == 0) {
            ll_student_answer.setVisibility(View.VISIBLE);
            ll_student_answer_container.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            ll_piyue_container.setVisibility(View.GONE);
        } else {
            //学生有回复
            ZuoYeLv1.HomeworkDoneObj homeworkDoneObj = zuoYeLv1.getHomeworkDoneObj();
            ll_student_answer.setVisibility(View.GONE);
            ll_student_answer_container.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            ll_piyue_container.setVisibility(View.GONE);

            tv_student_create_time.setText(homeworkDoneObj.getStudentCreateTime());
            tv_student_name.setText(homeworkDoneObj.getsFullName());
            Glide.with(this).load(homeworkDoneObj.getsHeadImg()).into(cv_student_image);

            tv_student_content.setText(homeworkDoneObj.getStudentDoneText());
            imageStudentRvAdapterLv1.setData(homeworkDoneObj.getImageList());
            voiceStudentRvAdapter.setData(homeworkDoneObj.getVoiceList());
            videoStudentRvAdapterLv1.setData(homeworkDoneObj.getVideoList());

            // An approve state of 0 shows the waiting bar and keeps the result hidden. Any other
            // state shows the result area.
            if (homeworkDoneObj.getStudentApproveState() == 0) {
                ll_piyue_container.setVisibility(View.GONE);
                ll_bottom_daipiyue.setVisibility(View.VISIBLE);
            } else {
                ll_piyue_container.setVisibility(View.VISIBLE);
                voicePiYueAdapter.setData(homeworkDoneObj.getVoiceList2());
                // Levels 1 to 4 map to the drawables a to d. Level 10 shows the redo drawable,
                // reopens the form and sets redoFlag to "1". Any other level leaves the result
                // image as it was.
                int level = homeworkDoneObj.getStudentApproveLevel();
                tv_piyue_create_time.setText(homeworkDoneObj.getStudentUpdateTime());
                if (level == 1) {
                    iv_piyue_result.setImageResource(R.drawable.zuoye_a);
                } else if (level == 2) {
                    iv_piyue_result.setImageResource(R.drawable.zuoye_b);
                } else if (level == 3) {
                    iv_piyue_result.setImageResource(R.drawable.zuoye_c);
                } else if (level == 4) {
                    iv_piyue_result.setImageResource(R.drawable.zuoye_d);
                } else if (level == 10) {//需要学生重做
                    iv_piyue_result.setImageResource(R.drawable.zuoye_redo);
                    ll_student_answer_container.setVisibility(View.GONE);
                    ll_student_answer.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    redoFlag = "1";
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        // When the user type is "3" and homeworkCount is 0, closing the screen posts the same
        // event that a successful save posts, whether or not anything was saved. This runs before
        // super.onDestroy.
        if (UserManager.userType.equals("3") && homeworkCount == 0) {
            EventBus.getDefault().post(new FaBuHomeWorkEvent("success"));
        }
        super.onDestroy();
    }
}
