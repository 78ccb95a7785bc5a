/*
 * Pages a list of advertisement items as cards in a ViewPager and opens a detail screen when a
 * card is tapped. Each page is built from a card layout, and its picture is loaded from the item's
 * URL. setData gives mViews one null slot per item. instantiateItem stores each built card in its
 * slot, destroyItem clears it again, and getCardViewAt reads the slots. setData must run before
 * pages are instantiated, because instantiateItem reads guangGaoList directly.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GuangGao;
import com.hyphenate.homeland_education.ui.GuangGaoDetailActivity;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Indexed by page position; a slot holds the CardView while that page is instantiated and null
     * otherwise.
     */
    private List<CardView> mViews;
    /**
     * Zero until the first card is built; after that it holds that card's elevation for every
     * later page.
     */
    private float mBaseElevation;
    List<GuangGao> guangGaoList;
    Context context;

    public CardPagerAdapter(Context context) {
        this.context = context;
        this.mViews = new ArrayList<>();

    }
    /**
     * Appends one null placeholder per item so that mViews.set(position, ...) in instantiateItem
     * has a slot to write into.
     */
    public void setData(List<GuangGao> mData) {
        this.guangGaoList =mData;
        for (int i = 0; i < mData.size(); i++) {
            mViews.add(null);
        }
        notifyDataSetChanged();
    }
    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // A position equal to the slot count yields null instead of an IndexOutOfBoundsException,
        // e.g. position 3 with 3 slots.
        if (position==mViews.size())return null;
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return guangGaoList == null ? 0 : guangGaoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final GuangGao guangGao = guangGaoList.get(position);
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_teacher_advertiser, container, false);
        container.addView(view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        // Only the first card's elevation is captured. The maximum is then seven times that value,
        // e.g. base 2 gives a maximum of 14.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * 7.0F);
        // 加载图片
        ImageLoader.loadImage(context,iv_img,guangGao.getPictureUrl());
        // Publishes the live card so getCardViewAt returns it while the page exists.
        mViews.set(position, cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GuangGaoDetailActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the slot keeps getCardViewAt from returning a card that is no longer in the
        // container.
        container.removeView((View) object);
        mViews.set(position, null);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the inflated page view that instantiateItem returns, so an identity
        // check is enough.
        return view == object;
    }
}
