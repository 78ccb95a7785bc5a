/*
 * Lets the user pick a chapter and then one of its sections for a subject, and returns that choice
 * to the caller. initData reads the subject id and an option bean from the intent, loads the
 * chapter list and fills an expandable list. Tapping a chapter fetches its sections on demand and
 * expands it. The adapter tracks the chosen chapter and child, while the activity keeps the last
 * loaded chapter and section lists. The bottom bar checks both picks, writes chapter and section
 * into the bean and finishes with RESULT_OK carrying it back.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MuLuZhangJieAdapter;
import com.hyphenate.homeland_education.bean.FaBuOptionBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

/**
 * 指定知识点下的章节
 */

public class FaBu_ZhiShiDian_ZhangJieActivity extends BaseEHetuActivity {

    @Bind(R.id.expandable)
    ExpandableListView expandable;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    int keMuId = 0;
    FaBuOptionBean faBuOptionBean;
    @Bind(R.id.ll_content_container)
    LinearLayout ll_content_container;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    List<MuLuShu> zhangDataList;//章数据
    List<MuLuShu> jieDataList;//节数据
    MuLuZhangJieAdapter zhangJieAdapter;
    /**
     * Group position of the chapter whose sections loaded most recently, and -1 before any load.
     * On confirm it is used to index zhangDataList.
     */
    private int selectGroupPosition = -1;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.fabu_zhishidian_zhangjie_activity;
    }

    @Override
    protected void initData() {
        // Both extras must be present, because getExtras() returns null when the intent carries
        // none.
        keMuId = getIntent().getExtras().getInt("keMuId", 0);
        faBuOptionBean = (FaBuOptionBean) getIntent().getExtras().getSerializable("faBuOptionBean");
        zhangJieAdapter = new MuLuZhangJieAdapter(this, expandable);
        expandable.setAdapter(zhangJieAdapter);
        expandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, View v, final int groupPosition, long id) {
                // The listener returns true, which consumes the click and stops the list's default
                // toggle, so a group expands only after its sections load.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    zhangJieAdapter.setSelectGroupPos(-1);
                } else {
                    showIndeterminateProgress();
                    // Sections are requested by chapter id, and the group is expanded only in
                    // onSuccess, so a failed load leaves the chapter collapsed.
                    MuLuShuConfig.getInstance().getJieData(zhangDataList.get(groupPosition).getId(), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> jieData) {
                            dismissIndeterminateProgress();
                            jieDataList = jieData;
                            zhangJieAdapter.setTargetGroupChildData(groupPosition, jieData);
                            parent.expandGroup(groupPosition, true);
                            // Opening a different chapter collapses the one loaded before it. For
                            // example, with 2 open, tapping 4 collapses 2 and stores 4.
                            if(selectGroupPosition != groupPosition)
                                parent.collapseGroup(selectGroupPosition);
                            selectGroupPosition  = groupPosition;
                            if (jieDataList.size() == 0)
                                T.show("暂无节的数据");

                        }

                        @Override
                        public void onFailure() {
                            dismissIndeterminateProgress();
                        }
                    });
                    // The adapter's group selection is set right away, before the asynchronous
                    // section load returns.
                    zhangJieAdapter.setSelectGroupPos(groupPosition);
                }
                return true;
            }
        });
        showIndeterminateProgress();
        MuLuShuConfig.getInstance().getZhiShiDian_Zhang(keMuId, new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> zhangData) {
                dismissIndeterminateProgress();
                zhangDataList = zhangData;
                zhangJieAdapter.setData(zhangData);
                // An empty chapter list hides the content container and shows the empty
                // placeholder; a non-empty list does the reverse.
                if (zhangData.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    ll_content_container.setVisibility(View.GONE);
                } else {
                    ll_empty_view.setVisibility(View.GONE);
                    ll_content_container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("查询章信息失败");
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "指定知识点下的章节";
    }

    @OnClick(R.id.ll_bottom)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom:
                // The adapter reports the int -1 when no chapter is chosen and the string "-1"
                // when no section is chosen. Both must be chosen before the result is built.
                if (zhangJieAdapter.getSelectGroupPos() == -1) {
                    T.show("请选择章");
                    break;
                }
                if (zhangJieAdapter.getSelectChildPos().equals("-1")) {
                    T.show("请选择节");
                    break;
                }
                // Chapter fields are read at selectGroupPosition, the chapter whose sections last
                // loaded, not at the adapter's group selection.
                faBuOptionBean.setChapterText(zhangDataList.get(selectGroupPosition).getText());
                faBuOptionBean.setChapter(zhangDataList.get(selectGroupPosition).getId());
                if (zhangJieAdapter.getKemuMaps().get(selectGroupPosition).size() > 0) {
                    String selectChildPos = zhangJieAdapter.getSelectChildPos();
                    if(!selectChildPos.equals("-1")){
                        // The child selection has the form group_child, so "3_1" gives index 1 in
                        // jieDataList, the most recently loaded section list.
                        int second = Integer.parseInt(selectChildPos.split("_")[1]);
                        faBuOptionBean.setNodeText(jieDataList.get(second).getText());
                        faBuOptionBean.setNode(jieDataList.get(second).getId());
                    }
                }
                // The updated bean goes back to the caller as the faBuOptionBean extra along with
                // RESULT_OK.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("faBuOptionBean", faBuOptionBean);
                intent.putExtras(b);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
