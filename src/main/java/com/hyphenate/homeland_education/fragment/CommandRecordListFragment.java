/*
 * Shows a paged list of payment codes for one resource, filtered by the use state passed as type,
 * and opens a QR code dialog for the code that is tapped. newInstance packs the arguments into a
 * Bundle. onCreateView reads them back, builds the adapter and starts the first load.
 * Pull-to-refresh and load-more both go through getData, which keeps page in step with what the
 * list shows. The response handlers check recyclerview for null, because onDestroyView unbinds it
 * while a request may still be running.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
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
import com.hyphenate.homeland_education.adapter.CommandRecordAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FreeCommand;
import com.hyphenate.homeland_education.dialog.KechengCommandQrCodeDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 支付口令列表。type 0 为未使用的口令，1 为已使用的口令；点一条口令显示它的二维码。
 */
public class CommandRecordListFragment extends Fragment {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    CommandRecordAdapter adapter;
    /**
     * Use state, sent to the server as useState and also handed to the adapter.
     */
    int type;
    int resourceId;
    String createUser;
    double amount;
    String pcImg;
    /**
     * Number of the last page requested, starting at 1. It goes up before each load-more and goes
     * back down if that request fails.
     */
    int page = 1;
    /**
     * Page size, sent as rows with every request.
     */
    int rows = 15;

    /**
     * The values go into the arguments Bundle, so they are still there when the system recreates
     * the fragment. onCreateView reads them back with the same keys.
     */
    public static CommandRecordListFragment newInstance(int type, int resourceId, String createUser, double amount, String pcImg) {
        CommandRecordListFragment fragment = new CommandRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("resourceId", resourceId);
        bundle.putString("createUser", createUser);
        bundle.putDouble("amount", amount);
        bundle.putString("pcImg", pcImg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kecheng_buy_record_fragment, container, false);
        ButterKnife.bind(this, view);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        type = getArguments().getInt("type");
        resourceId = getArguments().getInt("resourceId");
        createUser = getArguments().getString("createUser");
        amount = getArguments().getDouble("amount");
        pcImg = getArguments().getString("pcImg");
        adapter = new CommandRecordAdapter(getActivity(), type, amount, pcImg);
        adapter.setOnItemClickListener(new CommandRecordAdapter.OnItemClickListener() {
            @Override
            public void onClick(FreeCommand freeCommand) {
                // The dialog gets the tapped code's free key together with this fragment's
                // resourceId.
                new KechengCommandQrCodeDialog(getActivity()).setInfo(freeCommand.getFreeKey(), resourceId).show();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request so that getData sends the next page number,
                // for example 1 becomes 2. OnFailure lowers it again.
                page++;
                getData(true);
            }
        });
        getData(false);
        return view;
    }

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        // refresh can be called from outside after onDestroyView has unbound the view. In that
        // case recyclerview is null and nothing is loaded.
        if (recyclerview == null) {
            return;
        }
        page = 1;
        getData(false);
    }

    /**
     * Requests one page for resourceId and type. isLoadMore decides whether the result is appended
     * or replaces the list, and which of the list's loading states is ended.
     */
    private void getData(final boolean isLoadMore) {
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)},
                {"useState", String.valueOf(type)},
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
        };
        BaseClient.get(getActivity(), Gloable.i_listFree, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The response can arrive after the view is destroyed. The result is then dropped.
                if (recyclerview == null) {
                    return;
                }
                List<FreeCommand> list = J.getListEntity(bean.getData(), FreeCommand.class);
                if (isLoadMore) {
                    recyclerview.loadMoreComplete();
                    adapter.addData(list);
                    // An empty load-more page only shows a "no more data" toast; the appended list
                    // is empty.
                    if (list.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    recyclerview.refreshComplete();
                    adapter.setData(list);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore. For example, if page 3 fails, page
                    // goes back to 2, and the next load-more asks for 3 again.
                    page--;
                }
                if (recyclerview != null) {
                    // Both loading states are ended because either a refresh or a load-more may be
                    // running.
                    recyclerview.refreshComplete();
                    recyclerview.loadMoreComplete();
                }
                T.show("查询口令失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recyclerview to null through the view binder. The null checks in refresh and in the
        // response handlers rely on this.
        ButterKnife.unbind(this);
    }
}
