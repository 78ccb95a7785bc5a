/*
 * Searches students by the phone text typed into et_key and lists the results page by page in an
 * XRecyclerView. The search button, the keyboard search action and pull-to-refresh all reset the
 * shared page counter to 1 and replace the list, while load-more advances it and appends. Every
 * path goes through selectStudentByPage, whose callback ends the progress indicator and the list's
 * refresh or load state. Two guide overlays run once each, tracked in AppGuideConfig under "tag_0"
 * (search box, on entry) and "tag_1" (list, after the first replacing result).
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyChildGunalianRvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyChildInfo;
import com.hyphenate.homeland_education.config.AppGuideConfig;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class GuanLianChildActivity extends BaseEHetuActivity {


    @Bind(R.id.et_key)
    EditText et_key;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    MyChildGunalianRvAdapter adapter;

    @OnClick(R.id.iv_search)
    void iv_search() {
        // Only an exactly empty string is rejected; spaces count as input and are sent as the
        // phone filter.
        if (et_key.getText().toString().equals("")) {
            T.show("请输入搜索内容");
            return;
        }
        // A new search always starts from page 1 and replaces the current list rather than
        // appending to it.
        page = 1;
        showIndeterminateProgress();

        selectStudentByPage(false);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {


        return R.layout.guanlian_haizi_activity;

    }


    /**
     * Next page to request; every search path shares it, and a failed load-more rolls it back by
     * one.
     */
    int page = 1;
    List<MyChildInfo> myChildInfoList;

    @Override
    protected void initData() {


        //列表
        adapter = new MyChildGunalianRvAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                            @Override
                                            public void onRefresh() {
                                                page = 1;
                                                selectStudentByPage(false);
                                            }

                                            @Override
                                            public void onLoadMore() {
                                                // Incremented before the request so the server gets
                                                // the next page, and OnFailure undoes it: after page
                                                // 2 is shown, load-more asks for 3, and if that
                                                // fails page returns to 2, so the next load-more
                                                // asks for 3 again.
                                                page++;
                                                selectStudentByPage(true);
                                            }
                                        }
        );

        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike iv_search, this path sends the request even when the text is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    showIndeterminateProgress();

                    selectStudentByPage(false);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });


        //首次进入时显示引导
        if (!AppGuideConfig.getInstance().isShowedThePage(this, "tag_0")) {
            // The highlight is added in the layout callback, after the overlay has been laid out;
            // autoRemove(false) keeps it on screen, and each click calls next().
            mHightLight = new HighLight(mContext)
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            mHightLight.addHighLight(R.id.et_key, R.layout.guide_parent_my_03, new OnBottomPosCallback(45f), new RectLightShape());
                            mHightLight.show();
                        }
                    });
            mHightLight.setClickCallback(new HighLightInterface.OnClickCallback() {
                @Override
                public void onClick() {
                    mHightLight.next();
                }
            });


            // The page is marked as shown right after setup, not when the user dismisses the
            // guide, so leaving early still keeps it from coming back.
            AppGuideConfig.getInstance().setThisPageShowed(this, true, "tag_0");
        }
    }

    private void selectStudentByPage(final boolean isLoadMore) {
        // The phone filter is read when the request is built, so a load-more uses whatever text is
        // in the box at that moment, not the text of the original search.
        String paramsList[][] = {{"page", String.valueOf(page)}, {"phone", et_key.getText().toString()}};
        BaseClient.get(mContext, Gloable.selectStudentByPage, paramsList, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean data) {
                dismissIndeterminateProgress();

                myChildInfoList = J.getListEntity(data.getData(), MyChildInfo.class);

                if (isLoadMore) {
                    adapter.addData(myChildInfoList);
                    recyclerView.loadMoreComplete();
                } else {
                    adapter.setData(myChildInfoList);

                    recyclerView.refreshComplete();


                    // The list guide runs only on a replacing load, and the tag is recorded even
                    // when the result is empty; in that case this guide is skipped for good.
                    if (!AppGuideConfig.getInstance().isShowedThePage(GuanLianChildActivity.this, "tag_1")) {
                        if (myChildInfoList.size() > 0) {
                            // Reassigns the shared mHightLight, so the callbacks below act on this
                            // list guide rather than on the search-box one.
                            mHightLight = new HighLight(mContext)
                                    .autoRemove(false)
                                    .enableNext()
                                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                                        @Override
                                        public void onLayouted() {
                                            mHightLight.addHighLight(R.id.recyclerView, R.layout.guide_parent_my_04, new OnBottomPosCallback(45f), new RectLightShape());
                                            mHightLight.show();
                                        }
                                    });
                            mHightLight.setClickCallback(new HighLightInterface.OnClickCallback() {
                                @Override
                                public void onClick() {
                                    mHightLight.next();
                                }
                            });
                        }
                        AppGuideConfig.getInstance().setThisPageShowed(GuanLianChildActivity.this, true, "tag_1");
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> respanse) {
                dismissIndeterminateProgress();
                T.show("检索学生信息失败");
                if (isLoadMore) {
                    // Restores the counter that onLoadMore advanced, so the failed page is
                    // requested again next time.
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String cash) {

            }
        });
    }

    /**
     * Holds whichever guide overlay was created last; the guide callbacks read this field when
     * they fire.
     */
    private HighLight mHightLight;

    @Override
    protected String setTitleText() {
        return "关联孩子";
    }
}
