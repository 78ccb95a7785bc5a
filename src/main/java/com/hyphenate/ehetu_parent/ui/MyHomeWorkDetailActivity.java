/*
 * Shows one submitted homework. initData reads a HomeWorkDoneDetail and a student id from the
 * launching intent, then setUiInfo fills in the answer text, the review section, voice clips, a
 * read-only picture grid and video thumbnails. When intentStuId is 0 the screen uses the "my
 * homework" title and can offer a redo button, which opens the submission screen and closes this
 * one. A main-thread handler places video thumbnail bitmaps by index into the image views that
 * setUiInfo creates, so those views must already exist when such a message arrives.
 */
package com.hyphenate.ehetu_parent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.ehetu_student.ui.FinishHomeWorkActivity;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.HomeWorkPicturePreviewAdapter;
import com.hyphenate.homeland_education.bean.HomeWorkDoneDetail;
import com.hyphenate.homeland_education.bean.VideoPreviewEntity;
import com.hyphenate.homeland_education.recoder.VoiceButton;
import com.hyphenate.homeland_education.recoder.VoiceButtonUtil;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.SquareImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MyHomeWorkDetailActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.ll_voice_container)
    LinearLayout mLlVoiceContainer;
    @Bind(R.id.grid_picture)
    MyGridView mGridPicture;
    @Bind(R.id.ll_video_container)
    LinearLayout ll_video_container;
    @Bind(R.id.ll_show_stu_comment)
    LinearLayout ll_show_stu_comment;
    @Bind(R.id.tv_comment_level)
    TextView tv_comment_level;
    @Bind(R.id.tv_comment_content)
    TextView tv_comment_content;
    @Bind(R.id.comment_voice_bt)
    VoiceButton comment_voice_bt;
    @Bind(R.id.bt_redo)
    Button bt_redo;

    /**
     * Built in initData over imagePath. setUiInfo fills it once the picture paths are known.
     */
    HomeWorkPicturePreviewAdapter mPictureGvAdapter;
    HomeWorkDoneDetail mDoneDetail;
    List<LocalMedia> imagePath;
    /**
     * getInt returns 0 when the extra is absent, and 0 is the value that selects the "my homework"
     * title and allows the redo button.
     */
    int intentStuId;
    /**
     * Holds the comma-split video URLs. Its length sets the size of videoThumb.
     */
    String[] t5Info;
    /**
     * Uses the same indexes as t5Info, so a bitmap that arrives for index i lands on the thumbnail
     * of the i-th video.
     */
    ImageView[] videoThumb;



    /**
     * Needs mDoneDetail from initData. finish() closes this screen, so backing out of the
     * submission screen does not return here.
     */
    @OnClick(R.id.bt_redo)
    void bt_redo(){
        Intent intent = new Intent(this, FinishHomeWorkActivity.class);
        intent.putExtra("homeworkId", mDoneDetail.getHomeworkId());
        intent.putExtra("doneId", mDoneDetail.getDoneId());
        startActivity(intent);
        finish();
    }

    /**
     * Created as a field of the activity, so it uses the main thread's looper. Messages with what
     * 0 must carry a VideoPreviewEntity whose index lies within videoThumb.
     */
    final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                VideoPreviewEntity entity = (VideoPreviewEntity) msg.obj;
                videoThumb[entity.getIndex()].setImageBitmap(entity.getBitmap());
            }
        }
    };


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_homework_detail_activity_p;
    }

    @Override
    protected String setTitleText() {
        // Returns the "my homework details" title when intentStuId is 0, and the "child's homework
        // details" title otherwise.
        if (intentStuId==0){
            return "我的作业详情";
        }
        return "孩子作业详情";
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras that include a serializable mDoneDetail and,
        // optionally, intentStuId.
        mDoneDetail = (HomeWorkDoneDetail) getIntent().getExtras().getSerializable("mDoneDetail");
        intentStuId = getIntent().getExtras().getInt("intentStuId");
        imagePath = new ArrayList<>();
        // The adapter starts on an empty list. setUiInfo adds the pictures later.
        mPictureGvAdapter = new HomeWorkPicturePreviewAdapter(this, imagePath);
        mGridPicture.setAdapter(mPictureGvAdapter);
        // Runs last because it needs mDoneDetail, intentStuId and the adapter to be set.
        setUiInfo();
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setUiInfo(){
        // An approve state of 0 hides the whole review block. Any other value shows the review
        // block with its text, grade and optional audio.
        if (mDoneDetail.getApproveState()==0){
            ll_show_stu_comment.setVisibility(View.GONE);
            tv_tips.setText("未审阅作业");
        }else{
            ll_show_stu_comment.setVisibility(View.VISIBLE);
            tv_tips.setText("已审阅");
            tv_comment_content.setText(mDoneDetail.getApproveText());
            // Levels 1 to 4 show the grades A to D. Level 10 shows "redo" and reveals the redo
            // button only when intentStuId is 0. Any other level sets no grade text.
            switch (mDoneDetail.getApproveLevel()){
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
                    if (intentStuId==0){
                        bt_redo.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // The review voice button is shown only when there is an audio path.
            if (TextUtils.isEmpty(mDoneDetail.getApproveAudio())){
                comment_voice_bt.setVisibility(View.GONE);
            }else {
                comment_voice_bt.setVisibility(View.VISIBLE);
                comment_voice_bt.setPlayPath(mDoneDetail.getApproveAudio());
            }
        }
        mTvContent.setText(mDoneDetail.getDoneText());
        String doneAduio = mDoneDetail.getDoneAudio();
        if (!TextUtils.isEmpty(doneAduio)){
            // Each comma-separated path gets its own VoiceButton with a 12dp right margin. For
            // example, "a,b" adds two buttons. String.split drops trailing empty parts, so "a,b,"
            // also adds two.
            String[] audioes = doneAduio.split(",");
            for (int i=0;i<audioes.length;i++) {
                VoiceButton voiceButton = new VoiceButton(this);
                voiceButton.setPlayPath(audioes[i]);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = VoiceButtonUtil.dp2px(this, 12F);
                voiceButton.setLayoutParams(lp);
                mLlVoiceContainer.addView(voiceButton);
            }
        }
        String doneImg = mDoneDetail.getDoneImg();
        if (!TextUtils.isEmpty(doneImg)){
            // Each path becomes a LocalMedia that carries only a compress path. The adapter is
            // then switched to read-only.
            String[] imgs = doneImg.split(",");
            for (int i=0;i<imgs.length;i++){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(imgs[i]);
                imagePath.add(localMedia);
            }
            mPictureGvAdapter.setData(imagePath);
            mPictureGvAdapter.setCanEdit(false);
        }
        String doneVideo = mDoneDetail.getDoneVideo();
        if (!TextUtils.isEmpty(doneVideo)){
            // Each video gets an inflated preview with zero width and weight 1, so N videos share
            // the row width equally with 8dp gaps. For example, three videos each take one third
            // of the width, less the margins.
            t5Info = doneVideo.split(",");
            videoThumb = new ImageView[t5Info.length];
            for (int i=0;i<t5Info.length;i++){
                // A final copy per iteration lets each click listener open its own URL.
                final String videoUrl = t5Info[i];
                // The preview is inflated with no parent, so its layout params are set explicitly
                // below.
                View view = getLayoutInflater().inflate(R.layout.homework_video_preview,null);
                SquareImageView iv_img = ButterKnife.findById(view, R.id.iv_img);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                lp.rightMargin = VoiceButtonUtil.dp2px(this, 8F);
                view.setLayoutParams(lp);
                videoThumb[i] = iv_img;
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyHomeWorkDetailActivity.this, VideoPreviewActivity.class);
                        intent.putExtra("path", videoUrl);
                        startActivity(intent);
                    }
                });
                ll_video_container.addView(view);
            }

        }
    }




}
