/*
 * Lists the live-course catalogue entries of one resource, filtered by the sortOrder value chosen
 * through a row of radio buttons, and opens add or edit screens for them. getInfo loads the
 * catalogue for the current resource and sortOrder. When that result is empty, getKeBiaoTime loads
 * the general schedule time slots and turns each into a row holding only a start and end time.
 * Changing the radio selection and receiving an AddLivingEvent both reload through getInfo.
 * resourceBean and isSell come from the launching Intent and are forwarded to every add or edit
 * screen.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.TianJiaZhiBoAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CataLog;
import com.hyphenate.homeland_education.bean.KeBiaoTime;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.AddLivingEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TianJiaZhiBoKeActivity extends BaseEHetuActivity {

    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.rb_0)
    RadioButton rb_0;
    @Bind(R.id.rb_1)
    RadioButton rb_1;
    @Bind(R.id.rb_2)
    RadioButton rb_2;
    @Bind(R.id.rb_3)
    RadioButton rb_3;
    @Bind(R.id.rb_4)
    RadioButton rb_4;
    @Bind(R.id.rb_5)
    RadioButton rb_5;
    @Bind(R.id.rb_6)
    RadioButton rb_6;
    @Bind(R.id.listview)
    ListView listview;
    ResourceBean resourceBean;
    TianJiaZhiBoAdapter adapter;
    /**
     * Read from the launching Intent with 0 as the default and passed unchanged to the add and
     * edit screens.
     */
    int isSell;

    /**
     * Starts at 7, matching rb_0, while rb_1 to rb_6 map to 1 to 6. The default and the switch
     * below must stay in step.
     */
    String sortOrder = "7";

    List<CataLog> cataLogList;
    List<KeBiaoTime> keBiaoTimeList;

    /**
     * Opens the add screen with the resource, isSell and the currently selected sortOrder, but
     * with no preset dates.
     */
    @OnClick(R.id.bt_add_catalog)
    void bt_add_catalog(){
        Intent intent = new Intent(this,AddCataLogGongBanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("resourceBean",resourceBean);
        intent.putExtra("isSell",isSell);
        intent.putExtra("sortOrder",sortOrder);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tianjia_zhibo_activity;
    }

    @Override
    protected String setTitleText() {
        return "直播课排课";
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The Intent must carry extras holding resourceBean, because getInfo reads its resourceId
        // on every load.
        resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");
        isSell = getIntent().getIntExtra("isSell",0);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // An id outside rb_0..rb_6 leaves sortOrder unchanged, but the reload below still
                // runs.
                switch (i) {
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
                showIndeterminateProgress();
                getInfo();
            }
        });
        adapter = new TianJiaZhiBoAdapter(this);
        listview.setAdapter(adapter);
        showIndeterminateProgress();
        getInfo();
        adapter.setOnBtClickListener(new TianJiaZhiBoAdapter.OnBtClickListener() {
            @Override
            public void onEdit(CataLog catalog) {
                // A catalogue id of 0 opens the add screen with the row's start and invalid dates
                // under the keys startData and endDate. Any other id opens the edit screen with
                // the whole catalog.
                if (catalog.getCatalogueId() == 0)
                {
                    Intent intent = new Intent(TianJiaZhiBoKeActivity.this,AddCataLogGongBanActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("resourceBean",resourceBean);
                    intent.putExtra("isSell",isSell);
                    intent.putExtra("sortOrder",sortOrder);
                    intent.putExtra("startData",catalog.getStartDate());
                    intent.putExtra("endDate",catalog.getInvalidDate());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(TianJiaZhiBoKeActivity.this,EditCataLogGongBanActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("catalog",catalog);
                    bundle.putSerializable("resourceBean",resourceBean);
                    intent.putExtra("isSell",isSell);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends resourceId and sortOrder; for example, with rb_3 checked the request carries
     * sortOrder=3.
     */
    private void getInfo(){
        String[][] params = {
                {"resourceId",String.valueOf(resourceBean.getResourceId())},
                {"sortOrder",sortOrder}
        };
        BaseClient.get(this, Gloable.listCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Dismissed before any fallback, so getKeBiaoTime runs without the indicator
                // showing.
                dismissIndeterminateProgress();
                cataLogList = J.getListEntity(baseBean.getData(),CataLog.class);
                // A non-empty result goes straight to the adapter. An empty one triggers
                // getKeBiaoTime, which fills the list from schedule times instead.
                if (cataLogList.size()>0)
                {
                    adapter.setData(cataLogList);
                }else {
                    getKeBiaoTime();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询直播课失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    /**
     * Sends no parameters and maps each schedule slot to a CataLog that carries only its start and
     * end times, so three slots give three rows.
     */
    private void getKeBiaoTime(){
        BaseClient.get(this, Gloable.listScheduleTime, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                keBiaoTimeList = J.getListEntity(baseBean.getData(),KeBiaoTime.class);
                List<CataLog> cataLogList1 = new ArrayList<>();
                for (int i = 0;i<keBiaoTimeList.size();i++)
                {

                    CataLog cataLog = new CataLog();
                    cataLog.setStartDate(keBiaoTimeList.get(i).getStartTime());
                    cataLog.setInvalidDate(keBiaoTimeList.get(i).getEndTime());
                    cataLogList1.add(cataLog);
                }

                // These rows go to the adapter but not into cataLogList, which keeps the empty
                // result from getInfo.
                adapter.setData(cataLogList1);
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取课表信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads with the current sortOrder whenever an AddLivingEvent is posted.
     */
    @Subscribe
    public void onAddLivingEvent(AddLivingEvent addLivingEvent){
        showIndeterminateProgress();
        getInfo();
    }
}
