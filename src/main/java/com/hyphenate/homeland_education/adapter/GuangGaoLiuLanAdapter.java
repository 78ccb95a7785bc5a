/*
 * Lists the browse records of one advert, one row per record, showing the start time, the platform
 * and the source. A fixed placeholder replaces any field that is empty. setData replaces the list,
 * and addData appends to it, which needs an earlier setData; both then refresh every row. A null
 * list counts as zero rows.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GuangGaoBrowse;

import java.util.List;

public class GuangGaoLiuLanAdapter extends RecyclerView.Adapter<GuangGaoLiuLanAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Replaced by setData and extended in place by addData; getItemCount reads null as an empty
     * list.
     */
    List<GuangGaoBrowse> guangGaoBrowseList;

    public GuangGaoLiuLanAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<GuangGaoBrowse> guangGaoBrowseList) {
        this.guangGaoBrowseList = guangGaoBrowseList;
        notifyDataSetChanged();
    }

    public void addData(List<GuangGaoBrowse> guangGaoBrowseList) {
        this.guangGaoBrowseList.addAll(guangGaoBrowseList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.guanggao_liulan_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GuangGaoBrowse guangGaoBrowse = guangGaoBrowseList.get(position);
        holder.tv_create_time.setText(guangGaoBrowse.getBrowseBeginDate());
        // An empty platform shows "未知" with the grey exclamation icon; any other value is shown as
        // given with the phone icon. Both branches set the text and the icon, so a recycled row
        // never keeps values from an earlier record.
        if (TextUtils.isEmpty(guangGaoBrowse.getTerrace())) {
            holder.tv_type.setText("未知");
            holder.iv_type.setImageResource(R.drawable.gantanhao_huise);
        } else {
            holder.tv_type.setText(guangGaoBrowse.getTerrace());
            holder.iv_type.setImageResource(R.drawable.phone_black);
        }
        // T1 is shown as the source; when it is empty, the same placeholder text is used.
        if (TextUtils.isEmpty(guangGaoBrowse.getT1())) {
            holder.tv_from.setText("未知");
        } else {
            holder.tv_from.setText(guangGaoBrowse.getT1());
        }

    }

    @Override
    public int getItemCount() {
        return guangGaoBrowseList == null ? 0 : guangGaoBrowseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_create_time;
        TextView tv_type;
        TextView tv_from;
        ImageView iv_type;

        public ViewHolder(View view) {
            super(view);
            this.tv_create_time = (TextView) ButterKnife.findById(view, R.id.tv_create_time);
            this.tv_type = (TextView) ButterKnife.findById(view, R.id.tv_type);
            this.tv_from = (TextView) ButterKnife.findById(view, R.id.tv_from);
            this.iv_type = (ImageView) ButterKnife.findById(view, R.id.iv_type);
        }
    }
}
