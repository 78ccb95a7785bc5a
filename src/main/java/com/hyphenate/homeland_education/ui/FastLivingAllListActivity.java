/*
 * Shows the user's live-session records. initData attaches the adapter, shows progress and
 * requests the log with enterRole 0. The success callback puts the parsed LivingClass list into
 * the adapter and switches between the list and the empty view. On failure the progress indicator
 * is dismissed and the list stays as it was.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.FastLivingRecoderAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class FastLivingAllListActivity extends BaseEHetuActivity {

    FastLivingRecoderAdapter fastLivingRecoderAdapter;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    List<LivingClass> fastLivingList;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.fast_living_all_list_activity;
    }

    @Override
    protected void initData() {
        fastLivingRecoderAdapter = new FastLivingRecoderAdapter(this, 1);
        listview.setAdapter(fastLivingRecoderAdapter);
        showIndeterminateProgress();
        listUserCatalogueLog();
    }

    @Override
    protected String setTitleText() {
        return "直播记录";
    }

    private void listUserCatalogueLog() {
        // enterRole 0 selects this screen's records; the listener screen sends 2 to the same
        // endpoint.
        String[][] paramArray = {{"enterRole", "0"}};
        BaseClient.get(this.mContext, Gloable.i_listUserCatalogueLog, paramArray, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // The response data is turned into LivingClass entries by J.getListEntity before
                // the adapter receives them.
                fastLivingList = J.getListEntity(bean.getData(), LivingClass.class);
                fastLivingRecoderAdapter.setData(fastLivingList);
                // An empty result shows the placeholder and hides the list; any rows do the
                // reverse.
                if (fastLivingList.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ll_empty_view.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询直播历史记录失败");
                dismissIndeterminateProgress();
            }

            // Cached responses are ignored, so only the network reply updates the screen.
            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

}
