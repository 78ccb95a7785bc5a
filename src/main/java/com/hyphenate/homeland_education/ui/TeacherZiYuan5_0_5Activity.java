/*
 * Shows one teacher's profile page, identified by the teacherId intent extra. initData builds a
 * four-tab segment bar and starts asynchronous requests for stage info, teacher details, the
 * teacher's stage and subject list, and friend status; these finish in no fixed order. Teacher
 * details fill the header and intro panel and are kept in teacherIdentify, which every click
 * handler needs and re-requests when it is still null. The subject list builds an "all" page plus
 * one page per subject for vp_subject through SubPagerAdapter. showTab switches between the intro
 * panel and the pager, and it pushes a resource type into every page.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.fragment.TeacherZiyuan5_0_5Fragment;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.NoScrollViewPager;
import com.hyphenate.homeland_education.ui.lv3.WenDangMainLv3;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherZiYuan5_0_5Activity extends BaseEHetuActivity {


    /**
     * Segment bar with four tabs built in initData; tab 0 shows the intro panel, and the other
     * three show the subject pager with a different resource type.
     */
    @Bind(R.id.tl_5)
    SegmentTabLayout tl_5;
    @Bind(R.id.tl_subject)
    SlidingTabLayout tl_subject;//学科TabView
    @Bind(R.id.vp_subject)
    NoScrollViewPager vp_subject;//自定义ViewPager

    @Bind(R.id.iv_headimg)
    CircleImageView iv_headimg;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.rl_header_container)
    RelativeLayout rl_header_container;
    @Bind(R.id.tv_teacher_subject)
    TextView tv_teacher_subject;
    @Bind(R.id.tv_teacher_college)
    TextView tv_teacher_college;
    @Bind(R.id.tv_teacher_xueba)
    TextView tv_teacher_xueba;
    @Bind(R.id.tv_zone_sign)
    TextView tv_zone_sign;
    @Bind(R.id.iv_player)
    ImageView iv_player;
    @Bind(R.id.ll_info_container)
    LinearLayout ll_info_container;


    @Bind(R.id.teacher_mainpage_jianjie)
    LinearLayout teacher_mainpage_jianjie;
    //老师简介的一些数据
    @Bind(R.id.tv_jiaoxue_jingli)
    TextView tv_jiaoxue_jingli;
    @Bind(R.id.tv_shouke_tedian)
    TextView tv_shouke_tedian;
    @Bind(R.id.tv_shiyongrenqun)
    TextView tv_shiyongrenqun;
    @Bind(R.id.tv_gerenjieshao)
    TextView tv_gerenjieshao;


    @Bind(R.id.ll_bottom_container)
    LinearLayout ll_bottom_container;

    private String[] mTitles_5;
    /**
     * Pager titles. Index 0 is "全部" and index i+1 is entry i's T1Text followed by its T2Text.
     * getPageTitle reads from it, so it must be filled before the adapter is attached.
     */
    private String[] mTitlesSubject;
    /**
     * Kept index-aligned with mTitlesSubject. The adapter serves pages from it, and showTab casts
     * every element to TeacherZiyuan5_0_5Fragment. It stays empty until getTeacherDetailByPk
     * succeeds.
     */
    public ArrayList<Fragment> mFragmentsSubject = new ArrayList<>();
    SubPagerAdapter subjectAdapter;

    private List<MuLuShu> xueDuanList;
    /**
     * When this is empty, the stage lookup in initData keeps the first entry of the list.
     */
    String currentXueDuanId = "";

    /**
     * Stays 0 when the intent has no "teacherId" extra, and the requests then send "0".
     */
    int teacherId;//老师id
    /**
     * Null until a details response arrives whose data is not the text "null". The click handlers
     * check it before use.
     */
    TeacherIdentify teacherIdentify;//老师信息
    MuLuShu currentMuLuShu;
    TeacherIdentify teacher_xueduan;

    /**
     * Needs the details to be loaded. With no video URL it only shows a message; otherwise it
     * hides the header and the play icon itself.
     */
    @OnClick(R.id.iv_player)
    void iv_player() {
        if (teacherIdentify == null) {
            T.show("未获取到老师详情,正在重新获取...");
            getTeacherInfoByUserId();
            return;
        }
        if (TextUtils.isEmpty(teacherIdentify.getPerVideo())) {
            T.show("暂无老师的介绍视频");
            return;
        } else {
            rl_header_container.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initData() {
        teacherId = getIntent().getIntExtra("teacherId", 0);
        mTitles_5 = new String[]{getResources().getString(R.string.jianjie), getResources().getString(R.string.kecheng),
                getResources().getString(R.string.weike), getResources().getString(R.string.wendang)};
        tl_5.setTabData(mTitles_5);

        // Only a new selection changes the view; reselecting the current tab does nothing.
        tl_5.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Created here but attached to vp_subject only after the subject list arrives, because its
        // titles and pages come from that response.
        subjectAdapter = new SubPagerAdapter(getSupportFragmentManager());
        currentXueDuanId = UserManager.getInstance().getCurrentXueDuanId();
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                TeacherZiYuan5_0_5Activity.this.xueDuanList = list;
                currentMuLuShu = xueDuanList.get(0);
                for (int i = 0; i < xueDuanList.size(); i++) {
                    if (!TextUtils.isEmpty(currentXueDuanId)) {
                        if (currentXueDuanId.equals(String.valueOf(xueDuanList.get(i).getId()))) {
                            currentMuLuShu = xueDuanList.get(i);
                        }
                    }
                }
                MuLuShuConfig.getInstance().getKeMuInfo(currentMuLuShu.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }

            @Override
            public void onFailure() {
                T.show("获取学段信息失败");
            }
        });
        // The spinner is dismissed only by getTeacherInfoByUserId's callbacks, not by the other
        // two requests started alongside it.
        showIndeterminateProgress();
        getTeacherInfoByUserId();
        getTeacherDetailByPk();
        i_isFriend();
    }


    /**
     * Loads the teacher by the tid parameter and fills the header and intro texts. Each empty
     * field falls back to a placeholder. The click handlers call it again while teacherIdentify is
     * null, and those calls do not show the spinner again.
     */
    private void getTeacherInfoByUserId() {
        final String[][] params = {
                {"tid", String.valueOf(teacherId)}
        };
        BaseClient.get(this, Gloable.getTeacherInfoByUserId, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A data string of "null" means no teacher was found. Nothing is parsed, and
                // teacherIdentify keeps its previous value.
                if (!bean.getData().equals("null")) {
                    teacherIdentify = J.getEntity(bean.getData(), TeacherIdentify.class);
                    ImageLoader.loadImage(mContext, iv_headimg, teacherIdentify.getHeadImg());
                    tv_username.setText(teacherIdentify.getFullName());
                    tv_zone_sign.setText(teacherIdentify.getZoneSign());
                    if (TextUtils.isEmpty(teacherIdentify.getGraduateSchool())) {
                        tv_teacher_college.setText("暂无毕业院校信息");
                    } else {
                        tv_teacher_college.setText(teacherIdentify.getGraduateSchool());
                    }
                    if (TextUtils.isEmpty(teacherIdentify.getWorkExp())) {
                        //若用户无教学经历,显示:暂无数据
                        tv_jiaoxue_jingli.setText("暂无数据");
                    } else {
                        tv_jiaoxue_jingli.setText(teacherIdentify.getWorkExp());
                    }
                    if (TextUtils.isEmpty(teacherIdentify.getTeachingPec())) {
                        tv_shouke_tedian.setText("暂无数据");
                    } else {
                        tv_shouke_tedian.setText(teacherIdentify.getTeachingPec());
                    }
                    if (TextUtils.isEmpty(teacherIdentify.getApplPeople())) {
                        tv_shiyongrenqun.setText("暂无数据");
                    } else {
                        tv_shiyongrenqun.setText(teacherIdentify.getApplPeople());
                    }
                    // This only hides the play icon; no path here makes it visible again.
                    if (TextUtils.isEmpty(teacherIdentify.getPerVideo())) {
                        iv_player.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询老师详情失败");
            }

            @Override
            public void onCacheSuccess(String result) {
            }
        });
    }

    /**
     * Builds the subject pager from the teacher's list. With two entries, the pager has three
     * titles and three pages, and page 0 is the "all" page.
     */
    private void getTeacherDetailByPk() {//查询老师教授课程的学段科目
        final String[][] params = {
                {"userId", String.valueOf(teacherId)},
        };
        BaseClient.get(this, Gloable.getTeacherDetailByPk, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                teacher_xueduan = J.getEntity(bean.getData(), TeacherIdentify.class);
                mTitlesSubject = new String[teacher_xueduan.getTeacherList().size() + 1];
                mTitlesSubject[0] = "全部";
                // Page 0 has index 0 and empty stage and subject values. Page i+1 gets the entry's
                // T2 and then its T1. A page the FragmentManager restored (after rotation) is the one
                // the pager shows, so it is kept in place of a new one.
                Fragment page = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), vp_subject, 0);
                mFragmentsSubject.add(page != null ? page : new TeacherZiyuan5_0_5Fragment(teacherId, 0, "", ""));
                for (int i = 0; i < teacher_xueduan.getTeacherList().size(); i++) {
                    TeacherIdentify.TeacherList teacherList = teacher_xueduan.getTeacherList().get(i);
                    mTitlesSubject[i + 1] = teacherList.getT1Text() + teacherList.getT2Text();
                    page = WenDangMainLv3.findPagerFragment(getSupportFragmentManager(), vp_subject, i + 1);
                    mFragmentsSubject.add(page != null ? page : new TeacherZiyuan5_0_5Fragment(teacherId, i + 1, teacherList.getT2(), teacherList.getT1()));
                }
                // The adapter is attached only after both arrays are complete, because it reads
                // their sizes and titles at once.
                vp_subject.setAdapter(subjectAdapter);
                tl_subject.setViewPager(vp_subject);
                // The limit equals the entry count, so all n+1 pages stay alive. With two entries,
                // pages 1 and 2 are kept while page 0 is shown, and showTab can reach every
                // fragment.
                vp_subject.setOffscreenPageLimit(teacher_xueduan.getTeacherList().size());
                // the tab chosen while the list was loading applies to the new fragments too
                showTab(tl_5.getCurrentTab());
                // The subject tab strip is hidden right after being linked to the pager.
                tl_subject.setVisibility(View.GONE);
                // The header shows only the first entry's stage and subject, or a placeholder when
                // the list is empty.
                if (teacher_xueduan.getTeacherList().size() > 0) {
                    TeacherIdentify.TeacherList teacherList = teacher_xueduan.getTeacherList().get(0);
                    tv_teacher_subject.setText(teacherList.getT1Text() + teacherList.getT2Text());
                } else {
                    tv_teacher_subject.setText("暂无学段科目");
                }
                // T3 of this response fills the personal introduction text.
                if (TextUtils.isEmpty(teacher_xueduan.getT3())) {
                    tv_gerenjieshao.setText("暂无数据");
                } else {
                    tv_gerenjieshao.setText(teacher_xueduan.getT3());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询老师学段科目失败");
            }

            @Override
            public void onCacheSuccess(String result) {

            }
        });
    }


    /**
     * Opens an external preview of a one-item media list holding the head image path, starting at
     * index 0.
     */
    @OnClick(R.id.iv_headimg)
    void iv_headimg() {
        if (teacherIdentify == null) {
            T.show("未获取到老师详情,正在重新获取...");
            getTeacherInfoByUserId();
        } else {
            List<LocalMedia> mediaList = new ArrayList<LocalMedia>();
            LocalMedia lM = new LocalMedia();
            lM.setPath(teacherIdentify.getHeadImg());
            lM.setPosition(0);
            mediaList.add(lM);
            PictureSelector.create(this).themeStyle(R.style.picture_default_style).openExternalPreview(0, mediaList);
        }
    }


    /**
     * Taps are ignored until the details exist; until then each tap re-requests them.
     */
    @OnClick(R.id.ll_bottom_container)
    void ll_bottom_container() {
        if (teacherIdentify == null) {
            T.show("未获取到老师详情,正在重新获取...");
            getTeacherInfoByUserId();
        } else {
            //调用添加好友接口
            im_addfriend();
        }
    }


    /**
     * Sends the friend request using the userId from the loaded details, not teacherId from the
     * intent. On success the friend is added to DemoHelper's map and saved locally, and two
     * confirmation messages are shown.
     */
    private void im_addfriend() {
        final String[][] params = {
                {"userId", (teacherIdentify.getUserId()) + ""}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.im_addfriend, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    //        添加好友.显示发送成功
                    String addPalReason = getResources().getString(R.string.send_successful);
                    Toast.makeText(getApplicationContext(), addPalReason, Toast.LENGTH_LONG).show();
                    //保存好友到本地
                    FriendBean friendBean = new FriendBean();
                    friendBean.setFriendId((teacherIdentify.getUserId()) + "");
                    friendBean.setFriendName(teacherIdentify.getFullName());
                    friendBean.setFriendHeadImg(teacherIdentify.getHeadImg());
                    DemoHelper.getInstance().addFriend2Map(friendBean);
                    DemoHelper.getInstance().saveFriend2Local(friendBean);
                    T.show("发送添加好友请求成功");
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("添加好友到服务器失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String result) {
            }
        });
    }

    /**
     * A successful flag means the two users are already friends, so the add-friend bar is hidden.
     * On failure, the bar keeps its visibility from the layout.
     */
    private void i_isFriend() {
        final String[][] params = {
                {"friendId", String.valueOf(teacherId)}
        };
        BaseClient.get(this, Gloable.i_isFriend, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    ll_bottom_container.setVisibility(View.GONE);
                    return;
                } else {
                    ll_bottom_container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
            }

            @Override
            public void onCacheSuccess(String result) {
            }
        });
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.teacher_ziyuan_5_0_5_activity;
    }


    /**
     * The empty body overrides the base class, so this activity does nothing for the status bar
     * here.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    protected String setTitleText() {
        return "";
    }


    /**
     * Tab 0 shows the intro panel. For other tabs, the type becomes 1 for position 2, 0 for
     * position 3, and 8 for position 1 or any other value. Before the subject list loads, the
     * fragment list is empty and only visibility changes.
     */
    private void showTab(int position) {
        if (position == 0) {//简介:显示老师简介,隐藏资源列表
            teacher_mainpage_jianjie.setVisibility(View.VISIBLE);
            vp_subject.setVisibility(View.GONE);
        } else {
            teacher_mainpage_jianjie.setVisibility(View.GONE);
            vp_subject.setVisibility(View.VISIBLE);
            //按所选标签设置各Fragment的资源类型
            int type = 8;
            if (position == 2) {
                type = 1;
            }
            if (position == 3) {
                type = 0;
            }
            for (Fragment fragment : mFragmentsSubject) {
                ((TeacherZiyuan5_0_5Fragment) fragment).setResourceType(type);
            }
        }
    }

    /**
     * Serves pages and titles straight from the activity's two arrays, so the adapter must not be
     * set before they are filled. FragmentPagerAdapter calls getItem only for positions with no
     * fragment already in the FragmentManager.
     */
    private class SubPagerAdapter extends FragmentPagerAdapter {
        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 返回下标index处的Fragment
         */
        @Override
        public Fragment getItem(int index) {
            return mFragmentsSubject.get(index);
        }

        /**
         * 返回一共有多少个Fragment
         */
        @Override
        public int getCount() {
            return mFragmentsSubject.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesSubject[position];
        }
    }
}
