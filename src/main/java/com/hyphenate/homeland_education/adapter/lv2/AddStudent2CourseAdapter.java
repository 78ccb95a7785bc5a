/*
 * Shows users in rows with an avatar, full name and an add button, and passes each button tap to
 * the registered OnClickListener along with that row's User. The adapter owns its list, created
 * empty in the constructor. addData appends to it and setData replaces its contents with a single
 * user, and both redraw every row.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddStudent2CourseAdapter extends RecyclerView.Adapter<AddStudent2CourseAdapter.ViewHolder>{

    /**
     * Created empty in the constructor and only changed by addData and setData, so it is never
     * null.
     */
    List<User> users;

    Context context;

    LayoutInflater inflater;

    int resourceId;

    public void addData(User user){
        this.users.add(user);
        notifyDataSetChanged();
    }

    /**
     * Leaves exactly one user in the list, whatever it held before.
     */
    public void setData(User user){
        users.clear();
        this.users.add(user);
        notifyDataSetChanged();
    }

    public AddStudent2CourseAdapter(Context context,int resourceId){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.users  = new ArrayList<>();
        this.resourceId = resourceId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(R.layout.add_student_2_course_adapter_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final User user = users.get(i);
        ImageLoader.loadImage(this.context,viewHolder.iv_headimage,user.getHeadImg());
        viewHolder.tv_name.setText(user.getFullName());
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        viewHolder.bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on add does nothing.
                if(listener!=null){listener.onClick(user);}
            }
        });
    }

    @Override
    public int getItemCount() {
        return users==null?0:users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_headimage;

        TextView tv_name;

        Button bt_add;

        public ViewHolder(View view) {
            super(view);
            iv_headimage = (CircleImageView) ButterKnife.findById(view, R.id.iv_headimage);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            bt_add = (Button) ButterKnife.findById(view, R.id.bt_add);
        }
    }

    OnClickListener listener;

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Callback that gets the User of the row whose add button was tapped.
     */
    public interface OnClickListener{
        void onClick(User user);
    }
}
