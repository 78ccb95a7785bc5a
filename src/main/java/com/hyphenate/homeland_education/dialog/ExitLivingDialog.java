/*
 * Shows a full-width panel at the bottom of the screen for a live class being exited, with its
 * title, concurrent-viewer count and elapsed minutes, plus buttons to end, pause or just close.
 * The constructor measures the screen width from the hosting Activity. onCreate binds the views,
 * applies that width, fills the fixed text from the LivingClass and then calls getInfo. getInfo
 * asks the server for the class bill and fills in the duration when the response arrives. bt_end
 * and bt_pause call the listener directly, so setOnEndClickListener has to be called before those
 * buttons can be tapped.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitLivingDialog extends Dialog {

    @Bind(R.id.room_number)
    TextView room_number;
    @Bind(R.id.room_person)
    TextView room_person;
    @Bind(R.id.room_time_length)
    TextView room_time_length;

    Activity activity;
    int mScreenWidth;
    /**
     * Receives the user's end or pause choice; each of those buttons calls it once and then
     * dismisses the dialog.
     */
    OnEndClickListener listener;
    LivingClass livingClass;
    Context context;

    /**
     * Implemented by the host to act on the choice; the callback runs while the dialog is still
     * showing, because dismiss is called after it.
     */
    public interface OnEndClickListener {
        void onPauseClick();

        void onEndClick();
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        dismiss();
    }

    @OnClick(R.id.bt_end)
    void bt_end() {
        listener.onEndClick();
        dismiss();
    }

    @OnClick(R.id.bt_pause)
    void bt_pause() {
        listener.onPauseClick();
        dismiss();
    }


    public ExitLivingDialog(@NonNull Context context, LivingClass livingClass) {
        super(context, R.style.UpdateDialogTheme);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here, before the dialog exists.
        this.activity = (Activity) context;
        this.context = context;
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        mScreenWidth = metric.widthPixels; // 屏幕宽度（像素）
        this.livingClass = livingClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, since the @Bind views are looked up in the content
        // that was just set.
        setContentView(R.layout.exit_living_fragment);
        ButterKnife.bind(this);

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Uses the width measured in the constructor, so the panel spans the screen as it was when
        // the dialog was built.
        lp.width = mScreenWidth;
        getWindow().setAttributes(lp);

        T.log("livingclass信息:" + livingClass.toString());

        room_number.setText(livingClass.getTitle());
        // The count is concatenated directly with a unit string from resources, e.g. 12 followed
        // by that unit.
        room_person.setText(livingClass.getConcrrent() + context.getResources().getString(R.string.ren));

        getInfo();
    }

    public void setOnEndClickListener(ExitLivingDialog.OnEndClickListener listener) {
        this.listener = listener;
    }

    //获取课程账单
    private void getInfo() {
        // Query parameters are name/value pairs; here there is a single catalogueId taken from the
        // LivingClass.
        String[][] list = new String[][]{
                {"catalogueId", String.valueOf(livingClass.getCatalogueId())}
        };

        BaseClient.get(context, Gloable.i_getMyCatalogueBill, list, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                try {
                    // The bill arrives as a JSON string in the BaseBean's data; malformed data or
                    // a missing enterDate lands in the catch below.
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    String enterDate = jsonObject.getString("enterDate");

                    long minute = D.getMintueBetween2Date(enterDate);
                    T.log("minute:" + minute);
                    // A result of 0 is shown as 1, so a class that has just started never reads as
                    // zero minutes; e.g. 0 becomes 1 while 5 stays 5.
                    if (minute == 0) {
                        minute = 1;
                    }

                    room_time_length.setText(minute + context.getResources().getString(R.string.fenzhong));

                } catch (JSONException e) {
                    e.printStackTrace();
                    T.show("查询开课时间失败");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On a failed request room_time_length keeps whatever text the layout gave it.
                T.show("查询开课时间失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
