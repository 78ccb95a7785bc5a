/*
 * Lists pushed resources, documents (type 0) and micro-lessons (type 1), followed by one footer
 * row, and changes each row's controls by UserManager.userType: "0" gets a delete action and a
 * push footer, "3" gets an unread mark. Tapping a micro-lesson opens PlayWeiKeActivity and records
 * a usage on the server, whose success bumps the bean's usage count and rebinds; tapping a
 * document opens DocumentOpenActivityLv1. The delete dialog drops the row locally and then asks
 * the server to remove the push. The ids and liveId given at construction flow into the footer's
 * launch intent and into both server calls.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.common.GuideConstant;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;
import com.hyphenate.homeland_education.ui.lv1.DocumentOpenActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.PlayWeiKeActivity;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocNotUnderXiaoJieKeActivitylv1;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiSongZiYuanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Shared with callers through getResourceBeanList; may be null, in which case only the footer
     * row is shown.
     */
    List<ResourceBean> resourceBeanList;
    LoadingDialog mLoadingDialog;
    User studyCoach;//学习教练
    /**
     * Only chooses the footer label and is passed on when the footer opens the picker screen; each
     * row's icon comes from the bean's own resourceType.
     */
    int resourceType;//0:文档 1:微课
    /**
     * When empty, the footer hides its create action and the server calls use each bean's
     * catalogue id; otherwise the second "_"-separated segment is used, so "a_7" gives "7", and
     * the string must contain at least one "_".
     */
    String ids;

    public List<ResourceBean> getResourceBeanList() {
        return resourceBeanList;
    }

    /**
     * liveId is put into the document and footer intents and sent as t2 when recording usage.
     */
    int startStatus, liveId;
    /**
     * Has the final say on checkbox visibility, overriding the role-based setting made earlier in
     * the same bind.
     */
    boolean isShowCheckBox = false;
    Map<String, File> maps;//我的下载
    /**
     * One options object is built in the constructor and reused for every avatar load, applying
     * center crop.
     */
    RequestOptions requestOptions;

    public TuiSongZiYuanListAdapter(Context context, String ids, int resourceType, int startStatus, int liveId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        mLoadingDialog = new LoadingDialog(context);
        this.resourceType = resourceType;
        this.ids = ids;
        this.startStatus = startStatus;
        this.liveId = liveId;
        maps = new HashMap<>();

        File[] files = new File(AppPathManager.getInstance().getMyDownLoadPath()).listFiles();
        if (files != null)
            for (int i = 0; i < files.length; i++) {
                maps.put(files[i].getName(), files[i]);
            }
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
    }

    public void setData(List<ResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; rows pick it up when next bound, so the caller must refresh the
     * adapter for it to show.
     */
    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    /**
     * Requires a prior setData with a list that supports addAll; the footer stays last because it
     * is always placed at position size().
     */
    public void addData(List<ResourceBean> list) {
        resourceBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 is the footer, which getItemViewType assigns to the last position or to
        // every position when the list is null.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.video_or_document_list_adapter_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.tuisongziyuan_list_foot_lv1, parent, false);
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Type 0 means a resource row; the footer is handled in the else branch.
        if (getItemViewType(position) == 0) {//正常
            final ViewHolder viewHolder = (ViewHolder) holder;
            final ResourceBean resourceBean = resourceBeanList.get(position);
            viewHolder.tv_title.setText(resourceBean.getResourceName());
            Glide.with(context).load(resourceBean.getHeadImg()).apply(requestOptions).into(viewHolder.iv_teacher_head);
            viewHolder.tv_teacher_name.setText(resourceBean.getFullName());
            viewHolder.iv_pop.setImageResource(R.drawable.delete_grey);

            if (resourceBean.getResourceType() == 0) {//文档
                viewHolder.iv_image_type.setImageResource(R.drawable.wendang_lv1);
            } else if (resourceBean.getResourceType() == 1) {//微课
                viewHolder.iv_image_type.setImageResource(R.drawable.weike_lv1);
            }
            // Keeps only the first 16 characters of createTime, so a shorter value throws
            // StringIndexOutOfBoundsException.
            viewHolder.tv_time.setText(resourceBean.getCreateTime().substring(0, 16));

            // Only teachers act on this tap, opening the delete confirmation with this row's bean
            // and position.
            viewHolder.ll_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserManager.userType.equals("3")) {//家长或者学生

                    } else if (UserManager.userType.equals("0")) {//老师
                        showDeleteDialog(resourceBean, position);
                    }
                }
            });

            viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Micro-lessons open the player and record one usage with objType 1, whose
                    // success raises the usage count and, for students, hides the unread mark.
                    if (resourceBean.getResourceType() == 1) {//微课
                        Intent intent = new Intent(context, PlayWeiKeActivity.class);
                        intent.putExtra("resourceId", resourceBean.getResourceId());
                        context.startActivity(intent);
                        //记录使用次数
                        saveResourceUsage(resourceBean.getResourceId(), 1, resourceBean);
                    } else if (resourceBean.getResourceType() == 0) {//文档
                        // Documents open by resourceId together with liveId; no usage is recorded
                        // from this adapter for them.
                        Intent intent = new Intent(context, DocumentOpenActivityLv1.class);
                        intent.putExtra("resourceId", resourceBean.getResourceId());
                        intent.putExtra("liveId", liveId);
                        context.startActivity(intent);
                    }
                }
            });
            // Students see no checkbox and an unread mark only while the usage count is zero;
            // teachers see the grey delete icon.
            if (UserManager.userType.equals("3")) {//家长或者学生
                viewHolder.checkbox.setVisibility(View.GONE);
                if (resourceBean.getResourceUsageCount() > 0) {//已读
                    viewHolder.ll_pop.setVisibility(View.GONE);
                } else {
                    viewHolder.ll_pop.setVisibility(View.VISIBLE);
                    viewHolder.iv_pop.setImageResource(R.drawable.weidu_red);
                }
            } else if (UserManager.userType.equals("0")) {//老师
                viewHolder.checkbox.setVisibility(View.VISIBLE);
                viewHolder.iv_pop.setImageResource(R.drawable.delete_grey);
            }
            // The new listener is attached before setChecked, so the programmatic check writes
            // this bean's own value back to it instead of a recycled holder's old listener writing
            // into the previously bound bean.
            viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    resourceBean.setCheck(b);
                }
            });
            viewHolder.checkbox.setChecked(resourceBean.isCheck());
            // Applied after the role check, so even a teacher's checkbox is hidden unless
            // isShowCheckBox is set.
            if (isShowCheckBox) {
                viewHolder.checkbox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkbox.setVisibility(View.GONE);
            }
        } else {//添加
            // The footer starts with the guide link hidden and then is configured by role.
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.tv_new_guide.setVisibility(View.GONE);
            // Teachers see a push label that matches resourceType, for a new document or a new
            // micro-lesson.
            if (UserManager.userType.equals("0")) {//老师
                footViewHolder.tv_text.setVisibility(View.VISIBLE);
                if (resourceType == 0) {
                    footViewHolder.tv_text.setText("推送新的文档");
                } else if (resourceType == 1) {
                    footViewHolder.tv_text.setText("推送新的微课");
                }
            } else if (UserManager.userType.equals("3")) {//家长或者学生
                // Students lose the create action entirely, so the footer row shows nothing they
                // can tap.
                footViewHolder.ll_create.setVisibility(View.GONE);
                footViewHolder.tv_new_guide.setVisibility(View.GONE);
            }
            // Opens the picker for new pushes, passing resourceType, ids and liveId through
            // unchanged.
            footViewHolder.ll_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoOrDocNotUnderXiaoJieKeActivitylv1.class);
                    intent.putExtra("resourceType", resourceType);
                    intent.putExtra("ids", ids);
                    intent.putExtra("liveId", liveId);
                    context.startActivity(intent);
                }
            });
            footViewHolder.tv_new_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//指南视频
                    Intent intent = new Intent(context, VideoPreviewActivity.class);
                    intent.putExtra("path", GuideConstant.push_1);
                    context.startActivity(intent);
                }
            });
            // Without ids the create action is hidden for every role, overriding the teacher
            // branch above.
            if (TextUtils.isEmpty(ids)) {
                footViewHolder.ll_create.setVisibility(View.GONE);
                footViewHolder.tv_new_guide.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is always reserved for the footer: three resources give a count of 4 with
        // the footer at position 3, and a null list gives 1.
        return resourceBeanList != null ? resourceBeanList.size() + 1 : 0 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no list, every position is the footer, which is position 0 because the count is 1.
        if (resourceBeanList == null) return 1;
        if (position == resourceBeanList.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    private void i_getLearningCoachDetail() {
        mLoadingDialog.show();
        BaseClient.get(context, Gloable.i_getLearningCoachDetail, null, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                mLoadingDialog.dismiss();
                if (baseBean.isSuccess()) {
                    if (baseBean.getData().length() == 2) {
                        T.show("没有查询到学习教练信息");
                    } else {
                        studyCoach = J.getEntity(baseBean.getData(), User.class);
                        FriendBean friendBean = new FriendBean();
                        friendBean.setFriendId(studyCoach.getUserId());
                        friendBean.setFriendName(studyCoach.getFullName());
                        friendBean.setFriendHeadImg(studyCoach.getHeadImg());
                        DemoHelper.getInstance().addFriend2Map(friendBean);

                        Intent intent = new Intent(context, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("friendName", studyCoach.getFullName());
                        bundle.putString("userId", String.valueOf(studyCoach.getUserId()));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    T.show("没有查询到学习教练信息");
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询学习教练信息失败");
                mLoadingDialog.dismiss();
            }

        });
    }


    /**
     * Holds the resource row's views, found once per inflated view and reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        ImageView iv_image_type;
        TextView tv_title;
        CircleImageView iv_teacher_head;
        TextView tv_teacher_name;
        TextView tv_time;
        ImageView iv_pop;
        LinearLayout ll_pop;
        LinearLayout ll_container;

        public ViewHolder(View view) {
            super(view);
            checkbox = ButterKnife.findById(view, R.id.checkbox);
            iv_image_type = ButterKnife.findById(view, R.id.iv_image_type);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            tv_time = ButterKnife.findById(view, R.id.tv_time);
            iv_pop = ButterKnife.findById(view, R.id.iv_pop);
            ll_container = ButterKnife.findById(view, R.id.ll_container);
            ll_pop = ButterKnife.findById(view, R.id.ll_pop);
            iv_teacher_head = ButterKnife.findById(view, R.id.iv_teacher_head);
            tv_teacher_name = ButterKnife.findById(view, R.id.tv_teacher_name);
        }
    }

    /**
     * Holds the footer's create area, guide link and label.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_create;
        TextView tv_new_guide;
        TextView tv_text;

        public FootViewHolder(View view) {
            super(view);
            ll_create = ButterKnife.findById(view, R.id.ll_create);
            tv_new_guide = ButterKnife.findById(view, R.id.tv_new_guide);
            tv_text = ButterKnife.findById(view, R.id.tv_text);
        }
    }

    /**
     * 资源使用记录
     *
     * @param objId
     * @param objType
     */
    private void saveResourceUsage(int objId, int objType, ResourceBean resourceBean) {
        // Built as a string: on the document-catalogue path the bean's numeric catalogue id is
        // appended to the empty string; on the knowledge-tree path it is taken from ids.
        String catalogueId = "";

        if (TextUtils.isEmpty(ids)) {//文档目录
            catalogueId += resourceBean.getCatalogueId();
        } else {//知识树目录
            catalogueId = ids.split("_")[1];
        }
        // Sent as query pairs; userId comes from the stored key_user_hx_id value, t1 carries the
        // catalogue id and t2 the live id.
        String[][] values = {
                {"objId", String.valueOf(objId)},
                {"objType", String.valueOf(objType)},
                {"userId", ShapUser.getString("key_user_hx_id")},
                {"t1", catalogueId},
                {"t2", String.valueOf(liveId)}
        };
        BaseClient.get(context, Gloable.saveResourceUsage, values, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // On success the local count is raised by one and all rows rebind, which is what
                // clears a student's unread mark without reloading the list.
                if (baseBean.isSuccess()) {
                    resourceBean.setResourceUsageCount(resourceBean.getResourceUsageCount() + 1);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            // A failed request leaves the count unchanged and gives no feedback.
            @Override
            public void OnFailure(Response<String> response) {

            }
        });
    }

    /**
     * 显示删除资源对话框
     *
     * @param resourceBean
     */
    private void showDeleteDialog(final ResourceBean resourceBean, final int position) {
        // Nothing changes until the positive button is pressed; cancelling only closes the dialog.
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认从推送列表移除吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The row leaves the list and the screen is refreshed before the server
                        // call starts, using the position captured when the row was bound.
                        resourceBeanList.remove(position);
                        notifyDataSetChanged();
                        deleteResPush(resourceBean.getResourceId(), resourceBean.getResourceType(), resourceBean, position);
                    }
                })
                .show();
    }

    /**
     * 删除推送资源
     *
     * @param resId   资源id
     * @param resType 0:文档 1:微课
     */
    private void deleteResPush(int resId, final int resType, ResourceBean resourceBean, final int position) {
        // The catalogue id is derived the same way as in saveResourceUsage, so both calls refer to
        // the same catalogue for a given row.
        String catalogueId = "";
        if (TextUtils.isEmpty(ids)) {//文档目录
            catalogueId += resourceBean.getCatalogueId();
        } else {//知识树目录
            catalogueId = ids.split("_")[1];
        }
        // resType tells the server whether the push is a document or a micro-lesson, and
        // createUserId is the stored key_user_hx_id value.
        String[][] values = {
                {"resId", String.valueOf(resId)},
                {"catalogueId", catalogueId},
                {"createUserId", ShapUser.getString("key_user_hx_id")},
                {"resType", String.valueOf(resType)}
        };
        resourceBeanList.remove(resourceBean);
        T.log("resourceBeanList删除后大小:" + resourceBeanList.size());
        notifyDataSetChanged();
        // The server result does not touch the list: success is only logged, a failure flag shows
        // the server message, and a failed request shows a toast, so in each case the row stays
        // removed on screen.
        BaseClient.get(context, Gloable.deleteResPush, values, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    T.log("删除成功");
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除推送资源失败");
            }
        });
    }

}
