/*
 * Lists purchase records that have already been removed. Each row shows avatar, name, labelled buy
 * and removal times, and the same price line as the active buyer list. The removal reason is not
 * printed in the row; tapping the reason view opens a dialog showing the record's remarks with a
 * single confirm button. setData replaces the list and addData appends a further page, and both
 * then redraw every row.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BuyStudent;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KechengBuyRecord02Adapter extends RecyclerView.Adapter<KechengBuyRecord02Adapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<BuyStudent> buyStudentList;

    public KechengBuyRecord02Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BuyStudent> buyStudentList) {
        this.buyStudentList = buyStudentList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so setData must have run first with a non-null, modifiable list.
     */
    public void addData(List<BuyStudent> list) {
        this.buyStudentList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public KechengBuyRecord02Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.kecheng_buy_recorde02_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KechengBuyRecord02Adapter.ViewHolder holder, int i) {
        // Kept final so the click listener below can read this row's remarks.
        final BuyStudent buyStudent = buyStudentList.get(i);
        ImageLoader.loadImage(context, holder.iv_headimg, buyStudent.getHeadImg());
        holder.tv_name.setText(buyStudent.getFullName());
        holder.tv_buy_time.setText("购买时间:" + buyStudent.getBuyTime());
        holder.tv_remove_time.setText("移除时间:" + buyStudent.getRemoveTime());
        // Same format as the active buyer list: ￥, the amount, then the payment channel in
        // brackets, for example ￥30(wx).
        holder.tv_price.setText("￥" + buyStudent.getBuyMoney() + "(" + buyStudent.getPayInterface() + ")");
        holder.tv_remove_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks are read from the BuyStudent bound to this holder at the moment the
                // dialog opens.
                showDialog(buyStudent.getRemarks());
            }
        });
    }

    @Override
    public int getItemCount() {
        return buyStudentList == null ? 0 : buyStudentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_headimg;
        TextView tv_name;
        TextView tv_buy_time;
        TextView tv_remove_time;
        TextView tv_price;
        TextView tv_remove_reason;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_headimg = ButterKnife.findById(itemView, R.id.iv_headimg);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            tv_buy_time = ButterKnife.findById(itemView, R.id.tv_buy_time);
            tv_remove_time = ButterKnife.findById(itemView, R.id.tv_remove_time);
            tv_price = ButterKnife.findById(itemView, R.id.tv_price);
            tv_remove_reason = ButterKnife.findById(itemView, R.id.tv_remove_reason);
        }

    }

    /**
     * Read-only dialog showing the removal reason as its content; the confirm callback has no
     * action of its own.
     */
    private void showDialog(String remark) {
        new MaterialDialog.Builder(context)
                .title("移除原因")
                .content(remark)
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        
                    }
                })
                .show();
    }
}
