/*
 * Shows a drop-down popup for picking a chapter and, optionally, one of its sections from an
 * expandable list. setJiaocaiMingChengId loads the chapters into the adapter. Clicking a chapter
 * loads that chapter's sections, then expands the chapter and collapses the one opened before. The
 * pending choice lives in currentmulushuGroup and currentmulushuChild. The confirm button hands
 * that choice to OnChooseListener and the clear button resets it.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MuLuZhangJieAdapter;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class MuLuZhangJiePop extends PopupWindow {

    private View conentView;
    ExpandableListView expandable;
    LinearLayout ll_qingkong;
    LinearLayout ll_queren;

    List<MuLuShu> zhangDataList;
    List<MuLuShu> jieDataList;

    MuLuZhangJieAdapter zhangJieAdapter;

    OnChooseListener listener = null;

    /**
     * The chapter and section picked so far. Confirm passes them on as they stand, so either can
     * be null, and the section is reset to null whenever the chapter changes.
     */
    MuLuShu currentmulushuGroup;
    MuLuShu currentmulushuChild;
    /**
     * Stays 0 until setJiaocaiMingChengId is called, and no chapters are loaded before that call.
     */
    int jiaocaiMingChengId = 0;
    LoadingDialog loadingDialog;
    /**
     * Position of the group opened by the last successful section load, used to collapse it when
     * another group opens; -1 means no group has been opened yet.
     */
    int selectGroupPosition = -1;
    Context context;

    public MuLuZhangJiePop(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.mulu_zhangjie_pop, null);
        this.setContentView(conentView);//设置View
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and is as
        // tall as its content.
        this.setWidth(-1);//设置宽
        this.setHeight(-2);//设置高
        this.setFocusable(true);//能否点击
        this.setOutsideTouchable(true);//点击是否dismiss
        this.update();
        // A background drawable is what lets outside touches dismiss a PopupWindow on older
        // Android versions; without one setOutsideTouchable has no effect there.
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black)));
        this.initUI();
    }

    public int getJiaocaiMingChengId() {
        return jiaocaiMingChengId;
    }

    /**
     * Stores the id and loads its chapters asynchronously, so the adapter only gets groups in
     * onSuccess. zhangDataList must stay the same list the adapter shows, because group clicks
     * index into it by position.
     */
    public void setJiaocaiMingChengId(int jiaocaiMingChengId) {
            this.jiaocaiMingChengId = jiaocaiMingChengId;
            MuLuShuConfig.getInstance().getJiaoCai_Zhang(jiaocaiMingChengId, new MuLuShuConfig.OnDataListener() {
                @Override
                public void onSuccess(List<MuLuShu> mulushuList) {
                    zhangDataList = mulushuList;
                    zhangJieAdapter.setData(zhangDataList);
                }

                @Override
                public void onFailure() {
                    // On failure the previously loaded chapter list, if any, stays in the adapter.
                    T.show("获取章的数据失败");
                }
            });
    }

    private void initUI() {
        loadingDialog = new LoadingDialog(context);
        expandable = ButterKnife.findById(conentView, R.id.expandable);
        zhangJieAdapter = new MuLuZhangJieAdapter(context, expandable);
        ll_qingkong = ButterKnife.findById(conentView, R.id.ll_qingkong);
        ll_queren = ButterKnife.findById(conentView, R.id.ll_queren);
        ll_qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets only the selection; the loaded chapters and sections stay in the
                // list.
                currentmulushuGroup = null;
                currentmulushuChild = null;
                zhangJieAdapter.clearSelectedData();
                if(listener!=null){
                    listener.onClearData();
                }
            }
        });
        ll_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called even when nothing was chosen, with a null chapter and section; the popup
                // dismisses whether or not a listener is set.
                if (listener != null) {
                    listener.startShaiXuan(currentmulushuGroup, currentmulushuChild);
                }
                dismiss();
            }
        });
        expandable.setAdapter(zhangJieAdapter);
        expandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, View view, final int groupPosition, long id) {

                // The handler returns true, which consumes the click, so the list never expands a
                // group by itself; a group opens only after its sections arrive.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    zhangJieAdapter.setSelectGroupPos(-1);
                    currentmulushuGroup = null;
                    currentmulushuChild = null;
                    T.log("闭合了groupPosition:" + groupPosition);
                } else {
                    // The chapter becomes the current choice at once, before its sections load, so
                    // confirming now sends this chapter with a null section.
                    zhangJieAdapter.setSelectGroupPos(groupPosition);
                    currentmulushuGroup = zhangDataList.get(groupPosition);
                    currentmulushuChild = null;
                    loadingDialog.show();
                    MuLuShuConfig.getInstance().getJieData(zhangDataList.get(groupPosition).getId(), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> mulushuList) {
                            loadingDialog.dismiss();
                            jieDataList = mulushuList;
                            zhangJieAdapter.setTargetGroupChildData(groupPosition, jieDataList);
                            parent.expandGroup(groupPosition, true);
                            T.log("展开了groupPosition:" + groupPosition);

                            // Keeps one group open: with group 2 open, a click on group 4 expands
                            // 4, collapses 2 and records 4.
                            if(selectGroupPosition!=groupPosition){
                                parent.collapseGroup(selectGroupPosition);
                            }
                            selectGroupPosition = groupPosition;
                            // An empty result still expands the group with no children, and the
                            // message is shown.
                            if (jieDataList.size() <= 0) {
                                T.show("暂无节的数据");
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Only the dialog closes here; the adapter's selected position and
                            // currentmulushuGroup keep the clicked chapter even though it does not
                            // expand.
                            loadingDialog.dismiss();
                        }
                    });

                }
                return true;
            }
        });
        zhangJieAdapter.setOnChildClickListener(new MuLuZhangJieAdapter.OnChildClickListener() {
            @Override
            public void onClick(int groupPosition, int childPosition, MuLuShu group, MuLuShu child) {
                // Records the child and the chapter the adapter reports it under, replacing any
                // earlier choice.
                currentmulushuGroup = group;
                currentmulushuChild = child;
            }
        });
    }

    /**
     * Toggles the popup. When shown, it drops below the anchor, shifted right by half the anchor's
     * layout width; for example, a width of 200 gives an x offset of 100.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
           this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }


    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    /**
     * startShaiXuan receives the chosen chapter and section, either of which may be null;
     * onClearData fires after the clear button has reset the selection.
     */
    public interface OnChooseListener {
        //筛选
        void startShaiXuan(MuLuShu muluShuZhang, MuLuShu muluShuJie);

        void onClearData();
    }
}
