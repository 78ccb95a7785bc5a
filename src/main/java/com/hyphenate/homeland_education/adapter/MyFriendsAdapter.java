/*
 * Builds the two-level friend list: each FriendInfo is a group titled by its label's name, and the
 * FriendBean entries in its fDtoList are the children. Group rows reuse convertView through a
 * GroupHolder kept as the view's tag. Child rows are inflated again on every call and get a click
 * handler on their container that passes the FriendBean to the listener registered with
 * setOnClickListener. setData swaps the list without notifying, so the caller must refresh the
 * view itself.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.FriendInfo;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的好友 适配器
 *
 */

public class MyFriendsAdapter extends BaseExpandableListAdapter {

    //好友组分类列表
    List<FriendInfo> friendInfoList;
    //上下文对象
    Context context;
    //布局填充
    LayoutInflater inflater;

    /**
     * The list must not be null, because getGroupCount calls size on it directly.
     */
    public MyFriendsAdapter(Context context, List<FriendInfo> friendInfoList) {
        this.friendInfoList = friendInfoList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is replaced; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setData(List<FriendInfo> list) {
        this.friendInfoList = list;
    }

    @Override
    public int getGroupCount() {
        return friendInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's fDtoList must be non-null; an empty list gives a group with no children.
        return friendInfoList.get(groupPosition).getfDtoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return friendInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return friendInfoList.get(groupPosition).getfDtoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are positions inside a group, so child ids repeat across groups; for example, the first
     * child of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        //用来保存每一个组对象
        FriendInfo group = friendInfoList.get(groupPosition);
        GroupHolder holder;

        //根据当前界面需要布局的样式来选择是否重用界面对象
        if (convertView == null) {

        //转换布局界面为View对象
            convertView = inflater.inflate(R.layout.myfriends_exp_lv_group_item, null);

            //实例化ViewGroup中的复用对象保存数据
            holder = new GroupHolder(convertView);
            /**
             * 调用setTag()，将上边viewgroupholder对象和convertView绑定在一起，方便下次继续复用这个View对象
             */
            convertView.setTag(holder);

            //重用ListView需要布局的复用对象
        } else {
            // A reused row already carries its GroupHolder as its tag, so its views are not looked
            // up again.
            holder = (GroupHolder) convertView.getTag();
        }

        //给组中的复用对象，赋值给数据信息
        holder.tv_group_name.setText(group.getLabel().getLabelName());

        // The arrow points down while the group is open and right while it is closed; both cases
        // are set because rows are reused.
        if (isExpanded) {
            holder.iv_arrow.setImageResource(R.drawable.el_arrow_down);
        } else {
            holder.iv_arrow.setImageResource(R.drawable.el_arrow_right);
        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final FriendBean friendBean = friendInfoList.get(groupPosition).getfDtoList().get(childPosition);

        // convertView is ignored, so each child row is a new view with its own click handler and
        // needs no holder.
        View converView = inflater.inflate(R.layout.myfriends_exp_lv_child_item01,null);

        RoundedImageView iv_headimg =  ButterKnife.findById(converView, R.id.iv_headimg);
        TextView tv_name =  ButterKnife.findById(converView, R.id.tv_name);
        TextView tv_signature = ButterKnife.findById(converView, R.id.tv_signature);

        RelativeLayout rl_child =  ButterKnife.findById(converView, R.id.rl_child);
        // The listener is read when the click happens, so one registered after the rows were built
        // still receives clicks.
        rl_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a click on a child row does nothing.
                if (listener!=null){
                    listener.onChild(friendBean);
                }
            }
        });
        tv_name.setText(friendBean.getFriendName());

        ImageLoader.loadImage(context, iv_headimg, friendBean.getFriendHeadImg());

        tv_signature.setText(friendBean.getZoneSign());
        return converView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



    /**
     * 封装组中视图样式复用对象
     */
    class GroupHolder{
        @Bind(R.id.tv_group_name)TextView tv_group_name;
        @Bind(R.id.iv_arrow)ImageView iv_arrow;
        public GroupHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    OnClickListener listener;
    public interface OnClickListener {
        public void onChild(FriendBean friendBean);
    }
    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }
}
