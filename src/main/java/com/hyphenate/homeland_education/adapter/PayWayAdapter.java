/*
 * Lists payment options for an adapter view, drawing each with a Glide-loaded icon, its name and a
 * background tinted with a color from the item. Rows reuse views through a holder stored in the
 * view's tag. Tapping a visible row hands its PayWay to the listener set through
 * setOnCbSelListener; entries whose name equals one specific literal have their container hidden
 * instead.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.PayWay;

import java.util.List;

public class PayWayAdapter extends BaseAdapter {
    List<PayWay> payWayList;
    Context context;
    LayoutInflater inflater;

    int selectPos = 0;

    public PayWayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Only stores the list; the caller must call notifyDataSetChanged for an attached view to
     * redraw.
     */
    public void setData(List<PayWay> data) {
        payWayList = data;
    }

    @Override
    public int getCount() {
        return payWayList == null ? 0 : payWayList.size();
    }

    @Override
    public Object getItem(int position) {
        return payWayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PayWay payWay = payWayList.get(position);
        ViewHolder holder = null;
        // On first use the row is inflated and its holder stored in the tag; a recycled
        // convertView reuses that holder and skips the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pay_way_lv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The hidden case still returns the row view, so the entry keeps its position with its
        // container gone.
        if(!payWay.getPayName().equals("微信支付")) {
            holder.ll_container.setVisibility(View.VISIBLE);
            Glide.with(context).load(payWay.getT2()).into(holder.iv_img);
            if(payWay.getPayName().contains("支付宝")){
                holder.tv_title.setText(payWay.getPayName());
            }else {
                // Names that do not contain the second literal get a full-width space appended.
                holder.tv_title.setText(payWay.getPayName() + "　");
            }
            // getT3 must be a color string that Color.parseColor accepts, otherwise it throws
            // IllegalArgumentException. SRC_IN keeps the background's shape and replaces its
            // color.
            holder.ll_container.getBackground().setColorFilter(Color.parseColor(payWay.getT3()), PorterDuff.Mode.SRC_IN);
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.OnSel(payWay);
                }
            });
        }else {
            holder.ll_container.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.tv_title)
        TextView tv_title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSelListener {
        void OnSel(PayWay payWay);
    }

    OnSelListener listener;

    public void setOnCbSelListener(OnSelListener listener) {
        this.listener = listener;
    }
}
