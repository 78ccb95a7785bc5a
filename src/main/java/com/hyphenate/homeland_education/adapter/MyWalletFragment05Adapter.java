/*
 * Lists refund records (TuiFeiRecord) in a ListView. Each row shows an icon for the resource type,
 * the resource name, a state label, the order time and the price. Tapping a row opens one of three
 * activities, chosen by UserManager.userType and the record's state1. The activity gets the
 * record's payRecordId, resourceId and userId in a Bundle. setData replaces the list and addData
 * appends to it. Rows are recycled through a ButterKnife-bound ViewHolder kept in the view tag.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TuiFeiRecord;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.TuiKuanOrderDetailActivity;
import com.hyphenate.homeland_education.ui.TuiKuanShenHeXianShiActivity;
import com.hyphenate.homeland_education.ui.TuiKuanTeacherShenHeActivity;

import java.util.List;

public class MyWalletFragment05Adapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Null until setData is called, and getCount returns 0 until then.
     */
    List<TuiFeiRecord> tuiFeiRecordList;

    public MyWalletFragment05Adapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<TuiFeiRecord> tuiFeiRecordList) {
        this.tuiFeiRecordList = tuiFeiRecordList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, so that call must come first with a list that can
     * grow.
     */
    public void addData(List<TuiFeiRecord> list) {
        this.tuiFeiRecordList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tuiFeiRecordList == null ? 0 : tuiFeiRecordList.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0, so records are only reached
     * through getView's position.
     */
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

        // Declared final so the click listener below can capture this row's record.
        final TuiFeiRecord tuiFeiRecord = tuiFeiRecordList.get(i);
        ViewHolder viewHolder = null;
        // A new row gets a new holder stored in its tag, and a recycled row reuses its holder.
        if (view == null) {
            view = inflater.inflate(R.layout.my_wallet_fragment05_adapter_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // One value sets both the state label and the screen opened on tap, so the two stay
        // consistent.
        final int state1 = tuiFeiRecord.getState1();

        // A new listener is set on each getView call and replaces the one left on a recycled row.
        // A tap therefore always acts on the record at this position.
        viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("payRecordId", tuiFeiRecord.getPayRecordId());
                bundle.putInt("resourceId", tuiFeiRecord.getResourceId());
                bundle.putInt("userId", tuiFeiRecord.getUserId());
                // With userType "0", state1 of 0 opens TuiKuanTeacherShenHeActivity and any other
                // state opens TuiKuanShenHeXianShiActivity. Any other userType opens
                // TuiKuanOrderDetailActivity, whatever the state. All three get the same bundle.
                if (UserManager.userType.equals("0")) {  //教师审核
                    if (state1 == 0) {//待审核
                        Intent intent = new Intent(context, TuiKuanTeacherShenHeActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, TuiKuanShenHeXianShiActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {

                    Intent intent = new Intent(context, TuiKuanOrderDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        // Resource types 8, 1 and 0 each set their own drawable. Any other type sets nothing, so a
        // recycled row keeps the icon it already had.
        if (tuiFeiRecord.getResourceType() == 8) {
            viewHolder.iv_type.setImageResource(R.drawable.kecheng_green);
        }
        if (tuiFeiRecord.getResourceType() == 1) {
            viewHolder.iv_type.setImageResource(R.drawable.weike_orange);
        }
        if (tuiFeiRecord.getResourceType() == 0) {
            viewHolder.iv_type.setImageResource(R.drawable.wendang_blue);
        }

        viewHolder.tv_resource_name.setText(tuiFeiRecord.getResourceName());
        // Only states 0, 1 and 2 set a label. Any other value leaves the text already in the row.
        if (state1 == 0) { //待审核
            viewHolder.tv_state.setText("待审核");
        }
        if (state1 == 1) { //已退款
            viewHolder.tv_state.setText("已退款");
        }
        if (state1 == 2) {//拒绝退款
            viewHolder.tv_state.setText("拒绝退款");
        }
        viewHolder.tv_create_time.setText(tuiFeiRecord.getOrderTime());
        // The price is joined to a leading ￥ through string concatenation.
        viewHolder.tv_cash_mount.setText("￥" + tuiFeiRecord.getOderPrice());
        return view;
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder, which assigns them
     * directly, so they must not be private.
     */
    public class ViewHolder {
        @Bind(R.id.iv_type)
        ImageView iv_type;
        @Bind(R.id.tv_resource_name)
        TextView tv_resource_name;
        @Bind(R.id.tv_state)
        TextView tv_state;
        @Bind(R.id.tv_create_time)
        TextView tv_create_time;
        @Bind(R.id.tv_cash_mount)
        TextView tv_cash_mount;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
