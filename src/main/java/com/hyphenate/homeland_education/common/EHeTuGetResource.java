/*
 * Fetches paged resource and live lists from the server and feeds each page into an XRecyclerView
 * screen through a listener. Each fetch method builds name/value query pairs and sends a GET
 * through BaseClient. In every callback the current loading dialog is dismissed first; then, if a
 * list view was given, the reply is parsed into ResourceBean items and passed to RefreshData or
 * LoadMoreData according to isLoadMore, followed by the matching refreshComplete or
 * loadMoreComplete so the view leaves its loading state. Three methods treat the reply data as the
 * list itself; the other five expect an object with a page marker and a rows array, and treat a
 * page mismatch as no more data. The listener, dialog, list view and resourceType are shared by
 * all calls, and the listener has to be registered before a successful reply arrives.
 */
package com.hyphenate.homeland_education.common;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.NetWorkUtils;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EHeTuGetResource {

    /**
     * Receives parsed pages. It stays null until setOnResourceNetWorkListener is called, and every
     * success branch that delivers data dereferences it without a check.
     */
    ResourceNetWorkListener listener = null;

    /**
     * Every callback tests this for null. When it is null, a reply only closes the loading dialog:
     * no parsing, listener call or toast happens.
     */
    XRecyclerView mRecyclerView;

    String default_progress_title = "正在加载";

    String default_progress_content = "请稍后...";

    MaterialDialog.Builder indeterminateBuilder;

    /**
     * Sent as the "resourceType" query value by every fetch method except
     * getMySchoolRessourceInfo, whose parameter of the same name shadows this field.
     */
    int resourceType;

    /**
     * The dialog that callbacks dismiss. It may be null, which dismissIndeterminateProgress
     * tolerates. It is replaced by showIndeterminateProgress and setCurrentDialog.
     */
    LoadingDialog mLoadingDialog;

    MaterialDialog indeterminateDialog;

    Context context;

    /**
     * Overwritten by each successful parse. It holds the list most recently handed to the
     * listener, or the last parsed list if the listener call did not complete.
     */
    List<ResourceBean> resourceBeans;

    /**
     * The dialog may be null when the caller shows no progress. resourceType is fixed here for all
     * later requests except getMySchoolRessourceInfo.
     */
    public EHeTuGetResource(Context context, XRecyclerView mRecyclerView, int resourceType, LoadingDialog dialog) {
        this.mRecyclerView = mRecyclerView;
        this.context = context;
        this.resourceType = resourceType;
        this.mLoadingDialog = dialog;
    }

    /**
     * Only changes which dialog later callbacks will dismiss. A dialog referenced before the swap
     * is not closed here.
     */
    public void setCurrentDialog(LoadingDialog mLoadingDialog) {
        this.mLoadingDialog = mLoadingDialog;
    }

    /**
     * @param isLoadMore    is load-more request
     * @param page
     * @param rows
     * @param teaItemCode   first level catalog
     * @param bookV         second level catalog
     * @param education     third level catalog
     * @param resourceName  unused, an empty resourceName is always sent
     * @param knowPointId   knowledge point
     * @param key           query key
     */
    public void getResourceInfo(final boolean isLoadMore, final int page, final int rows, String teaItemCode, String bookV, String education, String resourceName, String knowPointId, String key) {
        // Each inner array is one name/value pair. page and rows are turned into strings by
        // concatenating them with an empty string, so page 2 is sent as "2".
        String[][] params = {
                {"resourceType", "" + resourceType},
                {"page", "" + page},
                {"rows", "" + rows},
                {"teaItemCode", teaItemCode},
                {"bookV", bookV},
                {"education", education},
                {"resourceName", ""},
                {"knowPointId", knowPointId},
                {"key", key}};
        // The reply is not checked for a page number or for emptiness. Whatever list
        // J.getListEntity builds from the data goes straight to the listener.
        BaseClient.get(context, Gloable.listResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // This runs before the list-view check, so the dialog closes even when there is no
                // list to update.
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    // The data is expected to be a JSON array of resource items, not an object
                    // with page and rows fields as in the my-school methods.
                    resourceBeans = J.getListEntity(baseBean.getData().toString(), ResourceBean.class);
                    // The listener gets the page before the matching complete call ends the view's
                    // pull-to-refresh or load-more state. For example, isLoadMore true on page 3
                    // appends through LoadMoreData and then calls loadMoreComplete.
                    if (isLoadMore) {
                        listener.LoadMoreData(resourceBeans);
                        mRecyclerView.loadMoreComplete();
                    } else {
                        listener.RefreshData(resourceBeans);
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // As on success, the loading dialog is dismissed before the null check.
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    // Only the completion call for the requested direction runs, so a failed
                    // load-more leaves the refresh state untouched.
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                    // This toast does not depend on connectivity, unlike the my-school methods,
                    // which check NetWorkUtils first.
                    T.show("服务器繁忙");
                }
            }

            // Cached replies are ignored, so the list only changes on a live success.
            @Override
            public void onCacheSuccess(String getCacheData) {
            }
        });
    }

    /**
     * get live data
     * @param isLoadMore    is load-more request
     * @param page
     * @param rows
     * @param t1           first level catalog
     * @param bookV        second level catalog
     * @param t2           third level catalog
     * @param resourceName unused, an empty resourceName is always sent
     * @param knowPointId
     * @param key
     */
    public void getLivingInfo(final boolean isLoadMore, final int page, final int rows, String t1, String bookV, String t2, String resourceName, String knowPointId, String key) {
        // The same endpoint as getResourceInfo is used, but with t1 and t2 in place of teaItemCode
        // and education. The reply is handled the same way.
        String[][] params = {
                {"resourceType", "" + resourceType},
                {"page", "" + page},
                {"rows", "" + rows},
                {"bookV", bookV},
                {"resourceName", ""},
                {"knowPointId", knowPointId},
                {"key", key},
                {"t2", t2}, {"t1", t1}
        };
        BaseClient.get(context, Gloable.listResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    // As in getResourceInfo, the data is parsed directly as a list, with no page
                    // check and no empty-list toast.
                    resourceBeans = J.getListEntity(baseBean.getData(), ResourceBean.class);
                    if (isLoadMore) {
                        listener.LoadMoreData(resourceBeans);
                        mRecyclerView.loadMoreComplete();
                    } else {
                        listener.RefreshData(resourceBeans);
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                    T.show("服务器繁忙");
                }
            }

            @Override
            public void onCacheSuccess(String getCacheData) {
            }
        });
    }

    /**
     * @Description get resource data on my school page
     * @param isLoadMore    is load-more request
     * @param page
     * @param rows
     * @param teaItemCode   first level catalog
     * @param gradeCode     second level catalog
     * @param key           query key
     *
     */
    public void getMySchoolInfo(String url, final boolean isLoadMore, final int page, final int rows, String teaItemCode, String gradeCode, String key) {
        // The url comes from the caller. The response data must be an object holding an int "page"
        // and a "rows" array; any other shape throws JSONException, which is printed and closes the
        // list's refresh or load-more with a toast; the listener is not called.
        String[][] params = {
                {"resourceType", "" + resourceType},
                {"page", "" + page},
                {"rows", "" + rows},
                {"teaItemCode", teaItemCode},
                {"gradeCode", gradeCode},
                {"key", key}
        };
        // The reply data is parsed as an object. Its "page" value decides whether the page is
        // accepted.
        BaseClient.get(context, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    try {
                        JSONObject obj = new JSONObject(baseBean.getData());
                        // The echoed page must equal the requested page. For example, if page 3 is
                        // requested and the reply says page 2, the rows are ignored. A load-more
                        // then toasts that there is no more data; a refresh calls HaveNoData.
                        if (obj.getInt("page") == page) {
                            JSONArray array = obj.getJSONArray("rows");
                            // "[]": no rows returned
                            if (array.toString().length() == 2) {
                                // An empty rows array shows a toast and calls both completion
                                // methods whatever the direction, so neither loading state is left
                                // running. The listener is not called, so the list keeps its
                                // current items.
                                T.show("暂时没有数据");
                                mRecyclerView.loadMoreComplete();
                                mRecyclerView.refreshComplete();
                                return;
                            }
                            // The rows array is serialized back to text because J.getListEntity
                            // takes a JSON string.
                            resourceBeans = J.getListEntity(array.toString(), ResourceBean.class);
                            if (isLoadMore) {
                                listener.LoadMoreData(resourceBeans);
                                mRecyclerView.loadMoreComplete();
                            } else {
                                listener.RefreshData(resourceBeans);
                                mRecyclerView.refreshComplete();
                            }
                        } else {
                            if (isLoadMore) {
                                T.show("没有更多数据了");
                                mRecyclerView.loadMoreComplete();
                            } else {
                                T.show("暂无数据");
                                // HaveNoData is only reached on a refresh. A load-more past the
                                // end keeps the existing items and just ends the load-more state.
                                listener.HaveNoData();
                                mRecyclerView.refreshComplete();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.show("服务器繁忙");
                        if (isLoadMore) {
                            mRecyclerView.loadMoreComplete();
                        } else {
                            mRecyclerView.refreshComplete();
                        }
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    // Connectivity is checked only after a failure. It picks between a server-busy
                    // toast and a check-network toast before the view's loading state is closed.
                    if (NetWorkUtils.isConnectedByState(context)) {
                        T.show("服务器繁忙");
                    } else {
                        T.show("请检查网络连接");
                    }
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }

                }
            }

            @Override
            public void onCacheSuccess(String getCacheData) {
            }
        });
    }

    /**
     * get live on my school page
     * @param isLoadMore    is load-more request
     * @param page
     * @param rows
     * @param t1            first level catalog
     * @param t2           second level catalog
     * @param key          query key
     */
    public void getMySchoolLivingInfo(String url, final boolean isLoadMore, final int page, final int rows, String t1, String t2, String key) {
        // Same flow as getMySchoolInfo, including the page-echo and empty-rows checks. Only the
        // catalog parameters differ: t1 and t2 replace teaItemCode and gradeCode.
        String[][] params = {
                {"resourceType", "" + resourceType},
                {"page", "" + page},
                {"rows", "" + rows},
                {"t1", t1},
                {"t2", t2},
                {"key", key}
        };
        BaseClient.get(context, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    try {
                        JSONObject obj = new JSONObject(baseBean.getData());
                        // A reply whose page differs from the request is read as no more data. For
                        // example, a request for page 4 answered with page 3 ends load-more with a
                        // toast.
                        if (obj.getInt("page") == page) {
                            JSONArray array = obj.getJSONArray("rows");
                            // "[]": no rows returned
                            if (array.toString().length() == 2) {
                                T.show("暂时没有数据");
                                mRecyclerView.loadMoreComplete();
                                mRecyclerView.refreshComplete();
                                return;
                            }
                            resourceBeans = J.getListEntity(array.toString(), ResourceBean.class);
                            if (isLoadMore) {
                                listener.LoadMoreData(resourceBeans);
                                mRecyclerView.loadMoreComplete();
                            } else {
                                listener.RefreshData(resourceBeans);
                                mRecyclerView.refreshComplete();
                            }
                        } else {
                            if (isLoadMore) {
                                T.show("没有更多数据了");
                                mRecyclerView.loadMoreComplete();
                            } else {
                                T.show("暂无数据");
                                listener.HaveNoData();
                                mRecyclerView.refreshComplete();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.show("服务器繁忙");
                        if (isLoadMore) {
                            mRecyclerView.loadMoreComplete();
                        } else {
                            mRecyclerView.refreshComplete();
                        }
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    if (NetWorkUtils.isConnectedByState(context)) {
                        T.show("服务器繁忙");
                    } else {
                        T.show("请检查网络连接");
                    }
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }

                }
            }

            @Override
            public void onCacheSuccess(String getCacheData) {
            }
        });
    }

    /**
     * get IM resource
     * @param isLoadMore    is load-more request
     * @param page
     * @param rows
     * @param teaItemCode   first level catalog
     * @param bookV         second level catalog
     * @param education     third level catalog
     * @param resourceName  unused, an empty resourceName is always sent
     * @param knowPointId   knowledge point
     * @param key           query key
     * @param friendId      IM-ID
     */
    public void getTeacherResourceInfo(final boolean isLoadMore, final int page, final int rows, String teaItemCode, String bookV, String education, String resourceName, String knowPointId, String key, String friendId) {
        // friendId is added to the same pairs as getResourceInfo, and the request goes to the IM
        // resource endpoint. The reply is parsed directly as a list, with no page check.
        String[][] params = {
                {"resourceType", "" + resourceType},
                {"page", "" + page},
                {"rows", "" + rows},
                {"teaItemCode", teaItemCode},
                {"bookV", bookV},
                {"education", education},
                {"resourceName", ""},
                {"knowPointId", knowPointId},
                {"key", key},
                {"friendId", friendId}};
        BaseClient.get(context, Gloable.teacher_i_listIMResourceApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    // As with getLivingInfo, an empty reply still reaches the listener as whatever
                    // list J.getListEntity returns.
                    resourceBeans = J.getListEntity(baseBean.getData(), ResourceBean.class);
                    if (isLoadMore) {
                        listener.LoadMoreData(resourceBeans);
                        mRecyclerView.loadMoreComplete();
                    } else {
                        listener.RefreshData(resourceBeans);
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                    T.show("服务器繁忙");
                }
            }

            @Override
            public void onCacheSuccess(String getCacheData) {
            }
        });
    }

    /**
     * get IM resource on my school page
     * @param isLoadMore    is load-more request
     * @param page
     * @param rows
     * @param teaItemCode   first level catalog
     * @param gradeCode     second level catalog
     * @param key           query key
     * @param friendId      IM-ID
     */

    public void getFriendTeacherRes(String url, final boolean isLoadMore, final int page, final int rows, String teaItemCode, String gradeCode, String key, String friendId) {
        // The flow matches getMySchoolInfo, with friendId added. Here the reply's page marker is
        // nested one level deeper.
        String[][] params = {
                {"resourceType", "" + resourceType},
                {"page", "" + page},
                {"rows", "" + rows},
                {"teaItemCode", teaItemCode},
                {"gradeCode", gradeCode},
                {"key", key},
                {"friendId", friendId}
        };
        BaseClient.get(context, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    try {
                        JSONObject obj = new JSONObject(baseBean.getData());
                        // "page" must be an object here. A reply such as
                        // {"page":{"currentPage":2},"rows":[...]} is accepted for a request for
                        // page 2. A plain integer page throws JSONException and lands in the catch
                        // block.
                        JSONObject obj1 = obj.getJSONObject("page");
                        // The same page-echo rule applies, but it compares currentPage. A mismatch
                        // means no more data on load-more and HaveNoData on refresh.
                        if (obj1.getInt("currentPage") == page) {
                            JSONArray array = obj.getJSONArray("rows");
                            // "[]": no rows returned
                            if (array.toString().length() == 2) {
                                T.show("暂时没有数据");
                                mRecyclerView.loadMoreComplete();
                                mRecyclerView.refreshComplete();
                                return;
                            }
                            resourceBeans = J.getListEntity(array.toString(), ResourceBean.class);
                            if (isLoadMore) {
                                listener.LoadMoreData(resourceBeans);
                                mRecyclerView.loadMoreComplete();
                            } else {
                                listener.RefreshData(resourceBeans);
                                mRecyclerView.refreshComplete();
                            }
                        } else {
                            if (isLoadMore) {
                                T.show("没有更多数据了");
                                mRecyclerView.loadMoreComplete();
                            } else {
                                T.show("暂无数据");
                                listener.HaveNoData();
                                mRecyclerView.refreshComplete();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.show("服务器繁忙");
                        if (isLoadMore) {
                            mRecyclerView.loadMoreComplete();
                        } else {
                            mRecyclerView.refreshComplete();
                        }
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    if (NetWorkUtils.isConnectedByState(context)) {
                        T.show("服务器繁忙");
                    } else {
                        T.show("请检查网络连接");
                    }
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }

                }
            }

            @Override
            public void onCacheSuccess(String getCacheData) {
            }
        });
    }

    /**
     * get live on IM page
     * @param isLoadMore    is load-more request
     * @param page
     * @param rows
     * @param t1           first level catalog
     * @param t2           second level catalog
     * @param key
     * @param friendId
     */
    public void getTeacherLivingInfo(final boolean isLoadMore, final int page, final int rows, String t1, String t2, String key, String friendId) {
        // This hits the same IM endpoint as getTeacherResourceInfo, but it expects an object with
        // an integer "page" and a "rows" array instead of a bare list.
        String[][] params = {
                {"resourceType", "" + resourceType},
                {"page", "" + page},
                {"rows", "" + rows},
                {"t1", t1},
                {"t2", t2},
                {"key", key},
                {"friendId", friendId}
        };
        // Logs the two catalog values actually sent, to trace empty results.
        T.log("t1:" + t1 + " t2:" + t2);
        BaseClient.get(context, Gloable.teacher_i_listIMResourceApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    try {
                        JSONObject obj = new JSONObject(baseBean.getData());
                        // The page-echo check matches getMySchoolInfo. For example, requesting
                        // page 1 and receiving page 1 with rows [] shows the empty toast and
                        // closes both loading states.
                        if (obj.getInt("page") == page) {
                            JSONArray array = obj.getJSONArray("rows");
                            // "[]": no rows returned
                            if (array.toString().length() == 2) {
                                T.show("暂时没有数据");
                                mRecyclerView.loadMoreComplete();
                                mRecyclerView.refreshComplete();
                                return;
                            } else {
                                resourceBeans = J.getListEntity(array.toString(), ResourceBean.class);
                                if (isLoadMore) {
                                    listener.LoadMoreData(resourceBeans);
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    listener.RefreshData(resourceBeans);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        } else {
                            if (isLoadMore) {
                                T.show("没有更多数据了");
                                mRecyclerView.loadMoreComplete();
                            } else {
                                T.show("暂无数据");
                                listener.HaveNoData();
                                mRecyclerView.refreshComplete();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.show("服务器繁忙");
                        if (isLoadMore) {
                            mRecyclerView.loadMoreComplete();
                        } else {
                            mRecyclerView.refreshComplete();
                        }
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    if (NetWorkUtils.isConnectedByState(context)) {
                        T.show("服务器繁忙");
                    } else {
                        T.show("请检查网络连接");
                    }
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }

                }
            }

            @Override
            public void onCacheSuccess(String getCacheData) {
            }
        });
    }

    /**
     * get resource list
     * @param url
     * @param isLoadMore is load-more request
     * @param page
     * @param rows
     * @param teaItemCode first level catalog
     * @param gradeCode second level catalog
     * @param key query key
     * @param resourceType  resource type sent instead of the one given to the constructor
     */
    public void getMySchoolRessourceInfo(String url, final boolean isLoadMore, final int page, final int rows, String teaItemCode, String gradeCode, String key, int resourceType) {

        // The resourceType parameter shadows the field here, so the value in the pairs and in the
        // first log line is the caller's.
        String[][] params = {
                {"resourceType", "" + resourceType},
                {"page", "" + page},
                {"rows", "" + rows},
                {"teaItemCode", teaItemCode},
                {"gradeCode", gradeCode},
                {"key", key}
        };
        // Each query value is logged separately before the request is sent, which helps match a
        // reply to its parameters.
        T.log("resourceType:" + resourceType);
        T.log("teaItemCode:" + teaItemCode);
        T.log("gradeCode:" + gradeCode);
        
        T.log("key:" + key);
        BaseClient.get(context, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    try {
                        JSONObject obj = new JSONObject(baseBean.getData());
                        // As in getMySchoolInfo, only a reply echoing the requested page delivers
                        // rows. A mismatch on refresh calls HaveNoData.
                        if (obj.getInt("page") == page) {
                            JSONArray array = obj.getJSONArray("rows");
                            // "[]": no rows returned
                            if (array.toString().length() == 2) {
                                T.show("暂时没有数据");
                                mRecyclerView.loadMoreComplete();
                                mRecyclerView.refreshComplete();
                                return;
                            } else {
                                resourceBeans = J.getListEntity(array.toString(), ResourceBean.class);
                                if (isLoadMore) {
                                    listener.LoadMoreData(resourceBeans);
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    listener.RefreshData(resourceBeans);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        } else {
                            if (isLoadMore) {
                                T.show("没有更多数据了");
                                mRecyclerView.loadMoreComplete();
                            } else {
                                T.show("暂无数据");
                                listener.HaveNoData();
                                mRecyclerView.refreshComplete();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.show("服务器繁忙");
                        if (isLoadMore) {
                            mRecyclerView.loadMoreComplete();
                        } else {
                            mRecyclerView.refreshComplete();
                        }
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (mRecyclerView != null) {
                    if (NetWorkUtils.isConnectedByState(context)) {
                        T.show("服务器繁忙");
                    } else {
                        T.show("请检查网络连接");
                    }
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }

                }
            }

            @Override
            public void onCacheSuccess(String getCacheData) {
            }
        });
    }

    /**
     * Replaces any earlier listener. It has to be set before the first successful reply, because
     * success branches call it directly.
     */
    public void setOnResourceNetWorkListener(ResourceNetWorkListener listener) {
        this.listener = listener;
    }

    /**
     * A new dialog is created on each call and replaces the stored reference, so callbacks dismiss
     * only the most recent one.
     */
    public void showIndeterminateProgress() {
        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.show();
    }

    /**
     * Called first in every success and failure callback. It does nothing when no dialog is set or
     * the dialog is already hidden.
     */
    public void dismissIndeterminateProgress() {
        if (mLoadingDialog!=null) {
            if(mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Callbacks through which the fetch methods hand results to the screen.
     */
    public interface ResourceNetWorkListener {
        /**
         * Called when a non-load-more request succeeds. The given page should replace what the
         * list shows.
         */
        void RefreshData(List<ResourceBean> listEntity);

        /**
         * Called when a load-more request succeeds. The given page follows the items already
         * shown.
         */
        void LoadMoreData(List<ResourceBean> listEntity);

        /**
         * Called only by the five page-checking methods, and only on a refresh whose reply echoes
         * a different page.
         */
        void HaveNoData();
    }

}
