/*
 * Bottom dialog that lists vote groups and turns five per-item actions from
 * LandScapeLivingTestAdapter into calls on a caller-supplied listener: release, look, delete,
 * result and deadline. The list given to setData is stored and pushed to the adapter either at
 * once, when initViewAndEvents has already created it, or later by initViewAndEvents itself.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gensee.vote.VoteGroup;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.LandScapeLivingTestAdapter;
import com.hyphenate.homeland_education.dialog.BaseDialog;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class LandScapeLiveTestFragment extends BaseDialog {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    List<VoteGroup> voteGroupList;
    LandScapeLivingTestAdapter adapter;
    onFragment05ItemClickListener listener;
    Context context;

    public LandScapeLiveTestFragment(Context context) {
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
     * voteGroupList must not be null, since its size is read for the log line before anything
     * else.
     */
    public void setData(List<VoteGroup> voteGroupList) {
        this.voteGroupList = voteGroupList;
        T.log("LandScapeLiveTestFragment voteGroupList.size:"+voteGroupList.size());
        // A null adapter means the view is not built yet; the stored list is applied in
        // initViewAndEvents.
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

        adapter = new LandScapeLivingTestAdapter(context);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
        // Every adapter callback is relayed one to one with the same group and position, so
        // listener must be set before the list can be tapped.
        adapter.setOnVoteClickListener(new LandScapeLivingTestAdapter.OnVoteClickListener() {
            @Override
            public void release(VoteGroup group, int position) {
                listener.release(group,position);
            }

            @Override
            public void look(VoteGroup group, int position) {
                listener.look(group,position);
            }

            @Override
            public void delete(VoteGroup group, int position) {
                T.log("LandScapeLiveTestFragment  adapter.setOnVoteClickListener");
                listener.delete(group,position);
            }

            @Override
            public void result(VoteGroup group, int position) {
                listener.result(group,position);
            }

            @Override
            public void deadline(VoteGroup group, int position) {
                listener.deadline(group,position);
            }
        });



        // Applies whatever setData stored earlier; if setData has not been called yet, the adapter
        // receives null.
        adapter.setListData(voteGroupList);
    }


    /**
     * Callers implement all five actions, and each receives the tapped group and its position in
     * the list.
     */
    public interface onFragment05ItemClickListener {
        void deadline(VoteGroup group, int position);
        void delete(VoteGroup group, int position);
        void look(VoteGroup group, int position);
        void release(VoteGroup group, int position);
        void result(VoteGroup group, int position);
    }
}
