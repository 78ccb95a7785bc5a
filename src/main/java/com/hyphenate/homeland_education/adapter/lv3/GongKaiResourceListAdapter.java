/*
 * Lists teachers with avatar, name and a second text line, each with a checkbox whose state lives
 * on the MyTeacherLv3 bean through setCheck and isCheck. setData pre-checks entries whose delflag
 * is 0 and redraws. Toggling a box changes the bean in place, so getData returns the same list
 * carrying the current selection.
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

import java.util.List;

public class GongKaiResourceListAdapter extends RecyclerView.Adapter<GongKaiResourceListAdapter.ViewHolder>{

    Context context;

    List<MyTeacherLv3> myTeacherLv3s;

    LayoutInflater inflater;

    public void setData(List<MyTeacherLv3> myTeacherLv3s) {
        this.myTeacherLv3s = myTeacherLv3s;
        // Only sets the flag to true, so an entry with any other delflag keeps the check flag it
        // already had. The list must not be null, because it is iterated before anything else
        // happens.
        for(MyTeacherLv3 myTeacherLv3 : this.myTeacherLv3s) {
            if(myTeacherLv3.getDelflag() == 0)
            {
                myTeacherLv3.setCheck(true);
            }
        }
        notifyDataSetChanged();
    }

    public List<MyTeacherLv3> getData() {
        return myTeacherLv3s;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_fullname;
        CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            iv_user_head = ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            tv_fullname = ButterKnife.findById(view, R.id.tv_fullname);
            checkbox = ButterKnife.findById(view, R.id.checkbox);
        }
    }

    public GongKaiResourceListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gongkai_resource_list_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MyTeacherLv3 myTeacherLv3 = myTeacherLv3s.get(position);
        Glide.with(context).load(myTeacherLv3.getHeadImg())
                .into(holder.iv_user_head);
        holder.tv_name.setText(myTeacherLv3.getFullName());
        holder.tv_fullname.setText(myTeacherLv3.getT2());
        // Set before setChecked, so the change event fired during binding writes this row's own
        // flag back to its bean, not to the bean the recycled view showed earlier.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                myTeacherLv3.setCheck(isChecked);
            }
        });
        holder.checkbox.setChecked(myTeacherLv3.isCheck());
    }

    @Override
    public int getItemCount() {
        return myTeacherLv3s == null ? 0 : myTeacherLv3s.size();
    }
}
