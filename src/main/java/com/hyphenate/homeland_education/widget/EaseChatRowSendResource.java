/*
 * Renders a chat message as a shared-item card with an icon, a name line and a bottom title. The
 * layout is chosen by a flag and the message direction, and the three views are bound from it.
 * onSetUpView then reads the resource name, resource type and share type attributes. The share
 * type code picks a fixed icon and label, except for resource shares, where the resource type
 * picks the icon.
 */
package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.homeland_education.R;

public class EaseChatRowSendResource extends EaseChatRow {


    private EaseImageView iv_card_imageview;
    private TextView tv_card_name;
    /**
     * Package-private, unlike the other two views; holds the label naming the kind of share.
     */
    TextView tv_bottom_title;

    public EaseChatRowSendResource(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // No layout is inflated unless this flag is true; a missing flag defaults to false.
        if (message.getBooleanAttribute("message_send_resource_type_qufen", false)){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.ease_chat_row_send_resource_recv : R.layout.ease_chat_row_send_resource_send, this);
        }

    }

    @Override
    protected void onFindViewById() {
        iv_card_imageview = (EaseImageView) findViewById(R.id.iv_card_imageview);
        tv_card_name = (TextView) findViewById(R.id.tv_card_name);
        tv_bottom_title = (TextView) findViewById(R.id.tv_bottom_title);
    }

    @Override
    protected void onSetUpView() {
        String imageUrl = null;
        String resourceType=null;
        String shareType=null;
        // Share type is read last, so if either earlier lookup throws it stays null and the icon
        // and title branch below is skipped.
        try {
            //资源名称
            imageUrl =  message.getStringAttribute("message_send_resource_name");
            //资源类型
            resourceType=message.getStringAttribute("message_send_resource_type");

            /**
             * 分享类型  10 为分享学堂  12 为 个人名片  11 为推广码  13 为推广注册
             *  8、9 为分享资源
             */
            shareType =message.getStringAttribute("message_send_share_type");
            LogUtil.e("test", "resourceName:" + imageUrl);
            LogUtil.e("test", "resourceType:" + resourceType);
        } catch (HyphenateException e) {
            e.printStackTrace();
            LogUtil.e("test",e.toString());
        }
        // Both an empty share type and the literal text "null" count as absent; in that case only
        // the name line is set.
        if (!TextUtils.isEmpty(shareType)) {
            if (!shareType.equals("null")) {
                if (shareType.equals("10")) {
                    iv_card_imageview.setImageResource(R.drawable.main_tab01_sel);
                    tv_bottom_title.setText("分享学堂");
                } else if (shareType.equals("12")) {
                    iv_card_imageview.setImageResource(R.drawable.comm_friends_sel);
                    tv_bottom_title.setText("个人名片");
                } else if (shareType.equals("11")) {
                    iv_card_imageview.setImageResource(R.drawable.comm_friends_sel);
                    tv_bottom_title.setText("推广码");
                }else if (shareType.equals("13")){
                    iv_card_imageview.setImageResource(R.drawable.race_gift);
                    tv_bottom_title.setText("推广注册");
                }else if (shareType.equals("8") || shareType.equals("9") ){
                    if (resourceType.equals("0")) {
                        iv_card_imageview.setImageResource(R.drawable.wendang_blue);
                    } else if (resourceType.equals("1")) {
                        iv_card_imageview.setImageResource(R.drawable.weike_orange);
                    } else if (resourceType.equals("8")) {
                        iv_card_imageview.setImageResource(R.drawable.kecheng_green);
                    }
                }
            }
        }
        // Despite the variable's name, this is the resource name attribute, and it is set whatever
        // the share code is, including unknown codes.
        tv_card_name.setText(imageUrl);


    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }


}
