/*
 * Builds a two-level list of groups: each GroupInfoBean is a heading titled by its name, and the
 * DataBean entries in its data list are the children. A child row shows the group's name, its icon
 * loaded with Glide, and its introduction. The adapter starts with an empty list, and setData
 * replaces it and redraws. Group rows reuse convertView through a GroupHolder tag, child rows are
 * inflated again on every call, and a click on a child passes its DataBean to the registered
 * listener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GroupInfoBean;
import com.hyphenate.homeland_education.util.T;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 群组 列表 可折叠
 *
 */

public class MyGroupListAdapter extends BaseExpandableListAdapter {

    //群组分类列表
    List<GroupInfoBean> groupInfoBeanList;
    //上下文对象
    Context context;
    //布局填充
    LayoutInflater inflater;
    /**
     * Built once in the constructor and shared by every icon load: the image is center-cropped,
     * and placeholder_120 is shown if loading fails.
     */
    RequestOptions requestOptions;

    public MyGroupListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // An empty list makes getGroupCount return 0 before setData is first called.
        groupInfoBeanList = new ArrayList<>();
        requestOptions = new RequestOptions();
        requestOptions.centerCrop().error(R.drawable.placeholder_120);
    }

    public void setData(List<GroupInfoBean> list) {
        this.groupInfoBeanList = list;
        // The new list must not be null, because its size is logged before the view is notified.
        T.log("groupInfoBeanList size:"+list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupInfoBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null data list counts as zero children, so the group shows as an empty heading instead
        // of failing.
        if (groupInfoBeanList.get(groupPosition).getData() == null) {
            return 0;
        } else {
            return groupInfoBeanList.get(groupPosition).getData().size();
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupInfoBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupInfoBeanList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are positions inside a group, so child ids repeat across groups.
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
        GroupInfoBean groupInfoBean = groupInfoBeanList.get(groupPosition);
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
            holder = (GroupHolder) convertView.getTag();
        }

        //给组中的复用对象，赋值给数据信息
        holder.tv_group_name.setText(groupInfoBean.getName());

        // Both arrow states are set because a reused row may still show the other one.
        if (isExpanded) {
            holder.iv_arrow.setImageResource(R.drawable.el_arrow_down);
        } else {
            holder.iv_arrow.setImageResource(R.drawable.el_arrow_right);
        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final GroupInfoBean.DataBean friendBean = groupInfoBeanList.get(groupPosition).getData().get(childPosition);

        // convertView is ignored, so each child row is a new view with its own click handler.
        View converView = inflater.inflate(R.layout.myfriends_exp_lv_child_item01, null);

        RoundedImageView iv_headimg = ButterKnife.findById(converView, R.id.iv_headimg);
        TextView tv_name = ButterKnife.findById(converView, R.id.tv_name);
        TextView tv_signature = ButterKnife.findById(converView, R.id.tv_signature);

        RelativeLayout rl_child = ButterKnife.findById(converView, R.id.rl_child);
        rl_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time; with none registered, the click does
                // nothing.
                if (listener != null) {
                    listener.onChild(friendBean);
                }
            }
        });
        tv_name.setText(friendBean.getGroupsName());

        // Glide loads the icon using the shared options, so a failed load shows the placeholder
        // image.
        Glide.with(context)
                .load(friendBean.getIcon())
                .apply(requestOptions)
                .into(iv_headimg);

        tv_signature.setText(friendBean.getIntroduction());
        return converView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * 封装组中视图样式复用对象
     */
    class GroupHolder {
        @Bind(R.id.tv_group_name)
        TextView tv_group_name;
        @Bind(R.id.iv_arrow)
        ImageView iv_arrow;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    OnClickListener listener;

    public interface OnClickListener {
        public void onChild(GroupInfoBean.DataBean friendBean);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
