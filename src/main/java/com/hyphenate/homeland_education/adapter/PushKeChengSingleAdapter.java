/*
 * Backs an ExpandableListView whose groups are PushKeCheng entries and whose children come from
 * each group's getChildren. Choices are kept in a LinkedHashMap keyed by group. Taps on the
 * checkbox and taps on the whole child row both go through toggle, which updates the map and
 * redraws. Each checkbox is set from the map every time the row is bound, so the map, not the
 * view, holds the ticks. A lesson counts as ticked only when the map holds that exact object for
 * its group.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.PushKeCheng;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Two-level course tree (course, then its lessons) where at most one lesson per course can be
 * ticked. The choices are kept in getMaps(): course node to its ticked lesson, in the order the
 * courses were first ticked. Ticking a lesson replaces the course's earlier choice; unticking it
 * removes the course.
 */
public class PushKeChengSingleAdapter extends BaseExpandableListAdapter {

    Context context;
    LayoutInflater inflater;
    List<PushKeCheng> pushKeChengList;
    /**
     * Putting a new lesson for a course that is already a key keeps the course in its first place,
     * because LinkedHashMap order does not change when a key is inserted again.
     */
    Map<PushKeCheng, PushKeCheng> maps = new LinkedHashMap<>();

    public PushKeChengSingleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A new tree drops the earlier choices.
     */
    public void setData(List<PushKeCheng> pushKeChengList) {
        this.pushKeChengList = pushKeChengList;
        // Cleared so that no choice from the previous tree is left over.
        maps.clear();
        notifyDataSetChanged();
    }

    /**
     * The live map of course to ticked lesson.
     */
    public Map<PushKeCheng, PushKeCheng> getMaps() {
        return maps;
    }

    @Override
    public int getGroupCount() {
        return pushKeChengList == null ? 0 : pushKeChengList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null has no rows.
        List<PushKeCheng> children = pushKeChengList.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return pushKeChengList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return pushKeChengList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions and hasStableIds is false, so the list view does not match rows
        // across redraws by id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.selected_push_kecheng_adapter_father_item, parent, false);
        }
        TextView tv_kecheng_name = ButterKnife.findById(convertView, R.id.tv_kecheng_name);
        tv_kecheng_name.setText(pushKeChengList.get(groupPosition).getText());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.push_kecheng_adapter_child_item, parent, false);
        }
        final CheckBox cb = ButterKnife.findById(convertView, R.id.cb);
        TextView tv_name = ButterKnife.findById(convertView, R.id.tv_name);
        final PushKeCheng group = pushKeChengList.get(groupPosition);
        final PushKeCheng child = group.getChildren().get(childPosition);
        tv_name.setText(child.getText());
        // Compares by reference with the stored lesson, and is set on every bind because the row
        // view may have been showing another lesson.
        cb.setChecked(maps.get(group) == child);
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already flipped itself, so isChecked
                // is the state the user wants.
                toggle(group, child, cb.isChecked());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap elsewhere on the row flips the state using the map. Example: if lesson B
                // is stored for this course, tapping B passes false and unticks it, while tapping
                // C passes true and replaces B with C.
                toggle(group, child, maps.get(group) != child);
            }
        });
        return convertView;
    }

    /**
     * Unticking a lesson that is not the stored choice leaves the map as it is, so another
     * lesson's tick in the same course is kept.
     */
    private void toggle(PushKeCheng group, PushKeCheng child, boolean checked) {
        if (checked) {
            maps.put(group, child);
        } else if (maps.get(group) == child) {
            maps.remove(group);
        }
        // Redraws the group so a lesson that lost its tick shows it.
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view report taps on child rows as well.
        return true;
    }
}
