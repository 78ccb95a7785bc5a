/*
 * Abstract template for bottom-style AppCompat dialogs: onCreate checks the layout id, inflates
 * and binds it with ButterKnife, optionally sizes the window, sets gravity and animation, and
 * finally calls initViewAndEvents. A subclass supplies the layout id, whether and how to size the
 * window, the position, and its own setup through the abstract methods. Because initViewAndEvents
 * runs last, subclass setup sees bound views and a configured window. The context must be an
 * Activity, since it is cast and used to read display metrics.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public abstract class BaseDialog extends AppCompatDialog {

    public Context mContext;
    Activity mActivity;

    public BaseDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        // The cast throws ClassCastException unless the context is an Activity.
        this.mActivity = ((Activity) context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of 0 fails fast with IllegalArgumentException before any inflation.
        if (getContentViewId()==0){
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // getWidthHeight is called up to four times and must return at least two entries: index 0
        // is the width fraction, index 1 the height fraction, and -1 keeps the window's default.
        // For example, 0.8 on a 1080-pixel-wide display gives a width of 864.
        if (isSetWidthHeight()) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            if (getWidthHeight()[1]!=-1){
                layoutParams.height = (int) (getHeightPixel(mActivity) * getWidthHeight()[1]);
            }

            if (getWidthHeight()[0]!=-1){
                layoutParams.width = (int) (getWidthPixel(mActivity) * getWidthHeight()[0]);
            }
            getWindow().setAttributes(layoutParams);
        }

        // A null position throws NullPointerException in the enum switch; the default branch
        // behaves the same as BOTTOM.
        switch (getDialogPosition()){
            case TOP:
                getWindow().setGravity(Gravity.TOP);
                getWindow().setWindowAnimations(R.style.TopDialog_Animation);
                break;
            case BOTTOM:
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                break;
            default:
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                break;

        }


        // Called last so subclass setup runs after binding, sizing and positioning.
        initViewAndEvents();

    }

    /**
     * @return 是否需要设置宽高，如果为true，getWidthHeight()函数才有效
     */
    public abstract boolean isSetWidthHeight();

    /**
     * 获得宽高
     */
    public abstract double[] getWidthHeight();

    /**
     * @return root contentView resource Id
     */
    public abstract int getContentViewId();

    /**
     * 处理数据，事件监听...
     */
    public abstract void initViewAndEvents();

    /**
     *
     * @return dialog位置:top or bottom；动画也会分开
     */
    public abstract DialogPositionMode getDialogPosition();


    /**
     * Height in pixels of the activity's default display, used to turn the height fraction into
     * pixels.
     */
    public int getHeightPixel(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    public int getWidthPixel(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    /**
     * 对话框位置
     */
    public enum DialogPositionMode{
        TOP,
        BOTTOM,
    }

}
