/*
 * Lets a parent pick one of their children, or themselves, as the current viewpoint. onCreate
 * binds the views, sizes the window and asks MyChildConfig for the child list, which fills the
 * grid when it arrives. Picking a child or the self button sends a request through BaseClient and
 * closes the dialog at once. Only a successful response updates the shared UserManager TEMP_STU
 * fields and then calls the OnSelectChildListener. A listener therefore has to be set before any
 * response arrives, because it is called without a null check.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.SwitchChildGvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ChildInfo;
import com.hyphenate.homeland_education.config.MyChildConfig;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 切换孩子dialog
 */

public class SwitchChildDialog extends Dialog {


    Context context;
    Activity activity;
    /**
     * Computed and logged only; the window is sized from T's values instead.
     */
    int mScreenWidth;

    @Bind(R.id.grid_view)
    GridView grid_view;

    SwitchChildGvAdapter adapter;
    List<ChildInfo> myChildInfoList;
    /**
     * The child picked but not yet confirmed by the server. It is cleared once its switch has been
     * applied.
     */
    ChildInfo pendingChild;
    @Bind(R.id.iv_close)
    ImageView iv_close;

    public SwitchChildDialog(Context context) {
        super(context, R.style.UpdateDialogTheme);
        // A context that is not an Activity makes this cast throw ClassCastException.
        this.activity = (Activity) context;
        this.context = context;
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        T.log("mScreenWidth:" + mScreenWidth);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_child_dialog_layout);
        // Has to follow setContentView, because the bound views are looked up in the content just
        // set.
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();

        lp.height = 1 * T.getHeightPixel(activity);
        lp.width = 1 * T.getWidthPixel(activity);
        this.getWindow().setAttributes(lp);
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SwitchChildDialog.this.dismiss();

            }
        });

        adapter = new SwitchChildGvAdapter(activity);
        grid_view.setAdapter(adapter);

        // The list and the adapter stay empty until this callback runs.
        MyChildConfig.getInstance().getMyChildInfo(new MyChildConfig.OnChildListener() {
            @Override
            public void onChildData(List<ChildInfo> myChildInfoLists) {
                myChildInfoList = myChildInfoLists;
                adapter.setData(myChildInfoList);
                T.log("当前的myChildInfoList size:" + myChildInfoList.size());


            }
        });

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The local child is switched only after the server reports success.
                pendingChild = myChildInfoList.get(position);

                // The dialog closes right after the request is sent, so the response is handled
                // after the dialog is gone.
                parentChangeChildren(pendingChild.getStuId());

                SwitchChildDialog.this.dismiss();
            }
        });
    }

    @OnClick(R.id.bt_switch_self)
    void bt_switch_self() {

        parentOutChildren();
        SwitchChildDialog.this.dismiss();

    }

    //切换用户视角
    public void parentChangeChildren(final int stuId) {
        // Key/value pairs for the query. stuId 42 becomes {{"stuId","42"}}.
        String[][] params = {
                {"stuId", String.valueOf(stuId)}
        };

        BaseClient.get(context, Gloable.parentChangeChildren, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean resultBean) {
                if (resultBean.isSuccess()) {
                    T.log("切换孩子视角成功");
                    // Applies the switch only for the child still pending. A response for a
                    // different stuId, or one that arrives after the pending child was already
                    // applied and cleared, changes nothing.
                    if (pendingChild != null && pendingChild.getStuId() == stuId) {
                        UserManager.getInstance().TEMP_STU_ID=pendingChild.getStuId();
                        UserManager.getInstance().TEMP_STU_Name=pendingChild.getStuName();
                        UserManager.getInstance().TEMP_STU_HEADIMAGE = pendingChild.getHeadImg();
                        T.show("已切换为:" + pendingChild.getStuName());
                        pendingChild = null;

                        listener.onSelectChild();
                        Log.e("test", "  listener.onSelectChild(); UserManager.getInstance().TEMP_STU_ID:" + UserManager.getInstance().TEMP_STU_ID);
                    }
                } else {
                    T.log(resultBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("切换孩子视角失败");
            }
        });
    }

    //切换用户视角(自己)
    public void parentOutChildren() {
        BaseClient.get(context, Gloable.parentOutChildren, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean resultBean) {
                if (resultBean.isSuccess()) {
                    T.show("已切换为家长身份");
                    // Resets the child id to 0 and the name to an empty string.
                    UserManager.getInstance().TEMP_STU_ID=0;
                    UserManager.getInstance().TEMP_STU_Name="";


                    listener.onSelectMySelf();
                } else {
                    T.log(resultBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("切换自己视角失败");
            }
        });
    }


    OnSelectChildListener listener;

    /**
     * Returns this so the call can be chained, as in new
     * SwitchChildDialog(ctx).setOnSelectChildListener(l).show().
     */
    public SwitchChildDialog setOnSelectChildListener(OnSelectChildListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onSelectChild runs after a successful child switch and onSelectMySelf after a successful
     * switch back to the parent. Neither runs on a failure or an unsuccessful result.
     */
    public interface OnSelectChildListener {

        void onSelectChild();

        void onSelectMySelf();
    }
}
