/*
 * Screen where a teacher writes homework, or a user asks a question, and attaches images, videos
 * and voice clips before publishing. initData reads the mode and ids from the intent and sets up
 * the three attachment lists, the recorder and the deadline picker. Pickers and the recorder fill
 * selectImageList, selectVideoList and the voice adapter. On publish, dealData merges these into
 * allList, and startUpLoad and judgeContinueUpLoad upload each local file in turn through
 * OssManager, swapping its path for the returned URL. After the last file, the list goes to either
 * the question endpoint or the homework endpoint.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.ImageRvAdapterLv1;
import com.hyphenate.homeland_education.adapter.lv1.VideoRvAdapterLv1;
import com.hyphenate.homeland_education.adapter.lv1.VoiceRvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FuJianLv1;
import com.hyphenate.homeland_education.dialog.lv2.ChooseVideoWayDialog;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.recoder.MyVoiceRecorderView;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv2.RecordVideoSmallSizeActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.FullyGridLayoutManager;
import com.hyphenate.homeland_education.widget.FullyLinearLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddZuoYeActivityLv1 extends BaseEHetuActivity {


    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_deadline)
    TextView tvDeadline;

    @Bind(R.id.ll_choose_deadline)
    LinearLayout llChooseDeadline;

    //附件类型 0 1 2:图片 视频 音频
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
    @Bind(R.id.voice_recorder)
    MyVoiceRecorderView voice_recorder;
    VoiceRvAdapter voiceRvAdapter;
    ImageRvAdapterLv1 imageRvAdapterLv1;
    VideoRvAdapterLv1 videoRvAdapterLv1;
    MaterialDialog upLoadmaterialDialog;
    /**
     * Mode flag: 0 means question and 1 means homework, as setTitleText shows. Until initData
     * reads the intent extra, it stays 1, and every attachment built here is stamped with it.
     */
    public int objType = 1;
    int studentId;
    int resourceId;
    int catalogueId;
    boolean isTiWen;        //标注是否是提问模式
    boolean isTargetPush; //是否是目标推送
    TimePickerView pvTime;//选择器

    /**
     * These request codes share one switch in onActivityResult with PictureConfig.CHOOSE_REQUEST,
     * so all three must stay distinct.
     */
    public static final int CHOOSE_VIDEO = 0x2cc;
    public static final int PAISHE_VIDEO = 0x2cd;

    /**
     * Sets the input hint as a side effect, so etContent must already be bound. Any objType other
     * than 0 or 1 leaves the hint untouched and returns null.
     */
    @Override
    protected String setTitleText() {
        if (objType == 0) {
            etContent.setHint("请输入提问内容,内容可以为空");
            return "提问";
        } else if (objType == 1) {
            etContent.setHint("请输入作业内容,内容可以为空");
            return "布置作业";
        }
        return null;
    }


    @Override
    protected void initData() {
        // Missing extras fall back to these defaults: homework mode, ids of 0, and neither
        // question mode nor targeted push.
        objType = getIntent().getIntExtra("objType", 1);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        catalogueId = getIntent().getIntExtra("catalogueId", 0);
        isTiWen = getIntent().getBooleanExtra("isTiWen", false);
        isTargetPush = getIntent().getBooleanExtra("isTargetPush", false);
        studentId = getIntent().getIntExtra("studentId", 0);
        //初始化语音列表
        voiceRvAdapter = new VoiceRvAdapter(this, true);
        rvVoice.setLayoutManager(new FullyLinearLayoutManager(this));
        rvVoice.setHasFixedSize(true);
        rvVoice.setNestedScrollingEnabled(false);
        rvVoice.setAdapter(voiceRvAdapter);

        //初始化照片RV
        imageRvAdapterLv1 = new ImageRvAdapterLv1(this, onAddPicClickListener);
        // Images and videos are shown as three-column grids. Fixed size and disabled nested
        // scrolling keep the lists inside the screen's own scrolling.
        rvImage.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rvImage.setHasFixedSize(true);
        rvImage.setNestedScrollingEnabled(false);
        rvImage.setAdapter(imageRvAdapterLv1);
        imageRvAdapterLv1.setOnItemClickListener(new ImageRvAdapterLv1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Positions map straight into selectImageList, because the adapter was given that
                // same list in onActivityResult. The size check stops a click on an empty list
                // from indexing it.
                if (selectImageList.size() > 0) {
                    LocalMedia media = selectImageList.get(position);
                    String pictureType = media.getPictureType();
                    // Following the existing comments on the cases, 1 opens the image previewer
                    // over the whole list, 2 plays the video and 3 plays the audio. Any other
                    // value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddZuoYeActivityLv1.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectImageList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddZuoYeActivityLv1.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddZuoYeActivityLv1.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        //视频列表
        videoRvAdapterLv1 = new VideoRvAdapterLv1(this, onAddVideoClickListener);
        rvVideo.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rvVideo.setHasFixedSize(true);
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setAdapter(videoRvAdapterLv1);
        videoRvAdapterLv1.setOnItemClickListener(new VideoRvAdapterLv1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Same dispatch as the image grid, but over selectVideoList, which
                // onActivityResult handed to the video adapter.
                if (selectVideoList.size() > 0) {
                    LocalMedia media = selectVideoList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddZuoYeActivityLv1.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectVideoList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddZuoYeActivityLv1.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddZuoYeActivityLv1.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        ivRecordAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The whole touch stream is passed to the recorder view, and its return value says
                // whether the touch was consumed. The callback fires once per finished clip.
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new MyVoiceRecorderView.MyVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        T.log("回调回来的voiceFilePath:" + voiceFilePath + " voiceTimeLength:" + voiceTimeLength);
                        // A finished clip becomes a voice attachment: annexType 2, local file path
                        // as annex, and length stored as text. For example, a length of 7 is
                        // stored as "7". dealData later reads it back from the adapter.
                        FuJianLv1 fuJianLv1 = new FuJianLv1();
                        fuJianLv1.setObjType(objType);
                        fuJianLv1.setAnnex(voiceFilePath);
                        fuJianLv1.setAnnexType(2);
                        fuJianLv1.setAnnexDuration(voiceTimeLength + "");
                        voiceRvAdapter.addOneData(fuJianLv1);
                    }
                });
            }
        });

        //选择时间器初始化
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Only the current year and the next one can be picked. If the current year is Y, the
        // wheel offers Y and Y+1.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);

        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {


            @Override
            public void onTimeSelect(Date date) {
                // A past time is refused with a message, and the label keeps its previous value,
                // so the deadline can never be set earlier than the moment of choosing.
                if (date.before(new Date())) {
                    T.show("不能选择以前的时间");
                } else {
                    tvDeadline.setText(getTime(date));
                }
            }
        });

        //默认截止日期是当前时间加一天
        Date now = new Date();
        // The default deadline is now plus 24 × 3600 × 1000 = 86,400,000 ms, which is one day.
        // That product fits in an int and is then added to the long timestamp.
        now.setTime(now.getTime() + 24 * 3600 * 1000);
        // This pattern must match getTime, because the label text is sent as updateTime whichever
        // way it was set.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateStr = simpleDateFormat.format(now);
        tvDeadline.setText(dateStr);

        //如果是提问模式就隐藏掉选择截止日期
        if (isTiWen) {
            // In question mode, the deadline row is hidden. dealData skips the deadline check when
            // isTiWen is set.
            llChooseDeadline.setVisibility(View.GONE);
        }


        // OSS details are requested when the screen opens, before publish can start any upload
        // through OssManager.
        OssManager.getInstance().getOssInfo(this, false);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_zuoye_activity_lv1;
    }

    /**
     * Formats a picked date the same way as the default deadline in initData, down to the minute,
     * for example "2024-03-05 18:30".
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @OnClick({R.id.ll_choose_deadline, R.id.bt_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_deadline:
                // The keyboard is closed after the picker opens, so it does not cover the wheels.
                pvTime.show();
                T.closeKeybord(etContent, this);
                break;
            case R.id.bt_publish:
                dealData();
                break;
        }
    }


    //图片列表数据
    private List<LocalMedia> selectImageList = new ArrayList();
    /**
     * Opens the image gallery for 1 to 9 compressed images. The current selectImageList is passed
     * in as the starting selection, because the result in onActivityResult replaces the list as a
     * whole.
     */
    private ImageRvAdapterLv1.onAddPicClickListener onAddPicClickListener
            = new ImageRvAdapterLv1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // 进入相册
            PictureSelector.create(AddZuoYeActivityLv1.this)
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
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    //视频列表数据
    private List<LocalMedia> selectVideoList = new ArrayList();
    /**
     * Offers two ways to add a video. The first records one in RecordVideoSmallSizeActivity, which
     * returns under PAISHE_VIDEO. The second picks up to 9 from the gallery, with the camera entry
     * off, and returns under CHOOSE_VIDEO.
     */
    private VideoRvAdapterLv1.onAddVideoClickListener onAddVideoClickListener =
            new VideoRvAdapterLv1.onAddVideoClickListener() {
                @Override
                public void onAddVideoClick() {
                    final ChooseVideoWayDialog dialog = new ChooseVideoWayDialog(mContext);
                    dialog.setOnClickListener(new ChooseVideoWayDialog.OnClickListener() {
                        @Override
                        public void paishe() {
                            Intent intent = new Intent(AddZuoYeActivityLv1.this, RecordVideoSmallSizeActivity.class);
                            startActivityForResult(intent, PAISHE_VIDEO);
                        }

                        @Override
                        public void choose_gallery() {
                            // 进入相册
                            PictureSelector.create(AddZuoYeActivityLv1.this)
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
                    dialog.show();

                }
            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results are handled. A cancelled picker or recorder leaves both lists as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAISHE_VIDEO:
                    // 拍摄视频的结果
                    String videoPath = data.getStringExtra("filePath");
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType(PictureMimeType.ofVideo());
                    localMedia.setPictureType("video/mp4");
                    localMedia.setPath(videoPath);
                    //获取视频时长
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(videoPath);
                        // The duration key gives milliseconds as text. If reading or parsing
                        // fails, the error is logged and the entry is still added without a
                        // duration. The retriever is released in finally on both paths.
                        long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        localMedia.setDuration(duration);
                    } catch (Exception e) {
                        T.log(e.toString());
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            T.log(e.toString());
                        }
                    }
                    // A recorded video is appended to the existing list. A gallery result, in the
                    // CHOOSE_VIDEO case, replaces the whole list instead.
                    selectVideoList.add(localMedia);
                    videoRvAdapterLv1.setList(selectVideoList);
                    videoRvAdapterLv1.notifyDataSetChanged();
                    break;
                case CHOOSE_VIDEO:
                    // 视频选择结果回调
                    selectVideoList = PictureSelector.obtainMultipleResult(data);
                    videoRvAdapterLv1.setList(selectVideoList);
                    videoRvAdapterLv1.notifyDataSetChanged();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectImageList = PictureSelector.obtainMultipleResult(data);
                    imageRvAdapterLv1.setList(selectImageList);
                    imageRvAdapterLv1.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Set by dealData and shared with the upload chain. Each uploaded entry has its annex swapped
     * in place from a local path to the returned URL, and then the list is sent to the server as
     * JSON.
     */
    List<FuJianLv1> allList;

    /**
     * Builds allList in a fixed order: images (annexType 0), then voices (2), then videos (1). For
     * example, 2 images, 1 clip and 0 videos give the images at indexes 0 and 1 and the clip at
     * index 2. The upload walks the list in that same order.
     */
    private void dealData() {
        List<FuJianLv1> imageList = new ArrayList<>();
        List<FuJianLv1> videoList = new ArrayList<>();
        List<FuJianLv1> voiceList = voiceRvAdapter.getData();
        for (int i = 0; i < selectImageList.size(); i++) {
            LocalMedia localMedia = selectImageList.get(i);
            FuJianLv1 fuJianLv1 = new FuJianLv1();
            fuJianLv1.setObjType(objType);
            fuJianLv1.setAnnexType(0);
            // 使用压缩后的图片路径发送
            fuJianLv1.setAnnex(localMedia.getCompressPath());
            imageList.add(fuJianLv1);
            T.log("当前的 i:" + i + " localMedia.getCompressPath():" + localMedia.getCompressPath());
        }
        for (int i = 0; i < selectVideoList.size(); i++) {
            LocalMedia localMedia = selectVideoList.get(i);
            FuJianLv1 fuJianLv1 = new FuJianLv1();
            fuJianLv1.setObjType(objType);
            fuJianLv1.setAnnexType(1);
            fuJianLv1.setAnnex(localMedia.getPath());

            videoList.add(fuJianLv1);
            T.log("当前的 i:" + i + " localMedia.getPath():" + localMedia.getPath());
        }
        allList = new ArrayList<>();
        allList.addAll(imageList);
        allList.addAll(voiceList);
        allList.addAll(videoList);
        //判断是提问还是布置作业
        if (isTiWen || !tvDeadline.getText().toString().equals("请选择作业完成时间")) {
            //如果内容和附件都为空的话就提示
            if (allList.size() == 0) {
                if (etContent.getText().toString().trim().equals("")) {
                    T.show("您未填写任何数据");
                } else {
                    if (isTiWen) {
                        i_s_saveProblem();
                    } else {
                        shop_saveOrUpdateHk();
                    }

                }
            } else {
                //上传附件
                upLoadLocalFile();
            }
        } else {
            T.show("请选择作业完成时间");
        }
    }

    /**
     * 功能：提交课后作业
     */
    public void shop_saveOrUpdateHk() {
        String url = "";
        if (isTargetPush) {
            url = Gloable.saveOrUpdateHkPri;
        } else {
            url = Gloable.shop_saveOrUpdateHk;
        }
        String ids = resourceId + "_" + catalogueId;
        String[][] params = new String[][]{
                {"homeworkContet", etContent.getText().toString()},
                {"files", new Gson().toJson(allList)},
                {"ids", ids},                 //资源id_目录id
                {"liveId", String.valueOf(resourceId)},
                {"userId", String.valueOf(studentId)},
                {"updateTime", tvDeadline.getText().toString()},
        };
        showIndeterminateProgress();
        logger.debug("i_t_saveOrUpdateHk----------------------------------------------");
        logger.debug("files:" + new Gson().toJson(allList));
        logger.debug("homeworkContet:" + etContent.getText().toString());
        logger.debug("ids:" + ids);
        BaseClient.post(this, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                logger.debug("i_t_saveOrUpdateHk返回的消息:" + baseBean.toString());
                // On success, it posts FaBuHomeWorkEvent for other screens, clears the stored
                // video path and closes the screen. A server refusal shows its message and keeps
                // the screen open so the user can retry.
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
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("操作失败");
            }
        });
    }

    /**
     * 功能：提交提问
     */
    public void i_s_saveProblem() {
        String[][] params = new String[][]{
                {"problemContent", etContent.getText().toString()},
                {"files", new Gson().toJson(allList)},
                {"toUser", String.valueOf(resourceId)},
                {"t2", String.valueOf(catalogueId)},
                {"problemType", "1"}
        };
        showIndeterminateProgress();
        logger.debug("saveProblem----------------------------------------------");
        logger.debug("problemContent:" + etContent.getText().toString());
        logger.debug("files:" + new Gson().toJson(allList));
        logger.debug("toUser:" + String.valueOf(resourceId));
        logger.debug("catalogueId:" + String.valueOf(catalogueId));
        logger.debug("t2:" + String.valueOf(catalogueId));
        BaseClient.post(this, Gloable.saveProblem, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                logger.debug("saveProblem返回的消息:" + baseBean.toString());
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    EventBus.getDefault().post(new AddAskEvent("success"));
                    AppPathManager.getInstance().clearVideoPath();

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
                dismissIndeterminateProgress();
                T.show("操作失败");
            }
        });
    }

    /**
     * Position in allList of the file now uploading. It is reset to 0 each time an upload run
     * starts.
     */
    int index = 0;                //上传文件指示

    private void upLoadLocalFile() {
        // The progress dialog is non-cancellable and shows 0 to 100. Its button cancels the
        // running OSS task and closes the dialog, but only when a task exists.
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
        index = 0;
        startUpLoad();
    }

    /**
     * Holds the most recent upload started by startUpLoad, which is the one the cancel button
     * stops.
     */
    OSSAsyncTask task;

    private void startUpLoad() {
        T.log("startUpLoad: allList size:" + allList.size() + " index:" + index);
        //如果文件路径为空或者是http://开头就跳过继续上传
        FuJianLv1 fuJianLv1 = allList.get(index);
        if (TextUtils.isEmpty(fuJianLv1.getAnnex())) {
            judgeContinueUpLoad();
        } else if (fuJianLv1.getAnnex().startsWith("http://")) {
            judgeContinueUpLoad();
        } else {
            if (fuJianLv1.getAnnexType() == 0) {
                task = OssManager.getInstance().upLoadImages(this, fuJianLv1.getAnnex(), new OssManager.ImageCallBack() {
                    @Override
                    public void onSuccess(String ossUrl) {
                        // The URL is written back into the same entry, so the JSON sent later
                        // holds URLs instead of device paths.
                        allList.get(index).setAnnex(ossUrl);
                        judgeContinueUpLoad();
                    }

                    @Override
                    public void onFailure() {
                        // A failed upload closes the dialog and stops the chain. Nothing is
                        // submitted, and the user may press publish again.
                        upLoadmaterialDialog.dismiss();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        // Converts bytes to a percent. For example, 256 of 1024 bytes gives 25.0,
                        // which is shown as 25.
                        float percent = (float) currentSize / (float) totalSize * 100f;
                        upLoadmaterialDialog.setProgress((int) percent);
                    }
                });
            } else if (fuJianLv1.getAnnexType() == 1) {
                task = OssManager.getInstance().upLoadVideos(this, fuJianLv1.getAnnex(), new OssManager.VideoCallBack() {
                    @Override
                    public void onSuccess(String ossUrl) {
                        allList.get(index).setAnnex(ossUrl);
                        judgeContinueUpLoad();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        float percent = (float) currentSize / (float) totalSize * 100f;
                        upLoadmaterialDialog.setProgress((int) percent);
                    }

                    @Override
                    public void onFailure() {
                        upLoadmaterialDialog.dismiss();
                    }
                });
            } else if (fuJianLv1.getAnnexType() == 2) {
                task = OssManager.getInstance().upLoadVoices(this, fuJianLv1.getAnnex(), new OssManager.VoiceCallBack() {
                    @Override
                    public void onSuccess(String ossUrl) {
                        allList.get(index).setAnnex(ossUrl);
                        judgeContinueUpLoad();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        float percent = (float) currentSize / (float) totalSize * 100f;
                        upLoadmaterialDialog.setProgress((int) percent);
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
     * Advances to the next file. For a list of 3, the third success raises index to 3, which
     * equals the size, so the dialog closes and the list is posted to the question or homework
     * endpoint based on isTiWen. Otherwise, the next file starts.
     */
    public void judgeContinueUpLoad() {
        index++;
        T.log("judgeContinueUpLoad 增加后的index:" + index + " allList.size():" + allList.size());
        if (index == allList.size()) {
            upLoadmaterialDialog.dismiss();
            //post到服务器发布
            if (isTiWen) {
                i_s_saveProblem();
            } else {
                shop_saveOrUpdateHk();
            }
        } else {
            startUpLoad();
        }
    }


}
