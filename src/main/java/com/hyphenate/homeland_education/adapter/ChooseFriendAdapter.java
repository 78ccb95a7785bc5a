/*
 * Lists friends with an avatar, a name and a check box, and tracks the checked positions in a map.
 * After every change the adapter reports the whole map to a listener. getView attaches a new
 * check-change listener before setting the box from the map. A check-change listener fires on
 * setChecked whenever the state changes, so rebinding a recycled row can call the listener too.
 * The listener is invoked without a null check, so setOnCheckSelListener must run before any box
 * changes.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseFriendAdapter extends BaseAdapter {
    public ChooseFriendAdapter(Context context,List<FriendBean> friendBeanList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.friendBeanList = friendBeanList;
        this.map = new HashMap<>();
    }

    LayoutInflater inflater;
    List<FriendBean> friendBeanList;
    Context context;
    OnCheckSelListener listener;
    /**
     * Holds only true values, because unchecking removes the key; its size is the number of
     * checked rows, e.g. checking rows 0 and 3 gives size 2.
     */
    Map<Integer,Boolean> map;
    @Override
    public int getCount() {
        return friendBeanList==null?0:friendBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FriendBean bean = friendBeanList.get(position);
        ViewHolder viewHolder =null;
        if (convertView==null){
            convertView =inflater.inflate(R.layout.choose_friend_lv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Attached before the setChecked calls below, so those calls can fire it for the new
        // position. They only apply the state the map already holds for that position, so the map
        // keeps its contents even when the listener is called.
        viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                T.log("执行了listener方法");
                if (isChecked){
                    map.put(position,isChecked);
                }else {
                    map.remove(position);
                }
                listener.OnSelect(map);
                T.log("此时的map的大小:"+map.size());
            }
        });
        ImageLoader.loadImage(context,viewHolder.iv_img,bean.getFriendHeadImg());
        viewHolder.tv_name.setText(bean.getFriendName());
        // A recycled box may still be checked from another position, so it is reset explicitly
        // when this position is absent.
        if (map.containsKey(position)){
            viewHolder.cb.setChecked(map.get(position));
        }else {
            viewHolder.cb.setChecked(false);
        }
        T.log("此时的map的大小:"+map.size());
        return convertView;
    }

    public void setOnCheckSelListener(OnCheckSelListener listener) {
        this.listener = listener;
    }
    public interface OnCheckSelListener {
        void OnSelect(Map<Integer,Boolean> map);
    }

    /**
     * The ViewBinder fills these fields from the row's views when ButterKnife.bind runs.
     */
    class ViewHolder {
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.iv_img)
        CircleImageView iv_img;
        @Bind(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
