/*
 * Shows two statistic sections in one list. onCreateView empties the shared lines list, attaches
 * an ArrayAdapter over it and starts two GET requests, one per section. Each successful reply adds
 * one row per key of its JSON data under the section's name, or one raw row if the data is not a
 * JSON object. The adapter is then told to redraw.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目录统计的"数据"：老师的上课记录合计与考勤记录合计，每项一行。
 */
public class MuLuTongJi2Fragment extends Fragment {

    @Bind(R.id.listview)
    ListView listview;
    /**
     * This is the adapter's backing list, and rows are added to it directly. It must stay the same
     * instance the adapter was built with, or new rows would not show.
     */
    List<String> lines = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mulu_tongji2_fragment, container, false);
        ButterKnife.bind(this, view);
        // The field lives as long as the fragment, not its view, so without this clear a recreated
        // view would show old rows followed by new ones.
        lines.clear();
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines);
        listview.setAdapter(adapter);
        getTotal(Gloable.i_t_teacherClassRecordTotal, "上课记录");
        getTotal(Gloable.i_t_listAttendanceRecordTotal, "考勤记录");
        return view;
    }

    private void getTotal(String url, final String name) {
        BaseClient.get(getActivity(), url, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // A reply can arrive after the view is gone, and unbind sets listview to null, so
                // this stops work on a detached list.
                if (listview == null) {
                    return;
                }
                if (!bean.isSuccess()) {
                    T.show(bean.getMsg());
                    return;
                }
                try {
                    JSONObject object = new JSONObject(bean.getData());
                    // Each key becomes a row of the form name, space, key, full-width colon,
                    // value. For example, data {"a":3} in the first section adds "上课记录 a：3".
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        lines.add(name + " " + key + "：" + object.get(key));
                    }
                } catch (JSONException e) {
                    // When the data does not parse as a JSON object, the whole data string becomes
                    // a single row under the section name.
                    lines.add(name + "：" + bean.getData());
                }
                // Needed because lines was changed without going through the adapter.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询" + name + "失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets listview to null, which is what the guard in OnSuccess checks for.
        ButterKnife.unbind(this);
    }
}
