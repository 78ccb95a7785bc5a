/*
 * Feeds an ExpandableListView where each group is a ResourceBean and each group's children are
 * PushStudent rows with a name, a head image and a checkbox. setData creates an empty child list
 * per group index, and setTargetGroupChildData fills each group once, after which the count and
 * view callbacks read those lists. Ticked students are recorded in studentMaps under a
 * resourceId_userId key, so ticks survive view recycling and are read back through getStudentMaps.
 * selectGroupPos holds one toggled group index, with -1 for none.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.PushStudent;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiSongStudentFragment01Adapter extends BaseExpandableListAdapter {

    Context context;
    LayoutInflater inflater;
    List<ResourceBean> resourceBeanList;
    ExpandableListView expandable;
    // 保存每一个组的正确数据
    Map<Integer, List<PushStudent>> childDataMaps;
    // 选中的学生集合
    Map<String, Boolean> studentMaps;

    /**
     * Returns the live map the checkbox listeners update, so a caller always sees the current
     * ticks.
     */
    public Map<String, Boolean> getStudentMaps() {
        return studentMaps;
    }

    /**
     * Despite the method's name, this replaces studentMaps. No redraw is requested, so rows on
     * screen keep their old ticks until the next notifyDataSetChanged.
     */
    public void setZhibokeMaps(Map<String, Boolean> studentMaps) {
        this.studentMaps = studentMaps;
    }

    /**
     * Both maps start empty, and resourceBeanList stays null, which getGroupCount reports as zero
     * groups until setData.
     */
    public TuiSongStudentFragment01Adapter(Context context, ExpandableListView expandable) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.expandable = expandable;
        childDataMaps = new HashMap<>();
        studentMaps = new HashMap<>();
    }

    /**
     * Expects a non-null list. Indexes 0 to n-1 are each reset to a new empty list, so four
     * resources give keys 0 to 3 and drop any students loaded earlier for those groups.
     */
    public void setData(List<ResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        // 创建父组的子集合,默认为空
        for(int i = 0;i < resourceBeanList.size();i ++){
            childDataMaps.put(i, new ArrayList<PushStudent>());
        }
        notifyDataSetChanged();
    }

    // 给指定的组添加子数据
    public void setTargetGroupChildData(int groupPosition, List<PushStudent> childList){
        // 判断组中是否存在子数据,如果存在就不需要添加
        if(childDataMaps.get(groupPosition).size() > 0){
            // A group that already has students keeps them and a repeated load is ignored.
            // groupPosition must have been created by setData, or get returns null and size fails.
            return;
        }
        // 加入数据集,并更新视图
        childDataMaps.put(groupPosition,childList);
        // An empty childList is stored too, which leaves the group open to a later load.
        notifyDataSetChanged();
    }

    // 获取子数据集合
    public Map<Integer, List<PushStudent>> getKemuMaps() {
        // Returns the live per-group map that every child callback reads.
        return childDataMaps;
    }

    /**
     * No redraw here. Each group index the list asks about needs a non-null list, since
     * getChildrenCount and getChild call into it unchecked.
     */
    public void setKemuMaps(Map<Integer, List<PushStudent>> childDataMaps) {
        this.childDataMaps = childDataMaps;
    }

    /**
     * 清空选择
     */
    public void clearSelectedData(){
        // Only the group selection is reset; ticked students in studentMaps remain.
        selectGroupPos = -1;
        notifyDataSetChanged();
    }

    /**
     * -1 means no group is selected.
     */
    private int selectGroupPos = -1;

    public int getSelectGroupPos() {
        return selectGroupPos;
    }

    /**
     * Selecting the current group a second time clears it. Selecting 1 and then 1 yields -1, and
     * selecting 1 and then 4 yields 4.
     */
    public void setSelectGroupPos(int selectGroupPos) {
        // 判断是否重新选择
        if (this.selectGroupPos == selectGroupPos){
            this.selectGroupPos = -1;
        }else{
            this.selectGroupPos = selectGroupPos;
        }
        notifyDataSetChanged();
    }

    public interface OnChildClickListener{
        void onClick(int groupPosition, int childPosition, MuLuShu shuFirst, MuLuShu shuSecond);
    }
    OnChildClickListener listener;
    /**
     * Keeps one listener; setting another replaces it.
     */
    public void setOnChildClickListener(OnChildClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups, which keeps the list from reaching child lists before
        // setData.
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Depends on setData having created this group's list.
        return childDataMaps.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return resourceBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childDataMaps.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, and with hasStableIds false the list does not rely on them to
        // track items across data changes.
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
        // The holder is kept in the view's tag, so a recycled view skips the lookups.
        if (convertView == null) {
            // 创建复用布局
            convertView = inflater.inflate(R.layout.tuisonggei_fragment01_group_item, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds because every view created above gets a GroupHolder tag.
            holder = (GroupHolder) convertView.getTag();
        }

        // 判断父组是否展开
        if (isExpanded){
            // 父组已展开，设置图片向上
            holder.iv_arrow.setImageResource(R.drawable.arrow_up_grey);
        }else{
            // Both branches set the arrow because a recycled view may carry the other state's
            // image.
            holder.iv_arrow.setImageResource(R.drawable.arrow_down_grey);
        }


        holder.tv_name.setText(resourceBeanList.get(groupPosition).getResourceName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // 拿出子数据集合中指定数据
        final PushStudent pushStudent = childDataMaps.get(groupPosition).get(childPosition);
        // 设置复用视图
        ChildHolder holder = null;
        // A new view gets a ChildHolder in its tag, and a recycled one reuses it.
        if(convertView == null){
            // 创建复用布局
            convertView = inflater.inflate(R.layout.tuisong_student_fragment01_child_item,null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder) convertView.getTag();
        }

        // Pairs the group's resource with the student's user id, so the same student can be ticked
        // separately under each resource. For example, resource 7 and user 30 give "7_30".
        final String info = resourceBeanList.get(groupPosition).getResourceId() + "_" + pushStudent.getUserId();

        // The new listener goes on before setChecked below, so a recycled checkbox does not fire
        // the listener of the row it showed before, which holds that row's key.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Presence of the key means ticked; the value stored is always true.
                    studentMaps.put(info,true);
                }else {
                    studentMaps.remove(info);
                }
                // Redraws so every visible row follows the map.
                notifyDataSetChanged();
            }
        });

        // The tick is restored from the map every time, because a recycled checkbox keeps the
        // previous row's state.
        if (studentMaps.containsKey(info)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        holder.tv_childname.setText(pushStudent.getFullName());
        // The head image is reloaded on each bind, so a recycled row does not keep another
        // student's picture.
        ImageLoader.loadImage(context,holder.iv_headimg,pushStudent.getHeadImg());

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable rows; interaction goes through the checkbox.
        return false;
    }

    public class ChildHolder {
        @Bind(R.id.ll_child_container)
        LinearLayout ll_child_container;
        @Bind(R.id.tv_childname)
        TextView tv_childname;
        @Bind(R.id.checkbox)
        CheckBox checkbox;
        @Bind(R.id.iv_headimg)
        CircleImageView iv_headimg;

        /**
         * ButterKnife.bind fills the four annotated fields; each id must exist in the student
         * child layout.
         */
        public ChildHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    public class GroupHolder {
        @Bind(R.id.iv_arrow)
        ImageView iv_arrow;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.ll_group_container)
        LinearLayout ll_group_container;

        /**
         * The group layout must contain all three bound ids.
         */
        public GroupHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
