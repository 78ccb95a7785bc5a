/*
 * Shows stages as groups of an ExpandableListView and loads a stage's subjects only when its group
 * is expanded. The stages come from MuLuShuConfig.getXueDuanInfo and replace xueDuanList. The
 * subjects come from getKeMuInfo and are cached in keMuMap under the stage id. The inner
 * TreeAdapter reads both collections on every call, so a call to notifyDataSetChanged after any
 * change is enough to redraw the tree.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 目录统计的"树图"：学段为一级，展开某个学段时加载它的科目作为二级。
 */
public class MuLuTongJi1Fragment extends Fragment {

    @Bind(R.id.expand_listview)
    ExpandableListView expand_listview;
    /**
     * The stage list, replaced as a whole when the stage request succeeds. Group positions index
     * into it.
     */
    List<MuLuShu> xueDuanList = new ArrayList<>();
    /**
     * Subjects per stage id. A stage without an entry shows no children.
     */
    Map<Integer, List<MuLuShu>> keMuMap = new HashMap<>();
    /**
     * Created in onCreateView, before any request callback can call notifyDataSetChanged on it.
     */
    TreeAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_friends_fragment, container, false);
        ButterKnife.bind(this, view);
        adapter = new TreeAdapter();
        expand_listview.setAdapter(adapter);
        expand_listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The group position is turned into the stage id, which is the key keMuMap uses.
                loadKeMu(xueDuanList.get(groupPosition).getId());
            }
        });
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                xueDuanList = list;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                T.show("查询学段失败");
            }
        });
        return view;
    }

    private void loadKeMu(final int xueDuanId) {
        // A stage whose subjects are already cached is not requested again. A failed request
        // stores no entry, so expanding the group again retries.
        if (keMuMap.containsKey(xueDuanId)) {
            return;
        }
        MuLuShuConfig.getInstance().getKeMuInfo(xueDuanId, new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                // Stored under the id captured when the request was made, so the list belongs to
                // that stage regardless of its current position.
                keMuMap.put(xueDuanId, list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                T.show("查询科目失败");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class TreeAdapter extends BaseExpandableListAdapter {

        /**
         * Returns an empty list for a stage whose subjects are not loaded yet, so its child count
         * is 0.
         */
        List<MuLuShu> children(int groupPosition) {
            List<MuLuShu> list = keMuMap.get(xueDuanList.get(groupPosition).getId());
            return list == null ? new ArrayList<MuLuShu>() : list;
        }

        @Override
        public int getGroupCount() {
            return xueDuanList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return children(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return xueDuanList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return children(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A platform layout with a single text1 TextView. The convertView passed in by the
                // list is reused when there is one.
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(xueDuanList.get(groupPosition).getText());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText("    " + children(groupPosition).get(childPosition).getText());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Subject rows report themselves as not selectable.
            return false;
        }
    }
}
