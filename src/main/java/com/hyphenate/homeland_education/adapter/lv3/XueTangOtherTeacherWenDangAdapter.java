/*
 * Shows a list of ResourceBean document items, each with title, teacher avatar and name, time and
 * a type image, and opens a screen chosen by fileType when a row is tapped. Rows with fileType "0"
 * get a file-format icon picked from the extension of the video URL field and open
 * DocumentOpenActivityLv1. Rows with fileType "1" get their pcImg picture and open
 * WenZhangDetailActivity. Data arrives through setData (replace) and addData (append), each
 * followed by a full redraw, and one center-crop RequestOptions object is shared by the Glide
 * loads.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.ui.lv1.DocumentOpenActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.WenZhangDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class XueTangOtherTeacherWenDangAdapter extends RecyclerView.Adapter<XueTangOtherTeacherWenDangAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;

    /**
     * Null until setData; addData appends to it in place, so it needs setData first.
     */
    List<ResourceBean> resourceBeanList;
    RequestOptions requestOptions;

    public void addData(List<ResourceBean> list) {
        resourceBeanList.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<ResourceBean> list) {
        resourceBeanList = list;
        notifyDataSetChanged();
    }

    public XueTangOtherTeacherWenDangAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.xuetang_other_wendang_adaptter_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ResourceBean resourceBean = resourceBeanList.get(position);
        Glide.with(context).load(resourceBean.getPcImg()).into(holder.iv_teacher_image);
        holder.tv_title.setText(resourceBean.getResourceName());
        // This targets the same view as the pcImg request just above; Glide cancels an earlier
        // request on a target when a new one starts, so the center-cropped head image is what
        // remains.
        Glide.with(context)
                .load(resourceBean.getHeadImg())
                .apply(requestOptions)
                .into(holder.iv_teacher_image);
        holder.tv_teacher_name.setText(resourceBean.getFullName());
        // Times longer than 16 characters are cut to their first 16, so a 19-character timestamp
        // loses its last 3; shorter ones are shown whole, and a null time throws on length().
        String time = resourceBean.getCreateTime();
        if (time.length() > 16) {
            time = time.substring(0, 16);
        }
        holder.tv_time.setText(time);

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fileType must be non-null because equals is called on it; any value other than
                // "0" or "1" makes the tap do nothing.
                if (resourceBean.getFileType().equals("0")) {
                    Intent intent = new Intent(context, DocumentOpenActivityLv1.class);
                    intent.putExtra("resourceId", resourceBean.getResourceId());
                    context.startActivity(intent);
                } else if (resourceBean.getFileType().equals("1")) {
                    Intent intent = new Intent(context, WenZhangDetailActivity.class);
                    intent.putExtra("resourceId", resourceBean.getResourceId());
                    context.startActivity(intent);
                }
            }
        });


        if (resourceBean.getFileType().equals("0")) {
            // Cancels any Glide load still pending into iv_type from an earlier fileType "1"
            // binding of this recycled row, so it cannot later overwrite the icon; the null
            // drawable then clears the old image, so an unmatched extension leaves the view blank.
            Glide.with(context).clear(holder.iv_type);
            holder.iv_type.setImageDrawable(null);
            String url = resourceBean.getVideoUrl();
            // A null or empty URL skips the icon and leaves iv_type cleared.
            if (!TextUtils.isEmpty(url)) {
                // The extension is the text after the last dot; with no dot, the whole URL is
                // compared. Matching is case-sensitive, so an upper-case "PDF" hits no branch and
                // iv_type is left empty.
                String postfix = url.substring(url.lastIndexOf(".") + 1);
                if (postfix.equals("doc") || postfix.equals("docx")) {
                    holder.iv_type.setImageResource(R.drawable.ic_word);
                } else if (postfix.equals("doc") || postfix.equals("docx")) {
                    holder.iv_type.setImageResource(R.drawable.ic_word);
                } else if (postfix.equals("ppt") || postfix.equals("pptx")) {
                    holder.iv_type.setImageResource(R.drawable.ic_ppt);
                } else if (postfix.equals("xls") || postfix.equals("xlsx")) {
                    holder.iv_type.setImageResource(R.drawable.ic_excel);
                } else if (postfix.equals("txt")) {
                    holder.iv_type.setImageResource(R.drawable.ic_txt);
                } else if (postfix.equals("pdf")) {
                    holder.iv_type.setImageResource(R.drawable.ic_pdf);
                } else if (postfix.equals("wps")) {
                    holder.iv_type.setImageResource(R.drawable.ic_wps);
                } else if (postfix.equals("et")) {
                    holder.iv_type.setImageResource(R.drawable.ic_et);
                } else if (postfix.equals("dps")) {
                    holder.iv_type.setImageResource(R.drawable.ic_dps);
                }
            }

        } else if (resourceBean.getFileType().equals("1")) {
            // For fileType "1", the cover is loaded center-cropped into the same iv_type view that
            // holds format icons for fileType "0".
            Glide.with(context)
                    .load(resourceBean.getPcImg())
                    .apply(requestOptions)
                    .into(holder.iv_type);
        }


    }

    @Override
    public int getItemCount() {
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_container;
        de.hdodenhof.circleimageview.CircleImageView iv_teacher_image;
        TextView tv_teacher_name;
        TextView tv_title;
        TextView tv_time;
        ImageView iv_type;

        RoundedImageView iv_fengmiantu;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_container);
            iv_type = (ImageView) ButterKnife.findById(itemView, R.id.iv_type);
            iv_teacher_image = (CircleImageView) ButterKnife.findById(itemView, R.id.iv_teacher_image);
            tv_teacher_name = (TextView) ButterKnife.findById(itemView, R.id.tv_teacher_name);
            tv_time = (TextView) ButterKnife.findById(itemView, R.id.tv_time);
            tv_title = (TextView) ButterKnife.findById(itemView, R.id.tv_title);
            iv_fengmiantu = (RoundedImageView) ButterKnife.findById(itemView, R.id.iv_fengmiantu);
        }
    }
}
