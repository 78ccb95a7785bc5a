/*
 * Lists resources pushed to a student (documents and recorded lessons) and lets the user open or
 * delete them. Callers fill the list with setData and may append pages with addData. Tapping a row
 * opens the player activity for type 1 or the document activity for type 0. Tapping delete removes
 * the row at once, then asks the server through i_deletePush to withdraw the push for this liveId
 * and studentId. Failed or rejected server calls only show a toast.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.AppPathManager;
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

//学生课程里的

public class StudentCourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ResourceBean> resourceBeanList;

    Context context;
    LayoutInflater inflater;
    RequestOptions requestOptions;

    /**
     * Stored when the adapter is created; rows choose their behaviour from each bean's own
     * getResourceType instead.
     */
    int resourceType;
    int studentId;
    LoadingDialog mLoadingDialog;

    int liveId;
    Map<String, File> maps;

    public StudentCourseListAdapter(Context context,
                                    int resourceType,int studentId,int liveId) {
        this.context = context;
        inflater=LayoutInflater.from(this.context);
        mLoadingDialog=new LoadingDialog(context);
        this.resourceType=resourceType;
        this.studentId=studentId;
        this.liveId=liveId;
        // Maps each file name in the download folder to its File, built once when the adapter is
        // created.
        maps=new HashMap<>();
        //拿到下载目录下所有文件
        File[] mDownLoadFiles = new File(AppPathManager.getInstance().getMyDownLoadPath()).listFiles();
        // listFiles returns null when the path is not a readable directory; the map then stays
        // empty.
        if(mDownLoadFiles!=null) {
            for (int i = 0; i < mDownLoadFiles.length; i++) {
                File file=mDownLoadFiles[i];
                maps.put(file.getName(),file);
            }
        }
        requestOptions=new RequestOptions();
        // Teacher avatars are center-cropped to fill the round image view.
        requestOptions.centerCrop();
    }

    public void setData(List<ResourceBean> resourceBeanList)
    {
        this.resourceBeanList=resourceBeanList;
        notifyDataSetChanged();
    }

    public List<ResourceBean> getResourceBeanList() {
        return resourceBeanList;
    }

    boolean isShowCheckBox = false;//是否显示checkBox

    public void setIsShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    /**
     * setData must already have supplied a modifiable list, since addAll runs directly on the
     * stored list.
     */
    public void addData(List<ResourceBean> book_list) {
        resourceBeanList.addAll(book_list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v=inflater.inflate(R.layout.student_course_list_adapter_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder=(ViewHolder) holder;
        final ResourceBean resourceBean=resourceBeanList.get(position);
        viewHolder.tv_title.setText(resourceBean.getResourceName());
        // Glide loads the teacher avatar asynchronously with the shared center-crop options.
        Glide.with(context).load(resourceBean.getHeadImg()).apply(requestOptions).into(viewHolder.iv_teacher_head);
        viewHolder.tv_teacher_name.setText(resourceBean.getFullName());
        // Type 0 gets one icon and type 1 another; any other type leaves the image view as it is.
        if(resourceBean.getResourceType()==0){
            viewHolder.iv_image_type.setImageResource(R.drawable.wendang_lv1);
        }else if(resourceBean.getResourceType()==1){
            viewHolder.iv_image_type.setImageResource(R.drawable.weike_lv1);
        }
        viewHolder.tv_time.setText(resourceBean.getCreateTime());
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is removed locally before the server replies, using the position
                // captured at bind time; the list refreshes and then the delete request is sent.
                resourceBeanList.remove(position);
                notifyDataSetChanged();
                i_deletePush(resourceBean.getResourceId());
            }
        });
        viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens the player with only the resource id; type 0 opens the document
                // screen with the resource id and this adapter's liveId.
                if (resourceBean.getResourceType() == 1) {//课程播放
                    Intent playIntent=new Intent(context,PlayWeiKeActivity.class);
                    playIntent.putExtra("resourceId",resourceBean.getResourceId());
                    context.startActivity(playIntent);
                }else if(resourceBean.getResourceType()==0){
                    Intent intent=new Intent(context,DocumentOpenActivityLv1.class);
                    intent.putExtra("resourceId",resourceBean.getResourceId());
                    intent.putExtra("liveId",liveId);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return resourceBeanList==null?0:resourceBeanList.size();
    }

    //推送删除
    private void i_deletePush(final int resId) {
        // The server parameters reuse adapter fields: subId carries liveId and gradeCode carries
        // studentId, with resId identifying the resource.
        String[][] params = new String[][]{
                {"subId", String.valueOf(liveId)},
                {"gradeCode", String.valueOf(studentId)},
                {"resId", String.valueOf(resId)},
        };
        BaseClient.get(context, Gloable.r_deletePush, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean bean) {
                // A reply the server marks as unsuccessful shows the server's own message; a
                // successful one needs no further action because the row is already gone.
                if (!bean.isSuccess()) {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String cacheString) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // Network or HTTP failure shows a fixed toast; the removed row is not put back.
                T.show("删除推送资源失败");
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image_type;
        TextView tv_title,tv_time;
        ImageView iv_delete;
        LinearLayout ll_container;
        CircleImageView iv_teacher_head;
        TextView tv_teacher_name;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_image_type=ButterKnife.findById(itemView,R.id.iv_image_type);
            tv_title=ButterKnife.findById(itemView,R.id.tv_title);
            tv_time=ButterKnife.findById(itemView,R.id.tv_time);
            iv_delete=ButterKnife.findById(itemView,R.id.iv_delete);
            ll_container=ButterKnife.findById(itemView,R.id.ll_container);
            iv_teacher_head=ButterKnife.findById(itemView,R.id.iv_teacher_head);
            tv_teacher_name=ButterKnife.findById(itemView,R.id.tv_teacher_name);
        }
    }

}
