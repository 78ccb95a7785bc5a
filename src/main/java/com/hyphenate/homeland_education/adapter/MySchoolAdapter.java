/*
 * Lists UserOrg records with name, address and a status whose text, colour and buttons depend on
 * dataState. getView recycles rows through a ButterKnife-bound ViewHolder kept in the view's tag,
 * resets the three buttons, then applies the branch for states 0 to 4. Each button forwards the
 * row's position and UserOrg to the OnButtonTap from setOnButtonTap, which must be registered
 * before a button is tapped.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.UserOrg;

import java.util.List;

public class MySchoolAdapter extends BaseAdapter {
    List<UserOrg> userOrgList;
    LayoutInflater inflater;
    Context context;
    public MySchoolAdapter (Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list and redraws at once; a null list shows no rows.
     */
    public void setData(List<UserOrg> userOrgList) {
        this.userOrgList = userOrgList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userOrgList == null ? 0 : userOrgList.size();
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
        // Declared final so the click listeners below capture this row's record and report it.
        final UserOrg userOrg = userOrgList.get(position);
        ViewHolder viewHolder = null;
        // A recycled convertView already holds its ViewHolder in its tag, so views are bound only
        // once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myschool_listview_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(userOrg.getOrgName());
        viewHolder.tv_address.setText("地址:"+userOrg.getAdress());

        // Buttons are hidden and the cancel label reset first because a recycled view keeps what
        // its previous row showed; for a dataState outside 0 to 4 no branch runs and all three
        // stay hidden.
        viewHolder.bt_agree.setVisibility(View.GONE);
        viewHolder.bt_disgree.setVisibility(View.GONE);
        viewHolder.bt_cancel.setVisibility(View.GONE);

        viewHolder.bt_cancel.setText("取消申请");
        // 0 待学校审核  1待老师审核   2审核通过  3申请取消  4老师不通过
        if(userOrg.getDataState() == 0){//待学校审核,取消申请
            viewHolder.tv_status.setText("待学校审核");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(context,R.color.app_main_black_text));
            viewHolder.bt_agree.setVisibility(View.GONE);
            viewHolder.bt_disgree.setVisibility(View.GONE);
            viewHolder.bt_cancel.setVisibility(View.VISIBLE);
        }
        if(userOrg.getDataState() == 1){//待老师审核
            viewHolder.tv_status.setText("待老师审核");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(context,R.color.app_main_black_text));
            // Agree and disagree appear only in state 1.
            viewHolder.bt_agree.setVisibility(View.VISIBLE);
            viewHolder.bt_disgree.setVisibility(View.VISIBLE);
            viewHolder.bt_cancel.setVisibility(View.GONE);
        }
        if(userOrg.getDataState() == 2){//审核通过
            viewHolder.tv_status.setText("审核通过");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(context,R.color.green_main_color));
            viewHolder.bt_agree.setVisibility(View.GONE);
            viewHolder.bt_disgree.setVisibility(View.GONE);
            viewHolder.bt_cancel.setVisibility(View.VISIBLE);
            // The same bt_cancel reads "取消申请" in state 0, "退出学校" in state 2 and "删除记录" in state 3.
            viewHolder.bt_cancel.setText("退出学校");
        }
        if(userOrg.getDataState() == 3){//申请取消
            viewHolder.tv_status.setText("申请已取消");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(context,R.color.red_main_color));
            viewHolder.bt_agree.setVisibility(View.GONE);
            viewHolder.bt_disgree.setVisibility(View.GONE);
            viewHolder.bt_cancel.setVisibility(View.VISIBLE);
            viewHolder.bt_cancel.setText("删除记录");
        }
        if(userOrg.getDataState() == 4){//老师不通过
            viewHolder.tv_status.setText("老师不通过");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(context,R.color.red_main_color));
            viewHolder.bt_agree.setVisibility(View.GONE);
            viewHolder.bt_disgree.setVisibility(View.GONE);
            viewHolder.bt_cancel.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so a recycled view never reports the row it showed
        // before.
        viewHolder.bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.agree(position,userOrg);
            }
        });

        viewHolder.bt_disgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.disagree(position,userOrg);
            }
        });

        viewHolder.bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataState is passed so the handler can tell the three meanings of this button
                // apart; it is visible only in states 0, 2 and 3.
                listener.cancel(position,userOrg,userOrg.getDataState());
            }
        });

        return convertView;
    }

    OnButtonTap listener;
    public void setOnButtonTap (OnButtonTap listener){
        this.listener = listener;
    }
    /**
     * Callbacks for the three row buttons; position is the adapter row index.
     */
    public interface OnButtonTap{

        void agree(int position,UserOrg userOrg);
        void disagree(int position,UserOrg userOrg);
        void cancel(int position,UserOrg userOrg,int dataState);
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.tv_address)
        TextView tv_address;

        @Bind(R.id.bt_agree)
        Button bt_agree;
        @Bind(R.id.bt_disgree)
        Button bt_disgree;
        @Bind(R.id.bt_cancel)
        Button bt_cancel;
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
