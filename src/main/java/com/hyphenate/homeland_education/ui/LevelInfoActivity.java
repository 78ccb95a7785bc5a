/*
 * Shows a user's level and acceleration records. initData reads the serialized UserLevel extra and
 * sets up two recycler lists with their adapters, then requests level records with unOperate "1".
 * A successful reply fills the accelerated list from "rows" as LevelRecord items and the
 * not-accelerated list from "unUpdateObj" as WeiJiaSu items, each with a count label. Tapping the
 * rank container opens RankFriendListActivity.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.JiaSuOptionAdapter;
import com.hyphenate.homeland_education.adapter.WeiJiaSuOptionAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LevelRecord;
import com.hyphenate.homeland_education.bean.UserLevel;
import com.hyphenate.homeland_education.bean.WeiJiaSu;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.FullyLinearLayoutManager;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelInfoActivity extends BaseEHetuActivity {


    List<UserLevel.RowsBean> userLevel;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.iv_is_vip)
    ImageView ivIsVip;
    @Bind(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @Bind(R.id.ll_dengji_iv_container)
    LinearLayout llDengjiIvContainer;
    @Bind(R.id.tv_today_jiasu_tianshu)
    TextView tvTodayJiasuTianshu;
    /**
     * adapter1 feeds rvAlready with LevelRecord items, and adapter2 feeds rvUnAlready with
     * WeiJiaSu items.
     */
    JiaSuOptionAdapter adapter1;
    WeiJiaSuOptionAdapter adapter2;

    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.ll_rank_container)
    LinearLayout llRankContainer;
    @Bind(R.id.tv_lv_explain)
    TextView tvLvExplain;
    @Bind(R.id.tv_lv_lower)
    TextView tvLvLower;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.tv_lv_higher)
    TextView tvLvHigher;
    @Bind(R.id.tv_already_count)
    TextView tvAlreadyCount;
    @Bind(R.id.rv_already)
    RecyclerView rvAlready;
    @Bind(R.id.tv_unalready_count)
    TextView tvUnalreadyCount;
    @Bind(R.id.rv_un_already)
    RecyclerView rvUnAlready;
    @Bind(R.id.tv_today_is_jiasu)
    TextView tv_today_is_jiasu;
    /**
     * Both lists are replaced on each successful reply.
     */
    List<LevelRecord> yijiasuList;
    List<WeiJiaSu> weijiasuList;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.level_info_activity;
    }

    @Override
    protected String setTitleText() {
        return "等级信息";
    }

    @Override
    protected void initData() {
        // Requires extras. The "me" tabs pass the whole UserLevel; its rows are the levels.
        userLevel = ((UserLevel) getIntent().getExtras().getSerializable("userLevel")).getRows();

        adapter1 = new JiaSuOptionAdapter(this);
        adapter2 = new WeiJiaSuOptionAdapter(this);

        rvAlready.setLayoutManager(new FullyLinearLayoutManager(this));
        rvUnAlready.setLayoutManager(new FullyLinearLayoutManager(this));

        // Tells each RecyclerView that changes to its content do not change its own size.
        rvAlready.setHasFixedSize(true);
        rvUnAlready.setHasFixedSize(true);

        // The adapters are attached before the request, so setData in the callback always has a
        // target.
        rvAlready.setAdapter(adapter1);
        rvUnAlready.setAdapter(adapter2);

        // Both callbacks dismiss this indicator.
        showIndeterminateProgress();
        listLevelRecord("1");
    }


    /**
     * Sends param as the unOperate query value.
     */
    private void listLevelRecord(final String param) {
        String[][] params = {
                {"unOperate", param}
        };
        BaseClient.get(this, Gloable.listLevelRecord, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                try {
                    // Both arrays are read before any list is set, so if either key is missing,
                    // getJSONArray throws and both lists and counts keep their previous state;
                    // only the stack trace is printed.
                    JSONObject jsonObject = new JSONObject(bean.getData());
                    JSONArray unUpdateObj = jsonObject.getJSONArray("unUpdateObj");
                    JSONArray rows = jsonObject.getJSONArray("rows");
                    yijiasuList = J.getListEntity(rows.toString(), LevelRecord.class);
                    adapter1.setData(yijiasuList);
                    // The count shows the list size with a 个 suffix, e.g. 3 records give "3个".
                    tvAlreadyCount.setText(yijiasuList.size() + "个");
                    weijiasuList = J.getListEntity(unUpdateObj.toString(), WeiJiaSu.class);
                    adapter2.setData(weijiasuList);
                    tvUnalreadyCount.setText(weijiasuList.size() + "个");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // A failed request leaves both lists as they were.
                T.show("查询加速信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });
    }

    @OnClick(R.id.ll_rank_container)
    public void onViewClicked() {
        // Opens the ranking list without passing any extras.
        startActivity(new Intent(this, RankFriendListActivity.class));
    }
}
