/*
 * Splits a gift list into pages of eight for a ViewPager. Each page holds a grid driven by its own
 * GiftLayoutGvAdapter. A tap in any page's grid stores that gift as this adapter's current gift
 * and forwards it to the registered OnClickListener, if one is set.
 */
package com.hyphenate.homeland_education.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Gift;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class GiftLayoutVpAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    List<Gift> giftList;
    OnClickListener listener;
    /**
     * The last gift tapped on any page; it stays null until a tap or a call to setGift.
     */
    Gift gift = null;

    public GiftLayoutVpAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public void setData(List<Gift> giftList) {
        this.giftList = giftList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives no pages. Otherwise the count rounds up: 17 gifts give (17 + 7) / 8 =
        // 3 pages, and an empty list still gives one empty page.
        if (giftList == null) return 0;
        // 每页 8 个礼物，至少一页
        return Math.max(1, (giftList.size() + 7) / 8);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page's root view is itself the key object that instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.gift_layout_vp_item, null);
        GridView grid = (GridView) ButterKnife.findById(view, R.id.grid);
        // Each page gets a fresh grid adapter, so each page keeps its own selected cell.
        GiftLayoutGvAdapter adapter = new GiftLayoutGvAdapter(context);
        grid.setAdapter(adapter);
        adapter.setOnClickListener(new GiftLayoutGvAdapter.OnClickListener() {
            @Override
            public void onClick(int position, Gift gift) {
                GiftLayoutVpAdapter.this.gift = gift;
                if (listener != null) {
                    listener.onClick(gift);
                }
            }
        });
        // A full page takes items position*8 up to (position+1)*8 and the last page takes the
        // rest. For example, page 2 of 17 gifts gets subList(16, 17), and page 0 of an empty list
        // gets an empty sublist.
        if(giftList.size() >= ((position + 1) * 8)){
            adapter.setData(giftList.subList(position*8, (position+1)*8));
        }else {
            T.log("position*8:"+position*8);
            T.log("giftList.size():"+giftList.size());
            adapter.setData(giftList.subList(position*8, giftList.size()));
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(Gift gift);
    }
}
