/*
 * Shows the pushed resources (CatalogPush items) of one course inside a bottom sheet, with
 * load-more paging and shortcuts for publishing. The argument constructor stores its values in
 * fields and also in the arguments Bundle, and onCreate reads them back from there. onCreateView
 * finds the sheet layout if it is missing, binds the views and calls init. init fills the list
 * from catalogPushes, shows the publish shortcuts only to the class teacher, and loads further
 * pages through getPushByCatalogId as the user scrolls. Each shortcut starts an activity with the
 * ids and then dismisses the sheet.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.KeChengDetailResourceAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CatalogPush;
import com.hyphenate.homeland_education.config.KeChengDetailConfig;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.ui.DocumentAddActivity;
import com.hyphenate.homeland_education.ui.RealeaseHomeWorkActivity;
import com.hyphenate.homeland_education.ui.VideoAddActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

/**
 * The lint suppression covers the argument constructor. All state arrives through it, which also
 * puts all but the sheet's layout in the arguments, kept when the system recreates the fragment
 * through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class ZhiBoResourceFragment extends BottomSheetFragment {

    /**
     * Created in init with the initial list. Later pages are appended to it through addData.
     */
    KeChengDetailResourceAdapter adapter;

    @Bind(R.id.ll_publish)
    LinearLayout ll_publish;
    @Bind(R.id.ll_publish_weike)
    LinearLayout ll_publish_weike;
    @Bind(R.id.ll_publish_doc)
    LinearLayout ll_publish_doc;
    @Bind(R.id.ll_publish_homework)
    LinearLayout ll_publish_homework;
    @Bind(R.id.ll_iv_container)
    LinearLayout ll_iv_container;
    @Bind(R.id.recycler)
    XRecyclerView recycler;
    @Bind(R.id.bt_enter_kecheng)
    Button bt_enter_kecheng;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * The page most recently requested. The initial list counts as page 1, so the first load-more
     * asks for page 2, and a failed request steps the number back.
     */
    int page = 1;

    /**
     * This field is not in the arguments Bundle, so after recreation onCreateView finds the layout
     * again. Every click handler dismisses the sheet through it.
     */
    BottomSheetLayout bottomSheetLayout;
    int keChengId;
    int zhiBoId;
    String thisClassTeacherId;
    String currentUserID;
    List<CatalogPush> catalogPushes;
    boolean isHaveBought;
    /**
     * audition and buyFlog are only passed on to the adapter in this class.
     */
    int audition;
    int buyFlog;

    /**
     * Opens the course detail screen, passing keChengId under the key "resourceId", and then
     * closes the sheet.
     */
    @OnClick(R.id.bt_enter_kecheng)
    void bt_enter_kecheng() {
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra("resourceId", keChengId);
        startActivity(intent);
        bottomSheetLayout.dismissSheet();
    }

    /**
     * The publish shortcuts pass both keChengId and zhiBoId to the screen they open.
     */
    @OnClick(R.id.ll_publish_weike)
    void ll_publish_weike() {
        Intent intent = new Intent(getActivity(), VideoAddActivity.class);
        intent.putExtra("keChengId", keChengId);
        intent.putExtra("zhiBoId", zhiBoId);
        startActivity(intent);
        bottomSheetLayout.dismissSheet();
    }

    @OnClick(R.id.ll_publish_doc)
    void ll_publish_doc() {
        Intent intent = new Intent(getActivity(), DocumentAddActivity.class);
        intent.putExtra("keChengId", keChengId);
        intent.putExtra("zhiBoId", zhiBoId);
        startActivity(intent);
        bottomSheetLayout.dismissSheet();
    }

    @OnClick(R.id.ll_publish_homework)
    void ll_publish_homework() {
        // Homework publishing needs the bean held by OssManager. If it is null, this shows a
        // notice, starts fetching it again and leaves the sheet open, so the user has to tap once
        // more after it arrives.
        if (OssManager.getInstance().getOssBean() == null) {
            T.show("未获取到临时票据,正在尝试重新获取");
            OssManager.getInstance().getOssInfo(getActivity(), true);
        }else{
            Intent intent = new Intent(getActivity(), RealeaseHomeWorkActivity.class);
            intent.putExtra("keChengId", keChengId);
            intent.putExtra("zhiBoId", zhiBoId);
            startActivity(intent);
            bottomSheetLayout.dismissSheet();
        }
    }

    @OnClick(R.id.iv_close)
    void iv_close() {
        bottomSheetLayout.dismissSheet();
    }

    /**
     * Used when the system recreates the fragment. In that case every value except the sheet
     * layout comes from the arguments.
     */
    public ZhiBoResourceFragment() {
    }

    public ZhiBoResourceFragment(BottomSheetLayout bottomSheetLayout, int keChengId, int zhiBoId, String thisClassTeacherId, String currentUserID,
                                 List<CatalogPush> catalogPushes, boolean isHaveBought, int audition, int buyFlog) {
        this.bottomSheetLayout = bottomSheetLayout;
        this.keChengId = keChengId;
        this.zhiBoId = zhiBoId;
        this.thisClassTeacherId = thisClassTeacherId;
        this.currentUserID = currentUserID;
        this.catalogPushes = catalogPushes;
        this.isHaveBought = isHaveBought;
        this.audition = audition;
        this.buyFlog = buyFlog;
        Bundle args = new Bundle();
        args.putInt("keChengId", keChengId);
        args.putInt("zhiBoId", zhiBoId);
        args.putString("thisClassTeacherId", thisClassTeacherId);
        args.putString("currentUserID", currentUserID);
        // The cast needs the passed list to be Serializable. ArrayList is, but a list type that is
        // not makes this line throw ClassCastException.
        args.putSerializable("catalogPushes", (Serializable) catalogPushes);
        args.putBoolean("isHaveBought", isHaveBought);
        args.putInt("audition", audition);
        args.putInt("buyFlog", buyFlog);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the argument constructor, these reads restore the same values. After recreation
        // they are the only source. Without arguments, the fields keep their defaults: 0, false or
        // null.
        if (getArguments() != null) {
            keChengId = getArguments().getInt("keChengId");
            zhiBoId = getArguments().getInt("zhiBoId");
            thisClassTeacherId = getArguments().getString("thisClassTeacherId");
            currentUserID = getArguments().getString("currentUserID");
            // An unchecked cast of the Serializable that the constructor stored.
            catalogPushes = (List<CatalogPush>) getArguments().getSerializable("catalogPushes");
            isHaveBought = getArguments().getBoolean("isHaveBought");
            audition = getArguments().getInt("audition");
            buyFlog = getArguments().getInt("buyFlog");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Recreated by the system, the fragment finds the sheet's layout in the activity.
        if (bottomSheetLayout == null) {
            bottomSheetLayout = (BottomSheetLayout) getActivity().findViewById(R.id.bottomsheet);
        }
        // Inflated with a null parent, so the layout parameters of the root element are not
        // resolved against a container.
        View inflate = inflater.inflate(R.layout.zhibo_resource_fragment, null);
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);

        // The adapter gets the sheet layout, both ids, the teacher id and the purchase and
        // audition values, so it can act on items itself.
        adapter = new KeChengDetailResourceAdapter(getActivity(), catalogPushes, thisClassTeacherId, isHaveBought, bottomSheetLayout, keChengId, zhiBoId, audition, buyFlog);
        recycler.setAdapter(adapter);
        // catalogPushes must be non-null here. The empty view reflects only this initial list, and
        // pages loaded later do not change it.
        if (catalogPushes.size() == 0) {
            ll_empty_view.setVisibility(View.VISIBLE);
        } else {
            ll_empty_view.setVisibility(View.GONE);
        }


        // Only the class teacher sees the publish shortcuts. thisClassTeacherId must be non-null,
        // while a null currentUserID simply hides them, because equals(null) returns false.
        if (thisClassTeacherId.equals(currentUserID)) {
            ll_publish.setVisibility(View.VISIBLE);
        } else {
            ll_publish.setVisibility(View.GONE);
        }

        // Pull-to-refresh is switched off, so pulling down starts no refresh. Only load-more is
        // used.
        recycler.setPullRefreshEnabled(false);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so it asks for the next page. For
                // example, page 1 becomes 2 on the first scroll to the end.
                page ++;
                getPushByCatalogId();
            }
        });

        // When the static flag KeChengDetailConfig.isShowKeChengDetail is set, the button leading
        // to the course detail is hidden.
        if (KeChengDetailConfig.isShowKeChengDetail) {
            bt_enter_kecheng.setVisibility(View.GONE);
        } else {
            bt_enter_kecheng.setVisibility(View.VISIBLE);
        }
    }

    private void getPushByCatalogId() {
    // Asks for pages of 15 items, sending the current page as pageNo and zhiBoId as catalogueId.
    String[][] params={{"pageNo",String.valueOf(page)},{"pageSize","15"},{"catalogueId",zhiBoId+""}};
        BaseClient.get(getActivity(), Gloable.r_getNewestPushByCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                // An empty page shows a notice, but page stays raised. For example, if page 3
                // comes back empty, the next load-more asks for page 4.
                List<CatalogPush> catalogPushes = J.getListEntity(response.getData(), CatalogPush.class);
                if (catalogPushes.size() > 0) {
                    adapter.addData(catalogPushes);
                }else {
                    T.show("没有更多数据了");
                }
                // Both outcomes end the loading state, so the list can trigger load-more again.
                recycler.loadMoreComplete();
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询推送资源失败");
                // Undoes the increment so the next load-more retries the same page. For example, a
                // failed page 3 leaves page at 2, and the retry asks for 3 again.
                page --;
                recycler.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkGo requests tagged with this fragment object when its view is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
