/*
 * A multi-select grid of the MuLuShu children of one parent. Selections are kept per parent in
 * selectMaps, keyed by fatherId, with item ids stored as strings. setData swaps in another
 * parent's children and fatherId, so switching to another parent and back keeps each parent's
 * picks. Binding reads the current parent's list to highlight rows, and a click toggles the item's
 * id in that list and stores the list back. getSelectMaps returns the live map, and setSelectMaps
 * replaces the whole map and redraws.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按父目录分别保存选中项的多选
 */
public class SubjectMuiltChoiceAdapter extends RecyclerView.Adapter<SubjectMuiltChoiceAdapter.ViewHolder> {
    LayoutInflater inflater;
    Context        context;
    List<MuLuShu> indexTreeList;
    //保存多选
	List<String> selectedPositions;
	/**
	 * Maps a parent id to the string ids of its selected children; a parent with no entry has
	 * nothing selected.
	 */
	Map<Integer,List<String>> selectMaps;
	public void setSelectMaps(Map<Integer,List<String>> selectMaps) {
		this.selectMaps = selectMaps;
		notifyDataSetChanged();
	}
	public Map<Integer,List<String>> getSelectMaps() {
		return selectMaps;
	}

	/**
	 * Key into selectMaps for the children now shown; it is 0 until setData or setFatherId runs.
	 */
	int fatherId=0;

    public SubjectMuiltChoiceAdapter(Context context,List<MuLuShu> indexTreeList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
	    this.indexTreeList=indexTreeList;
		selectMaps=new HashMap<Integer, List<String>>();
    }

	public void setData(int fatherId,List<MuLuShu> indexTreeList) {
		this.indexTreeList = indexTreeList;
		this.fatherId=fatherId;
		notifyDataSetChanged();
	}
	/**
	 * Changes the key without redrawing, so rows keep their old highlight until they are next
	 * bound.
	 */
	public void setFatherId(int fatherId) {
		this.fatherId = fatherId;
	}

	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ziyuan_filter_adapter_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
	    //加载数据
	    final MuLuShu indexTree = indexTreeList.get(position);


	    // selectedPositions is a shared field reloaded on every bind and click. When no entry
	    // exists, a new empty list stands in but is not stored, so binding alone never adds keys
	    // to the map.
	    selectedPositions=selectMaps.get(fatherId);
	    if(selectedPositions ==null){
		    selectedPositions =new ArrayList<String>();
	    }
	    // Ids are compared as strings built with ""+id; for example, id 12 matches the stored
	    // "12".
	    if(selectedPositions.contains(""+indexTree.getId())){
		    holder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_checked);
		    holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
	    }else {
		    holder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_unchecked);
		    holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
	    }

	    holder.tv_name.setText(indexTreeList.get(position).getText());

	    holder.itemView.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    // Reloads the list from the map at click time, because binds of other rows
			    // overwrite the shared field in between.
			    selectedPositions=selectMaps.get(fatherId);
			    if(selectedPositions ==null){
				    selectedPositions =new ArrayList<String>();
			    }
			    if(selectedPositions.contains(""+indexTree.getId())){
				    // The argument is a String, so remove(Object) removes by value rather than by
				    // index.
				    boolean remove = selectedPositions.remove(""+indexTree.getId());
				    T.log("selectedPositions contains:"+indexTree.getId()+" size:"+ selectedPositions.size()+" removeResult:"+remove);
			    }else{
				    boolean add = selectedPositions.add(""+indexTree.getId());
				    T.log("selectedPositions add:"+indexTree.getId()+" size:"+ selectedPositions.size()+" addResult:"+add);
			    }
			    // The put is needed when the list was just created; for an existing entry it
			    // stores the same list again.
			    selectMaps.put(fatherId, selectedPositions);
				notifyDataSetChanged();
		    }
	    });
    }
    @Override
    public int getItemCount() {
        return indexTreeList == null ? 0 : indexTreeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        public ViewHolder(View view) {
            super(view);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
        }
    }
}
