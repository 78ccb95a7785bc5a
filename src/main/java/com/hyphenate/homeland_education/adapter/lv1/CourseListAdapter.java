/*
 * Drives a RecyclerView of course resources that always ends with one footer row. Callers fill the
 * list through setData or addData, and getItemCount and getItemViewType split positions into item
 * rows (type 0) and the footer (type 1). onBindViewHolder picks row content from ResourceBean
 * flags and the global UserManager.userType, where only "0" and "3" get their own handling. Row
 * and footer clicks either start activities directly or go through selectLiveDetail and
 * i_getLearningCoachDetail. Those two methods share one LoadingDialog, which each of their success
 * and failure callbacks dismisses.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.common.GuideConstant;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.lv3.XueTangListMenuDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;
import com.hyphenate.homeland_education.ui.lv1.AddZhiBoKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseQrcodeActivity;
import com.hyphenate.homeland_education.ui.lv2.UnReadNewsActivity;
import com.hyphenate.homeland_education.ui.lv2.ZhiBoShangJiaActivityLv2;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.badge_textview.MaterialBadgeTextView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Used for inflation, dialogs, Glide and every startActivity call, so it must be able to start
     * activities.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * Starts as an empty list; setData swaps in the caller's own list object, so later changes the
     * caller makes to that list show up here.
     */
    List<ResourceBean> resourceBeanList;
    /**
     * Shown before each network lookup and dismissed in that lookup's callbacks.
     */
    LoadingDialog loadingDialog;
    int height2;
    /**
     * Read only during binding, so a change applies to rows as they are next bound.
     */
    boolean isShowCheckBox = false;
    /**
     * Filled from the last successful coach lookup in i_getLearningCoachDetail.
     */
    User studyCoach;

    public CourseListAdapter(Context context,int height2){
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context);
        this.height2 = height2;
        resourceBeanList = new ArrayList<>();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row including the
     * footer.
     */
    public void setData(List<ResourceBean> resourceBeanList){
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    public List<ResourceBean> getResourceBeanList(){
        return  resourceBeanList;
    }

    /**
     * Lowers the usage count of the item at that position by one, with no lower bound, then
     * redraws every row. The badge for user type "3" hides once the count reaches 0.
     */
    public void setUseCount_1(int position){
        ResourceBean resourceBean = resourceBeanList.get(position);
        resourceBean.setResourceUsageCount(resourceBean.getResourceUsageCount()-1);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged itself; the caller must refresh the adapter for visible
     * rows to change.
     */
    public void setIsShowCheckBox(boolean isShowCheckBox){
        this.isShowCheckBox = isShowCheckBox;
    }

    /**
     * Appends to whatever list is current, which after setData is the caller's own list.
     */
    public void addData(List<ResourceBean> resourceBeans){
        resourceBeanList.addAll(resourceBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a course row; any other type builds the footer.
        if(viewType==0){
            View view = inflater.inflate(R.layout.course_list_adapter_item_lv1,parent,false);
            return new ViewHolder(view);
        }else{
            View view = inflater.inflate(R.layout.zhiboke_list_foot_lv1_xuetang,parent,false);
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Branches on getItemViewType instead of the holder class, so the same position split
        // decides both the holder type and the binding.
        if(getItemViewType(position)==0){
            final ViewHolder holder1 = (ViewHolder) holder;
            final ResourceBean resourceBean = resourceBeanList.get(position);

            holder1.tv_title.setText(resourceBean.getResourceName());
            // Shows only the first 10 characters of the creation time. A createTime shorter than
            // 10 characters makes substring throw.
            holder1.tv_create_time.setText(resourceBean.getCreateTime().substring(0,10));

            // The menu dialog's edit action shows the loading dialog first; selectLiveDetail then
            // dismisses it in both callbacks.
            holder1.ll_menu_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XueTangListMenuDialog dialog = new XueTangListMenuDialog(context,resourceBean);
                    dialog.setOnItemClickListener(new XueTangListMenuDialog.OnItemClickListener() {
                        @Override
                        public void edit() {
                            loadingDialog.show();
                            selectLiveDetail(resourceBean.getResourceId());
                        }
                    });
                    dialog.show();
                }
            });

            holder1.rl_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CourseDetailActivityLv1.class);
                    // The detail screen gets the id converted through AlphaUtil.getLongResourceId,
                    // while the QR code and unread screens get the raw getResourceId value.
                    intent.putExtra("resourceId", AlphaUtil.getLongResourceId(resourceBean.getResourceId()));
                    intent.putExtra("resourceName",resourceBean.getResourceName());
                    context.startActivity(intent);
                }
            });

            holder1.iv_student_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CourseQrcodeActivity.class);
                    intent.putExtra("resourceId",resourceBean.getResourceId());
                    intent.putExtra("resourceName",resourceBean.getResourceName());
                    intent.putExtra("amount",resourceBean.getAmount());
                    intent.putExtra("isShelf",resourceBean.getIsShelf());
                    intent.putExtra("pcImg",resourceBean.getPcImg());
                    context.startActivity(intent);
                }
            });

            // Visibility is set on every bind because recycled holders keep the state of the row
            // they showed before.
            if(isShowCheckBox){
                holder1.checkbox.setVisibility(View.VISIBLE);
            }else{
                holder1.checkbox.setVisibility(View.GONE);
            }

            // The new listener is attached before setChecked. Recycling therefore writes the
            // restored value into this row's bean, not into the bean of the row the holder showed
            // before.
            holder1.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    resourceBean.setCheck(b);
                }
            });

            holder1.checkbox.setChecked(resourceBean.isCheck());

            // Resets the price color to the colors captured when the holder was built, undoing any
            // gray set for an earlier row in this recycled view.
            holder1.tv_amount.setTextColor(holder1.amountDefaultColors);
            // When T7 is 0, state 0 hides the corner badge and state 1 shows it and grays the
            // price. When T7 is anything else, the badge is always shown, with one image for state
            // 0 and another for state 1.
            if(resourceBean.getT7()==0){
                if(resourceBean.getState()==0){
                    holder1.iv_jiaobiao.setVisibility(View.GONE);
                }else if(resourceBean.getState()==1){
                    holder1.iv_jiaobiao.setVisibility(View.VISIBLE);
                    holder1.iv_jiaobiao.setImageResource(R.drawable.lv1_yijieke_jiaobiao);
                    holder1.tv_amount.setTextColor(ContextCompat.getColor(context,R.color.app_main_gray_text));
                }
            }else{
                holder1.iv_jiaobiao.setVisibility(View.VISIBLE);
                if(resourceBean.getState()==0){
                    holder1.iv_jiaobiao.setImageResource(R.drawable.jiaobiao_xiezuoke);
                }else if(resourceBean.getState()==1){
                    holder1.iv_jiaobiao.setImageResource(R.drawable.lv1_yijieke_jiaobiao);
                    holder1.tv_amount.setTextColor(ContextCompat.getColor(context,R.color.app_main_gray_text));
                }
            }
            // Other user types leave the menu, share and live views as inflated or as a recycled
            // row left them.
            if(UserManager.userType.equals("0")){
                holder1.ll_menu_pop.setVisibility(View.VISIBLE);
                holder1.ll_isliving_container.setVisibility(View.GONE);
            }else if(UserManager.userType.equals("3")){
                // For user type "3" the share icon starts hidden. It is shown again only when the
                // course is not live, its usage count is 0 and its state is not 1.
                holder1.ll_menu_pop.setVisibility(View.GONE);
                holder1.iv_student_share.setVisibility(View.GONE);
                holder1.ll_isliving_container.setVisibility(View.VISIBLE);
                // If isLiving is 0, the usage badge appears when the count is nonzero, for example
                // a count of 3 shows badge 3. If isLiving is anything else, the live indicator is
                // shown and the badge is hidden.
                if(resourceBean.getIsLiving()==0){
                    holder1.ll_living.setVisibility(View.GONE);

                    if(resourceBean.getResourceUsageCount()==0){
                        holder1.badge_text.setVisibility(View.GONE);

                        if(resourceBean.getState()==1){
                            holder1.iv_student_share.setVisibility(View.GONE);
                        }else{
                            holder1.iv_student_share.setVisibility(View.VISIBLE);
                        }
                    }else{
                        holder1.badge_text.setVisibility(View.VISIBLE);
                        holder1.badge_text.setBadgeCount(resourceBean.getResourceUsageCount());
                    }

                }else {
                    holder1.ll_living.setVisibility(View.VISIBLE);
                    holder1.badge_text.setVisibility(View.GONE);
                }
            }

            holder1.badge_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UnReadNewsActivity.class);
                    intent.putExtra("resourceId",resourceBean.getResourceId());
                    // Passes the adapter position captured at bind time, not the holder's current
                    // position.
                    intent.putExtra("clickPosition",position);
                    context.startActivity(intent);
                }
            });

            // The price is shown only when isShelf is 0. For example, an amount of 99 is displayed
            // as "￥99".
            if(resourceBean.getIsShelf()==0){
                holder1.tv_amount.setVisibility(View.VISIBLE);
                holder1.tv_amount.setText("￥"+resourceBean.getAmount());
            }else{
                holder1.tv_amount.setVisibility(View.GONE);
            }

            // With no image URL, Glide.clear cancels any load still running for a recycled view
            // before the default drawable is set, so an older image cannot arrive later and
            // overwrite it.
            if(TextUtils.isEmpty(resourceBean.getPcImg())){
                Glide.with(context).clear(holder1.iv_image);
                holder1.iv_image.setImageResource(R.drawable.kecheng_default);
            }else{
                ImageLoader.loadImage(context,holder1.iv_image,resourceBean.getPcImg());
            }
        }else{
            // Footer binding. The new-guide link is hidden for every user type, even though it
            // still gets a click listener below.
            FootViewHolder holder1 = (FootViewHolder) holder;
            holder1.tv_new_guide.setVisibility(View.GONE);
            if(UserManager.userType.equals("0")){
                holder1.tv_text.setText("创建新的班级");
                holder1.tv_empty_tips.setText("尊敬的老师，您还没有创建直播课哦！");
                holder1.iv_foot.setImageResource(R.drawable.add_radius_white);
            }else if(UserManager.userType.equals("3")){
                holder1.tv_text.setText("学习教练");
                holder1.iv_foot.setImageResource(R.drawable.xuexijiaolian_white);
                holder1.tv_empty_tips.setText("快让学习教练定制专属你的学习计划吧！");
                holder1.tv_new_guide.setVisibility(View.GONE);
            }

            holder1.ll_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads userType when clicked rather than at bind time. Type "0" opens the
                    // create screen with no extras, and type "3" starts the coach lookup.
                    if(UserManager.userType.equals("0")){
                        context.startActivity(new Intent(context, AddZhiBoKeActivityLv1.class));
                    }else if(UserManager.userType.equals("3")){
                        i_getLearningCoachDetail();
                    }
                }
            });


            holder1.tv_new_guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,VideoPreviewActivity.class);
                        if(UserManager.userType.equals("0")){
                            intent.putExtra("path", GuideConstant.createlive_1_1);
                        }else if(UserManager.userType.equals("3")){
                            intent.putExtra("path", GuideConstant.coach_1);
                        }
                        context.startActivity(intent);
                    }
                });

            // The empty-state images and tip appear only when the list is null or has no items.
            // Because the footer is always present, it is the only row in that case.
            if(resourceBeanList == null || resourceBeanList.size()==0){
                holder1.iv_empty_01.setVisibility(View.VISIBLE);
                holder1.iv_empty_02.setVisibility(View.VISIBLE);
                holder1.tv_empty_tips.setVisibility(View.VISIBLE);
            }
            else{
                holder1.iv_empty_01.setVisibility(View.GONE);
                holder1.iv_empty_02.setVisibility(View.GONE);
                holder1.tv_empty_tips.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Adds one for the footer. A list of 3 gives a count of 4, and a null list gives 1, so the
        // footer is the only row.
        return resourceBeanList!=null?resourceBeanList.size()+1:1;
    }

    @Override
    public int getItemViewType(int position) {
        if(resourceBeanList==null){
            return 1;
        }
        // The position one past the last item is the footer. With 3 items, positions 0–2 return 0
        // and position 3 returns 1.
        if(position == resourceBeanList.size()){
            return 1;
        }else{
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_image_container;
        ImageView iv_image;
        ImageView iv_jiaobiao;
        TextView tv_title;
        TextView tv_create_time;
        LinearLayout ll_menu_pop;
        CheckBox checkbox;
        RelativeLayout rl_container;
        MaterialBadgeTextView badge_text;
        LinearLayout ll_isliving_container;
        LinearLayout ll_living;
        TextView tv_amount;
        ImageView iv_student_share;
        /**
         * Captured once from the inflated layout so that onBindViewHolder can restore the price
         * color after graying it.
         */
        ColorStateList amountDefaultColors;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_image_container = ButterKnife.findById(itemView, R.id.rl_image_container);
            iv_image = ButterKnife.findById(itemView, R.id.iv_image);
            iv_jiaobiao = ButterKnife.findById(itemView, R.id.iv_jiaobiao);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_create_time = ButterKnife.findById(itemView, R.id.tv_create_time);
            ll_menu_pop = ButterKnife.findById(itemView, R.id.ll_menu_pop);
            checkbox = ButterKnife.findById(itemView,R.id.checkbox);
            rl_container = ButterKnife.findById(itemView,R.id.rl_container);
            badge_text = ButterKnife.findById(itemView,R.id.badge_text);
            ll_isliving_container = ButterKnife.findById(itemView,R.id.ll_isliving_container);
            ll_living = ButterKnife.findById(itemView,R.id.ll_living);
            tv_amount = ButterKnife.findById(itemView,R.id.tv_amount);
            iv_student_share = ButterKnife.findById(itemView,R.id.iv_student_share);
            amountDefaultColors = tv_amount.getTextColors();
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_create;
        TextView tv_new_guide;
        TextView tv_text;
        ImageView iv_foot;
        ImageView iv_empty_01;
        ImageView iv_empty_02;
        TextView tv_empty_tips;

        public FootViewHolder(View itemView) {
            super(itemView);
            ll_create = ButterKnife.findById(itemView, R.id.ll_create);
            tv_new_guide = ButterKnife.findById(itemView, R.id.tv_new_guide);
            tv_text = ButterKnife.findById(itemView, R.id.tv_text);
            iv_foot = ButterKnife.findById(itemView, R.id.iv_foot);
            iv_empty_01 = ButterKnife.findById(itemView, R.id.iv_empty_01);
            iv_empty_02 = ButterKnife.findById(itemView, R.id.iv_empty_02);
            tv_empty_tips = ButterKnife.findById(itemView, R.id.tv_empty_tips);
        }
    }

    /**
     * 判断学习教练是否存在
     */
    private void i_getLearningCoachDetail(){
        // One GET with no parameters. Every callback path that handles a result dismisses the
        // loading dialog.
        loadingDialog.show();
        BaseClient.get(context, Gloable.i_getLearningCoachDetail, null, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String content) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                if(bean.isSuccess()){
                    // A data string of exactly two characters is treated as no coach found. Any
                    // other data is parsed as a User.
                    if(bean.getData().length()==2){
                        T.show("没有查询到学习教练信息");
                    }else{
                        studyCoach = J.getEntity(bean.getData(),User.class);
                        FriendBean friendBean = new FriendBean();
                        // The filtered user id is used both for the FriendBean registered in
                        // DemoHelper's map and for the chat screen's userId extra, so both refer
                        // to the same key.
                        friendBean.setFriendId(AlphaUtil.getFilterUserId(studyCoach.getUserId()));
                        friendBean.setFriendName(studyCoach.getFullName());
                        friendBean.setFriendHeadImg(studyCoach.getHeadImg());
                        DemoHelper.getInstance().addFriend2Map(friendBean);
                        Intent intent = new Intent(context, ChatActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("friendName",studyCoach.getFullName());
                        bd.putString("userId", AlphaUtil.getFilterUserId(studyCoach.getUserId()));
                        intent.putExtras(bd);
                        context.startActivity(intent);

                        // Sent after the chat screen is started. Its response is ignored, so its
                        // outcome has no effect on the chat that opens.
                        stu_LearningCoach_Friend();
                    }
                }else{
                    T.show("没有查询到学习教练信息");
                }
            }

            @Override
            public void OnFailure(Response<String> msg) {
                T.show("查询学习教练信息失败");
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 我的直播课列表编辑
     */
    private void selectLiveDetail(int resourceId){
        // A two-dimensional array of name/value pairs passed to BaseClient.get as query
        // parameters, here just the resource id as text.
        String[][] params = {
                {"resourceId",String.valueOf(resourceId)},
        };
        BaseClient.get(context, Gloable.selectLiveDetail, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String content) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                // A data string that J.getEntity cannot turn into a ResourceBean returns null,
                // which is handled the same way as a failed request.
                ResourceBean resourceBean = J.getEntity(bean.getData(),ResourceBean.class);
                if(resourceBean==null){
                    T.show("查询直播课详情失败");
                    return;
                }
                // The freshly fetched bean decides the screen: isShelf 0 opens
                // ZhiBoShangJiaActivityLv2, and any other value opens AddZhiBoKeActivityLv1. Each
                // gets the bean as a Serializable under "resourceBean".
                if(resourceBean.getIsShelf()==0){
                    Intent intent = new Intent(context,ZhiBoShangJiaActivityLv2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("resourceBean",resourceBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, AddZhiBoKeActivityLv1.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("resourceBean",resourceBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            @Override
            public void OnFailure(Response<String> msg) {
                loadingDialog.dismiss();
                T.show("查询直播课详情失败");
            }
        });
    }

    /**
     * 请求学习教练好友接口，结果不做处理
     */
    private void stu_LearningCoach_Friend(){
        // Called with a null context, unlike the other requests, and all three callbacks are
        // empty, so the result and any failure are dropped.
        BaseClient.get(null, Gloable.stu_LearningCoach_Friend, null, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String content) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {

            }

            @Override
            public void OnFailure(Response<String> msg) {

            }
        });
    }

}
