/*
 * Shows one submitted parent homework record and lets the viewer grade it. initData reads the
 * HomeWorkDone extra, sets up the header, picture grid, press-to-record button and grade radio
 * group, then calls getHomeworkDone. On success, setUiInfo shows either the grading form
 * (approveState 0) or the stored grade, then fills in the text, audio buttons, pictures and video
 * thumbnails, each built from a comma-separated string. The title-bar action calls sendComment
 * directly when nothing was recorded; otherwise asyncupLoadVoice uploads the recording, puts the
 * upload result in currentVoice, then calls sendComment. A successful submit posts
 * CommentStuHomeWorkEvent and closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.HomeWorkPicturePreviewAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.HomeWorkDone;
import com.hyphenate.homeland_education.bean.HomeWorkDoneDetail;
import com.hyphenate.homeland_education.bean.VideoPreviewEntity;
import com.hyphenate.homeland_education.eventbusbean.CommentStuHomeWorkEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.recoder.VoiceButton;
import com.hyphenate.homeland_education.recoder.VoiceButtonUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.F;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.SquareImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StuHomeWorkDetail extends BaseEHetuActivity {

    @Bind(R.id.iv_img)
    CircleImageView mIvImg;
    @Bind(R.id.tv_c_user)
    TextView mTvCUser;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.tv_create_time)
    TextView mTvCreateTime;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.ll_voice_container)
    LinearLayout mLlVoiceContainer;
    @Bind(R.id.grid_picture)
    MyGridView mGridPicture;
    @Bind(R.id.ll_video_container)
    LinearLayout ll_video_container;
    @Bind(R.id.bt_recoder)
    Button bt_recoder;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.ll_comment_stu)
    LinearLayout ll_comment_stu;
    @Bind(R.id.ll_show_stu_comment)
    LinearLayout ll_show_stu_comment;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.et_comment)
    EditText et_comment;
    @Bind(R.id.ll_comment_voice_container)
    LinearLayout ll_comment_voice_container;
    @Bind(R.id.tv_comment_level)
    TextView tv_comment_level;
    @Bind(R.id.tv_comment_content)
    TextView tv_comment_content;
    @Bind(R.id.comment_voice_bt)
    VoiceButton comment_voice_bt;
    @Bind(R.id.voice_recorder)
    EaseVoiceRecorderView voice_recorder;

    /**
     * Grade code sent as approveLevel. It starts at "1", the code rb_a sets, and changes only
     * through rg's checked-change listener.
     */
    String currentLevel = "1";
    /**
     * Local path of the latest recording. An empty value tells tv_title_right to skip the upload
     * step.
     */
    String voicePath = "";
    /**
     * Upload result sent as approveAudio. It stays empty when nothing was recorded.
     */
    String currentVoice = "";
    HomeWorkPicturePreviewAdapter mPictureGvAdapter;
    HomeWorkDone homeWorkDone;
    HomeWorkDoneDetail mDoneDetail;
    /**
     * The same list instance is handed to the adapter, and setUiInfo appends to it.
     */
    List<LocalMedia> imagePath;
    /**
     * One thumbnail per video entry, indexed like t5Info. mHandler writes bitmaps into it by
     * index.
     */
    ImageView[] videoThumb;
    String[] t5Info;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.stu_homework_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "家长作业详情";
    }

    /**
     * Both branches show the progress indicator. It is dismissed in sendComment's callbacks or in
     * the upload failure callback.
     */
    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        if (TextUtils.isEmpty(voicePath)) {
            showIndeterminateProgress();
            sendComment();
        } else {
            showIndeterminateProgress();
            asyncupLoadVoice();
        }
    }

    @Override
    protected void initData() {
        tv_title_right.setText("提交评价");
        // The starting intent must carry a serializable "homeWorkDone" extra; its doneId is used
        // by both the detail request and the grade request.
        homeWorkDone = (HomeWorkDone) getIntent().getExtras().getSerializable("homeWorkDone");
        ImageLoader.loadImage(this, mIvImg, homeWorkDone.getHeadImg());
        mTvCUser.setText(homeWorkDone.getFullName());
        // The grid gets an empty list now and is filled only after the detail arrives.
        imagePath = new ArrayList<>();
        mPictureGvAdapter = new HomeWorkPicturePreviewAdapter(this, imagePath);
        mGridPicture.setAdapter(mPictureGvAdapter);
        // The touch result comes from voice_recorder, which decides whether the press is consumed
        // while recording.
        bt_recoder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(final String voicePath, int voiceTimeLength) {
                        // The callback parameter shadows the field, so the outer instance is named
                        // explicitly. Each new recording overwrites the previous path.
                        StuHomeWorkDetail.this.voicePath = voicePath;
                        // Old preview buttons are cleared so that only the latest recording is
                        // shown.
                        ll_comment_voice_container.removeAllViews();
                        VoiceButton voiceButton = new VoiceButton(StuHomeWorkDetail.this);
                        voiceButton.setPlayPath(voicePath);
                        ll_comment_voice_container.addView(voiceButton);
                    }
                });
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_a to rb_d map to "1" to "4", and rb_redo maps to "10". setUiInfo reads these
                // same codes back as letters.
                switch (checkedId) {
                    case R.id.rb_a:
                        currentLevel = "1";
                        break;
                    case R.id.rb_b:
                        currentLevel = "2";
                        break;

                    case R.id.rb_c:
                        currentLevel = "3";
                        break;
                    case R.id.rb_d:
                        currentLevel = "4";
                        break;
                    case R.id.rb_redo:
                        currentLevel = "10";
                        break;
                }
            }
        });

        // Both the success and failure callbacks of getHomeworkDone dismiss this indicator.
        showIndeterminateProgress();
        getHomeworkDone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 获取家长作业详情
     */
    private void getHomeworkDone() {
        String url = Gloable.getHomeworkDone;
        String[][] params = new String[][]{
                {"doneId", String.valueOf(homeWorkDone.getDoneId())},
        };
        BaseClient.get(mContext, url, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // mDoneDetail must be set before setUiInfo runs, because every branch there reads
                // it.
                mDoneDetail = J.getEntity(baseBean.getData(), HomeWorkDoneDetail.class);
                setUiInfo();
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                ToastUtil.showWarn("获取家长作业失败");
            }

            // Cached results are ignored; only a live response fills the screen.
            @Override
            public void onCacheSuccess(String result) {
            }
        });
    }

    private void setUiInfo() {
        // 0 means not yet graded, so the form and submit action are shown. Any other value shows
        // the stored grade and hides the recorder button.
        if (mDoneDetail.getApproveState() == 0) {
            tv_title_right.setVisibility(View.VISIBLE);
            ll_comment_stu.setVisibility(View.VISIBLE);
            ll_show_stu_comment.setVisibility(View.GONE);
        } else {
            tv_title_right.setVisibility(View.GONE);
            ll_comment_stu.setVisibility(View.GONE);
            ll_show_stu_comment.setVisibility(View.VISIBLE);
            bt_recoder.setVisibility(View.GONE);
            tv_tips.setText("已审阅");
            tv_comment_content.setText(mDoneDetail.getApproveText());
            // Codes other than 1 to 4 and 10 leave tv_comment_level unchanged.
            switch (mDoneDetail.getApproveLevel()) {
                case 1:
                    tv_comment_level.setText("A");
                    break;
                case 2:
                    tv_comment_level.setText("B");
                    break;
                case 3:
                    tv_comment_level.setText("C");
                    break;
                case 4:
                    tv_comment_level.setText("D");
                    break;
                case 10:
                    tv_comment_level.setText("重做");
                    break;
            }
            String approveAudio = mDoneDetail.getApproveAudio();
            if (TextUtils.isEmpty(approveAudio)) {
                comment_voice_bt.setVisibility(View.GONE);
            } else {
                comment_voice_bt.setVisibility(View.VISIBLE);
                comment_voice_bt.setPlayPath(approveAudio);
            }
        }
        // An empty value clears the text view instead of leaving whatever it held before.
        if (TextUtils.isEmpty(mDoneDetail.getDoneText())) {
            mTvContent.setText("");
        } else {
            mTvContent.setText(mDoneDetail.getDoneText());
        }
        String voices = mDoneDetail.getDoneAudio();
        if (!TextUtils.isEmpty(voices)) {
            // Each comma-separated entry becomes its own play button. For example, "a,b" gives two
            // buttons, each with a 12dp right margin.
            String[] voiceInfo = voices.split(",");
            for (int i = 0; i < voiceInfo.length; i++) {
                VoiceButton voiceButton = new VoiceButton(this);
                voiceButton.setPlayPath(voiceInfo[i]);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.rightMargin = VoiceButtonUtil.dp2px(this, 12);
                voiceButton.setLayoutParams(layoutParams);
                mLlVoiceContainer.addView(voiceButton);
            }
        }

        String picture = mDoneDetail.getDoneImg();
        // Each entry is wrapped as a LocalMedia with only its compress path set. The grid is then
        // switched to read-only.
        if (!TextUtils.isEmpty(picture)) {
            String[] pictureInfo = picture.split(",");
            for (int i = 0; i < pictureInfo.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(pictureInfo[i]);
                imagePath.add(localMedia);
            }
            mPictureGvAdapter.setData(imagePath);
            mPictureGvAdapter.setCanEdit(false);
        }

        String video = mDoneDetail.getDoneVideo();
        if (!TextUtils.isEmpty(video)) {
            t5Info = video.split(",");
            // Each inflated preview gets width 0 and weight 1, so for example three videos split
            // the row into thirds, each with an 8dp right margin.
            videoThumb = new ImageView[t5Info.length];
            for (int i = 0; i < t5Info.length; i++) {
                // A final copy is needed so that each click listener opens its own video in
                // VideoPreviewActivity.
                final String videoUrl = t5Info[i];
                View view = getLayoutInflater().inflate(R.layout.homework_video_preview, null);
                SquareImageView imageView = (SquareImageView) ButterKnife.findById(view, R.id.iv_img);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                layoutParams.rightMargin = VoiceButtonUtil.dp2px(this, 8);
                view.setLayoutParams(layoutParams);
                videoThumb[i] = imageView;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(StuHomeWorkDetail.this, VideoPreviewActivity.class);
                        intent.putExtra("path", videoUrl);
                        startActivity(intent);
                    }
                });
                ll_video_container.addView(view);
            }
        }

    }


    /**
     * 发送评论
     */
    private void sendComment() {
        String url = Gloable.approveHomeworkDone;
        // All values are sent as strings. approveAudio is empty when no recording was uploaded,
        // and approveText may be empty.
        String[][] params = new String[][]{
                {"doneId", String.valueOf(homeWorkDone.getDoneId())},
                {"approveLevel", currentLevel},
                {"approveText", et_comment.getText().toString()},
                {"approveAudio", currentVoice},
        };
        T.log("doneId:" + String.valueOf(homeWorkDone.getDoneId()) + " approveLevel:" + currentLevel + " approveText:" + et_comment.getText().toString() + " approveAudio:" + currentVoice);
        BaseClient.get(mContext, url, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // A response can arrive and still report failure. In that case the server's
                // message is shown and the screen stays open.
                if (baseBean.isSuccess()) {
                    T.show("评价作业成功");
                    // The event is posted before finish so that subscribers are told about the new
                    // grade.
                    EventBus.getDefault().post(new CommentStuHomeWorkEvent("success"));
                    finish();
                } else
                    T.show(baseBean.getMsg());
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("评价作业失败");
            }

            @Override
            public void onCacheSuccess(String result) {
            }
        });

    }

    /**
     * On upload success the comment is sent with the result stored in currentVoice. On failure no
     * comment is sent and the progress indicator is dismissed.
     */
    public void asyncupLoadVoice() {
        /**
         * 上传录音
         */
        OssManager.getInstance().upLoadVoices(this, voicePath, new OssManager.VoiceCallBack() {
            @Override
            public void onSuccess(String currentLogVoice) {
                F.deleteFile(AppPathManager.getInstance().getMyVoiceTempPath());
                // Must be set before sendComment, which reads currentVoice into approveAudio.
                currentVoice = currentLogVoice;
                sendComment();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.log("上传录音失败");
                T.show("上传录音失败");
            }
        });
    }

    /**
     * Handles only what == 0, where obj must be a VideoPreviewEntity whose index falls within
     * videoThumb as built in setUiInfo.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                VideoPreviewEntity videoPreviewEntity = (VideoPreviewEntity) msg.obj;
                videoThumb[videoPreviewEntity.getIndex()].setImageBitmap(videoPreviewEntity.getBitmap());
            }
        }
    };
}
