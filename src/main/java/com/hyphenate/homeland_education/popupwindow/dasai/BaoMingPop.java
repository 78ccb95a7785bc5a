/*
 * Shows a full-width drop-down list of teams in a vertical RecyclerView and hands the tapped team
 * to a caller-supplied listener. The constructor inflates the layout and builds the adapter.
 * setData keeps the list and passes it to the adapter, and showPopupWindow toggles the popup under
 * an anchor. A row tap reads both the listener and the stored list without null checks, so setData
 * and setOnClickListener must both run before the user can tap a row.
 */
package com.hyphenate.homeland_education.popupwindow.dasai;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.dasai.BaoMingPopAdapter;
import com.hyphenate.homeland_education.bean.Team;

import java.util.List;

public class BaoMingPop extends PopupWindow {

    Context context;
    Activity activity;
    View conentView;
    BaoMingPopAdapter adapter;
    OnClickListener listener;
    RecyclerView recyclerview;
    List<Team> teamList;

    public BaoMingPop(Context context) {
        super();
        this.context = context;
        // The context must really be an Activity; any other Context type throws ClassCastException
        // here.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dasai_baoming_pop, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        initUI();
    }

    private void initUI() {
        recyclerview = ButterKnife.findById(conentView, R.id.recyclerview);
        adapter = new BaoMingPopAdapter(context);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
        adapter.setOnClickListener(new BaoMingPopAdapter.OnClickListener() {
            @Override
            public void onClick(int i) {
                // The adapter position indexes teamList directly, so the adapter rows must stay in
                // the same order as the list given to setData. The popup closes itself after the
                // listener returns.
                listener.onClickSetting(teamList.get(i));
                dismiss();
            }
        });
    }

    public void setData(List<Team> teamList) {
        this.teamList = teamList;
        // The adapter is created in the constructor, so once constructed this check passes. The
        // list is still stored here because the click handler looks teams up in it.
        if (adapter != null) {
            adapter.setData(teamList);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    //显示弹窗在对话框的下部
    public void showPopupWindow(View view) {
        //这里就需要先判断当前点击的状态
        if (!isShowing()) {
            // The first call shows the popup below the anchor and shifts it right by half the
            // anchor's layout width; a second call hides it. For example, a 200px width shifts it
            // 100px, while MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1, because those
            // are flags, not sizes.
            showAsDropDown(view, view.getLayoutParams().width / 2, 0);//默认在父控件的下方显示
        } else {
            dismiss();
        }
    }

    //定义一个回调接口
    public interface OnClickListener {
        /**
         * Receives the Team at the tapped row.
         */
        void onClickSetting(Team team);
    }
}
