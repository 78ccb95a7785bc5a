/*
 * Shows a teacher's qualification entries in a list, one row per AuthInfoBean, with the
 * certificate image, grade, subject and years of teaching. setData swaps in the list and
 * refreshes. getView reuses rows through a ViewHolder kept in the row's tag, fills it, and wires
 * the two buttons and the image to the OnClickListener given to setOnClickListener. The approve
 * and reject buttons show only for entries whose isAuth is 0.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TeacherSchoolDetail;

import java.util.List;

public class TeacherSchoolZiGeAdapter extends BaseAdapter {

    Context context;
    List<TeacherSchoolDetail.AuthInfoBean> authInfoBeanList;
    /**
     * Shared by every row: the same placeholder drawable shows while the image loads and also when
     * loading fails.
     */
    RequestOptions requestOptions = new RequestOptions();
    LayoutInflater inflater;
    OnClickListener listener;

    public TeacherSchoolZiGeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        requestOptions.placeholder(R.drawable.placeholder_4_3).error(R.drawable.placeholder_4_3);
    }

    /**
     * The list is kept by reference, not copied. Null is allowed and makes getCount report 0.
     */
    public void setData(List<TeacherSchoolDetail.AuthInfoBean> authInfoBeanList) {
        this.authInfoBeanList = authInfoBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return authInfoBeanList == null ? 0 : authInfoBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // The entry is read first because the click handlers below capture it. A recycled row gets
        // fresh listeners, so a tap always reports the entry last bound to that row.
        final TeacherSchoolDetail.AuthInfoBean authInfoBean = authInfoBeanList.get(i);
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated without a parent and its holder is stored as the tag, so later
            // calls with this convertView skip the view lookups.
            convertView = inflater.inflate(R.layout.teacher_school_zige_adapter_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //        加载老师资格证图片
        Glide.with(context).load(authInfoBean.getProtcol()).apply(requestOptions).into(holder.iv_teacher_card);
//        授课年级文字
        if (TextUtils.isEmpty(authInfoBean.getT1Text())) {
            // An empty or null grade shows the fixed fallback text. Setting text in both branches
            // keeps a recycled row from showing the previous entry's grade.
            holder.tv_grade.setText("无");
        } else {
            holder.tv_grade.setText(authInfoBean.getT1Text());
        }
//        授课科目文字
        if (TextUtils.isEmpty(authInfoBean.getT2Text())) {
            holder.tv_subject.setText("无");
        } else {
            holder.tv_subject.setText(authInfoBean.getT2Text());
        }
//        教龄
        holder.tv_workyear.setText(authInfoBean.getTeacherWorkYear());
        // These handlers call the listener without a check, so setOnClickListener must have been
        // called before any button or the image is tapped.
        holder.bt_tongguo_zige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.agree(authInfoBean);
            }
        });
        holder.bt_jujue_zige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.disagree(authInfoBean);
            }
        });
        holder.iv_teacher_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(authInfoBean.getProtcol())) {//避免点击空的图片地址
                    listener.image(authInfoBean.getProtcol());
                }
            }
        });
        // Only an entry with isAuth 0 shows the approve and reject buttons; 1 or any other value
        // hides the container. Both branches are needed because rows are reused.
        if (authInfoBean.getIsAuth() == 0) {
            holder.ll_zige_container.setVisibility(View.VISIBLE);
        } else {
            holder.ll_zige_container.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Implemented by the screen that hosts the list. agree and disagree receive the tapped entry,
     * and image receives the non-empty certificate address.
     */
    public interface OnClickListener {
        void agree(TeacherSchoolDetail.AuthInfoBean authInfoBean);

        void disagree(TeacherSchoolDetail.AuthInfoBean authInfoBean);

        void image(String image);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        @Bind(R.id.iv_teacher_card)
        ImageView iv_teacher_card;
        @Bind(R.id.tv_grade)
        TextView tv_grade;
        @Bind(R.id.tv_subject)
        TextView tv_subject;
        @Bind(R.id.bt_tongguo_zige)
        Button bt_tongguo_zige;
        @Bind(R.id.bt_jujue_zige)
        Button bt_jujue_zige;
        @Bind(R.id.ll_zige_container)
        LinearLayout ll_zige_container;
        @Bind(R.id.tv_workyear)
        TextView tv_workyear;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
