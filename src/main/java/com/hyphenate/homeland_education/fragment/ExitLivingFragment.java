/*
 * Shows a bottom sheet summarising a live class before it is ended or paused. It displays the
 * title and concurrent count from the LivingClass given at construction, plus the minutes since
 * entry, fetched from the server. The end and pause buttons forward to an OnEndClickListener and
 * then dismiss the sheet. setOnEndClickListener must therefore be called before either button can
 * be pressed.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppressed because the only constructor takes the sheet and class as arguments instead of
 * reading them from setArguments.
 */
@SuppressLint("ValidFragment")
public class ExitLivingFragment extends BottomSheetFragment {

    @Bind(R.id.room_number)
    TextView room_number;
    @Bind(R.id.room_person)
    TextView room_person;
    @Bind(R.id.room_time_length)
    TextView room_time_length;
    BottomSheetLayout bottomSheetLayout;
    LivingClass livingClass;
    OnEndClickListener listener;

    /**
     * Implemented by the host. Each callback runs before the sheet is dismissed.
     */
    public interface OnEndClickListener {
        void onEndClick();
        void onPauseClick();
    }

    @OnClick(R.id.bt_end)
    void bt_end() {
        listener.onEndClick();
        bottomSheetLayout.dismissSheet();
    }

    @OnClick(R.id.bt_pause)
    void bt_pause() {
        listener.onPauseClick();
        bottomSheetLayout.dismissSheet();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        bottomSheetLayout.dismissSheet();
    }

    public ExitLivingFragment(BottomSheetLayout bottomSheetLayout, LivingClass livingClass) {
        this.bottomSheetLayout = bottomSheetLayout;
        this.livingClass = livingClass;
    }

    public void setOnEndClickListener(OnEndClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root element are not applied.
        View view = inflater.inflate(R.layout.exit_living_fragment, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        T.log("livingclass信息:"+livingClass.toString());
        room_number.setText(livingClass.getTitle());
        // The count is followed by a unit string from resources.
        room_person.setText(livingClass.getConcrrent()+getResources().getString(R.string.ren));
        getInfo();
    }

    /**
     * 查询开课时间
     */
    private void getInfo() {
        // This class's catalogue id selects which record the server returns.
        String[][] params = {{"catalogueId", String.valueOf(livingClass.getCatalogueId())}};
        BaseClient.get(getActivity(), Gloable.i_getMyCatalogueBill, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                try {
                    JSONObject jsonObject = new JSONObject(bean.getData());
                    // The enterDate key must be present; if it is missing, the JSONException path
                    // leaves the duration text unchanged.
                    String enterTime = jsonObject.getString("enterDate");
                    //开课多少分钟
                    long minute = D.getMintueBetween2Date(enterTime);
                    T.log("minute:"+minute);
                    // A result of 0 is shown as 1; any other value, for example 5, is shown as it
                    // is.
                    if (minute==0){
                        minute = 1;
                    }
                    room_time_length.setText(minute+getResources().getString(R.string.fenzhong));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(String s) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure, room_time_length keeps whatever text the layout gave it.
                T.show("查询开课时间失败");
            }
        });

    }

}
