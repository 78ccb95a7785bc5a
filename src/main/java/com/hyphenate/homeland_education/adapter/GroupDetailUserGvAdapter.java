/*
 * Feeds a grid of group members followed by one extra cell for inviting a new member. getCount
 * reports one more than the member count, and getView draws the invite icon at the index equal to
 * the list size and a member cell everywhere else, adding a role label for roles 0 and 1. Taps and
 * long presses go to the single OnClickListener, which must be set before the grid is shown
 * because it is called without a null check.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GroupDetailUser;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupDetailUserGvAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    List<GroupDetailUser> groupDetailUsers;
    OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onInviteMember();

        void onClickStudent(GroupDetailUser groupDetailUser);

        /**
         * position is the member's index in the list, the same index removeData accepts.
         */
        void onLongClickStudent(GroupDetailUser groupDetailUser, int position);
    }

    public GroupDetailUserGvAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<GroupDetailUser> groupDetailUsers) {
        this.groupDetailUsers = groupDetailUsers;
        notifyDataSetChanged();
    }

    /**
     * Returns the members left after removal, not counting the invite cell; removing one of 5
     * returns 4.
     */
    public int removeData(int position) {
        groupDetailUsers.remove(position);
        notifyDataSetChanged();
        return groupDetailUsers.size();
    }


    @Override
    public int getCount() {
        // The +1 reserves the last cell for the invite button; with no list set, the grid is empty
        // and shows no invite cell either.
        return groupDetailUsers == null ? 0 : groupDetailUsers.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new cell is inflated only when no recycled view is given, and its holder is stored
            // as the tag so later calls reuse the bound views.
            convertView = inflater.inflate(R.layout.group_detail_user_gv_adapter_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden first so a recycled cell does not keep an old label, and roles other than 0 and 1
        // show none.
        holder.tv_level.setVisibility(View.GONE);
        // With 3 members, positions 0 to 2 are members and position 3 is the invite cell.
        if (position == groupDetailUsers.size()) {
            holder.iv_img.setImageResource(R.drawable.round_add_stroken);
            holder.tv_name.setText("");
            // A recycled member cell may still carry a long-press handler, so it is removed for
            // the invite cell.
            holder.ll_container.setOnLongClickListener(null);
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInviteMember();
                }
            });
        } else {
            final GroupDetailUser groupDetailUser = groupDetailUsers.get(position);
            holder.tv_name.setText(groupDetailUser.getFullName());
            ImageLoader.loadImage(mContext, holder.iv_img, groupDetailUser.getHeadImg());
            // 0 marks the creator and 1 an administrator, each shown as a label; 2 shows no label.
            int role = groupDetailUser.getRose();
            if (role == 0) {
                holder.tv_level.setVisibility(View.VISIBLE);
                holder.tv_level.setText("创建者");
            } else if (role == 1) {
                holder.tv_level.setVisibility(View.VISIBLE);
                holder.tv_level.setText("管理员");
            } else if (role == 2) {
                holder.tv_level.setVisibility(View.GONE);
            }
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickStudent(groupDetailUser);
                }
            });
            holder.ll_container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClickStudent(groupDetailUser, position);
                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver a click when the press is released.
                    return false;
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_level)
        TextView tv_level;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_img)
        CircleImageView iv_img;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
