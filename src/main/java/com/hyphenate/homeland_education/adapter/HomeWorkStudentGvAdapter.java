/*
 * Lists students' homework submissions in a grid, one cell per entry, with avatar, full name and
 * an approval-level badge whose colour depends on the level text. The list stays null until
 * setData is called, which also refreshes the grid. Cells are recycled, and each one keeps a
 * ViewHolder in its tag that is bound through ButterKnife annotations.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.HomeWorkDone;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeWorkStudentGvAdapter extends BaseAdapter {
    List<HomeWorkDone> mHomeWorkDones;
    LayoutInflater inflater;
    Context mContext;

    public HomeWorkStudentGvAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<HomeWorkDone> homeWorkDones){
        this.mHomeWorkDones = homeWorkDones;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHomeWorkDones==null ? 0 : mHomeWorkDones.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeWorkDone homeWorkDone = mHomeWorkDones.get(position);
        ViewHolder holder;
        // A holder is created and bound only for a fresh view. A recycled view reuses the holder
        // from its tag, so the id lookups are not repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.homework_student_gv_adapter_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String approveLevel = homeWorkDone.getApproveLevel();
        holder.tv_level.setText(approveLevel);
        holder.tv_name.setText(homeWorkDone.getFullName());
        ImageLoader.loadImage(mContext, holder.iv_img, homeWorkDone.getHeadImg());
        // The badge background is set on every bind, so a recycled cell never keeps the colour of
        // a previous row. A to D get green, the literal 待批 gets yellow, and anything else, such as
        // "E" or an empty string, gets the default bubble. approveLevel must be non-null here
        // because equals is called on it.
        if (approveLevel.equals("A") || approveLevel.equals("B") || approveLevel.equals("C")|| approveLevel.equals("D")) {
            holder.tv_level.setBackgroundResource(R.drawable.bg_msg_bubble_green);
        }else if (approveLevel.equals("待批")){
            holder.tv_level.setBackgroundResource(R.drawable.bg_msg_bubble_yellow);
        }else {
            holder.tv_level.setBackgroundResource(R.drawable.bg_msg_bubble);
        }
        return convertView;
    }



    class ViewHolder{

        @Bind(R.id.tv_level)
        TextView tv_level;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_img)
        CircleImageView iv_img;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
