/*
 * Lists group members in an index-grouped RecyclerView built on IndexableAdapter, which supplies
 * index-title rows and member rows through the two holder types. Member rows show an avatar and
 * full name, and in edit mode a checkbox whose state is written into the member's checked flag, so
 * getData returns the members carrying the user's choices. The checkbox is never shown on the row
 * of the user whose id is read once from ShapUser under key_user_hx_id at construction.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GroupDetailUser;
import com.hyphenate.homeland_education.shap.ShapUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class GroupAllUserAdapter extends IndexableAdapter<GroupDetailUser> {
    private LayoutInflater mInflater;
    Context context;
    boolean isEdit = false;
    /**
     * Parsed as an integer and compared with each member's user id while in edit mode.
     */
    String currentUserId;

    public GroupAllUserAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        currentUserId = ShapUser.getString("key_user_hx_id");
    }

    /**
     * Rebinds every row so the checkboxes appear or disappear at once; the checked flags on the
     * entities survive the toggle.
     */
    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public List<GroupDetailUser> getData() {
       return getmDatas();
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.group_detail_item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final GroupDetailUser entity) {
        ContentVH vh = (ContentVH) holder;
        Glide.with(context).load(entity.getHeadImg())
                .into(vh.img_avatar);
        vh.tvName.setText(entity.getFullName());
        // Outside edit mode every checkbox is hidden; inside it, only the current user's own row
        // hides it.
        if (isEdit) {
            if (entity.getUserId() == Integer.parseInt(currentUserId)) {
                vh.checkbox.setVisibility(View.GONE);
            } else {
                vh.checkbox.setVisibility(View.VISIBLE);
            }
        } else {
            vh.checkbox.setVisibility(View.GONE);
        }
        // The listener is replaced before setChecked so that, on a recycled holder, the call below
        // writes into this entity and not into the one the row showed before.
        vh.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entity.setChecked(isChecked);
            }
        });
        // Restores the saved choice; this also fires the new listener, which writes the same value
        // back.
        vh.checkbox.setChecked(entity.isChecked());
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {

        TextView tvName;
        CircleImageView img_avatar;
        CheckBox checkbox;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            img_avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }
}
