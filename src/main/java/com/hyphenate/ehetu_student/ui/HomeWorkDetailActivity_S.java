/*
 * Shows one homework assignment and either starts a submission or opens the viewer's existing
 * submission. The behaviour depends on UserManager.userType ("3" or "4"), on the shared
 * TEMP_STU_ID and on a "stuId" extra. initData sends two independent requests: one for the
 * submission record, with its URL chosen by role, and one for the homework itself. Their replies
 * can arrive in either order and both write the button label. The homework reply sets
 * isCanDoHomeWork from the deadline, and onClick and the record reply read it. A
 * FinishHomeWorkEvent closes the screen; the EventBus registration in initData pairs with the
 * unregister in onDestroy.
 */
package com.hyphenate.ehetu_student.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.ehetu_parent.ui.MyHomeWorkDetailActivity;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.HomeWorkPicturePreviewAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.HomeWork;
import com.hyphenate.homeland_education.bean.HomeWorkDoneDetail;
import com.hyphenate.homeland_education.bean.VideoPreviewEntity;
import com.hyphenate.homeland_education.eventbusbean.FinishHomeWorkEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.recoder.VoiceButton;
import com.hyphenate.homeland_education.recoder.VoiceButtonUtil;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.SquareImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeWorkDetailActivity_S extends BaseEHetuActivity {
    @Bind(R.id.iv_img)
    CircleImageView mIvImg;
    @Bind(R.id.tv_c_user)
    TextView mTvCUser;
    @Bind(R.id.tv_create_time)
    TextView mTvCreateTime;
    @Bind(R.id.tv_deadline)
    TextView mTvDeadline;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.ll_voice_container)
    LinearLayout mLlVoiceContainer;
    @Bind(R.id.grid_picture)
    MyGridView mGridPicture;
    @Bind(R.id.bt_commit_homework)
    Button mBtCommitHomework;
    @Bind(R.id.ll_video_container)
    LinearLayout ll_video_container;
    /**
     * Sized to the video list in setHomeWorkUIInfo, with one slot per URL. mHandler indexes it by
     * VideoPreviewEntity.getIndex(), so that index must fall within the list.
     */
    ImageView[] videoThumb;
    String[] t5Info;
    HomeWorkPicturePreviewAdapter mPictureGvAdapter;
    List<LocalMedia> imagePath;
    int homeworkId;
    HomeWorkDoneDetail mDoneDetail;
    /**
     * Handles only what == 0, whose obj must be a VideoPreviewEntity; its bitmap goes into the
     * thumbnail at its index.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                VideoPreviewEntity info = (VideoPreviewEntity) msg.obj;
                videoThumb[info.getIndex()].setImageBitmap(info.getBitmap());
            }
        }
    };
    /**
     * Set in initData before getmyHomeworkDone reads it.
     */
    public String currentUrl = "";
    /**
     * Starts true, so until the homework reply is parsed, clicks and the record reply treat
     * submission as still allowed.
     */
    boolean isCanDoHomeWork = true;//判断时间是否能交作业

    /**
     * Role "3", or no TEMP_STU_ID, gives the generic title; otherwise the title names the stored
     * student, e.g. name "Li" gives "Li的作业".
     */
    @Override
    protected String setTitleText() {
        if (UserManager.userType.equals("3")) {
            return "作业详情";
        } else {
            if (UserManager.getInstance().TEMP_STU_ID == 0) {
                return "作业详情";
            } else {
                return UserManager.getInstance().TEMP_STU_Name + "的作业";
            }
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.homework_detail_activity_s;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        // A missing extra yields 0; for stuId, 0 means no student was passed in.
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        intentStuId = getIntent().getIntExtra("stuId", 0);
        // The adapter is given this same list, and setHomeWorkUIInfo later appends the picture
        // entries to it.
        imagePath = new ArrayList<>();
        mPictureGvAdapter = new HomeWorkPicturePreviewAdapter(this, imagePath);
        mGridPicture.setAdapter(mPictureGvAdapter);

        // Same branching as the title: role "3", then a parent without TEMP_STU_ID, then a
        // selected child.
        if (UserManager.userType.equals("3")) {
            currentUrl = Gloable.myHomeworkDone;
        } else {
            if (UserManager.getInstance().TEMP_STU_ID == 0) {
                currentUrl = Gloable.myHomeworkDone_p;
            } else {
                currentUrl = Gloable.selectChildHomework;
            }
        }


        /*
            判断用户 进行不同的请求
         */
        showIndeterminateProgress();
        // Only this request's callbacks dismiss the progress indicator; the homework request
        // leaves it alone.
        getmyHomeworkDone();

        getHomeWorkDetail();
    }


    int intentStuId = 0;

    /**
     * With a submission record present, every role opens MyHomeWorkDetailActivity. Without one,
     * role "3" may submit only before the deadline. Role "4" may submit only when neither
     * TEMP_STU_ID nor intentStuId is set. For example, role "4" with TEMP_STU_ID 0, intentStuId 5
     * and an open deadline matches no branch, so the click does nothing.
     */
    @OnClick(R.id.bt_commit_homework)
    public void onClick() {

        if (mDoneDetail == null) {
            if (UserManager.userType.equals("3")) {

                //能交作业就去交,不能"发表作业,就不让进去"
                if (isCanDoHomeWork) {
                    Intent intent = new Intent(this, FinishHomeWorkActivity.class);
                    intent.putExtra("homeworkId", homeworkId);
                    startActivity(intent);
                } else {
                    T.show("截止日期已经到了,不能交作业");
                }
            }

            if (UserManager.userType.equals("4")) {
                if (UserManager.getInstance().TEMP_STU_ID == 0) {
                    if (isCanDoHomeWork) {
                        if (intentStuId==0) {//没有传入学生id时才能交作业
                            Intent intent = new Intent(this, FinishHomeWorkActivity.class);
                            intent.putExtra("homeworkId", homeworkId);
                            startActivity(intent);
                        }
                    } else {//不能交作业
                        if (intentStuId==0){
                            T.show("截止日期已经到了,不能交作业");
                        }else {
                            T.show("家长未交作业");
                        }
                    }
                } else {
                    T.show("家长未交作业");
                }

            }

        } else {
            Intent intent = new Intent(this, MyHomeWorkDetailActivity.class);
            Bundle bundle = new Bundle();
            // The whole record travels as a Serializable together with intentStuId.
            bundle.putSerializable("mDoneDetail", mDoneDetail);
            bundle.putInt("intentStuId", intentStuId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Any FinishHomeWorkEvent, from whichever homework, closes this screen.
     */
    @Subscribe
    public void onFinishHomeWorkEvent(FinishHomeWorkEvent event) {//一旦发现有发表完作业 就结束当前界面
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the viewer's submission for this homework, or null if there is none, and sets the
     * button label from it.
     */
    private void getmyHomeworkDone() {
        String url = currentUrl;

        String childId_teacher = "";
        // stuId is TEMP_STU_ID if set, else intentStuId, else empty; e.g. TEMP_STU_ID 0 and
        // intentStuId 12 send "12".
        if (UserManager.getInstance().TEMP_STU_ID == 0) {
            //没有学生id时stuId传空
            if (intentStuId == 0) {
                childId_teacher = "";
            } else {
                childId_teacher = intentStuId + "";
            }
        } else {
            childId_teacher = UserManager.getInstance().TEMP_STU_ID + "";
        }
        String[][] s = {{"homeworkId", String.valueOf(homeworkId)}, {"stuId", childId_teacher}};

        BaseClient.get(this, url, s, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A null entity means no submission yet, so the label is chosen from role and
                // deadline instead of review state.
                mDoneDetail = J.getEntity(bean.getData(), HomeWorkDoneDetail.class);

                if (mDoneDetail != null) {
                    setUiInfo();
                } else {
                    if (UserManager.userType.equals("4")) {

                        if (UserManager.getInstance().TEMP_STU_ID == 0) {

                            if (intentStuId == 0) {
                                mBtCommitHomework.setText("交作业");
                            } else {
                                mBtCommitHomework.setText("家长未交作业");
                            }
                        } else {
                            mBtCommitHomework.setText("家长未交作业");
                            mBtCommitHomework.setBackgroundResource(R.drawable.red_button_bg);
                        }

                    }
                    if (UserManager.userType.equals("3")) {
                        mBtCommitHomework.setText("交作业");
                    }
                    // This reads isCanDoHomeWork as it stands now, which is still true if the
                    // homework reply has not come; setHomeWorkUIInfo sets the deadline label for
                    // that order.
                    if (!isCanDoHomeWork) {
                        mBtCommitHomework.setText("截止日期已经到了,不能交作业");
                    }
                }
            }

            @Override
            public void onCacheSuccess(String s) {
            }

            // Without the record the button's meaning is unknown, so the screen closes.
            @Override
            public void OnFailure(Response<String> error) {
                dismissIndeterminateProgress();
                T.show("查询作业信息失败");
                finish();
            }
        });
    }

    private void setUiInfo() {
        // Only 0 counts as unreviewed (yellow); any other value shows the green reviewed label.
        if (mDoneDetail.getApproveState() == 0) {
            mBtCommitHomework.setBackgroundResource(R.drawable.yellow_button_bg);
            mBtCommitHomework.setText("未审阅 查看详情");
        } else {
            mBtCommitHomework.setBackgroundResource(R.drawable.green_button_bg);
            mBtCommitHomework.setText("已审阅 查看详情");
        }
    }


    /**
     * 查询作业详情
     */

    private void getHomeWorkDetail() {
        String[][] s = {{"homeworkId", String.valueOf(homeworkId)}};

        BaseClient.get(this, Gloable.i_selectHkDtoByPk, s, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                HomeWork mHomeWork = J.getEntity(bean.getData(), HomeWork.class);
                setHomeWorkUIInfo(mHomeWork);
            }

            @Override
            public void OnFailure(Response<String> error) {
                // The screen stays open, and isCanDoHomeWork keeps its initial true.
                T.show("查询作业详情失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 设置作业详情
     */
    private void setHomeWorkUIInfo(HomeWork mHomeWork) {
        ImageLoader.loadImage(this, mIvImg, mHomeWork.getCHeadImg());
        mTvCUser.setText(mHomeWork.getCUserText());
        mTvCreateTime.setText(mHomeWork.getCreateTime());
        mTvContent.setText(mHomeWork.getHomeworkContet());
        // The first 16 characters give the "yyyy-MM-dd HH:mm" part, so getUpdateTime() must be at
        // least that long.
        mTvDeadline.setText("完成时间:" + mHomeWork.getUpdateTime().substring(0, 16));
        //当前时间<=截止时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            //日期格式转换
            Date deadlineTime = df.parse(mHomeWork.getUpdateTime());
            Date nowTime = new Date();

            // Date.compareTo returns -1, 0 or 1, so this allows now <= deadline: exactly at the
            // deadline minute is allowed, and any later millisecond is not.
            if (nowTime.compareTo(deadlineTime) == 0 || nowTime.compareTo(deadlineTime) == -1) {
                isCanDoHomeWork = true;
            } else {
                isCanDoHomeWork = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable deadline blocks submission instead of keeping the default.
            isCanDoHomeWork = false;
            T.log("日期转换出现异常");
        }

        // The done-record response also sets this label; the deadline text is shown only while no
        // submitted record is known, so both arrival orders end with the same text.
        if (!isCanDoHomeWork && mDoneDetail == null) {
            mBtCommitHomework.setText("截止日期已经到了,不能交作业");
        }

        /**
         * 设置语音
         */
        String voicrSring = mHomeWork.getT4();
        // T4 is a comma-separated list of audio paths, each shown as a VoiceButton with a 12dp
        // right margin; e.g. "a,b" adds two buttons.
        if (!TextUtils.isEmpty(voicrSring)) {
            String[] strArr = voicrSring.split(",");
            for (int i = 0; i < strArr.length; i++) {
                VoiceButton vb = new VoiceButton(this);
                vb.setPlayPath(strArr[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = VoiceButtonUtil.dp2px(this, 12);
                vb.setLayoutParams(params);
                mLlVoiceContainer.addView(vb);
            }
        }

        /**
         * 设置 图片
         */
        String pictureString = mHomeWork.getT3();
        // T3 paths become LocalMedia entries that carry only a compress path, and the grid is made
        // read-only.
        if (!TextUtils.isEmpty(pictureString)) {
            String[] pathArr = pictureString.split(",");
            for (int i = 0; i < pathArr.length; i++) {
                LocalMedia media = new LocalMedia();
                media.setCompressPath(pathArr[i]);
                imagePath.add(media);
            }
            mPictureGvAdapter.setData(imagePath);
            mPictureGvAdapter.setCanEdit(false);
        }

        /**
         * 设置视频
         */
        String videoStirng = mHomeWork.getT5();
        if (!TextUtils.isEmpty(videoStirng)) {
            // T5 holds video URLs; t5Info and videoThumb share indices, so entry i's thumbnail is
            // videoThumb[i].
            t5Info = videoStirng.split(",");
            videoThumb = new ImageView[t5Info.length];
            //动态生成
            for (int i = 0; i < t5Info.length; i++) {
                // A final copy so each click listener opens its own URL.
                final String videoUrl = t5Info[i];
                View v = getLayoutInflater().inflate(R.layout.homework_video_preview, null);
                // Looked up inside the inflated item, not the activity, since every item reuses
                // the id iv_img.
                SquareImageView iv = (SquareImageView) ButterKnife.findById(v, R.id.iv_img);
                // Zero width with weight 1 splits the row's width equally among the videos.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                params.rightMargin = VoiceButtonUtil.dp2px(this, 8);
                v.setLayoutParams(params);
                videoThumb[i] = iv;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeWorkDetailActivity_S.this, VideoPreviewActivity.class);
                        intent.putExtra("path", videoUrl);
                        startActivity(intent);
                    }
                });
                ll_video_container.addView(v);
            }
        }
    }
}
