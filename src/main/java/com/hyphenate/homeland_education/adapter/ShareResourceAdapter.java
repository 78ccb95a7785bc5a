package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

/**
 * Share targets in a fixed order, which the share dialogs rely on: 0 WeChat friend, 1 WeChat
 * Moments, 2 QQ friend, 3 QQ zone and, when the in-app contacts are offered, 4 an in-app friend.
 */
public class ShareResourceAdapter extends BaseAdapter {

    private static final String[] NAMES = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "站内好友"};
    private static final int[] ICONS = {R.drawable.share_wechat, R.drawable.share_wechat_moments,
            R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_friend};

    Context context;
    LayoutInflater inflater;
    boolean isHaveXiaoXinTong;

    /**
     * @param isHaveXiaoXinTong whether the fifth target (an in-app friend) is offered
     */
    public ShareResourceAdapter(Context context, boolean isHaveXiaoXinTong) {
        this.context = context;
        this.isHaveXiaoXinTong = isHaveXiaoXinTong;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return isHaveXiaoXinTong ? NAMES.length : NAMES.length - 1;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.share_resource_adapter_item, parent, false);
        }
        ImageView iv_icon = ButterKnife.findById(convertView, R.id.iv_icon);
        TextView tv_name = ButterKnife.findById(convertView, R.id.tv_name);
        iv_icon.setImageResource(ICONS[position]);
        tv_name.setText(NAMES[position]);
        return convertView;
    }
}
