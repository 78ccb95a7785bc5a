package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.lv3.WeiKeListMenuDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv3.AddWenZhangActivity;
import com.hyphenate.homeland_education.ui.lv3.WenZhangDetailActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter for a list of document resources with two layouts. With isCanRemove set, teachers get a
 * remove-from-push button. Otherwise it is the resource-library layout: teachers get either a
 * checkbox (isCheckMode) or a menu, and students may see an unread marker. A userType of "3" takes
 * the student branches everywhere.
 */
public class WenDangFragment02Adapter extends RecyclerView.Adapter<WenDangFragment02Adapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    RequestOptions requestOptions;
    List<ResourceBean> resourceBeans;
    boolean isCheckMode;
    String catalogueId;
    String studentId;
    boolean isCanRemove;
    int liveId;
    boolean isShowWeiDu = true;

    public WenDangFragment02Adapter(Context context, boolean isCheckMode, boolean isCanRemove, int liveId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One centerCrop option set is shared by the cover image and the avatar.
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        this.isCheckMode = isCheckMode;
        this.isCanRemove = isCanRemove;
        this.liveId = liveId;
    }

    /**
     * The list is kept by reference, not copied. The remove methods below shrink the caller's list
     * as well.
     */
    public void setData(List<ResourceBean> resourceBeans) {
        this.resourceBeans = resourceBeans;
        notifyDataSetChanged();
    }

    /**
     * This requires an earlier setData with a list that supports addAll. Called before that,
     * resourceBeans is still null.
     */
    public void addData(List<ResourceBean> resourceBeans) {
        this.resourceBeans.addAll(resourceBeans);
        notifyDataSetChanged();
    }

    public void setCatalogueId(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setIsShowWeiDu(boolean isShowWeiDu) {
        this.isShowWeiDu = isShowWeiDu;
    }

    public List<ResourceBean> getData() {
        return resourceBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = inflater.inflate(R.layout.wendang_fragment02_adapter_item, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ResourceBean resourceBean = resourceBeans.get(position);
        // Glide is bound to the adapter's context, so both loads follow that context's lifecycle.
        Glide.with(context).load(resourceBean.getPcImg()).apply(requestOptions).into(holder.iv_student);
        Glide.with(context).load(resourceBean.getHeadImg()).apply(requestOptions).into(holder.iv_teacher_image);
        holder.tv_teacher_name.setText(resourceBean.getFullName());
        holder.tv_title.setText(resourceBean.getResourceName());
        // Values of 16 characters or fewer are shown as they are. A 19-character value is cut to
        // its first 16.
        String beanCreateTime = resourceBean.getCreateTime();
        //只保留前16个字符,即年月日时分
        String createTime = beanCreateTime.length() > 16 ? beanCreateTime.substring(0, 16) : beanCreateTime;
        holder.tv_time.setText(createTime);

        //点击整个条目
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResourceUsage(resourceBean.getResourceId(), position, resourceBean.getCatalogueId());
                // The detail screen opens at once. It does not wait for the usage record to be
                // saved.
                Intent intent = new Intent(context, WenZhangDetailActivity.class);
                intent.putExtra("resourceId", resourceBean.getResourceId());
                context.startActivity(intent);
            }
        });
        //点击小菜单
        holder.ll_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Students get no menu, even where ll_menu is visible as the unread marker.
                if (UserManager.userType.equals("3")) {
                    return;
                }
                final WeiKeListMenuDialog dialog = new WeiKeListMenuDialog(context, true, resourceBean);
                dialog.setData(resourceBean.getCreateUser());
                dialog.setIsShow(resourceBean.getIsShow());
                dialog.setOnItemClickListener(new WeiKeListMenuDialog.OnItemClickListener() {
                    @Override
                    public void edit() {
                        Intent intent = new Intent(context, AddWenZhangActivity.class);
                        intent.putExtra("resourceId", resourceBean.getResourceId());
                        context.startActivity(intent);
                    }

                    @Override
                    public void delete() {
                        new MaterialDialog.Builder(context)
                                .title("提示")
                                .content("确认删除该资源吗?")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        delResource(resourceBean.getResourceId(), position);
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void gongkai() {
                        // This toggles the flag: 1 becomes 0, and any other value becomes 1.
                        updataResourceIsShow(resourceBean.getResourceId(), resourceBean.getIsShow() == 1 ? 0 : 1, position);
                    }
                });
                dialog.show();
            }
        });

        //条目的勾选按钮
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                resourceBean.setCheck(isChecked);
            }
        });
        // This runs after the new listener is attached, so the callback fired here writes to this
        // row's bean, not to the bean a recycled holder showed before. Rows start with the
        // checkbox matching isCheck.
        holder.checkbox.setChecked(resourceBean.isCheck());

        /**
         * 资源的公开标示
         */
        if (resourceBean.getIsShow() == 0) {
            holder.iv_jiaobiao.setVisibility(View.GONE);
        } else {
            holder.iv_jiaobiao.setVisibility(View.VISIBLE);
        }

        /**
         * 右侧菜单的初始化
         */
        if (isCanRemove) {//是可以移除推送的版式
            // Every branch sets both ll_delete and ll_menu, because a recycled holder keeps
            // whatever visibility its previous row left.
            if (UserManager.userType.equals("3")) {//学生角色下
                holder.ll_delete.setVisibility(View.GONE);
                holder.ll_menu.setVisibility(View.GONE);
            } else {//老师角色下
                holder.ll_delete.setVisibility(View.VISIBLE);
                holder.ll_menu.setVisibility(View.GONE);
            }
        } else {//是编辑资源库的版式
            if (UserManager.userType.equals("3")) {//学生角色下
                holder.ll_delete.setVisibility(View.GONE);
                if (isShowWeiDu) {//需要显示未读标识
                    // The count goes up locally after a successful saveResourceUsage, so after the
                    // next rebind an opened document loses its red marker without a reload.
                    if (resourceBean.getResourceUsageCount() > 0) {//已读
                        holder.ll_menu.setVisibility(View.GONE);
                    } else {//未读标识
                        holder.ll_menu.setVisibility(View.VISIBLE);
                        holder.iv_menu.setImageResource(R.drawable.weidu_red);
                    }
                } else {//不需要显示未读标识
                    holder.ll_menu.setVisibility(View.GONE);
                }

            } else {//老师角色下
                holder.ll_delete.setVisibility(View.GONE);
                if (isCheckMode) {
                    holder.checkbox.setVisibility(View.VISIBLE);
                    holder.ll_menu.setVisibility(View.GONE);
                } else {
                    holder.checkbox.setVisibility(View.GONE);
                    holder.ll_menu.setVisibility(View.VISIBLE);
                }
            }
        }


        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(resourceBean, position);
            }
        });
    }

    //删除确认对话框
    private void showDeleteDialog(final ResourceBean resourceBean, final int position) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认从推送列表移除吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The row is removed once the server confirms.
                        if (TextUtils.isEmpty(studentId)) {
                            deleteResPush(resourceBean.getResourceId(), resourceBean.getResourceType(), resourceBean, position);
                        } else {
                            i_deletePush(resourceBean, position);
                        }
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        // This returns 0 until setData has supplied a list, so the adapter can be attached before
        // data arrives.
        return resourceBeans == null ? 0 : resourceBeans.size();
    }

    /**
     * The row is removed only after the server confirms. On failure or a rejected result only a
     * message is shown, and the row stays.
     */
    private void delResource(int id, final int position) {
        String[][] params = new String[][]{
                {"ids", String.valueOf(id)},
        };
        final ResourceBean removedBean = resourceBeans.get(position);
        BaseClient.get(context, Gloable.delResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (!bean.isSuccess()) {
                    T.show(bean.getMsg());
                } else {
                    resourceBeans.remove(removedBean);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String body) {

            }
        });

    }

    /**
     * The local isShow flag and the corner badge change only after the server reports success. A
     * failure leaves the row as it was.
     */
    private void updataResourceIsShow(final int resourceID, final int isShow, final int position) {
        String[][] params = new String[][]{
                {"resourceId", String.valueOf(resourceID)},
                {"isShow", String.valueOf(isShow)}
        };
        BaseClient.get(context, Gloable.updataResourceIsShow, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    if (isShow == 0) {
                        T.show("不公开");
                    } else {
                        T.show("公开成功");
                    }
                    for (ResourceBean resourceBean : resourceBeans) {
                        if (resourceBean.getResourceId() == resourceID) {
                            resourceBean.setIsShow(isShow);
                        }
                    }
                    notifyDataSetChanged();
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

    /**
     * The adapter-wide catalogueId wins when set. Otherwise it is taken from the bean for this call
     * only. A bean catalogue of 0 gives "" here, while saveResourceUsage sends "0" for the same case.
     */
    private void deleteResPush(int resId, int resType, final ResourceBean resourceBean, int position) {
        String catalogueId2 = catalogueId;
        if (TextUtils.isEmpty(catalogueId2)) {
            int catalogueId1 = resourceBean.getCatalogueId();
            if (catalogueId1 == 0) {
                catalogueId2 = "";
            } else {
                catalogueId2 = catalogueId1 + "";
            }
        }
        String[][] params = new String[][]{
                {"resId", String.valueOf(resId)},
                {"catalogueId", catalogueId2},
                {"createUserId", ShapUser.getString("key_user_hx_id")},
                {"resType", String.valueOf(resType)}
        };
        // The row leaves the list once the server confirms. A failed request only shows a toast.
        BaseClient.get(context, Gloable.deleteResPush, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.log("删除成功");
                    resourceBeans.remove(resourceBean);
                    T.log("resourceBeanList删除后大小:" + resourceBeans.size());
                    notifyDataSetChanged();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除推送资源失败");
            }

            @Override
            public void onCacheSuccess(String body) {

            }
        });
    }

    /**
     * Records that the document was opened: objType "0", t1 is the catalogue and t2 is liveId. A
     * failed call is ignored, so the row keeps its unread state.
     */
    private void saveResourceUsage(final int resourceId, final int position, int catalogueIdValue) {
        // The bean's catalogue is used for this call only when the adapter-wide one is empty.
        String catalogueId2 = catalogueId;
        if (TextUtils.isEmpty(catalogueId2)) {
            if (catalogueIdValue == 0) {
                catalogueId2 = "0";
            } else {
                catalogueId2 = catalogueIdValue + "";
            }
        }
        String[][] params = new String[][]{
                {"objId", String.valueOf(resourceId)},
                {"objType", "0"},
                {"userId", ShapUser.getString("key_user_hx_id")},
                {"t1", catalogueId2},
                {"t2", String.valueOf(liveId)},
        };
        BaseClient.get(context, Gloable.saveResourceUsage, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The rows holding this resource count one more use.
                if (bean.isSuccess()) {
                    for (ResourceBean wendangBean : resourceBeans) {
                        if (wendangBean.getResourceId() == resourceId) {
                            wendangBean.setResourceUsageCount(wendangBean.getResourceUsageCount() + 1);
                        }
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String body) {

            }
        });
    }

    /**
     * studentId is sent as gradeCode and liveId as subId.
     */
    private void i_deletePush(ResourceBean resourceBean, int position) {
        String[][] params = new String[][]{
                {"subId", String.valueOf(liveId)},
                {"gradeCode", String.valueOf(studentId)},
                {"resId", String.valueOf(resourceBean.getResourceId())}
        };
        BaseClient.get(context, Gloable.r_deletePush, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.log("删除成功");
                    resourceBeans.remove(resourceBean);
                    notifyDataSetChanged();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除推送资源失败");
            }

            @Override
            public void onCacheSuccess(String body) {

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_student;
        CircleImageView iv_teacher_image;
        TextView tv_teacher_name;
        TextView tv_time;
        TextView tv_title;
        LinearLayout ll_menu;
        CheckBox checkbox;
        ImageView iv_jiaobiao;
        LinearLayout ll_delete;
        LinearLayout ll_container;
        ImageView iv_menu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
            iv_student = ButterKnife.findById(itemView, R.id.iv_student);
            iv_teacher_image = ButterKnife.findById(itemView, R.id.iv_teacher_image);
            tv_teacher_name = ButterKnife.findById(itemView, R.id.tv_teacher_name);
            tv_time = ButterKnife.findById(itemView, R.id.tv_time);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            ll_menu = ButterKnife.findById(itemView, R.id.ll_menu);
            checkbox = ButterKnife.findById(itemView, R.id.checkbox);
            iv_jiaobiao = ButterKnife.findById(itemView, R.id.iv_jiaobiao);
            ll_delete = ButterKnife.findById(itemView, R.id.ll_delete);
            iv_menu = ButterKnife.findById(itemView, R.id.iv_menu);
        }
    }
}
