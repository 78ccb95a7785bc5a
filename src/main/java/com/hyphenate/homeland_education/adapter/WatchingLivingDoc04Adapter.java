/*
 * Lists the users of a live room with their names and an icon for each user's client platform.
 * setData supplies the users and redraws the list, and getView maps each user's client flags to a
 * drawable. A private helper opens a single-choice dialog whose choices act on one user, through
 * the room SDK or the owning fragment.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.WatchingLivingFragment04;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class WatchingLivingDoc04Adapter extends BaseAdapter {

	private List<UserInfo> mlList;

    /**
     * The dialog choices in order are open video, eject allowing rejoin, and eject with an IP ban.
     * Their indexes are the which values tested in showDialogTips.
     */
    private String[] items = new String[] { "打开视频", "踢出(可再次加入)", "踢出并且封禁IP" };

	Context context;

	LayoutInflater inflater;

    UserInfo selfUserInfo;
    RtSdk mRtSdk;
    WatchingLivingFragment04 fragment04;

	public WatchingLivingDoc04Adapter(Context context,RtSdk mRtSdk,WatchingLivingFragment04 fragment04) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The self user info is read once, at construction, from the SDK passed in.
		this.selfUserInfo = mRtSdk.getSelfUserInfo();
        this.mRtSdk = mRtSdk;
        this.fragment04 = fragment04;
	}

	public void setData(List<UserInfo> mlList) {
		this.mlList = mlList;
		// The list passed here must not be null, because its size is read for logging before
		// getCount's null check can apply.
		T.log("mlList size:" + mlList.size());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mlList == null ? 0 : mlList.size();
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
	public View getView(int position, View view, ViewGroup viewGroup) {

		UserInfo userInfo = mlList.get(position);

		ViewHolder viewHolder;
		if (view == null) {
			view = inflater.inflate(
					R.layout.watching_living_fragment04_adapter_item, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
        viewHolder.tv_name.setText(userInfo.getName());
		// Clearing the icon first stops a recycled row from keeping the previous user's platform
		// icon when no flag below matches.
		viewHolder.iv_online_way.setImageDrawable(null);

		if (userInfo.IsAndroidPhoneClient()
				|| userInfo.IsAndroidPhoneWebClient()
				|| userInfo.IsAndroidPadClient()
				|| userInfo.IsAndroidPadWebClient()) {
			viewHolder.iv_online_way.setImageResource(R.drawable.online_way_android);
        }
		if (userInfo.IsIPhoneClient()
				|| userInfo.IsIPhoneWebClient()
				|| userInfo.IsIPadClient() || userInfo.IsIPadWebClient()) {
			viewHolder.iv_online_way.setImageResource(R.drawable.online_way_iphone);

        }

		// The checks run in sequence and each one sets the image. If a user reports more than one
		// kind of client, the last match wins, and the PC check runs last.
		if (userInfo.IsPcClient()) {
			viewHolder.iv_online_way.setImageResource(R.drawable.online_way_pc);
		}

		return view;
	}

	/**
	 * 弹出对该用户操作的单选对话框
	 */
	private void showDialogTips(final UserInfo userInfo) {
		new MaterialDialog.Builder(context)
				.title("对" + userInfo.getName() + "的操作")
				.items(items)
				.itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
						// which is the index of the chosen entry in items. Choices 1 and 2 both
						// call roomEjectUser and differ only in the boolean they pass.
						if (which == 0) {
                            fragment04.showDesk(userInfo.getId());
                        }
						if (which == 1) {
                            mRtSdk.roomEjectUser(userInfo.getId(), false, null);
                        }

						if (which == 2) {
                            mRtSdk.roomEjectUser(userInfo.getId(), true, null);
                        }

						// Returning true accepts the selection.
						return true;
					}
				})
                .positiveText("确认")
                .negativeText("取消")
                .show();
	}

	class ViewHolder {
		@Bind(R.id.tv_name)
		TextView tv_name;
		@Bind(R.id.iv_online_way)
		ImageView iv_online_way;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
