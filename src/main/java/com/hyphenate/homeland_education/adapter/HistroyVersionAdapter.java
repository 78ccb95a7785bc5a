/*
 * Feeds a ListView with past app versions, each row showing a version title and its release time.
 * Tapping a row opens a detail screen and hands it the whole HistroyVersion object. Rows reuse
 * their convertView, and the ViewHolder stored in the view's tag saves looking up the views again.
 * ButterKnife.bind fills that holder's fields through the matching ViewBinder.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.HistroyVersion;
import com.hyphenate.homeland_education.ui.HistroyVersionDetailActivity;

import java.util.List;

public class HistroyVersionAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<HistroyVersion> histroyVersionList;

    public HistroyVersionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and refreshes the ListView; a null list gives zero rows through getCount.
     */
    public void setData(List<HistroyVersion> histroyVersionList) {
        this.histroyVersionList = histroyVersionList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return histroyVersionList == null ? 0 : histroyVersionList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so that the click listener below captures the version for this position.
        final HistroyVersion histroyVersion = histroyVersionList.get(position);
        HistroyVersionAdapter.ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; its holder is stored in the
        // tag, and a reused view gets its holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.histroy_version_adapter_item, null);
            holder = new HistroyVersionAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistroyVersionAdapter.ViewHolder) convertView.getTag();
        }

        // The version number is joined to a fixed suffix; for example, "2.1" shows as "2.1主要更新".
        holder.tv_title.setText(histroyVersion.getVersionNum() + "主要更新");
        holder.tv_time.setText(histroyVersion.getCreateTime());

        // The listener is set again on every getView, so a reused row opens the version it shows
        // now and not the one it showed before.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistroyVersionDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole object goes into the extras as a Serializable under "histroyVersion",
                // so the detail screen needs no further lookup.
                bundle.putSerializable("histroyVersion", histroyVersion);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHolder(View view) {
            // Fills the three @Bind fields from this view through the ViewBinder, which fails if
            // an id is missing.
            ButterKnife.bind(this, view);
        }
    }
}
