/*
 * Hosts the document view of a live classroom and hands it to the room SDK for display. init
 * stores the SDK and attaches the view if the view already exists. onViewCreated attaches it if
 * the SDK arrived first, so either order of joining and view creation ends with the view attached.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.room.RtSdk;
import com.gensee.view.GSDocViewGx;
import com.hyphenate.homeland_education.R;

/**
 * Description:观看直播教室中的文档界面。init 在加入直播间后把文档视图交给 RtSdk，
 * refresh 在全屏文档关闭后把文档重新显示到这里。
 */
public class WatchingLivingDocFragment01 extends Fragment {
    @Bind(R.id.docView)
    GSDocViewGx docView;  //文档
    /**
     * Set by init and kept across view re-creation, so a rebuilt view is attached again in
     * onViewCreated.
     */
    RtSdk rtSdk;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.watching_living_doc_fragment01, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Joined before the view existed: hand the view over now.
        if (rtSdk != null) {
            rtSdk.setGSDocViewGx(docView);
        }
    }

    /**
     * 加入直播间成功后调用
     */
    public void init(RtSdk rtSdk) {
        this.rtSdk = rtSdk;
        // docView is null before onCreateView or after onDestroyView has unbound it; the stored
        // SDK is then used later by onViewCreated.
        if (docView != null) {
            docView.setBackgroundColor(0xfff6f7f9);
            rtSdk.setGSDocViewGx(docView);
        }
    }

    /**
     * 重新把文档显示到本页面
     */
    public void refresh() {
        if (rtSdk != null && docView != null) {
            rtSdk.setGSDocViewGx(docView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
