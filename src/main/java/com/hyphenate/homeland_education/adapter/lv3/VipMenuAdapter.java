/*
 * Shows VIP options as a single-choice list: the row at clickPos is checked and every other row is
 * unchecked. clickPos starts at 0, so the first option stays selected until the user taps another
 * row or setClickPos moves it, and callers read the choice back with getClickPos.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.VipLv3;

import java.util.List;

public class VipMenuAdapter extends RecyclerView.Adapter<VipMenuAdapter.ViewHolder> {
    List<VipLv3> vipLv3List;
    Context context;
    LayoutInflater inflater;
    int clickPos = 0;

    public int getClickPos() {
        return clickPos;
    }

    /**
     * Also redraws every row so the old selection clears.
     */
    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
        notifyDataSetChanged();
    }

    public void setData(List<VipLv3> vipLv3List) {
        this.vipLv3List = vipLv3List;
        notifyDataSetChanged();
    }

    public VipMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.vip_adapter_item_lv3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipLv3 vipLv3 = vipLv3List.get(position);
        holder.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped row and redraws all rows, so only the row at clickPos stays
                // checked, which gives radio-group behaviour across separate items.
                clickPos = position;
                notifyDataSetChanged();
            }
        });
        // Both branches set the state because a recycled holder still carries the check from the
        // row it showed before.
        if (clickPos == position) {
            holder.rb.setChecked(true);
        } else {
            holder.rb.setChecked(false);
        }

        holder.tv_name.setText(vipLv3.getTypeName());
        // The price follows a fixed symbol with no formatting, so it shows exactly what the bean's
        // price prints as.
        holder.tv_price.setText("\uffe5" + vipLv3.getTypePrice());

    }

    @Override
    public int getItemCount() {
        return vipLv3List == null ? 0 : vipLv3List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_price;
        RadioButton rb;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            tv_price = ButterKnife.findById(itemView, R.id.tv_price);
            rb = ButterKnife.findById(itemView, R.id.rb);
        }
    }
}
