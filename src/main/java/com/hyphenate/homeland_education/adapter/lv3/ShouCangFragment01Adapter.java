/*
 * A RecyclerView adapter that lists favourited resources, each row showing a title, the time it
 * was collected, a price and an image. Tapping a row opens CourseTitleJoinLv3Activity with the
 * resource id and its creator. Tapping the collect area opens a confirmation dialog. Confirming
 * sends a GET request to remove the favourite, and on success the row's item is removed from the
 * list. The constructor starts with an empty list, so addData works before setData. setData
 * replaces the list reference.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyShouCangLv3;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.ui.lv3.CourseTitleJoinLv3Activity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ShouCangFragment01Adapter extends RecyclerView.Adapter<ShouCangFragment01Adapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    LoadingDialog loadingDialog;
    /**
     * Starts as an empty ArrayList and is replaced by reference in setData. Removals after a
     * successful request change whichever list is held at that moment.
     */
    List<MyShouCangLv3> myShouCangLv3s;

    public void setData(List<MyShouCangLv3> myShouCangLv3s) {
        this.myShouCangLv3s = myShouCangLv3s;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list, which the constructor makes non-null. If setData was
     * passed null, this method has no list to append to.
     */
    public void addData(List<MyShouCangLv3> myShouCangLv3s){
        this.myShouCangLv3s.addAll(myShouCangLv3s);
        notifyDataSetChanged();
    }

    public ShouCangFragment01Adapter(Context context){
        this.context=context;
        inflater= LayoutInflater.from(context);
        loadingDialog=new LoadingDialog(context);
        myShouCangLv3s=new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout inflated here is shoucang_fragment01_list_adapter_item_lv1. Passing
        // attachToRoot false lets RecyclerView attach the row itself.
        View view=inflater.inflate(R.layout.shoucang_fragment01_list_adapter_item_lv1,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final MyShouCangLv3 myShouCangLv3=myShouCangLv3s.get(position);
        viewHolder.tv_title.setText(myShouCangLv3.getResName());
        viewHolder.tv_create_time.setText(myShouCangLv3.getCollectDT());
        viewHolder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,CourseTitleJoinLv3Activity.class);
                intent.putExtra("resourceId",myShouCangLv3.getResId());
                // The creator is passed to the detail screen together with the resource id.
                intent.putExtra("createUser",myShouCangLv3.getCreateUser());
                context.startActivity(intent);
            }
        });
        // The corner badge is hidden on every row of this list.
        viewHolder.iv_jiaobiao.setVisibility(View.GONE);
        // The price is joined to a ￥ prefix by string concatenation, so a value of 9.9 is shown as
        // "￥9.9".
        viewHolder.tv_amount.setText("￥"+myShouCangLv3.getGoodsPrice());
        // TextUtils.isEmpty treats null and "" alike, so both get the built-in course_icon
        // drawable. Every other value is handed to ImageLoader.
        if(TextUtils.isEmpty(myShouCangLv3.getResImg())){
            viewHolder.iv_image.setImageResource(R.drawable.course_icon);
        }else{
            ImageLoader.loadImage(context,viewHolder.iv_image,myShouCangLv3.getResImg());
        }

        viewHolder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time and later picks the row to remove.
                showConfirmDialog(myShouCangLv3.getResId(),position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. That only happens after setData(null), because the
        // constructor sets a non-null list.
        return myShouCangLv3s==null?0:myShouCangLv3s.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_image_container;
        ImageView iv_image;
        ImageView iv_jiaobiao;
        TextView       tv_title;
        TextView       tv_create_time;
        RelativeLayout rl_container;
        LinearLayout ll_isliving_container;
        TextView tv_amount;
        LinearLayout ll_collect;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_image_container=ButterKnife.findById(itemView, R.id.rl_image_container);
            iv_image=ButterKnife.findById(itemView, R.id.iv_image);
            iv_jiaobiao=ButterKnife.findById(itemView, R.id.iv_jiaobiao);
            tv_title=ButterKnife.findById(itemView, R.id.tv_title);
            tv_create_time=ButterKnife.findById(itemView, R.id.tv_create_time);
            rl_container=ButterKnife.findById(itemView, R.id.rl_container);
            ll_isliving_container=ButterKnife.findById(itemView, R.id.ll_isliving_container);
            tv_amount=ButterKnife.findById(itemView, R.id.tv_amount);
            ll_collect=ButterKnife.findById(itemView,R.id.ll_collect);
        }
    }

    /**
     * The request is only made from the positive button. Cancelling or dismissing the dialog keeps
     * the favourite.
     */
    private void showConfirmDialog(final int resourceId, final int postion){
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认取消收藏该资源吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        module_delCollection(resourceId,postion);
                    }
                })
                .show();
    }

    /**
     * The row is removed only after the server confirms. An unsuccessful response or a failure
     * only shows a message and leaves the row.
     */
    private void module_delCollection(int resourceId,  int position){
        // The resource id is sent as the "resourceId" query parameter.
        String[][] params={{"resourceId",String.valueOf(resourceId)}};
        // The item is read by position before the request is sent, so the callback removes that
        // exact object. Changes to the list order while the request is in flight do not change
        // which item is removed.
        final MyShouCangLv3 removed=myShouCangLv3s.get(position);
        BaseClient.get(context, Gloable.module_delCollection, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(!baseBean.isSuccess()){
                    T.show(baseBean.getMsg());
                }else{
                    // List.remove(Object) drops the first element equal to the captured item, and
                    // then every row is redrawn.
                    myShouCangLv3s.remove(removed);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("取消收藏失败");
            }
        });
    }
}
