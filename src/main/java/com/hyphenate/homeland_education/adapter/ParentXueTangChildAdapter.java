/*
 * Lists a parent's children as avatar tiles, followed by one extra tile that opens
 * MyChildActivity. setData swaps in the list and refreshes. getItemCount reserves one more slot
 * for the extra tile, and onBindViewHolder picks which tile to draw by comparing the position to
 * the last index. A tap on a child tile is passed to the listener registered through
 * setOnChildClickListener, and then every row is rebound.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ChildInfo;
import com.hyphenate.homeland_education.ui.MyChildActivity;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ParentXueTangChildAdapter extends RecyclerView.Adapter<ParentXueTangChildAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<ChildInfo> myChildInfoList;
    private int selectedPos = -1;

    public ParentXueTangChildAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ChildInfo> myChildInfoList) {
        this.myChildInfoList = myChildInfoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.parent_xuetang_child_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The last position is always the extra tile. With 3 children, positions 0 to 2 bind
        // children and position 3 binds the add tile; when the list is null it is the only row.
        if(position == getItemCount()-1){
            Glide.with(context).load(R.drawable.add_child_orange).into(holder.iv_headimg);
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyChildActivity.class);
                    context.startActivity(intent);
                }
            });
            // Holders are recycled across both branches, so each branch sets the name's visibility
            // explicitly instead of relying on the layout default.
            holder.tv_name.setVisibility(View.GONE);
        }else {
            holder.tv_name.setVisibility(View.VISIBLE);
            // Declared final so the click listener below can capture the child shown in this row.
            final ChildInfo childInfo = myChildInfoList.get(position);
            ImageLoader.loadImage(context, holder.iv_headimg, childInfo.getHeadImg());
            holder.tv_name.setText(childInfo.getStuName());
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; with none set, a tap only triggers the full rebind
                    // on the next line.
                    if (listener != null)
                        listener.onChildClick(childInfo);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, to make room for the extra tile; a null list still yields
        // 1, so that tile shows before setData is called.
        return myChildInfoList!=null?myChildInfoList.size()+1:1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView iv_headimg;
        TextView tv_name;
        LinearLayout ll_container;
        public ViewHolder(View view){
            super(view);
            iv_headimg = (CircleImageView) ButterKnife.findById(view, R.id.iv_headimg);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            ll_container = (LinearLayout) ButterKnife.findById(view, R.id.ll_container);
        }
    }

    public interface OnChildClickListener{
        void onChildClick(ChildInfo childInfo);
    }

    /**
     * Stays null until setOnChildClickListener is called; the click handler checks for that.
     */
    OnChildClickListener listener;
    public void setOnChildClickListener(OnChildClickListener listener){
        this.listener = listener;
    }
}
