/*
 * Shows a list of recorded voice file paths, with a playable button and a delete control on each
 * row. Paths come in through addData or setData and are read back through getData. Every change
 * calls notifyDataSetChanged so the list redraws. Deleting a row removes the file from storage
 * when it exists, then drops its path from the same list.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.recoder.VoiceButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceListAdapter extends BaseAdapter{

    /**
     * Starts empty. setData swaps in the caller's list, so later adds and deletes change that list
     * rather than a copy.
     */
    List<String>voicePaths;
    LayoutInflater inflater;
    Context mContext;

    public VoiceListAdapter(Context context){
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        voicePaths = new ArrayList<>();
    }

    public void addData(String voicePath){
        voicePaths.add(voicePath);
        notifyDataSetChanged();
    }

    public void setData(List<String>voicePaths){
        this.voicePaths = voicePaths;
        notifyDataSetChanged();
    }

    public List<String> getData(){
        return voicePaths;
    }

    @Override
    public int getCount() {
        // Treats a null list, which setData can install, as zero rows.
        return voicePaths == null?0:voicePaths.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = inflater.inflate(R.layout.voice_list_adapter_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        String voicePath = voicePaths.get(position);
        // A recycled row gets the path for its new position on every call, so the button plays the
        // file that this row now shows.
        holder.voice_button.setPlayPath(voicePath);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is read back from the list by position to find the file, and only then
                // is the entry removed from the list.
                File file = new File(voicePaths.get(position));
                if(file.exists()) file.delete();
                voicePaths.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder{
        @Bind(R.id.voice_button)
        VoiceButton voice_button;
        @Bind(R.id.tv_delete)
        TextView tv_delete;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
