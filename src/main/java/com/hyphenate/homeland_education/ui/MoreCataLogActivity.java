/*
 * Lists the catalogue (lessons) of one resource and lets the user buy a single lesson. When the
 * intent's t7 is 1, the list is one unpaged request sorted by the RadioGroup; otherwise it is
 * fetched page by page. Both paths share resourceId, currentKeMu and the adapter, and the paged
 * path also uses page. initData reads the intent extras, registers with EventBus, starts the first
 * load and builds the subject tabs from t1. A buy click stores the lesson id and opens
 * BottomSheetNumberCodeViewActivity. A later RESULT_OK for request 1001 hands the KeyDataNumber
 * extra to shop_saveOrderGoodsAndPay, which reloads the list and posts RefreshCatalogEvent.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.KeChengDetailFragment02Adapter;
import com.hyphenate.homeland_education.adapter.KeMuHorAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.eventbusbean.AddLivingEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteAskEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.EditHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuDocuEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.FinishLivingEvent;
import com.hyphenate.homeland_education.eventbusbean.RefreshCatalogEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreCataLogActivity extends BaseEHetuActivity {
    @Bind(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    /**
     * page is 1-based and is reset to 1 on refresh, on every event, on a subject tab and after a purchase. rows is the page size for
     * getInfo.
     */
    int page = 1, rows = 15;
    @Bind(R.id.rv)
    public XRecyclerView mRecyclerView;
    /**
     * Read from the intent with getInt, so it is 0 when the extra is missing; sent as resourceId
     * by both list requests and passed to the adapter.
     */
    int resourceId;
    List<LivingClass> livingClasses;
    @Bind(R.id.bt_add_catalog)
    Button bt_add_catalog;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    KeChengDetailFragment02Adapter adapter;
    boolean isHaveBought;
    /**
     * Both default to false when the extra is absent. isMyRelease shows the add button and also
     * stops getInfo from switching to the empty view.
     */
    boolean isMyRelease;
    /**
     * 1 selects listCatalogue with the sort RadioGroup shown; any other value, including the
     * default 0, selects the paged getInfo.
     */
    int t7 = 0;
    @Bind(R.id.rg)
    RadioGroup rg;
    /**
     * Sent as teaItemCode. It is empty for no subject filter, otherwise it is one entry of
     * xueduanId.
     */
    String currentKeMu = "";//当前科目
    /**
     * Comma-separated subject ids from the intent; when null or empty, the subject tabs get no
     * data.
     */
    String t1;
    ResourceBean resourceBean;
    /**
     * Set by onBuyClick and read later by shop_saveOrderGoodsAndPay, so the purchase is for the
     * lesson clicked last.
     */
    int buyCataLogId = 0;//购买课程id
    /**
     * After initData it holds only the ids found in the MuLuShu map, in the same order as
     * mKeMuTitles[1..], so tab position p maps to xueduanId[p - 1].
     */
    String[] xueduanId;
    @Bind(R.id.rv_subject)
    RecyclerView rv_subject;
    KeMuHorAdapter keMuHorAdapter;
    String[] mKeMuTitles;
    /**
     * Only listCatalogue sends this value; "7" matches rb_0, the default.
     */
    String sortOrder = "7";
    String myUserId;

    /**
     * Opens AddCataLogActivity with the current resourceBean serialized as an extra. The button is
     * only visible when isMyRelease is true.
     */
    @OnClick(R.id.bt_add_catalog)
    void bt_add_catalog() {
        Intent intent = new Intent(MoreCataLogActivity.this, AddCataLogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("resourceBean", resourceBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        //注册
        EventBus.getDefault().register(this);
        // Every extra is read through getIntent().getExtras(), so the activity must be started
        // with a non-null extras bundle.
        resourceId = getIntent().getExtras().getInt("resourceId");
        isHaveBought = getIntent().getExtras().getBoolean("isHaveBought", false);
        isMyRelease = getIntent().getExtras().getBoolean("isMyRelease", false);
        t7 = getIntent().getExtras().getInt("t7");
        t1 = getIntent().getExtras().getString("t1");
        resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");

        if (isMyRelease) {
            bt_add_catalog.setVisibility(View.VISIBLE);
        } else {
            bt_add_catalog.setVisibility(View.GONE);
        }


        // The first load shows the progress indicator, and each success or failure callback
        // dismisses it.
        if (t7 == 1) {//如果t7为1则为公办校直播
            //默认刷新
            showIndeterminateProgress();
            listCatalogue();

            rg.setVisibility(View.VISIBLE);
        } else {
            //默认刷新
            rg.setVisibility(View.GONE);
            showIndeterminateProgress();
            getInfo(false);
        }

// 首先实现一个RecyclerView
        mRecyclerView.setHasFixedSize(true);
        // 实现一个 LinerLayout
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 将这个布局设置到recyclerView当中去，RecyclerView需要一个布局来确保其中的显示
        mRecyclerView.setLayoutManager(manager);
        // setT7 is only called for t7 == 1, so in the paged mode the adapter keeps its own
        // default.
        adapter = new KeChengDetailFragment02Adapter(this, resourceId, bottomSheetLayout, getSupportFragmentManager());
        if (t7 == 1)
            adapter.setT7(t7);
        myUserId = ShapUser.getString("key_user_hx_id");
        // Each radio id maps to a sortOrder string and reloads at once through listCatalogue. This
        // reload shows no progress indicator and leaves page alone. An id outside rb_0..rb_6 keeps
        // the previous sortOrder but still reloads.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_0:
                        sortOrder = "7";
                        break;
                    case R.id.rb_1:
                        sortOrder = "1";
                        break;
                    case R.id.rb_2:
                        sortOrder = "2";
                        break;
                    case R.id.rb_3:
                        sortOrder = "3";
                        break;
                    case R.id.rb_4:
                        sortOrder = "4";
                        break;
                    case R.id.rb_5:
                        sortOrder = "5";
                        break;
                    case R.id.rb_6:
                        sortOrder = "6";
                        break;
                }
                listCatalogue();
            }
        });

        // 再实现recyclerView的一个adapter

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (t7 == 1)
                    listCatalogue();
                else
                    getInfo(false);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; getInfo's failure handler lowers it again, so
                // a failed load-more retries the same page. listCatalogue sends no page, so in
                // that mode load-more only stops the spinner, and the next refresh sets page back
                // to 1.
                page++;

                if (t7 == 1)
                    mRecyclerView.loadMoreComplete();
                else
                    getInfo(true);

            }
        });
        adapter.setOnClickListener(new KeChengDetailFragment02Adapter.OnClickListener() {
            @Override
            public void onBuyClick(int goodId) {//购买
                // Only the id is kept here; the order is placed once the number-code sheet returns
                // a result to onActivityResult.
                buyCataLogId = goodId;
                BottomSheetNumberCodeViewActivity.show(MoreCataLogActivity.this, true, false);
            }
        });
        keMuHorAdapter = new KeMuHorAdapter(MoreCataLogActivity.this);
        rv_subject.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_subject.setAdapter(keMuHorAdapter);
        keMuHorAdapter.setOnClickListener(new KeMuHorAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Position 0 is the first title and clears the filter. Any other position p picks
                // xueduanId[p - 1]: for example, tapping position 2 with xueduanId {"3","5"}
                // filters on "5". A tab change also resets page to 1 and reloads.
                if (position == 0) {//全部
                    currentKeMu = "";
                } else {
                    currentKeMu = xueduanId[position - 1];
                }
                page = 1;
                showIndeterminateProgress();
                if (t7 == 1)
                    listCatalogue();
                else
                    getInfo(false);
            }
        });

        // Without t1, xueduanId and mKeMuTitles stay null. The subject adapter then gets no data,
        // so no tab can be tapped.
        if (TextUtils.isEmpty(t1))
            return;

        xueduanId = t1.split(",");

        List<String> strings = new ArrayList<>();
        List<String> ids = new ArrayList<>();

        for (int i = 0; i < xueduanId.length; i++) {
            // Integer.parseInt throws on a piece that is not a number. Ids with no MuLuShu entry
            // are left out of both the titles and xueduanId.
            MuLuShu muLuShu = MuLuShuConfig.getInstance().getKemuMapsTemp().get(Integer.parseInt(xueduanId[i]));
            // Integer.parseInt throws on a piece that is not a number. For example, t1 "3,99,5"
            // where 99 has no map entry gives ids {"3","5"} and two subject titles.
            if (muLuShu != null) {
                strings.add(MuLuShuConfig.getInstance().getKemuMapsTemp().get(Integer.parseInt(xueduanId[i])).getText());
                ids.add(xueduanId[i]);
            }
        }
        // Replacing xueduanId with the filtered ids keeps its indexes in step with mKeMuTitles,
        // which is one longer because of the leading title.
        xueduanId = ids.toArray(new String[0]);

        mKeMuTitles = new String[strings.size() + 1];

        // Index 0 is the no-filter tab that the click handler treats as an empty currentKeMu.
        mKeMuTitles[0] = "全部";

        for (int i = 0; i < strings.size(); i++) {
            mKeMuTitles[i + 1] = strings.get(i);
        }

        keMuHorAdapter.setData(mKeMuTitles);

    }


    @Subscribe
    public void onFaBuHomeWorkEvent(FaBuHomeWorkEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();
        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }

    @Subscribe
    public void onDeleteHomeWorkEvent(DeleteHomeWorkEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();
        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }

    @Subscribe
    public void onEditHomeWorkEvent(EditHomeWorkEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();
        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }

    @Subscribe
    public void onAddAskEvent(AddAskEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();
        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }

    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();
        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }

    @Subscribe
    public void onFaBuDocuEvent(FaBuDocuEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();
        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }

    @Subscribe
    public void onFinishLivingEvent(FinishLivingEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();

        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }


    @Subscribe
    public void onDeleteAskEvent(DeleteAskEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();

        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }

    @Subscribe
    public void onAddLivingEvent(AddLivingEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();

        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }

    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();
        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }

    @Subscribe
    public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent refreshChatMsgEvent) {
        // 提交成功后重新拉取数据
        page = 1;
        adapter.clearData();
        showIndeterminateProgress();

        if (t7 == 1)
            listCatalogue();
        else
            getInfo(false);
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.more_catalog_activity;
    }

    @Override
    protected String setTitleText() {
        return "直播课列表";
    }

    /**
     * Pairs with the register call in initData, so events stop reaching the activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //查询该资源的目录
    private void getInfo(final boolean isLoadMore) {
        // For example, page 2 with rows 15 asks for pageNo=2 and pageSize=15; teaItemCode is sent
        // empty when no subject is chosen.
        String[][] params = {
                {"pageNo", String.valueOf(page)},
                {"pageSize", String.valueOf(rows)},
                {"resourceId", String.valueOf(resourceId)},
                {"teaItemCode", currentKeMu}
        };
        BaseClient.get(mContext, Gloable.r_listCatalogueByResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // Skips all view work once the bound views have been cleared, which the view
                // binder's unbind does. The progress indicator is still dismissed in that case.
                if (mRecyclerView != null) {
                    livingClasses = J.getListEntity(bean.getData(), LivingClass.class);
                    adapter.setCanLookParams(isHaveBought, isMyRelease, resourceBean);
                    adapter.clearMaps();

                    // A load-more appends the new rows, while a first page replaces the list and
                    // ends the pull-to-refresh indicator instead.
                    if (isLoadMore) {
                        adapter.addData(livingClasses);
                        mRecyclerView.loadMoreComplete();
                    } else {
                        adapter.setData(livingClasses);
                        mRecyclerView.refreshComplete();
                        // The empty view is only toggled on a first page and only for someone
                        // else's resource; the owner keeps the list visible.
                        if (!isMyRelease) {
                            if (livingClasses.size() == 0) {
                                ll_empty_view.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);

                            } else {
                                ll_empty_view.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }

            @Override
            public void onCacheSuccess(final String result) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询直播列表失败getInfo");
                dismissIndeterminateProgress();
                // Undoes the page++ from onLoadMore so the next load-more asks for the same page
                // again. Both complete calls are made because either indicator may be running.
                if (isLoadMore) {
                    page--;
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }


    /**
     * 获取课节下面的小节
     */
    private void listCatalogue() {
        // No page parameters are sent, so each success replaces the whole list; the sort order and
        // subject filter fully decide the result.
        String[][] params = {
                {"sortOrder", sortOrder},
                {"resourceId", String.valueOf(resourceId)},
                {"teaItemCode", currentKeMu}
        };

        BaseClient.get(mContext, Gloable.listCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    // Both indicators are stopped, since this request can be started by a refresh,
                    // a load-more, a sort change or an event.
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();

                    livingClasses = J.getListEntity(bean.getData(), LivingClass.class);
                    adapter.setCanLookParams(isHaveBought, isMyRelease, resourceBean);
                    adapter.setData(livingClasses);

                }
            }

            @Override
            public void onCacheSuccess(final String result) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询公办校直播列表失败");
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 with RESULT_OK starts an order; the returned Intent is used without a
        // null check.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String keyDataNumber = data.getStringExtra("KeyDataNumber");
            data.getIntExtra("type", 0);
            showIndeterminateProgress();
            shop_saveOrderGoodsAndPay(keyDataNumber);
        }
    }

    /**
     * 购买课流程服务生成订单
     */
    private void shop_saveOrderGoodsAndPay(String payKey) {
        // goodsIds carries the single stored lesson id, for example 42 becomes "42"; buyType and
        // payType are fixed values.
        String[][] params = {
                {"goodsIds", String.valueOf(buyCataLogId)},
                {"payKey", payKey},
                {"buyType", "catalogue"},
                {"payType", "0"}
        };

        BaseClient.post(MoreCataLogActivity.this, Gloable.shop_saveOrderGoodsAndPay, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // Only a response that reports success reloads the list, from page 1 in the
                // current mode, without clearing the adapter first. It then posts
                // RefreshCatalogEvent, which this activity does not subscribe to. Otherwise the
                // server's message is shown.
                if (bean.isSuccess()) {
                    T.show("购买成功");
                    page = 1;

                    if (t7 == 1)
                        listCatalogue();
                    else
                        getInfo(false);

                    //数据修改从新调用数据
                    EventBus.getDefault().post(new RefreshCatalogEvent("success"));
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(final String result) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // On a failed request the stored buyCataLogId is kept, so a retry through the code
                // sheet buys the same lesson.
                dismissIndeterminateProgress();
                T.show("购买小节课失败");
            }
        });
    }

}
