/*
 * Screen for finding a user by keyword and sending them a friend request. Tapping the title-bar
 * text checks the input, shows a spinner and calls the search endpoint. The result is parsed into
 * User objects and pushed into AddContactAdapter. When the adapter reports an add tap, addFriends
 * sends the request behind its own ProgressDialog and finishes the activity once the server
 * reports success.
 */
package com.hyphenate.homeland_education.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.AddContactAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 查询、添加好友 Activity
 */
public class AddContactActivity extends BaseEHetuActivity {


	@Bind(R.id.username)
	EditText username;
	@Bind(R.id.tv_title_right)
	TextView tv_title_right;
	@Bind(R.id.listview)
	ListView listview;

	private ProgressDialog progressDialog;


	List<User> userList;
	AddContactAdapter adapter;

	@OnClick(R.id.tv_title_right)
	void tv_title_right(){
		// Only an exactly empty string is rejected; input made of spaces still goes to the server.
		if (username.getText().toString().equals("")) {
			new EaseAlertDialog(this, R.string.Please_enter_a_username).show();
			return;
		}
		//寻找好友
		showIndeterminateProgress();
		searchUser();
	}

	@Override
	protected String setTitleText() {
		return getResources().getString(R.string.add_friends);
	}


	@Override
	protected void initData() {

		// The title's right text is made visible here and becomes the search button. The add
		// callback is wired once, so every row's add tap reaches addFriends.
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setText(getResources().getString(R.string.search_activity_text));
		adapter = new AddContactAdapter(this);
		listview.setAdapter(adapter);
		adapter.setOnAddListener(new AddContactAdapter.OnAddContactListener() {
			@Override
			public void onAdd(User user) {
				addFriends(user);
			}
		});
	}

	@Override
	protected int getContentView(Bundle savedInstanceState) {
		return R.layout.em_activity_add_contact;
	}

	private void searchUser(){
		final String[][] params = new String[][]{
				{"keyword",username.getText().toString()},
		};
		BaseClient.get(mContext, Gloable.im_search, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {

				dismissIndeterminateProgress();

				// A two-character data string, the length of an empty array "[]", counts as no
				// results and leaves the previous list on screen. Anything longer is parsed into
				// the list.
				if (baseBean.getData().length() == 2) {
					T.show("没有搜索到用户信息");
				} else {

					userList = J.getListEntity(baseBean.getData(),User.class);
					adapter.setData(userList);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				dismissIndeterminateProgress();
				T.show("查询好友失败");
			}

			@Override
			public void onCacheSuccess(String s) {
			}
		});

	}

	/**
	 * Sends user.getUserId() as the userId parameter. A new ProgressDialog is built on every call
	 * and replaces the field.
	 */
	private void addFriends(final User user){
		final String[][] params = new String[][]{
				{"userId",user.getUserId()+""},
		};
		progressDialog = new ProgressDialog(this);
		String stri = getResources().getString(R.string.Is_sending_a_request);
		progressDialog.setMessage(stri);
		// The dialog can be dismissed by touching outside while the request is still running; both
		// callbacks call dismiss() regardless.
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();

		BaseClient.get(mContext, Gloable.im_addfriend, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				progressDialog.dismiss();
				if (baseBean.isSuccess()){
					String s1 = getResources().getString(R.string.send_successful);
					Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
					// Success closes the screen. A server-side refusal keeps it open and shows the
					// server's message instead.
					finish();
				}else {
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("添加好友到服务器失败");
				progressDialog.dismiss();
			}

			@Override
			public void onCacheSuccess(String s) {
			}
		});

	}

}
