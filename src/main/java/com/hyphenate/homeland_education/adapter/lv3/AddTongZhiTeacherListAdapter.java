/*
 * Shows a list of teachers, each with avatar, name, course count and a checkbox, and keeps each
 * row's check state on the MyTeacherLv3 item itself rather than in the adapter. setData stores the
 * caller's list and marks every item checked. setChecked applies one state to all items at once,
 * and getData hands the same list back so the caller can read which items stayed checked.
 * onBindViewHolder and the checkbox listener both read and write that per-item flag, so a row's
 * state survives view recycling.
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

public class AddTongZhiTeacherListAdapter extends RecyclerView.Adapter<AddTongZhiTeacherListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<MyTeacherLv3> myTeacherLv3s;

    public AddTongZhiTeacherListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Applies one state to every item and rebinds all rows. It walks myTeacherLv3s, so setData
     * must already have supplied a non-null list.
     */
    public void setChecked(boolean isChecked){
        for (MyTeacherLv3 item:myTeacherLv3s) {
            item.setCheck(isChecked);
        }
        notifyDataSetChanged();
    }

    public List<MyTeacherLv3> getData() {
        return myTeacherLv3s;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, and sets each item to checked, so a
     * freshly loaded list starts fully selected.
     */
    public void setData(List<MyTeacherLv3> myTeacherLv3s) {
        this.myTeacherLv3s = myTeacherLv3s;
        for (MyTeacherLv3 item : myTeacherLv3s
                ) {
            item.setCheck(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the list as given and leaves each item's existing check flag unchanged.
     */
    public void setData(List<MyTeacherLv3> myTeacherLv3s,boolean isCheck) {
        this.myTeacherLv3s = myTeacherLv3s;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.add_tongzhi_teacher_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MyTeacherLv3 myTeacherLv3 = myTeacherLv3s.get(position);
        Glide.with(context).load(myTeacherLv3.getHeadImg()).into(holder.iv_user_head);
        holder.tv_name.setText(myTeacherLv3.getFullName());
        holder.tv_address.setText("现有课程"+myTeacherLv3.getResourceCount()+"节");
        // The listener is replaced before setChecked runs below. The programmatic check therefore
        // writes to this row's item, not to the item a recycled holder showed before.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                myTeacherLv3.setCheck(isChecked);
            }
        });
        holder.cb.setChecked(myTeacherLv3.isCheck());

    }

    @Override
    public int getItemCount() {
        // A null list, before any setData call, yields zero rows instead of an exception.
        return myTeacherLv3s == null ? 0 : myTeacherLv3s.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_address;
        TextView tv_type;

        CheckBox cb;

        public ViewHolder(View view) {
            super(view);
            iv_user_head = (CircleImageView) ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            tv_type = (TextView) ButterKnife.findById(view, R.id.tv_type);
            tv_address = (TextView) ButterKnife.findById(view, R.id.tv_address);
            cb = (CheckBox) ButterKnife.findById(view, R.id.cb);
        }
    }
}
