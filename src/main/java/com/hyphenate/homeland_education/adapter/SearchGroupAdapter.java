/*
 * Lists groups found by a search, one row per SearchGroup with its icon loaded through Glide and
 * its name. When a row's add button is tapped, the adapter hands that group to a listener. The
 * caller supplies the rows with setData and the reaction with setOnSearchListener; the adapter
 * itself sends no requests.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.SearchGroup;

import java.util.List;

public class SearchGroupAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<SearchGroup> searchGroupList;
    OnSearchGroupListener listener;


    public void setOnSearchListener(OnSearchGroupListener listener){
        this.listener = listener;
    }

    public void setData(List<SearchGroup> searchGroupList) {
        // Only swaps the list reference and does not notify observers, so rows drawn before this
        // call stay as they are until the list next asks for views.
        this.searchGroupList = searchGroupList;
    }

    public SearchGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return searchGroupList == null ? 0 : searchGroupList.size();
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
        final SearchGroup searchGroup = searchGroupList.get(i);
        ViewHolder vh = null;
        if (view == null) {
            view = inflater.inflate(R.layout.search_group_lv_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        Glide.with(context).load(searchGroup.getIcon()).into(vh.iv_img);
        vh.tv_username.setText(searchGroup.getGroupsName());
        // Rebound on each call so that a recycled row reports its current group. The listener must
        // be set by then, because a tap calls it directly.
        vh.bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdd(searchGroup);
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.tv_username)
        TextView tv_username;
        @Bind(R.id.bt_add)
        Button bt_add;
        @Bind(R.id.tv_userno)
        TextView tv_userno;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the group whose add button was tapped.
     */
    public interface OnSearchGroupListener{
        void onAdd(SearchGroup searchGroup);
    }
}
