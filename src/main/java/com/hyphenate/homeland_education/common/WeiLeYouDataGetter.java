/*
 * Fetches paged resource lists from several server endpoints and passes each page to a listener
 * that fills an XRecyclerView. Every fetch method follows the same path: it optionally shows the
 * shared LoadingDialog, builds a String[][] of query pairs, and calls BaseClient.get. On success
 * the handler parses the data, hands it to RefreshData or LoadMoreData depending on isLoadMore,
 * and then ends the recycler's refresh or load-more state. On failure it shows a toast and ends
 * the same state without calling the listener. The resourceType given to the constructor goes out
 * with most requests, though under different keys, and setOnResourceNetWorkListener must be called
 * before any success callback runs.
 */
package com.hyphenate.homeland_education.common;

import android.content.Context;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CollectionEntiy;
import com.hyphenate.homeland_education.bean.MyOrderEntity;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 微乐游各资源列表的数据获取，请求结果通过 ResourceNetWorkListener 回调给外部
 */

public class WeiLeYouDataGetter {
    /**
     * Used both to build the loading dialog and as the context for every BaseClient request.
     */
    Context context;
    /**
     * Stays null until setOnResourceNetWorkListener is called, and the success callbacks call it
     * without a null check, so it must be set before the first response arrives.
     */
    ResourceNetWorkListener listener;
    /**
     * Each success and failure callback first checks this for null and does nothing at all when it
     * is null, not even dismissing the dialog.
     */
    XRecyclerView mRecyclerView;
    /**
     * Sent with requests as resourceType, orderType or t1, depending on the endpoint;
     * getMyManagerORBoughtKeChengList is the only method that does not send it.
     */
    int resourceType;//资源的类型
    /**
     * A single dialog per getter, shared by all fetch methods, so overlapping requests with
     * isShowDialog set show and dismiss the same instance.
     */
    LoadingDialog loadingDialog;//内部的进度加载框

    /*构造器*/
    public WeiLeYouDataGetter(Context context, int classId, XRecyclerView mRecyclerView) {
        this.context = context;
        // The constructor's classId is stored as resourceType and sent unchanged with later
        // requests.
        this.resourceType = classId;
        this.mRecyclerView = mRecyclerView;
        this.loadingDialog = new LoadingDialog(context);
    }

