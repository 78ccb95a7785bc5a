/*
 * Feeds a two-level ExpandableListView whose groups come from setData and whose children arrive
 * later, per group index, through setTargetGroupChildData into kemuMaps. Group rows are styled by
 * their expanded state, and child rows are highlighted when their "group_child" key matches
 * selectChildPos. Tapping a child row records that key, passes the group and child items to the
 * OnChildClickListener, and redraws. setData must run before any group is shown or filled, since
 * it creates the empty child list that every later lookup relies on.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuLuZhangJieAdapter extends BaseExpandableListAdapter {

	List<MuLuShu> dataList;
	Context context;
	LayoutInflater inflater;
	ExpandableListView expandable;
	/**
	 * Maps each group index to that group's child items; an empty list means the children have not
	 * been supplied yet.
	 */
	Map<Integer, List<MuLuShu>> kemuMaps;
	private int selectGroupPos = -1;
	/**
	 * Selected child as "groupPosition_childPosition", e.g. "2_0" for the first child of the third
	 * group; "-1" means none is selected.
	 */
	private String selectChildPos = "-1";

	public MuLuZhangJieAdapter(Context context, ExpandableListView expandable) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.expandable = expandable;
		this.kemuMaps = new HashMap<>();
	}

	public void setData(List<MuLuShu> dataList) {
		this.dataList = dataList;
		// Gives each group index an empty child list so getChildrenCount and
		// setTargetGroupChildData find an entry instead of null.
		for (int i = 0; i < dataList.size(); i++) {
			kemuMaps.put(i, new ArrayList<MuLuShu>());
		}
		notifyDataSetChanged();
	}

	/**
	 * 目录树有新的数据添加
	 * 
	 * @param groupPosition
	 * @param list
	 */
	public void setTargetGroupChildData(int groupPosition, List<MuLuShu> list) {
		// Keeps the first non-empty list a group gets: once group 1 holds 3 items, a later call
		// for group 1 returns here without replacing them. setData must already have created the
		// entry for groupPosition.
		if (kemuMaps.get(groupPosition).size() > 0) {
			return;
		}
		kemuMaps.put(groupPosition, list);
		notifyDataSetChanged();
	}

	public Map<Integer, List<MuLuShu>> getKemuMaps() {
		return kemuMaps;
	}

	public void setKemuMaps(Map<Integer, List<MuLuShu>> kemuMaps) {
		this.kemuMaps = kemuMaps;
	}

	/**
	 * 清除选择了的章节与节课
	 */
	public void clearSelectedData() {
		selectGroupPos = -1;
		selectChildPos = "-1";
		notifyDataSetChanged();
	}

	public int getSelectGroupPos() {
		return selectGroupPos;
	}

	public void setSelectGroupPos(int selectGroupPos) {
		// Choosing the already selected group toggles it off to -1 and keeps the child selection;
		// only a different group resets the child selection.
		if (this.selectGroupPos == selectGroupPos) {
			// 之前已选择，用于取消
			this.selectGroupPos = -1;
		} else {
			this.selectGroupPos = selectGroupPos;
			// 选择课程后，清除掉选择的第2层节
			this.selectChildPos = "-1";
		}

		notifyDataSetChanged();
	}

	public String getSelectChildPos() {
		return selectChildPos;
	}

	public void setSelectChildPos(String selectChildPos) {
		// Same toggle as for groups: passing the current key twice, e.g. "0_1", clears it back to
		// "-1".
		if (this.selectChildPos.equals(selectChildPos)) {
			this.selectChildPos = "-1";
		} else {
			this.selectChildPos = selectChildPos;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return kemuMaps.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return dataList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return kemuMaps.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		// Reuses the holder kept in the recycled row's tag, and inflates a new row only when none
		// is passed in.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zhangjie_adapter_zhang_item, null);

			holder = new GroupHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		// Expanded groups get the filled green background, white text and an up arrow; collapsed
		// ones get the outlined background, green text and a down arrow.
		if (isExpanded) {
			holder.ll_group_container.setBackgroundResource(R.drawable.green_radius_button);
			holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
			holder.iv_arrow.setImageResource(R.drawable.arrow_arrow_up);

		} else {
			holder.ll_group_container.setBackgroundResource(R.drawable.green_radius__stroken_button);
			holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.green_main_color));
			holder.iv_arrow.setImageResource(R.drawable.green_arrow_down);
		}

		holder.tv_name.setText(dataList.get(groupPosition).getText());
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zhangjie_adapter_jie_item, null);
			holder = new ChildHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		// Key compared against selectChildPos; group 1, child 2 gives "1_2".
		final String tempPosition = groupPosition + "_" + childPosition;

		holder.ll_child_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the row that is already selected does nothing, so this click does not
				// clear a selection; setSelectChildPos and clearSelectedData do that.
				if (!selectChildPos.equals(tempPosition)) {
					selectChildPos = tempPosition;
					if (listener != null) {
						// Passes both positions along with the group and child items, read from
						// dataList and kemuMaps at click time.
						listener.onClick(groupPosition, childPosition, dataList.get(groupPosition), kemuMaps.get(groupPosition).get(childPosition));
					}

					notifyDataSetChanged();
				}
			}
		});

		// Both branches set the background on every bind, so a recycled row does not carry over
		// the previous row's highlight.
		if (selectChildPos.equals(tempPosition)) {
			holder.ll_child_container.setBackgroundColor(ContextCompat.getColor(context, R.color.app_main_gray_bg));
		} else {
			holder.ll_child_container.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
		}

		holder.tv_childname.setText(kemuMaps.get(groupPosition).get(childPosition).getText());

		return convertView;
	}

	OnChildClickListener listener;

	public void setOnChildClickListener(OnChildClickListener listener) {
		this.listener = listener;
	}

	public interface OnChildClickListener {
		void onClick(int groupPosition, int childPosition, MuLuShu group, MuLuShu child);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows report as not selectable to ExpandableListView; selection is handled instead
		// by each row's own click listener and selectChildPos.
		return false;
	}

	public class GroupHolder {
		@Bind(R.id.tv_name)
		TextView tv_name;
		@Bind(R.id.iv_arrow)
		ImageView iv_arrow;
		@Bind(R.id.ll_group_container)
		LinearLayout ll_group_container;

		public GroupHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public class ChildHolder {
		@Bind(R.id.tv_childname)
		TextView tv_childname;
		@Bind(R.id.ll_child_container)
		LinearLayout ll_child_container;

		public ChildHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
