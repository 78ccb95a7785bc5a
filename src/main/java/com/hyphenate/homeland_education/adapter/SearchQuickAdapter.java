/*
 * Shows one row per MuLuShu entry with its text and three buttons, and reports which button was
 * tapped, together with that entry's id, to a single OnClickListener. setData replaces the entries
 * and refreshes the list. getView reuses a row's holder when one exists and rebinds the label and
 * buttons each time. The adapter only forwards ids and leaves what happens next to the listener.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;

import java.util.List;

public class SearchQuickAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<MuLuShu> indexTreeList;
    OnClickListener listener;

    public void setData(List<MuLuShu> indexTreeList) {
        this.indexTreeList = indexTreeList;
        notifyDataSetChanged();
    }

    public SearchQuickAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view can be shown before any data is set.
        return indexTreeList == null ? 0 : indexTreeList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The entry is captured as final so that each button's handler reads the id of the entry
        // this row shows at bind time.
        final MuLuShu indexTree = indexTreeList.get(i);
        ViewHolder vh = null;
        if (view == null) {
            view = inflater.inflate(R.layout.search_quick_adapter_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.tv_subject.setText(indexTree.getText());
        // Handlers are set on every bind so that a recycled row forwards the id of its current
        // entry. setOnClickListener must be called before any tap, because the handlers call the
        // listener directly.
        vh.bt_weike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.weike(indexTree.getId());
            }
        });
        vh.bt_kecheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.kecheng(indexTree.getId());
            }
        });
        vh.bt_weike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.weike(indexTree.getId());
            }
        });
        vh.bt_wendang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.wendang(indexTree.getId());
            }
        });
        return view;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        @Bind(R.id.tv_subject)
        TextView tv_subject;
        @Bind(R.id.bt_weike)
        Button bt_weike;
        @Bind(R.id.bt_kecheng)
        Button bt_kecheng;
        @Bind(R.id.bt_wendang)
        Button bt_wendang;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each method receives the id of the entry whose matching button was tapped.
     */
    public interface OnClickListener{
        void kecheng(int indexTreeid);
        void weike(int indexTreeid);
        void wendang(int indexTreeid);
    }
}
