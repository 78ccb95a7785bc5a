/*
 * Shows a full-width drop-down list of stored user names below an anchor and reports the user's
 * choice or deletion. The constructor stores the names and inflates the layout; initUI then fills
 * a vertical RecyclerView through LoginUserNameAdapter and forwards the adapter's callbacks to
 * OnChooseListener. Choosing a name closes the popup. Deleting a name keeps it open until the
 * adapter reports an empty new name.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.LoginUserNameAdapter;

public class LoginUserNamePop extends PopupWindow {

    RecyclerView rv;
    LoginUserNameAdapter userNameAdapter;
    Context context;
    private View conentView;

    OnChooseListener listener = null;

    String[] userNameInfo;


    public LoginUserNamePop(Context context, String[] userNameInfo) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.loginusername_pop, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Must be assigned before initUI runs, because initUI hands this array straight to
        // adapter.setData.
        this.userNameInfo = userNameInfo;
        ColorDrawable dw = new ColorDrawable(
                context.getResources().getColor(R.color.alpha_50_black));
        setBackgroundDrawable(dw);
        initUI();
    }

    private void initUI() {
        rv = (RecyclerView) ButterKnife.findById(conentView, R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        userNameAdapter = new LoginUserNameAdapter(context);
        rv.setAdapter(userNameAdapter);
        userNameAdapter.setData(userNameInfo);

        userNameAdapter.setOnClickListener(new LoginUserNameAdapter.OnClickListener() {
            @Override
            public void onClick(String chooseUserName) {
                // listener starts as null and is called without a check here and in onDelete, so
                // setOnChooseListener must come before any tap.
                listener.OnChoose(chooseUserName);
                dismiss();
            }

            @Override
            public void onDelete(String delUserName, int pos, String newUserName) {
                listener.OnDelete(newUserName);
                // TextUtils.isEmpty is true for both null and an empty string, so either value
                // closes the popup.
                if (TextUtils.isEmpty(newUserName)) {
                    dismiss();
                }
            }
        });

    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The x offset is half the anchor's layout-param width: 300 px gives 150, while
            // MATCH_PARENT (-1) gives 0 by integer division.
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }


    public interface OnChooseListener {

        void OnChoose(String chooseUserName);

        void OnDelete(String newUserName);
    }


    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }
}
