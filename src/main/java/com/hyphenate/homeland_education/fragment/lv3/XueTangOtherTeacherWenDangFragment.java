/*
 * Shows one user's resources of a given fileType as a paged XRecyclerView list loaded from the
 * server. onCreateView binds the views and then runs init. init sets up the adapter and the
 * refresh and load-more listener, and starts the first fetch. Every fetch goes through
 * r_selectResourceListSecondary, using the shared page and rows fields. A refresh resets page to 1
 * and replaces the adapter's rows, while a load-more raises page and appends. The callbacks
 * dismiss the loading dialog and end the list's loading indicators, and a failed load-more steps
 * page back.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.XueTangOtherTeacherWenDangAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Needs the ValidFragment suppression because of the two-argument constructor. That constructor
 * also puts fileType and userId in the arguments, and onCreate reads them back, so an instance
 * rebuilt through the empty constructor keeps both.
 */
@SuppressLint("ValidFragment")
public class XueTangOtherTeacherWenDangFragment extends Fragment {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    XueTangOtherTeacherWenDangAdapter adapter;
    /**
     * Holds only the most recent page returned, not the whole list; the adapter keeps the rows on
     * screen.
     */
    List<ResourceBean> resourceBeansWenDang;
    int fileType;
    int userId;
    /**
     * This 1-based page number is sent with each request. Refresh sets it to 1, and load-more
     * raises it before the request.
     */
    int page = 1;
    /**
     * Page size sent as rows; nothing in this class changes it.
     */
    int rows = 15;
    LoadingDialog loadingDialog;


    public XueTangOtherTeacherWenDangFragment(int fileType, int userId) {
        this.fileType = fileType;
        this.userId = userId;
        Bundle args = new Bundle();
        args.putInt("fileType", fileType);
        args.putInt("userId", userId);
        setArguments(args);
    }

    public XueTangOtherTeacherWenDangFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values in the arguments replace the constructor's fields. With no arguments, both stay
        // 0, so the request sends userId 0 and init takes the delayed first fetch.
        if (getArguments() != null) {
            fileType = getArguments().getInt("fileType");
            userId = getArguments().getInt("userId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xuetang_other_teacher_wendang_fragment, container, false);
        // Binding has to come before init, because init uses recyclerview right away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new XueTangOtherTeacherWenDangAdapter(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Example: after pages 1 to 3 were loaded, page returns to 1 and the adapter's
                // rows are replaced by the first 15 results.
                page = 1;
                r_selectResourceListSecondary(false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the call, so the request asks for the next page, e.g. 1 becomes 2.
                // OnFailure lowers it again.
                page++;
                r_selectResourceListSecondary(true);
            }
        });


        // The dialog stays up until the first fetch's OnSuccess or OnFailure dismisses it.
        loadingDialog.show();
        // For fileType 0, the first fetch is posted 500 ms later on a Handler tied to the current
        // thread's looper. Any other type fetches at once.
        if (fileType == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    r_selectResourceListSecondary(false);
                }
            }, 500);
        } else {
            r_selectResourceListSecondary(false);
        }
    }


//查询文档列表
    private void r_selectResourceListSecondary(final boolean isLoadMore) {
        // resourceType is fixed at 0 and isShow at "1". The other values are read from the fields
        // at call time, so a load-more sends the page that was already raised.
        String[][] parms = {{"page", String.valueOf(page)}, {"rows", String.valueOf(rows)},
                {"userId", String.valueOf(userId)}, {"resourceType", String.valueOf(0)},
                {"isShow", "1"}, {"fileType", String.valueOf(fileType)}};
        BaseClient.get(getActivity(), Gloable.r_selectResourceListSecondary, parms, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String info) {
            }

            @Override
            public void OnSuccess(BaseBean info) {
                // Also called after refresh and load-more requests, when the dialog was not shown
                // again.
                loadingDialog.dismiss();
                resourceBeansWenDang = J.getListEntity(info.getData(), ResourceBean.class);
                // A load-more appends the new page and ends the footer indicator. An empty page
                // adds no rows and passes a message to T.show.
                if (isLoadMore) {
                    adapter.addData(resourceBeansWenDang);
                    recyclerview.loadMoreComplete();
                    if (resourceBeansWenDang.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    // The first load and every refresh replace all rows with this page.
                    adapter.setData(resourceBeansWenDang);
                    recyclerview.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Only a load-more steps page back, so the next load-more asks for the same page
                // again; a failed refresh leaves page at 1.
                if (isLoadMore) {
                    page--;
                }
                T.show("查询资源失败");
                loadingDialog.dismiss();
                // Both the refresh and the load-more indicators are ended, whatever isLoadMore is.
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();

            }
        });
    }
}
