/*
 * Shows a flat list of friends, one FriendBean per row, using the same row layout as the children
 * of the expandable friend list. getView reuses convertView through a ViewHolder kept as its tag,
 * then fills in the name, avatar and signature. The row container's click passes that row's
 * FriendBean to the listener registered with setOnClickListener.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的好友 适配器
 *
 */
public class MyFriendssAdapter extends BaseAdapter {

    //好友组分类列表
    List<FriendBean> friendInfoList;
    //上下文对象
    Context context;

    LayoutInflater inflater;

    /**
     * The list must not be null, because getCount calls size on it directly. It is kept by
     * reference, so later changes show up after notifyDataSetChanged.
     */
    public MyFriendssAdapter(Context context, List<FriendBean> friendInfoList) {
        this.friendInfoList = friendInfoList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return friendInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //声明自己定义的viewHolder
        ViewHolder viewHolder = null;
        // 判断是否缓存  缓存如果为空
        if (null == convertView) {
            // 获取自定义布局文件的视图
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout_ attributes of the row's root element
            // are not applied.
            convertView = inflater.inflate(R.layout.myfriends_exp_lv_child_item01, null);
            // 获取自定义布局文件中的控件
            viewHolder.iv_headimg = (RoundedImageView) convertView.findViewById(R.id.iv_headimg);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_signature = (TextView) convertView.findViewById(R.id.tv_signature);
            viewHolder.rl_child = (RelativeLayout)  convertView.findViewById(R.id.rl_child);
            convertView.setTag(viewHolder);// 缓存
        } else {
            //取出缓存数据
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The friend is read from the list on every call, so a reused row always shows the current
        // position's data.
        final FriendBean friendBean = friendInfoList.get(position);
        /**
         *
         * 为子条目布局添加监听器
         */
        viewHolder.rl_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!= null){
                    listener.onChild(friendBean);
                }
            }
        });
        viewHolder.tv_name.setText(friendBean.getFriendName());
        ImageLoader.loadImage(context, viewHolder.iv_headimg, friendBean.getFriendHeadImg());
        viewHolder.tv_signature.setText(friendBean.getZoneSign());

        return convertView;
    }

    /**
     * Caches the four views of a row after the first findViewById calls, so reuse does not repeat
     * the lookups.
     */
    class ViewHolder {
        RoundedImageView iv_headimg = null;
        TextView tv_name = null;
        TextView tv_signature = null;
        RelativeLayout rl_child = null;
    }

    /**
     * Stays null until setOnClickListener is called; row clicks are ignored until then.
     */
    OnClickListener listener;
    public interface OnClickListener {
        public void onChild(FriendBean friendBean);
    }
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
