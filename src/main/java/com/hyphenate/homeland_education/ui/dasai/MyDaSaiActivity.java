/*
 * Shows the user's contest profile and two ranking lists, with entry points for sharing, promotion
 * records and award records. initData sets up the tab bar, both adapters and pull-to-refresh, then
 * issues the profile and ranking requests. The profile response fills the per-period list and the
 * header through setUi. The ranking request is driven by the shared fields idType (from the tab)
 * and t1 (from a tapped period row), so changing either one reruns i_listPlayerDTO with the new
 * pair. Only the profile request ends the progress indicator and the refresh animation.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.dasai.PaiHangRecordAdapter;
import com.hyphenate.homeland_education.adapter.dasai.PaiMingRecordAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.DaSaiPlayer;
import com.hyphenate.homeland_education.bean.MyDaSai;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.TuiGuangRecordActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyDaSaiActivity extends BaseEHetuActivity {


    @Bind(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_daibiaodui)
    TextView tvDaibiaodui;
    @Bind(R.id.tv_zongpaiming)
    TextView tvZongpaiming;
    @Bind(R.id.tv_zongrenshu)
    TextView tvZongrenshu;
    @Bind(R.id.rv_month)
    RecyclerView rvMonth;
    @Bind(R.id.tl_5)
    SegmentTabLayout tl5;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Latest profile response; setUi reads it, so it has to be assigned before setUi runs.
     */
    MyDaSai myDaSai;
    PaiMingRecordAdapter paimingAdapter;
    PaiHangRecordAdapter paihangAdapter;
    /**
     * Replaced wholesale by each successful ranking response and handed straight to
     * paihangAdapter.
     */
    List<DaSaiPlayer> daSaiPlayerList;


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_dasai_activity;
    }

    @Override
    protected void initData() {
        // Shows the header's right slot as a share button; its click is handled by ll_right.
        ll_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.share_grey);
        String[] mTitles5 = {"总排行", "团队排行"};
        tl5.setTabData(mTitles5);
        tl5.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //1.总排行  0 团队排行
                if (position == 0) {
                    idType = "1";
                } else if (position == 1) {
                    idType = "0";
                }
                // t1 is kept, so the period chosen in the upper list stays applied when switching
                // tabs.
                i_listPlayerDTO();
            }

            // Tapping the current tab again does nothing and sends no request.
            @Override
            public void onTabReselect(int position) {

            }
        });

        paimingAdapter = new PaiMingRecordAdapter(this);
        rvMonth.setLayoutManager(new LinearLayoutManager(this));
        rvMonth.setAdapter(paimingAdapter);
        paimingAdapter.setOnClickListener(new PaiMingRecordAdapter.OnClickListener() {
            @Override
            public void onClick(MyDaSai.RankBean rankBean) {
                // Concatenating with an empty string turns the row's time into text for the t1
                // parameter. The current tab's idType is kept.
                t1 = "" + rankBean.getTime();
                i_listPlayerDTO();
            }
        });

        paihangAdapter = new PaiHangRecordAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(paihangAdapter);

        // Only i_getMygContestInf dismisses this indicator; the ranking callbacks never touch it.
        showIndeterminateProgress();

        // The two requests are issued back to back, and neither callback reads data from the
        // other.
        i_getMygContestInf();
        i_listPlayerDTO();


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                i_getMygContestInf();
                // A refresh reuses the current idType and t1, so the chosen tab and period survive
                // a pull-down.
                i_listPlayerDTO();
            }
        });
        // Only pull-down is used; neither list is paged.
        refreshLayout.setEnableLoadMore(false);

    }

    private void i_getMygContestInf() {
        BaseClient.get(this, Gloable.i_getMygContestInf, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The refresh and progress end before the success check, so a rejected response
                // also stops both spinners.
                refreshLayout.finishRefresh();
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    myDaSai = J.getEntity(baseBean.getData(), MyDaSai.class);
                    // The rank list reaches the adapter before setUi, and setUi reads the first
                    // entry of the same list for the total ranking.
                    paimingAdapter.setData(myDaSai.getRank());
                    setUi();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询大赛详情失败");
                refreshLayout.finishRefresh();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    private void setUi() {
        MyDaSai.CountRankDTOBean countRankDTO = myDaSai.getCountRankDTO();
        // The header comes from countRankDTO; the promotion count gets "人" appended, so 5 shows as
        // "5人".
        Glide.with(this).load(countRankDTO.getHeadImg()).into(ivUserHead);
        tvName.setText(countRankDTO.getPlayerName());
        tvDaibiaodui.setText(countRankDTO.getTeamName());
        tvZongrenshu.setText(countRankDTO.getPromotionNum() + "人");
        // The first rank entry's personal rank is shown as the total ranking, and the label is
        // hidden when the list is null or empty.
        if (myDaSai.getRank() != null && myDaSai.getRank().size() > 0) {
            MyDaSai.RankBean rankBean = (MyDaSai.RankBean) myDaSai.getRank().get(0);
            tvZongpaiming.setVisibility(View.VISIBLE);
            tvZongpaiming.setText("总排名：" + rankBean.getPersonalRank());
        } else {
            tvZongpaiming.setVisibility(View.GONE);
        }
    }

    String idType = "1";//1个人排行，0团队排行
    String t1 = "0";//"全部时间"-0，其他时间-所选的时间

    //个人/团队排行
    private void i_listPlayerDTO() {

        // The defaults, t1 "0" and idType "1", request the all-time personal ranking on first
        // load.
        String[][] params = {
                {"t1", t1},
                {"idType", idType}
        };
        BaseClient.get(this, Gloable.i_listPlayerDTO, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // This callback never ends the refresh or progress, so a ranking failure leaves
                // that to the profile request.
                if (baseBean.isSuccess()) {
                    daSaiPlayerList = J.getListEntity(baseBean.getData(), DaSaiPlayer.class);
                    paihangAdapter.setData(daSaiPlayerList);
                } else {
                    T.show(baseBean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询排行失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    protected String setTitleText() {
        return "我的大赛";
    }


    //我的排名
    @OnClick(R.id.tv_zongpaiming)
    public void onViewClicked() {

    }


    @OnClick(R.id.iv_user_head)
    void iv_user_head() {
        // User info is fetched fresh on each tap before the promotion screen opens, rather than
        // reused from the profile.
        getUserInfo();
    }

    //我的推广
    private void getUserInfo() {
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.getUserInfo, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    User user = J.getEntity(baseBean.getData(), User.class);
                    Intent intent = new Intent(mContext, TuiGuangRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", user);
                    // The fetched User travels as a serializable extra together with isFromDaSai
                    // set to true.
                    bundle.putBoolean("isFromDaSai", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取个人信息失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @OnClick(R.id.ll_right)
    void ll_right() {
        // Builds a new share dialog on every tap.
        new ShareXueTangDialog(this, 4, null).show();
    }


    //获奖记录
    @OnClick(R.id.tv_huojiangjilu)
    void tv_huojiangjilu() {
        // Opens the award records screen with no extras.
        startActivity(new Intent(MyDaSaiActivity.this, HuoJiangRecordActivity.class));
    }
}
