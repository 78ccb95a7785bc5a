/*
 * Feeds an ExpandableListView where each group is a ResourceBean and each group's children are
 * LivingClass rows with checkboxes. setData creates an empty child list per group index, and
 * setTargetGroupChildData later fills one group at a time. The count and view callbacks read those
 * lists directly, so setData must run before the list asks about any group. Ticked children are
 * kept in zhibokeMaps under a resourceId_catalogueId key, so ticks outlive view recycling and can
 * be read back through getZhibokeMaps. selectGroupPos separately holds one toggled group index,
 * with -1 for none.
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
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiSongGeiFragment01Adapter extends BaseExpandableListAdapter {

    Context context;
    LayoutInflater inflater;
    List<ResourceBean> resourceBeanList;
    ExpandableListView expandable;
    // 保存每一个组的正确数据
    Map<Integer, List<LivingClass>> childDataMaps;
    // 包含课程的直播课集合
    Map<String, Boolean> zhibokeMaps;

    /**
     * Returns the same map the checkbox listeners write to, so a caller sees every later tick and
     * untick.
     */
    public Map<String, Boolean> getZhibokeMaps() {
        return zhibokeMaps;
    }

    /**
     * Swapping the map changes what getChildView reads and writes. No redraw is requested here, so
     * rows already on screen keep their old ticks until the next notifyDataSetChanged.
     */
    public void setZhibokeMaps(Map<String, Boolean> zhibokeMaps) {
        this.zhibokeMaps = zhibokeMaps;
    }

    /**
     * Both maps start empty. resourceBeanList stays null until setData, which getGroupCount turns
     * into zero groups.
     */
    public TuiSongGeiFragment01Adapter(Context context,ExpandableListView expandable) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.expandable = expandable;
        childDataMaps = new HashMap<>();
        zhibokeMaps = new HashMap<>();
    }

    /**
     * Expects a non-null list. Keys 0 to n-1 each get a fresh empty list; three resources give
     * keys 0, 1 and 2. A group loaded earlier at one of those indexes is reset to empty.
     */
    public void setData(List<ResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        // 创建父组的子集合,默认为空
        for(int i = 0;i < resourceBeanList.size();i ++){
            childDataMaps.put(i, new ArrayList<LivingClass>());
        }
        notifyDataSetChanged();
    }

    // 给指定的组添加子数据
    public void setTargetGroupChildData(int groupPosition, List<LivingClass> childList){
        // 判断组中是否存在子数据,如果存在就不需要添加
        if(childDataMaps.get(groupPosition).size() > 0){
            // A group that already has children keeps them, so a second load for the same group is
            // ignored. groupPosition must be a key set up by setData, otherwise get returns null
            // and size fails.
            return;
        }
        // 加入数据集,并更新视图
        childDataMaps.put(groupPosition,childList);
        // An empty childList is stored as well, which leaves the group open to a later load.
        notifyDataSetChanged();
    }

    // 获取子数据集合
    public Map<Integer, List<LivingClass>> getKemuMaps() {
        // Hands out the live map, keyed by group position, that every child callback reads.
        return childDataMaps;
    }

    /**
     * No redraw happens here. Every group index the list asks about must map to a non-null list,
     * because getChildrenCount and getChild use it without a check.
     */
    public void setKemuMaps(Map<Integer, List<LivingClass>> childDataMaps) {
        this.childDataMaps = childDataMaps;
    }

    /**
     * 清空选择
     */
    public void clearSelectedData(){
        // Resets only the group selection; ticks in zhibokeMaps stay as they are.
        selectGroupPos = -1;
        notifyDataSetChanged();
    }

    /**
     * -1 stands for no selected group.
     */
    private int selectGroupPos = -1;

    public int getSelectGroupPos() {
        return selectGroupPos;
    }

    /**
     * Choosing the selected group again deselects it. Selecting 2 and then 2 gives -1, while
     * selecting 2 and then 3 gives 3.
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
        void onClick(int groupPosition, int childPosition,MuLuShu shuFirst, MuLuShu shuSecond);
    }
    OnChildClickListener listener;
    /**
     * Stores one listener; a later call replaces the earlier one.
     */
    public void setOnChildClickListener(OnChildClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // Zero groups before setData, so the list never reaches the child lists too early.
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on setData having created a list for this index.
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
        // Ids are plain positions, and hasStableIds below returns false, so the list does not
        // treat an id as following an item across data changes.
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
        // A new view gets a GroupHolder stored in its tag, and a recycled view gets its holder
        // back from that tag, so the view lookups run once per view.
        if (convertView == null) {
            // 创建复用布局
            convertView = inflater.inflate(R.layout.tuisonggei_fragment01_group_item, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds because every view this method creates carries a GroupHolder tag.
            holder = (GroupHolder) convertView.getTag();
        }

        // 判断父组是否展开
        if (isExpanded){
            // 父组已展开，设置图片向上
            holder.iv_arrow.setImageResource(R.drawable.arrow_up_grey);
        }else{
            // The arrow is set in both branches because a recycled view may come from a group in
            // the opposite state.
            holder.iv_arrow.setImageResource(R.drawable.arrow_down_grey);
        }


        holder.tv_name.setText(resourceBeanList.get(groupPosition).getResourceName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Fetched before the holder work; getChild reads the same list.
        final LivingClass livingClass = childDataMaps.get(groupPosition).get(childPosition);

        ChildHolder holder = null;
        if(convertView == null){
            // 创建复用布局
            convertView = inflater.inflate(R.layout.tuisonggei_fragment01_child_item,null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder) convertView.getTag();
        }

        // Builds the tick key from the group's resource and the child's catalogue, so the same
        // catalogue under two resources is tracked separately. For example, resource 12 and
        // catalogue 5 give "12_5".
        final String info = resourceBeanList.get(groupPosition).getResourceId() + "_" + livingClass.getCatalogueId();
        // The listener is replaced before setChecked below. Otherwise a recycled checkbox would
        // fire its previous listener, tied to another row's key, when its state changes.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only the presence of a key counts as ticked; the stored value is always
                    // true.
                    zhibokeMaps.put(info,true);
                }else {
                    zhibokeMaps.remove(info);
                }
                // Redraws so every row reflects the updated map.
                notifyDataSetChanged();
            }
        });

        // The state is taken from the map every time, because a recycled checkbox still shows the
        // previous row's tick.
        if (zhibokeMaps.containsKey(info)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        holder.tv_childname.setText(livingClass.getTitle());

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so interaction with a child goes through its
        // checkbox.
        return false;
    }

    public class ChildHolder {
        @Bind(R.id.ll_child_container)
        LinearLayout ll_child_container;
        @Bind(R.id.tv_childname)
        TextView tv_childname;
        @Bind(R.id.checkbox)
        CheckBox checkbox;

        /**
         * ButterKnife.bind fills the annotated fields from the row view; the three ids must be
         * present in the child layout.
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
         * Requires the group layout to contain all three bound ids.
         */
        public GroupHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
