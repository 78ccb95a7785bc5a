/*
 * Shows a resource's view, collect and like counts with collect and like toggle icons, and sends
 * each toggle to the server. The host calls bindResourceId to set the id sent in every request and
 * bindData to supply the ResourceBean whose flags and counts drive the icons. Both must happen
 * before a tap, since the click handlers read resourceBean. A tap disables its row and picks the
 * request from the bean's current flag. The response callback re-enables the row and, on success,
 * updates the bean and the views together so they stay in step.
 */
package com.hyphenate.homeland_education.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

public class DianZanShouCangLayout extends LinearLayout {
    Context context;
    LayoutInflater inflater;
    LinearLayout ll_shoucang, ll_dianzan;
    ImageView iv_shoucang, iv_dianzan;
    TextView tv_shoucang_count, tv_dianzan_count,tv_liulan_count;

    /**
     * Shared mutable state: the click handlers read its collect and likes flags, and the success
     * callbacks write flags and counts back into this same object.
     */
    ResourceBean resourceBean;

    /**
     * Sent as the resourceId parameter of all three requests; it is set apart from resourceBean,
     * so it stays 0 unless bindResourceId is called.
     */
    int resourceId;

    public DianZanShouCangLayout(Context context) {
        super(context);
        init(context, null);
    }

    public DianZanShouCangLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DianZanShouCangLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);

        inflater = LayoutInflater.from(getContext());

        //使用布局
        View view = inflater.inflate(R.layout.dianzan_shoucang_layout, this, false);
        // The view was inflated with attachToRoot false, so its children are looked up here first
        // and the view is added as the only child at the end of init.
        ll_shoucang = ButterKnife.findById(view, R.id.ll_shoucang);
        iv_shoucang = ButterKnife.findById(view, R.id.iv_shoucang);
        tv_shoucang_count = ButterKnife.findById(view, R.id.tv_shoucang_count);

        ll_dianzan = ButterKnife.findById(view, R.id.ll_dianzan);
        iv_dianzan = ButterKnife.findById(view, R.id.iv_dianzan);
        tv_dianzan_count = ButterKnife.findById(view, R.id.tv_dianzan_count);
        tv_liulan_count = ButterKnife.findById(view, R.id.tv_liulan_count);


        ll_shoucang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the row until the request returns stops a second tap from sending a
                // duplicate request; both the success and failure callbacks re-enable it.
                ll_shoucang.setClickable(false);
                // A collect value of 0 means not collected, so the tap adds; any other value
                // removes.
                if (resourceBean.getCollect()==0) {
                    module_addCollection();
                } else {
                    module_delCollection();
                }
            }
        });
        ll_dianzan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_dianzan.setClickable(false);
                // One request serves both like and unlike; the success callback decides the
                // direction from the current likes flag.
                module_addLikes();
            }
        });
        addView(view);
    }

    //绑定数据资源ID
    public void bindResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Only sets icons and text; it sends no request. Counts are shown as plain decimal strings,
     * e.g. a goodNum of 12 becomes "12".
     */
    public void bindData(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;

        if (resourceBean.getCollect()==0) {//未收藏
            iv_shoucang.setBackgroundResource(R.drawable.shoucanglv3_unsel);
        } else {
            //已收藏
            iv_shoucang.setBackgroundResource(R.drawable.shoucanglv3_sel);
        }
        if (resourceBean.getLikes() == 0) {//未点赞
            iv_dianzan.setBackgroundResource(R.drawable.dianzanlv3_unsel);
        } else {
            //已点赞
            iv_dianzan.setBackgroundResource(R.drawable.dianzanlv3_sel);
        }
        tv_liulan_count.setText(resourceBean.getLookNum() + "");
        tv_shoucang_count.setText(resourceBean.getCollectionNum() + "");
        tv_dianzan_count.setText(resourceBean.getGoodNum() + "");

    }


    private void module_addCollection() {
        String paramsName[][] = {
                {"resourceId", String.valueOf(resourceId)},
        };
        // Example: with collectionNum 5 and collect 0, a successful response sets collect to 1 and
        // shows 6. An unsuccessful one leaves the bean and icon unchanged and shows the server's
        // message.
        BaseClient.get(context, Gloable.module_addCollection, paramsName,
                new BaseClient.StringHandler() {
                    @Override
                    public void onCacheSuccess(String s) {
                    }

                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        ll_shoucang.setClickable(true);
                        // Clears any foreground image so only the background drawable, which
                        // carries the selected or unselected look, is visible.
                        iv_shoucang.setImageResource(0);
                        if (baseBean.isSuccess()) {
                            iv_shoucang.setBackgroundResource(R.drawable.shoucanglv3_sel);
                            resourceBean.setCollect(1);
                            resourceBean.setCollectionNum(resourceBean.getCollectionNum() + 1);
                            tv_shoucang_count.setText(resourceBean.getCollectionNum() + "");
                        } else {
                            T.show(baseBean.getMsg());

                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        ll_shoucang.setClickable(true);
                        T.show("添加收藏失败");
                    }


                });
    }

    private void module_delCollection() {
        String paramsName[][] = {
                {"resourceId", String.valueOf(resourceId)},
        };
        BaseClient.get(context, Gloable.module_delCollection, paramsName,
                new BaseClient.StringHandler() {
                    @Override
                    public void onCacheSuccess(String s) {
                    }

                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        ll_shoucang.setClickable(true);
                        iv_shoucang.setImageResource(0);
                        if (baseBean.isSuccess()) {
                            resourceBean.setCollect(0);
                            // The count is updated locally from the bean's value, not read from
                            // the response; e.g. 6 becomes 5.
                            resourceBean.setCollectionNum(resourceBean.getCollectionNum() - 1);
                            tv_shoucang_count.setText(resourceBean.getCollectionNum() + "");

                            iv_shoucang.setBackgroundResource(R.drawable.shoucanglv3_unsel);
                        } else {
                            T.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        ll_shoucang.setClickable(true);
                        T.show("取消收藏失败");
                    }


                });
    }


    //对资源点赞
    private void module_addLikes() {
        String paramsName[][] = {
                {"resourceId", String.valueOf(resourceId)},
        };
        BaseClient.get(context, Gloable.module_addLikes, paramsName,
                new BaseClient.StringHandler() {
                    @Override
                    public void onCacheSuccess(String s) {
                    }

                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        ll_dianzan.setClickable(true);
                        iv_dianzan.setImageResource(0);
                        if (baseBean.isSuccess()) {
                            // The direction follows the flag as it was before the request. Likes 0
                            // with goodNum 3 becomes likes 1 and 4; likes 1 with goodNum 4 becomes
                            // likes 0 and 3.
                            if (resourceBean.getLikes() == 0) {
                                resourceBean.setLikes(1);
                                resourceBean.setGoodNum(resourceBean.getGoodNum() + 1);

                                iv_dianzan.setBackgroundResource(R.drawable.dianzanlv3_sel);
                            } else {
                                resourceBean.setLikes(0);
                                resourceBean.setGoodNum(resourceBean.getGoodNum() - 1);

                                iv_dianzan.setBackgroundResource(R.drawable.dianzanlv3_unsel);
                            }
                            // The text is refreshed once after either branch has changed the
                            // count.
                            tv_dianzan_count.setText(resourceBean.getGoodNum() + "");


                        } else {
                            T.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        ll_dianzan.setClickable(true);
                        T.show("操作失败");
                    }


                });
    }
}
