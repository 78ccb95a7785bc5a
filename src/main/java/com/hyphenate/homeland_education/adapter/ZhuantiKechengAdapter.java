/*
 * Shows a list of ZhuanTi items in a RecyclerView, one inflated row per item, and reports taps
 * back through a listener the caller can set. Callers install a list with setData, then may append
 * with addData or drop one entry with removeData, and each change is followed by a full
 * notifyDataSetChanged rebind. onBindViewHolder reads the item at the bound position, fills the
 * text, time and image views, and wires the row container so that a tap hands that same item to
 * the listener.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ZhuanTi;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

public class ZhuantiKechengAdapter extends RecyclerView.Adapter<ZhuantiKechengAdapter.ViewHolder> {


    /**
     * Holds the caller's list by reference, so addData and removeData change that list too; it
     * stays null until setData runs, and getItemCount reports zero rows in that case.
     */
    List<ZhuanTi> zhuanTiList;
    Activity activity;

    public ZhuantiKechengAdapter(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException; the Activity is
        // later passed to ImageLoader for each row image.
        activity = (Activity) context;
    }

    /**
     * Removes by index and then rebinds every row; position must lie in 0..size-1, or List.remove
     * throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        zhuanTiList.remove(position);
        notifyDataSetChanged();
    }

    public void setData(List<ZhuanTi> zhuanTiList) {
        this.zhuanTiList = zhuanTiList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list installed by setData, so setData has to be called first for this to
     * have a list to add to.
     */
    public void addData(List<ZhuanTi> zhuanTiList) {
        this.zhuanTiList.addAll(zhuanTiList);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuanti_list_adapter_item, parent, false);
        ZhuantiKechengAdapter.ViewHolder viewHolder = new ZhuantiKechengAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ZhuanTi zhuanTi = zhuanTiList.get(position);
        // Null or empty text falls back to the placeholder; otherwise only the first character is
        // kept, e.g. a grade text "abc" shows as "a".
        if (TextUtils.isEmpty(zhuanTi.getGradeText())) {
            holder.tv_grade.setText("未知");
        } else {
            holder.tv_grade.setText(zhuanTi.getGradeText().substring(0, 1));
        }

        if (TextUtils.isEmpty(zhuanTi.getItemCodeText())) {
            holder.tv_subject.setText("未知");
        } else {
            holder.tv_subject.setText(zhuanTi.getItemCodeText().substring(0, 1));
        }

        if (TextUtils.isEmpty(zhuanTi.getTagName())) {
            holder.tv_tagname.setText("未知");
        } else {
            holder.tv_tagname.setText(zhuanTi.getTagName());
        }

        ImageLoader.loadImage(activity, holder.iv_img, zhuanTi.getPcImg());
        holder.tv_title.setText(zhuanTi.getSubjectName());
        holder.tv_time.setText(D.parseJanString(zhuanTi.getCreateTime()));
        holder.tv_schoolname.setText(zhuanTi.getCreateUserText());

        // The listener field is read when the tap happens, not at bind time, so setting it after
        // rows are bound still works; with no listener set the tap is ignored.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(zhuanTi);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return zhuanTiList == null ? 0 : zhuanTiList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_price;
        TextView tv_time;
        TextView tv_schoolname;
        TextView tv_subject;
        TextView tv_grade;
        TextView tv_tagname;
        LinearLayout ll_container;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_price = ButterKnife.findById(itemView, R.id.tv_price);
            tv_time = ButterKnife.findById(itemView, R.id.tv_time);
            tv_schoolname = ButterKnife.findById(itemView, R.id.tv_schoolname);
            tv_subject = ButterKnife.findById(itemView, R.id.tv_subject);
            tv_grade = ButterKnife.findById(itemView, R.id.tv_grade);
            tv_tagname = ButterKnife.findById(itemView, R.id.tv_tagname);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
        }
    }


    /**
     * Stays null until setOnItemClickListener is called; the row click handler checks it before
     * every call.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(ZhuanTi zhuanTi);
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
