/*
 * Lists pushed resources as thumbnails with an optional selection checkbox and an optional remove
 * control that deletes the push on the server. Constructor flags decide whether checkboxes and
 * remove controls appear, and a user type of "3" never sees the remove control. Thumbnail taps go
 * to the caller's OnClickListener together with the whole list. A confirmed removal calls
 * deleteResPush or i_deletePush, chosen by whether studentId is set, and the row leaves the list
 * only when the server reports success.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.SquareRoundedImageView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class WenDangFragment01Adapter extends RecyclerView.Adapter<WenDangFragment01Adapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference from setData, so removals after a successful delete also change the
     * caller's list.
     */
    List<ResourceBean> resourceBeanList;
    RequestOptions requestOptions;
    OnClickListener listener;
    /**
     * When set, this id is used in place of the catalogue id each bean carries, for deletion by
     * catalogue.
     */
    String catalogueId;
    //删除学生推送时作为subId传给服务器
    int liveId;
    /**
     * 是否显示复选框
     */
    boolean isCheckMode;

    /**
     * 是否显示可以移除按钮
     */
    boolean isCanRemove;

    //学生id，非空时按学生删除推送
    String studentId;
    public void setData(List<ResourceBean> resourceBeanList){
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list from setData, which must have been given a non-null, modifiable list.
     */
    public void addData(List<ResourceBean> resourceBeanList){
        this.resourceBeanList.addAll(resourceBeanList);
        notifyDataSetChanged();
    }

    public void setCatalogueId(String catalogueId){
        this.catalogueId = catalogueId;
    }
    public String getCatalogueId(){
        return catalogueId;
    }

    public void setStudentId(String studentId){
        this.studentId = studentId;
    }

    public WenDangFragment01Adapter(Context context,boolean isCheckMode,boolean isCanRemove,int liveId){
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Shared by every bind so each thumbnail is center-cropped.
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        this.isCheckMode = isCheckMode;
        this.isCanRemove = isCanRemove;
        this.liveId = liveId;
    }

    /**
     * Returns the live list. Check state is stored on each ResourceBean, so callers find the
     * selection by scanning these beans.
     */
    public List<ResourceBean> getData(){
        return resourceBeanList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =inflater.inflate(R.layout.wendang_fragment01_adapter_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResourceBean resourceBean = resourceBeanList.get(position);
        Glide.with(context)
                .load(resourceBean.getT5())
                .apply(requestOptions)
                .into(holder.iv_image);

        // Passes the position captured at bind together with the whole list, so the listener can
        // look up the tapped bean itself.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(position,resourceBeanList);
                }
            }
        });

        if(isCheckMode){
            holder.checkbox.setVisibility(View.VISIBLE);
        }else{
            holder.checkbox.setVisibility(View.GONE);
        }

        // The listener is attached before setChecked so that, on a recycled row, setChecked writes
        // the bound bean's own state back to it. In the reverse order the previous listener would
        // fire and copy this row's state onto the bean the row showed before.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                resourceBean.setCheck(isChecked);
            }
        });
        holder.checkbox.setChecked(resourceBean.isCheck());

        // Remove is shown only when the constructor allowed it and UserManager.userType is not
        // "3"; otherwise it stays gone. The click handler below is attached in every case.
        if(isCanRemove){
            if(UserManager.userType.equals("3")){
                holder.ll_delete.setVisibility(View.GONE);
            }else{
                holder.ll_delete.setVisibility(View.VISIBLE);
            }

        }else{
            holder.ll_delete.setVisibility(View.GONE);
        }

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(resourceBean,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resourceBeanList==null?0:resourceBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        SquareRoundedImageView iv_image;
        CheckBox checkbox;
        LinearLayout ll_delete;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = ButterKnife.findById(itemView,R.id.iv_image);
            checkbox = ButterKnife.findById(itemView,R.id.checkbox);
            ll_delete = ButterKnife.findById(itemView,R.id.ll_delete);
        }
    }

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }
    public interface OnClickListener{
        void onClick(int pos,List<ResourceBean> resourceBeanList);
    }

    /**
     * 删除对话框
     * @param resourceBean
     * @param position
     */
    private void showDeleteDialog(ResourceBean resourceBean, int position){
        // Nothing is sent unless the user confirms, and cancelling only closes the dialog.
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认从推送列表移除吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The row is removed once the server confirms.
                        // A null or empty studentId deletes by catalogue, and any other value
                        // deletes the student's push.
                        if(TextUtils.isEmpty(studentId)){
                            deleteResPush(resourceBean.getResourceId(),resourceBean.getResourceType(),resourceBean,position);
                        }else{
                            i_deletePush(resourceBean,position);
                        }
                    }
                })
                .show();
    }

    /**
     * 删除推送资源
     * @param resId
     * @param resType
     */
    private void deleteResPush(int resId,int resType,ResourceBean bean,int position){
        // The local variable below shadows the field. The fallback value is used for this
        // deletion only. A resource catalogue id of 0 becomes an empty string.
        String resCatalogueId = this.catalogueId;
        if(TextUtils.isEmpty(catalogueId)){
            //未设置目录id时取资源自带的目录id
           int catalogueId = bean.getCatalogueId();
           if(catalogueId==0){
               resCatalogueId = "";
           }else{
               resCatalogueId = ""+catalogueId;
           }
        }
        // Example: a null field catalogueId, bean catalogue 7, resId 3 and resType 2 send resId
        // "3", catalogueId "7", resType "2" and the signed-in id as createUserId. A field value of
        // "12" would be sent unchanged.
        String [][] headers = new String[][]{
                {"resId",String.valueOf(resId)},
                {"catalogueId", resCatalogueId},
                {"createUserId",ShapUser.getString("key_user_hx_id")},
                {"resType",String.valueOf(resType)},
        };

        // On success the bean object is removed rather than the index, so the first element equal
        // to that bean goes even if positions shifted since bind. A rejected or failed request
        // leaves the list as it was.
        BaseClient.get(context, Gloable.deleteResPush, headers, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(baseBean.isSuccess()){
                    T.log("删除成功");
                    resourceBeanList.remove(bean);
                    notifyDataSetChanged();
                }else{
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除推送资源失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * Deletes one student's push: liveId is sent as subId, studentId as gradeCode and the resource
     * id as resId, all to Gloable.r_deletePush.
     */
    private void i_deletePush(ResourceBean resourceBean,int position){
        String [][] headers = new String[][]{
                {"subId",String.valueOf(liveId)},
                {"gradeCode",String.valueOf(studentId)},
                {"resId",String.valueOf(resourceBean.getResourceId())}
        };

        BaseClient.get(context, Gloable.r_deletePush, headers, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(baseBean.isSuccess()){
                    T.log("删除成功");
                    // Removes by object in the same way as deleteResPush, and a rejected or failed
                    // request leaves the row in place.
                    resourceBeanList.remove(resourceBean);
                    notifyDataSetChanged();
                }else{
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除推送资源失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
