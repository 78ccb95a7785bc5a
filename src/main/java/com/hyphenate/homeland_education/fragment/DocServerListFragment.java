/*
 * Shows a bottom-sheet list of documents from a paged courseware endpoint. When the user taps one,
 * it asks a second endpoint to attach that document to the room given at construction. The list
 * starts from whatever setData supplied before the view was created. Each load-more pull
 * increments pageNo and calls getData, which appends the next page or rolls the page back on
 * failure. A successful attach closes the sheet through the BottomSheetLayout passed in. OkGo
 * requests tagged with this fragment are cancelled when its view is destroyed.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.DocServerAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GenseeDoc;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because the sheet and room id come in through a constructor with
 * arguments rather than through setArguments.
 */
@SuppressLint("ValidFragment")
public class DocServerListFragment extends BottomSheetFragment {
    @Bind(R.id.recycler)
    XRecyclerView recycler;
    DocServerAdapter adapter;
    LoadingDialog loadingDialog;
    /**
     * Holds the list passed to setData until init hands it to the adapter; after that, getData
     * replaces it with each fetched page.
     */
    List<GenseeDoc> genseeDocList;
    /**
     * This is a 1-based page number sent with each list request. It is raised before a load-more
     * and lowered again when that request fails, so it normally names the last page loaded.
     */
    int pageNo = 1;
    BottomSheetLayout bottomSheetLayout;
    String roomId;

    /**
     * Dismisses the sheet on the BottomSheetLayout from the constructor. DOC_ATTACT also calls it
     * after a successful attach.
     */
    @OnClick(R.id.iv_close)
    void iv_close() {
        bottomSheetLayout.dismissSheet();
    }

    public DocServerListFragment() {
    }

    /**
     * roomId may be empty. Item taps then stop with a message before any request is sent.
     */
    public DocServerListFragment(BottomSheetLayout bottomSheetLayout, String roomId) {
        this.bottomSheetLayout = bottomSheetLayout;
        this.roomId = roomId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doc_server_list_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Must be called before onCreateView, because init passes this list to the adapter only once.
     */
    public void setData(List<GenseeDoc> genseeDocList) {
        this.genseeDocList = genseeDocList;
    }

    /**
     * Runs right after ButterKnife has bound recycler. Pull-to-refresh is switched off, so only
     * the load-more footer starts list fetches.
     */
    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new DocServerAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        recycler.setPullRefreshEnabled(false);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The increment happens first so getData asks for the next page, and the failure
                // paths in getData undo it. For example, from page 1 a pull requests page 2; if
                // that fails, pageNo returns to 1.
                pageNo++;
                getData(true);
            }
        });
        adapter.setData(genseeDocList);
        adapter.setOnItemClickListener(new DocServerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GenseeDoc doc) {
                // A document cannot be attached without a room id, so the tap only shows a message
                // and returns.
                if (TextUtils.isEmpty(roomId)) {
                    T.show("roomId为空,不能分配文档");
                    return;
                }
                // The dialog stays up until DOC_ATTACT's success or failure callback dismisses it.
                loadingDialog.show();
                DOC_ATTACT(doc.getId());
            }
        });
        T.log("roomId:" + roomId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending OkGo requests tagged with this fragment once its views are gone.
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * Fetches page pageNo. isLoadMore decides whether the rows are appended to the adapter or
     * replace its data, and which indicator is ended.
     */
    private void getData(final boolean isLoadMore) {
        // Each inner array is a parameter name followed by its value.
        String[][] params = new String[][]{{"pageNo", String.valueOf(pageNo)}, {"loginName", Gloable.GENSEE_USERNAME}, {"password", Gloable.GENSEE_PASSWORD}};
        BaseClient.get(getActivity(), Gloable.COURSEWARE_LIST, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(bean.getData());
                    // The response's data is itself JSON. A code of "0" means a page was returned;
                    // any other code is handled as a failure.
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        genseeDocList = J.getListEntity(jsonArray.toString(), GenseeDoc.class);
                        if (isLoadMore) {
                            recycler.loadMoreComplete();
                            // An empty page only shows a message; unlike the failure paths, this
                            // branch does not roll pageNo back.
                            if (genseeDocList.size() == 0) {
                                T.show("没有更多数据了");
                            } else {
                                adapter.addData(genseeDocList);
                            }
                        } else {
                            // A fetch that is not a load-more replaces every row and ends the
                            // refresh indicator.
                            adapter.setData(genseeDocList);
                            recycler.refreshComplete();
                        }
                    } else {
                        T.show("code:" + code);
                        if (isLoadMore) {
                            recycler.loadMoreComplete();
                            // Undoing the increment from onLoadMore makes the next pull retry the
                            // same page.
                            pageNo--;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is handled the same way as a non-zero code.
                    T.show("查询文档列表失败");
                    if (isLoadMore) {
                        recycler.loadMoreComplete();
                        pageNo--;
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A network failure also dismisses the dialog and, for load-more, restores pageNo.
                T.show("查询文档列表失败");
                loadingDialog.dismiss();
                if (isLoadMore) {
                    recycler.loadMoreComplete();
                    pageNo--;
                }
            }
        });
    }

    /**
     * 绑定接口
     */
    private void DOC_ATTACT(int docId) {
        // Sends roomId and docId together with the shared login parameters. Success closes the
        // sheet; failure leaves it open so another document can be picked.
        String[][] params = new String[][]{{"roomId", roomId},
                {"docId", String.valueOf(docId)},
                {"loginName", Gloable.GENSEE_USERNAME},
                {"password", Gloable.GENSEE_PASSWORD}};
        BaseClient.get(getActivity(), Gloable.COURSEWARE_DOC_ATTACH, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                T.show("为该直播间分配文档成功");
                loadingDialog.dismiss();
                // Closing the sheet returns the user to the screen that opened it.
                iv_close();
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("分配文档失败");
                loadingDialog.dismiss();
            }
        });

    }

}
