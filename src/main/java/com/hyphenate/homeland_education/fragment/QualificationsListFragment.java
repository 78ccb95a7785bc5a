/*
 * Shows the teacher's qualification records in a pull-to-refresh list fetched from the
 * i_t_getTeacherAuthInfo endpoint. The list loads once when the views are set up, again on each
 * pull, and again whenever a ZiGeShenQingEvent arrives over EventBus. bt_shenqing opens
 * QualificationsAddActivity. A successful load replaces the adapter's data and also saves the
 * whole response in ShapUser.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiGeXinXiAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.eventbusbean.ZiGeShenQingEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.QualificationsAddActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QualificationsListFragment extends BaseLazyFragment {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    ZiGeXinXiAdapter adapter;
    List<TeacherIdentify> teacherIdentifyList;
    @OnClick(R.id.bt_shenqing)
    void bt_shenqing(){
        startActivity(new Intent(getActivity() , QualificationsAddActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.renzheng_zigexinxi_fragment;
    }

    @Override
    protected void initViewsAndEvents() {

        // Paired with the unregister in onDestroyView. EventBus throws if the same object
        // registers twice, so each call here needs that matching unregister in between.
        EventBus.getDefault().register(this);

        adapter = new ZiGeXinXiAdapter(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                i_t_getTeacherAuthInfo();
            }

            // Not triggered while loading more is disabled below.
            @Override
            public void onLoadMore() {

            }
        });
        recyclerview.setLoadingMoreEnabled(false);//不需要加载更多
        // The spinner shown here is dismissed on both the success and the failure path.
        showIndeterminateProgress();
        i_t_getTeacherAuthInfo();
    }

    @Subscribe
    public void onZiGeShenQingEvent(ZiGeShenQingEvent ziGeShenQingEvent){
        i_t_getTeacherAuthInfo();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    private void i_t_getTeacherAuthInfo() {
        // No query parameters are sent. The null is cast to String[][] so that the call resolves
        // to that overload.
        BaseClient.get(getActivity(), Gloable.i_t_getTeacherAuthInfo, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean ebaseBean) {
                dismissIndeterminateProgress();
                teacherIdentifyList = J.getListEntity(ebaseBean.getData(), TeacherIdentify.class);
                // Kept as the teacher's stages and subjects, which the resource and homework
                // screens read back.
                ShapUser.putString(ShapUser.KEY_TEACHER_AUTH_INFO, new Gson().toJson(ebaseBean));
                adapter.setData(teacherIdentifyList);
                // refreshComplete ends the pull-to-refresh indicator; it also runs after the first
                // load, when no pull is in progress.
                recyclerview.refreshComplete();
            }
            // Cached responses are ignored, so only a live response fills the list.
            @Override
            public void onCacheSuccess(String response) {

            }
            @Override
            public void OnFailure(Response<String> response) {
                // On failure the adapter keeps whatever list it was showing before.
                dismissIndeterminateProgress();
                T.show("查询老师资格认证信息失败");
                recyclerview.refreshComplete();
            }
        });
    }
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
