/*
 * Screen for picking a friend or a group to share a resource with. initData reads the resource's
 * details from the launching intent's extras into a ShareResource. It puts that object into one
 * Bundle, gives the Bundle as arguments to both a MyFriendsFragment and a MyGroupFragment, and
 * registers those two fragments as the tabs of mTabLayout_1. initData dereferences mTabLayout_1,
 * so the view binding must already have run when it is called.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hyphenate.easeui.bean.ShareResource;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TabEntity;
import com.hyphenate.homeland_education.fragment.MyFriendsFragment;
import com.hyphenate.homeland_education.fragment.MyGroupFragment;

import java.util.ArrayList;

/**
 * 选择我的好友
 */
public class ChooseXiaoXinTongFriendActivity extends BaseEHetuActivity{
    @Bind(R.id.tl_6)
    CommonTabLayout mTabLayout_1;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Only the first mTitles.length entries of each icon array are read, so with two titles the
     * third and fourth icons go unused; more than four titles would index past the end.
     */
    private int[] mIconUnselectIds = {
            R.drawable.comm_conversiation_unsel, R.drawable.comm_friends_unsel, R.drawable.comm_group_unsel,
            R.drawable.comm_addfriend_unsel};
    private int[] mIconSelectIds = {
            R.drawable.comm_conversiation_sel, R.drawable.comm_friends_sel, R.drawable.comm_group_sel,
            R.drawable.comm_addfriend_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    MyFriendsFragment friendsFragment;
    MyGroupFragment groupFragment;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_xiaoxintong_activity;
    }

    int resourceId;
    int resourceType;
    String resourceName;
    double amount;
    String freeKey;
    String shareType="";
    String titleUrl = "";

    @Override
    protected String setTitleText() {
        return "选择好友或者群组";
    }

    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so the intent must carry extras; a missing int key
        // yields 0 and a missing string key yields null.
        resourceId = getIntent().getExtras().getInt("resourceId");
        resourceType = getIntent().getExtras().getInt("resourceType");
        resourceName = getIntent().getExtras().getString("resourceName");
        amount = getIntent().getExtras().getDouble("amount",0.0);
        freeKey = getIntent().getExtras().getString("freeKey");

        shareType = getIntent().getExtras().getString("shareType");
        titleUrl = getIntent().getExtras().getString("titleUrl");
        ShareResource shareResource = new ShareResource();
        shareResource.setResourceId(resourceId);
        shareResource.setResourceType(resourceType);
        shareResource.setResourceName(resourceName);
        shareResource.setAmount(amount);
        shareResource.setFreeKey(freeKey);
        shareResource.setShareType(shareType);
        shareResource.setTitleUrl(titleUrl);

        mTitles = new String[]{"我的好友", "我的群组"};
        friendsFragment = new MyFriendsFragment();
        groupFragment = new MyGroupFragment();

        // The same Bundle instance is handed to both fragments, so each reads the same object
        // under the key "shareResource".
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareResource",shareResource);
        friendsFragment.setArguments(bundle);
        groupFragment.setArguments(bundle);

        mFragments.add(friendsFragment);
        mFragments.add(groupFragment);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }


        // Tabs and fragments are paired by list position, so the friends fragment must stay first
        // and the group fragment second to match mTitles; R.id.fl_change is the container the
        // selected fragment is shown in.
        mTabLayout_1.setTabData(mTabEntities,this,R.id.fl_change,mFragments);
    }
}
