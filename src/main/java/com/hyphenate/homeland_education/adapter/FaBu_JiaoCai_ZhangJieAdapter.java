/*
 * Feeds a ListView with rows that each show a FaBuOptionBean's chapter/node path, its material
 * name and its edition text, plus a delete icon. Callers fill the backing list through addData,
 * setData, setListData or clearData, and each of these calls notifyDataSetChanged so the list
 * redraws. getCount and getView then read that same list. A tap on a row's delete icon removes its
 * entry and redraws, so the list is state shared between callers and rows.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FaBuOptionBean;

import java.util.ArrayList;
import java.util.List;

public class FaBu_JiaoCai_ZhangJieAdapter extends BaseAdapter {
    Context context;
    List<FaBuOptionBean> faBuOptionBeanList;
    LayoutInflater inflater;

    public FaBu_JiaoCai_ZhangJieAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        faBuOptionBeanList = new ArrayList<>();
    }

    public void addData(FaBuOptionBean faBuOptionBean) {
        this.faBuOptionBeanList.add(faBuOptionBean);
        notifyDataSetChanged();
    }

    public void setData(FaBuOptionBean faBuOptionBean) {
        faBuOptionBeanList.clear();
        faBuOptionBeanList.add(faBuOptionBean);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later edits by the caller or by a delete tap show
     * up on both sides.
     */
    public void setListData(List<FaBuOptionBean> faBuOptionBeanList) {
        this.faBuOptionBeanList = faBuOptionBeanList;
        notifyDataSetChanged();
    }

    public void clearData() {

        if (faBuOptionBeanList != null) {
            faBuOptionBeanList.clear();
            notifyDataSetChanged();
        }
    }

    public List<FaBuOptionBean> getFaBuOptionBeanList() {
        return faBuOptionBeanList;
    }

    /**
     * Unlike setListData, this does not call notifyDataSetChanged, so old rows stay on screen
     * until something else triggers a refresh.
     */
    public void setFaBuOptionBeanList(List<FaBuOptionBean> faBuOptionBeanList) {
        this.faBuOptionBeanList = faBuOptionBeanList;
    }

    @Override
    public int getCount() {
        return faBuOptionBeanList == null ? 0 : faBuOptionBeanList.size();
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
        ViewHolder viewHolder = null;
        final FaBuOptionBean faBuOptionBean = faBuOptionBeanList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fabu_jiaocai_zhangjie_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is set on every call, not only when the row is inflated, because a recycled
        // row would otherwise delete the entry at its earlier position. With [A, B, C], tapping
        // the icon in row 1 removes B and redraws as [A, C].
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faBuOptionBeanList.remove(position);
                notifyDataSetChanged();
            }
        });

        // Joins chapter and node with a slash, so chapter X and node Y show as X/Y.
        viewHolder.tv_zhangjie.setText(faBuOptionBean.getChapterText()+"/"+faBuOptionBean.getNodeText());
        viewHolder.tv_jiaocaimingcheng.setText(faBuOptionBean.getTeachingText());
        viewHolder.tv_jiaocaibanben.setText(faBuOptionBean.getVesionText());

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_delete)
        ImageView iv_delete;
        @Bind(R.id.tv_zhangjie)
        TextView tv_zhangjie;
        @Bind(R.id.tv_jiaocaibanben)
        TextView tv_jiaocaibanben;
        @Bind(R.id.tv_jiaocaimingcheng)
        TextView tv_jiaocaimingcheng;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }




}
