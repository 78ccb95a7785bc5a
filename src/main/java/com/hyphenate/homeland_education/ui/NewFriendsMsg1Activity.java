/*
 * Shows friend-request and group-notice messages as two tab pages. initData zeroes the stored
 * unread count, builds the two fragments and gives them to the tab layout. onResume resets the
 * notifier each time the screen comes forward. A new intent refreshes one page, chosen by its type
 * extra.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TabEntity;
import com.hyphenate.homeland_education.db.InviteMessgeDao;
import com.hyphenate.homeland_education.fragment.NewFriendMsgFragment;
import com.hyphenate.homeland_education.fragment.NewGroupMsgFragment;

import java.util.ArrayList;

/*申请与通知*/
public class NewFriendsMsg1Activity extends BaseEHetuActivity {
    @Bind(R.id.tl_2)
    CommonTabLayout tabLayout_2;
    /**
     * A value of 0 picks the friend page and any other value picks the group page. It defaults to
     * 0 when the extra is missing.
     */
    int type;
    NewFriendMsgFragment newFriendMsgFragment;
    NewGroupMsgFragment newGroupMsgFragment;
    private String[] mTitles ;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.comm_conversiation_unsel, R.drawable.comm_friends_unsel,
            R.drawable.comm_group_unsel, R.drawable.comm_addfriend_unsel};
    private int[] mIconSelectIds = {
            R.drawable.comm_conversiation_sel, R.drawable.comm_friends_sel,
            R.drawable.comm_group_sel, R.drawable.comm_addfriend_sel};
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return  R.layout.newfriend_msg1_activity;
    }

    @Override
    protected String setTitleText() {
        return "申请与通知";
    }

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // 清空消息计数
        EaseUI.getInstance().getNotifier().reset();

    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        InviteMessgeDao dao = new InviteMessgeDao(this);
        dao.saveUnreadMessageCount(0);

        mTitles = new String[]{getResources().getString(R.string.yanzhengxiaoxi) ,getResources().getString(R.string.qunxitongxiaoxi)};
        newFriendMsgFragment=new NewFriendMsgFragment();
        newGroupMsgFragment=new NewGroupMsgFragment();
        mFragments.add(newFriendMsgFragment);
        mFragments.add(newGroupMsgFragment);
        // There are two titles, so only the first two icons of each four-entry array are used.
        // Title i pairs with mFragments entry i.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tabLayout_2.setTabData(mTabEntities, this, R.id.fl_change, mFragments);



    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refresh messages
        type = intent.getIntExtra("type", 0);
        // The fragments exist only after initData. For example, type 1 or -1 refreshes the group
        // page, while type 0 or no extra refreshes the friend page. The type field is overwritten
        // by each new intent.
        if(type == 0){
            newFriendMsgFragment.refresh();
        }else{
            newGroupMsgFragment.refresh();
        }
    }
}
