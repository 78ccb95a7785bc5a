/*
 * Lets the user pick, in three cascading steps, a textbook version, a textbook name under that
 * version, and a chapter and section under that name. Each choice is written into the
 * FaBuOptionBean that arrived in the intent, and that bean is returned with RESULT_OK. initData
 * loads the versions for the subject id, then chains requests for the first version's names and
 * the first name's chapters, so all three header labels are prefilled. Picking an item calls
 * reSetData, which clears the later selections, reloads the next level and switches the visible
 * panel through setSelectedTreeButton. Sections are fetched only when a chapter group is expanded.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MuLuJiaoCaiBanBenAdapter;
import com.hyphenate.homeland_education.adapter.MuLuJiaoCaiMingChenAdapter;
import com.hyphenate.homeland_education.adapter.MuLuZhangJieAdapter;
import com.hyphenate.homeland_education.bean.FaBuOptionBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class FaBu_JiaoCai_ZhangJieActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_zhangjie)
    TextView tvZhangjie;
    @Bind(R.id.expandable)
    ExpandableListView expandable;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_banben)
    TextView tv_banben;
    @Bind(R.id.tv_mingcheng)
    TextView tv_mingcheng;

    @Bind(R.id.rv_jiaocai_banben)
    RecyclerView rv_jiaocai_banben;
    @Bind(R.id.rv_jiaocai_mingcheng)
    RecyclerView rv_jiaocai_mingcheng;

    MuLuJiaoCaiBanBenAdapter jiaoCaiBanBenAdapter;
    MuLuJiaoCaiMingChenAdapter jiaoCaiMingChenAdapter;
    MuLuZhangJieAdapter zhangJieAdapter;

    /**
     * Subject id taken from the "keMuId" extra, with 0 as the default, and used only for the first
     * version request.
     */
    int keMuId = 0;
    /**
     * The bean comes from the caller. The item click listeners fill in its ids and texts, and this
     * same instance is put into the result.
     */
    FaBuOptionBean faBuOptionBean;
    CHOOSE_MODE choose_mode;

    /**
     * Names the level whose selection just changed. reSetData uses it to decide which later levels
     * to clear and reload.
     */
    public enum CHOOSE_MODE {
        JIAOCAI_BANBEN,
        JIAOCAI_MINGCHENG,
        ZHANG_JIE
    }

    /**
     * These are the last lists loaded for each level. Adapter positions and group positions are
     * resolved against them, so each must match what its adapter currently holds.
     */
    List<MuLuShu> jiaoCaiBanBenDataList;
    List<MuLuShu> jiaoCaiMingChengDataList;
    List<MuLuShu> zhangDataList;
    List<MuLuShu> jieDataList;

    /**
     * Group position of the chapter whose sections were last loaded and expanded, or -1 before any
     * group has been expanded.
     */
    private int selectGroupPosition = -1;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.fabu_jiaocai_zhangjie_activity;
    }

    @Override
    protected String setTitleText() {
        return "指定教材版本下的章节";
    }

    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so callers must start this activity with an extras
        // Bundle that carries the bean.
        keMuId = getIntent().getExtras().getInt("keMuId", 0);
        faBuOptionBean = (FaBuOptionBean) getIntent().getExtras().getSerializable("faBuOptionBean");

        // Each RecyclerView needs its own LayoutManager, because a single instance cannot be
        // attached to two views.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        LinearLayoutManager nameManager = new LinearLayoutManager(this);
        rv_jiaocai_banben.setLayoutManager(manager);
        rv_jiaocai_mingcheng.setLayoutManager(nameManager);

        jiaoCaiBanBenAdapter = new MuLuJiaoCaiBanBenAdapter(mContext);
        rv_jiaocai_banben.setAdapter(jiaoCaiBanBenAdapter);

        jiaoCaiMingChenAdapter = new MuLuJiaoCaiMingChenAdapter(mContext);
        rv_jiaocai_mingcheng.setAdapter(jiaoCaiMingChenAdapter);

        zhangJieAdapter = new MuLuZhangJieAdapter(this, expandable);
        expandable.setAdapter(zhangJieAdapter);

        // Picking a section is the only place the chapter and section ids reach the bean. The
        // header label then shows "chapter/section".
        zhangJieAdapter.setOnChildClickListener((groupPosition, childPosition, chapter, node) -> {
            tvZhangjie.setText(chapter.getText() + "/" + node.getText());

            faBuOptionBean.setChapterText(chapter.getText());
            faBuOptionBean.setChapter(chapter.getId());
            faBuOptionBean.setNodeText(node.getText());
            faBuOptionBean.setNode(node.getId());
            reSetData(CHOOSE_MODE.ZHANG_JIE);

        });

        // Stores the chosen version. reSetData then clears the name and chapter choices and loads
        // the names that belong to this version.
        jiaoCaiBanBenAdapter.setOnClickListener((position, item) -> {
            tv_banben.setText(item.getText());
            faBuOptionBean.setVesionText(item.getText());
            faBuOptionBean.setVersion(item.getId());
            reSetData(CHOOSE_MODE.JIAOCAI_BANBEN); // 调用重置数据, 显示下一级菜单
        });

        // Stores the chosen name. reSetData then clears the chapter choice and loads this name's
        // chapters.
        jiaoCaiMingChenAdapter.setOnClickListener((position, item) -> {
            tv_mingcheng.setText(item.getText());
            faBuOptionBean.setTeachingText(item.getText());
            faBuOptionBean.setTeaching(item.getId());
            reSetData(CHOOSE_MODE.JIAOCAI_MINGCHENG); // 调用重置数据, 显示下一级菜单
        });

        // Returning true skips the list's default expand and collapse, so this listener does both
        // itself. Collapsing an open group clears the group selection. Opening a group selects it
        // at once but expands it only after its sections have loaded.
        expandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    zhangJieAdapter.setSelectGroupPos(-1);
                } else {
                    zhangJieAdapter.setSelectGroupPos(groupPosition);

                    showIndeterminateProgress();

                    // The group position indexes zhangDataList, so the chapters must already be
                    // loaded and in the adapter's order.
                    MuLuShuConfig.getInstance().getJieData(zhangDataList.get(groupPosition).getId(), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> data) {
                            dismissIndeterminateProgress();

                            jieDataList = data;

                            // Sections are attached to the group before expandGroup, so the group
                            // opens with its children already present.
                            zhangJieAdapter.setTargetGroupChildData(groupPosition, data);
                            parent.expandGroup(groupPosition, true);
                            // Keeps a single chapter open. For example, with group 2 open, tapping
                            // group 4 loads and expands group 4, collapses group 2 and leaves
                            // selectGroupPosition at 4.
                            if (selectGroupPosition != groupPosition) {
                                parent.collapseGroup(selectGroupPosition);
                            }

                            selectGroupPosition = groupPosition;

                            // The label previews the first section, but the bean is not updated
                            // until a section is actually clicked.
                            if (jieDataList.size() > 0) {
                                tvZhangjie.setText(zhangDataList.get(groupPosition).getText() + "/" + jieDataList.get(0).getText());
                            } else {
                                T.show("暂无节的数据");
                                tvZhangjie.setText(zhangDataList.get(groupPosition).getText() + "/节");
                            }
                        }

                        @Override
                        public void onFailure() {
                            dismissIndeterminateProgress();
                        }
                    });
                }
                return true;
            }
        });
        
        // Startup chain: versions for the subject, then names for the first version, then chapters
        // for the first name. An empty list at any level ends the chain without a message. Each
        // adapter is given selection -1, so the labels show the first items while nothing counts
        // as chosen, and the bottom bar still asks for picks.
        MuLuShuConfig.getInstance().getJiaoCaiBanBenInfo(keMuId, new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> data) {
                jiaoCaiBanBenDataList = data;
                jiaoCaiBanBenAdapter.setData(jiaoCaiBanBenDataList, -1);

                if (jiaoCaiBanBenDataList.size() > 0) {
                    tv_banben.setText(jiaoCaiBanBenDataList.get(0).getText());
                    MuLuShuConfig.getInstance().getJiaoCaiMingChengInfo(jiaoCaiBanBenDataList.get(0).getId(), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> data) {
                            jiaoCaiMingChengDataList = data;
                            jiaoCaiMingChenAdapter.setData(jiaoCaiMingChengDataList, -1);

                            if (jiaoCaiMingChengDataList.size() > 0) {
                                tv_mingcheng.setText(jiaoCaiMingChengDataList.get(0).getText());

                                MuLuShuConfig.getInstance().getJiaoCai_Zhang(jiaoCaiMingChengDataList.get(0).getId(), new MuLuShuConfig.OnDataListener() {
                                    @Override
                                    public void onSuccess(List<MuLuShu> zhangList) {
                                        zhangDataList = zhangList;
                                        zhangJieAdapter.setData(zhangDataList);

                                        if (zhangDataList.size() > 0) {
                                            tvZhangjie.setText(zhangList.get(0).getText() + "/节");
                                        }
                                    }

                                    @Override
                                    public void onFailure() {
                                        T.show("获取章的数据失败");
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailure() {
                            T.show("获取教材名称信息失败");
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                T.show("获取教材版本信息失败");
            }
        });


    }

    /**
     * The three header labels switch panels: 0 is version, 1 is name, 2 is chapter. ll_bottom
     * confirms the choices.
     */
    @OnClick({R.id.tv_zhangjie, R.id.ll_bottom, R.id.tv_mingcheng, R.id.tv_banben})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhangjie:
                setSelectedTreeButton(2);
                break;
            case R.id.tv_banben:
                setSelectedTreeButton(0);
                break;
            case R.id.tv_mingcheng:
                setSelectedTreeButton(1);
                break;
            case R.id.ll_bottom:
                // Checks run in the order version, name, chapter, section. The first one missing
                // shows a message and returns without setting a result.
                if (jiaoCaiBanBenAdapter.getSelectPos() == -1)
                {
                    T.show("请选择教材版本");
                    return;
                }

                if (jiaoCaiMingChenAdapter.getSelectPos() == -1)
                {
                    T.show("请选择教材名称");
                    return;
                }

                if (zhangJieAdapter.getSelectGroupPos() == -1)
                {
                    T.show("请选择章");
                    return;
                }

                // The section selection is kept as a String, so it is compared with "-1" through
                // equals and not with ==.
                if (zhangJieAdapter.getSelectChildPos().equals("-1"))
                {
                    T.show("请选择节");
                    return;
                }

                Intent intent = new Intent();
                Bundle data = new Bundle();
                // The bean goes back under the same key it arrived with, so the caller reads it
                // the same way.
                data.putSerializable("faBuOptionBean", faBuOptionBean);

                intent.putExtras(data);
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }

    /**
     * Resets all three labels to the outlined style and hides all three panels, then highlights
     * one label and shows its panel. Any position other than 0 to 2 leaves every panel hidden.
     */
    private void setSelectedTreeButton(int position) {

        tvZhangjie.setBackgroundResource(R.drawable.green_radius__stroken_button);
        tvZhangjie.setTextColor(ContextCompat.getColor(mContext, R.color.green_main_color));

        tv_banben.setBackgroundResource(R.drawable.green_radius__stroken_button);
        tv_banben.setTextColor(ContextCompat.getColor(mContext, R.color.green_main_color));

        tv_mingcheng.setBackgroundResource(R.drawable.green_radius__stroken_button);
        tv_mingcheng.setTextColor(ContextCompat.getColor(mContext, R.color.green_main_color));

        expandable.setVisibility(View.GONE);
        rv_jiaocai_banben.setVisibility(View.GONE);
        rv_jiaocai_mingcheng.setVisibility(View.GONE);

        if (position == 0) {
            tv_banben.setBackgroundResource(R.drawable.green_radius_button);
            tv_banben.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            rv_jiaocai_banben.setVisibility(View.VISIBLE);
        }

        if (position == 1) {
            tv_mingcheng.setBackgroundResource(R.drawable.green_radius_button);
            tv_mingcheng.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            rv_jiaocai_mingcheng.setVisibility(View.VISIBLE);
        }

        if (position == 2) {
            tvZhangjie.setBackgroundResource(R.drawable.green_radius_button);
            tvZhangjie.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            expandable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the selections below the level that changed, starts loading the next level and moves
     * to that level's panel. The panel switch happens right away, before the asynchronous load
     * returns.
     */
    private void reSetData(CHOOSE_MODE choose_mode) {
        if (choose_mode == CHOOSE_MODE.JIAOCAI_BANBEN)
        {
            // Puts the name label back to its placeholder until the new names arrive.
            tv_mingcheng.setText("教材名称");
            jiaoCaiMingChenAdapter.setSelectPos(-1);

            zhangJieAdapter.setSelectChildPos("-1");
            zhangJieAdapter.setSelectGroupPos(-1);

            // Indexes jiaoCaiBanBenDataList with the version adapter's selected position. That
            // list must be the one the adapter was given.
            MuLuShuConfig.getInstance().getJiaoCaiMingChengInfo(jiaoCaiBanBenDataList.get(jiaoCaiBanBenAdapter.getSelectPos()).getId(), new MuLuShuConfig.OnDataListener() {
                @Override
                public void onSuccess(List<MuLuShu> data) {
                    jiaoCaiMingChengDataList = data;
                    // The new names start with no selection. The first name's chapters are fetched
                    // only to prefill the chapter label and list, the same way as in initData.
                    jiaoCaiMingChenAdapter.setData(jiaoCaiMingChengDataList, -1);

                    if (jiaoCaiMingChengDataList.size() > 0) {
                        tv_mingcheng.setText(jiaoCaiMingChengDataList.get(0).getText());

                        MuLuShuConfig.getInstance().getJiaoCai_Zhang(jiaoCaiMingChengDataList.get(0).getId(), new MuLuShuConfig.OnDataListener() {
                            @Override
                            public void onSuccess(List<MuLuShu> zhangList) {
                                zhangDataList = zhangList;
                                zhangJieAdapter.setData(zhangDataList);

                                if (zhangDataList.size() > 0) {
                                    tvZhangjie.setText(zhangList.get(0).getText() + "/节");
                                }
                            }

                            @Override
                            public void onFailure() {
                                T.show("获取章的数据失败");
                            }
                        });
                    }

                }

                @Override
                public void onFailure() {
                    T.show("获取教材名称信息失败");
                }
            });

            // Shows the name panel so the user can pick next.
            setSelectedTreeButton(1);
        }

        if (choose_mode == CHOOSE_MODE.JIAOCAI_MINGCHENG)
        {
            // Puts the chapter label back to its placeholder until the chapters load.
            tvZhangjie.setText("章/节");

            zhangJieAdapter.setSelectChildPos("-1");
            zhangJieAdapter.setSelectGroupPos(-1);
            // Loads chapters for the name picked in the name adapter. Unlike the startup chain, an
            // empty result is reported to the user.
            MuLuShuConfig.getInstance().getJiaoCai_Zhang(jiaoCaiMingChengDataList.get(jiaoCaiMingChenAdapter.getSelectPos()).getId(), new MuLuShuConfig.OnDataListener() {
                @Override
                public void onSuccess(List<MuLuShu> zhangList) {
                    zhangDataList = zhangList;
                    zhangJieAdapter.setData(zhangDataList );

                    if (zhangDataList.size() > 0) {
                        tvZhangjie.setText(zhangList.get(0).getText() + "/节");
                    } else {
                        T.show("该教材名称下暂时没有章的信息");
                    }
                }

                @Override
                public void onFailure() {
                    T.show("获取章的数据失败");
                }
            });

            // Shows the chapter panel as the next step.
            setSelectedTreeButton(2);
        }

        if (choose_mode == CHOOSE_MODE.ZHANG_JIE)
        {

        }
    }
}
