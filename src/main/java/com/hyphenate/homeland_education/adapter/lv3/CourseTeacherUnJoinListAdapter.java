/*
 * Shows a list of teachers with avatar, name and lesson count, and records which ones the user has
 * checked in a map keyed by teacher id. Binding reads each row's checkbox state from that map, and
 * the checkbox listener writes changes back to it, so check marks survive row recycling and
 * scrolling. The caller reads the selection through getMaps or getCheckedIds; setData replaces the
 * list and redraws it.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MyTeacherLv3;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseTeacherUnJoinListAdapter extends RecyclerView.Adapter<CourseTeacherUnJoinListAdapter.ViewHolder> {

    Context context;

    List<MyTeacherLv3> myTeacherLv3List;

    //key 老师Id ，value 勾选状态
    Map<Integer,Boolean> maps;

    /**
     * Returns the live map, so the caller sees the current selection and any change it makes
     * affects the next bind. A key being present means checked; the stored Boolean value is never
     * read.
     */
    public Map<Integer, Boolean> getMaps() {
        return maps;
    }

    /**
     * 作用：获取已经勾选老师的id，组成字符串
     * @return
     */
    public String getCheckedIds() {
        // Adds every key followed by a comma, so teachers 5 and 9 give "5,9," in HashMap order,
        // not list order, and an empty map gives an empty string. Only keys are used, so an entry
        // added with false through setMaps still counts.
        String ids = "";
        for(Map.Entry<Integer,Boolean> entry:maps.entrySet()){
            ids += entry.getKey() + ",";
        }
        return ids;
    }

    public void setMaps(Map<Integer, Boolean> maps) {
        this.maps = maps;
    }

    public void setData(List<MyTeacherLv3> myTeacherLv3List) {
        this.myTeacherLv3List = myTeacherLv3List;
        notifyDataSetChanged();
    }

    LayoutInflater inflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_resource_count;
        CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            iv_user_head = ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            tv_resource_count = ButterKnife.findById(view, R.id.tv_resource_count);
            checkbox = ButterKnife.findById(view,R.id.checkbox);
        }
    }

    public CourseTeacherUnJoinListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        maps = new HashMap<>();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.course_teacher_unjoin_list_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MyTeacherLv3 myTeacherLv3 = myTeacherLv3List.get(position);
        // The listener is replaced before setChecked below, so the change event that setChecked
        // fires updates this row's teacher rather than the teacher the recycled view showed
        // before. Writing back the same state leaves the map as it was.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    maps.put(myTeacherLv3.getTeacherId(),true);
                }else{
                    maps.remove(myTeacherLv3.getTeacherId());
                }
            }
        });
        Glide.with(context).load(myTeacherLv3.getHeadImg())
                .into(holder.iv_user_head);
        holder.tv_name.setText(myTeacherLv3.getFullName());
        holder.tv_resource_count.setText("现有课程" + myTeacherLv3.getResourceCount() + "节");
        holder.checkbox.setChecked(maps.containsKey(myTeacherLv3.getTeacherId()));
    }

    @Override
    public int getItemCount() {
        return myTeacherLv3List == null ? 0 : myTeacherLv3List.size();
    }
}
