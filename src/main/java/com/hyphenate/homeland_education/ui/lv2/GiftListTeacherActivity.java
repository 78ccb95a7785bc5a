/*
 * Lists the gifts a teacher received for one resource, page by page, with the total amount above
 * the list. initData registers with EventBus, wires the XRecyclerView's refresh and load-more to
 * i_listTeacherRewar, loads the first page and binds the gift panel to the same resource and
 * creator. Every request reads the shared page field: refresh resets it to 1, load-more advances
 * it, and a failed load-more rolls it back. Gift and payment events reload the first page, and
 * onDestroy unregisters from EventBus.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv2.GiftListTeacherAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GiftList;
import com.hyphenate.homeland_education.component.GiftLayout;
import com.hyphenate.homeland_education.eventbusbean.GiftMessageEvent;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.eventbusbean.WxPayEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师接取到的礼物列表
 */
public class GiftListTeacherActivity extends BaseEHetuActivity {
    @Bind(R.id.recyclerView) XRecyclerView recyclerView;
    @Bind(R.id.tv_all_money) TextView tv_all_money;
    @Bind(R.id.gif_layout) GiftLayout gif_layout;
    @Bind(R.id.ll_empty_view) LinearLayout ll_empty_view;
    @Bind(R.id.ll_all_money) LinearLayout ll_all_money;
    List<GiftList> giftListList;
    /**
     * page is 1-based and holds the last page requested; rows is the page size sent with each
     * request.
     */
    int page = 1, rows = 15;
    int resourceId, createUser;
    GiftListTeacherAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.gift_list_teacher_activity;
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; without this registration the @Subscribe methods
        // are never called.
        EventBus.getDefault().register(this);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        createUser = getIntent().getIntExtra("createUser", 0);

        adapter = new GiftListTeacherAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                page = 1;
                i_listTeacherRewar(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so that it asks for the next page; OnFailure steps
                // it back.
                page++;
                i_listTeacherRewar(true);
            }
        });
        recyclerView.setAdapter(adapter);
        showIndeterminateProgress();
        i_listTeacherRewar(false);

        gif_layout.bindData(resourceId, createUser);

        // A userType of "3" hides the total row and "0" shows it; any other value leaves the
        // layout's own visibility.
        if(UserManager.userType.equals("3"))
            ll_all_money.setVisibility(View.GONE);
        else if(UserManager.userType.equals("0"))
            ll_all_money.setVisibility(View.VISIBLE);
    }

    //老师查询礼物列表
    private void i_listTeacherRewar(final boolean isLoadMore) {
        String[][] reqParams = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceId", String.valueOf(resourceId)}
        };
        BaseClient.get(this, Gloable.i_listTeacherRewar, reqParams, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean base) {
                dismissIndeterminateProgress();
                try {
                    // totalMoney comes from the map part of the response, and string concatenation
                    // prints the double, so 12.5 shows "12.5" and 20 shows "20.0". If it is
                    // missing, the exception is swallowed, the old text stays and the list is
                    // still updated.
                    JSONObject jsonObject = new JSONObject(base.getMap());
                    tv_all_money.setText(jsonObject.getDouble("totalMoney") + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                giftListList = J.getListEntity(base.getData(), GiftList.class);

                // Load-more appends the page to the adapter, while a refresh replaces the whole
                // list.
                if(isLoadMore) {
                    recyclerView.loadMoreComplete();
                    adapter.addData(giftListList);
                } else {
                    recyclerView.refreshComplete();
                    adapter.setData(giftListList);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询礼物列表失败");
                if (isLoadMore) {
                    // Example: with page 2 shown, load-more sets page to 3; if that fails it goes
                    // back to 2, so the next attempt asks for 3 again.
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the gift panel if it is open; only a press with the panel closed
        // leaves the screen.
        if(gif_layout.isGiftLayoutOpen())
            gif_layout.closeLayout();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //礼物消息回调，刷新列表
    @Subscribe
    public void onGiftMessageEvent(GiftMessageEvent event) {
        // Reloads page 1 and replaces the list without showing the progress indicator.
        page = 1;
        i_listTeacherRewar(false);
    }

    //支付成功回调
    @Subscribe
    public void onPayEvent(PayEvent event) {
        //延时1.5秒后刷新列表
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                i_listTeacherRewar(false);
            }
        }, 1500);
    }

    //支付成功回调
    @Subscribe
    public void onWxPayEvent(WxPayEvent event) {
        //延时1.5秒后刷新列表
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                i_listTeacherRewar(false);
            }
        }, 1500);
    }

    @Override
    protected String setTitleText() {
        return "礼物列表";
    }
}
