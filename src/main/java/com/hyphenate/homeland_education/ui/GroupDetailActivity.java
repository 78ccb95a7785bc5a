/*
 * Shows one chat group's details and lets the current user manage it. initData reads groupId from
 * the intent and starts i_selectGruopsUser. That call's success callback fills dataBean and
 * groupDetailUsers, and setUi then derives the member grid, isMyGroup, isMyAdmin and userIdList.
 * At the same time updateGroup pulls the group from the chat SDK on a worker thread and sets the
 * two switches. Invite, kick, exit, dissolve and edits go to the app server through
 * BaseClient.get. Name and description edits come back through onActivityResult and are written
 * into dataBean before i_updateGroupsByPk sends them.
 */
package com.hyphenate.homeland_education.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GroupDetailUserGvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GroupDetailUser;
import com.hyphenate.homeland_education.bean.GroupInfoBean;
import com.hyphenate.homeland_education.config.GroupUserConfig;
import com.hyphenate.homeland_education.eventbusbean.CreateGroupEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupDetailActivity extends BaseEHetuActivity{

	@Bind(R.id.tv_all_persons) TextView tvAllPersons;
	@Bind(R.id.grid_view) MyGridView gridView;
	@Bind(R.id.tv_more_user) TextView tvMoreUser;
	@Bind(R.id.tv_groupId) TextView tvGroupId;
	@Bind(R.id.ll_clear_chat_histroy) LinearLayout llClearChatHistroy;
	@Bind(R.id.ll_choose_group_name) LinearLayout llChooseGroupName;
	@Bind(R.id.ll_choose_group_des) LinearLayout llChooseGroupDes;
	@Bind(R.id.sb_message) SwitchButton sbMessage;
	@Bind(R.id.sb_message_push) SwitchButton sbMessagePush;
	@Bind(R.id.ll_search_message) LinearLayout llSearchMessage;
	@Bind(R.id.bt_exit) Button btExit;
	@Bind(R.id.tv_groupdes)TextView tv_groupdes;

	/**
	 * Created lazily by createProgressDialog; both switch handlers share this one dialog.
	 */
	private ProgressDialog progressDialog;
	private String groupId;
	/**
	 * First the SDK's local copy, which may be null. updateGroup then replaces it with the server
	 * copy and reads it on the UI thread to set the switches.
	 */
	private EMGroup group;

	GroupDetailUserGvAdapter userGvAdapter;
	/**
	 * Stays null until i_selectGruopsUser succeeds. The name, description and exit branches of
	 * onViewClicked, onActivityResult and i_updateGroupsByPk all read it, so they depend on that
	 * load having finished.
	 */
	GroupInfoBean.DataBean dataBean;
	/**
	 * Full member list from the server; the grid shows at most the first nine, and
	 * GroupAllUserActivity receives the whole list.
	 */
	List<GroupDetailUser> groupDetailUsers;
	/**
	 * The codes 0, 65 and 66 differ, so onActivityResult can tell apart the picker, the name
	 * editor and the description editor.
	 */
	private static final int REQUEST_CODE_ADD_USER = 0;

	/**
	 * setUi is the only code that assigns these two flags, and it only ever sets them to true:
	 * isMyGroup when the user's entry has role 0, isMyAdmin when it has role 1.
	 */
	boolean isMyGroup = false;
	boolean isMyAdmin = false;

	public static final int REQ_CHANGE_GROUP_NAME = 65;
	public static final int REQ_CHANGE_GROUP_DES = 66;

	/**
	 * Runs on each click of the block switch; toggleBlockGroup acts on whatever state the switch
	 * shows at that moment.
	 */
	@OnClick(R.id.sb_message) void sbMessage(){
		// 屏蔽群聊和取消屏蔽
		toggleBlockGroup();
	}

	@OnClick(R.id.sb_message_push) void sb_message_push(){
		// 屏蔽消息推送｜取消屏蔽
		toggleBlockOfflineMsg();
	}

	/**
	 * The current user's chat id, compared as a string in setUi with each member's numeric userId.
	 */
	String  myUserId;
	@Override
	protected void initData() {
		// Every server request and SDK call on this screen is keyed by this extra.
		groupId = getIntent().getStringExtra("groupId");

		// The indeterminate progress is dismissed in both callbacks of i_selectGruopsUser.
		showIndeterminateProgress();
		i_selectGruopsUser();

		userGvAdapter = new GroupDetailUserGvAdapter(this);
		gridView.setAdapter(userGvAdapter);

		myUserId = ShapUser.getString("key_user_hx_id");


		userGvAdapter.setOnClickListener(new GroupDetailUserGvAdapter.OnClickListener() {
			@Override
			public void onInviteMember() {
				// userIdList is built only in setUi, so this check blocks invitations until the
				// member list has loaded.
				if (userIdList==null||userIdList.size()==0){
					T.show("未获取到群组成员详情,无法邀请好友");
					return;
				}
				if (!isMyAdmin&& !isMyGroup){
					T.show("只有管理员或者群主才能邀请成员");
					return;
				}

				Intent intent = new Intent(GroupDetailActivity.this, AddUserToGroupActivity.class);
				intent.putExtra("groupId", groupId);
				// Sends the current member ids along with the group id; the picker's choice comes
				// back under REQUEST_CODE_ADD_USER.
				intent.putIntegerArrayListExtra("userIdList",userIdList);
				startActivityForResult(intent, REQUEST_CODE_ADD_USER);
			}

			@Override
			public void onClickStudent(GroupDetailUser groupUser) {
				Intent intent = new Intent(mContext, DetailProfileActivity.class);
				intent.putExtra("friendId", String.valueOf(groupUser.getUserId()));
				startActivity(intent);
			}

			@Override
			public void onLongClickStudent(GroupDetailUser groupUser, int position) {
				// Long-press only opens for the owner or an admin; showOperateDialog also excludes
				// the owner as a target.
				if (isMyAdmin || isMyGroup){
					showOperateDialog(groupUser,position);
				}
			}
		});

		// Read before updateGroup starts, so the screen has a value while the server fetch runs.
		group = EMClient.getInstance().groupManager().getGroup(groupId);
		updateGroup();
	}

	ArrayList<Integer> userIdList;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result does nothing; for REQUEST_CODE_ADD_USER the chosen ids are joined by
		// id2Array inside inviteMember.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_ADD_USER:// 添加群成员
					String[] newmembers = data.getStringArrayExtra("newmembers");
					inviteMember(newmembers);
					break;
				case REQ_CHANGE_GROUP_NAME:
					final String name = data.getExtras().getString("content");
					// The new name goes into dataBean first because i_updateGroupsByPk builds
					// every parameter from dataBean; the unchanged description is sent again as it
					// stands.
					dataBean.setGroupsName(name);
					i_updateGroupsByPk();
					break;
				case REQ_CHANGE_GROUP_DES:
					final String des = data.getExtras().getString("content");
					dataBean.setIntroduction(des);
					i_updateGroupsByPk();
					break;
				default:
					break;
			}
		}
	}

	@Override protected String setTitleText() {
		return "群组详情";
	}

	@Override protected int getContentView(Bundle savedInstanceState) {
		return R.layout.group_detail_activity;
	}

	@OnClick({R.id.tv_more_user, R.id.ll_clear_chat_histroy, R.id.ll_choose_group_name, R.id.ll_choose_group_des, R.id.ll_search_message, R.id.bt_exit})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.tv_more_user://跳转到查看所有群成员的页面
				// The member list passes through the GroupUserConfig singleton, not the intent;
				// only the id and the two role flags go in the Bundle.
				GroupUserConfig.getInstance().setGroupDetailUserList(groupDetailUsers);

				intent = new Intent(this,GroupAllUserActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("groupId", groupId);
				bundle2.putBoolean("isMyGroup",isMyGroup);
				bundle2.putBoolean("isMyAdmin",isMyAdmin);
				intent.putExtras(bundle2);
				startActivity(intent);

				break;
			case R.id.ll_clear_chat_histroy://清空聊天记录
				new MaterialDialog.Builder(this)
					.title("提示")
					.content(R.string.sure_to_empty_this)
					.positiveText("确认")
					.negativeText("取消")
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							clearGroupHistory();
						}
					}).show();
				break;
			case R.id.ll_choose_group_name://群名称的点击
				if (!isMyAdmin&&!isMyGroup){
					T.show("您没有权限进行此操作");
					return;
				}
				intent = new Intent(this, InputInfoActivity.class);
				// Type 10 opens the name editor and 11 the description editor; the edited text
				// comes back in the extra "content".
				intent.putExtra("type", 10);
				intent.putExtra("data", dataBean.getGroupsName());
				startActivityForResult(intent, REQ_CHANGE_GROUP_NAME);
				break;
			case R.id.ll_choose_group_des:
				//只有群主 管理员才能修改群介绍
				if (!isMyAdmin&& !isMyGroup){
					T.show("您没有权限进行此操作");
					return;
				}
				intent = new Intent(this, InputInfoActivity.class);
				intent.putExtra("type", 11);
				intent.putExtra("data", dataBean.getIntroduction());
				startActivityForResult(intent, REQ_CHANGE_GROUP_DES);
				break;
			case R.id.ll_search_message:
				startActivity(new Intent(this, GroupSearchMessageActivity.class).putExtra("groupId", groupId));
				break;
			case R.id.bt_exit:
				// An owner cannot dissolve a group of type 0 here and only sees a tip; any other
				// owner gets the dissolve dialog. A non-owner, admin or not, gets the exit dialog.
				if (isMyGroup){
					if (dataBean.getGroupsType() == 0) {
						showTipsDialog("请先删除本群对应的课程，本群会自动解散");
					} else {
						showJieSanGroupDialog();
					}
				} else {//不是群主
					showTuiChuGroupDialog();
					if (isMyAdmin){
						//我是管理员
					} else {
						//我是群成员

					}
				}
				break;
			default:
				break;
		}
	}

	private void toggleBlockGroup() {
		// Checked means block: blockGroupMessage when checked, unblockGroupMessage when not. Each
		// SDK call runs on a new thread, and the dialog is dismissed on the UI thread whether it
		// succeeds or fails.
		if(sbMessage.isChecked()){
			T.log("sbMessage.isChecked()");
			final String st1 = getResources().getString(R.string.group_is_blocked);
			final String st2 = getResources().getString(R.string.group_of_shielding);
			createProgressDialog();
			progressDialog.setMessage(st1);
			progressDialog.show();
			new Thread(new Runnable() {
				public void run() {
					try {
						// 可以根据群聊id去调用设置群组消息屏蔽的方法
						EMClient.getInstance().groupManager().blockGroupMessage(groupId);
						runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(GroupDetailActivity.this.getApplicationContext(), st2, Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}).start();
		} else {
			T.log("sbMessage没有isChecked()");
			createProgressDialog();
			progressDialog.setMessage(getString(R.string.Is_unblock));
			progressDialog.show();
			new Thread(new Runnable() {
				public void run() {
					try {
						// 可以根据群聊id去调用取消设置群组屏蔽消息的方法
						EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
						runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(GroupDetailActivity.this.getApplicationContext(),
									R.string.remove_group_of, Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * Returns the same dialog each time, so the setMessage and show calls of later toggles reuse
	 * one instance.
	 */
	private ProgressDialog createProgressDialog() {
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
	    return progressDialog;
	}

	/**
	 * 屏蔽群推送消息
	 */
	private void toggleBlockOfflineMsg() {
		if(sbMessagePush.isChecked()){
			T.log("sbMessagePush.isChecked()");
		} else {
			T.log("sbMessagePush没有isChecked()");
		}
	    // If the SDK has no push config, it returns before showing any dialog and leaves the push
	    // setting unchanged.
	    if (EMClient.getInstance().pushManager().getPushConfigs() == null) {
	        return;
	    }
	    progressDialog = createProgressDialog();
	    progressDialog.setMessage("processing...");
	    progressDialog.show();
	    // updatePushServiceForGroup takes a list, so this group is wrapped in a list of one.
	    // Passing true when checked matches updateGroup, which checks the switch when the group is
	    // in getNoPushGroups.
	    final List<String> list = new ArrayList<String>();
	    list.add(groupId);
	    new Thread(new Runnable() {
	        @Override
	        public void run() {
	            try {
	            	if (sbMessagePush.isChecked()) {
	                    EMClient.getInstance().pushManager().updatePushServiceForGroup(list, true);
	                } else {
	                    EMClient.getInstance().pushManager().updatePushServiceForGroup(list, false);
	                }
	            	
	                runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
						}
					});
	            } catch (HyphenateException e) {
	                e.printStackTrace();
	                runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
		                    Toast.makeText(GroupDetailActivity.this, "progress failed",  0).show();
						}
					});
	               
	            }
	        }
	    }).start();
	        
	}
	
	/**
	 * 清空群聊天记录
	 */
	private void clearGroupHistory() {
		// The conversation is null when no local chat exists; the toast appears either way.
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat);
		if (conversation != null) {
			conversation.clearAllMessages();
		}
		Toast.makeText(this, R.string.messages_are_empty, Toast.LENGTH_SHORT).show();
	}
	
	/**
     *  群主解散群
     */
    private void showJieSanGroupDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认解散该群吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						deleteGroupFromMyServer();
                    }
                }).show();
    }

	private void deleteGroupFromMyServer(){
		// The id key differs between endpoints: "groups.groupsId" here, "groupsId" for exit and
		// kick, "groupsUser.groupsId" for invite.
		String[][] params = {{"groups.groupsId", groupId}};
		showIndeterminateProgress();
		BaseClient.get(mContext, Gloable.im_deleteGroups, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				dismissIndeterminateProgress();
				if (baseBean.isSuccess()){
					T.show("解散群成功");
					//关闭群聊天界面
					EventBus.getDefault().post(new CreateGroupEvent("success"));
					finish();
					if (ChatActivity.activityInstance != null) {
						ChatActivity.activityInstance.finish();
					}
				} else {
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> stringResponse) {
				T.show("解散群失败");
				dismissIndeterminateProgress();
			}

			@Override
			public void onCacheSuccess(String s) {

			}
		});
	}

    /**
     * 退出群
     */
    private void showTuiChuGroupDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认退出该群吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
	                    exitGroupFromMyServer();
                    }
                }).show();
    }

	private void exitGroupFromMyServer(){
		String[][] params = {{"groupsId", groupId}};
		showIndeterminateProgress();
		BaseClient.get(mContext, Gloable.im_userExitGroup, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				dismissIndeterminateProgress();
				if (baseBean.isSuccess()){
					T.show("退出成功");
					EventBus.getDefault().post(new CreateGroupEvent("success"));
					finish();
				} else {
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> stringResponse) {
				T.show("退出群聊失败");
				dismissIndeterminateProgress();
			}

			@Override
			public void onCacheSuccess(String s) {

			}
		});
	}

    private void showTipsDialog(String content) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(content)
                .positiveText("确认")
                .show();
    }


    private void i_selectGruopsUser(){
		String[][] params = {{"groups.groupsId", groupId}};
		BaseClient.get(this, Gloable.i_selectGruopsUser, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				dismissIndeterminateProgress();
				// The response's map becomes dataBean and its data list becomes groupDetailUsers;
				// setUi needs both.
				dataBean = J.getEntity(baseBean.getMap(), GroupInfoBean.DataBean.class);
				groupDetailUsers = J.getListEntity(baseBean.getData(), GroupDetailUser.class);
				setUi();
			}

			@Override
			public void OnFailure(Response<String> stringResponse) {
				dismissIndeterminateProgress();
				T.show("查询群组详情失败");
				// Finishes on failure, because the screen's actions need dataBean.
				finish();
			}

			@Override
			public void onCacheSuccess(String s) {

			}
		});
	}

	private void setUi(){
		// Rebuilt on each load, so reloading after an invitation replaces the old ids instead of
		// adding to them.
		userIdList = new ArrayList<>();
		tv_groupdes.setText(dataBean.getIntroduction());
		// Example: with 12 members the grid shows the first 9, the count reads 共12人 and tvMoreUser
		// is visible; with 9 or fewer the grid shows them all and the link is hidden.
		if (groupDetailUsers.size()>9){
			userGvAdapter.setData(groupDetailUsers.subList(0,9));
		} else {
			userGvAdapter.setData(groupDetailUsers);
		}

		for (int i=0;i<groupDetailUsers.size();i++){
			GroupDetailUser groupUser = groupDetailUsers.get(i);

			if (groupUser.getRose()==0&&String.valueOf(groupUser.getUserId()).equals(myUserId)){
				//群主
				isMyGroup = true;
			}
			if (groupUser.getRose()==1&&String.valueOf(groupUser.getUserId()).equals(myUserId)){
				//我是管理员
				isMyAdmin = true;
			}
			userIdList.add(groupUser.getUserId());
		}
		tvGroupId.setText(""+dataBean.getGroupsId());
		tvAllPersons.setText("共"+groupDetailUsers.size()+"人");
		if (groupDetailUsers.size()>9){
			tvMoreUser.setVisibility(View.VISIBLE);
		} else {
			tvMoreUser.setVisibility(View.GONE);
		}

		if (isMyGroup){
			btExit.setText("解散群聊");
		} else {
			btExit.setText("退出群聊");
			if (isMyAdmin){
				//我是管理员
			}
		}


	}

	/**
	 * Joins ids with "_" and no trailing separator: {"3","7","9"} becomes "3_7_9", {"5"} becomes
	 * "5" and an empty array becomes "".
	 */
	private String id2Array(String[]ids){
		String result ="";
		for (int i = 0; i < ids.length; i++) {
			if (i==ids.length-1){
				result+=ids[i];

			} else {
				result+=ids[i]+"_";
			}
		}
		return result;
	}


	private void i_updateGroupsByPk(){
		// Sends the id, name, description and member number together from dataBean, so one request
		// serves both the name and the description edit.
		final String[][] params = {{"groups.groupsId", groupId}, {"groups.groupsName",dataBean.getGroupsName()},{"groups.introduction", dataBean.getIntroduction()},{"groups.getGroupsNum",dataBean.getGroupsNum()}};
		showIndeterminateProgress();
		BaseClient.get(this, Gloable.i_updateGroupsByPk, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				dismissIndeterminateProgress();
				if (baseBean.isSuccess()){
					T.show("修改成功");
					// Only the description text is refreshed on screen; the name goes to the chat
					// SDK below.
					tv_groupdes.setText(dataBean.getIntroduction());

					//修改群名称之后，同步到环信
					new Thread(){
						@Override
						public void run() {
							try {
								EMClient.getInstance().groupManager().changeGroupName(groupId, dataBean.getGroupsName());
							} catch (HyphenateException e) {
								e.printStackTrace();
							}
						}
					}.start();
				} else {
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> stringResponse) {
				T.show("修改群组信息失败");
				dismissIndeterminateProgress();
			}

			@Override
			public void onCacheSuccess(String s) {

			}
		});
	}



	private void showOperateDialog(final GroupDetailUser groupDetailUser, final int position){
		// The owner (role 0) gets no menu, so the owner cannot be removed from here.
		if (groupDetailUser.getRose()==0){
			//群主不能操作
			return;
		}
		String[] items = {"踢出群"};
		new MaterialDialog.Builder(this)
			.title("操作")
			.items(items)
			.itemsCallback(new MaterialDialog.ListCallback() {
				@Override
				public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
					if (which==0){
						// "踢出群" is the only item, at index 0; the user id is sent as a string.
						removeUserFromMyServer(groupDetailUser.getUserId()+"",position);
					}
				}
			})
			.show();
	}

	private void removeUserFromMyServer(final String idStr, final int position){
		String[][] params = {{"ids", idStr}, {"groupsId", groupId}};
		showIndeterminateProgress();
		BaseClient.get(mContext, Gloable.im_kickoutUserFromGroup, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				dismissIndeterminateProgress();
				if (baseBean.isSuccess()){
					// The adapter drops the row at the long-pressed position, and the value it
					// returns becomes the new count text.
					int p = userGvAdapter.removeData(position);
					tvAllPersons.setText("共"+p+"人");
					T.show("踢出群组成功");
				} else {
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> stringResponse) {
				T.show("踢出群组失败");
				dismissIndeterminateProgress();
			}

			@Override
			public void onCacheSuccess(String s) {

			}
		});
	}

	/**
	 * 邀请群成员
	 */
	private void inviteMember(String[] newmembers) {
		String[][] params = {{"groupsUser.groupsId", groupId},{"ids",id2Array(newmembers)}};
		showIndeterminateProgress();
		BaseClient.get(mContext, Gloable.addUserToGroupsPl, params, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				dismissIndeterminateProgress();
				if (baseBean.isSuccess()){
					T.show("邀请成功，等待对方通过");
					// A successful invitation reloads the members, which reruns setUi and rebuilds
					// userIdList.
					i_selectGruopsUser();
				} else {
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> stringResponse) {
				dismissIndeterminateProgress();
				T.show("邀请成员失败");
			}

			@Override
			public void onCacheSuccess(String s) {

			}
		});



	}

	/**
	 * 获取群组详情
	 */
	protected void updateGroup() {
		new Thread(new Runnable() {
			public void run() {
				try {
					try {
						// Fetches members 20 at a time: the first call passes an empty cursor, and
						// each later call passes the previous cursor until it comes back null or
						// empty. An exception here is swallowed, so the announcement fetch still
						// runs.
						group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
						EMCursorResult<String> result = null;
						//获取群成员,
						do {
							result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId, result != null ? result.getCursor() : "", 20);

						} while (result.getCursor() != null && !result.getCursor().isEmpty());
					} catch (Exception e) {
					}
					try {
						//获取群组公告
						EMClient.getInstance().groupManager().fetchGroupAnnouncement(groupId);
					} catch (HyphenateException e) {
						e.printStackTrace();
					}
					// The switches are set only when the server or the local cache returned a
					// group.
					if(group != null){
						runOnUiThread(new Runnable() {
							public void run() {
								// Skips the update once the views are unbound, because this runs
								// after a network round trip.
								if(sbMessage != null){
									// 设置屏蔽群聊的开关
									if (group.isMsgBlocked()) {
										sbMessage.setChecked(true);
									} else {
										sbMessage.setChecked(false);
									}
									//设置消息推送开关
									List<String> list = EMClient.getInstance().pushManager().getNoPushGroups();
									// The push switch is checked when this group is in the SDK's
									// no-push list, the same state that toggleBlockOfflineMsg
									// writes with true.
									if (list != null && list.contains(groupId)) {
										sbMessagePush.setChecked(true);
									} else {
			                            sbMessagePush.setChecked(false);
									}
								}
							}
						});
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
