/*
 * Shows a list of Ask items in a RecyclerView, one row per question, with the creator text, a
 * shortened creation time, a head image and the problem title. The caller passes resource and
 * catalogue ids at construction and supplies rows through setData, then addData. Tapping a row
 * opens AddTiWenHuiDaActivityLv1 with the question id and those ids as extras. The list is null
 * until setData, so getItemCount reports zero until then.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Ask;
import com.hyphenate.homeland_education.ui.lv1.AddTiWenHuiDaActivityLv1;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//所有的问题
public class AskListAdapterLv1 extends RecyclerView.Adapter<AskListAdapterLv1.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so addData appends into the caller's list.
     */
    List<Ask> askList;
    Context context;
    LayoutInflater inflater;
    int startStatus;//开始什么状态
    int resourceId;//资源id
    int catalogueId;//目录id

    public AskListAdapterLv1(Context context, int resourceId, int catalogueId,int startStatus) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.startStatus = startStatus;
        this.resourceId = resourceId;
        this.catalogueId = catalogueId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_create_time;
        CircleImageView iv_img; //评论人头像
        RelativeLayout rl_container;
        TextView tv_resource_name; //课程名称

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_create_time = ButterKnife.findById(itemView, R.id.tv_create_time);
            rl_container = ButterKnife.findById(itemView, R.id.rl_container);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
            tv_resource_name = ButterKnife.findById(itemView, R.id.tv_resource_name);
        }
    }

    public void setData(List<Ask> askList) {
        this.askList = askList;
        notifyDataSetChanged();
    }

    /**
     * Needs setData to have been called first, because it appends to the stored list and then
     * redraws all rows.
     */
    public void addData(List<Ask> askList) {
        this.askList.addAll(askList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ask_list_adapter_itemlv1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Ask ask = askList.get(position);
        // TextUtils.isEmpty treats both null and empty as empty, so either case clears the title
        // instead of leaving the text of a recycled row.
        if (TextUtils.isEmpty(ask.getCreateUserText())) {
            holder.tv_title.setText("");
        } else {
            holder.tv_title.setText(ask.getCreateUserText());
        }
        // Keeps only the first 16 characters: a 19-character time shows its first 16, while a time
        // of 16 or fewer characters is shown unchanged.
        if (ask.getCreateTime().length() > 16) {
            holder.tv_create_time.setText(ask.getCreateTime().substring(0, 16));
        } else {
            holder.tv_create_time.setText(ask.getCreateTime());
        }
        // A new listener is set on each bind, so the click uses the ask captured for this
        // position, not the one from the row the holder showed before.
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回答问题
                Intent intent = new Intent(context, AddTiWenHuiDaActivityLv1.class);
                intent.putExtra("problemId", ask.getProblemId());
                intent.putExtra("objType", 4);
                // resourceId and catalogueId come from the constructor, so every row sends the
                // same two values.
                intent.putExtra("resourceId", resourceId);
                intent.putExtra("catalogueId", catalogueId);
                context.startActivity(intent);
            }
        });

        ImageLoader.loadImage(context, holder.iv_img, ask.getHeadImg());
        holder.tv_resource_name.setText(ask.getProblemTitle());
    }

    @Override
    public int getItemCount() {
        return askList == null ? 0 : askList.size();
    }
}
