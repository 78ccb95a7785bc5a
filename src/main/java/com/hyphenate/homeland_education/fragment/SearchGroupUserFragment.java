/*
 * Filters a group's members by name and lists the matches; tapping a match opens that member's
 * profile. The host supplies the members through bindDatas and the search term through
 * bindQueryText. bindQueryText rebuilds two parallel lists: results holds the matching members and
 * names holds their display names, so a row position indexes both. Filtering works before the view
 * exists, but the list and the empty label only refresh once onCreateView has built the adapter.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GroupDetailUser;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员搜索结果：在 bindDatas 给的成员里找名字包含搜索词的成员，点一个打开他的资料。
 */
public class SearchGroupUserFragment extends Fragment {

    ListView listview;
    TextView tv_empty;
    /**
     * bindDatas replaces this with the caller's list and does not copy it, so later changes to
     * that list show up in the next search.
     */
    List<GroupDetailUser> datas = new ArrayList<>();
    /**
     * Kept index-aligned with names: entry i of results is the member shown at row i.
     */
    List<GroupDetailUser> results = new ArrayList<>();
    List<String> names = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_list_fragment, container, false);
        listview = (ListView) view.findViewById(R.id.listview);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        tv_empty.setText("没有找到相关成员");
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailProfileActivity.class);
                // The position maps straight into results because names and results are filled in
                // the same order.
                intent.putExtra("friendId", String.valueOf(results.get(position).getUserId()));
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 设置可搜索的成员
     */
    public void bindDatas(List<GroupDetailUser> datas) {
        this.datas = datas;
    }

    /**
     * 按搜索词过滤成员
     */
    public void bindQueryText(String queryText) {
        results.clear();
        names.clear();
        // queryText must be non-null. After trimming, a blank term matches nobody; for example "
        // " gives no rows and also hides the empty label.
        String query = queryText.trim();
        if (query.length() > 0) {
            for (GroupDetailUser user : datas) {
                // Matching is a case-sensitive substring test, and members without a full name are
                // skipped.
                if (user.getFullName() != null && user.getFullName().contains(query)) {
                    results.add(user);
                    names.add(user.getFullName());
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The empty label appears only for a non-blank term that has no matches.
            tv_empty.setVisibility(names.isEmpty() && query.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
