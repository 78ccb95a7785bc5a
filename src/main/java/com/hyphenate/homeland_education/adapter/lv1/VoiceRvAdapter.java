/*
 * Holds a list of voice attachments, each shown as a VoiceButtonLv1 set to play its annex path and
 * labelled with its duration, plus an optional delete icon. addOneData appends recordings up to
 * nine items, the delete icon removes them, and getData reads the list back. setData replaces the
 * list and can optionally change whether the delete icon is shown.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FuJianLv1;
import com.hyphenate.homeland_education.recoder.VoiceButtonLv1;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.List;

public class VoiceRvAdapter extends RecyclerView.Adapter<VoiceRvAdapter.ViewHolder> {
    /**
     * Starts as an empty list in the constructor, so addOneData works before any setData call.
     */
    List<FuJianLv1> fuJianLv1List;
    Context context;
    LayoutInflater inflater;
    boolean isShowDeleteIcon;

    /**
     * Replaces only the list and keeps the current delete-icon setting.
     */
    public void setData(List<FuJianLv1> fuJianLv1List) {
        this.fuJianLv1List = fuJianLv1List;
        notifyDataSetChanged();
    }

    public void setData(List<FuJianLv1> fuJianLv1List, boolean isShowDeleteIcon) {
        this.fuJianLv1List = fuJianLv1List;
        this.isShowDeleteIcon = isShowDeleteIcon;
        notifyDataSetChanged();
    }

    public void addOneData(FuJianLv1 fuJianLv1) {
        // Caps the list at nine: with 8 items the add goes through and makes 9; with 9 the call
        // shows the limit message and returns unchanged.
        if (fuJianLv1List.size() >= 9) {
            T.show("最多添加9条语音");
            return;
        }
        this.fuJianLv1List.add(fuJianLv1);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list object, including every add and delete made through this adapter.
     */
    public List<FuJianLv1> getData() {
        return this.fuJianLv1List;
    }

    public VoiceRvAdapter(Context context, boolean isShowDeleteIcon) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        fuJianLv1List = new ArrayList<>();
        this.isShowDeleteIcon = isShowDeleteIcon;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.voice_list_adapter_item_lv1, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final FuJianLv1 fuJianLv1 = this.fuJianLv1List.get(position);
        viewHolder.iv_delete_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the item at the position this row was bound with, then redraws all rows
                // so later rows rebind with their shifted positions.
                fuJianLv1List.remove(position);
                notifyDataSetChanged();
            }
        });
        // The flag from the constructor or the two-argument setData applies to every row alike.
        if (isShowDeleteIcon) {
            viewHolder.iv_delete_voice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_delete_voice.setVisibility(View.GONE);
        }

        viewHolder.voice_button.setPlayPath(fuJianLv1.getAnnex());
        // The label is the duration value with a fixed suffix appended.
        viewHolder.voice_button.setVoiceLengthText(fuJianLv1.getAnnexDuration() + "秒");
    }

    @Override
    public int getItemCount() {
        return this.fuJianLv1List == null ? 0 : this.fuJianLv1List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        VoiceButtonLv1 voice_button;
        ImageView iv_delete_voice;

        public ViewHolder(View itemView) {
            super(itemView);
            voice_button = ButterKnife.findById(itemView, R.id.voice_button);
            iv_delete_voice = ButterKnife.findById(itemView, R.id.iv_delete_voice);
        }
    }
}
