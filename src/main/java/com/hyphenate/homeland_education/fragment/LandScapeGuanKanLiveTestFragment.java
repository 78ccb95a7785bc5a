/*
 * Shows a list of vote groups in a dialog anchored to the bottom of the screen and passes taps on
 * a group to a caller-supplied listener. setData may run before or after initViewAndEvents: the
 * list is kept in voteGroupList and handed to the adapter by whichever of the two runs once the
 * adapter exists. iv_close dismisses the dialog.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GuanKanLanscapeLivingTestAdapter;
import com.hyphenate.homeland_education.dialog.BaseDialog;

import java.util.List;

public class LandScapeGuanKanLiveTestFragment extends BaseDialog {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    List<VoteGroup> voteGroupList;
    GuanKanLanscapeLivingTestAdapter adapter;
    onFragment05ItemClickListener listener;
    Context context;

    public LandScapeGuanKanLiveTestFragment(Context context) {
        super(context);
        this.context = context;

    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        dismiss();

    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public int getContentViewId() {
        return R.layout.landscape_living_test_fragment;
    }

    /**
     * Before initViewAndEvents the adapter is still null, so the list is only stored here and is
     * applied there later.
     */
    public void setData(List<VoteGroup> voteGroupList) {
        this.voteGroupList = voteGroupList;
        if (adapter != null)
            adapter.setListData(voteGroupList);
    }

    @Override
    public boolean isSetWidthHeight() {
        return false;
    }

    @Override
    public double[] getWidthHeight() {
        return new double[0];
    }


    public void setonFragment05ItemClickListener(onFragment05ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViewAndEvents() {

        adapter = new GuanKanLanscapeLivingTestAdapter(context);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
        // Each vote tap is forwarded with its group and position to listener, so
        // setonFragment05ItemClickListener must have been called before the user can tap.
        adapter.setOnVoteClickListener(new GuanKanLanscapeLivingTestAdapter.OnVoteClickListener() {

            @Override
            public void onclick(VoteGroup group, int position) {
                listener.onVoteClick(group, position);
            }
        });


        adapter.setListData(voteGroupList);
    }


    public interface onFragment05ItemClickListener {

        void onVoteClick(VoteGroup group, int position);

    }
}
