/*
 * Lists FriendBean rows in a RecyclerView, each with an avatar, a name and a checkbox. Ticks are
 * kept in maps, keyed by row position. setData replaces the list and clears the ticks, and getMaps
 * exposes the ticked positions to the caller.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiSongStudentFragment02Adapter extends RecyclerView.Adapter<TuiSongStudentFragment02Adapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<FriendBean> friendBeanList;
    Map<Integer,Boolean> maps;

    /**
     * Returns the live map, so it reflects every later tick and untick.
     */
    public Map<Integer, Boolean> getMaps() {
        return maps;
    }

    /**
     * Replaces the tick store without a redraw; bound rows keep their checkbox state until
     * rebound.
     */
    public void setMaps(Map<Integer, Boolean> maps) {
        this.maps = maps;
    }

    /**
     * The map starts empty, and friendBeanList stays null until setData, which getItemCount
     * reports as zero.
     */
    public TuiSongStudentFragment02Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        maps = new HashMap<>();
    }

    public void setData(List<FriendBean> friendBeanList) {
        this.friendBeanList = friendBeanList;
        maps.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with false applies the RecyclerView's layout parameters without
        // attaching the view, which RecyclerView does itself.
        View view = inflater.inflate(R.layout.tuisong_student_fragment02_adapter_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        FriendBean bean = friendBeanList.get(position);
        // The key is the position, not a friend id. setData clears the ticks, because the
        // positions then refer to a new list.
        final int paperId = position;
        // 设置选中
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Unlike the expandable adapters, a toggle updates only the map and requests
                    // no redraw, because each checkbox shows its own state.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            maps.put(paperId, true);
                        } else {
                            maps.remove(paperId);
                        }
                    }
                });

        // The listener above already belongs to this row, so a state change from setChecked writes
        // this row's position, not the one the recycled holder showed before.
        if (maps.containsKey(paperId)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        // The avatar is loaded on each bind, so a recycled holder does not keep another friend's
        // picture.
        ImageLoader.loadImage(context,holder.iv_image,bean.getFriendHeadImg());
        holder.tv_childname.setText(bean.getFriendName());
    }

    @Override
    public int getItemCount() {
        // Returns zero rows until setData supplies a list.
        return friendBeanList == null ? 0 : friendBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_image;
        TextView tv_childname;
        CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);

            // The casts fail if the layout gives these ids other view types.
            iv_image = (CircleImageView) ButterKnife.findById(itemView,R.id.iv_image);
            tv_childname = (TextView) ButterKnife.findById(itemView,R.id.tv_childname);
            checkbox = (CheckBox) ButterKnife.findById(itemView,R.id.checkbox);
        }
    }
}
