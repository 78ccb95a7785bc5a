/*
 * A RecyclerView adapter that lists GenseeDoc entries, showing each one's name and creation time,
 * and passes the tapped doc to a registered OnItemClickListener. setData swaps in a list and
 * addData appends to it, so setData must have supplied a non-null list before addData is called.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GenseeDoc;
import com.hyphenate.homeland_education.util.D;

import java.util.List;

public class DocServerAdapter extends RecyclerView.Adapter<DocServerAdapter.ViewHolder> {

    /**
     * Held by reference and not copied, so addData appends into the very list object the caller
     * passed to setData.
     */
    List<GenseeDoc> genseeDocList;
    Context          context;
    LayoutInflater   inflater;
    OnItemClickListener  listener;

    public DocServerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<GenseeDoc> genseeDocList) {
        this.genseeDocList = genseeDocList;
        // Redraws every row, since no finer range is reported.
        notifyDataSetChanged();
    }


    public void addData(List<GenseeDoc> list) {
        // Throws a NullPointerException if setData has not yet supplied a list.
        genseeDocList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                inflater.inflate(R.layout.doc_server_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures this binding's doc; when a holder is
        // recycled, rebinding replaces the listener.
        final GenseeDoc genseeDoc = genseeDocList.get(position);
        holder.tv_time.setText(D.parseLongTime(genseeDoc.getCreatedTime()));
        holder.tv_title.setText(genseeDoc.getName());
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setOnItemClickListener to have been called before any row is tapped.
                listener.onItemClick(genseeDoc);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData the list is null, so the adapter reports zero rows.
        return genseeDocList == null ? 0 : genseeDocList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(GenseeDoc genseeDoc);
    }

    /**
     * Finds the three row views once per inflated row so that binding needs no view-tree search.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView           tv_title;
        TextView           tv_time;
        LinearLayout       ll_container;

        public ViewHolder(View view) {
            super(view);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            tv_time = ButterKnife.findById(view, R.id.tv_time);
            ll_container= ButterKnife.findById(view, R.id.ll_container);
        }
    }


}
