/*
 * Dropdown popup that lets the user pick one xueDuan entry in a top grid and one nianJi entry in a
 * bottom grid, both lists of MuLuShu loaded through MuLuShuConfig. On construction it fetches the
 * xueDuan list and preselects the entry matching the user's current xueDuan id. It then fetches
 * that entry's nianJi list, preselects the tag saved under ShapUser.KEY_USER_TAGID and reports
 * both through OnChooseListener.OnInit. Taps on the grids update shared current-selection fields,
 * and the OK button hands those fields to OnChoose and closes the popup.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GradeSelectRvAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterGradeAdapter;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GradeSelectPop extends PopupWindow {

    private View conentView;

    ZiYuanFilterGradeAdapter gradeAdapter;
    GradeSelectRvAdapter tagsAdapter;
    RecyclerView rv_grade;
    RecyclerView rv_tags;
    Button bt_ok;


    private List<MuLuShu> muLuShuList;

    List<MuLuShu> ziYuanTagsList;



    /**
     * Current nianJi pick and current xueDuan pick; these are what OnInit and OnChoose receive,
     * and they change only in the fetch callbacks and click listeners below.
     */
    MuLuShu currentZiYuanTags = null;
    MuLuShu currentIndexTree = null;
    /**
     * Stays 0 until a xueDuan item is tapped; the preselection made when the list first loads does
     * not set it.
     */
    int currentGradeDataIndex = 0;

    String currentXueDuanId = "";//当前全局学段id
    String currentTagId = "";//当前标签id

    OnChooseListener listener = null;

    Context context;

    /**
     * Builds the window around grade_select_pop: full screen width, height of its content,
     * focusable and closed by outside touches; initUI runs last so the views it looks up already
     * belong to the inflated content.
     */
    public GradeSelectPop(final Context context,OnChooseListener listener) {
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.grade_select_pop, null);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black));
        this.setBackgroundDrawable(dw);
        initUI();




    }

    private void initUI() {


        // Both ids are read once, before the fetches, because the success callbacks compare each
        // item's id against them as strings; for example an item with id 7 matches the stored text
        // "7".
        currentXueDuanId = UserManager.getInstance().getCurrentXueDuanId();
        currentTagId = ShapUser.getString(ShapUser.KEY_USER_TAGID);


        rv_grade = (RecyclerView) ButterKnife.findById(conentView, R.id.rv_grade);
        rv_tags = (RecyclerView) ButterKnife.findById(conentView, R.id.rv_tags);
        bt_ok = (Button) ButterKnife.findById(conentView, R.id.bt_ok);

        // Each grid needs its own manager, since a RecyclerView cannot share a LayoutManager with
        // another; both lay items out in rows of five, and the decorations space them by
        // dip2px(12).
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        GridLayoutManager manager1 = new GridLayoutManager(context, 5);


        rv_grade.setLayoutManager(manager);
        rv_tags.setLayoutManager(manager1);


        rv_grade.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        rv_tags.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));

        tagsAdapter = new GradeSelectRvAdapter(context);
        rv_tags.setAdapter(tagsAdapter);

        gradeAdapter = new ZiYuanFilterGradeAdapter(context, false);
        rv_grade.setAdapter(gradeAdapter);


        // Loads the xueDuan list asynchronously; everything that depends on it, including the
        // nianJi fetch and OnInit, happens inside this callback.
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {

                T.log("getXueDuanInfo onSuccess");

                muLuShuList = list;
                // Falls back to the first entry when no id matches; the loop then moves the
                // selection to a match, and with duplicate ids the last match wins.
                currentIndexTree = muLuShuList.get(0);



                gradeAdapter.setData(list);

                for (int i = 0; i < muLuShuList.size(); i++) {

                    //得到当前id对应的position
                    if (currentXueDuanId.equals(String.valueOf((muLuShuList.get(i).getId())))) {

                        gradeAdapter.setSelectedPosition(i);
                        currentIndexTree = list.get(i);
                    }

                }


                //获取当前对应的年级标签列表
                MuLuShuConfig.getInstance().getNianJiInfo(currentIndexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {


                        // This nested fetch runs only after the xueDuan list has arrived, so it
                        // always uses the currentIndexTree settled just above.
                        T.log("getNianJiInfo onSuccess");
                        ziYuanTagsList = list;
                        tagsAdapter.setData(ziYuanTagsList);


                        if(ziYuanTagsList.size()>0){

                            // Same scheme as the xueDuan pick: first tag by default, replaced by
                            // the one whose id equals the saved tag id; an empty list leaves no
                            // tag selected, so OnInit may receive null as its second argument.
                            currentZiYuanTags = ziYuanTagsList.get(0);


                            //默认选中上次保存的标签

                            for (int i = 0; i < ziYuanTagsList.size(); i++) {

                                if (currentTagId.equals(String.valueOf((ziYuanTagsList.get(i).getId())))) {
                                    currentZiYuanTags = ziYuanTagsList.get(i);
                                    tagsAdapter.setSelectedPosition(i);
                                }

                            }
                        }else {

                            currentZiYuanTags = null;
                        }



                        // OnInit fires only once both fetches succeed, giving the host the
                        // preselected pair before the user touches anything.
                        if(listener!=null){

                            listener.OnInit(currentIndexTree,currentZiYuanTags);

                        }else {

                            T.log("listener==null");
                        }


                    }

                    @Override
                    public void onFailure() {

                    }
                });

            }

            // On a failed xueDuan fetch nothing is set: both grids stay empty, the nianJi fetch is
            // skipped and OnInit never fires.
            @Override
            public void onFailure() {

            }
        });


        gradeAdapter.setOnItemClickListener(new ZiYuanFilterGradeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MuLuShu stage, int index) {


                // Tapping a xueDuan entry records it and its position at once, then reloads the
                // tag grid for that entry's id.
                currentIndexTree = stage;
                currentGradeDataIndex = index;


                MuLuShuConfig.getInstance().getNianJiInfo(stage.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {

                        ziYuanTagsList = list;
                        tagsAdapter.setData(ziYuanTagsList);

                        // After a switch the saved tag id is not consulted: the first tag of the
                        // new list becomes the current one, or null for an empty list.
                        if(ziYuanTagsList.size()>0){
                            currentZiYuanTags = ziYuanTagsList.get(0);

                        }else {

                            currentZiYuanTags = null;


                        }

                    }

                    @Override
                    public void onFailure() {
                        // A failed reload empties the tag grid and clears the tag, so OK then
                        // reports the tapped entry with a null tag.
                        ziYuanTagsList = new ArrayList<>();
                        tagsAdapter.setData(ziYuanTagsList);
                        currentZiYuanTags = null;
                    }
                });


            }
        });


        tagsAdapter.setOnItemClickListener(new GradeSelectRvAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, MuLuShu grade) {

                // A tag tap only updates the field that OK will report; the xueDuan pick is
                // untouched.
                currentZiYuanTags = grade;


            }
        });


        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands over the fields as they stand at the tap; after a xueDuan switch the tag
                // field changes only once the reload returns.
                listener.OnChoose(currentIndexTree,currentZiYuanTags,currentGradeDataIndex);

                dismiss();
            }
        });


    }


    public interface OnChooseListener {
        void OnInit(MuLuShu grade, MuLuShu tab);
        void OnChoose(MuLuShu grade, MuLuShu tab,int index);

    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a call while shown closes the popup instead. The x offset halves the
        // width declared in the anchor's LayoutParams, not its measured width, so a declared 200
        // px gives 100 px, MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }
}
