/*
 * Renders a chat message as a contact card with an avatar and a name. onInflateView picks the
 * layout, onFindViewById binds the avatar and name views from it, and onSetUpView fills them from
 * the message's string attributes. The views exist only once a layout has been inflated.
 */
package com.hyphenate.homeland_education.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.homeland_education.R;

public class EaseChatRowBusinessCard extends EaseChatRow {


    private EaseImageView iv_card_imageview;
    private TextView tv_card_name;

    public EaseChatRowBusinessCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // A layout is inflated only when the message carries this flag as true; a missing flag
        // counts as false and inflates nothing.
        if (message.getBooleanAttribute("message_business_card_type", false)){
            // Received messages get the recv layout and every other direction gets the send
            // layout, so both layouts need iv_card_imageview and tv_card_name.
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.ease_chat_row_business_card_recv : R.layout.ease_chat_row_business_card_send, this);
        }


    }

    @Override
    protected void onFindViewById() {
        iv_card_imageview = (EaseImageView) findViewById(R.id.iv_card_imageview);
        tv_card_name = (TextView) findViewById(R.id.tv_card_name);
    }

    @Override
    protected void onSetUpView() {
        String imageUrl = null;
        String fullName = null;
        // The name is read only after the avatar lookup succeeds; if the avatar lookup throws,
        // both values stay null and setup continues with them.
        try {
            imageUrl = message.getStringAttribute("message_user_avatar");
            fullName= message.getStringAttribute("message_user_name");
            LogUtil.e("test", "imageUrl:" + imageUrl);
            LogUtil.e("test", "fullName:" + fullName);
        } catch (HyphenateException e) {
            e.printStackTrace();
            LogUtil.e("test",e.toString());
        }
        // Glide loads the avatar into the image view in the background, while the name text is set
        // at once.
        Glide.with(context).load(imageUrl).into(iv_card_imageview);
        tv_card_name.setText(fullName);


    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }


}
