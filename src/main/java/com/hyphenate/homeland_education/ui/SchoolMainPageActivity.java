/*
 * Shows a school's home page: a blurred header with the school's name and avatar, a three-way
 * resource-type switch, and a swipeable set of course lists with one page per subject plus an
 * "all" page. initData reads the school id from the intent and then starts independent requests.
 * The stage request, on success, triggers the subject request, which builds the fragments and
 * attaches the pager. The school profile request fills the header, and for user types "3" and "4"
 * a coach lookup can reveal a chat bar. The tab switch pushes a resource type into every fragment
 * in mFragmentsSubject, the same list the pager adapter serves.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.easeui.utils.StatusBarUtilDarkMode;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.fragment.SchoolKechengFragment;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.blur.Blurry;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学校主页
 */

public class SchoolMainPageActivity extends BaseEHetuActivity {


    @Bind(R.id.tl_5)
    SegmentTabLayout tl_5;
    @Bind(R.id.tl_subject)
    SlidingTabLayout tl_subject;
    @Bind(R.id.vp_subject)
    ViewPager vp_subject;
    @Bind(R.id.iv_headimg)
    CircleImageView iv_headimg;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.view_need_offset)
    LinearLayout view_need_offset;
    @Bind(R.id.coordonator)
    CoordinatorLayout coordonator;
    @Bind(R.id.app_bar)
    AppBarLayout app_bar;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.rl_header_container)
    RelativeLayout rl_header_container;
    @Bind(R.id.ll_bottom_container)
    LinearLayout ll_bottom_container;

    /**
     * Labels for the three-segment switch in tl_5, in the order whose positions onTabSelect maps
     * to resource types.
     */
    private String[] mTitles_5;

    /**
     * Created in initData but attached to vp_subject only after subject data arrives, because
     * getCount reads mFragmentsSubject.
     */
    SubPagerAdapter subjectAdapter;

    MuLuShu currentMuLuShu;

    /**
     * Stage id saved for the user; when it is empty, no stage matches and the first stage is kept.
     */
    String currentXueDuanId = "";
    private List<MuLuShu> xueDuanList;
    /**
     * Index 0 holds the "all" page and index i+1 the subject at position i of the received list.
     * The list is shared with SubPagerAdapter and with the tl_5 listener, which casts every entry
     * to SchoolKechengFragment.
     */
    public ArrayList<Fragment> mFragmentsSubject = new ArrayList<Fragment>();
    /**
     * Parallel to mFragmentsSubject, with the same length and order, and null until subjects load.
     */
    private String mTitlesSubject[];
    /**
     * Taken from the intent extra, or 0 when the extra is absent. It is passed to every fragment
     * and sent as the id in both user requests.
     */
    int schoolId;
    String schoolName;
    String headImage;

    /**
     * Opens a chat with coach. coach is assigned only in the branch of getOrgLearningCoachDetail
     * that makes this bar visible, and its user id passes through AlphaUtil.getFilterUserId first.
     */
    @OnClick(R.id.ll_bottom_container)
    void ll_bottom_container() {
        Intent intent = new Intent(this, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("friendName", coach.getFullName());
        bundle.putString("userId", AlphaUtil.getFilterUserId(String.valueOf(coach.getUserId())));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    User coach;

    /**
     * Returns schoolName, which stays null until getUserListByIds parses the profile.
     */
    @Override
    protected String setTitleText() {
        return schoolName;
    }

    @Override
    protected void initData() {

        schoolId = getIntent().getIntExtra("schoolId", 0);

        mTitles_5 = new String[] { getResources().getString(R.string.kecheng), getResources().getString(R.string
                .weike), getResources().getString(R.string.wendang) };
        tl_5.setTabData(mTitles_5);

        tl_5.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps segment position to resource type: 0 gives 8, 1 gives 1 and 2 gives 0. For
                // example, tapping the third segment sets type 0 on every subject fragment.
                int resourceType = 8;
                if (position == 1) {
                    resourceType = 1;
                }
                if (position == 2) {
                    resourceType = 0;
                }
                // If this runs before subjects load, the list is empty and nothing changes.
                for (Fragment fragment : mFragmentsSubject) {
                    ((SchoolKechengFragment) fragment).setResourceType(resourceType);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        subjectAdapter = new SubPagerAdapter(getSupportFragmentManager());

        currentXueDuanId = UserManager.getInstance().getCurrentXueDuanId();

        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> dataList) {

                xueDuanList = dataList;
                // Falls back to the first stage; the loop then replaces it with the last entry
                // whose id, as text, equals the saved id. For example, saved id "3" with stage ids
                // 1 and 3 picks the second entry.
                currentMuLuShu = xueDuanList.get(0); // 学段默认值
                for (int i = 0; i < xueDuanList.size(); i++) {
                    if (!TextUtils.isEmpty(currentXueDuanId) && currentXueDuanId.equals(String.valueOf(xueDuanList
                            .get(i).getId()))) {
                        currentMuLuShu = xueDuanList.get(i);
                    }
                }


                // 获取当前学段下的科目
                MuLuShuConfig.getInstance().getKeMuInfo(currentMuLuShu.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> dataList) {
                        // One extra slot holds the leading "all" page, so 4 subjects give 5 titles
                        // and 5 fragments. The "all" fragment takes index 0 and an empty subject
                        // id.
                        mTitlesSubject = new String[dataList.size() + 1];

                        mTitlesSubject[0] = "全部";
                        mFragmentsSubject.add(new SchoolKechengFragment(schoolId, 0,""));

                        for (int i = 0; i < dataList.size(); i++) {
                            mTitlesSubject[i + 1] = dataList.get(i).getText();
                            mFragmentsSubject.add(new SchoolKechengFragment(schoolId,i + 1,dataList.get(i).getId()
                                    + ""));
                        }

                        // Set only after both arrays are filled, so the adapter's first getCount
                        // sees every page; tl_subject then takes its tabs from the pager's titles.
                        vp_subject.setAdapter(subjectAdapter);
                        tl_subject.setViewPager(vp_subject);
                        // A limit equal to the subject count, with one more page than that, keeps
                        // every page loaded instead of recreating pages on swipe.
                        vp_subject.setOffscreenPageLimit(dataList.size());

                    }

                    @Override
                    public void onFailure() {
                        T.show("获取科目信息失败");

                    }
                });
            }

            @Override
            public void onFailure() {
                T.show("获取学段信息失败");
            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_header_container.getLayoutParams();
        // The header is 200dp tall minus the status bar height in pixels, because setStatusBar
        // makes the activity immersive.
        layoutParams.height = DensityUtil.dip2px(200) - StatusBarUtilDarkMode.getStatusBarHeight(this);
        rl_header_container.setLayoutParams(layoutParams);

        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                T.log("verticalOffset:" + verticalOffset + " dip:" + DensityUtil.px2dip(verticalOffset));

                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses. Below -100dp the back icon hides, and below -40dp the tab
                // colors turn white. Between -40 and 0 nothing changes, so the last state stays
                // until dip reaches 0, which restores the icon and the dark colors.
                int dip = DensityUtil.px2dip(verticalOffset);
                if (dip < -100) iv_back.setVisibility(View.GONE);
                if (dip < -40) {
                    tl_subject.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
                    tl_subject.setIndicatorColor(ContextCompat.getColor(mContext, R.color.white));
                    tl_subject.setTextUnselectColor(ContextCompat.getColor(mContext, R.color
                            .alpha_80_white));
                }

                if (dip == 0) {
                    iv_back.setVisibility(View.VISIBLE);
                    tl_subject.setTextSelectColor(ContextCompat.getColor(mContext, R.color
                            .colorPrimaryDark));
                    tl_subject.setIndicatorColor(ContextCompat.getColor(mContext, R.color
                            .colorPrimaryDark));
                    tl_subject.setTextUnselectColor(ContextCompat.getColor(mContext, R.color
                            .alpha_50_black));
                }

            }
        });

        // Only user types "3" and "4" look up the coach; for any other type ll_bottom_container
        // keeps the visibility set by the layout.
        if (UserManager.userType.equals("3") || UserManager.userType.equals("4")) {
            getOrgLearningCoachDetail();
        }

        // The indicator is dismissed by both callbacks of getUserListByIds and not by the other
        // requests.
        showIndeterminateProgress();
        getUserListByIds();

    }

    @Override
    protected void setStatusBar() {
        // Immersive mode draws content under the status bar, and setPaddingSmart is applied to the
        // two views that must clear it.
        StatusBarUtilDarkMode.immersive(this);
        StatusBarUtilDarkMode.setPaddingSmart(this, view_need_offset);
        StatusBarUtilDarkMode.setPaddingSmart(this, coordonator);
    }


    private void getOrgLearningCoachDetail() {
        // The school id is sent under the key userId.
        String[][] params = new String[][] { new String[] { "userId", String.valueOf(schoolId) } };

        BaseClient.get(this, Gloable.getOrgLearningCoachDetail, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                String data = bean.getData();

                // Data of two characters or fewer, such as "{}" or "[]", means no coach, so the
                // chat bar hides. Otherwise the coach is parsed, registered through addFriend2Map
                // with id, name and head image, and the bar is shown.
                if (data.length() <= 2) {
                    ll_bottom_container.setVisibility(View.GONE);
                } else {
                    ll_bottom_container.setVisibility(View.VISIBLE);
                    coach = J.getEntity(bean.getData(), User.class);
                    FriendBean friend = new FriendBean();
                    friend.setFriendId(coach.getUserId());
                    friend.setFriendName(coach.getFullName());
                    friend.setFriendHeadImg(coach.getHeadImg());
                    DemoHelper.getInstance().addFriend2Map(friend);
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询学校学习教练失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }


    private void getUserListByIds() {

        String[][] params = new String[][] { new String[] { "ids", String.valueOf(schoolId) },

        };

        BaseClient.get(this, Gloable.getUserListByIds, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                // Dismissed before parsing, so the indicator clears even when parsing fails.
                dismissIndeterminateProgress();

                try {
                    // the answer is the list of users itself, as ChatFragment reads the same endpoint
                    JSONArray jsonarray = new JSONArray(bean.getData());
                    // Only the first entry of the array is read; its fullName and headImg fill the
                    // header.
                    JSONObject info = jsonarray.getJSONObject(0);
                    schoolName = info.getString("fullName");
                    headImage = info.getString("headImg");
                    // The same image URL is loaded twice: once into the round avatar and once as a
                    // bitmap for the background.
                    ImageLoader.loadImage(mContext, iv_headimg, headImage);
                    Glide.with(mContext)
                            .asBitmap()
                            .load(headImage)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    iv_img.setImageBitmap(resource);
                                    // The bitmap is shown first and then blurred off the main
                                    // thread with radius 10 and sampling 8, and the result
                                    // replaces the unblurred image in the same view.
                                    Blurry.with(mContext).radius(10).sampling(8).async().capture(iv_img).into
                                            (iv_img);
                                }
                            });

                    tv_username.setText(schoolName);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.show("解析学校JSON数据异常:" + e.toString());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {

                dismissIndeterminateProgress();

                T.show("查询学校信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }


    /**
     * Serves fragments from mFragmentsSubject by position instead of creating new ones. A page the
     * FragmentManager restored (after rotation) takes its place in mFragmentsSubject.
     */
    private class SubPagerAdapter extends FragmentPagerAdapter {

        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads mTitlesSubject, which has the same length as mFragmentsSubject once subjects
            // are loaded.
            return mTitlesSubject[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentsSubject.get(position);  //每个item对应的Fragment都可能不同
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentsSubject.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows mFragmentsSubject: 0 until subjects load, then the subject
            // count plus one.
            return mFragmentsSubject.size();
        }

    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.school_main_page_activity;
    }

}
