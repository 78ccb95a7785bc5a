/*
 * Shows a list of feedback categories and opens FeedBack2Activity for the one tapped. initData
 * registers with EventBus, sets up the adapter and its click callback, then shows progress and
 * requests the category dictionary with code "account". The response fills both dicBeanList and
 * the adapter. A FeedBackEvent closes the screen, and onDestroy unregisters from EventBus.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.FeedBackOptionAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.DicBean;
import com.hyphenate.homeland_education.eventbusbean.FeedBackEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedBackActivity extends BaseEHetuActivity {

    @Bind(R.id.listView)
    ListView listView;

    FeedBackOptionAdapter adapter;

    /**
     * Stays null until the request succeeds. The adapter receives this same list, so a clicked
     * position indexes the row that was shown.
     */
    List<DicBean> dicBeanList;
    @Override
    protected void initData() {
        // Registered before anything else so a FeedBackEvent can be received. It is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        adapter=new FeedBackOptionAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnClickListener(new FeedBackOptionAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent =new Intent(mContext,FeedBack2Activity.class);
                Bundle bundle=new Bundle();
                // The chosen DicBean is passed whole as a Serializable extra under the key
                // "dicBean".
                bundle.putSerializable("dicBean",dicBeanList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        showIndeterminateProgress();
        getBusinessListByKindCode();
    }

    /**
     * Any posted FeedBackEvent closes this list screen.
     */
    @Subscribe
    public void onFeedBackEvent(FeedBackEvent feedBackEvent){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.feed_back_activity;
    }

    @Override
    protected String setTitleText() {
        return "意见反馈";
    }

    private void getBusinessListByKindCode() {
        // Asks the server for the dictionary entries whose kind code is "account".
        String[][] param=new String[][]{
                { "code","account"}};
        BaseClient.get(this, Gloable.m_listBusinessListByKindCode,param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // Parses the response data into DicBean objects. Progress is dismissed in both the
                // success and failure callbacks.
                dicBeanList =J.getListEntity(bean.getData(),DicBean.class);
                adapter.setData(dicBeanList);
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取类型字典失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }
}
