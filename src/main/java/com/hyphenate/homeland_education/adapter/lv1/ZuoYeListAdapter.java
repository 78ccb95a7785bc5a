/*
 * Shows homework items as RecyclerView rows with a title, a creation time cut to 16 characters, an
 * icon for the item's title type and an action or status icon. Callers supply the list with
 * setData and may append with addData; both redraw every row. UserManager.userType is read again
 * at bind time and at click time, and it picks the behaviour. For type "0" the icon asks to
 * confirm and then deletes the item through the server, dropping the row on success, and a row tap
 * opens the student list screen. For type "3" the same icon becomes an approval-status badge, and
 * a row tap opens the answer screen.
 */
package com.hyphenate.homeland_education.adapter.lv1;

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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.HomeWorkLv1;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeHuiDaActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeDetailStudentListLv1;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ZuoYeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    Context context;

    LayoutInflater inflater;

    /**
     * Passed on unchanged as the "resourceId" extra to whichever screen a row tap opens.
     */
    int resourceId;

    int catalogueId;

    int startStatus;

    /**
     * Keeps the caller's list itself rather than a copy, so later addData calls and deletions
     * change that same list object.
     */
    public void setData(List<HomeWorkLv1> homeWorkList) {
        this.homeWorkList = homeWorkList;
        notifyDataSetChanged();
    }

    /**
     * Needs setData to have run first with a non-null list that accepts additions, because addAll
     * is called on the held list.
     */
    public void addData(List<HomeWorkLv1> homeWorkList) {
        this.homeWorkList.addAll(homeWorkList);
        notifyDataSetChanged();
    }

    /**
     * Stays null until setData runs; getItemCount counts null as zero rows.
     */
    List<HomeWorkLv1> homeWorkList;

    public ZuoYeListAdapter(Context context, int resourceId, int catalogueId, int startStatus) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.resourceId = resourceId;
        this.catalogueId = catalogueId;
        this.startStatus = startStatus;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses this single layout, whatever the view type.
        View view = inflater.inflate(R.layout.zuoye_list_adapter_item, viewGroup, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder0, final int position) {

        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) viewHolder0;
        final HomeWorkLv1 homeWork = homeWorkList.get(position);
        viewHolder.tv_title.setText(homeWork.getHomeworkTitle());
        // Keeps the first 16 characters of createTime, so a 19-character value loses its last 3
        // characters; a value of 16 characters or fewer is shown unchanged.
        if (homeWork.getCreateTime().length() > 16) {
            viewHolder.tv_create_time.setText(homeWork.getCreateTime().substring(0, 16));
        } else {
            viewHolder.tv_create_time.setText(homeWork.getCreateTime());
        }

        // The listener is set again on every bind, so it captures this row's homework and the
        // position it was bound at.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type "0" can delete; for other user types the tap does nothing here.
                if (UserManager.userType.equals("0")) {
                    showDeleteDialog(homeWork.getHomeworkId(), position);
                }
            }
        });

        viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "3" opens the answer screen and also passes homeworkCount; type "0" opens
                // the student list instead; any other type does nothing.
                if (UserManager.userType.equals("3")) {
                    Intent intent = new Intent(context, AddZuoYeHuiDaActivityLv1.class);
                    intent.putExtra("homeworkId", homeWork.getHomeworkId());
                    intent.putExtra("catalogueId",homeWork.getCatalogueId());
                    intent.putExtra("objType",2);
                    intent.putExtra("resourceId",resourceId);
                    intent.putExtra("homeworkCount",homeWork.getHomeworkCount());
                    context.startActivity(intent);
                } else if (UserManager.userType.equals("0")) {
                    Intent intent = new Intent(context, ZuoYeDetailStudentListLv1.class);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("homeworkId",homeWork.getHomeworkId());
                    intent.putExtra("objType",3);
                    intent.putExtra("resourceId",resourceId);
                    intent.putExtra("catalogueId",homeWork.getCatalogueId());
                    context.startActivity(intent);
                }
            }
        });
        // Rows are recycled, so the badge is first hidden and then shown only in the cases below;
        // an approveState other than 0 or 1 leaves it hidden.
        if(UserManager.userType.equals("3")){
            viewHolder.iv_delete.setVisibility(View.GONE);
            // A homeworkCount of 0 shows the weidu_red badge; a positive count lets the done
            // records decide instead.
            if(homeWork.getHomeworkCount()>0){
                List<HomeWorkLv1.HomeWorkDone> list = homeWork.getHomeWorkDone();
                if(list!=null){
                    if(list.size()>0) {
                        // Only the first done record sets the badge, even when the list holds more
                        // than one.
                        HomeWorkLv1.HomeWorkDone homeWorkDone = list.get(0);
                        //已经被批阅
                        if (homeWorkDone.getApproveState() == 1) {
                            viewHolder.iv_delete.setVisibility(View.VISIBLE);
                            // Levels 1 to 4 and 10 each map to their own drawable; any other level
                            // sets no image.
                            int level = homeWorkDone.getApproveLevel();
                            //优
                            if (level == 1) {
                                viewHolder.iv_delete.setImageResource(R.drawable.zuoye_a);
                                //良
                            } else if (level == 2) {
                                viewHolder.iv_delete.setImageResource(R.drawable.zuoye_b);
                                // 一般
                            } else if (level == 3) {
                                viewHolder.iv_delete.setImageResource(R.drawable.zuoye_c);
                                // 差
                            } else if (level == 4) {
                                viewHolder.iv_delete.setImageResource(R.drawable.zuoye_d);
                                //重做
                            } else if (level == 10) {
                                viewHolder.iv_delete.setImageResource(R.drawable.zuoye_redo);
                            }
                            //还未被批阅
                        }else if (homeWorkDone.getApproveState() == 0) {
                            viewHolder.iv_delete.setVisibility(View.VISIBLE);
                            viewHolder.iv_delete.setImageResource(R.drawable.daipiyue);
                        }
                    }else{
                        viewHolder.iv_delete.setVisibility(View.GONE);
                    }
                }else{
                    viewHolder.iv_delete.setVisibility(View.GONE);
                }
            }else{
                viewHolder.iv_delete.setVisibility(View.VISIBLE);
                viewHolder.iv_delete.setImageResource(R.drawable.weidu_red);
            }
        }else if(UserManager.userType.equals("3")){
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
        }
        // titleType 0 to 3 picks the type icon; any other value sets no image.
        if (homeWork.getTitleType() == 0) {
            viewHolder.iv_zuoye_type.setImageResource(R.drawable.zuoye_text);
        } else if (homeWork.getTitleType() == 1) {
            viewHolder.iv_zuoye_type.setImageResource(R.drawable.yuyin_lv1);
        } else if (homeWork.getTitleType() == 2) {
            viewHolder.iv_zuoye_type.setImageResource(R.drawable.tupian_lv1);
        } else if (homeWork.getTitleType() == 3) {
            viewHolder.iv_zuoye_type.setImageResource(R.drawable.shipin_lv1);
        }
    }

    @Override
    public int getItemCount() {
        return homeWorkList == null ? 0 : homeWorkList.size();
    }


    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_container;
        TextView tv_title;

        TextView tv_create_time;

        ImageView iv_delete;

        ImageView iv_zuoye_type;

        public ViewHolder(View view) {
            super(view);
            ll_container = (LinearLayout) ButterKnife.findById(view, R.id.ll_container);
            tv_title = (TextView) ButterKnife.findById(view, R.id.tv_title);
            tv_create_time = (TextView) ButterKnife.findById(view, R.id.tv_create_time);
            iv_delete = (ImageView) ButterKnife.findById(view, R.id.iv_delete);
            iv_zuoye_type = (ImageView) ButterKnife.findById(view, R.id.iv_zuoye_type);
        }
    }


    public class FootViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_create;

        TextView tv_new_guide;

        TextView tv_text;

        public FootViewHolder(View view) {
            super(view);
            ll_create = (LinearLayout) ButterKnife.findById(view, R.id.ll_create);
            tv_new_guide = (TextView) ButterKnife.findById(view, R.id.tv_new_guide);
            tv_text = (TextView) ButterKnife.findById(view, R.id.tv_text);
        }

    }

    /**
     * Only the positive button starts the delete; the negative button just closes the dialog.
     */
    private void showDeleteDialog(final int homeworkId, final int position) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认要删除该作业吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteHomeWork(homeworkId, position);
                    }
                })
                .show();
    }

    private void deleteHomeWork(int homeworkId, final int position) {
        // BaseClient takes its request parameters as key/value pairs, here the single pair
        // homeworkId.
        String[][] para = new String[][]{
                {"homeworkId", String.valueOf(homeworkId)}
        };
        BaseClient.get(context, Gloable.shop_deleteHkByPk, para, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The request can succeed and still be refused, so the row is removed only when
                // the reply reports success; otherwise the server's message is shown.
                if (bean.isSuccess()) {
                    T.show("删除成功");
                    // Removes the row by the position captured at bind time, then redraws the
                    // whole list.
                    homeWorkList.remove(position);
                    notifyDataSetChanged();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A failed request leaves the list unchanged.
                T.show("删除作业失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

}
