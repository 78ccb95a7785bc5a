/*
 * Shows command records for one resource in two tabs and lets the user request a new key. initData
 * shows the right-hand header button and reads the resource id, creator, amount and image from the
 * intent's extras. It then builds two CommandRecordListFragment instances that differ only in
 * their first argument, 0 for the first tab and 1 for the second. Tapping the header button calls
 * getCommand, which asks the server to add a key, refreshes the first tab's list and shows the
 * returned key in a KechengCommandQrCodeDialog.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TabEntity;
import com.hyphenate.homeland_education.dialog.KechengCommandQrCodeDialog;
import com.hyphenate.homeland_education.fragment.CommandRecordListFragment;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付口令列表
 */
public class CommandRecordListActivity extends BaseEHetuActivity{
    @Bind(R.id.tl_6)
    CommonTabLayout mTabLayout_1;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Icons are indexed by tab position; only the first two entries of each array are used for the
     * two titles here.
     */
    private int[] mIconUnselectIds = {
            R.drawable.comm_conversiation_unsel, R.drawable.comm_friends_unsel, R.drawable.comm_group_unsel,
            R.drawable.comm_addfriend_unsel};
    private int[] mIconSelectIds = {
            R.drawable.comm_conversiation_sel, R.drawable.comm_friends_sel, R.drawable.comm_group_sel,
            R.drawable.comm_addfriend_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.command_record_list_activity;
    }

    @Override
    protected String setTitleText() {
        return "支付口令";
    }

    CommandRecordListFragment fragment01;
    CommandRecordListFragment fragment02;

    int resourceId;
    String createUser;
    double amount;
    String pcImg;
    @Override
    protected void initData() {
        ll_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.resource_menu_recorde);
        // These extras are passed unchanged into both fragments; getExtras() must not be null.
        resourceId = getIntent().getExtras().getInt("resourceId");
        createUser = getIntent().getExtras().getString("createUser");
        amount = getIntent().getExtras().getDouble("amount");
        pcImg = getIntent().getExtras().getString("pcImg");

        mTitles = new String[]{getResources().getString(R.string.weishiyong), getResources().getString(R.string.yishiyong)};
        // The first argument is the only difference between the two fragments and lines up with
        // the order of mTitles: 0 goes with the first title's tab, 1 with the second's.
        fragment01 = CommandRecordListFragment.newInstance(0,resourceId,createUser,amount,pcImg);
        fragment02 = CommandRecordListFragment.newInstance(1,resourceId,createUser,amount,pcImg);
        mFragments.add(fragment01);
        mFragments.add(fragment02);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mTabLayout_1.setTabData(mTabEntities,this,R.id.fl_change,mFragments);
    }

    //重新生成口令
    @OnClick(R.id.ll_right)
    void ll_right() {
       getCommand();
    }

    KechengCommandQrCodeDialog kechengCommandQrCodeDialog;
    /**
     * Requests a new key for resourceId from Gloable.i_addFree; the progress indicator shown here
     * is dismissed by whichever callback runs.
     */
    private void getCommand() {
        String[][] queryData = new String[][]{{"resourceId",String.valueOf(resourceId)}};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.i_addFree, queryData, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if(bean.isSuccess()){
                    // Only the first tab's fragment is refreshed, and this happens before the JSON
                    // is parsed, so the list still updates when parsing fails and no dialog
                    // appears.
                    fragment01.refresh();

                    try {
                        // The response data must be a JSON object with a string "freeKey"; a
                        // missing key or malformed data throws JSONException, which is only
                        // printed.
                        JSONObject object = new JSONObject(bean.getData());
                        String command = object.getString("freeKey");

                        // Every successful request creates a new dialog and stores it in the
                        // field, replacing the previous reference.
                        kechengCommandQrCodeDialog = new KechengCommandQrCodeDialog(CommandRecordListActivity.this);
                        kechengCommandQrCodeDialog.setInfo(command,resourceId);
                        kechengCommandQrCodeDialog.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }else{
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show( "生成口令失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }
}
