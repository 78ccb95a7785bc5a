/*
 * Builds a dialog, placed at the bottom of the screen, that shares content to WeChat, WeChat
 * Moments, QQ, Qzone or an in-app friend chooser. The caller passes a type and an optional Zone,
 * then fills fields through the chained setters. The setters must run before initViewAndEvents,
 * because it reads those fields. It then derives the title, text, image URL and link for the
 * chosen type from them and from stored user data. A grid click picks the target by position and
 * hands the prepared values to ShareUtils, or for type 3 the image from WenDangPicture. The dialog
 * is then dismissed.
 */
package com.hyphenate.homeland_education.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ShareResourceAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.Zone;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;
import com.hyphenate.homeland_education.util.ShareUtils;

public class ShareXueTangDialog extends BaseDialog {

    Context context;
    ResourceBean resourceBean;
    /**
     * Selects the content. 0 is the user's zone link (shareType 10), 1 is a link built from the
     * leafletId given to setResName, and 2 is the resource given to setResourceBean. 3 is the
     * image from setWenDangPicture, and 4 is the app-promotion link (shareType 13).
     */
    int type;
    @Bind(R.id.grid_view) GridView grid_view;
    ShareResourceAdapter adapter;
    String resourceName;
    String imageUrl;
    String titleUrl;
    String text;
    ShareUtils shareUtils;
    String leafletId;
    /**
     * Passed to the adapter. Only types 0 and 4 set it to true; type 1 never assigns it, so it
     * keeps its default of false.
     */
    boolean isHaveXiaoXinTong;
    ResourceBean WenDangPicture;

    /**
     * Fallback share image for type 4, and for setimageUrl when there is no picture or no known
     * file suffix.
     */
    private String appLogo = OssManager.PUBLIC_HOST + "app/logo_white_bg.jpg";
    Zone zone;

    public ShareXueTangDialog(Context context, int type, Zone zone){
        super(context);
        this.context = context;
        this.type = type;
        this.zone = zone;
    }

    @OnClick(R.id.tv_cancel)
    void tv_cancel(){
        dismiss();
    }

    /**
     * Supplies the leafletId, name and image that type 1 uses unchanged. Types 0 and 4 overwrite
     * resourceName and imageUrl during init.
     */
    public ShareXueTangDialog setResName(String leafletId, String resName, String imageUrl){
        this.resourceName = resName;
        this.imageUrl = imageUrl;
        this.leafletId = leafletId;
        return this;
    }

    /**
     * Required for type 2, because init dereferences resourceBean without a null check. Type 2
     * then replaces the image taken here with the result of setimageUrl.
     */
    public ShareXueTangDialog setResourceBean(ResourceBean bean){
        this.resourceName = bean.getResourceName();
        this.imageUrl = bean.getPcImg();
        this.resourceBean = bean;
        return this;
    }

    public ShareXueTangDialog setWenDangPicture(ResourceBean data) {
        WenDangPicture = data;
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.share_resource_dialog;
    }

