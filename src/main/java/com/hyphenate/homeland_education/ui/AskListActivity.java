/*
 * Shows a tabbed list of questions filtered by school stage, subject and tag. initData picks the
 * starting stage and asks MuLuShuConfig for the stages. It then asks for that stage's subjects and
 * builds one AskListFragment per subject behind a leading unfiltered tab. The popup lets the user
 * change stage or tag; its callback updates the shared filter fields, and clearAndSetFragment
 * refetches subjects and replaces every page. The title array and fragment list are kept
 * index-aligned for the pager adapter, and isInited blocks rebuilding until the first subject load
 * has ended.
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
import com.hyphenate.homeland_education.fragment.AskListFragment;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.GradeSelectPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;

public class AskListActivity extends BaseEHetuActivity {
    @Bind(R.id.tl_subject)
    SlidingTabLayout tl_subject;

    @Bind(R.id.vp_subject)
    ViewPager vp_subject;

    /**
     * Pages in tab order: index 0 has no subject filter and index i+1 is subject i. The list is
     * rebuilt in place, so the adapter always reads the current pages.
     */
    public ArrayList<Fragment> mFragmentsSubject = new ArrayList<>();

    /**
     * Tab titles, in the same order and of the same length as mFragmentsSubject. It stays null
     * until a subject fetch succeeds.
     */
    private String[] mTitlesSubject;

    SubPagerAdapter subjectAdapter;

    /**
     * Stages from the first fetch, searched by ID whenever a new stage is chosen.
     */
    private List<MuLuShu> xueDuanList;

    GradeSelectPop gradeSelectPop;

    @Bind(R.id.tv_grade_text)
    TextView tv_grade_text;

    @Bind(R.id.ll_grade_pop)
    LinearLayout ll_grade_pop;

    @OnClick(R.id.ll_grade_pop)
    void ll_grade_pop() {
        gradeSelectPop.showPopupWindow(ll_grade_pop);
    }

    List<TeacherAuth> teacherAuthList;

    //当前学段
    MuLuShu currentMuLuShu;

    //用户选择的ID
    String currentTagId = "";

    //用户选择的学段或者标签文字
    String currentTagText = "";

    /**
     * Stage ID handed to every page; it is an empty string when no stage is chosen.
     */
    String currentXueDuanId = "";

    /**
     * Set once the first subject fetch ends, whether it succeeds or fails. Until then
     * clearAndSetFragment does nothing, because xueDuanList and currentMuLuShu may not be set yet.
     */
    boolean isInited = false;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.ask_list_activity;
    }

    @Override
    protected String setTitleText() {
        // A parent account viewing one student, shown by a non-zero temporary student ID, gets
        // that student's name in the title. Every other case gets the default list title.
        if (UserManager.userType.equals("4")) {
            if (UserManager.getInstance().TEMP_STU_ID == 0) {
                return "提问列表";
            } else {
                return UserManager.getInstance().TEMP_STU_Name + "的提问";
            }
        } else {
            return "提问列表";
        }
    }

    @Override
    protected void initData() {
        // Teacher accounts label the picker from the first stored authorization entry. Other
        // accounts restore their saved stage, tag and tag label, and fall back to a placeholder
        // label when no tag text is saved.
        if (UserManager.userType.equals("0")) {
            String authInfo = ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO);
            BaseBean teacherBaseBean = J.getEntity(authInfo, BaseBean.class);
            T.log("authInfo:" + authInfo);
            if (TextUtils.isEmpty(authInfo)) {
                tv_grade_text.setText("学段");
                currentXueDuanId = "";
            } else {
                teacherAuthList = J.getListEntity(teacherBaseBean.getData(), TeacherAuth.class);
                T.log("teacherAuthList size:" + teacherAuthList.size());
                if (teacherAuthList.size() > 0) {
                    currentXueDuanId = teacherAuthList.get(0).getT1();
                    tv_grade_text.setText(teacherAuthList.get(0).getT1Text());
                } else {
                    tv_grade_text.setText("学段");
                    currentXueDuanId = "";
                }
            }
        } else {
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
        // This overrides any stage ID set above, so the first load uses the stage from
        // UserManager. The branches above still decide the label and, for non-teachers, the tag
        // ID.
        currentXueDuanId = UserManager.getInstance().getCurrentXueDuanId();
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> muLuShus) {
                xueDuanList = muLuShus;
                // The first stage is the default. The loop replaces it with the stage whose ID
                // matches currentXueDuanId: with IDs 1, 2, 3 and a saved "2" the second stage is
                // used, while an empty or unmatched ID keeps the first.
                currentMuLuShu = xueDuanList.get(0);
                for (int i = 0; i < xueDuanList.size(); i++) {
                    if (!TextUtils.isEmpty(currentXueDuanId) && currentXueDuanId.equals(String.valueOf(xueDuanList.get(i).getId()))) {
                        currentMuLuShu = xueDuanList.get(i);
                    }
                }
                // Subjects are fetched only once the stage is known, because the request needs the
                // stage ID.
                MuLuShuConfig.getInstance().getKeMuInfo(currentMuLuShu.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> muLuShus) {
                        //预设全部页面
                        mTitlesSubject = new String[muLuShus.size() + 1];
                        // Tab 0 gets an empty subject ID. Every page carries the current stage and
                        // tag IDs.
                        mTitlesSubject[0] = "全部";
                        mFragmentsSubject.add(new AskListFragment(0, "", currentXueDuanId, currentTagId));

                        for (int i = 0; i < muLuShus.size(); i++) {
                            mTitlesSubject[i + 1] = muLuShus.get(i).getText();
                            mFragmentsSubject.add(new AskListFragment(i + 1, muLuShus.get(i).getId() + "", currentXueDuanId, currentTagId));
                        }
                        // The adapter is attached after the lists are filled, so its first count
                        // already includes every page.
                        vp_subject.setAdapter(subjectAdapter);
                        tl_subject.setViewPager(vp_subject);

                        // With n subjects there are n+1 pages, so a limit of n keeps every page
                        // alive whichever tab is shown. For example, 3 subjects give a limit of 3
                        // and all 4 pages stay loaded.
                        vp_subject.setOffscreenPageLimit(muLuShus.size());
                        isInited = true;
                    }

                    @Override
                    public void onFailure() {
                        T.show("获取科目信息失败");
                        // On failure the pager is still attached, with no pages. isInited is set
                        // so a later popup choice can retry the subject fetch.
                        vp_subject.setAdapter(subjectAdapter);
                        tl_subject.setViewPager(vp_subject);
                        isInited = true;
                    }
                });
            }

            @Override
            public void onFailure() {
                // If stages cannot be loaded, isInited stays false. Later popup choices then
                // change only the label and IDs, not the pages.
                T.show("获取学段信息失败");
            }
        });

        gradeSelectPop = new GradeSelectPop(this, new GradeSelectPop.OnChooseListener() {
            @Override
            public void OnChoose(MuLuShu muLuShu, MuLuShu ziYuanTags, int current) {
                // With nothing chosen the label is empty, and with one choice it shows that
                // choice's full text. With both it shows the first character of each, so stage
                // "Ab" with tag "Cd" reads "AC".
                if (ziYuanTags == null) {
                    if (muLuShu == null) {
                        tv_grade_text.setText("");
                    } else {
                        tv_grade_text.setText(muLuShu.getText());
                    }
                } else {
                    if (muLuShu == null) {
                        tv_grade_text.setText(ziYuanTags.getText());
                    } else {
                        tv_grade_text.setText(muLuShu.getText().substring(0, 1) + ziYuanTags.getText().substring(0, 1));
                    }
                }
                // A null choice is stored as an empty ID, and the pages are then rebuilt with the
                // new filters.
                currentXueDuanId = muLuShu == null ? "" : (muLuShu.getId() + "");
                currentTagId = ziYuanTags == null ? "" : (ziYuanTags.getId() + "");
                clearAndSetFragment();
            }

            // Called by the popup to set up the first label. It follows the same label rules as
            // OnChoose but changes no IDs and does not reload pages.
            @Override
            public void OnInit(MuLuShu muLuShu, MuLuShu ziYuanTags) {
                if (ziYuanTags == null) {
                    T.log("ziYuanTags==null");
                    if (muLuShu == null) {
                        T.log("indexTree==null");
                        tv_grade_text.setText("");
                    } else {
                        T.log("indexTree!=null");
                        tv_grade_text.setText(muLuShu.getText());
                    }
                } else {
                    T.log("ziYuanTags!=null");
                    if (muLuShu == null) {
                        T.log("indexTree==null");
                        tv_grade_text.setText(ziYuanTags.getText());
                    } else {
                        T.log("indexTree!=null");
                        tv_grade_text.setText(muLuShu.getText().substring(0, 1) + ziYuanTags.getText().substring(0, 1));
                    }
                }
            }
        });
    }

    /**
     * Refetches subjects for the stage in currentXueDuanId and replaces all pages with ones built
     * from the current stage and tag IDs.
     */
    public void clearAndSetFragment() {
        if (isInited) {
            // If no stage has the current ID, for example after choosing only a tag,
            // currentMuLuShu keeps its previous stage. Subjects are then fetched for that stage
            // while the pages receive the empty stage ID.
            for (int i = 0; i < xueDuanList.size(); i++) {
                if (currentXueDuanId.equals(String.valueOf(xueDuanList.get(i).getId()))) {
                    currentMuLuShu = xueDuanList.get(i);
                }
            }
            MuLuShuConfig.getInstance().getKeMuInfo(currentMuLuShu.getId(), new MuLuShuConfig.OnDataListener() {
                @Override
                public void onSuccess(List<MuLuShu> muLuShus) {
                    // The list is cleared only once new subjects arrive, so a failed fetch leaves
                    // the old pages and titles in place.
                    mFragmentsSubject.clear();
                    //预设全部页面
                    mTitlesSubject = new String[muLuShus.size() + 1];
                    mTitlesSubject[0] = "全部";
                    mFragmentsSubject.add(new AskListFragment(0, "", currentXueDuanId, currentTagId));

                    for (int i = 0; i < muLuShus.size(); i++) {
                        mTitlesSubject[i + 1] = muLuShus.get(i).getText();
                        mFragmentsSubject.add(new AskListFragment(i + 1, muLuShus.get(i).getId() + "", currentXueDuanId, currentTagId));
                    }
                    // Both the pager and the tab strip are told of the change, because the strip
                    // builds its tabs from the adapter on its own.
                    subjectAdapter.notifyDataSetChanged();
                    tl_subject.notifyDataSetChanged();
                    vp_subject.setOffscreenPageLimit(muLuShus.size());
                    isInited = true;
                }

                @Override
                public void onFailure() {
                    T.show("获取科目信息失败");
                }
            });
        }
    }

    private class SubPagerAdapter extends FragmentStatePagerAdapter {

        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesSubject[position];
        }

        @Override
        public int getCount() {
            return mFragmentsSubject.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentsSubject.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard every existing page on notifyDataSetChanged
            // and call getItem again. That is how the newly created fragments replace the old
            // ones.
            return POSITION_NONE;
        }
    }
}
