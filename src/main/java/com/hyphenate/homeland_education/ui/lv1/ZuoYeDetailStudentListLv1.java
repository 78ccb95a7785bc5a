/*
 * Shows one homework item with its teacher text, creation time and voice, image and video
 * attachments, plus a four-column grid of students' completion records with a head count. initData
 * reads the ids from the launching intent, wires the four lists to their adapters and then starts
 * two independent requests: the detail request fills the teacher section through setUi, and the
 * completion request fills the student grid. Pull-to-refresh and a FaBuHomeWorkEvent posted on the
 * EventBus both rerun only the completion request. The activity registers with the EventBus in
 * initData and unregisters in onDestroy, so those two calls must stay paired.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.ImageRvListAdapter;
import com.hyphenate.homeland_education.adapter.lv1.VideoRvListAdapter;
import com.hyphenate.homeland_education.adapter.lv1.VoiceRvAdapter;
import com.hyphenate.homeland_education.adapter.lv1.ZuoYeDetailStudentListAdapterLv1;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FuJianLv1;
import com.hyphenate.homeland_education.bean.HomeWorkDone;
import com.hyphenate.homeland_education.bean.ZuoYeLv1;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.FullyGridLayoutManager;
import com.hyphenate.homeland_education.widget.FullyLinearLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZuoYeDetailStudentListLv1 extends BaseEHetuActivity {
    /**
     * Starts at 1 and is overwritten from the "objType" intent extra in initData; setTitleText
     * maps 0 to the question title and every other value to the homework-detail title.
     */
    public int objType = 1;//0:提问 1:作业详情

    @Override
    protected String setTitleText() {
        if (objType == 0) {
            return "提问";
        } else if (objType == 1) {
            return "作业详情";
        } else
            return "作业详情";
    }

    @Bind(R.id.tv_teacher_content)
    TextView tv_teacher_content;
    @Bind(R.id.rv_teacher_voice)
    RecyclerView rv_teacher_voice;
    @Bind(R.id.rv_teacher_image)
    RecyclerView rv_teacher_image;
    @Bind(R.id.rv_teacher_video)
    RecyclerView rv_teacher_video;
    @Bind(R.id.tv_teacher_create_time)
    TextView tv_teacher_create_time;
    @Bind(R.id.rv_student_list)
    RecyclerView rv_student_list;
    @Bind(R.id.tv_student_counts)
    TextView tv_student_counts;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    /**
     * Ids from the intent extras, each 0 when the extra is absent; a studentId of 0 means the
     * completion list is not narrowed to one student.
     */
    int resourceId;
    int homeworkId;
    int catalogueId;
    int studentId;
    ZuoYeDetailStudentListAdapterLv1 studentListAdapter;
    ImageRvListAdapter imageTeacherRvAdapterLv1;
    VideoRvListAdapter videoTeacherRvAdapterLv1;
    VoiceRvAdapter voiceTeacehrRvAdapter;

    /**
     * Stays null until the detail request succeeds, and setUi reads it, so setUi must only run
     * after it has been assigned.
     */
    ZuoYeLv1 zuoYeLv1;
    /**
     * Replaced wholesale by each successful completion request, never appended to.
     */
    List<HomeWorkDone> mHomeWorkDones;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        resourceId = getIntent().getIntExtra("resourceId", 0);
        objType = getIntent().getIntExtra("objType", 1); //0：提问 1：作业详情
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        catalogueId = getIntent().getIntExtra("catalogueId", 0);
        studentId = getIntent().getIntExtra("studentId", 0);

        // The student adapter receives the same three ids that the requests below send.
        studentListAdapter = new ZuoYeDetailStudentListAdapterLv1(this, resourceId, homeworkId, catalogueId);
        // Four columns with 12dp gaps; the false flag given to GridSpacingItemDecoration leaves
        // the outer edges without spacing.
        rv_student_list.setLayoutManager(new FullyGridLayoutManager(this, 4));
        rv_student_list.setHasFixedSize(true);
        // Nested scrolling is switched off on all four lists, so scroll gestures go to the
        // enclosing layout instead of each list scrolling on its own.
        rv_student_list.setNestedScrollingEnabled(false);
        rv_student_list.setAdapter(studentListAdapter);
        rv_student_list.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12), false));

        voiceTeacehrRvAdapter = new VoiceRvAdapter(this, false);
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
            public void onImageClick(int position, List<FuJianLv1> annexList) {
                // Each attachment becomes a LocalMedia whose path is its annex value, in list
                // order, so the clicked position indexes the same item in the preview; tapping the
                // third of five images opens the preview on index 2 with all five available.
                List<LocalMedia> localMediaList = new ArrayList<>();
                for (int i = 0; i < annexList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPosition(0);
                    localMedia.setPath(annexList.get(i).getAnnex());
                    localMediaList.add(localMedia);
                }
                PictureSelector.create(ZuoYeDetailStudentListLv1.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, localMediaList);
            }
        });

        // The spinner is dismissed only by the detail request's callbacks; the completion request
        // never touches it.
        showIndeterminateProgress();

        // Both requests are sent without waiting on each other, and since each fills its own views
        // their responses may arrive in either order.
        getHomeWorkDetail(); //查询作业详情

        listUserHomeworkDone(); //查询作业完成情况

        OssManager.getInstance().getOssInfo(this, false); //获取OSS上传文件的信息

        // A pull reruns only the completion query, not the teacher detail; listUserHomeworkDone
        // stops the spinner on both success and failure.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listUserHomeworkDone();
            }
        });
    }

    /**
     * A new formatter is built on every call, so no formatter state is shared between calls; the
     * result has minute precision and uses the device's default locale and time zone.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Sends catalogueId twice, under "t1" and "catalogueId", plus a fixed objType of "6"
     * regardless of this activity's own objType field.
     */
    private void getHomeWorkDetail() {
        String[][] params = new String[][]{
                {"homeworkId", String.valueOf(homeworkId)},
                {"t1", String.valueOf(catalogueId)},
                {"objType", "6"},
                {"resourceId", String.valueOf(resourceId)},
                {"catalogueId", String.valueOf(catalogueId)},
        };

        BaseClient.get(mContext, Gloable.i_selectHkDtoByPk, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // The response is parsed into zuoYeLv1 before setUi runs, so setUi always sees
                // this response's values.
                zuoYeLv1 = J.getEntity(baseBean.getData(), ZuoYeLv1.class);
                setUi();
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询作业详情失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Pushes the three parsed attachment lists into the teacher adapters and shows the content and
     * creation-time strings exactly as the server sent them.
     */
    private void setUi() {
        voiceTeacehrRvAdapter.setData(zuoYeLv1.getVoiceList());
        imageTeacherRvAdapterLv1.setData(zuoYeLv1.getImageList());
        videoTeacherRvAdapterLv1.setData(zuoYeLv1.getVideoList());
        tv_teacher_content.setText(zuoYeLv1.getHomeworkContet());
        tv_teacher_create_time.setText(zuoYeLv1.getCreateTime());
    }

    /**
     * 如果studentId不为0
     * 则加载该人的详情
     */
    private void listUserHomeworkDone() {
        String studentId1 = "";
        // A studentId of 0 is sent as an empty stuId, which per the method comment returns every
        // student's record; any other value, e.g. 25, is sent as "25" to load only that student.
        if (studentId == 0) {
            studentId1 = "";
        } else {
            studentId1 = String.valueOf(studentId);
        }
        String[][] params = new String[][]{
                {"homeworkId", String.valueOf(homeworkId)},
                {"catalogueId", String.valueOf(catalogueId)},
                {"resourceId", String.valueOf(resourceId)},
                {"stuId", studentId1},
        };
        BaseClient.get(mContext, Gloable.listUserHomeworkDone, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                mHomeWorkDones = J.getListEntity(baseBean.getData(), HomeWorkDone.class);
                studentListAdapter.setData(mHomeWorkDones);
                // The head count is the size of the returned list; three records show "(3人)".
                tv_student_counts.setText("(" + mHomeWorkDones.size() + "人)");
                // Ending the refresh in both callbacks stops the pull-to-refresh spinner whether
                // or not the reload worked.
                swipe_layout.setRefreshing(false);
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure the adapter and the count keep the last loaded data.
                ToastUtil.showWarn("获取家长作业数据失败");
                swipe_layout.setRefreshing(false);
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call at the start of initData; without it the bus would keep a
        // reference to the destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zuoye_detail_student_list_activity_lv1;
    }

    /**
     * Any FaBuHomeWorkEvent reloads the completion list with the current ids; the event's contents
     * are not read.
     */
    @Subscribe
    public void onFaBuHomeWorkEvent(FaBuHomeWorkEvent event) {
        listUserHomeworkDone();
    }
}
