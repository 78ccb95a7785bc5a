/*
 * Shows one consultation form's contact details and its list of follow-up records, with buttons to
 * dial the contact and to add a follow-up. initData reads formId from the launching intent,
 * registers on the EventBus and wires the RecyclerView. It then fires two independent GET
 * requests: i_getmemForm fills the contact fields and stores ziXunXinXi, and i_listFollowUser
 * fills the adapter or shows the empty view. Both requests need formId set first, and any
 * AddGenJinEvent posted on the default bus reloads the list.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.BiaoDanGenJinDetailAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GenJin;
import com.hyphenate.homeland_education.bean.Form;
import com.hyphenate.homeland_education.eventbusbean.AddGenJinEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* 表单跟进
* */
public class BiaoDanGenJinDetailActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_weixin)
    TextView tvWeixin;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_call)
    LinearLayout llCall;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * Set once in initData from the intent extra; it is sent as the formId parameter of both
     * requests and handed on to AddGenJinActivity.
     */
    String formId;
    /**
     * Stays null until i_getmemForm succeeds, which is why onViewClicked checks it.
     */
    Form ziXunXinXi;
    /**
     * page and rows never change here, so every list request sends page=1 and rows=100.
     */
    int page = 1;
    int rows = 100;
    BiaoDanGenJinDetailAdapter adapter;
    /**
     * Replaced on each successful list load.
     */
    List<GenJin> genJinLis;


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.biaodan_genjin_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "咨询信息详情";
    }
    /**
     * Passes formId as the extra of the same name.
     */
    @OnClick(R.id.iv_right)
    void iv_right(){
        startActivity(new Intent(BiaoDanGenJinDetailActivity.this,AddGenJinActivity.class).putExtra("formId",formId));
    }
    @Override
    protected void initData() {
        formId = getIntent().getExtras().getString("formId");
        // Registered here and unregistered in onDestroy; the pair must stay matched or the bus
        // keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.add_white);
        adapter = new BiaoDanGenJinDetailAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // One progress indicator covers both requests, but only the list callbacks dismiss it, so
        // it stays up until i_listFollowUser answers.
        showIndeterminateProgress();
        i_listFollowUser();
        i_getmemForm();
    }

    @Subscribe
    public void onAddGenJinEvent(AddGenJinEvent event) {
        i_listFollowUser();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_call)
    public void onViewClicked() {
        // The details may not have been loaded yet
        if(ziXunXinXi == null || TextUtils.isEmpty(ziXunXinXi.getPhone())){
            T.show("未获取到电话号码");
        }else{
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
            // a phone of 123 gives the URI tel:123.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + ziXunXinXi.getPhone());
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Fetches the follow-ups for formId and switches between the list and the empty view.
     */
    public void i_listFollowUser() {
        String[][] params = new String[][]{
                {"formId", formId},
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
        };

        BaseClient.get(this, Gloable.i_listFollowUser, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                genJinLis = J.getListEntity(bean.getData(), GenJin.class);
                // An empty result hides the list and shows ll_empty_view instead.
                if(genJinLis.size()==0){
                    ll_empty_view.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }else{
                    ll_empty_view.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    adapter.setData(genJinLis);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Failure also dismisses the progress so the screen does not stay blocked.
                dismissIndeterminateProgress();
                T.show("获取咨询记录失败");

            }

            // Cached responses are not used here.
            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    /**
     * 获取咨询详情
     */
    private void i_getmemForm(){
        String[][] params = new String[][]{
                {"formId", formId}
        };
        BaseClient.get(this, Gloable.i_getmemForm, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Stored before the views are filled, so the call button can use the phone as soon
                // as the form arrives.
                ziXunXinXi  = J.getEntity(bean.getData(), Form.class);
                tvName.setText(ziXunXinXi.getFullName());
                tvPhone.setText(ziXunXinXi.getPhone());
                // Each empty contact field gets placeholder text instead of a blank; the QQ number
                // is read from getT2.
                if (TextUtils.isEmpty(ziXunXinXi.getPhone())) {
                    tvPhone.setText("暂无电话");
                } else {
                    tvPhone.setText(ziXunXinXi.getPhone());
                }
                if (TextUtils.isEmpty(ziXunXinXi.getWeixin())) {
                    tvWeixin.setText("暂无微信");
                } else {
                    tvWeixin.setText(ziXunXinXi.getWeixin());
                }
                if (TextUtils.isEmpty(ziXunXinXi.getT2())) {
                    tvQq.setText("暂无QQ");
                } else {
                    tvQq.setText(ziXunXinXi.getT2());
                }
                // getCreateTime is shown without further formatting.
                tvTime.setText(ziXunXinXi.getCreateTime());
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure ziXunXinXi stays null, so the call button keeps reporting that no
                // number was loaded.
                T.show("查询咨询详情失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
