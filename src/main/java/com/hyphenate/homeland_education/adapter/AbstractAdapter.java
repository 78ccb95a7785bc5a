/*
 * Base for list adapters backed by their own list: notifyData replaces the contents and refreshes
 * the list, and getView calls createView only when no recycled view is passed in. Each row is
 * bound through a holder kept in the view's tag.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public  abstract class AbstractAdapter <T> extends BaseAdapter {

	protected Context context;
	protected List<T> objectList;

	public AbstractAdapter(Context context) {
		this.context = context;
		this.objectList = new ArrayList<T>();
	}
	
	@Override
	public int getCount() {
		return this.objectList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.objectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected abstract class AbstractViewHolder {
		public abstract void init(int position);
	}
	
	/**
	 * Copies the given items into the adapter's own list, so later changes to the caller's list do
	 * not show until the next call.
	 */
	public void notifyData(List<T> objectList) {
		this.objectList.clear();
		this.objectList.addAll(objectList);
		this.notifyDataSetChanged();
	}

	protected abstract AbstractViewHolder createViewHolder(View paramView);
	protected abstract View createView();
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbstractViewHolder holder = null;
		if (convertView == null) {
			convertView = createView();
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AbstractViewHolder)convertView.getTag();
		}
		holder.init(position);
		return convertView;
	}

}
