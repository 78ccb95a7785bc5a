/*
 * Shows the live room's shared document full screen in a bottom sheet. On view creation, init
 * registers the bound document view with the RtSdk passed at construction. It also installs a
 * listener on which a double tap switches between fill and adapt display modes. The close button
 * dismisses the sheet through the BottomSheetLayout supplied alongside the SDK.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.GSDocView;
import com.gensee.pdu.IGSDocView;
import com.gensee.room.RtSdk;
import com.gensee.view.GSDocViewGx;
import com.hyphenate.homeland_education.R;
import com.lzy.okgo.OkGo;

/**
 * Suppressed because the only constructor takes the SDK and sheet as arguments rather than reading
 * them from setArguments.
 */
@SuppressLint("ValidFragment")
public class GsDocViewFullScreenFragment extends BottomSheetFragment {
    @Bind(R.id.docView)
    GSDocViewGx docView;
    RtSdk rtSdk;

    BottomSheetLayout bottomSheetLayout;
    @Bind(R.id.iv_close)
    ImageView iv_close;

    public GsDocViewFullScreenFragment(RtSdk rtSdk, BottomSheetLayout bottomSheetLayout) {
        this.rtSdk = rtSdk;
        this.bottomSheetLayout = bottomSheetLayout;
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        bottomSheetLayout.dismissSheet();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_doc_view_full_screen_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment once its view is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    private void init() {
        // Must run after ButterKnife.bind, because docView is null until then.
        rtSdk.setGSDocViewGx(docView);
        docView.setOnDocViewClickedListener(new OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(IGSDocView docView) {

                return true;
            }

            @Override
            public boolean onEndHDirection(IGSDocView docView, int direct,
                                           int t) {

                return false;
            }

            @Override
            public boolean onDoubleClicked(IGSDocView view) {
                // toggle between fill and adapt display modes
                if (((GSDocView) view).getShowMode() != 1) {
                    view.showFillView();
                } else
                    view.showAdaptView();
                return true;
            }
        });
    }
}
