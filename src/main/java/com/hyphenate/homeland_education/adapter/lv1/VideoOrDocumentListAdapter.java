/*
 * Shows uploaded resources as cards. Each card has a title, the creator's avatar and name, a type
 * icon and a shortened creation time, plus either a checkbox or a menu button depending on
 * selection mode. Tapping a card opens PlayWeiKeActivity for type 1 or DocumentOpenActivityLv1 for
 * type 0, and opening the player also reports one usage to the server. The per-row
 * WeiKeListMenuDialog drives editing, deletion after confirmation, and toggling the isShow flag.
 * Deletion and the isShow toggle each send a BaseClient request, then update the in-memory bean
 * and refresh the whole list. setData supplies the list and addData extends it.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.lv3.WeiKeListMenuDialog;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv1.AddVideoOrDocumentActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.DocumentOpenActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.PlayWeiKeActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoOrDocumentListAdapter extends RecyclerView.Adapter<VideoOrDocumentListAdapter.ViewHolder> {
    List<ResourceBean> resourceBeanList;
    Context context;
    LayoutInflater inflater;
    LoadingDialog mLoadingDialog;
    /**
     * Snapshot of the download folder taken once in the constructor, keyed by file name; files
     * added to the folder later do not appear here.
     */
    Map<String, File> maps;
    /**
     * Sent to DocumentOpenActivityLv1 as the liveId extra and sent as the t2 parameter of each
     * usage report.
     */
    int liveId;
    /**
     * Center-crop options built once in the constructor and reused for every avatar load.
     */
    RequestOptions requestOptions;

    /**
     * Switches every row between selection mode and menu mode; the full refresh is needed because
     * onBindViewHolder reads the flag for each bound row.
     */
    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        notifyDataSetChanged();
    }

    /**
     * When true, rows show the checkbox and hide ll_pop; when false the reverse. This decides the
     * final checkbox visibility regardless of user type, because it is applied after the user-type
     * branch.
     */
    boolean isShowCheckBox;

    public VideoOrDocumentListAdapter(Context context, int liveId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mLoadingDialog = new LoadingDialog(context);
        maps = new HashMap<>();
        this.liveId = liveId;
        // listFiles returns null when the path is not a readable directory, so the map then stays
        // empty.
        File[] files = new File(AppPathManager.getInstance().getMyDownLoadPath()).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                maps.put(files[i].getName(), files[i]);
            }
        }
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
    }

    /**
     * Appends into the list object passed to setData, so setData must have been called first; the
     * new beans become part of that same caller-owned list.
     */
    public void addData(List<ResourceBean> list) {
        resourceBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so deletions made by this adapter also
     * remove from the caller's list.
     */
    public void setData(List<ResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    public List<ResourceBean> getResourceBeanList() {
        return resourceBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.video_or_document_list_adapter_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ResourceBean resourceBean = resourceBeanList.get(position);
        holder.tv_title.setText(resourceBean.getResourceName());
        Glide.with(context).load(resourceBean.getHeadImg()).apply(requestOptions).into(holder.iv_teacher_head);
        holder.tv_teacher_name.setText(resourceBean.getFullName());
        // Type 0 gets the wendang_lv1 icon and type 1 the weike_lv1 icon; no other type sets the
        // icon.
        if (resourceBean.getResourceType() == 0) {
            holder.iv_image_type.setImageResource(R.drawable.wendang_lv1);
        } else if (resourceBean.getResourceType() == 1) {
            holder.iv_image_type.setImageResource(R.drawable.weike_lv1);
        }
        // A creation time longer than 16 characters is cut to its first 16, so a 19-character
        // value loses its last three characters; a value of 16 characters or fewer is shown
        // unchanged.
        if (resourceBean.getCreateTime().length() > 16) {
            holder.tv_time.setText(resourceBean.getCreateTime().substring(0, 16));
        } else {
            holder.tv_time.setText(resourceBean.getCreateTime());
        }
        holder.ll_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new menu dialog is built on every tap and seeded with this row's creator and
                // current isShow value.
                WeiKeListMenuDialog dialog = new WeiKeListMenuDialog(context, true, resourceBean);
                dialog.setData(resourceBean.getCreateUser());
                dialog.setIsShow(resourceBean.getIsShow());
                dialog.setOnItemClickListener(new WeiKeListMenuDialog.OnItemClickListener() {
                    @Override
                    public void edit() {
                        Intent intent = new Intent(context, AddVideoOrDocumentActivityLv1.class);
                        intent.putExtra("resourceType", resourceBean.getResourceType());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("resourceBean", resourceBean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    @Override
                    public void delete() {
                        // delResource only runs from the positive button of this confirmation
                        // dialog; cancelling leaves the row as is.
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
                        // Requests the opposite flag: isShow 1 sends 0, and any other value, such
                        // as 0, sends 1.
                        updataResourceIsShow(resourceBean.getResourceId(), resourceBean.getIsShow() == 1 ? 0 : 1, position);
                    }
                });
                dialog.show();
            }
        });

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens the player and records one usage; type 0 opens the document screen
                // with the live id; other types do nothing on tap.
                if (resourceBean.getResourceType() == 1) {
                    Intent intent = new Intent(context, PlayWeiKeActivity.class);
                    intent.putExtra("resourceId", resourceBean.getResourceId());
                    context.startActivity(intent);
                    saveResourceUsage(resourceBean.getResourceId(), 1, resourceBean);
                } else if (resourceBean.getResourceType() == 0) {
                    Intent intent = new Intent(context, DocumentOpenActivityLv1.class);
                    intent.putExtra("resourceId", resourceBean.getResourceId());
                    intent.putExtra("liveId", liveId);
                    context.startActivity(intent);
                }
            }
        });
        // For user type "3", iv_pop follows the bean state: hidden for state 0, and shown with the
        // weidu_red image otherwise. The checkbox visibility set in either branch is overwritten
        // by the isShowCheckBox branch below.
        if (UserManager.userType.equals("3")) {
            holder.checkbox.setVisibility(View.GONE);
            if (resourceBean.getState() == 0) {
                holder.iv_pop.setVisibility(View.GONE);
            } else {
                holder.iv_pop.setVisibility(View.VISIBLE);
                holder.iv_pop.setImageResource(R.drawable.weidu_red);
            }
        } else if (UserManager.userType.equals("0")) {
            holder.checkbox.setVisibility(View.VISIBLE);
        }
        // The listener is replaced before setChecked so that restoring this bean's check state
        // does not write into the bean a recycled holder showed before. The new listener just
        // stores the same value back into this bean.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                resourceBean.setCheck(isChecked);
            }
        });
        holder.checkbox.setChecked(resourceBean.isCheck());
        if (isShowCheckBox) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.ll_pop.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
            holder.ll_pop.setVisibility(View.VISIBLE);
        }
        //是否公开标识
        if (resourceBean.getIsShow() == 0) {
            // iv_jiaobiao is hidden only for isShow 0; any other value shows it.
            holder.iv_jiaobiao.setVisibility(View.GONE);
        }else{
            holder.iv_jiaobiao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a list, so the adapter can be attached before data
        // arrives.
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    /**
     * Looks up the row views once per inflated item, so binding does not search the view hierarchy
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_teacher_head;
        TextView tv_teacher_name;
        CheckBox checkbox;
        ImageView iv_image_type;
        TextView tv_title;
        TextView tv_time;
        ImageView iv_pop;
        LinearLayout ll_container;
        ImageView iv_jiaobiao;
        LinearLayout ll_pop;

        public ViewHolder(View itemView) {
            super(itemView);
            checkbox = ButterKnife.findById(itemView, R.id.checkbox);
            iv_image_type = ButterKnife.findById(itemView, R.id.iv_image_type);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_time = ButterKnife.findById(itemView, R.id.tv_time);
            iv_pop = ButterKnife.findById(itemView, R.id.iv_pop);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
            iv_jiaobiao = ButterKnife.findById(itemView, R.id.iv_jiaobiao);
            ll_pop = ButterKnife.findById(itemView, R.id.ll_pop);
            iv_teacher_head = ButterKnife.findById(itemView, R.id.iv_teacher_head);
            tv_teacher_name = ButterKnife.findById(itemView, R.id.tv_teacher_name);
        }
    }

    //保存资源使用量
    private void saveResourceUsage(int objId, int objType, final ResourceBean resourceBean) {
        // Query parameters are the resource id, the object type (1 at the only call site), the
        // user id read from ShapUser under key_user_hx_id, and the live id sent as t2.
        String[][] strs = new String[][]{
                {"objId", String.valueOf(objId)},
                {"objType", String.valueOf(objType)},
                {"userId", ShapUser.getString("key_user_hx_id")},
                {"t2", String.valueOf(liveId)},
        };
        BaseClient.get(context, Gloable.saveResourceUsage, strs, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // On success the local usage count rises by one (for example, 5 becomes 6) and the
                // list is redrawn; failure and cache callbacks change nothing.
                if (bean.isSuccess()) {
                    resourceBean.setResourceUsageCount(resourceBean.getResourceUsageCount() + 1);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    //删除资源信息
    private void delResource(int id, int position) {
        String[][] strs = new String[][]{
                {"ids", String.valueOf(id)}
        };
        // The bean is captured before the request, so the success handler removes this exact
        // object rather than whatever occupies that position when the response arrives.
        final ResourceBean removedBean = resourceBeanList.get(position);
        BaseClient.get(context, Gloable.delResource, strs, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // A response whose success flag is false passes its message to T.show and keeps
                // the row.
                if (!bean.isSuccess()) {
                    T.show(bean.getMsg());
                } else {
                    resourceBeanList.remove(removedBean);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    //资源设置是否公开
    private void updataResourceIsShow(int resourceId, final int isShow, final int position) {
        String[][] strs = new String[][]{
                {"resourceId", String.valueOf(resourceId)},
                {"isShow", String.valueOf(isShow)},
        };
        // Captured for the same reason as in delResource: the response updates this bean even if
        // rows have shifted meanwhile.
        final ResourceBean targetBean = resourceBeanList.get(position);
        BaseClient.get(context, Gloable.updataResourceIsShow, strs, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The message depends on the requested value, 0 or otherwise, and the bean's
                    // flag changes only after the server reports success.
                    if (isShow == 0) {
                        T.show("不公开");
                    } else {
                        T.show("公开成功");
                    }
                    targetBean.setIsShow(isShow);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("设置是否公开失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
