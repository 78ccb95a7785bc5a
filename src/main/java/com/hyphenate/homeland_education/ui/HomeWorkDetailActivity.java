/*
 * Shows one homework, identified by the homeworkId and resourceId intent extras (both default to
 * 0). initData fires two requests: the detail request fills the teacher header, the HTML content,
 * the voice buttons, the picture grid and the video thumbnails, and the submission request fills a
 * grid of per-parent submissions. A pull-to-refresh or a CommentStuHomeWorkEvent reloads only the
 * submission list, while an EditHomeWorkEvent closes the screen. Delete asks for confirmation,
 * calls the server, posts DeleteHomeWorkEvent and finishes. EventBus is registered in initData and
 * unregistered in onDestroy, so subscriptions last for the whole activity lifetime.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.HomeWorkPicturePreviewAdapter;
import com.hyphenate.homeland_education.adapter.HomeWorkStudentGvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.HomeWork;
import com.hyphenate.homeland_education.bean.HomeWorkDone;
import com.hyphenate.homeland_education.bean.VideoPreviewEntity;
import com.hyphenate.homeland_education.eventbusbean.CommentStuHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.EditHomeWorkEvent;
import com.hyphenate.homeland_education.recoder.VoiceButton;
import com.hyphenate.homeland_education.recoder.VoiceButtonUtil;
import com.hyphenate.homeland_education.util.BaseClient;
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
import org.greenrobot.eventbus.Subscribe;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 显示作业详情的Activity
 */

public class HomeWorkDetailActivity extends BaseEHetuActivity {
    @Bind(R.id.iv_img)
    CircleImageView mIvImg;
    @Bind(R.id.tv_c_user)
    TextView mTvCUser;
    @Bind(R.id.tv_create_time)
    TextView mTvCreateTime;
    @Bind(R.id.tv_deadline)
    TextView mTvDeadline;
    @Bind(R.id.tv_content)
    HtmlTextView mTvContent;
    @Bind(R.id.ll_voice_container)
    LinearLayout mLlVoiceContainer;
    @Bind(R.id.grid_picture)
    MyGridView mGridPicture;

    /**
     * Built over the same imagePath list that setHomeWorkUIInfo appends to, so the grid shows
     * whatever that list holds.
     */
    HomeWorkPicturePreviewAdapter mPictureGvAdapter;
    @Bind(R.id.ll_video_container)
    LinearLayout ll_video_container;

    HomeWorkStudentGvAdapter mStudentGvAdapter;
    @Bind(R.id.grid_student)
    MyGridView grid_student;

    /**
     * Sent as a request parameter by the detail, submission-list and delete calls.
     */
    int homeworkId;
    int resourceId;
    /**
     * Stays null until getHomeWorkDetail succeeds, and it is what iv_edit serializes into the edit
     * screen's intent.
     */
    HomeWork homeWork;

    /**
     * Replaced on each successful list response, and grid item clicks index into it by position,
     * so it must match the adapter's data.
     */
    List<HomeWorkDone> mHomeWorkDones;
    @Bind(R.id.iv_edit)
    ImageView iv_edit;

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    /**
     * Filled in the order the comma-separated image paths appear in the homework's t3 field.
     */
    List<LocalMedia> imagePath;

    /**
     * Holds one thumbnail per video URL, indexed the same as t5Info; it is created only when t5 is
     * non-empty.
     */
    ImageView[] videoThumb;
    String[] t5Info;

    int currentSelPos = 0;

