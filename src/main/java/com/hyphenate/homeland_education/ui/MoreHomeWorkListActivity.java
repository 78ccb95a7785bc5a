/*
 * Lists homework on one pager page per subject plus an "all" page, filtered by a stage id and a
 * tag id. initData sets the filter label from stored user data, then fetches the stages and picks
 * the one matching currentXueDuanId. It then fetches that stage's subjects and builds parallel
 * title and fragment lists, which SubPagerAdapter reads. The grade popup changes both ids and
 * calls clearAndSetFragment to rebuild the lists for the chosen stage; that call does nothing
 * until the first build has set isInited.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.fragment.MoreHomeWorkFragment;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.GradeSelectPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业列表，可以按学段，学科分类查看
 */
public class MoreHomeWorkListActivity extends BaseEHetuActivity {
    @Bind(R.id.tl_subject)
    SlidingTabLayout tl_subject;
    @Bind(R.id.vp_subject)
    ViewPager vp_subject;
    @Bind(R.id.tv_grade_text)
    TextView tv_grade_text;
    /**
     * Page titles, index-aligned with mFragmentsSubject: slot 0 is the "全部" page and slot i+1 is
     * subject i.
     */
    private String[] mTitlesSubject;
    public ArrayList<Fragment> mFragmentsSubject = new ArrayList<>();
    SubPagerAdapter subjectAdapter;
    @Bind(R.id.ll_grade_pop)
    LinearLayout ll_grade_pop;

    @OnClick(R.id.ll_grade_pop)
    void ll_grade_pop() {
        gradeSelectPop.showPopupWindow(ll_grade_pop);
    }

