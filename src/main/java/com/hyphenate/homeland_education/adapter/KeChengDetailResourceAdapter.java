/*
 * Lists the resources pushed to a course catalogue entry and, on tap, opens a detail screen chosen
 * by each item's type string. Each row shows a title, a trimmed push time and a type label.
 * Whether a row opens or shows a warning depends on the current user (read from ShapUser) being
 * the class teacher, on UserManager.userType, and on the audition, buyFlog and isHaveBought values
 * supplied at construction or through setParams. The class teacher also gets a delete button on
 * types 0 to 7; pressing it sends a delete request through BaseClient and drops the row locally
 * without waiting for the reply. Every row closes the bottom sheet before acting on a tap.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.ehetu_student.ui.HomeWorkDetailActivity_S;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CatalogPush;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;
import com.hyphenate.homeland_education.ui.HaveAskDetailActivity;
import com.hyphenate.homeland_education.ui.HomeWorkDetailActivity;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.lzy.okgo.model.Response;

import java.util.List;

public class KeChengDetailResourceAdapter extends RecyclerView.Adapter<KeChengDetailResourceAdapter.ViewHolder> {
	/**
	 * Rows are drawn from this list; addData appends to it and the delete button removes from it
	 * in place, so it must be a mutable, non-null list before either is used.
	 */
	List<CatalogPush> catalogPushes;
	Context context;
	LayoutInflater inflater;
	/**
	 * Comparing these two decides whether the delete button shows and whether homework and
	 * questions open the teacher-side screens; currentUserID is re-read from ShapUser under
	 * key_user_hx_id whenever parameters are set.
	 */
	String thisClassTeacherId, currentUserID;
	boolean isHaveBought;
	BottomSheetLayout bottomSheetLayout;
	int zhiBoId, keChengId;
	/**
	 * When audition is above 0, homework and question rows open only if buyFlog is 1; at 0 or
	 * below, isHaveBought decides instead.
	 */
	int audition,buyFlog;

	public KeChengDetailResourceAdapter(Context context, List<CatalogPush> catalogPushes, String thisClassTeacherId, boolean isHaveBought, BottomSheetLayout bottomSheetLayout, int keChengId, int zhiBoId, int audition,int buyFlog) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.catalogPushes = catalogPushes;
		this.thisClassTeacherId = thisClassTeacherId;
		this.currentUserID = ShapUser.getString("key_user_hx_id");
		this.isHaveBought = isHaveBought;
		this.bottomSheetLayout = bottomSheetLayout;
		this.keChengId = keChengId;
		this.zhiBoId = zhiBoId;
		this.audition=audition;
		this.buyFlog=buyFlog;
	}

	/**
	 * Leaves the list and all gating fields unset: getItemCount reports 0 until setParams supplies
	 * a list, and thisClassTeacherId must be set before any row is bound or tapped.
	 */
	public KeChengDetailResourceAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}


	/**
	 * Unlike the full constructor this leaves audition and buyFlog untouched, so on an adapter
	 * built with the short constructor both stay 0 and isHaveBought alone gates homework and
	 * questions.
	 */
	public void setParams(List<CatalogPush> catalogPushes, String thisClassTeacherId, boolean isHaveBought, BottomSheetLayout bottomSheetLayout, int keChengId, int zhiBoId) {
		this.catalogPushes = catalogPushes;
		this.thisClassTeacherId = thisClassTeacherId;
		this.currentUserID = ShapUser.getString("key_user_hx_id");
		this.isHaveBought = isHaveBought;
		this.bottomSheetLayout = bottomSheetLayout;
		this.keChengId = keChengId;
		this.zhiBoId = zhiBoId;
	}

	/**
	 * Appends in place and redraws every row; the list passed earlier must be non-null and must
	 * accept additions.
	 */
	public void addData(List<CatalogPush> catalogPushList){
		catalogPushes.addAll(catalogPushList);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.kecheng_resource_adapter_item, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int i) {
		final CatalogPush catalogPush = catalogPushes.get(i);

		String title = catalogPush.getTitle();
		// A null or empty title clears whatever text the view already holds.
		if (!TextUtils.isEmpty(title)) {
			holder.tv_title.setText(title);
		} else {
			holder.tv_title.setText("");
		}

		// Times longer than 10 characters are cut to their first 16, so a 19-character "yyyy-MM-dd
		// HH:mm:ss" value shows as "yyyy-MM-dd HH:mm"; times of 10 characters or fewer are shown
		// whole.
		if (catalogPush.getTime().length() > 10) {
			holder.tv_push_time.setText("推送时间:" + catalogPush.getTime().substring(0, 16));
		} else {
			holder.tv_push_time.setText("推送时间:" + catalogPush.getTime());
		}

		// A switch on a String throws NullPointerException for a null value, so every item must
		// carry a type.
		final String type = catalogPush.getType();
		// Hidden first so that a recycled holder from a teacher's type 0–7 row does not keep a
		// visible delete button when it is bound to a type 8–11 row.
		holder.bt_delete.setVisibility(View.GONE);
		switch (type) {
			case "0"://文档
				holder.tv_name.setText("文档");
				// Calls equals on thisClassTeacherId, so that field must be non-null here; the
				// same owner check repeats for types 0 to 7.
				if (thisClassTeacherId.equals(currentUserID)) {
					holder.bt_delete.setVisibility(View.VISIBLE);
				} else {
					holder.bt_delete.setVisibility(View.GONE);
				}
				break;
			case "1"://微课
				holder.tv_name.setText("微课");
				if (thisClassTeacherId.equals(currentUserID)) {
					holder.bt_delete.setVisibility(View.VISIBLE);
				} else {
					holder.bt_delete.setVisibility(View.GONE);
				}
				break;
			case "2"://导学案
				holder.tv_name.setText("导学案");
				if (thisClassTeacherId.equals(currentUserID)) {
					holder.bt_delete.setVisibility(View.VISIBLE);
				} else {
					holder.bt_delete.setVisibility(View.GONE);
				}
				break;
			case "3"://课件
				holder.tv_name.setText("课件");
				if (thisClassTeacherId.equals(currentUserID)) {
					holder.bt_delete.setVisibility(View.VISIBLE);
				} else {
					holder.bt_delete.setVisibility(View.GONE);
				}
				break;
			case "4"://教案
				holder.tv_name.setText("教案");
				if (thisClassTeacherId.equals(currentUserID)) {
					holder.bt_delete.setVisibility(View.VISIBLE);
				} else {
					holder.bt_delete.setVisibility(View.GONE);
				}
				break;
			case "5"://同步练习
				holder.tv_name.setText("同步练习");
				if (thisClassTeacherId.equals(currentUserID)) {
					holder.bt_delete.setVisibility(View.VISIBLE);
				} else {
					holder.bt_delete.setVisibility(View.GONE);
				}
				break;
			case "6"://试卷
				holder.tv_name.setText("试卷");
				if (thisClassTeacherId.equals(currentUserID)) {
					holder.bt_delete.setVisibility(View.VISIBLE);
				} else {
					holder.bt_delete.setVisibility(View.GONE);
				}
				break;
			case "7"://素材
				holder.tv_name.setText("素材");
				if (thisClassTeacherId.equals(currentUserID)) {
					holder.bt_delete.setVisibility(View.VISIBLE);
				} else {
					holder.bt_delete.setVisibility(View.GONE);
				}
				break;
			case "8"://直播课
				holder.tv_name.setText("直播课");
				break;
			case "9"://TYPE9
				holder.tv_name.setText("TYPE9");
				break;
			case "10"://作业
				holder.tv_name.setText("作业");
				break;
			case "11"://提问
				holder.tv_name.setText("提问");
				break;
		}

		holder.ll_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the bottom sheet before any navigation or warning toast for the tapped
				// row.
				bottomSheetLayout.dismissSheet();
				T.log("点击的type:" + type + " resourID:" + catalogPush.getId());
				switch (type) {
					case "1"://微课
						Intent videoIntent = new Intent(context, VideoDetailActivity.class);
						// Both the type and the item id are parsed as integers, so a non-numeric
						// id throws NumberFormatException when the row is tapped.
						videoIntent.putExtra("resourceType", Integer.parseInt(type));
						videoIntent.putExtra("resourceId", Integer.parseInt(catalogPush.getId()));
						context.startActivity(videoIntent);
						break;
					case "0"://文档
					case "2"://导学案
					case "3"://课件
					case "4"://教案
					case "5"://同步练习
					case "6"://试卷
					case "7"://素材
						Intent intent1 = new Intent(context, DocumentDetailActivity.class);
						intent1.putExtra("resourceType", Integer.parseInt(type));
						intent1.putExtra("resourceId", Integer.parseInt(catalogPush.getId()));
						context.startActivity(intent1);
						break;

					case "8"://直播课
						T.show("直播课类型无法跳转页面");
						break;
					case "9"://TYPE9
						T.show("TYPE9类型无法跳转页面");
						break;
					case "10"://作业
						// Homework routing: the class teacher opens the teacher detail screen;
						// user types "3" and "4" go through the purchase checks; every other user
						// type gets a warning.
						if (currentUserID.equals(thisClassTeacherId)) {
							//跳转到老师端的作业详情页面
							Intent intent = new Intent(context, HomeWorkDetailActivity.class);
							intent.putExtra("homeworkId", Integer.parseInt(catalogPush.getId()));
							context.startActivity(intent);
						} else if (UserManager.userType.equals("3") || UserManager.userType.equals("4")) {
							// Example: with audition 1 and buyFlog 0 the warning shows even if
							// isHaveBought is true, because the course flag is only consulted when
							// audition is 0 or less.
							if (audition > 0) {
								if (buyFlog==1) {
									//跳转到学生端的作业详情页面
									Intent intent = new Intent(context, HomeWorkDetailActivity_S.class);
									intent.putExtra("homeworkId", Integer.parseInt(catalogPush.getId()));
									context.startActivity(intent);

								} else {
									ToastUtil.showWarn("请先购买小节课");
								}
							}else {
								//判断是否购买课程
								if (isHaveBought) { //购买了课程
									//跳转到学生端的作业详情页面
									Intent intent = new Intent(context, HomeWorkDetailActivity_S.class);
									intent.putExtra("homeworkId", Integer.parseInt(catalogPush.getId()));
									context.startActivity(intent);
								} else {//没有购买课程
									ToastUtil.showWarn("请先购买课程才能查看作业");
								}
							}
						} else {
							ToastUtil.showWarn("只有家长身份才能查看作业");
						}
						break;
					case "11"://提问
						// Questions follow the same teacher and purchase checks as homework, but
						// without the user-type filter, so any non-teacher reaches the purchase
						// checks.
						if (currentUserID.equals(thisClassTeacherId)) {
							//跳转到老师端的提问详情页面
							Intent intent = new Intent(context, HaveAskDetailActivity.class);
							intent.putExtra("problemId", Integer.parseInt(catalogPush.getId()));
							// The row position i is sent as both the child and the father
							// position.
							intent.putExtra("childPosition", i);
							intent.putExtra("fatherPosition", i);
							context.startActivity(intent);

						} else {
							if (audition > 0) {
								if (buyFlog==1) {
									Intent intent = new Intent(context, HaveAskDetailActivity.class);
									intent.putExtra("problemId", Integer.parseInt(catalogPush.getId()));
									intent.putExtra("childPosition", i);
									intent.putExtra("fatherPosition", i);
									context.startActivity(intent);
								} else {
									T.show("请先购买小节课才能查看提问");
								}
							}else {
								//判断是否购买课程
								if (isHaveBought) { //购买了课程
									Intent intent = new Intent(context, HaveAskDetailActivity.class);
									intent.putExtra("problemId", Integer.parseInt(catalogPush.getId()));
									intent.putExtra("childPosition", i);
									intent.putExtra("fatherPosition", i);
									context.startActivity(intent);
								} else {//没有购买课程
									ToastUtil.showWarn("请先购买课程才能查看提问");
								}
							}
						}
						break;
				}
			}
		});

		holder.bt_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is sent first, then the row at i is removed and every row redrawn
				// immediately; a failed request shows a toast, but the row stays removed from this
				// list.
				deleteResPush(catalogPush, i);
				catalogPushes.remove(i);
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows, so an adapter built with the short constructor stays empty
		// until setParams is called.
		return catalogPushes == null ? 0 : catalogPushes.size();
	}


	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_name, tv_title, tv_push_time;
		LinearLayout ll_container;
		Button bt_delete;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_name = ButterKnife.findById(itemView, R.id.tv_name);
			tv_title = ButterKnife.findById(itemView, R.id.tv_title);
			tv_push_time = ButterKnife.findById(itemView, R.id.tv_push_time);
			ll_container = ButterKnife.findById(itemView, R.id.ll_container);
			bt_delete = ButterKnife.findById(itemView, R.id.bt_delete);
		}
	}


	public void deleteResPush(CatalogPush catalogPush, int position) {
		// Query parameters for the delete call; zhiBoId goes in as catalogueId and the current
		// user as creator.
		String[][] o = {
				{"catalogueId", String.valueOf(zhiBoId)},
				{"resId", catalogPush.getId()},
				{"resType", catalogPush.getType()},  //推送资源类型：0：文档，1：微课，2：导学案，3：课件，4：教案，5，同步练习6：试卷，7：素材
				{"createUserId", currentUserID}
		};

		BaseClient.get(context, Gloable.deleteResPush, o, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				// A reply with isSuccess false shows the server's message; a network failure shows
				// a fixed toast; cached bodies are ignored.
				if (baseBean.isSuccess()) {
					T.log("删除成功");
				}else {
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("删除资源失败");
			}

			@Override
			public void onCacheSuccess(String body) {

			}
		});
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}
}
