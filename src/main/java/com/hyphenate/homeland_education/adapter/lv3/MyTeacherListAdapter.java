/*
 * A RecyclerView adapter that lists teacher records, each row showing a head image, the name and a
 * course count, with a delete area on the right. Tapping that area opens a confirmation dialog.
 * Confirming sends a GET request with the record's id. If the server reports success, the record
 * with that id is removed from the list and every row is redrawn. The adapter keeps the list it is
 * given by reference, so a removal also changes the caller's list. Until setData is called the
 * list is null and the adapter shows no rows.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyTeacherLv3;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyTeacherListAdapter extends RecyclerView.Adapter<MyTeacherListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData is called. Because only the reference is stored, removals in the delete
     * callback change the list object the caller passed in.
     */
    List<MyTeacherLv3> myTeacherLv3s;
    public MyTeacherListAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change events.
     */
    public void setData(List<MyTeacherLv3> myTeacherLv3s) {
        this.myTeacherLv3s = myTeacherLv3s;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing attachToRoot false leaves it to RecyclerView to attach the inflated row to the
        // parent.
        View view=inflater.inflate(R.layout.myteacher_list_adapter_item,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The click listener captures this bind's position, and the delete later removes the item with
     * that row's teacher record id.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final MyTeacherLv3 myTeacherLv3=myTeacherLv3s.get(position);
        Glide.with(context).load(myTeacherLv3.getHeadImg()).into(viewHolder.iv_user_head);
        viewHolder.tv_name.setText(myTeacherLv3.getFullName());
        // Plain string concatenation: a count of 5 gives "现有课程5节".
        viewHolder.tv_resource_count.setText("现有课程"+myTeacherLv3.getResourceCount()+"节");
        viewHolder.ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(myTeacherLv3.getTeaRecId(),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return myTeacherLv3s==null?0:myTeacherLv3s.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_resource_count;
        LinearLayout ll_right;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_user_head=ButterKnife.findById(itemView,R.id.iv_user_head);
            tv_name=ButterKnife.findById(itemView,R.id.tv_name);
            tv_resource_count=ButterKnife.findById(itemView,R.id.tv_resource_count);
            ll_right=ButterKnife.findById(itemView,R.id.ll_right);
        }
    }


    /**
     * Nothing is sent unless the positive button is pressed. Cancelling or dismissing the dialog
     * leaves the list unchanged.
     */
    private void showDeleteDialog(final int tearecId, final int position){
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("是否删除该老师")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteTeacherRector(tearecId,position);
                    }
                })
                .show();
    }

    private void deleteTeacherRector(final int tearecId, final int position){
        // The single record id is sent as the value of the "ids" query parameter.
        String[][] params={{"ids",String.valueOf(tearecId)}};
        BaseClient.get(context, Gloable.deleteTeacherRector, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if(baseBean.isSuccess()){
                   // The row is found by matching the record id rather than by the bound position,
                   // so the right record is removed even if the list shifted after the row was
                   // bound. Only the first match is removed, and if no record matches, nothing is
                   // removed.
                   for(int i=0;i<myTeacherLv3s.size();i++){
                       if(myTeacherLv3s.get(i).getTeaRecId()==tearecId){
                           myTeacherLv3s.remove(i);
                           break;
                       }
                   }
                   // A full refresh rebinds every row, so click listeners on the rows below the
                   // removed one pick up their new positions.
                   notifyDataSetChanged();
                }else{
                    // When the server rejects the request, its message is shown and the list stays
                    // as it was.
                    T.show(baseBean.getMsg());
                }
            }

            // Cached responses are ignored, so a deletion only counts once a live response
            // succeeds.
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // On a transport failure a generic message is shown and the list is left
                // unchanged.
                T.show("删除失败");
            }
        });
    }
}
