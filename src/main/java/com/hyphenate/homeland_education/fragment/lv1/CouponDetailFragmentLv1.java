/*
 * Shows one coupon's text in a single TextView. The coupon passed to the constructor supplies the
 * text, and when the fragment is recreated without it, the text saved by onSaveInstanceState is
 * put back after binding.
 */
package com.hyphenate.homeland_education.fragment.lv1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Coupon;

@SuppressLint("ValidFragment")
public class CouponDetailFragmentLv1 extends Fragment {

    @Bind(R.id.tv_content)
    TextView tv_content;
    Coupon coupon;

    public CouponDetailFragmentLv1(Coupon coupon) {
        this.coupon = coupon;
    }

    /**
     * Leaves coupon null, so the view shows only text restored from saved state, or nothing.
     */
    public CouponDetailFragmentLv1() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // tv_content is null until onCreateView binds it, so nothing is saved before then.
        if (tv_content != null) {
            outState.putCharSequence("content", tv_content.getText());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.coupon_detail_fragment_lv1_01 ,container ,false);
        ButterKnife.bind(this,view);
        init();
        // Runs after init so saved text is used only when no coupon was given; a recreated
        // fragment has lost coupon and falls back to the saved copy.
        if (coupon == null && savedInstanceState != null) {
            tv_content.setText(savedInstanceState.getCharSequence("content"));
        }
        return view;
    }

    private void init() {

        if (coupon != null) {
            tv_content.setText(coupon.getT3());
        }

    }
}
