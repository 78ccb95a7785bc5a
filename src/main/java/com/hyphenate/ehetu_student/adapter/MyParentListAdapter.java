/*
 * RecyclerView adapter that lists StudentApply entries, showing each parent's avatar and name. A
 * per-row button hands that entry to OnSelectListener. setData replaces the held list and addData
 * appends to it, and both refresh the whole list. The constructor's context must be an Activity,
 * and a listener must be set before any row button is tapped.
 */
package com.hyphenate.ehetu_student.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.StudentApply;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyParentListAdapter    extends    RecyclerView.Adapter<MyParentListAdapter.ViewHolder>{

    /**
     * Called from each row's button without a null check, so it has to be set through
     * setOnSelectListener first.
     */
    OnSelectListener listener;
    LayoutInflater inflater;
    Context mContext;
    List<StudentApply> mParents;
    Activity mActivity;
    LoadingDialog mLoadingDialog;

    public MyParentListAdapter(Context context){
        mContext = context;
        // The cast fails for a Context that is not an Activity. The Activity is passed to
        // ImageLoader when rows are bound.
        mActivity = (Activity) context;
        mLoadingDialog = new LoadingDialog(context);
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<StudentApply> data){
        // Keeps the caller's list reference, so addData later adds to that same list object.
        mParents = data;
        notifyDataSetChanged();
    }

    public void addData(List<StudentApply> data){
        // Needs a prior setData, because mParents is null until then.
        mParents.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnSelectListener{
        void onSelect(StudentApply mStudentApply);
    }

    /**
     * Looks up each row's views once, when the holder is created.
     */
    public class ViewHolder    extends    RecyclerView.ViewHolder{
         CircleImageView iv_img;
        ImageView iv_sex;
         TextView tv_name;
         TextView tv_nickname;
         Button  bt_jiechu;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
            iv_sex = ButterKnife.findById(itemView, R.id.iv_sex);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            tv_nickname = ButterKnife.findById(itemView, R.id.tv_nickname);
            bt_jiechu = ButterKnife.findById(itemView, R.id.bt_jiechu);
        }
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_parent_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Declared final so the click listener captures this row's entry. The listener is replaced
        // on every bind, so a recycled row never reports an earlier entry.
        final StudentApply mStudentApply = mParents.get(position);

        ImageLoader.loadImage(mActivity,holder.iv_img,mStudentApply.getHeadImg());
        holder.tv_name.setText(mStudentApply.getParName());
        // Sets the fixed label "昵称" on every row, not a value from the entry.
        holder.tv_nickname.setText("昵称");
        holder.bt_jiechu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelect(mStudentApply);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData supplies a list.
        return mParents ==null? 0: mParents.size();
    }

    public void  setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }
}
