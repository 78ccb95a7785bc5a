/*
 * Shows a teacher's profile page: a header with the user's name and head image, and a ViewPager
 * with three titled fragment tabs. initData builds the pages from the User passed in the launching
 * Intent. It then fetches the teacher detail from the server and hands it to the second and third
 * fragments, and fetches again whenever either fragment reports a change. Tapping the head image
 * opens a single-image crop picker. The cropped file is uploaded through OssManager, the returned
 * URL is saved to the user profile, and a UserEvent is posted. A LogoutEvent closes the page.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherDetail;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.eventbusbean.LogoutEvent;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.fragment.TeacherPersonInfoFragment01;
import com.hyphenate.homeland_education.fragment.TeacherPersonInfoFragment02;
import com.hyphenate.homeland_education.fragment.TeacherPersonInfoFragment03;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAccountInfoTeacherActivity extends BaseEHetuActivity {

    @Bind(R.id.tl_subject)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.iv_headimg)
    CircleImageView iv_headimg;
    /**
     * mFragments and mTitles are index-aligned, because getItem and getPageTitle use the same
     * position. Both must hold the same number of entries in the same order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private String[] mTitles;
    private EditText passwordInput;
    private View positiveAction;

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Comes from the Intent's "user" extra, or is a new empty User when the Intent has no extras;
     * saveHeadImg changes its head image before posting it in a UserEvent.
     */
    User user;
    TeacherPersonInfoFragment01 fragment01;
    TeacherPersonInfoFragment02 fragment02;
    TeacherPersonInfoFragment03 fragment03;
    TeacherDetail teacherDetail;
    /**
     * Holds the "realAuth" Intent extra, which is 0 when absent, and is passed only to the first
     * fragment.
     */
    int realAuth;

    @OnClick(R.id.iv_headimg)
    void iv_headimg(){
        chooseHeadImage();
    }

    @Override
    protected int getContentView(Bundle bundle) {
        return R.layout.my_account_info_activity_teacher;
    }

    @Override
    protected String setTitleText() {
        return "个人信息主页";
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; without this call onLogoutEvent would never be
        // delivered.
        EventBus.getDefault().register(this);

        realAuth=getIntent().getIntExtra("realAuth",0);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user= (User) extras.getSerializable("user");
        }else {
            user=new User();
        }

        fragment01 = new TeacherPersonInfoFragment01(user,realAuth);
        fragment02 = new TeacherPersonInfoFragment02();
        fragment03 = new TeacherPersonInfoFragment03();
        mTitles = new String[]{"个人信息", "学历信息", "工作信息"};
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        mFragments.add(fragment03);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // mFragments and mTitles are filled before the adapter is set because the adapter reads
        // them. setViewPager comes after setAdapter so the tab strip can take the page titles from
        // the adapter.
        vp.setAdapter(mAdapter);
        tabLayout_2.setViewPager(vp);
        // With three pages, a limit of 2 keeps the other two pages loaded from any tab, so
        // switching tabs does not destroy and recreate them.
        vp.setOffscreenPageLimit(2);
        tv_username.setText(user.getFullName());
        Glide.with(this).load(user.getHeadImg()).into(iv_headimg);

        // The success or failure callback of the detail request dismisses this indicator.
        showIndeterminateProgress();
        i_t_getTeacherDetailByUserId();

        // A change in either fragment triggers a new detail request, and its result is pushed back
        // into both fragments through setInfo.
        fragment02.setOnChangeListener(new TeacherPersonInfoFragment02.OnChangeListener() {
            @Override
            public void onChange() {
                i_t_getTeacherDetailByUserId();
            }
        });
        fragment03.setOnChangeListener(new TeacherPersonInfoFragment03.OnChangeListener() {
            @Override
            public void onChange() {
                i_t_getTeacherDetailByUserId();
            }
        });
        OssManager.getInstance().getOssInfo(this,false);
    }

    @Subscribe
    public  void onLogoutEvent(LogoutEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 调用系统相册
     */
    private void chooseHeadImage() {

        // Single-selection mode returns one image even though maxSelectNum is 9. Cropping uses a
        // 1:1 ratio with compression, and onActivityResult reads the crop output path. The 188 is
        // the request code that onActivityResult checks.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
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
                .forResult(188);

    }

    @OnClick(R.id.iv_zhuxiao)
    void iv_zhuxiao(){
        startActivity(new Intent(this, ZhuXiaoActivity.class));

    }

    @OnClick(R.id.tv_username)
    void tv_username() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result carrying request code 188 is handled; a cancelled picker leaves the
        // head image unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(intent);
            T.log(selectList.get(0).getCutPath());
            //上传图片
            showIndeterminateProgress();
            OssManager.getInstance().upLoadImages(this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                @Override
                public void onSuccess(String url) {
                    T.log("上传成功:" + url);
                    saveHeadImg(url);
                }

                @Override
                public void onFailure() {
                    dismissIndeterminateProgress();
                    T.show("上传头像失败");
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            });

        }
    }

    /**
     * Sends the uploaded URL to Gloable.updateUserInfo as the headImg parameter. The local User,
     * the header image and the UserEvent change only when the server reports success. A server
     * refusal shows its message, and a network failure changes nothing locally.
     */
    private void saveHeadImg(final String headImg) {
        String[][] paramsStrings={{"headImg",headImg}};
        BaseClient.get(mContext, Gloable.updateUserInfo, paramsStrings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("更改头像成功");
                    user.setHeadImg(headImg);
                    Glide.with(mContext).load(headImg).into(iv_headimg);
                    // Subscribers to UserEvent receive this same User object, which now has the
                    // new head image.
                    EventBus.getDefault().post(new UserEvent(user));
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("保存头像失败，请检查网络连接");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Queries the teacher detail with the user id read from ShapUser under "key_user_hx_id". The
     * outcome is delivered to fragment02 and fragment03, or a blank TeacherDetail is kept.
     */
    private void i_t_getTeacherDetailByUserId(){
        String[][] paramsStrings={{"userId", ShapUser.getString("key_user_hx_id")}};
        BaseClient.get(this, Gloable.i_t_getTeacherDetailByUserId, paramsStrings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // The data is compared with the literal text "null". In that case teacherDetail
                // becomes an empty object, and both fragments keep whatever they already showed.
                if (!bean.getData().equals("null")){
                    teacherDetail= J.getEntity(bean.getData(), TeacherDetail.class);
                    fragment02.setInfo(teacherDetail);
                    fragment03.setInfo(teacherDetail);
                }else {
                    T.show("查询老师信息为null");
                    teacherDetail=new TeacherDetail();

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询老师详情失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
