/*
 * Shows a list of follow-up records, each with its time, the channel used, the result and a
 * remark. setData swaps in the list and redraws, and each row maps the record's string codes to an
 * icon and a label.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GenJin;

import java.util.List;

public class BiaoDanGenJinDetailAdapter extends RecyclerView.Adapter<BiaoDanGenJinDetailAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<GenJin> genJinLis;//跟进动态数据

    /**
     * Redraws at once; a null list gives zero rows.
     */
    public void setData(List<GenJin> genJinLis){
        this.genJinLis=genJinLis;
        notifyDataSetChanged();
    }

    public BiaoDanGenJinDetailAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.biaodan_genjin_detail_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GenJin jin=genJinLis.get(position);
        holder.tv_time.setText(jin.getFollowTime());
        // A type code other than these three sets neither the icon nor the label, so the row keeps
        // whatever the holder showed before.
        if(jin.getFollowType().equals("0")){
            //0-电话 1-微信 2-QQ
            holder.iv_type.setImageResource(R.drawable.phone_grey);
            holder.tv_type.setText("电话跟进");
        }else if(jin.getFollowType().equals("1")){
            holder.iv_type.setImageResource(R.drawable.weixin_grey);
            holder.tv_type.setText("微信跟进");
        }else if(jin.getFollowType().equals("2")){
            holder.iv_type.setImageResource(R.drawable.qq_grey);
            holder.tv_type.setText("QQ跟进");
        }
        // Only result "0" gets the red exclamation icon and the not-enrolled label; every other
        // value, e.g. "1", shows the green tick and the enrolled label.
        if(jin.getFollowResult().equals("0")){
            holder.iv_status.setImageResource(R.drawable.gantanhao_hongse);
            holder.tv_result.setText("未报名");
        }else{
            holder.iv_status.setImageResource(R.drawable.duihao_green);
            holder.tv_result.setText("已报名");
        }
        // The remark is prefixed with the fixed "说明:" label; a null remark appears as the text
        // "null".
        holder.tv_tips.setText("说明:"+jin.getRemark());
    }

    @Override
    public int getItemCount() {
        return genJinLis==null?0:genJinLis.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_time,tv_type,tv_result,tv_tips;
        ImageView iv_type,iv_status;
        /**
         * The six views are looked up once per holder and reused across binds.
         */
        public ViewHolder(View view) {
            super(view);
            tv_time=ButterKnife.findById(view,R.id.tv_time);
            iv_type=ButterKnife.findById(view,R.id.iv_type);
            tv_type=ButterKnife.findById(view,R.id.tv_type);
            iv_status=ButterKnife.findById(view,R.id.iv_status);
            tv_result=ButterKnife.findById(view,R.id.tv_result);
            tv_tips=ButterKnife.findById(view,R.id.tv_tips);
        }
    }
}
