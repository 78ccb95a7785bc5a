/*
 * A BaseAdapter for a grid of children that shows each ChildInfo's avatar and a display name. Rows
 * are reused through convertView, with a ViewHolder kept as the view's tag, so views are looked up
 * only when a row is first inflated. setData replaces the list and redraws the grid.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ChildInfo;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SwitchChildGvAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context        context;
    List<ChildInfo> myChildInfoList;
    public void setData(List<ChildInfo> myChildInfoList) {
        this.myChildInfoList = myChildInfoList;
        notifyDataSetChanged();
    }

    public SwitchChildGvAdapter(Context context) {
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be shown before setData.
        return myChildInfoList==null?0:myChildInfoList.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position. A click handler on the grid
     * therefore gets no item from the adapter and has to use the position with the list passed to
     * setData.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ChildInfo info = myChildInfoList.get(position);
            ViewHolder holder = null;
            // A new row gets a holder stored as its tag; a reused row reads the holder back
            // instead of finding its views again.
            if(convertView==null){
                convertView=inflater.inflate(R.layout.switch_child_gv_adapter_item,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }

            ImageLoader.loadImage(context,holder.iv_img,info.getHeadImg());
            // Chooses the name in order: student name, then nickname, then empty text. Text is set
            // in every branch, so a reused row never keeps the previous child's name.
            if(TextUtils.isEmpty(info.getStuName())){
                if(TextUtils.isEmpty(info.getNickName())){
                    holder.tv_childname.setText("");
                }else{
                    holder.tv_childname.setText(info.getNickName());
                }
            }else{
                holder.tv_childname.setText(info.getStuName());
            }
        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.iv_img)            CircleImageView  iv_img;
        @Bind(R.id.tv_childname)      TextView         tv_childname;
        @Bind(R.id.ll_container)      LinearLayout     ll_container;

        public ViewHolder(View view) {
            // Fills the @Bind fields through SwitchChildGvAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this,view);
        }
    }
}
