/*
 * Common base for the app's screens. onCreate registers a listener for "finish" broadcasts and
 * records screen metrics, then inflates the layout the subclass names and binds annotated views.
 * Only after that does it call initData, fill in the title and colour the status bar. Subclasses
 * supply the layout, title and data setup, while the back button and title view are optional and
 * found by fixed IDs. It also offers a loading dialog and reports resume and pause to the
 * analytics agent, and onDestroy undoes the registration, binding and pending requests.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.receiver.FinishReceiver;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import org.apache.log4j.Logger;

public abstract class BaseEHetuActivity extends AppCompatActivity {

    public TextView tv_title_middle;
    public LinearLayout ll_back;
    FinishReceiver finishReceiver;
    protected Context mContext = null;

    /**
     * 屏幕宽度
     */
    protected int mScreenWidth = 0;
    /**
     * 屏幕高度
     */
    protected int mScreenHeight = 0;
    /**
     * 屏幕密度
     */
    protected float mScreenDensity = 0.0f;

    public Logger logger;

    protected abstract String setTitleText();

    protected abstract int getContentView(Bundle savedInstanceState);

    /**
     * 初始化数据方法
     **/
    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logger = Logger.getLogger(this.getClass());

        IntentFilter intentFilter = new IntentFilter("finish");
        finishReceiver = new FinishReceiver();
        finishReceiver.setListener(this);
        registerReceiver(finishReceiver, intentFilter);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenDensity = dm.density;
        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;

        mContext = this;
        // Binding must follow setContentView so the views exist. initData runs after binding so
        // subclasses can use their bound fields.
        setContentView(getContentView(savedInstanceState));
        ButterKnife.bind(this);
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        initData();
        // Both views may be absent, so layouts without a title bar still work.
        if (ll_back != null) {
            ll_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackIvPress();
                }
            });
        }
        // The title is asked for after initData, so subclasses may base it on state set there.
        if (tv_title_middle != null) {
            tv_title_middle.setText(setTitleText());
        }
        setStatusBar();
    }

    public void onBackIvPress() {
        finish();
    }

    /**
     * 设置status状态栏颜色
     * 可以根据自己项目的需求进行重写
     */
    protected void setStatusBar() {
        // Only user types "3", "0" and "4" get a status bar colour; any other type keeps the
        // default.
        if (UserManager.userType.equals("3")) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.status_bar_color_student), 0);
        }
        if (UserManager.userType.equals("0")) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        }
        if (UserManager.userType.equals("4")) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.status_bar_color_parent), 0);
        }
    }

    LoadingDialog mLoadingDialog;

    public void showIndeterminateProgress() {
        // Each call makes a new dialog and replaces the reference, so dismissIndeterminateProgress
        // reaches only the latest one.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    public void dismissIndeterminateProgress() {
        // Dismissing is skipped while the activity is finishing, and it does nothing when no
        // dialog was made or it is already hidden.
        if (!isFinishing()) {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests tagged with this activity are cancelled when it is destroyed.
        OkGo.getInstance().cancelTag(this);//退出则取消
        // Unbinding clears the fields set by ButterKnife.bind in onCreate.
        ButterKnife.unbind(this);
        unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the last dialog made by showIndeterminateProgress, or null if none was shown.
     */
    public LoadingDialog getCurrentMaterialDialog() {
        return mLoadingDialog;
    }

}