    GradeSelectPop gradeSelectPop;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.more_homework_list_activity;
    }

    @Override
    protected String setTitleText() {
        // For userType "4", the title names the student held in UserManager, unless TEMP_STU_ID is
        // 0.
        if (UserManager.userType.equals("4")) {
            if (UserManager.getInstance().TEMP_STU_ID == 0)
                return "作业列表";
            else
                return UserManager.getInstance().TEMP_STU_Name + "的作业";
        } else {
            return "作业列表";
        }
    }

    /**
     * Filter values passed to every page fragment; they start empty and the grade popup overwrites
     * them.
     */
    String currentTagId = "";
    String currentTagText = "";
    String currentXueDuanId = "";

    @Override
    protected void initData() {
        if (UserManager.userType.equals("0")) {//选取老师关联的学段
            String authInfo = ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO);
            BaseBean teacherAuth = J.getEntity(authInfo, BaseBean.class);
            T.log("authInfo:" + authInfo);
            if (TextUtils.isEmpty(authInfo)) {
                tv_grade_text.setText("学段");
                currentXueDuanId = "";
            } else {
                teacherAuthList = J.getListEntity(teacherAuth.getData(),
                        TeacherAuth.class);

                T.log("teacherAuthList size:" + teacherAuthList.size());
                if (teacherAuthList.size() > 0) {
                    // With auth entries, the first entry's stage id and text become the initial
                    // filter; with none, the label falls back to "学段".
                    currentXueDuanId = teacherAuthList.get(0).getT1();
                    tv_grade_text.setText(teacherAuthList.get(0).getT1Text());
                } else {
                    tv_grade_text.setText("学段");
                    currentXueDuanId = "";
                }
            }
        } else {
            // Other user types restore the stage, tag id and tag label saved earlier; the label
            // shows "标签" when no tag text is stored.
            currentXueDuanId = ShapUser.getString(ShapUser.KEY_USER_XUEDUAN);
            currentTagId = ShapUser.getString(ShapUser.KEY_USER_TAGID);
            currentTagText = ShapUser.getString(ShapUser.KEY_USER_TAGID_TEXT);
            if (TextUtils.isEmpty(currentTagText)) {
                tv_grade_text.setText("标签");
            } else {
                tv_grade_text.setText(currentTagText);
            }

        }

        subjectAdapter = new SubPagerAdapter(getSupportFragmentManager());

        // Replaces whatever stage id either branch above chose; only the tag values and the label
        // text set above carry on.
        currentXueDuanId = UserManager.getInstance().getCurrentXueDuanId();

        // Runs two chained async requests: the stage list first, then the subject list of the
        // chosen stage. Pages are built only in the inner success callback.
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> xueDuanItems) {
                xueDuanList = xueDuanItems;
                // Defaults to the first stage, so an empty or unmatched currentXueDuanId still
                // yields a stage; if ids repeat, the loop keeps the last match.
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
                    public void onSuccess(List<MuLuShu> kemuItems) {
                        // One more slot than subjects, for the "全部" page; 3 subjects give 4 titles
                        // and 4 fragments, with subject index 2 at slot 3.
                        mTitlesSubject = new String[kemuItems.size() + 1];
                        mTitlesSubject[0] = "全部";
                        // The "全部" fragment gets an empty subject id; each subject page gets its
                        // id as a string plus its pager position.
                        mFragmentsSubject.add(new MoreHomeWorkFragment(0, "", currentXueDuanId, currentTagId));
                        for (int i = 0; i < kemuItems.size(); i++) {
                            mTitlesSubject[i + 1] = kemuItems.get(i).getText();
                            mFragmentsSubject.add(new MoreHomeWorkFragment(i + 1, "" + kemuItems.get(i).getId(), currentXueDuanId, currentTagId));
                        }

                        vp_subject.setAdapter(subjectAdapter);
                        tl_subject.setViewPager(vp_subject);
                        // A limit equal to the subject count keeps every other page alive; with 3
                        // subjects there are 4 pages, and all stay loaded.
                        vp_subject.setOffscreenPageLimit(kemuItems.size());
                        // Set only once the pager exists and xueDuanList is filled, so
                        // clearAndSetFragment never runs before them.
                        isInited = true;

                    }

                    @Override
                    public void onFailure() {
                        T.show("获取科目信息失败");
                        // The fragment list is still empty here, so the pager is attached with
                        // zero pages; isInited still lets a popup choice retry through
                        // clearAndSetFragment.
                        vp_subject.setAdapter(subjectAdapter);
                        tl_subject.setViewPager(vp_subject);
                        isInited = true;
                    }
                });
            }

            @Override
            public void onFailure() {
                // No pager is attached and isInited stays false, so later popup choices never
                // reload pages.
                T.show("获取学段信息失败");
            }
        });

        gradeSelectPop = new GradeSelectPop(this, new GradeSelectPop.OnChooseListener() {
            @Override
            public void OnChoose(MuLuShu gradeItem, MuLuShu stageItem, int position) {
                // The label shows the grade text alone, the stage text alone, or, when both are
                // set, their first characters joined: "AB" and "CD" show "AC".
                if (stageItem == null) {
                    if (gradeItem == null) {
                        tv_grade_text.setText("");
                    } else {
                        tv_grade_text.setText(gradeItem.getText());
                    }
                } else {
                    if (gradeItem == null) {
                        tv_grade_text.setText(stageItem.getText());
                    } else {
                        tv_grade_text.setText(gradeItem.getText().substring(0, 1) + stageItem.getText().substring(0, 1));
                    }
                }
                // The grade choice becomes the stage filter and the stage choice becomes the tag
                // filter; a null choice clears its filter to "".
                currentXueDuanId = gradeItem == null ? "" : gradeItem.getId() + "";
                currentTagId = stageItem == null ? "" : stageItem.getId() + "";
                clearAndSetFragment();
            }

            // Same label rules as OnChoose, but the ids stay unchanged and no pages are reloaded.
            @Override
            public void OnInit(MuLuShu gradeItem, MuLuShu stageItem) {
                if (stageItem == null) {
                    if (gradeItem == null) {
                        tv_grade_text.setText("");
                    } else {
                        tv_grade_text.setText(gradeItem.getText());
                    }
                } else {
                    if (gradeItem == null) {
                        tv_grade_text.setText(stageItem.getText());
                    } else {
                        tv_grade_text.setText(gradeItem.getText().substring(0, 1) + stageItem.getText().substring(0, 1));
                    }

                }
            }
        });

    }

    List<TeacherAuth> teacherAuthList;

    MuLuShu currentMuLuShu;
    private List<MuLuShu> xueDuanList;
    boolean isInited = false;

    //根据当前学段切换目录树
    public void clearAndSetFragment() {
        // Until the first build finishes, a choice only updates the ids, which the initial build
        // reads when it creates its fragments.
        if (isInited) {
            // If no stage id matches, for example an empty currentXueDuanId, the previous stage is
            // kept and only the filters change.
            for (int i = 0; i < xueDuanList.size(); i++) {
                if (currentXueDuanId.equals(String.valueOf(xueDuanList.get(i).getId()))) {
                    currentMuLuShu = xueDuanList.get(i);
                }
            }

            MuLuShuConfig.getInstance().getKeMuInfo(currentMuLuShu.getId(), new MuLuShuConfig.OnDataListener() {
                @Override
                public void onSuccess(List<MuLuShu> kemuItems) {
                    // Both lists are rebuilt in place because SubPagerAdapter reads these same
                    // fields.
                    mFragmentsSubject.clear();
                    mTitlesSubject = new String[kemuItems.size() + 1];
                    mTitlesSubject[0] = "全部";
                    mFragmentsSubject.add(new MoreHomeWorkFragment(0, "", currentXueDuanId, currentTagId));
                    for (int i = 0; i < kemuItems.size(); i++) {
                        mTitlesSubject[i + 1] = kemuItems.get(i).getText();
                        mFragmentsSubject.add(new MoreHomeWorkFragment(i + 1, "" + kemuItems.get(i).getId(), currentXueDuanId, currentTagId));
                    }

                    subjectAdapter.notifyDataSetChanged();
                    // Refreshed after the pager so the tab strip reads the new title array.
                    tl_subject.notifyDataSetChanged();

                    vp_subject.setOffscreenPageLimit(kemuItems.size());
                    isInited = true;
                }

                // On failure the old pages and titles remain, still holding the previous filter
                // ids.
                @Override
                public void onFailure() {

                }
            });


        }
    }

    /**
     * Serves pages straight from the activity's lists: the count comes from the fragment list, and
     * titles are looked up at the same index.
     */
    private class SubPagerAdapter extends FragmentStatePagerAdapter {
        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentsSubject.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesSubject[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentsSubject.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as removed, so notifyDataSetChanged makes the pager drop and
            // recreate all pages instead of keeping fragments with the old filter ids.
            return POSITION_NONE;
        }
    }
}
