/*
 * Shows one article resource. initData reads resourceId from the intent, hands it to the
 * like/favourite layout and calls selectDetail, whose success callback stores resourceBean and
 * createUser and fills the views through setUI. The shared resourceBean stays null until that
 * request succeeds, so each @OnClick handler checks it first and re-requests the detail instead of
 * acting. setUI compares the creator with the stored key_user_hx_id to decide whether the gift
 * list button or the right-hand menu becomes visible. The menu edits the resource, deletes it
 * after confirmation, toggles its public flag or shares it.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.component.DianZanShouCangLayout;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.eventbusbean.DeleteWenDangLv3Event;
import com.hyphenate.homeland_education.popupwindow.lv2.WeiKeWenDangListPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.lv2.GiftListTeacherActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章详情
 */

public class WenZhangDetailActivity extends BaseEHetuActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_create_user_image)
    CircleImageView ivCreateUserImage;
    @Bind(R.id.tv_create_name)
    TextView tvCreateName;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.iv_pc_img)
    ImageView ivPcImg;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.bt_gift_list)
    Button btGiftList;
    @Bind(R.id.dianzan_layout)
    DianZanShouCangLayout dianzan_layout;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;

    /**
     * Id of the shown resource, taken from the "resourceId" extra and 0 when the extra is missing.
     * It is the key sent by selectDetail and delResource and passed on to the edit and gift list
     * screens.
     */
    int resourceId;
    /**
     * Null until selectDetail succeeds; every read of it below depends on that.
     */
    ResourceBean resourceBean;
    /**
     * Creator id copied from resourceBean when the detail loads, then forwarded to the gift list
     * screen.
     */
    int createUser;

    @OnClick(R.id.ll_create_container)
    void ll_create_container() {
        if (resourceBean == null) {
            T.show("未获取到资源详情,正在重新获取...");
            selectDetail();
            return;
        }
        // Compares the int creator id as text with the stored id, so creator 42 matches a stored
        // "42". Only another user's avatar row opens a profile; tapping your own does nothing.
        if (!String.valueOf(resourceBean.getCreateUser()).equals(ShapUser.getString("key_user_hx_id"))) {
            Intent intent = new Intent(mContext, DetailProfileActivity.class);
            intent.putExtra("friendId", resourceBean.getCreateUser() + "");
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getIntExtra("resourceId", 0);

        // The like layout gets the id before the detail arrives; its full data is supplied later
        // in setUI.
        dianzan_layout.bindResourceId(resourceId);
        // The progress shown here is dismissed in both selectDetail callbacks. Retries started
        // from click handlers call selectDetail without showing it again.
        showIndeterminateProgress();
        selectDetail();
    }

    @Override
    protected String setTitleText() {
        return "文章详情";
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.wenzhang_detail_activity;
    }


    @OnClick(R.id.bt_gift_list)
    public void onViewClicked() {
        if (resourceBean == null) {
            T.show("未获取到资源详情,正在重试");
            selectDetail();
        } else {
            Intent intent = new Intent(this, GiftListTeacherActivity.class);
            intent.putExtra("resourceId", resourceId);
            intent.putExtra("createUser", createUser);
            startActivity(intent);
        }

    }

    /**
     * 查询详情
     */
    private void selectDetail() {
        // Request parameters are key/value pairs; the id is sent as text.
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)}
        };

        BaseClient.get(this, Gloable.i_getResourceDetailByFile, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // resourceBean and createUser are assigned only on a successful response. A
                // rejected or failed request leaves resourceBean null, so the next tap retries.
                if (baseBean.isSuccess()) {
                    resourceBean = J.getEntity(baseBean.getData(), ResourceBean.class);
                    createUser = resourceBean.getCreateUser();
                    setUI();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询详情失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String body) {

            }
        });
    }

    private void setUI() {
        // The like layout receives the full bean here, after it was bound by id alone in initData.
        dianzan_layout.bindData(resourceBean);

        tvTitle.setText(resourceBean.getResourceName());
        tvCreateName.setText(resourceBean.getFullName());
        tvCreateTime.setText(resourceBean.getCreateTime());
        Glide.with(this).load(resourceBean.getPcImg()).into(ivPcImg);
        Glide.with(this).load(resourceBean.getHeadImg()).into(ivCreateUserImage);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        /**
         * 给图片加上最大宽度,使其适应屏幕宽度
         */
        String content = resourceBean.getT5().replace("<img",
                "<img style=\"display:        ;max-width:100%;\"");
        // The article body is loaded as HTML text rather than from a URL. The UTF-8 default
        // encoding set above matches the charset in the MIME type.
        webView.loadDataWithBaseURL("", content, "text/html; charset=UTF-8", null, null);

        // With creator 42 and a stored "42" the gift list button is shown; any other stored id
        // shows the right-hand menu instead. Neither view is hidden here, so a view stays visible
        // once it has been shown.
        if (!String.valueOf(resourceBean.getCreateUser()).equals(ShapUser.getString("key_user_hx_id"))) {
            ll_right.setVisibility(View.VISIBLE);
        } else {
            btGiftList.setVisibility(View.VISIBLE);
        }

    }


    @OnClick(R.id.ll_right)
    void ll_right() {
        if (resourceBean == null) {
            T.show("未获取到资源详情，正在重新获取...");
            selectDetail();
            return;
        }
        // The popup gets the current public flag so it can present the toggle in its present
        // state.
        final WeiKeWenDangListPop pop = new WeiKeWenDangListPop(this, true);
        pop.setIsShow(resourceBean.getIsShow());
        pop.setOnItemClickListener(new WeiKeWenDangListPop.OnItemClickListener() {
            @Override
            public void edit() {

                Intent intent = new Intent(mContext, AddWenZhangActivity.class);
                intent.putExtra("resourceId", resourceId);
                startActivity(intent);

            }

            @Override
            public void delete() {

                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("确认删除该资源吗?")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                delResource();
                            }
                        })
                        .show();

            }


            @Override
            public void gongkai() {
                // Flips the flag: isShow 1 requests 0, and any other value, such as 0, requests 1.
                // The request uses the bean's own resource id.
                updataResourceIsShow(resourceBean.getResourceId(), resourceBean.getIsShow() == 1 ? 0 : 1);
            }

            @Override
            public void share() {
                // The dialog receives the loaded bean so the share content comes from this
                // resource.
                ShareXueTangDialog dialog = new ShareXueTangDialog(mContext, 2, null);
                dialog.setResourceBean(resourceBean)
                        .show();
            }
        });
        pop.showPopupWindow(iv_right);
    }

    /**
     * 删除资源
     */
    private void delResource() {

        // Deletion sends the activity's resourceId under the key "ids".
        String[][] params = {
                {"ids", String.valueOf(resourceId)}
        };

        showIndeterminateProgress();
        BaseClient.get(this, Gloable.delResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("删除成功");
                    // The DeleteWenDangLv3Event is posted before finish so that screens subscribed
                    // to it can react to the deletion. The activity then closes.
                    EventBus.getDefault().post(new DeleteWenDangLv3Event("success"));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String body) {

            }
        });

    }

    /**
     * 设置是否公开
     */
    private void updataResourceIsShow(int resourceId, final int isShow) {
        // Both values are sent as text, for example resourceId 7 and isShow 1 become "7" and "1".
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)},
                {"isShow", String.valueOf(isShow)},
        };

        // No progress indicator is shown for this request, unlike delete.
        BaseClient.get(mContext, Gloable.updataResourceIsShow, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    // The local copy changes only after the server confirms, so a failed toggle
                    // keeps the old state. The next menu opening and the next toggle then start
                    // from the confirmed value.
                    resourceBean.setIsShow(isShow);
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("设置是否公开失败");
            }

            @Override
            public void onCacheSuccess(String body) {

            }
        });

    }

}
