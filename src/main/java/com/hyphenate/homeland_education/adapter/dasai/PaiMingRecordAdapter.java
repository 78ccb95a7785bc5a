/*
 * Lists MyDaSai.RankBean entries by month with personal and team rank, and highlights one row's
 * tv_kanbang label as the chosen one. clickPosition holds the index of the highlighted row. A tap
 * stores that row's position, passes its RankBean to the listener, and then redraws all rows so
 * the highlight moves.
 */
package com.hyphenate.homeland_education.adapter.dasai;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MyDaSai;

import java.util.List;

public class PaiMingRecordAdapter extends RecyclerView.Adapter<PaiMingRecordAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<MyDaSai.RankBean> rankBeanList;

    public PaiMingRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not reset clickPosition, so after new data the same index stays highlighted.
     */
    public void setData(List<MyDaSai.RankBean> rankBeanList){
        this.rankBeanList = rankBeanList;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, so the first row appears chosen before any tap, even though the listener has
     * not been told about it.
     */
    int clickPosition = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.paiming_record_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final MyDaSai.RankBean rankBean = rankBeanList.get(position);
        holder.tv_month.setText(rankBean.getMonth());
        // The "" concatenation turns the int ranks into text rather than letting setText read them
        // as resource ids.
        holder.tv_zong_paiming.setText(rankBean.getPersonalRank()+"");
        holder.tv_tuandui_paiming.setText(rankBean.getTeamRank()+"");
        holder.ll_kanbang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: store the position, notify the listener with the tapped RankBean,
                // then rebind every row so the previous highlight clears and this one turns
                // orange.
                clickPosition = position;
                listener.onClick(rankBean);
                notifyDataSetChanged();
            }
        });
        // Both branches style tv_kanbang so that a recycled holder loses an old highlight;
        // setBackgroundResource(0) removes the orange drawable.
        if (clickPosition == position){
            holder.tv_kanbang.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.tv_kanbang.setBackgroundResource(R.drawable.orange_button_bg);
        }else {
                holder.tv_kanbang.setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
                holder.tv_kanbang.setBackgroundResource(0);
        }
    }


    @Override
    public int getItemCount() {
        return rankBeanList == null ? 0 : rankBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month, tv_zong_paiming,tv_tuandui_paiming,tv_kanbang;
        LinearLayout ll_kanbang;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_month = ButterKnife.findById(itemView, R.id.tv_month);
            tv_zong_paiming = ButterKnife.findById(itemView, R.id.tv_zong_paiming);
            tv_tuandui_paiming = ButterKnife.findById(itemView, R.id.tv_tuandui_paiming);
            ll_kanbang = ButterKnife.findById(itemView, R.id.ll_kanbang);
            tv_kanbang = ButterKnife.findById(itemView, R.id.tv_kanbang);
        }
    }

    OnClickListener listener;
    public interface OnClickListener{
        /**
         * Receives the tapped row's RankBean, not its position.
         */
        void onClick(MyDaSai.RankBean rankBean);
    }

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }
}
