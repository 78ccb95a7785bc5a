/*
 * Lets the user pick a subject from a five-column grid and confirm with an OK button. Subjects
 * load in two async steps through MuLuShuConfig: first the stage list, then the subjects of the
 * stage at currentGradeDataIndex, which are put into the adapter. A tapped cell is saved in
 * subject_indexTree, and OK passes its id as a string, or an empty string if none is saved, to the
 * listener and closes the popup. showPopupWindow toggles the popup below an anchor.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterSubjectAdapter;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;

import java.util.List;

public class ZiYuanPop extends PopupWindow {
    Context context;
    private View conentView;
    OnChooseListener listener = null;
    RecyclerView rv_subject;

    ZiYuanFilterSubjectAdapter subjectAdapter;

    Button bt_ok;

    /**
     * Holds the most recent subject list returned for the current stage.
     */
    List<MuLuShu> indexTreeList;

    // 当前的年级索引值
    int currentGradeDataIndex = 0;
    /**
     * null means no subject is chosen. It is cleared each time a new subject list arrives.
     */
    MuLuShu subject_indexTree;
    public ZiYuanPop(Context context, int currentGradeDataIndex) {
        this.context = context;
        this.currentGradeDataIndex = currentGradeDataIndex;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.ziyuan_pop, null);
        setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black)));
        initUI();
    }

    /**
     * Stores the index and fills the grid again with that stage's subjects.
     */
    public void setcurrentGradeDataIndex(int currentGradeDataIndex) {
        this.currentGradeDataIndex = currentGradeDataIndex;
        getSubjects();
    }

    /**
     * Fills the grid with the subjects of the stage at currentGradeDataIndex once they are loaded.
     * The grid then shows "全部" chosen, so a subject tapped for another stage is dropped.
     */
    private void getSubjects() {
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                // currentGradeDataIndex is read when the stage list comes back, not when
                // getSubjects is called, and it must be a valid index into that list. If the
                // lookup fails, or either load fails, the grid keeps its old contents with no
                // notice.
                MuLuShuConfig.getInstance().getKeMuInfo(list.get(currentGradeDataIndex).getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {
                        indexTreeList = list;
                        subject_indexTree = null;
                        subjectAdapter.setData(indexTreeList);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void initUI() {
        rv_subject = ButterKnife.findById(conentView, R.id.rv_subject);
        // Five cells per row, with 12 dp gaps converted to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,5);
        rv_subject.setLayoutManager(gridLayoutManager);
        rv_subject.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12),false));

        bt_ok = ButterKnife.findById(conentView, R.id.bt_ok);
        // The grid gets its adapter and click handler here, and getSubjects fills it; its first
        // cell, "全部", reports no subject.
        subjectAdapter = new ZiYuanFilterSubjectAdapter(context, true);
        rv_subject.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new ZiYuanFilterSubjectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MuLuShu indexTree) {
                subject_indexTree = indexTree;
            }
        });
        // This must run after the adapter is created, because the load callback writes into
        // subjectAdapter.
        getSubjects();

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before OK is tapped, since it is called with no null
                // check. A chosen subject with id 12 is reported as "12", and no choice is
                // reported as "".
                listener.OnChoose(subject_indexTree == null ? "" : subject_indexTree.getId() + "");
                dismiss();
            }
        });
    }



    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            // The x offset is half the anchor's declared layout width, so MATCH_PARENT or
            // WRAP_CONTENT gives 0 or -1 instead of a pixel value.
            this.showAsDropDown(view, view.getLayoutParams().width/2, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    public interface OnChooseListener {
        void OnChoose(String subjectId);
    }


    /**
     * Only the adapter's selection mark is cleared, to -1. subject_indexTree keeps its value until
     * another cell is tapped or the list reloads.
     */
    public void reSetData() {
        if (subjectAdapter != null) {
            subjectAdapter.setSelectedPosition(-1);
        }
    }
}