    /**
     * Opens the editor with the loaded HomeWork passed under the "homework" key. An
     * EditHomeWorkEvent from there closes this screen.
     */
    @OnClick(R.id.iv_edit)
    void iv_edit(){
        Intent intent = new Intent(this,EditHomeWorkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("homework",homeWork);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iv_delete)
    void iv_delete(){
        showDeleteDialog();
    }

    /**
     * A what==0 message must carry a VideoPreviewEntity whose index lies within videoThumb, so it
     * only works after setHomeWorkUIInfo has built the thumbnails.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                  VideoPreviewEntity entity = (VideoPreviewEntity) msg.obj;
                  videoThumb[entity.getIndex()].setImageBitmap(entity.getBitmap());
            }
        }
    };


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.homework_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "作业详情";
    }

    /**
     * Adapters are attached before the requests start so that the callbacks always find a grid to
     * fill. Hiding iv_edit here means nothing in this screen makes it visible again.
     */
    @Override
    protected void initData() {
        iv_edit.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        homeworkId = getIntent().getIntExtra("homeworkId",0);
        resourceId = getIntent().getIntExtra("resourceId",0);
        imagePath = new ArrayList<>();
        mPictureGvAdapter = new HomeWorkPicturePreviewAdapter(this,imagePath);
        mGridPicture.setAdapter(mPictureGvAdapter);

        mStudentGvAdapter = new HomeWorkStudentGvAdapter(this);
        grid_student.setAdapter(mStudentGvAdapter);
        grid_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /** 跳转到查看学生作业页面 */
                HomeWorkDone done = mHomeWorkDones.get(position);
                // A submission whose approve level is the literal "未做" has not been handed in, so
                // the tap only shows a toast and opens nothing.
                if(done.getApproveLevel().equals("未做")){
                    T.show("该家长未交作业");
                    return;
                }
                Intent intent = new Intent(HomeWorkDetailActivity.this,StuHomeWorkDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("homeWorkDone",done);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The spinner is dismissed only by the submission-list callbacks; the detail request
        // leaves it alone, so the spinner depends on that list response.
        showIndeterminateProgress();
        getHomeWorkDetail();
        listUserHomeworkDone();

        // A refresh reloads the submission list only; the homework detail is not requested again.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listUserHomeworkDone();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A comment on a student's submission made elsewhere can change its approve level, so the list
     * is fetched again.
     */
    @Subscribe
    public void onCommentStuHomeWorkEvent(CommentStuHomeWorkEvent event){
        listUserHomeworkDone();
    }

    /**
     * Closes the screen instead of reloading, so this screen never shows a stale copy of the
     * edited homework.
     */
    @Subscribe
    public void onEditHomeWorkEvent(EditHomeWorkEvent event){
        finish();
    }

    /**
     * Both ids go in as query parameters. On success, the spinner and refresh indicator stop, the
     * data is parsed into a HomeWorkDone list, and the adapter gets the list. On failure, both
     * indicators stop and a warning toast appears.
     */
    private void listUserHomeworkDone() {
        String[][] params = new String[][]{
                {"homeworkId",String.valueOf(homeworkId)},{"resourceId",String.valueOf(resourceId)}
        };
        BaseClient.get(mContext, Gloable.listUserHomeworkDone, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                swipe_layout.setRefreshing(false);
                mHomeWorkDones = J.getListEntity(baseBean.getData(), HomeWorkDone.class);
                mStudentGvAdapter.setData(mHomeWorkDones);
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                ToastUtil.showWarn("获取家长作业数据失败");
                swipe_layout.setRefreshing(false);
            }
        });
    }

    /**
     * Only the positive button starts the delete; cancelling just closes the dialog and leaves the
     * homework alone.
     */
    private void showDeleteDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认删除该作业吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showIndeterminateProgress();
                        deleteHomeWork();
                    }
                })
                .show();
    }


    /**
     * Sends only homeworkId. The screen closes only when the server reports success; otherwise it
     * shows the server's message and stays open.
     */
    private void deleteHomeWork() {
        String[][] params = new String[][]{
                {"homeworkId",String.valueOf(homeworkId)}
        };
        T.log("homeworkId:"+homeworkId);
        BaseClient.get(mContext, Gloable.shop_deleteHkByPk, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if(baseBean.isSuccess()){
                    T.show("删除成功");
                    // Posted before finish so that subscribers elsewhere learn of the deletion
                    // while this screen closes.
                    EventBus.getDefault().post(new DeleteHomeWorkEvent("success"));
                    finish();
                }else{
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除作业失败");
            }
        });
    }


    /**
     * If isSuccess is false, only the server message is shown, and homeWork stays null with the
     * views left empty.
     */
    private void getHomeWorkDetail() {
        String[][] params = new String[][]{
                {"homeworkId", String.valueOf(homeworkId)}
        };
        BaseClient.get(mContext, Gloable.i_selectHkDtoByPk, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(!baseBean.isSuccess()){
                    T.show(baseBean.getMsg());
                    return;
                }
                homeWork = J.getEntity(baseBean.getData(), HomeWork.class);
                setHomeWorkUIInfo(homeWork);
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询作业详情失败");
            }
        });
    }


    /**
     * The voice (t4), image (t3) and video (t5) fields each hold comma-separated paths.
     * TextUtils.isEmpty skips both null and "". For example, a t3 of "a.jpg,b.jpg" adds two
     * LocalMedia entries to imagePath, in that order.
     */
    private void setHomeWorkUIInfo(HomeWork homeWork) {
        homeworkId = getIntent().getIntExtra("homeworkId",0);
        ImageLoader.loadImage(this,mIvImg,homeWork.getCHeadImg());
        mTvCUser.setText(homeWork.getCUserText());
        mTvCreateTime.setText(homeWork.getCreateTime());
        mTvContent.setHtml(homeWork.getHomeworkContet());
        mTvDeadline.setText("完成时间:"+homeWork.getUpdateTime());
        String t4 = homeWork.getT4();
        if(!TextUtils.isEmpty(t4)){
            String[] t4s = t4.split(",");
            for (int i = 0;i<t4s.length;i++){
                VoiceButton btn = new VoiceButton(this);
                btn.setPlayPath(""+t4s[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Adds a 12dp gap to the right of each voice button in the horizontal container.
                params.rightMargin = VoiceButtonUtil.dp2px(this,12);
                btn.setLayoutParams(params);
                mLlVoiceContainer.addView(btn);
            }
        }
        String t3 = homeWork.getT3();
        if(!TextUtils.isEmpty(t3)){
            String[] t3s = t3.split(",");
            for (int  i =0 ;i < t3s.length; i++){
                LocalMedia local = new LocalMedia();
                local.setCompressPath(t3s[i]);
                imagePath.add(local);
            }
            mPictureGvAdapter.setData(imagePath);
            // Turning editing off keeps the picture grid a read-only preview.
            mPictureGvAdapter.setCanEdit(false);
        }

        /** 视频*/
        String t5 = homeWork.getT5();
        if(!TextUtils.isEmpty(t5)){
            t5Info = t5.split(",");
            videoThumb = new ImageView[t5Info.length];
            for (int i =0;i<t5Info.length;i++){
                // The final copy of the URL lets each click listener open its own video rather
                // than the loop's last value.
                final String videoUrl = t5Info[i];
                View layout = getLayoutInflater().inflate(R.layout.homework_video_preview,null);
                SquareImageView iv = (SquareImageView) ButterKnife.findById(layout,R.id.iv_img);

                // A width of 0 with weight 1 makes the thumbnails share the row equally; with
                // three videos each gets a third of the width, less its 8dp right margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                params.rightMargin = VoiceButtonUtil.dp2px(this,8);
                layout.setLayoutParams(params);

                // Storing the view at the same index as its URL lets mHandler put a bitmap on the
                // right thumbnail.
                videoThumb[i] = iv;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeWorkDetailActivity.this,VideoPreviewActivity.class);
                        intent.putExtra("path",videoUrl);
                        startActivity(intent);
                    }
                });
                ll_video_container.addView(layout);
            }
        }
    }
}