    @Override
    public void initViewAndEvents() {
        // Runs for every type. The stored hx id must parse as a decimal long, otherwise
        // Long.parseLong throws NumberFormatException and the grid is never set up.
        String thretySix = BinaryCenversionUtil.getThretySix(Long.parseLong(ShapUser.getString("key_user_hx_id")));
        if(type == 0) {
            isHaveXiaoXinTong = true;
            text = "我的学堂里有很多精彩的内容,快来看看吧";
            resourceName = ShapUser.getString(ShapUser.KEY_LAOSHI_ZONE_T2);
            // If the conversion yields X, the link is Gloable.indirect +
            // "?userId=FPX&shareType=10".
            titleUrl = Gloable.indirect + "?userId=FP" + thretySix + "&shareType=10";
            // Uses the zone's T1 as the image when a zone exists and T1 is non-empty. Otherwise it
            // uses the user's stored head image.
            if(zone == null){
                imageUrl = ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG);
            }else {
                if (TextUtils.isEmpty(zone.getT1()))
                    imageUrl = ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG);
                else imageUrl = zone.getT1();
            }
        }else if(type == 1){
            text = ShapUser.getString("key_user_fullname") +"的广告详情";
            titleUrl = Gloable.indirect + "?leafletId=" + leafletId;
        }else if(type == 2){
            isHaveXiaoXinTong = false;
            if(resourceBean.getResourceType() == 1){
                text = "这里有一节很精彩的微课，快来看看吧";
            }else{
                text = "我分享了资源，快来看看吧";
            }
            // For resourceId 57 and resource type 1, the link ends
            // "?resourceId=57&shareType=1&lv3ResourceId=RZ" followed by the converted 57.
            int resourceId = resourceBean.getResourceId();
            String resourceIdThretySix = BinaryCenversionUtil.getThretySix(resourceId);
            imageUrl = setimageUrl();
            titleUrl = Gloable.indirect + "?resourceId=" + resourceId + "&shareType=" + resourceBean.getResourceType() + "&lv3ResourceId=RZ" + resourceIdThretySix;
        }else if(type == 3){
            // Type 3 prepares no link fields; clicks share WenDangPicture.getT5() as an image
            // instead.
            isHaveXiaoXinTong = false;
        }else if(type == 4){
            isHaveXiaoXinTong = true;
            resourceName = ShapUser.getString("key_user_fullname") +"在参加大家长实战营销大赛，诚邀您为他助力加油";
            text = "推广注册APP赢大奖，快来看看吧";
            imageUrl = appLogo;
            titleUrl = Gloable.indirect +  "?userId=" + ShapUser.getString("key_user_hx_id") + "&shareType=13";
        }

        adapter = new ShareResourceAdapter(context, isHaveXiaoXinTong);
        shareUtils = new ShareUtils();
        grid_view.setNumColumns(2);
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 are WeChat, WeChat Moments, QQ and Qzone, in that order;
                // position 4 opens the friend chooser. Type 3 sends its image for the first four
                // positions, and every other type sends the link.
                switch (position){
                    case 0:
                        if(type == 3){
                            shareUtils.shareImageWeChat(context, WenDangPicture.getT5());
                        }else
                            shareUtils.shareWeChatLink(resourceName, titleUrl, text, imageUrl);
                        break;
                    case 1:
                        if(type == 3){
                            shareUtils.shareImageWeChatMoment(context, WenDangPicture.getT5());
                        }else
                            shareUtils.shareWeChatMomentLink(resourceName, titleUrl, text, imageUrl);
                        break;
                    case 2:
                        if(type == 3){
                            shareUtils.shareImage2QQ(context, WenDangPicture.getT5());
                        }else
                            shareUtils.shareQQLink(resourceName, titleUrl, text, imageUrl);
                        break;
                    case 3:
                        if(type == 3){
                            shareUtils.shareImage2Qzone(context, WenDangPicture.getT5());
                        }else
                            shareUtils.shareQZoneLink(resourceName, titleUrl, text, imageUrl);
                        break;
                    case 4:
                        // Type 4 passes a fixed name and shareType "13" with no titleUrl. Every
                        // other type passes shareType "10" with the computed name and link.
                        if(type==4){
                            Intent intent = new Intent(mContext, ChooseXiaoXinTongFriendActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("resourceName", "推广APP注册有礼相送");
                            bundle.putString("shareType", "13");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, ChooseXiaoXinTongFriendActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("shareType", "10");
                            bundle.putString("resourceName", resourceName);
                            bundle.putString("titleUrl", titleUrl);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                        break;
                }
                // Runs after every position, including any that match no case.
                dismiss();
            }
        });
    }

    @Override
    public boolean isSetWidthHeight() {
        return true;
    }

    @Override
    public BaseDialog.DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public double[] getWidthHeight() {
        // Width and height factors, supplied because isSetWidthHeight returns true.
        return new double[]{1,0.6};
    }

    //设置分享到系统/第三方页面的图标
    private String setimageUrl() {
        // Returns appLogo when no bean is set. Otherwise it uses pcImg if non-empty, then an icon
        // chosen from the file suffix of videoUrl. With an empty pcImg, "notes.doc" gives
        // icon_word.png and "clip.mp4" gives appLogo.
        String icon_url;
        if(resourceBean == null){
            icon_url = appLogo;
        }else {
            //有图片用图片，否则按文件类型选图标
            icon_url = resourceBean.getPcImg();
            if (TextUtils.isEmpty(icon_url)) {
                String videoUrl = resourceBean.getVideoUrl();
                if (TextUtils.isEmpty(videoUrl))
                    icon_url = appLogo;
                else {
                    // Both suffixes are tested because ".docx" does not end with ".doc". The match
                    // is case-sensitive, so "A.PDF" falls through to appLogo.
                    if (videoUrl.endsWith(".docx") || videoUrl.endsWith(".doc"))
                        icon_url = OssManager.PUBLIC_HOST + "appIcon/icon_word.png";
                    else if (videoUrl.endsWith(".pptx") || videoUrl.endsWith(".ppt"))
                        icon_url = OssManager.PUBLIC_HOST + "appIcon/icon_ppt.png";
                    else if (videoUrl.endsWith(".xlsx") || videoUrl.endsWith(".xls"))
                        icon_url = OssManager.PUBLIC_HOST + "appIcon/icon_excel.png";
                    else if (videoUrl.endsWith(".pdf"))
                        icon_url = OssManager.PUBLIC_HOST + "appIcon/icon_pdf.png";
                    else if (videoUrl.endsWith(".txt"))
                        icon_url = OssManager.PUBLIC_HOST + "appIcon/icon_txt.png";
                    else icon_url = appLogo;
                }
            }
        }
        return icon_url;
    }
}
