/*
 * Feeds a gift list to a grid, one cell per gift showing image, name and price, and tracks one
 * selected cell. Cells are inflated once and then reused through a ViewHolder kept as the view's
 * tag. Tapping an unselected cell records its position and reports the position and gift to the
 * registered OnClickListener. It then redraws the grid so only that cell shows as selected.
 */
package com.hyphenate.homeland_education.component;

import android.content.Context;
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
import com.hyphenate.homeland_education.bean.Gift;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

public class GiftLayoutGvAdapter extends BaseAdapter {

    Context context;
    List<Gift> giftList;
    LayoutInflater inflater;
    OnClickListener listener;
    /**
     * -1 means no cell is selected; any other value is a row index into giftList.
     */
    int selectPosition = -1;

    public GiftLayoutGvAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setData(List<Gift> giftList) {
        this.giftList = giftList;
        // The old index could point past the end or at another gift in the new list, so the
        // selection is cleared.
        selectPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return giftList == null ? 0 : giftList.size();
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
        // getView runs only when getCount is above zero, so giftList is set here.
        final Gift gift = giftList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gift_layout_gv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, not only on inflation, because a reused cell must report its current
        // position and gift.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected cell again does nothing. notifyDataSetChanged redraws the
                // previously selected cell as unselected.
                if (selectPosition != position) {
                    selectPosition = position;
                    listener.onClick(position, gift);
                    notifyDataSetChanged();
                }
            }
        });

        // Both branches are needed because a reused cell still carries the selected state of the
        // row it showed before.
        if (selectPosition == position) {
            holder.ll_container.setSelected(true);
        } else {
            holder.ll_container.setSelected(false);
        }
        ImageLoader.loadImage(context, holder.iv_image, gift.getGiftImg());
        holder.tv_name.setText(gift.getGiftName());
        holder.tv_price.setText("￥" + gift.getPrice());
        return convertView;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder {
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_price)
        TextView tv_price;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickListener {
        void onClick(int position, Gift gift);
    }
}
