/*
 * Binds a list of ResourceBean documents to RecyclerView rows and turns row taps into server calls
 * through BaseClient. Each bind sets the title, avatar, trimmed time and a type icon taken from
 * the URL extension. It also decides which of the menu, delete and checkbox controls show, using
 * isCanRemove, isCheckMode, isShowWeiDu and UserManager.userType. Opening a row records usage.
 * Deleting or removing first asks for confirmation in a MaterialDialog. Each success handler edits
 * the shared resourceBeans list in place and calls notifyDataSetChanged so the rows rebind;
 * catalogueId, studentId and liveId are adapter-wide values that feed the request parameters.
 */
package com.hyphenate.homeland_education.adapter.lv3;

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
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.lv3.WeiKeListMenuDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv1.AddVideoOrDocumentActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.DocumentOpenActivityLv1;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WenDangFragment03Adapter extends RecyclerView.Adapter<WenDangFragment03Adapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<ResourceBean> resourceBeans;
    RequestOptions requestOptions;
    /**
     * Defaults to true and is read only for userType "3" when removal is off, where it decides
     * whether the unread badge may appear in the menu slot.
     */
    boolean isShowWeiDu = true;
    /**
     * Consulted only when isCanRemove is false and userType is not "3": true shows the checkbox in
     * place of the menu.
     */
    boolean isCheckMode;
    /**
     * When true the menu is always hidden, and the delete control shows for every userType except
     * "3".
     */
    boolean isCanRemove;
    int liveId;//直播ID
    /**
     * When non-empty it overrides each bean's own catalogue id in deleteResPush and
     * saveResourceUsage.
     */
    String catalogueId;
    /**
     * Null or empty routes removal through deleteResPush; any other value routes it through
     * i_deletePush, where it is sent as gradeCode.
     */
    String studentId;

    /**
     * The centerCrop options built here are reused by every bind for the avatar; the list arrives
     * later through setData.
     */
    public WenDangFragment03Adapter(Context context,boolean isCheckMode,boolean isCanRemove,int liveId){
        this.context = context;
        inflater = LayoutInflater.from(context);
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        this.isCheckMode = isCheckMode;
        this.isCanRemove = isCanRemove;
        this.liveId = liveId;
    }


    /**
     * Keeps the caller's list itself, so later removals and flag updates made here change that
     * same list.
     */
    public void setData(List<ResourceBean> resourceBeans){
        this.resourceBeans = resourceBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so setData must have supplied a list first.
     */
    public void addData(List<ResourceBean> resourceBeans){
        this.resourceBeans.addAll(resourceBeans);
        notifyDataSetChanged();
    }

    /**
     * Only affects requests made afterwards; rows are not rebound.
     */
    public void setCatalogueId(String catalogueId){
        this.catalogueId = catalogueId;
    }

    public void setStudentId(String studentId){
        this.studentId = studentId;
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows keep their old menu state until they are
     * next bound.
     */
    public void setIsShowWeiDu(boolean isShowWeiDu){
        this.isShowWeiDu = isShowWeiDu;
    }

    public List<ResourceBean> getData(){
        return resourceBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wendang_fragment03_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Listeners are reassigned on every bind because holders are reused; each anonymous listener
     * captures this row's bean and position.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ResourceBean resourceBean = resourceBeans.get(position);
        Glide.with(context).load(resourceBean.getPcImg()).into(holder.iv_teacher_image);
        holder.tv_title.setText(resourceBean.getResourceName());
        Glide.with(context).load(resourceBean.getHeadImg()).apply(requestOptions).into(holder.iv_teacher_image);
        holder.tv_teacher_name.setText(resourceBean.getFullName());
        String createTime = resourceBean.getCreateTime();
        // createTime must be non-null; a longer value keeps its first 16 characters, e.g. a
        // "yyyy-MM-dd HH:mm:ss" string loses its ":ss" seconds part.
        if(createTime.length()>16){
            createTime = createTime.substring(0, 16);
        }
        holder.tv_time.setText(createTime);
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Usage is recorded before the document opens; the request is asynchronous, so the
                // activity starts without waiting for it.
                saveResourceUsage(resourceBean.getResourceId(),position,resourceBean.getCatalogueId());
                Intent intent = new Intent(context, DocumentOpenActivityLv1.class);
                intent.putExtra("resourceId",resourceBean.getResourceId());
                context.startActivity(intent);
            }
        });

        holder.ll_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu dialog receives the bean, its creator and its isShow flag; its three
                // callbacks are wired below.
                WeiKeListMenuDialog dialog = new WeiKeListMenuDialog(context,true,resourceBean);
                dialog.setData(resourceBean.getCreateUser());
                dialog.setIsShow(resourceBean.getIsShow());
                dialog.setOnItemClickListener(new WeiKeListMenuDialog.OnItemClickListener() {
                    @Override
                    public void edit() {
                        // The whole bean travels as a Serializable extra alongside its
                        // resourceType.
                        Intent intent = new Intent(context, AddVideoOrDocumentActivityLv1.class);
                        intent.putExtra("resourceType",resourceBean.getResourceType());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("resourceBean",resourceBean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    @Override
                    public void delete() {
                        // Only the positive button reaches delResource; cancelling leaves the row
                        // untouched.
                        new MaterialDialog.Builder(context)
                                .title("提示")
                                .content("确认删除该资源吗?")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        delResource(resourceBean.getResourceId(),position);
                                    }
                                }).show();
                    }

                    @Override
                    public void gongkai() {
                        // Sends the opposite flag: isShow 1 is sent as 0 and any other value as 1,
                        // so 0 becomes 1 and 2 also becomes 1.
                        updataResourceIsShow(resourceBean.getResourceId(),resourceBean.getIsShow()==1?0:1,position);
                    }
                });
                dialog.show();
            }
        });

        // The type icon is only set for a non-empty URL with a known extension. Otherwise the icon
        // is cleared.
        holder.iv_type.setImageDrawable(null);
        String videoUrl = resourceBean.getVideoUrl();
        if(!TextUtils.isEmpty(videoUrl)){
            // With no dot lastIndexOf gives -1, so +1 gives 0 and the whole URL is compared;
            // matching is case-sensitive, so "b.PDF" yields "PDF" and no icon.
            String substring = videoUrl.substring(videoUrl.lastIndexOf(".") + 1);
            if (substring.equals("doc")||substring.equals("docx")) {
                holder.iv_type.setImageResource(R.drawable.ic_word);
            } else if (substring.equals("doc")||substring.equals("docx")) {
                holder.iv_type.setImageResource(R.drawable.ic_word);
            } else if (substring.equals("ppt")||substring.equals("pptx")) {
                holder.iv_type.setImageResource(R.drawable.ic_ppt);
            } else if (substring.equals("xls")||substring.equals("xlsx")) {
                holder.iv_type.setImageResource(R.drawable.ic_excel);
            } else if (substring.equals("txt")) {
                holder.iv_type.setImageResource(R.drawable.ic_txt);
            } else if (substring.equals("pdf")) {
                holder.iv_type.setImageResource(R.drawable.ic_pdf);
            } else if (substring.equals("wps")) {
                holder.iv_type.setImageResource(R.drawable.ic_wps);
            } else if (substring.equals("et")) {
                holder.iv_type.setImageResource(R.drawable.ic_et);
            } else if (substring.equals("dps")) {
                holder.iv_type.setImageResource(R.drawable.ic_dps);
            }
        }


        // The listener is replaced before setChecked so that restoring the saved state writes into
        // this row's bean; in the other order a recycled holder's old listener would write into
        // the previous row's bean.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                resourceBean.setCheck(isChecked);
            }
        });
        holder.checkbox.setChecked(resourceBean.isCheck());

        // Only isShow 0 hides the corner mark; any other value shows it.
        if(resourceBean.getIsShow()==0){
            //不公开
            holder.iv_jiaobiao.setVisibility(View.GONE);
        }else{
            //公开
            holder.iv_jiaobiao.setVisibility(View.VISIBLE);
        }
        if(isCanRemove){
            if(UserManager.userType.equals("3")){
                holder.ll_delete.setVisibility(View.GONE);
                holder.ll_menu.setVisibility(View.GONE);
            }else{
                holder.ll_delete.setVisibility(View.VISIBLE);
                holder.ll_menu.setVisibility(View.GONE);
            }
        }else{
            if(UserManager.userType.equals("3")){
                holder.ll_delete.setVisibility(View.GONE);
                if(isShowWeiDu){
                    // The red badge marks rows with no recorded usage; saveResourceUsage raises
                    // the count, so a row opened here loses its badge after the rebind.
                    if(resourceBean.getResourceUsageCount()>0){
                        holder.ll_menu.setVisibility(View.GONE);
                    }else{
                        holder.ll_menu.setVisibility(View.VISIBLE);
                        holder.iv_menu.setImageResource(R.drawable.weidu_red);
                    }
                }else{
                    holder.ll_menu.setVisibility(View.GONE);
                }
            }else{
                holder.ll_delete.setVisibility(View.GONE);
                if(isCheckMode){
                    holder.checkbox.setVisibility(View.VISIBLE);
                    holder.ll_menu.setVisibility(View.GONE);
                }else{
                    holder.checkbox.setVisibility(View.GONE);
                    holder.ll_menu.setVisibility(View.VISIBLE);
                }
            }
        }



        // This removes the resource from the push list, unlike the menu's delete, which deletes
        // the resource itself.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(resourceBean,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData, counts as empty.
        return resourceBeans==null?0:resourceBeans.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_container;
        ImageView iv_type;
        CircleImageView iv_teacher_image;
        TextView tv_teacher_name,tv_time,tv_title;
        LinearLayout ll_menu;
        CheckBox checkbox;
        ImageView iv_jiaobiao;
        LinearLayout ll_delete;
        ImageView iv_menu;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_container = ButterKnife.findById(itemView,R.id.ll_container);
            iv_type = ButterKnife.findById(itemView,R.id.iv_type);
            iv_teacher_image = ButterKnife.findById(itemView,R.id.iv_teacher_image);
            tv_teacher_name = ButterKnife.findById(itemView,R.id.tv_teacher_name);
            tv_time = ButterKnife.findById(itemView,R.id.tv_time);
            tv_title = ButterKnife.findById(itemView,R.id.tv_title);
            ll_menu = ButterKnife.findById(itemView,R.id.ll_menu);
            checkbox = ButterKnife.findById(itemView,R.id.checkbox);
            iv_jiaobiao = ButterKnife.findById(itemView,R.id.iv_jiaobiao);
            ll_delete = ButterKnife.findById(itemView,R.id.ll_delete);
            iv_menu = ButterKnife.findById(itemView,R.id.iv_menu);
        }
    }

    //删除资源
    private void delResource(int resourceId, final int position){
        // The single resource id is sent under the "ids" key.
        String[][] params = new String[][]{
                {"ids",String.valueOf(resourceId)},
        };
        // The row is removed once the server confirms; a failure is reported by a toast.
        final ResourceBean removedBean = resourceBeans.get(position);
        BaseClient.get(context, Gloable.delResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(!baseBean.isSuccess()){
                    T.show(baseBean.getMsg());
                }else{
                    // Removes by object rather than index, so the row captured when the request
                    // started is the one taken out even if positions shifted.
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

    //修改是否公开
    private void updataResourceIsShow(final int resourceId,final int isShow,final int position){
        // Carries the target isShow value, not a toggle; the caller decides the new value.
        String[][] params = new String[][]{
                {"resourceId",String.valueOf(resourceId)},
                {"isShow",String.valueOf(isShow)},
        };
        BaseClient.get(context, Gloable.updataResourceIsShow, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // A refusal from the server is silent here; only a transport failure shows a
                // toast.
                if(baseBean.isSuccess()){
                    if(isShow==0){
                        T.show("不公开");
                    }else {
                        T.show("公开成功");
                    }
                    // Every row with this resourceId is updated, so duplicate rows of one resource
                    // stay consistent.
                    for(ResourceBean bean : resourceBeans){
                        if(bean.getResourceId()==resourceId){
                            bean.setIsShow(isShow);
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
     * Asks for confirmation, then picks the endpoint by whether studentId is set.
     */
    private void showDeleteDialog(final ResourceBean resourceBean, final int position){
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认从推送列表移除吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The row is removed once the server confirms.
                        if(TextUtils.isEmpty(studentId)){
                            deleteResPush(resourceBean.getResourceId(),resourceBean.getResourceType(),resourceBean,position);
                        }else{
                            i_deletePush(resourceBean,position);
                        }

                    }
                }).show();
    }

    //删除推送
    private void deleteResPush(int id, int type,ResourceBean bean,final int position){
        // The adapter-wide catalogueId wins when set. Otherwise it is filled from this bean, with
        // 0 mapped to "". The value is used for this call only.
        String catalogueId2 = catalogueId;
        if(TextUtils.isEmpty(catalogueId2)){
            int catalogueId1 = bean.getCatalogueId();
            // E.g. with no adapter catalogueId, a bean catalogue of 7 sends "7" and 0 sends an
            // empty value.
            if(catalogueId1==0){
                catalogueId2="";
            }else{
                catalogueId2=catalogueId1+"";
            }
        }
        // createUserId is the value stored under key_user_hx_id in ShapUser.
        String[][] params = new String[][]{
                {"resId",String.valueOf(id)},
                {"catalogueId",catalogueId2},
                {"createUserId",ShapUser.getString("key_user_hx_id")},
                {"resType",String.valueOf(type)},
        };
        BaseClient.get(context, Gloable.deleteResPush, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(baseBean.isSuccess()){
                    T.log("删除成功");
                    resourceBeans.remove(bean);//删除指定对象
                    T.log("resourceBeanList删除后大小:"+resourceBeans.size());
                    notifyDataSetChanged();
                }else{
                    // A refusal shows the server's own message and keeps the row.
                    T.show(baseBean.getMsg());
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
     * Records one open of a resource with objType "0", the stored user id, the catalogue as t1 and
     * liveId as t2.
     */
    private void saveResourceUsage(final int resourceId,final int position,int catalogueId1){
        // Same fallback as deleteResPush, except that a bean catalogue of 0 becomes "0" here
        // instead of "". The value is used for this call only.
        String catalogueId2 = catalogueId;
        if(TextUtils.isEmpty(catalogueId2)){
            // E.g. with no adapter catalogueId, a bean catalogue of 12 sends t1 "12" and 0 sends
            // "0".
            if(catalogueId1==0){
                catalogueId2="0";
            }else {
                catalogueId2=catalogueId1+"";
            }
        }
        String[][] params = new String[][]{
                {"objId",String.valueOf(resourceId)},
                {"objType","0"},
                {"userId",ShapUser.getString("key_user_hx_id")},
                {"t1",catalogueId2},
                {"t2",String.valueOf(liveId)},
        };
        BaseClient.get(context, Gloable.saveResourceUsage, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // On success, increments the usage count of the rows holding this resource.
                if(!baseBean.isSuccess()){
                    return;
                }
                // Every row with this resourceId gains one, e.g. a count of 0 becomes 1, which
                // hides that row's unread badge on the next bind.
                for(ResourceBean resourceBean : resourceBeans){
                    if(resourceBean.getResourceId()==resourceId){
                        int resourceUsageCount = resourceBean.getResourceUsageCount();
                        resourceBean.setResourceUsageCount(resourceUsageCount+1);
                    }
                }
                notifyDataSetChanged();
            }

            // A failed request leaves the usage count unchanged and shows nothing.
            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String body) {

            }
        });
    }

    /**
     * Removes a push by liveId as subId, studentId as gradeCode and the resource id; the row is
     * dropped only after the server agrees.
     */
    private void i_deletePush(ResourceBean bean,final int position){
        String[][] params = new String[][]{
                {"subId",String.valueOf(liveId)},
                {"gradeCode",String.valueOf(studentId)},
                {"resId",String.valueOf(bean.getResourceId())},
        };
        BaseClient.get(context, Gloable.r_deletePush, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(baseBean.isSuccess()){
                    T.log("删除成功");
                    // Removes the captured bean object, so the right row goes even if positions
                    // moved after the dialog opened.
                    resourceBeans.remove(bean);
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
            public void onCacheSuccess(String body) {

            }
        });
    }
}
