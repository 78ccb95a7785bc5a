/*
 * A bottom dialog that shares a resource link to WeChat, Moments, QQ, QZone or an in-app friend.
 * Callers supply setResourceId and setKey before initViewAndEvents runs, because that method
 * copies resourceId and key into titleUrl, the link that is shared. Each tap on a grid item
 * performs one share and then dismisses the dialog.
 */
package com.hyphenate.homeland_education.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ShareResourceAdapter;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.util.ShareUtils;
import com.hyphenate.homeland_education.widget.MyGridView;

public class ShareResourceDialog extends BaseDialog {

    /**
     * Injected by ShareResourceDialog$$ViewBinder.
     */
    @Bind(R.id.grid_view)
    MyGridView grid_view;
    ShareResourceAdapter adapter;
    ShareUtils shareUtils;
    String imageUrl, titleUrl, text, resourceName, key;
    int resourceId;
    int resourceType;
    Context context;

    @OnClick(R.id.tv_cancel)
    void tv_cancel() {
        dismiss();
    }

    public ShareResourceDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 资源id和资源类型，分享给微校通好友的时候需要
     *
     * @param resourceId
     * @param resourceType
     */
    public void setResourceId(int resourceId, int resourceType) {
        this.resourceId = resourceId;
        this.resourceType = resourceType;
    }

    /**
     * @param key          链接参数
     * @param resourceName Title的标题
     * @param text         分享的文字
     */
    public void setKey(String key, String resourceName, String text) {
        this.key = key;
        // The suffix is always appended, so a null name becomes "null-微乐优家园共育".
        this.resourceName = resourceName + "-微乐优家园共育";
        this.text = text;
    }

    @Override
    public void initViewAndEvents() {
        // For example, resourceId 12 and key "k" give ehetuURL + "/share_redirect.html?key=12_k".
        titleUrl = Gloable.ehetuURL + "/share_redirect.html?key=" + resourceId + "_" + key;
        imageUrl = Gloable.ehetuURL + "/templates/default/app/icons/ls.png";
        adapter = new ShareResourceAdapter(context, true);
        shareUtils = new ShareUtils();
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions follow the adapter's item order. Any other position falls through to
                // the dismiss call without sharing.
                switch (position) {
                    case 0://微信好友
                        shareUtils.shareWeChatLink(resourceName, titleUrl, text, imageUrl);
                        break;
                    case 1://微信朋友圈
                        shareUtils.shareWeChatMomentLink(resourceName, titleUrl, text, imageUrl);
                        break;
                    case 2://QQ好友
                        shareUtils.shareQQLink(resourceName, titleUrl, text, imageUrl);
                        break;
                    case 3://QQ空间
                        shareUtils.shareQZoneLink(resourceName, titleUrl, text, imageUrl);
                        break;
                    case 4://微校通好友
                        // Hands the id, type and suffixed name to the friend picker, together with
                        // shareType "9".
                        Intent intent = new Intent(context, ChooseXiaoXinTongFriendActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("resourceId", resourceId);
                        bundle.putInt("resourceType", resourceType);
                        bundle.putString("resourceName", resourceName);
                        bundle.putString("shareType", "9");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                }
                // Dismisses after every tap, whichever item was chosen.
                dismiss();
            }
        });
    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public double[] getWidthHeight() {
        // Returns width 1 and height 0.4, which are used because isSetWidthHeight returns true.
        return new double[]{1, 0.4};
    }

    @Override
    public int getContentViewId() {
        return R.layout.share_resource_dialog;
    }

    @Override
    public boolean isSetWidthHeight() {
        return true;
    }

}
