/*
 * Shows a list of course entries, loaded page by page and filtered by a shelf flag taken from the
 * fragment arguments, in a pull-to-refresh XRecyclerView wrapped in a scale-in animation adapter.
 * init sets up the list, creates a WeiLeYouDataGetter and starts the first fetch. The getter's
 * listener then replaces, appends or clears the adapter's data. Refresh, load-more and every
 * EventBus handler call the same fetch with different page and flag values, so page is state they
 * all share. The EventBus registration in init is paired with the unregistration in onDestroyView.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KechengChildChildAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.WeiLeYouDataGetter;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteAskEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.EditHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.EditKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuDocuEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//上架 与 未上架的 课程
public class ShangjiaKeChengFragment extends Fragment {

    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    /**
     * Holds the list data; the RecyclerView sees only the animation wrapper around it, so data
     * changes go through this adapter.
     */
    ZiYuan5_0_5KechengChildChildAdapter adapter;

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * Assigned later in init than the loading listener that uses it; refresh and load-more only
     * fire on user gestures, after init has returned.
     */
    WeiLeYouDataGetter weiLeYouDataGetter;

    /**
     * Stores type under "position". init maps 0 to shelf flag "0" and 1 to "1"; any other value
     * keeps the default "0".
     */
    public static ShangjiaKeChengFragment newInstance(int type) {
        ShangjiaKeChengFragment fragment = new ShangjiaKeChengFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    int position = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shangjia_kecheng_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }
    /**
     * page is 1-based and every refresh path resets it to 1. Load-more increments it, so with rows
     * 15 the second request asks for page 2.
     */
    int page = 1;
    int rows = 15;
    String isShelf ="0";
    /**
     * Only the first fetch in init passes this flag; every later fetch passes false.
     */
    boolean isShowDilaog = true;
    /**
     * Must run after ButterKnife.bind, because it dereferences the bound views right away.
     */
    private void init() {
        position = getArguments().getInt("position", 0);
        if (position == 0){
            isShelf  ="0";
        }
        if (position == 1){
            isShelf  ="1";
        }

        // Registered each time the view is created. onDestroyView unregisters, which keeps a
        // single registration, since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        adapter = new ZiYuan5_0_5KechengChildChildAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // XRecyclerView progress style ids
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(adapter);
        // Items animate only the first time they appear, not again when scrolled back into view.
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);// 0.5S
        scaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(0.5f));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page =1;
                weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows, "0", isShelf);
            }

            @Override
            public void onLoadMore() {
                page++;
                // The second argument is true only on this path, marking the request as load-more
                // rather than a replacement of the list.
                weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, true, false, page, rows, "0", isShelf);
            }
        });
        mRecyclerView.setAdapter(scaleInAnimationAdapter);

        weiLeYouDataGetter = new WeiLeYouDataGetter(getActivity(), 8, mRecyclerView);
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, isShowDilaog, page, rows,"0",isShelf);
        weiLeYouDataGetter.setOnResourceNetWorkListener(new WeiLeYouDataGetter.ResourceNetWorkListener() {
            @Override
            public void LoadMoreData(List<ResourceBean> list) {
                adapter.addData(list);
            }

            @Override
            public void RefreshData(List<ResourceBean> list) {
                // Skips the whole update, including setData, when the empty-view binding is null.
                if (ll_empty_view != null){
                    adapter.setData(list);
                    // An empty result swaps the list for the empty view. A non-empty one swaps
                    // back, undoing an earlier empty state.
                    if (list.size() == 0){
                        ll_empty_view.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }else {
                        ll_empty_view.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void HaveNoData() {
                // Clears the list but leaves the visibility of the empty view unchanged.
                adapter.setData(null);
            }
        });

    }

    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent event) {
        // Only resource type 8 triggers a reload; other types fall through and are ignored.
        switch (event.getResourceType()) {
            case 8:
                page  = 1;
                weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);
                break;
        }
    }


    @Subscribe
    public void onFaBuHomeWorkEvent(FaBuHomeWorkEvent event) {
        // This handler and each one below ignore the event's contents and reload from page 1
        // without a dialog, dropping any later pages already loaded.
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);
    }

    @Subscribe
    public void onDeleteHomeWorkEvent(DeleteHomeWorkEvent event) {
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);
    }
    @Subscribe
    public void onEditHomeWorkEvent(EditHomeWorkEvent event) {
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);
    }

    @Subscribe
    public void onAddAskEvent(AddAskEvent event) {
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);
    }


    @Subscribe
    public void onDeleteCourseEvent(DeleteCourseEvent event) {
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);
    }
    @Subscribe
    public void onFaBuDocuEvent(FaBuDocuEvent event) {
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);
    }
    @Subscribe
    public void onDeleteAskEvent(DeleteAskEvent event) {
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);
    }

    @Subscribe
    public void onAddKechengEvent(AddKechengEvent event) {
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);

    }


    @Subscribe
    public void onEditKechengEvent(EditKechengEvent event) {
        page  = 1;
        weiLeYouDataGetter.getMyManagerORBoughtKeChengList(Gloable.i_t_listTeacherCatalogueByPage, false, false, page, rows,"0",isShelf);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in init, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
        // Cancels pending OkGo requests tagged with this fragment object.
        OkGo.getInstance().cancelTag(this);
    }

}
