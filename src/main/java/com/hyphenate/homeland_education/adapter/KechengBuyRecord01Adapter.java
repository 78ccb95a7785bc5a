/*
 * Lists the buyers of a resource, each with avatar, name, buy time and a price line, and lets the
 * user remove one purchase record. A tap on the remove area opens a dialog whose custom layout
 * holds a reason field. Confirming with a non-empty reason sends userId, orderId, the reason and
 * the constructor's resourceId to Gloable.m_removeStu through BaseClient.get. A shared
 * LoadingDialog is shown for the request and dismissed on either outcome. When the reply carries a
 * success flag, the row is dropped from the list and all rows are redrawn.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.BuyStudent;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KechengBuyRecord01Adapter extends RecyclerView.Adapter<KechengBuyRecord01Adapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<BuyStudent> buyStudentList;

    /**
     * Constructor argument, sent as the resourceId parameter with every removal request.
     */
    int resourceId;

    /**
     * Created once in the constructor and reused for each removal request.
     */
    LoadingDialog loadingDialog;

    public KechengBuyRecord01Adapter(Context context, int resourceId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.resourceId = resourceId;
        loadingDialog = new LoadingDialog(context);
    }

    public void setData(List<BuyStudent> buyStudentList) {
        this.buyStudentList = buyStudentList;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to the current list in place, so setData must have been given a
     * non-null, modifiable list first.
     */
    public void addData(List<BuyStudent> list) {
        this.buyStudentList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public KechengBuyRecord01Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.kecheng_buy_recorde01_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KechengBuyRecord01Adapter.ViewHolder holder, final int position) {
        final BuyStudent buyStudent = buyStudentList.get(position);
        ImageLoader.loadImage(context, holder.iv_headimg, buyStudent.getHeadImg());
        holder.tv_name.setText(buyStudent.getFullName());
        holder.tv_buy_time.setText(buyStudent.getBuyTime());
        // For buyMoney 30 and payInterface "wx" this shows ￥30(wx).
        holder.tv_price.setText("￥" + buyStudent.getBuyMoney() + "(" + buyStudent.getPayInterface() + ")");
        holder.ll_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when this row was bound is handed on as the list index to
                // remove.
                showRemoveDilaog(buyStudent, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return buyStudentList == null ? 0 : buyStudentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_headimg;
        TextView tv_name;
        TextView tv_buy_time;
        TextView tv_price;
        LinearLayout ll_remove;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_headimg = ButterKnife.findById(itemView, R.id.iv_headimg);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            tv_buy_time = ButterKnife.findById(itemView, R.id.tv_buy_time);
            tv_price = ButterKnife.findById(itemView, R.id.tv_price);
            ll_remove = ButterKnife.findById(itemView, R.id.ll_remove);
        }

    }

    /**
     * Reason field of the dialog built most recently. Each showRemoveDilaog call reassigns it, and
     * the confirm callback reads it.
     */
    EditText et_content;

    private void showRemoveDilaog(final BuyStudent buyStudent, final int position) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("移除购买记录")
                .customView(R.layout.remove_student_custom_layout, true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String content = et_content.getText().toString();
                        // An empty reason only shows a toast and sends no request.
                        if (TextUtils.isEmpty(content)) {
                            T.show("移除理由不能为空");
                        } else {
                            removeStudent(buyStudent, position, content);
                        }
                    }
                })
                .build();
        // Looked up after build() and before show(), so the field is set before the user can press
        // confirm.
        et_content = (EditText) dialog.getCustomView().findViewById(R.id.et_content);
        dialog.show();
    }

    private void removeStudent(BuyStudent bs, final int position, String content) {
        // Each inner array is one name/value pair passed to BaseClient, with ids sent as decimal
        // strings.
        String[][] params = {
                { "userId", String.valueOf(bs.getUserId()) },
                { "orderId", String.valueOf(bs.getOrderId()) },
                { "remarks", content },
                {"resourceId", String.valueOf(resourceId)},
        };

        loadingDialog.show();
        BaseClient.get(context, Gloable.m_removeStu, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                // A reply may arrive with isSuccess false. In that case its message is shown and
                // the list is left unchanged.
                if (baseBean.isSuccess()) {
                    T.show("移除成功");
                    // Removes by the index captured at bind time. notifyDataSetChanged then
                    // rebinds all rows, so the remaining rows capture fresh indexes.
                    buyStudentList.remove(position);
                    notifyDataSetChanged();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On a failed request the spinner is closed and the row is kept.
                loadingDialog.dismiss();
                T.show("移除家长失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
