/*
 * Shows a two-level expandable list of selected courses, where each PushKeCheng group holds child
 * entries, and lets the user delete single children. Tapping a child's delete icon removes it from
 * the list, drops its group once that group is empty, and refreshes the view. getPushKeChengs
 * returns the same list object that the adapter edits, so a caller reading it sees the deletions.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.PushKeCheng;

import java.util.ArrayList;
import java.util.List;

public class SelectedPushKeChengAdapter extends BaseExpandableListAdapter {
    Context context;
    LayoutInflater inflater;
    List<PushKeCheng> pushKeChengs;

    public SelectedPushKeChengAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Starts as an empty list, so the group count is zero until setData is called.
        pushKeChengs = new ArrayList<>();
    }

    public List<PushKeCheng> getPushKeChengs() {
        return pushKeChengs;
    }

    public void setData(List<PushKeCheng> pushKeChengs) {
        this.pushKeChengs = pushKeChengs;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return pushKeChengs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return pushKeChengs.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return pushKeChengs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return pushKeChengs.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which shift after a deletion; hasStableIds returning false
        // matches this.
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
        // Every call inflates a new view and ignores convertView, so no recycled row carries state
        // over.
        View view = inflater.inflate(R.layout.selected_push_kecheng_adapter_father_item, null);
        TextView tv = (TextView) ButterKnife.findById(view, R.id.tv_kecheng_name);
        tv.setText(pushKeChengs.get(groupPosition).getText());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.selected_push_kecheng_adapter_child_item, null);
        final TextView tv = (TextView) ButterKnife.findById(view, R.id.tv_name);
        ImageView iv_delete = (ImageView) ButterKnife.findById(view, R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the indices captured at bind time. The notifyDataSetChanged call below
                // makes the list rebind its rows so that they pick up the new positions. For
                // example, deleting the only child of a group leaves its size at 0, so the group
                // is removed and the group count falls by one.
                pushKeChengs.get(groupPosition).getChildren().remove(childPosition);
                if(pushKeChengs.get(groupPosition).getChildren().size() == 0){
                    pushKeChengs.remove(groupPosition);
                }
                notifyDataSetChanged();
            }
        });
        // Children are stored as PushKeCheng as well, and their text is used as the row label.
        tv.setText(((PushKeCheng) pushKeChengs.get(groupPosition).getChildren().get(childPosition)).getText());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
