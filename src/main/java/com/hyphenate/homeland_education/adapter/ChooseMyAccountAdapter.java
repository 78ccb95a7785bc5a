/*
 * Backs a list of user accounts, drawing one row per User with an avatar, a display name and a
 * login-type badge. getView reuses recycled rows through a ViewHoler stored in the row's tag, and
 * ButterKnife fills that holder's fields through the generated binder. setData swaps the list and
 * redraws. getCount treats a null list as empty.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChooseMyAccountAdapter extends BaseAdapter{

	Context context;
	LayoutInflater inflater;
	List<User> userList;
	
	public ChooseMyAccountAdapter(Context context, List<User> userList){
	  this.context = context;
	  inflater = LayoutInflater.from(context);
	  this.userList = userList;
	}
	
	/**
	 * Keeps the caller's list reference instead of copying it, so later edits to that list show on
	 * the next redraw.
	 */
	public void setData(List<User> userList){
		this.userList = userList;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return userList == null ? 0 : userList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers must read items from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler holer;
		User user = userList.get(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.choose_myaccount_adapter_item, null);
			holer = new ViewHoler(convertView);
			convertView.setTag(holer);
		}else{
			holer = (ViewHoler) convertView.getTag();
		}
		ImageLoader.loadImage(context, holer.iv_img, user.getHeadImg());
		// Falls back to the user name when the full name is null or empty.
		if(TextUtils.isEmpty(user.getFullName())){
		  holer.tv_name.setText(user.getUserName());
		}else{
			holer.tv_name.setText(user.getFullName());
		}
		
		// An empty login type shows the qipao_weizhi badge, and "0", "2", "3" and "4" each pick
		// their own badge. Any other value, such as "1", sets no image and leaves the icon as the
		// inflated or recycled row had it.
		if(TextUtils.isEmpty(user.getLoginType())){
			holer.iv_type.setImageResource(R.drawable.qipao_weizhi);
		}else{
			if(user.getLoginType().equals("0")) holer.iv_type.setImageResource(R.drawable.qipao_xuexiao);
			if(user.getLoginType().equals("2")) holer.iv_type.setImageResource(R.drawable.qipao_laoshi);
			if(user.getLoginType().equals("3")) holer.iv_type.setImageResource(R.drawable.qipao_xuesheng);
			if(user.getLoginType().equals("4")) holer.iv_type.setImageResource(R.drawable.qipao_jiazhang);
		}
		return convertView;
	}
	
	class ViewHoler{
		@Bind(R.id.iv_img) CircleImageView iv_img;
		@Bind(R.id.tv_name) TextView tv_name;
		@Bind(R.id.iv_type) ImageView iv_type;
				
		public ViewHoler(View root){
			ButterKnife.bind(this, root);
		}
	}
}
