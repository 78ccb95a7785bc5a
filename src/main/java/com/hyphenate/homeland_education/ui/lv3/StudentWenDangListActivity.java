/*
 * Lists the documents already pushed for one resource and one student, split into three tabs
 * (images, articles, files) with one fragment each. initData reads resourceId and studentId, sets
 * up all three fragments the same way, and links the tabs and the pager so each follows the other.
 * A TuiSongEventlv3 on the bus refreshes all three fragments. The ll_right button opens the push
 * screen with the same two ids.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.eventbusbean.TuiSongEventlv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment01Lv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment02Lv3;
import com.hyphenate.homeland_education.fragment.lv3.WenDangFragment03Lv3;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv2.ChooseWenDang2PushStudentActivityLv1;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudentWenDangListActivity extends BaseEHetuActivity {
  @Bind(R.id.tl_5)
  SegmentTabLayout mTabLayout_3;
  @Bind(R.id.viewpager)
  ViewPager vp_3;
  /**
   * Page order must match mTitles_3, because the adapter reads both lists by the same position.
   */
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  //图片，文章，文件fragment
  WenDangFragment01Lv3 fragment01;
  WenDangFragment02Lv3 fragment02;
  WenDangFragment03Lv3 fragment03;
  /**
   * One title per fragment in mFragments. A length mismatch would throw in getPageTitle or leave a
   * tab without a page.
   */
  private String[] mTitles_3 = {"图片", "文章", "文件"};
  int resourceId;
  int studentId;
  @Override
  protected void initData() {
    // Registered here and unregistered in onDestroy. Without the unregister, the bus would keep
    // this activity reachable after it closes.
    EventBus.getDefault().register(this);
    resourceId = getIntent().getIntExtra("resourceId", 0);
    // Both ids default to 0 when the extra is absent.
    studentId = getIntent().getIntExtra("studentId", 0);
    fragment01 = new WenDangFragment01Lv3(resourceId);
    fragment02 = new WenDangFragment02Lv3(resourceId);
    fragment03 = new WenDangFragment03Lv3(resourceId);
    // All three fragments get identical settings (the same endpoint and flag, student id and
    // remove-from-push mode), so only their classes differ.
    fragment01.setResourceUrl(Gloable.i_selectALonePushResource,false);
    fragment02.setResourceUrl(Gloable.i_selectALonePushResource,false);
    fragment03.setResourceUrl(Gloable.i_selectALonePushResource,false);
    fragment01.setStudentId(studentId);
    fragment02.setStudentId(studentId);
    fragment03.setStudentId(studentId);
    fragment01.setRemoveFromPushMode(true);
    fragment02.setRemoveFromPushMode(true);
    fragment03.setRemoveFromPushMode(true);
    mFragments.add(fragment01);
    mFragments.add(fragment02);
    mFragments.add(fragment03);
    // The offscreen limit of 2 set next covers both neighbours of any page. With only three pages,
    // no page is torn down while swiping between tabs.
    vp_3.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    //限制页面数量
    vp_3.setOffscreenPageLimit(2);
    mTabLayout_3.setTabData(mTitles_3);
    mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Tapping a tab moves the pager. onPageSelected below handles the reverse direction.
        vp_3.setCurrentItem(position);
      }
      @Override
      public void onTabReselect(int position) {
      }
    });
    vp_3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }
      @Override
      public void onPageSelected(int i) {
        // Keeps the tab highlight in step when the user swipes pages instead of tapping tabs.
        mTabLayout_3.setCurrentTab(i);
      }
      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
    vp_3.setCurrentItem(0);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * No thread mode is given, so this runs on the thread that posted the event. All three tabs
   * reload, not only the visible one.
   */
  @Subscribe
  public void onTuiSongEventlv3(TuiSongEventlv3 tuiSongEventlv3) {
    fragment01.refresh();
    fragment02.refresh();
    fragment03.refresh();
  }


  @Override
  protected int getContentView(Bundle savedInstanceState) {
    return R.layout.student_wendang_list_activity;
  }


  /**
   * ViewPager适配器
   */
  private class MyPagerAdapter extends FragmentPagerAdapter {
    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }
    @Override
    public int getCount() {
      // Always three, since mFragments is filled once in initData.
      return mFragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
      return mTitles_3[position];
    }
    @Override
    public Fragment getItem(int position) {
      // Returns the prebuilt instance. FragmentPagerAdapter asks for it only when the fragment
      // manager holds no fragment for this position yet.
      return mFragments.get(position);
    }
  }
  @OnClick(R.id.ll_right)
  void ll_right(){
    // Passes the same resourceId and studentId on, so the push screen works on the same resource
    // and student pair.
    Intent intent = new Intent(this,ChooseWenDang2PushStudentActivityLv1.class);
    intent.putExtra("resourceId", resourceId);
    intent.putExtra("studentId", studentId);
    startActivity(intent);
  }

  @Override
  protected String setTitleText() {
    return "已推送文档";
  }
}