    /*获取平台的课程的方法*/
    public void getPlatFormResource(final boolean isLoadMore, final boolean isShowDialog, int pageNo, int pageSize, String knowPointId, String teachMaterId, String key,
                                    String tagIds) {
        // The dialog is shown only under isShowDialog, and both callbacks dismiss it under the
        // same final flag, so each show is paired with one dismiss.
        if (isShowDialog) {
            loadingDialog.show();
        }
        // The filter strings go out exactly as given, so a caller passing an empty string sends an
        // empty filter rather than leaving it out.
        String[][] params = new String[][]{
                {"pageNo", String.valueOf(pageNo)},
                {"pageSize", String.valueOf(pageSize)},
                {"resourceType", String.valueOf(resourceType)},
                {"knowPointId", knowPointId},
                {"teachMaterId", teachMaterId},
                {"key", key},
                {"tagIds", tagIds},
        };

        // Sends the query to the platform resource endpoint; the handler runs later, when the
        // response or an error comes back.
        BaseClient.get(context, Gloable.listResourceJson_v1, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (mRecyclerView!=null){
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    // Turns the response's data payload into ResourceBean items; the listener
                    // receives this list as parsed.
                    List<ResourceBean> tempList = J.getListEntity(bean.getData(), ResourceBean.class);
                    // On load-more the page goes to LoadMoreData, even when it is empty, and a
                    // toast follows only in the empty case; for example, page 4 with nothing left
                    // passes an empty list and then shows the notice.
                    if (isLoadMore) {
                        listener.LoadMoreData(tempList);
                        if (tempList.size() == 0) {
                            T.show("暂时没有数据");
                        }
                        // Ends the footer's loading state so that a later scroll to the bottom can
                        // start the next page.
                        mRecyclerView.loadMoreComplete();
                    } else {
                        // A refresh passes the first page to RefreshData and shows no toast even
                        // if the list is empty.
                        listener.RefreshData(tempList);
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (mRecyclerView!=null){
                    // On failure the listener is not called, so the list keeps whatever it showed
                    // before.
                    T.show("服务器繁忙,查询失败");
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    // Ends whichever state this request started; otherwise the header or footer
                    // would keep spinning.
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            // Cached responses are ignored; only live results reach the listener.
            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /*获取学校的资源*/
    public void getSchoolCourseResource(final boolean isLoadMore, final boolean isShowDialog, int pageNo, int pageSize, String knowPointId, String teachMaterId, String key,
                                        int oid) {
        if (isShowDialog) {
            loadingDialog.show();
        }
        // Same query as the platform fetch except that the school id oid is added and tagIds is
        // not sent.
        String[][] params = new String[][]{
                {"oid", String.valueOf(oid)}, //用于学校
                {"pageNo", String.valueOf(pageNo)},
                {"pageSize", String.valueOf(pageSize)},
                {"resourceType", String.valueOf(resourceType)},
                {"knowPointId", knowPointId},
                {"teachMaterId", teachMaterId},
                {"key", key},
        };

        // Requests the school endpoint; its success handling matches the platform fetch apart from
        // the empty-page toast text.
        BaseClient.get(context, Gloable.i_o_listLiveApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (mRecyclerView!=null){
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    List<ResourceBean> tempList = J.getListEntity(bean.getData(), ResourceBean.class);
                    if (isLoadMore) {
                        listener.LoadMoreData(tempList);
                        if (tempList.size() == 0) {
                            T.show("没有更多数据了");
                        }
                        mRecyclerView.loadMoreComplete();
                    } else {
                        listener.RefreshData(tempList);
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (mRecyclerView!=null){
                    T.show("服务器繁忙,查询失败");
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /*老师管理的资源*/
    public void getTeacherManagerResource(final boolean isLoadMore, final boolean isShowDialog, int pageNo, int pageSize, String isShelf) {
        if (isShowDialog) {
            loadingDialog.show();
        }
        // Only paging, resourceType and the isShelf filter are sent; isShelf is forwarded as a raw
        // string.
        String[][] params = new String[][]{
                {"pageNo", String.valueOf(pageNo)},
                {"pageSize", String.valueOf(pageSize)},
                {"resourceType", String.valueOf(resourceType)},
                {"isShelf", isShelf}
        };

        // Shares this endpoint with getTargetTeacherManagerResource, but this method filters by
        // isShelf while that one sends a teacher id tid.
        BaseClient.get(context, Gloable.i_t_listTeacherResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (mRecyclerView!=null){
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }

                    List<ResourceBean> tempList = J.getListEntity(bean.getData(), ResourceBean.class);

                    if (isLoadMore) {
                        listener.LoadMoreData(tempList);
                        if (tempList.size() == 0) {
                            T.show("没有更多数据了");
                        }
                        mRecyclerView.loadMoreComplete();
                    } else {
                        listener.RefreshData(tempList);
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (mRecyclerView!=null){
                    T.show("服务器繁忙,查询失败");
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /*获取指定老师的资源*/
    public void getTargetTeacherManagerResource(final boolean isLoadMore, final boolean isShowDialog, int pageNo, int pageSize,int tid) {
        if (isShowDialog) {
            loadingDialog.show();
        }
        // Here the teacher id tid selects whose resources to list, and no isShelf filter is sent.
        String[][] params = new String[][]{
                {"pageNo", String.valueOf(pageNo)},
                {"pageSize", String.valueOf(pageSize)},
                {"resourceType", String.valueOf(resourceType)},
                {"tid", String.valueOf(tid)}
        };
        T.log("传过去的老师ID:"+tid);

        BaseClient.get(context, Gloable.i_t_listTeacherResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (mRecyclerView!=null){
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }

                    List<ResourceBean> tempList = J.getListEntity(bean.getData(), ResourceBean.class);

                    // Unlike most fetch methods, an empty load-more page shows no toast here; the
                    // empty list is simply passed on.
                    if (isLoadMore) {
                        listener.LoadMoreData(tempList);
                        mRecyclerView.loadMoreComplete();
                    } else {
                        listener.RefreshData(tempList);
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (mRecyclerView!=null){
                    T.show("服务器繁忙,查询失败");
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /*获取我在微乐游上购买的资源*/
    public void getMyBoughtResource(final boolean isLoadMore, final boolean isShowDialog, int pageNo, int pageSize) {
        if (isShowDialog) {
            loadingDialog.show();
        }
        // resourceType is sent under the key orderType for this endpoint.
        String[][] params = new String[][]{
                {"pageNo", String.valueOf(pageNo)},
                {"pageSize", String.valueOf(pageSize)},
                {"orderType", String.valueOf(resourceType)}//订单的类型
        };
        T.log("访问我购买的资源");

        BaseClient.get(context, Gloable.i_listMyBoughtResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (mRecyclerView!=null){
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    // Bought items are parsed directly as ResourceBean, with no conversion step.
                    List<ResourceBean> tempList = J.getListEntity(bean.getData(), ResourceBean.class);
                    if (isLoadMore) {
                        listener.LoadMoreData(tempList);
                        if (tempList.size() == 0) {
                            T.show("没有更多数据了");
                        }
                        mRecyclerView.loadMoreComplete();
                    } else {
                        listener.RefreshData(tempList);
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (mRecyclerView!=null){
                    T.show("服务器繁忙,查询失败");
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /*获取我的收藏或者分享*/
    public void getMyShareOrCollectionResource(String url, final boolean isLoadMore, final boolean isShowDialog, int page, int rows) {
        // The endpoint comes from the caller through url, so one method serves both the collection
        // list and the share list.
        if (isShowDialog) {
            loadingDialog.show();
        }



        // A stored id of 0 sends an empty stuId; any other value is sent as its decimal text, so
        // 15 becomes "15".
        String stuId;//学生的ID,为0时传空
        if (UserManager.getInstance().TEMP_STU_ID==0){
            stuId="";
        }else {
            stuId=String.valueOf(UserManager.getInstance().TEMP_STU_ID);
        }
        // This endpoint pages with page and rows instead of pageNo and pageSize.
        String[][] params = new String[][]{
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(resourceType)},
                {"stuId", stuId}
        };

        BaseClient.get(context, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (mRecyclerView!=null){
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    //把收藏数据转换成资源数据
                    List<CollectionEntiy> tempList = J.getListEntity(bean.getData(), CollectionEntiy.class);
                    // Each CollectionEntiy becomes one new ResourceBean in the same order, so the
                    // listener gets exactly as many items as the server returned.
                    List<ResourceBean> resList=new ArrayList<>();
                    for (CollectionEntiy temp:tempList){
                        ResourceBean it=new ResourceBean();
                        it.setResourceName(temp.getResName());
                        it.setPrice(temp.getGoodsPrice());
                        it.setEducationText(temp.getEducationText());
                        it.setItemCodeText(temp.getItemCodeText());
                        it.setResourceType(temp.getResType());
                        it.setResourceId(temp.getResId());
                        it.setPcImg(temp.getResImg());
                        // The start date is stored in PcTem and the end date in PhoneTem, so views
                        // reading those fields show the dates.
                        it.setPcTem(temp.getStartDate());
                        it.setPhoneTem(temp.getEndDate());
                        it.setLookNum(temp.getLookNum());
                        it.setCommentNum(temp.getCommentNum());
                        it.setCollectionNum(temp.getCollectionNum());
                        // The raw item code goes into T1 and the creator text into T2Text, next to
                        // the item code text set above.
                        it.setT1(temp.getItemCode());
                        it.setT2Text(temp.getCreateUserText());
                        it.setTeacherList(temp.getTeacherList());//老师的列表


                        resList.add(it);
                    }

                    // Load-more here shows no toast for an empty page; the empty list is passed on
                    // and the footer is closed.
                    if (isLoadMore) {
                        listener.LoadMoreData(resList);
                        mRecyclerView.loadMoreComplete();
                    } else {
                        listener.RefreshData(resList);
                        // This is the only call site of HaveNoData, and it runs after RefreshData
                        // has already received the empty list, so the listener can first clear the
                        // list and then show its empty state.
                        if (resList.size()==0){
                            listener.HaveNoData();
                        }
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (mRecyclerView!=null){
                    T.show("服务器繁忙,查询失败");
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }

                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                }

            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /*获取我的管理和我的购买课程*/
    public void getMyManagerORBoughtKeChengList(final String url, final boolean isLoadMore, final boolean isShowDialog, int pageNo, int pageSize, String mine, String isShelf) {
        if (isShowDialog) {
            loadingDialog.show();
        }
        // The fixed all pair and the caller's mine and isShelf strings pick the list; resourceType
        // is not sent to this endpoint.
        String[][] params = new String[][]{
                {"pageNo", String.valueOf(pageNo)},
                {"pageSize", String.valueOf(pageSize)},
                {"all", "all"},//表示获取全部的
                {"mine", mine},
                {"isShelf", isShelf}
        };

        BaseClient.get(context, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (mRecyclerView!=null){
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    // Whichever URL was used, the data is parsed into a ResourceBean list.
                    List<ResourceBean> tempList;
                    if (url.equals(Gloable.i_t_listTeacherCatalogueByPage)) {
                        tempList = J.getListEntity(bean.getData(), ResourceBean.class);
                    } else {
                        tempList = J.getListEntity(bean.getData(), ResourceBean.class);
                    }
                    if (isLoadMore) {
                        listener.LoadMoreData(tempList);
                        // An empty load-more page is still passed to LoadMoreData before the
                        // toast.
                        if (tempList.size() == 0) {
                            T.show("没有更多数据了");
                        }
                        mRecyclerView.loadMoreComplete();
                    } else {
                        listener.RefreshData(tempList);
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (mRecyclerView!=null){
                    T.show("服务器繁忙,查询失败");
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }

                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /*获取老师资源的订单*/
    public void getTeacherResourceOrder(final boolean isLoadMore, final boolean isShowDialog, int page, int rows) {
        if (isShowDialog) {
            loadingDialog.show();
        }

        // The order type is sent under the key t1, with page and rows paging.
        String[][] params = new String[][]{
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"t1", String.valueOf(resourceType)}//订单的类型
        };
        T.log("访问我购买的资源");

        // Queries the merchant goods-order endpoint and parses each entry as MyOrderEntity.
        BaseClient.get(context, Gloable.i_listMyGoodsOrder_mer, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (mRecyclerView!=null){
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }
                    List<MyOrderEntity> tempList = J.getListEntity(bean.getData(), MyOrderEntity.class);
                    // An empty page never reaches the listener: the method only shows a toast and
                    // ends the recycler state, so the listener cannot react to an empty order
                    // list.
                    if (tempList.size()==0){
                        if (isLoadMore){
                            T.show("没有更多数据了");
                            mRecyclerView.loadMoreComplete();
                        }else {
                            T.show("暂时没有数据");
                            mRecyclerView.refreshComplete();
                        }
                    }else {
                        //每个订单对应一个空的资源项
                        List<ResourceBean> resList=new ArrayList<>();
                        // For a page of 3 orders the listener receives 3 newly constructed
                        // ResourceBean items with no fields copied from the orders.
                        for (MyOrderEntity temp:tempList){
                            ResourceBean it=new ResourceBean();
                            resList.add(it);
                        }

                        if (isLoadMore) {
                            listener.LoadMoreData(resList);
                            mRecyclerView.loadMoreComplete();
                        } else {
                            listener.RefreshData(resList);
                            mRecyclerView.refreshComplete();
                        }
                    }
                }
            }


            @Override
            public void OnFailure(Response<String> response) {
                if (mRecyclerView!=null){
                    T.show("服务器繁忙,查询失败");
                    if (isShowDialog) {
                        loadingDialog.dismiss();
                    }

                    if (isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }


    /*设置资源展示的监听器*/
    public void setOnResourceNetWorkListener(ResourceNetWorkListener listener) {
        // Replaces any earlier listener; later responses, including ones already in flight, go to
        // the new one.
        this.listener = listener;
    }

    /*资源列表数据的回调*/
    public interface ResourceNetWorkListener {

        /**
         * Receives the first page after a refresh and may get an empty list; the implementation is
         * expected to replace its current contents.
         */
        void RefreshData(List<ResourceBean> resource);

        /**
         * Receives the next page after load-more; the list can be empty when the server has no
         * more items.
         */
        void LoadMoreData(List<ResourceBean> resource);

        /**
         * Called only by getMyShareOrCollectionResource, when a refresh returns no items.
         */
        void HaveNoData();//没有数据的方法
    }

}
