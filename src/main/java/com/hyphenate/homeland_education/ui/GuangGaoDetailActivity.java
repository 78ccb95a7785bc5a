/*
 * Shows one ad, loaded with the leafletId intent extra, and offers edit, share and delete from a
 * popup menu on the top-right icon. initData registers with EventBus, shows a progress indicator
 * and calls i_getLeaflet. A successful fetch stores the parsed ad in guangGao and fills the views
 * through setUi. The menu callbacks read that shared field when an item is picked, and an
 * AddGuangGaoEvent fetches the ad again. A confirmed delete posts that event and closes the
 * screen. onDestroy unbinds the views, unregisters from EventBus and cancels the pending OkGo
 * requests.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GuangGao;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.eventbusbean.AddGuangGaoEvent;
import com.hyphenate.homeland_education.popupwindow.GuangGaoMenuPop;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GuangGaoDetailActivity extends BaseEHetuActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    HtmlTextView tv_content;
    @Bind(R.id.app_video_box)
    RelativeLayout app_video_box;
    @Bind(R.id.iv_right)
    ImageView iv_right;

    /**
     * Set once in initData and used as the id for fetching, sharing and deleting.
     */
    String leafletId;
    /**
     * Null until the first successful fetch, then replaced by each later successful fetch.
     */
    GuangGao guangGao;

    GuangGaoMenuPop guangGaoMenuPop;
    @OnClick(R.id.iv_right)
    void iv_right(){
        // Edit and share read guangGao, so while no ad has loaded the click starts another fetch
        // instead of opening the menu.
        if (guangGao==null){
            T.show("未获取到广告详情,正在重新获取...");
            i_getLeaflet();
            return;
        }
        guangGaoMenuPop.showPopupWindow(iv_right);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.guanggao_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "广告详情";
    }


    @Override
    protected void initData() {
        //注册eventbus
        EventBus.getDefault().register(this);

        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.three_point_menu_grey);

        // getExtras() is dereferenced directly, so this screen must be started with an extras
        // Bundle carrying leafletId.
        leafletId = getIntent().getExtras().getString("leafletId");

        // Both callbacks of i_getLeaflet dismiss this indicator, whether the response succeeds or
        // fails.
        showIndeterminateProgress();
        i_getLeaflet();

        // The listener reads guangGao and leafletId when an item is chosen, not when it is set, so
        // it always sees the most recently loaded ad.
        guangGaoMenuPop = new GuangGaoMenuPop(this);
        guangGaoMenuPop.setOnItemClickListener(new GuangGaoMenuPop.OnItemClickListener() {
            @Override
            public void edit() {
                Intent i = new Intent(mContext,AddGuangGaoActivitiy.class);
                Bundle bundle = new Bundle();
                // The whole ad goes to the add screen under the key guangGao; the list screen
                // opens the same activity with no extras for adding.
                bundle.putSerializable("guangGao", guangGao);
                i.putExtras(bundle);
                startActivity(i);
            }

            @Override
            public void onShare() {
                // The arguments are leafletId, then the ad title with a fixed suffix appended,
                // then the picture URL, in that order.
                new ShareXueTangDialog(mContext, 1, null)
                        .setResName(leafletId, guangGao.getLeafletTitle()+"-示例平台", guangGao.getPictureUrl())
                        .show();
            }

            @Override
            public void onDelete() {
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("确认删除此广告吗?")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Deletion runs only from the positive button; the negative button
                                // has no callback.
                                i_deleteLeaflet();
                            }
                        }).show();
            }
        });
    }

    /**
     * Fetches the ad for leafletId. If the server reports failure, its message is shown and
     * guangGao keeps its old value. On success the field is replaced and the views are refreshed.
     * The cache callback is empty, so cached data never reaches the screen.
     */
    private void i_getLeaflet() {
        String[][] params = {
                {"leafletId", leafletId}
        };
        BaseClient.get(this, Gloable.i_getLeaflet, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The indicator is dismissed before isSuccess is checked, so it goes away on every
                // response.
                dismissIndeterminateProgress();
                if (!baseBean.isSuccess()){
                    T.show(baseBean.getMsg());
                    return;
                }

                guangGao = J.getEntity(baseBean.getData(),GuangGao.class);

                setUi();
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询广告详情失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
    /**
     * Any AddGuangGaoEvent starts a refetch, whatever its payload, so the shown ad follows the
     * server after an edit elsewhere.
     */
    @Subscribe
    public void onAddGuangGaoEvent(AddGuangGaoEvent event) {
        i_getLeaflet();
    }

    /**
     * Needs guangGao to be non-null. The video box is shown only when the video URL is non-empty,
     * and a null URL hides it the same way an empty one does.
     */
    private void setUi() {
        tv_title.setText(guangGao.getLeafletTitle());
        tv_content.setHtml(guangGao.getLeafletContent(),new HtmlHttpImageGetter(tv_content,"",true));

        if (TextUtils.isEmpty(guangGao.getVideoUrl())) {
            app_video_box.setVisibility(View.GONE);
        } else {
            app_video_box.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        //反注册eventbus
        EventBus.getDefault().unregister(this);
        // cancelAll cancels every pending OkGo request, not only the ones started by this screen.
        OkGo.getInstance().cancelAll();

    }

    //删除广告
    private void i_deleteLeaflet() {
        // The delete endpoint takes an ids parameter, which here carries just this ad's leafletId.
        String[][] params = {{"ids",leafletId}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_deleteLeaflet, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()){
                    T.show("删除成功");
                    // The list screen subscribes to this event and reloads page 1. finish then
                    // closes this screen because its ad no longer exists.
                    EventBus.getDefault().post(new AddGuangGaoEvent("success"));
                    finish();
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
}
