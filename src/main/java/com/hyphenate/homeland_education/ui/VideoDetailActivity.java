/*
 * Shows the detail screen of one micro-lecture, identified by the resourceId intent extra. On
 * creation it issues three requests: resource details, the first page of comments and up to four
 * recommendations, and each callback fills its own views. The details response sets resourceBean,
 * which the collection, comment, share, purchase and teacher-head handlers read. The same response
 * decides whether the viewer is the creator, has bought the resource, or must see the purchase
 * button. EventBus events refresh the comment count after a comment, unlock playback after a
 * purchase, or close the screen after an edit or delete.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.KeChengFragment03Adapter;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CommentContent;
import com.hyphenate.homeland_education.bean.PushKeCheng;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.EHeTuCollectionUtil;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.ShareResourceDialog;
import com.hyphenate.homeland_education.eventbusbean.CommentResourceEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.EditTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.PuchaseResourceEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.ResourceMenuPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

// 微课
public class VideoDetailActivity extends AppCompatActivity {

	private static final String TAG = "TinyCourseDetail";

	/**
	 * Shared by the details, video, share, push and delete requests: shown before a request and
	 * dismissed in that request's callbacks.
	 */
	LoadingDialog mLoadingDialog;
	@Bind(R.id.rv_comment)
	RecyclerView rv_comment;

	@Bind(R.id.ll_more_recommend)
	LinearLayout ll_more_recommend;
	@Bind(R.id.rv_recommend)
	RecyclerView rv_recommend;

	@Bind(R.id.ll_recomment_empty_view)
	LinearLayout ll_recomment_empty_view;
	@Bind(R.id.iv_comment)
	ImageView iv_comment;
	@Bind(R.id.iv_share)
	ImageView iv_share;

	@Bind(R.id.tv_01)
	TextView tv_01;
	@Bind(R.id.tv_02)
	TextView tv_02;
	@Bind(R.id.tv_03)
	TextView tv_03;
	@Bind(R.id.tv_work_year)
	TextView tv_work_year;

	List<PushKeCheng> pushKeChengs;

	KeChengFragment03Adapter commentAdapter;
	XueTangTinyTAdapter xueTangTinyTAdapter;

	/**
	 * Empty until the details request succeeds and reads the stored user id. The comment click
	 * handler compares it with the resource creator.
	 */
	String userId;
	/**
	 * Stays null until the details request succeeds, which is why the click handlers check it
	 * before use.
	 */
	ResourceBean resourceBean;

	private HtmlTextView tv_content_preview;
	private TextView tv_course_name;
	private TextView tv_score;
	private TextView tv_detail_grade;
	private TextView tv_detail_subject;
	private TextView tv_detail_send_person; // 上传者
	private TextView tv_detail_send_time;

	private TextView tv_comment_count;

	private ImageView iv_collection;
	/**
	 * Made visible only for a viewer who is not the creator and has not bought the resource. It is
	 * hidden again after a matching purchase event.
	 */
	private View bt_purchase;
	CircleImageView iv_head;

	/**
	 * Falls back to -1 when the intent carries no resourceId.
	 */
	int resourceId;   // 资源ID
	/**
	 * Only forwarded to the study-coin payment screen. Every request here sends resourceType "1"
	 * literally.
	 */
	int resourceType; // 资源类型
	ResourceMenuPop resourceMenuPop;

	/**
	 * Filled from the push-course result in onActivityResult and concatenated into currentIds.
	 */
	String catalogueIds = "";
	String userIds = "";

	/**
	 * 推送微课时提交的id
	 */
	String currentIds = "";
	ShareResourceDialog shareResourceDialog;


	/**
	 * Matched in onActivityResult to recognise the push-course selection result.
	 */
	public static final int REQ_CHOOSE_PUSH_COURSE = 0x20E; // 选择推送课程请求码

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiny_course_detail_activity);
		// Must follow setContentView so the bound views exist, and must precede initData, which
		// uses iv_comment, iv_share and the two RecyclerViews.
		ButterKnife.bind(this);
		initData();
	}


	protected void initData() {
		// Registration lets the @Subscribe methods below receive events. onDestroy undoes it.
		EventBus.getDefault().register(this);
		resourceType = getIntent().getIntExtra("resourceType",1);
		resourceId = getIntent().getIntExtra("resourceId",-1);
		mLoadingDialog= new LoadingDialog(VideoDetailActivity.this);
		// Dismissed by the details callback on both success and failure.
		mLoadingDialog.show();
		getResourceApp();

		iv_collection= ButterKnife.findById(this, R.id.iv_collection);
		tv_course_name= ButterKnife.findById(this, R.id.tv_course_name);
		tv_score= ButterKnife.findById(this, R.id.tv_score);
		tv_detail_grade= ButterKnife.findById(this, R.id.tv_detail_grade);
		tv_detail_subject= ButterKnife.findById(this, R.id.tv_detail_subject);
		tv_detail_send_person= ButterKnife.findById(this, R.id.tv_detail_send_person);
		tv_detail_send_time= ButterKnife.findById(this,R.id.tv_detail_send_time);
		tv_comment_count= ButterKnife.findById(this,R.id.tv_comment_count);

		tv_content_preview= ButterKnife.findById(this,R.id.tv_content_preview);
		iv_head= ButterKnife.findById(this, R.id.iv_head);

		// 收藏点击事件
		iv_collection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (resourceBean!=null){
					new EHeTuCollectionUtil(VideoDetailActivity.this,null,iv_collection,1).startCollect(resourceBean);
				}else{
					T.show("未获取到资源详情信息");
				}

			}
		});

		// Decides whether the comment screen may open. Bought resources always may. Unbought ones
		// are blocked for their own creator, and otherwise allowed when the price is 0 or free is
		// 0. For example, buyFlog 0, price 5 and free 1 gives the purchase warning, while free 0
		// opens comments.
		iv_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (resourceBean==null){
					T.show("未获取到资源详情信息");
				}else if (resourceBean.getBuyFlog() == 0){ // 没有购买
					if (!TextUtils.isEmpty(userId) && resourceBean.getCreateUser()==Integer.parseInt(userId)){
						ToastUtil.showWarn("不能评论自己的资源");
					}
					else {
						if (resourceBean.getPrice() == 0){
							gotoComment();
						}else {
							if (resourceBean.getFree()==0){
								gotoComment();
							}else{
								ToastUtil.showWarn("购买资源才能评论");
							}
						}
					}

				}else{
					gotoComment();
				}
			}
		});

		// The dialog is dismissed in both callbacks of shareResource.
		iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 先生成分享链接
				mLoadingDialog.show();
				shareResource();
			}
		});

		// 购买: a priced micro-lecture is bought with study coins before it plays (gotoStudyCoinPay had no caller)
		bt_purchase = ButterKnife.findById(this, R.id.bt_purchase);
		bt_purchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores clicks made before the details have loaded.
				if (resourceBean != null) gotoStudyCoinPay();
			}
		});

		// 评论
		commentAdapter = new KeChengFragment03Adapter(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rv_comment.setLayoutManager(linearLayoutManager);
		rv_comment.setAdapter(commentAdapter);
		getCommentContent();

		// 相关推荐
		xueTangTinyTAdapter = new XueTangTinyTAdapter(this,false);
		// Two columns, so the four requested recommendations fill two rows.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
		rv_recommend.setLayoutManager(gridLayoutManager);
		rv_recommend.setAdapter(xueTangTinyTAdapter);
		i_recommendSubjectVideo();

		shareResourceDialog = new ShareResourceDialog(this);
		// Created once here and reused for every share. shareResource sets its key before each
		// show.
		shareResourceDialog.setResourceId(resourceId,1);
	}

	/**
	 * Passes the loaded bean as a Serializable extra. A PuchaseResourceEvent with the same id is
	 * what later unlocks playback in onPurchaseResourceEvent.
	 */
	private void gotoStudyCoinPay() {
		Intent intent = new Intent(this, StudyCoinPayActivity.class);
		Bundle bundle = new Bundle();

		intent.putExtra("resourceType", resourceType);
		bundle.putSerializable("resourceBean", resourceBean);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Sends type 1, the only comment type onCommentResource reacts to, so a comment posted from
	 * this screen refreshes it.
	 */
	private void gotoComment() {
		Intent intent = new Intent(this, CommentResourceActivity.class);

			intent.putExtra("resourceId",resourceBean.getResourceId());
			intent.putExtra("type", 1);

		startActivity(intent);
	}


	/**
	 * 生成分享的连接
	 */
	private void shareResource() {
		// Uses the intent's resourceId, not the bean's, so sharing works before the details
		// arrive. The success path, however, reads resourceBean for the title.
		String[][] parms0 = {
				{"resourceId", String.valueOf(resourceId)},
		};
		BaseClient.get(this, Gloable.shareResource, parms0, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				mLoadingDialog.dismiss();
				if (baseBean.isSuccess()){
					// On success the server's msg field carries the share key, not a message to
					// show.
					String key = baseBean.getMsg();
					shareResourceDialog.setKey(key,resourceBean.getResourceName(),"我发现了一节很精彩的微课,大家来看看吧");
					shareResourceDialog.show();
				}else {
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				mLoadingDialog.dismiss();
				T.show("生成分享链接失败");
			}


			@Override
			public void onCacheSuccess(String cacheData) {

			}
		});
	}

	/**
	 * 评论之后的刷新
	 * @param event
	 */
	@Subscribe
	public void onCommentResource(CommentResourceEvent event) {
		// The new count is the loaded bean's commentNum plus the comments posted on this screen.
		if (event.getType()==1){
			// Counts comments posted since the screen opened, because commentNum in resourceBean
			// is not reloaded. For example, commentNum 7 and two new comments give "9人评论".
			postedCommentCount++;
			getCommentContent();
			tv_comment_count.setText((resourceBean.getCommentNum()+postedCommentCount)+"人评论");
		}
	}

	@OnClick(R.id.ll_more_recommend)
	void ll_more_recommend(){
		// Opens the full recommendation list only when the recommendation request has returned at
		// least one item.
		if ((xueTangTinyTAdapter.getData()==null) ||(xueTangTinyTAdapter.getData().size()==0)) {
			T.show("没有更多推荐资源");
			return;
		}
		Intent intent = new Intent(this,TuiJianWeiKeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("resourceId",resourceId);


		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.ll_more_comment)
	void ll_more_comment(){
		// The list is null until the comment request succeeds, so an early tap reports no
		// comments.
		if (commentContentList==null || commentContentList.size()==0){
			T.show("没有更多评论信息");
		}else {
			Intent intent = new Intent(this, CommentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("resourceId", resourceId);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 编辑了当前微课后发送的事件
	 * @param event
	 */
	@Subscribe
	public void onEditTinyCourseEvent(EditTinyCourseEvent event){
		// Closes on every such event. The event's contents are not examined.
		finish();
	}

	/**
	 * 删除了当前微课后发送的事件
	 * @param event
	 */
	@Subscribe
	public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent event){
		// Closes on every delete event, including the one deleteResource posts.
		finish();
	}

	List<CommentContent> commentContentList;
	/**
	 * Starts at 0 and only grows in onCommentResource.
	 */
	private int postedCommentCount;
	private void getCommentContent() {
		// Only page 1 with 5 rows is fetched. The count label uses the resource's comment count
		// once details have loaded, otherwise the list size.
		String[][] parms = {
				{"page", "1"},
				{"rows", "5"},
				{"goodsId", String.valueOf(resourceId)},
				{"type", "0"}
		};
		final LoadingDialog loadingDialog = new LoadingDialog(VideoDetailActivity.this);
				BaseClient.get(VideoDetailActivity.this, Gloable.module_findAllComment_goods,parms, new BaseClient.StringHandler() {
					@Override
					public void OnSuccess(BaseBean baseBean) {

						loadingDialog.dismiss();
						// Replaces the list each time, so ll_more_comment sees the latest page.
						commentContentList = J.getListEntity(baseBean.getData(), CommentContent.class);

						if (commentContentList.size()==0){
							tv_comment_count.setText("暂无评论");
						}else{
							// For example, with details loaded, commentNum 12 and no new posts,
							// the label shows "12人评论" even though at most 5 rows are listed.
							// Before the details arrive, 3 rows give "3人评论".
							int commentCount = resourceBean!=null ? resourceBean.getCommentNum()+postedCommentCount : commentContentList.size();
							tv_comment_count.setText(commentCount+"人评论");
							commentAdapter.setData(commentContentList);
						}
					}

					@Override
					public void OnFailure(Response<String> response) {
						T.show("获取评论失败");
						loadingDialog.dismiss();
						tv_comment_count.setText("暂无评论");
					}


					@Override
					public void onCacheSuccess(String cacheData) {

					}
				});
			}

	/**
	 * 购买了之后的刷新
	 * @param event
	 */
	@Subscribe
	public void onPurchaseResourceEvent(PuchaseResourceEvent event){
		// Only reacts to a purchase of this resource. Setting buyFlog to 1 also lets the comment
		// click open the comment screen.
		if (event.getResourceId()== resourceId){
			resourceBean.setBuyFlog(1);
			bt_purchase.setVisibility(View.GONE);
			loadVideo();
			iv_share.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取微课一资源的信息
	 */
	private void getResourceApp() {
		// tempId stays empty unless userType is "4" and a nonzero TEMP_STU_ID is set. In that case
		// an empty stuId is sent.
		String tempId="";
		if (UserManager.userType.equals("4")){
			// TEMP_STU_ID 为0说明没有临时登陆
			if (UserManager.getInstance().TEMP_STU_ID!=0){
				tempId = String.valueOf(UserManager.getInstance().TEMP_STU_ID);
			}
		}
		String[][] parms0 = {
				{"resourceType", "1"},
				{"resourceId", String.valueOf(resourceId)},
				{"stuId", tempId} // Integer 临时学生的Id
		};
		T.log("查询的微课的resourceID:"+resourceId+" "+"resourceType:1");

		BaseClient.get(VideoDetailActivity.this, Gloable.shop_getResourceByMap, parms0, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				mLoadingDialog.dismiss();
				// A data string of exactly two characters is treated as "resource not found", and
				// the screen closes.
				if (baseBean.getData().length()==2){
					ToastUtil.showWarn("该微课不存在");
					finish();
				}else{
					resourceBean = J.getEntity(baseBean.getData(), ResourceBean.class);
					// getTeacherInfo reads resourceBean.getCreateUser(), so it must run after the
					// bean is assigned.
					getTeacherInfo();

					setUiInfo();
					// 判断是否登录
					userId = ShapUser.getString("key_user_hx_id");
					// With no stored user id, the collection and comment icons keep their layout
					// visibility and the video is never requested. The creator gets the video
					// without the icons. Other users get the icons, and the video only when
					// buyFlog is nonzero.
					if (!TextUtils.isEmpty(userId)) {
						if (resourceBean.getCreateUser()==Integer.parseInt(userId)){
							iv_collection.setVisibility(View.GONE);
							iv_comment.setVisibility(View.GONE);
							loadVideo();
						}else{
							iv_collection.setVisibility(View.VISIBLE);
							iv_comment.setVisibility(View.VISIBLE);
							bt_purchase.setVisibility(resourceBean.getBuyFlog()==0 ? View.VISIBLE : View.GONE);
							if (resourceBean.getBuyFlog()!=0){
								loadVideo();
							}
						}
					}
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				mLoadingDialog.dismiss();
				ToastUtil.showWarn("查询微课详情失败");
				finish();
			}


			@Override
			public void onCacheSuccess(String cacheData) {

			}
		});
	}

	private void setUiInfo() {
		tv_course_name.setText(resourceBean.getResourceName());
		tv_detail_subject.setText(resourceBean.getItemCodeText());
		tv_detail_grade.setText(resourceBean.getEducationText());
		tv_detail_send_person.setText(resourceBean.getCreateUserText());
		// Skips image loading once the activity is finishing, since the response can arrive after
		// the user has left.
		if (!VideoDetailActivity.this.isFinishing()){
			ImageLoader.loadImage(VideoDetailActivity.this, iv_head, resourceBean.getCreateUserImg());
		}
		iv_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VideoDetailActivity.this, TeacherZiYuan5_0_5Activity.class);
				intent.putExtra("teacherId",resourceBean.getCreateUser());
				intent.putExtra("teacherName",resourceBean.getCreateUserText());
				intent.putExtra("headImage",resourceBean.getCreateUserImg());
				startActivity(intent);
			}
		});

		// Values longer than 10 characters go through D.dealDateNoTime. Shorter ones are shown
		// unchanged.
		if (resourceBean.getCreateTime().length()>10){
			tv_detail_send_time.setText(D.dealDateNoTime(resourceBean.getCreateTime()));
		}else{
			tv_detail_send_time.setText(resourceBean.getCreateTime());
		}
		if (T.isNullorEmpty(resourceBean.getT5())) {
			tv_content_preview.setText("暂无");
		} else {
			// T5 holds HTML, rendered with HtmlHttpImageGetter fetching any remote images it
			// references.
			tv_content_preview.setHtml(resourceBean.getT5(), new HtmlHttpImageGetter(tv_content_preview, "", true));
		}

		if (TextUtils.isEmpty(resourceBean.getT6())) {
			tv_score.setText("0分");
		} else {
			tv_score.setText(resourceBean.getT6()+"分");
		}
		// A collect value of 0 shows the uncollected icon. Any other value shows the collected
		// one.
		if (resourceBean.getCollect() == 0) {

			iv_collection.setImageResource(R.drawable.tinycourse_detail_un_collection);
		} else {
			iv_collection.setImageResource(R.drawable.tinycourse_detail_collection);
		}

	}

	@Override
	protected void onPause() {
   		super.onPause();
	}


	private void loadVideo() {
		String[][] parms = {
				{"resourceId", String.valueOf(resourceId)},
				{"resourceType", "1"}
		};
		T.log("播放的微课resourceId:"+resourceId);
		// Also dismisses mLoadingDialog, because loadVideo can run from the details callback while
		// that dialog is still up.
		BaseClient.get(VideoDetailActivity.this, Gloable.r_loadVideo, parms, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				mLoadingDialog.dismiss();

				JSONObject jsonObject = null;
				try {
					// The data field is a JSON object whose videoUrl is passed on. A parse failure
					// is only printed.
					jsonObject = new JSONObject(baseBean.getData());
					String videoSrc = jsonObject.getString("videoUrl");
					setPlayUrlPath(videoSrc);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void OnFailure(Response<String> response) {
				mLoadingDialog.dismiss();
				T.show("查询微课信息失败");
			}


			@Override
			public void onCacheSuccess(String cacheData) {

			}
		});
	}

	private void setPlayUrlPath(String url) {
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so no event reaches a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	/**
	 * 获取老师的专辑 视频 课程数量
	 */
	private void getTeacherInfo() {
		String[][] parms0 = {
				{"teacherId", String.valueOf(resourceBean.getCreateUser())}
		};
		BaseClient.get(VideoDetailActivity.this, Gloable.m_selectCount, parms0, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				if (tv_01!=null){
					JSONObject jsonObject = null;
					try {
						// Counts come from the nested teacherDTO object. A missing key throws
						// partway through, so if videoNum were absent, tv_01 would be set and the
						// other three left as they were.
						jsonObject = new JSONObject(baseBean.getData()).getJSONObject("teacherDTO");

						tv_01.setText(jsonObject.getString("catalogueNum"));   // 专辑课程数量
						tv_02.setText(jsonObject.getString("videoNum"));  // 视频课程数量
						tv_03.setText(jsonObject.getString("fileNum"));   // 文档课程数量
						tv_work_year.setText("工作"+jsonObject.getString("teacherWorkYear") +"年");

					} catch (JSONException e) {
						e.printStackTrace();
					}


				}
			}


			@Override
			public void OnFailure(Response<String> response) {
				T.show("查询了学校课程数量失败");
			}

			@Override
			public void onCacheSuccess(String cacheData) {

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQ_CHOOSE_PUSH_COURSE) {
				mLoadingDialog.show();
				currentIds="";
				// Assumes the result intent carries extras. The two id strings are joined with no
				// separator added.
				catalogueIds = data.getExtras().getString("catalogueIds");
				userIds = data.getExtras().getString("userIds");
				currentIds = catalogueIds + userIds;
				pushResourceRelationToCatalogue();
			}
		}
	}

	/**
	 * 推送资源到课程中
	 */
	private void pushResourceRelationToCatalogue() {
			// Uses the bean's resource id, so this needs a loaded resourceBean.
			String[][] parms = {
					{"resourceId",String.valueOf(resourceBean.getResourceId())},
					{"ids",currentIds}
			};

			T.log("catalogueId:"+currentIds);
			BaseClient.get(VideoDetailActivity.this, Gloable.pushResourceRelationToCatalogue, parms, new BaseClient.StringHandler() {
				@Override
				public void OnSuccess(BaseBean baseBean) {
					mLoadingDialog.dismiss();
					if (baseBean.isSuccess()){
						T.show("推送微课成功");
					}else{
						T.show(baseBean.getMsg());
					}
				}

				@Override
				public void OnFailure(Response<String> response) {
					T.show("提交数据失败");
					mLoadingDialog.dismiss();
				}

				@Override
				public void onCacheSuccess(String cacheData) {

				}
			});

	}

	/**
	 * 获取推荐微课
	 */
	public void i_recommendSubjectVideo() {
		// Asks for the first 4 recommendations, keyed by this resource as videoId.
		String[][] parms= {
				{"videoId", String.valueOf(resourceId)},
				{"page",  "1"},
				{"rows",  "4"}
		};
		BaseClient.get(VideoDetailActivity.this,Gloable.i_recommendSubjectVideo, parms, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				List<ResourceBean> data = new ArrayList<>();
				data = J.getListEntity(baseBean.getData(),ResourceBean.class);
				// An empty result leaves the adapter untouched and shows ll_recomment_empty_view.
				if (data.size()==0){
					ll_recomment_empty_view.setVisibility(View.VISIBLE);
				}else{
					xueTangTinyTAdapter.setData(data);
				}

			}

			@Override
			public void OnFailure(Response<String> response) {
				T.show("查询推荐资源失败");
			}

			@Override
			public void onCacheSuccess(String cacheData) {

			}
		});
	}

	/**
	 * 删除微课
	 */
	private void deleteResource() {
		// Deletes by the bean's resource id, so this needs a loaded resourceBean.
		String[][] parms = {
				{"ids", String.valueOf(resourceBean.getResourceId())},
		};

		mLoadingDialog.show();
		BaseClient.get(VideoDetailActivity.this, Gloable.cms_deleteResource, parms, new BaseClient.StringHandler() {
			@Override
			public void OnSuccess(BaseBean baseBean) {
				mLoadingDialog.dismiss();
				if (baseBean.isSuccess()) {
					T.show(baseBean.getMsg());
					finish();
					// Posted after finish() but before onDestroy, so this activity is still
					// registered and its own onDeleteTinyCourseEvent also receives the event,
					// along with any other subscriber.
					EventBus.getDefault().post(new DeleteTinyCourseEvent("success"));
				} else {
					T.show(baseBean.getMsg());
				}
			}

			@Override
			public void OnFailure(Response<String> response) {
				mLoadingDialog.dismiss();
				T.show("删除微课失败");
			}

			@Override
			public void onCacheSuccess(String cacheData) {

			}
		});
	}

}
