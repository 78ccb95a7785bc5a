/*
 * Lists users who can be added as contacts, each row showing an avatar, a user name, an add button
 * and a secondary name line. Rows reuse recycled views through a ViewHolder kept in the view's
 * tag. The add button hands that row's User to the OnAddContactListener registered with
 * setOnAddListener.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddContactAdapter extends BaseAdapter{
    List<User> users;
    LayoutInflater inflater;
    Context context;
    public AddContactAdapter(Context context) {
        this.context=context;
        inflater= LayoutInflater.from(context);
    }
    /**
     * Only stores the list; the caller must call notifyDataSetChanged for the change to show.
     */
    public void setData(List<User> users){
        this.users=users;
    }


    @Override
    public int getCount() {
        // A null list shows no rows.
        return users==null?0:users.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final User user=users.get(i);
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given; otherwise its holder is read
        // back from the tag set here.
        if(view==null){
            view= inflater.inflate(R.layout.add_contact_lv_item,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        ImageLoader.loadImage(context,holder.iv_img,user.getHeadImg());
        holder.tv_username.setText(user.getUserName());
        // The click listener is replaced on every bind, so a recycled row adds the user it
        // currently shows, not one it showed earlier.
        holder.bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdd(user);
            }
        });
        // Shows the full name, else the nickname, else empty text, and the empty case also clears
        // text left from a recycled row; e.g. an empty full name and nickname "Tom" gives "Tom".
        if(TextUtils.isEmpty(user.getFullName())){
            if(TextUtils.isEmpty(user.getNickName())){
                holder.tv_userno.setText("");
            }else{
                holder.tv_userno.setText(user.getNickName());
            }
        }else{
            holder.tv_userno.setText(user.getFullName());
        }
        return view;
    }

    OnAddContactListener listener;
    static class ViewHolder{
        @Bind(R.id.iv_img)
        CircleImageView iv_img;
        @Bind(R.id.tv_username)
        TextView tv_username;
        @Bind(R.id.bt_add)
        Button bt_add;
        @Bind(R.id.tv_userno)
        TextView tv_userno;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    public interface OnAddContactListener{
        void onAdd(User user);
    }
    public void setOnAddListener(OnAddContactListener listener){
        this.listener=listener;
    }
}
