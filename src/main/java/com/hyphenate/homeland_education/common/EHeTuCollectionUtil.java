/*
 * Toggles a resource's collected and liked state on the server and mirrors the result in one icon
 * and an optional label. startCollect and startLike read the bean's flag, where 0 means unset, and
 * choose the add or cancel request. Each request sends the resource id through BaseClient.get. On
 * a successful response the callback swaps the icon, updates the label, writes the new flag into
 * the bean and posts a ReGetResourceInfoEvent carrying resourceType so listeners can refetch. The
 * collect and like methods all write to the same image and text views.
 */
package com.hyphenate.homeland_education.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class EHeTuCollectionUtil {

    /**
     * Icon swapped on every successful toggle; collection requests also disable its clicks until
     * their callback runs.
     */
    ImageView iv_collect;
    /**
     * Passed unchanged into each ReGetResourceInfoEvent this class posts.
     */
    int resourceType;
    Context context;
    /**
     * May be null for collection calls, which check it before setting text.
     */
    TextView tv_collection;

    public EHeTuCollectionUtil(Context context, TextView tv_collection, ImageView iv_collect, int resourceType) {
        this.iv_collect = iv_collect;
        this.resourceType = resourceType;
        this.tv_collection = tv_collection;
        this.context = context;
    }

    public void startCollect(final ResourceBean resourceBean) {
        // 防止快速点击出错
        iv_collect.setClickable(false);
        // 0 means not yet collected, so add; any other value, such as the 1 written after a
        // successful add, cancels instead.
        if (resourceBean.getCollect() == 0) {
            addCollection(resourceBean);
        } else {
            cancelCollection(resourceBean);
        }
    }

    /**
     *添加收藏资源
     * @param resourceBean
     */
    public void addCollection(final ResourceBean resourceBean) {
        // Each inner array is one key/value pair; a resource id of 42 sends "collection.resId" =
        // "42".
        String[][] params = { { "collection.resId", String.valueOf(resourceBean.getResourceId()) } };
        BaseClient.get(context, Gloable.module_addCollection, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // A response can arrive fine yet carry a server-side refusal, so the success flag
                // decides whether local state changes.
                if (baseBean.isSuccess()) {
                    iv_collect.setImageResource(R.drawable.tinycourse_detail_collection);

                    if (tv_collection != null) {
                        tv_collection.setText("已收藏");
                    }

                    // Writing the flag back means the next startCollect on the same bean picks
                    // cancelCollection.
                    resourceBean.setCollect(1);
                    EventBus.getDefault().post(new ReGetResourceInfoEvent(resourceType));
                } else {
                    // On refusal the bean and icon keep their old state and only the server
                    // message is shown.
                    T.show(baseBean.getMsg());
                }
                // 恢复点击事件
                iv_collect.setClickable(true);
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Request failed outright; nothing local changes, but the click is re-enabled
                // below so the user can retry.
                T.show("收藏失败");
                // 恢复点击事件
                iv_collect.setClickable(true);
            }

            // Cached responses are ignored; only a live response changes state.
            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * 取消收藏
     * @param resourceBean
     */
    public void cancelCollection(final ResourceBean resourceBean) {
        // Same single-pair parameter shape as addCollection, sent to the delete endpoint.
        String[][] params = { { "collection.resId", String.valueOf(resourceBean.getResourceId()) } };
        BaseClient.get(context, Gloable.module_delCollection, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    iv_collect.setImageResource(R.drawable.tinycourse_detail_un_collection);

                    if (tv_collection != null) {
                        tv_collection.setText("收藏");
                    }

                    // Resetting to 0 makes the next startCollect on this bean add again.
                    resourceBean.setCollect(0);
                    EventBus.getDefault().post(new ReGetResourceInfoEvent(resourceType));

                } else {
                    T.show(baseBean.getMsg());
                }
                // 恢复点击事件
                iv_collect.setClickable(true);
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("取消收藏失败");
                // 恢复点击事件
                iv_collect.setClickable(true);
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * 点赞资源
     * @param resourceBean
     */
    public void startLike(ResourceBean resourceBean) {
        // Same 0/non-0 rule as collection, applied to the likes field.
        if (resourceBean.getLikes() == 0) {
            addLike(resourceBean);
        } else {
            cancelLike(resourceBean);
        }
    }

    /**
     * 添加点赞
     * @param resourceBean
     */
    public void addLike(final ResourceBean resourceBean) {
        // Uses the "likes.resId" key rather than the collection key, with the same one-pair
        // layout.
        String[][] params = { { "likes.resId", String.valueOf(resourceBean.getResourceId()) } };
        BaseClient.get(context, Gloable.module_addLikes, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    iv_collect.setImageResource(R.drawable.tinycourse_detail_like);
                    // Set before the label so a later startLike on this bean chooses cancelLike.
                    resourceBean.setLikes(1);
                    tv_collection.setText("已赞");
                    EventBus.getDefault().post(new ReGetResourceInfoEvent(resourceType));
                } else {
                    T.show(baseBean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                // Failure leaves the bean's likes flag and the icon as they were.
                T.show("点赞失败");
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * 取消点赞
     * @param resourceBean
     */
    public void cancelLike(final ResourceBean resourceBean) {
        // Same parameter shape as addLike, sent to the delete-likes endpoint.
        String[][] params = { { "likes.resId", String.valueOf(resourceBean.getResourceId()) } };
        BaseClient.get(context, Gloable.module_delLikes, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    iv_collect.setImageResource(R.drawable.tinycourse_detail_un_like);
                    // Resetting to 0 lets the next startLike add the like again.
                    resourceBean.setLikes(0);
                    tv_collection.setText("赞");
                    EventBus.getDefault().post(new ReGetResourceInfoEvent(resourceType));
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Only a toast is shown; local like state is untouched.
                T.show("取消点赞失败");
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }
}
