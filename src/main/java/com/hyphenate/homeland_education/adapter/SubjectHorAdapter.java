/*
 * A horizontal single-choice filter. Row 0 is a synthetic "all" entry and each MuLuShu follows it,
 * so adapter position p shows list index p-1. selectedPosition holds an adapter position, not a
 * list index. setData resets it to 0, and a click stores the clicked position and redraws all rows
 * so only one stays highlighted. A click reports the item's id as a string, or an empty string for
 * the "all" row.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

/**
 * 单选筛选,第一项为"全部"
 */
public class SubjectHorAdapter extends RecyclerView.Adapter<SubjectHorAdapter.ViewHolder> {
    LayoutInflater inflater;
    Context        context;
    List<MuLuShu> indexTreeList;
    private OnRecyclerViewItemClickListener mOnItemClickListener=null;

    //记录选中的位置
	public int selectedPosition=0;

    public SubjectHorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MuLuShu> indexTreeList) {
        this.indexTreeList = indexTreeList;
	    // Resets the selection to the "all" row, because the old position may not exist in the new
	    // list.
	    selectedPosition=0;
        notifyDataSetChanged();
    }

	/**
	 * Returns an adapter position that counts the "all" row; for example, 2 means list index 1.
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Expects an adapter position that includes the one-row offset, and redraws every row to move
	 * the highlight.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ziyuan_type_hor_adapter_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
	    //加载数据
	    if(position==this.selectedPosition){
			// The checked background and white text mark the single selected row; every other row
			// gets the unchecked style, so recycled views are reset.
			holder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_checked);
			holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
	    }else {
		    holder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_unchecked);
		    holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
	    }

        if(position==0){
	        holder.tv_name.setText("全部");
        }else{
	        // The index is shifted by one because row 0 has no list item; with 3 items, rows 1 to
	        // 3 read indices 0 to 2.
	        final MuLuShu indexTree = indexTreeList.get(position-1);
	        holder.tv_name.setText(indexTree.getText());
        }

	    //设置item点击
	    holder.itemView.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    T.log("点击了:"+position);
			    if(mOnItemClickListener!=null){
				    if(position==0){
					    T.log("执行到position==0");
					    // An empty string tells the listener that no filter is chosen.
					    mOnItemClickListener.onItemClick("");
				    }else{
					    mOnItemClickListener.onItemClick(String.valueOf(indexTreeList.get(position-1).getId()));
				    }
			    }
			    // The highlight moves whether or not a listener is set, and it is updated after
			    // the listener has been called.
			    selectedPosition=position;
			    notifyDataSetChanged();
		    }
	    });
    }
    @Override
    public int getItemCount() {
	    //额外的一项为"全部"
	    if(indexTreeList==null){
		    // With no data even the "all" row is hidden: a null list gives 0 rows, while an empty
		    // list gives 1.
		    return 0;
	    }
        return indexTreeList.size()+1;
    }
    //设置item监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(String value);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        public ViewHolder(View view) {
            super(view);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
        }
    }
}
