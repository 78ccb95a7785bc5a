/*
 * Lists the user's linked children in a paged pull-to-refresh list, with buttons opening
 * GuanLianChildActivity, ParentApplyActivity or a scanner marked with addChild. Each load sends
 * the current page to mem_selectMyStuList: page 1 replaces the adapter's data and later pages are
 * appended. A confirmed unlink or a ChildParentEvent clears MyChildConfig's cached list and
 * reloads from page 1. A highlight guide on ll_guanlian is built after a successful load only
 * while an AppGuideConfig flag is unset.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyChildRvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ChildInfo;
import com.hyphenate.homeland_education.config.AppGuideConfig;
import com.hyphenate.homeland_education.config.MyChildConfig;
import com.hyphenate.homeland_education.eventbusbean.ChildParentEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class MyChildActivity extends BaseEHetuActivity {


    @Bind(R.id.recyclerView)
    XRecyclerView recycler;
    @Bind(R.id.ll_guanlian)
    LinearLayout ll_guanlian;
    MyChildRvAdapter adapter;
    List<ChildInfo> childInfoList;
    /**
     * A 1-based page counter shared by the refresh, load-more and reload paths. It is advanced
     * before a load-more request and rolled back if that request fails.
     */
    int page =1;
    private HighLight mHightLight;

    @OnClick(R.id.ll_guanlian)
    void ll_guanlian() {
        startActivity(new Intent(this, GuanLianChildActivity.class));
    }

    @OnClick(R.id.rl_new_teacher)
    void rl_new_teacher() {
        startActivity(new Intent(this, ParentApplyActivity.class));
    }

    @OnClick(R.id.ll_scan_qrcode)
    void ll_scan_qrcode() {
        Intent intent = new Intent(this, ZXingScanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("addChild", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getContentView(Bundle bundle) {
        return R.layout.my_child_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的孩子";
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        adapter = new MyChildRvAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        // Refresh resets to page 1 and replaces the list. Load-more increments page first, so
        // after pages 1 and 2 are shown the request sends page=3.
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                getMyChildInfo(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getMyChildInfo(true);
            }
        });
        adapter.setOnSelectListener(new MyChildRvAdapter.OnSelectListener() {
            @Override
            public void onXianShi(ChildInfo info) {
            }

            @Override
            public void onJieChu(final ChildInfo myChildInfo) {
                new MaterialDialog.Builder(MyChildActivity.this)
                        .title("提示")
                        .content("确认要与" + myChildInfo.getStuName()+ "解除关联吗?")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                student_Parent_cancle(myChildInfo.getStuId());

                            }
                        })
                        .show();
            }
        });
        // Only this first load shows the indicator, and getMyChildInfo's callbacks dismiss it on
        // either outcome.
        showIndeterminateProgress();
        getMyChildInfo(false);

    }

    private void getMyChildInfo(final boolean isLoadMore){
        String[][] paramsStrings={{"page",page+""}};
        BaseClient.get(mContext, Gloable.mem_selectMyStuList, paramsStrings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // On a refresh the returned list replaces everything, so an empty page 1 empties
                // the view. Each branch ends the matching XRecyclerView state so its refresh or
                // load-more indicator stops.
                childInfoList = J.getListEntity(bean.getData(), ChildInfo.class);
                if (isLoadMore) {
                    adapter.addData(childInfoList);
                    recycler.loadMoreComplete();
                } else {
                    adapter.setData(childInfoList);
                    recycler.refreshComplete();
                }
                // The guide is built only while the tag_0 flag is unset, and the flag is set right
                // after, so later loads skip it. The highlight is added in onLayouted because it
                // needs where ll_guanlian lies on screen, and each click calls next().
                if (!AppGuideConfig.getInstance().isShowedThePage(MyChildActivity.this,"tag_0")){
                    mHightLight=new HighLight(mContext).autoRemove(false).enableNext()
                            .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                                @Override
                                public void onLayouted() {
                                    mHightLight.addHighLight(R.id.ll_guanlian,R.layout.guide_parent_my_02,
                                            new OnBottomPosCallback(45.0F), new RectLightShape());
                                    mHightLight.show();
                                }
                            })
                            .setClickCallback(new HighLightInterface.OnClickCallback() {
                                @Override
                                public void onClick() {
                                    mHightLight.next();
                                }
                            });
                    AppGuideConfig.getInstance().setThisPageShowed(MyChildActivity.this,true,"tag_0");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取孩子信息失败");
                dismissIndeterminateProgress();
                // Undoing the increment of a failed load-more makes the next load-more ask for the
                // same page again. Both completion calls run because the failed request could have
                // been either kind.
                if (isLoadMore) {
                    page--;
                }
                recycler.refreshComplete();
                recycler.loadMoreComplete();
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * On server success the cached child list is cleared and the list reloads from page 1; a
     * server refusal shows its message and keeps the list.
     */
    private void student_Parent_cancle(int stuId){
        String[][] paramsStrings={{"stuId",stuId+""}};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.student_Parent_cancle, paramsStrings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()){
                    page=1;
                    MyChildConfig.getInstance().setChildInfoList(null);
                    getMyChildInfo(false);
                }else {
                    T.show(bean.getMsg());
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChildParentEvent(ChildParentEvent event) {
        LogUtil.e("接收到了消息:onChildParentEvent");
        MyChildConfig.getInstance().setChildInfoList(null);
        page=1;
        getMyChildInfo(false);
    }
}
