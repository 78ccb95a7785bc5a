/*
 * Lists guide videos for one category chosen by the launching intent. initData maps the intent's
 * type to catId, attaches an adapter and calls listNewWizard. That method requests the list for
 * catId and the current user type. It either replaces the adapter's data and toggles the empty
 * view, or appends the data.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.ShiXunBuAdapterLv1;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ShiXunBu;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

//师训部

public class ShiXunBuActivityLv1 extends BaseEHetuActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * Stays empty unless type is 0, 1 or 2.
     */
    String catId = "";
    int type=0;

    ShiXunBuAdapterLv1 adapter;
    List<ShiXunBu> shiXunBuList;



    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.shixunbu_activity_lv1;
    }

    @Override
    protected String setTitleText() {
        return "视频列表";
    }

    @Override
    protected void initData() {
        // The mapping is 0 to "813", 1 to "814" and 2 to "815"; any other type leaves catId "".
        type=getIntent().getIntExtra("type",0);
        if (type==0){
            catId="813";
        }else if(type==1){
            catId="814";
        }else if(type==2){
            catId="815";
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShiXunBuAdapterLv1(this);
        recyclerview.setAdapter(adapter);
        showIndeterminateProgress();
        listNewWizard(false);
    }



    /**
     * isLoadMore picks appending over replacing; the only call shown passes false.
     */
    private void listNewWizard(final boolean isLoadMore){
        // style is sent from UserManager.userType at request time.
        String[][] fields = new String[][]{{"catId",catId},{"style",UserManager.userType}};
        BaseClient.get(this, Gloable.listNewbieGuide, fields, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                shiXunBuList=J.getListEntity(bean.getData(), ShiXunBu.class);
                // An appended page never toggles the empty view, so it keeps whatever visibility
                // the first load set.
                if (isLoadMore){
                    adapter.addData(shiXunBuList);
                }else{
                    adapter.setData(shiXunBuList);
                    // An empty first load hides the list and shows the empty view; otherwise the
                    // reverse.
                    if (shiXunBuList.size()==0){
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }else{
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询师训部数据失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
