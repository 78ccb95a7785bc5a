/*
 * Loads a list of MyTeacherLv3 entries for one resource, lets the user check or uncheck them, and
 * sends a flag for every entry to the server. initData reads resourceId from the Intent and calls
 * myRectorList, which fills the adapter and toggles the empty view and the confirm button. Tapping
 * bt_queren encodes every row's check state into one string and passes it to
 * i_t_shareLiveAndDocument. When that response succeeds, it posts a GongKaiResourceEvent on the
 * default EventBus and closes the screen.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.GongKaiResourceListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyTeacherLv3;
import com.hyphenate.homeland_education.eventbusbean.GongKaiResourceEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GongKaiResourceActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.bt_queren)
    Button bt_queren;

    /**
     * Id taken from the launching Intent and sent with both requests; it is 0 when the extra is
     * absent.
     */
    int resourceId;

    GongKaiResourceListAdapter adapter;

    @OnClick(R.id.bt_queren)
    void bt_queren(){

        // Every row in the adapter's current list is encoded, whether it is checked or not.
        List<MyTeacherLv3> data = adapter.getData();

        String str = "";

        for (MyTeacherLv3 myTeacherLv3 : data) {

            // Checked rows get suffix 0 and unchecked rows get 1, and each entry ends in a comma:
            // rows with ids 5 (checked) and 7 (unchecked) give "5_0,7_1,".
            if (myTeacherLv3.isCheck()) {
                str += myTeacherLv3.getRectorId() + "_" + 0 + ",";
            } else {

                str += myTeacherLv3.getRectorId() + "_" + 1 + ",";
            }
        }


        // str is empty only when the adapter holds no rows, since every row appends an entry; the
        // empty-list case also hides this button.
        if (TextUtils.isEmpty(str)) {
            T.show("请选择学校");
            return;
        }

        i_t_shareLiveAndDocument(str);
    }

    @Override
    protected void initData() {
        // Must run before myRectorList, which sends resourceId as its only parameter.
        resourceId = getIntent().getIntExtra("resourceId", 0);

        adapter = new GongKaiResourceListAdapter(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        recyclerview.setAdapter(adapter);

        showIndeterminateProgress();

        myRectorList();

    }


    List<MyTeacherLv3> myTeacherLv3List;

    private void myRectorList() {


        String[][] params = {
                {"resourceId", String.valueOf(resourceId)},

        };

        BaseClient.get(this, Gloable.i_t_myRectorList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();

                // A response whose isSuccess is false still arrives in OnSuccess; its message is
                // passed to T.show and the list is left untouched.
                if (bean.isSuccess()) {

                    myTeacherLv3List = J.getListEntity(bean.getData(), MyTeacherLv3.class);

                    adapter.setData(myTeacherLv3List);

                    // An empty list hides the confirm button as well as the list, so no empty
                    // selection can be submitted from this screen.
                    if (myTeacherLv3List.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);

                        bt_queren.setVisibility(View.GONE);

                        recyclerview.setVisibility(View.GONE);
                    } else {

                        ll_empty_view.setVisibility(View.GONE);

                        bt_queren.setVisibility(View.VISIBLE);

                        recyclerview.setVisibility(View.VISIBLE);
                    }

                } else {
                    T.show(bean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();

                T.show("查询校长列表失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }

    /**
     * Sends resourceId and the encoded ids string. The progress is shown here because this call
     * comes from a button tap, not from initData.
     */
    private void i_t_shareLiveAndDocument(String ids) {

        String[][] params = {
                {"resourceId", String.valueOf(resourceId)},
                {"ids", ids},
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_shareLiveAndDocument, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                dismissIndeterminateProgress();

                if (bean.isSuccess()) {

                    T.show("公开成功");

                    // Posted before finish, so subscribers on the default bus learn of the result;
                    // the event carries the fixed text "success".
                    EventBus.getDefault().post(new GongKaiResourceEvent("success"));

                    finish();
                } else {
                    // When the server rejects the request, the screen stays open with the same
                    // selection.
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("公开资源失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.gongkai_resource_activity;
    }

    @Override
    protected String setTitleText() {
        return "公开资源";
    }
}
