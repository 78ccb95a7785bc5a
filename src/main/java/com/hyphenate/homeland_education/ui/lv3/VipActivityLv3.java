/*
 * Lets the user buy or renew a membership. initData attaches a VipMenuAdapter to the list and
 * requests both the membership types and the user's current membership. The types are requested
 * again after the membership response or failure, so that pass can select the type matching
 * vipDetail. The open button sends the type chosen in the adapter, with its price, name and id,
 * plus whether the user is already a member, to ChoosePayWayGiftActivity.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.VipMenuAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.VipDetail;
import com.hyphenate.homeland_education.bean.VipLv3;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv2.ChoosePayWayGiftActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class VipActivityLv3 extends BaseEHetuActivity {
    @Bind(R.id.tv_duihuanma)
    TextView tv_duihuanma;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_daoqishijian)
    TextView tv_daoqishijian;
    @Bind(R.id.bt_open_vip)
    Button bt_open_vip;
    VipMenuAdapter adapter;
    /**
     * Stays false unless the membership query succeeds with a non-null detail; it is passed to the
     * payment screen as isAlreadyVip.
     */
    boolean isAlreadyVip;
    VipDetail vipDetail;
    /**
     * Null until a type query succeeds; the open button refuses to continue while it is null or
     * empty.
     */
    List<VipLv3> vipLv3List;

    @OnClick(R.id.tv_duihuanma)
    void tv_duihuanma() {
        //兑换码页面
        startActivity(new Intent(this, VipDuiHuanActivity.class));
    }

    @OnClick(R.id.bt_open_vip)
    void bt_open_vip() {
        //开通会员
        if (vipLv3List == null || vipLv3List.size() == 0) {
            T.show("未查询到会员信息");
            return;
        } else {
            // The adapter's click position indexes vipLv3List directly, so it must lie within the
            // list; price, name and id are all read at that same index.
            int clickPos = adapter.getClickPos();
            Intent intent = new Intent(this, ChoosePayWayGiftActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("courseMoney", vipLv3List.get(clickPos).getTypePrice());
            bundle.putInt("rewardType", 4);
            bundle.putString("typeName", vipLv3List.get(clickPos).getTypeName());
            bundle.putInt("typeId", vipLv3List.get(clickPos).getTypeId());
            bundle.putBoolean("isAlreadyVip", isAlreadyVip);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    protected void initData() {
        adapter = new VipMenuAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        // Only getVipByUserId's callbacks dismiss this progress; the type query leaves it alone.
        showIndeterminateProgress();
        //查询会员类型
        getVipTypeToUser();
        //查询开通会员信息(有没有开通会员)
        getVipByUserId();
    }

    /**
     * 查询会员类型
     */
    private void getVipTypeToUser() {
        BaseClient.get(this, Gloable.getVipTypeToUser, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    vipLv3List = J.getListEntity(baseBean.getData(), VipLv3.class);
                    adapter.setData(vipLv3List);
                    // When the membership detail has already arrived, the row whose typeId equals
                    // its vipType becomes the selected position; with several matches the last one
                    // wins, and with none the adapter keeps its own position.
                    if (vipDetail != null) {
                        for (int i = 0; i < vipLv3List.size(); i++) {
                            if (vipLv3List.get(i).getTypeId() == vipDetail.getVipType()) {
                                adapter.setClickPos(i);
                            }
                        }
                    }
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询会员类型失败");
            }
        });
    }

    /**
     * 查询开通会员信息(有没有开通会员)
     */
    private void getVipByUserId() {
        BaseClient.get(this, Gloable.getVipByUserId, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    vipDetail = J.getEntity(baseBean.getData(), VipDetail.class);
                    // A successful response without data counts as not being a member, and the
                    // button keeps its laid-out text.
                    if (vipDetail == null) {
                        isAlreadyVip = false;
                    } else {
                        isAlreadyVip = true;
                        //显示会员到期时间
                        tv_daoqishijian.setVisibility(View.VISIBLE);
                        tv_daoqishijian.setText("会员到期时间：" + vipDetail.getInvaliDate());
                        // Existing members see the button relabelled to the renew text.
                        bt_open_vip.setText("续费");
                    }
                } else {
                    T.show(baseBean.getMsg());
                }
                // Called after a success and after a failed flag alike, and in OnFailure too, so
                // the type list always reloads after this response, now with vipDetail available
                // for the selection above.
                getVipTypeToUser();

            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询开通会员信息失败");
                dismissIndeterminateProgress();
                getVipTypeToUser();
            }
        });

    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.vip_activity_lv3;
    }

    @Override
    protected String setTitleText() {
        return "升级会员";
    }
}
