/*
 * Shows an array of user names as RecyclerView rows. Tapping a name reports it through
 * OnClickListener.onClick. Tapping a row's delete icon rebuilds the array without that name,
 * refreshes the list, and reports the removed name, its position and the remaining names joined by
 * commas, so the caller can store the new list.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class LoginUserNameAdapter extends RecyclerView.Adapter<LoginUserNameAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    String[] userNames;

    /**
     * Keeps the caller's array. A null array shows zero rows, and the delete handler later
     * replaces this field with a new array.
     */
    public void setData(String[] userNames) {
        this.userNames = userNames;
        notifyDataSetChanged();
    }

    public LoginUserNameAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LoginUserNameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.login_username_adapter_item, parent, false);
        LoginUserNameAdapter.ViewHolder holder = new LoginUserNameAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LoginUserNameAdapter.ViewHolder holder, final int position) {
        // position is captured for both handlers. Since a delete refreshes the whole list, each
        // row is rebound with its new index.
        holder.tv_name.setText(userNames[position]);

        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(userNames[position]);
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the names without the tapped one, with commas between them. For
                // example, ["a","b","c"] with position 1 gives "a,c". With position 2 it gives
                // "a,b,", and split drops the trailing empty part, giving ["a","b"]. Deleting the
                // only name leaves an empty array, as "".split(",") would return one element. A name that
                // contains a comma is split into two.
                String deletedName = userNames[position];
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < userNames.length; i++) {
                    // Only the final index is appended without a comma, which is why deleting the
                    // last name leaves a trailing comma.
                    if (i == userNames.length - 1) {
                        if (i != position) {
                            stringBuffer.append(userNames[i]);
                        }
                    } else {
                        if (i != position) {
                            stringBuffer.append(userNames[i] + ",");
                        }
                    }
                }
                userNames = stringBuffer.length() == 0 ? new String[0] : stringBuffer.toString().split(",");
                notifyDataSetChanged();

                // The third argument is the raw joined text, not the new array. After deleting the
                // last name it still ends with a comma, for example "a,b,", and after deleting the
                // only name it is empty.
                listener.onDelete(deletedName, position, stringBuffer.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData gives a non-null array.
        return userNames == null ? 0 : userNames.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            iv_delete = ButterKnife.findById(itemView, R.id.iv_delete);
        }
    }

    OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(String userName);

        void onDelete(String userName, int deletePosition, String newUserNames);
    }
}
