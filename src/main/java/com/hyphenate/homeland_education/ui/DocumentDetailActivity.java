/*
 * Shows one document resource and lets the user buy, comment on, collect, share, download and open
 * it. init reads resourceType and resourceId from the intent and starts three requests: resource
 * details, five preview comments and four recommendations. The details fill resourceBean, which
 * setUiInfo renders and which decides, for a logged-in user, whether the attachment row or a
 * purchase button is shown. Downloads get a URL from the server, save the file with OkGo and copy
 * it into the app's download folder under a name built from the resource. EventBus events,
 * received between init and onDestroy, refresh comments, record purchases or close the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.KeChengFragment03Adapter;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CommentContent;
import com.hyphenate.homeland_education.bean.PushKeCheng;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.EHeTuCollectionUtil;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.ShareResourceDialog;
import com.hyphenate.homeland_education.eventbusbean.CommentResourceEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.EditDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.PuchaseResourceEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.ResourceMenuPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Relies on the base class hooks setTitleText, getContentView and initData, and on its mContext
 * and show/dismissIndeterminateProgress helpers.
 */
public class DocumentDetailActivity extends BaseEHetuActivity {
    /**
     * The views declared from here to iv_head are looked up by hand in init with
     * ButterKnife.findById, so the binder does not set them and unbind does not clear them.
     */
    private TextView tv_course_name;
    private TextView tv_score;
    private TextView tv_subject;
    private TextView tv_grade;
    private TextView tv_detail_send_person;
    private TextView tv_detail_send_time;
    private TextView tv_comment_count;
    private HtmlTextView tv_content_preview;
    
    /**
     * Type code from the intent extra, 0 when the extra is missing; 1 to 8 pick a specific title
     * in setTitleText, and the value is also sent with the details and download requests.
     */
    private int resourceType = 0;
    private ImageView iv_collection;

    private Button bt_purchase;

    CircleImageView iv_head;

    /**
     * True once a file with the computed download name is found in the download folder or a
     * download finishes; it makes bt_download open the file instead of downloading. bt_download
     * resets it when the file has gone.
     */
    boolean isExitInSdCard = false;
    /**
     * Null until getResourceApp succeeds; the menu, download, collect and purchase handlers check
     * for null first and show a message.
     */
    ResourceBean resourceBean;
    /**
     * From the intent, -1 when absent; used for comments, recommendations, sharing and matching
     * purchase events, while other calls use resourceBean's own id.
     */
    int resourceId;
    /**
     * Shared by the details, download-link and file download steps; each has it showing before its
     * request and dismisses it in its success and failure callbacks.
     */
    LoadingDialog loadingDialog;
    @Bind(R.id.tv_02)
    TextView tv_02;
    @Bind(R.id.tv_03)
    TextView tv_03;
    @Bind(R.id.tv_01)
    TextView tv_01;
    @Bind(R.id.tv_work_year)
    TextView tv_work_year;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    /**
     * Opens the item menu. The popup is created on the first click with the resourceBean of that
     * moment and reused afterwards; its edit and complain actions read the field when tapped, and
     * delete asks for confirmation before deleteResource runs.
     */
    @OnClick(R.id.iv_right)
    void iv_right(){
        // The popup is built from resourceBean, so the menu waits until details have loaded.
        if(resourceBean==null){
            com.hyphenate.homeland_education.util.T.show("未获取到资源详情");
            return;
        }
        if(resourceMenuPop==null) {
             resourceMenuPop = new ResourceMenuPop(this,resourceBean);
            resourceMenuPop.setOnItemClickListener(new ResourceMenuPop.OnItemClickListener() {
                @Override
                public void edit() {
                    Intent intent = new Intent(DocumentDetailActivity.this, DocumentEditActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("resourceBean",resourceBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void complain() {
                    Intent intent=new Intent(DocumentDetailActivity.this,ComplainActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("resourceId",resourceBean.getResourceId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void createCommand() {

                }

                @Override
                public void onDelete() {
                    // Only the positive button triggers deletion; cancelling closes the dialog
                    // without a request.
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.tishi)
                            .content(R.string.queren_shanchu_wendang)
                            .positiveText(R.string.app_ok_queding)
                            .negativeText(R.string.app_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    deleteResource();
                                }
                            })
                            .build().show();
                }
            });
        }
        resourceMenuPop.showPopupWindow(iv_right);
    }
    @Bind(R.id.rv_comment)
    RecyclerView rv_comment;
    @Bind(R.id.iv_type)
    ImageView iv_type;
    @Bind(R.id.tv_filename)
    TextView tv_filename;
    @Bind(R.id.bt_download)
    Button bt_download;
    @Bind(R.id.ll_fujian_container)
    LinearLayout ll_fujian_container;
    @Bind(R.id.iv_share)
    ImageView iv_share;

    /**
     * Opens the full comment list only when the five-row preview returned at least one comment; a
     * null list, before the first response, counts as empty.
     */
    @OnClick(R.id.ll_more_comment)
    void ll_more_comment(){
        if(commentContentList==null||commentContentList.size()==0){
            com.hyphenate.homeland_education.util.T.show("没有更多评论信息");
            return;
        }
        Intent intent=new Intent(this,CommentActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("resourceId",resourceId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Bind(R.id.ll_more_recommend)
    LinearLayout ll_more_recommend;
    @Bind(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @Bind(R.id.ll_recomment_empty_view)
    LinearLayout ll_recomment_empty_view;

    /**
     * Acts in two states set by isExitInSdCard: open the saved copy with another app, or decide
     * whether the user may download and then fetch the link through getDownLoadInfo.
     */
    @OnClick(R.id.bt_download)
    void bt_download(){
        if(resourceBean==null){
            com.hyphenate.homeland_education.util.T.show("未获取到资源详情");
            return;
        }
       if(isExitInSdCard){
           //使用第三方工具打开
           File exitFile=new File(AppPathManager.getInstance().getMyDownLoadPath()+"/"+com.hyphenate.homeland_education.util.T.createDownLoadFileName0(resourceBean.getFileName(),resourceBean.getResourceId(),resourceBean.getVideoUrl()));
           // If the copy was deleted outside the app, fall back to the download state so the next
           // tap downloads again.
           if(!exitFile.exists()){
               com.hyphenate.homeland_education.util.T.show("文件不存在，请重新下载");
               bt_download.setText("下载");
               isExitInSdCard=false;
               return;
           }
           Intent intent = new Intent(Intent.ACTION_VIEW);
           // FLAG_ACTIVITY_NEW_TASK starts the viewer app in a separate task.
           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           intent.setDataAndType(Uri.fromFile(exitFile), "image/*");
           intent.setDataAndType(Uri.fromFile(exitFile),"application/msword");
           // ActivityNotFoundException means no installed app handles the intent; it is reported
           // with a message instead of ending the activity.
           try {
               startActivity(intent);
           } catch (ActivityNotFoundException e) {
               com.hyphenate.homeland_education.util.T.show("未找到可打开该文件的应用");
           }
       }else {
           //未下载
           if(resourceBean.getCreateUser()==Integer.parseInt(userId)){
               //创建人
               getDownLoadInfo();
           }else{
               // Download is allowed for the creator, for a bought resource, or for an unbought
               // one whose price is 0.0 or whose getFree() is 0. An unbought, priced resource with
               // getFree() other than 0 ends at the warning toast without a request.
               // Integer.parseInt above requires userId to hold a number.
               if(resourceBean.getBuyFlog()==0){
                   //未购买
                   if(resourceBean.getPrice()==0.0){
                       //价格为0
                       getDownLoadInfo();
                   }else{
                      //收费
                       if(resourceBean.getFree()==0){
                           //免费
                           getDownLoadInfo();
                       }else {
                           //收费
                           if(resourceBean.getFree()==0){
                               gotoComment();
                           }else {
                               ToastUtil.showWarn("购买资源才能评论");
                           }
                       }
                   }
               }else{
                   //已购买
                   getDownLoadInfo();
               }
           }
       }
    }

    /**
     * Any code outside 1 to 8, including the default 0, gives the generic title.
     */
    @Override
    protected String setTitleText() {
        if(resourceType==1){
            return "微课";
        }else if(resourceType==2){
            return "导学案";
        }else if(resourceType==3){
            return "课件";
        }else if(resourceType==4){
            return "教案";
        }else if(resourceType==5){
            return "练习";
        }else if(resourceType==6){
            return "试卷";
        }else if(resourceType==7){
            return "素材";
        }else if(resourceType==8){
            return "直播课";
        }else{
            return "资源";
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.course_guide_detail_activity;
    }

    @Override
    protected void initData() {
        init();
    }

    /**
     * Read from ShapUser in init; empty when no user is stored, which getResourceApp treats as not
     * logged in by hiding the menu.
     */
    String userId;
    /**
     * Order matters: the intent extras must be read before getResourceApp sends them, and the
     * loading dialog is shown before that request so its callbacks can dismiss it. setUiInfo
     * writes to the views looked up below, so they are found in this same call.
     */
    protected void init() {
        // Registered here and unregistered in onDestroy; the four @Subscribe methods receive
        // events only in between.
        EventBus.getDefault().register(this);
        userId = ShapUser.getString("key_user_hx_id");
        iv_right.setImageResource(R.drawable.three_point_menu_grey);
        iv_right.setVisibility(View.VISIBLE);

        resourceType=getIntent().getIntExtra("resourceType",0);
        resourceId=getIntent().getIntExtra("resourceId",-1);

        loadingDialog=new LoadingDialog(this);
        loadingDialog.show();
        getResourceApp();
        iv_collection = ButterKnife.findById(this,R.id.iv_collection);

        tv_course_name = ButterKnife.findById(this,R.id.tv_course_name);
        bt_purchase = ButterKnife.findById(this,R.id.bt_purchase);
        tv_score = ButterKnife.findById(this,R.id.tv_score);
        tv_subject = ButterKnife.findById(this,R.id.tv_detail_subject);
        tv_grade = ButterKnife.findById(this,R.id.tv_detail_grade);
        tv_detail_send_person = ButterKnife.findById(this,R.id.tv_detail_send_person);
        tv_detail_send_time = ButterKnife.findById(this,R.id.tv_detail_send_time);
        tv_comment_count = ButterKnife.findById(this,R.id.tv_comment_count);
        tv_content_preview = ButterKnife.findById(this,R.id.tv_content_preview);
        iv_head = ButterKnife.findById(this,R.id.iv_head);

        iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Collecting is refused with a message until details have loaded; otherwise the icon
            // view and resourceType go to EHeTuCollectionUtil with resourceBean.
            if(resourceBean!=null){
                new EHeTuCollectionUtil(mContext,null,iv_collection,resourceType).startCollect(resourceBean);

            }else{
                com.hyphenate.homeland_education.util.T.show("未获取到资源详情信息");
            }
            }
        });
        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A buyer can always comment. Otherwise the creator is refused, and a non-creator
                // may comment only when the price is 0.0 or getFree() is 0; any other case shows
                // the purchase warning.
                if(resourceBean.getBuyFlog()==0){
                    //未购买
                    if(resourceBean.getCreateUser()==Integer.parseInt(userId)){
                        ToastUtil.showWarn("不能评论自己的资源");
                    }else {
                        //不是创建人
                        if(resourceBean.getPrice()==0.0){
                            //免费的
                            gotoComment();
                        }else{
                            //收费的
                            if(resourceBean.getFree()==0){
                                //免费购买
                                gotoComment();
                            }else {
                                //收费
                                ToastUtil.showWarn("购买资源才能评论");
                            }
                        }
                    }
                }else{
                    //已购买
                    gotoComment();
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress indicator shown here is dismissed in both shareResource callbacks.
                showIndeterminateProgress();
                shareResource();
            }
        });
        bt_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(resourceBean==null){
                    com.hyphenate.homeland_education.util.T.show("未获取到资源信息，购买失败");
                    return;
                }
                // Already bought resources only get a message. For user type "4" with a non-zero
                // TEMP_STU_ID the purchase goes to the parent payment screen; every other case
                // goes through gotoStudyCoinPay. Both screens receive resourceType and the
                // serialized resourceBean.
                if(resourceBean.getBuyFlog()==0){
                    //未购买
                    if(UserManager.userType.equals("4")){
                        if(UserManager.getInstance().TEMP_STU_ID==0.0){
                            //未切换到孩子
                            gotoStudyCoinPay();
                        }else{
                            //切换到孩子
                            Intent intent=new Intent(DocumentDetailActivity.this,StudyCoinPayParentActivity.class);
                            Bundle bundle=new Bundle();
                            intent.putExtra("resourceType",resourceType);
                            bundle.putSerializable("resourceBean",resourceBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }else {
                        gotoStudyCoinPay();
                    }
                }else{
                    //已购买
                  com.hyphenate.homeland_education.util.T.show("您已购买过这个资源");
                }


            }
        });
        // Comments show in a vertical list filled by getCommentContent; commentAdapter is created
        // before that request is sent.
        commentAdapter=new KeChengFragment03Adapter(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        rv_comment.setLayoutManager(manager);
        rv_comment.setAdapter(commentAdapter);
        getCommentContent();
        xueTangDocuTAdapter=new XueTangDocuTAdapter(this,false);
        // Recommendations are separated by the custom divider drawable with size 10.
        HorizontalDividerItemDecoration horizontalDividerItemDecoration=new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.custom_divider).size(10).build();
        LinearLayoutManager manager3=new LinearLayoutManager(this);
        rv_recommend.setLayoutManager(manager3);
        rv_recommend.setAdapter(xueTangDocuTAdapter);
        rv_recommend.addItemDecoration(horizontalDividerItemDecoration);
        i_recommendSubjectVideo();
        // Created once with resourceId; shareResource later supplies the key and text before
        // showing it.
        shareResourceDialog=new ShareResourceDialog(DocumentDetailActivity.this);
        shareResourceDialog.setResourceId(resourceId,0);
    }

    /**
     * Sends resourceType as an extra and resourceBean inside the bundle, as the parent payment
     * branch does.
     */
    private void gotoStudyCoinPay() {
        Intent intent=new Intent(this,StudyCoinPayActivity.class);
        Bundle bundle=new Bundle();
        intent.putExtra("resourceType",resourceType);
        bundle.putSerializable("resourceBean",resourceBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Uses the id and type stored in resourceBean rather than the intent values, so details must
     * be loaded first.
     */
    private void gotoComment() {
        Intent intent=new Intent(this, CommentResourceActivity.class);
        intent.putExtra("resourceId",resourceBean.getResourceId());
        intent.putExtra("type",resourceBean.getResourceType());
        startActivity(intent);
    }

    /**
     * Asks the server for a share key for resourceId; on success the message field carries the
     * key, which the dialog gets together with the resource name and a fixed line of text. On an
     * unsuccessful result that message is shown instead.
     */
    private void shareResource() {
        String[][] params = {{"resourceId", String.valueOf(resourceId)}};
        BaseClient.get(mContext, Gloable.shareResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if(result.isSuccess()){
                    String key=result.getMsg();
                    shareResourceDialog.setKey(key,resourceBean.getResourceName(),"我发现了一节很精彩的文档,大家来看看吧");
                    shareResourceDialog.show();
                }else{
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());//失败
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("生成分享链接失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind nulls the bound fields, which getTeacherInfo's callback checks, and
        // unregistering matches the register in init.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onCommentResource(CommentResourceEvent event){
        // Events of type 1 are ignored; any other type counts one more posted comment and reloads
        // the five-row preview.
        if(event.getType()!=1){
            postedCommentCount++;
            getCommentContent();
            // Shows the stored count plus the comments posted on this screen. For example, a
            // commentNum of 7 and two comments posted show "9人评论".
            tv_comment_count.setText((resourceBean.getCommentNum()+postedCommentCount)+"人评论");
        }
    }

    @Subscribe
    public void onPurchaseResourceEvent(PuchaseResourceEvent event){
        // Only purchases of this resource count. Setting the buy flag makes the later comment and
        // download checks treat it as bought, and the attachment row takes the place of the
        // purchase button.
        if(event.getResourceId()==this.resourceId){
            //购买成功
            this.resourceBean.setBuyFlog(1);
            //隐藏购买按钮
            iv_share.setVisibility(View.VISIBLE);
            ll_fujian_container.setVisibility(View.VISIBLE);
            bt_purchase.setVisibility(View.GONE);
        }
    }
    /**
     * Any edit event closes the screen; no document id is compared.
     */
    @Subscribe
    public void onEditDocumentEvent(EditDocumentEvent event){
        //修改文档成功
        finish();
    }

    /**
     * Also fires for this activity's own deleteResource, which calls finish itself as well; no id
     * is compared.
     */
    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent event){
        //删除文档成功
        finish();
    }

    /**
     * Null until the first comment response; replaced by each reload.
     */
    List<CommentContent> commentContentList;
    KeChengFragment03Adapter commentAdapter;
    /**
     * Comments posted while this screen is open, added to resourceBean's stored count for the
     * label.
     */
    private int postedCommentCount;
    /**
     * Fetches only page 1 with 5 rows. The count label shows the resource's comment count once
     * details have loaded, otherwise the number of rows returned.
     */
    private void getCommentContent(){
        String[][] params = {{"page", "1"},{"rows", "5"},{"goodsId", String.valueOf(resourceId)},{"type", "0"}};
        // A separate local dialog, so dismissing it in the callbacks leaves the field
        // loadingDialog untouched.
        final  LoadingDialog loadingDialog=new LoadingDialog(this);
        BaseClient.get(mContext, Gloable.module_findAllComment_goods, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                loadingDialog.dismiss();

              commentContentList=  J.getListEntity(result.getData(),CommentContent.class);
                if(commentContentList.size()==0){
                    //没有评论
                    tv_comment_count.setText("暂无评论");
                }else {
                    // For example, with details not yet loaded and 3 rows returned the label reads
                    // 3人评论; with commentNum 12 and one posted comment it reads 13人评论 while only 5
                    // rows are listed.
                    tv_comment_count.setText((resourceBean!=null ? resourceBean.getCommentNum()+postedCommentCount : commentContentList.size())+"人评论");
                    commentAdapter.setData(commentContentList);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("获取评论失败");
                loadingDialog.dismiss();
                // On failure the count label falls back to the empty text, even if comments were
                // shown before.
                tv_comment_count.setText("暂无评论");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }




    private void getResourceApp(){
        //获得孩子id，如果在孩子界面切换的话
        String stuId="";
        // stuId stays empty unless the user type is "4" and TEMP_STU_ID is non-zero, in which case
        // that id is sent with the request.
        if(UserManager.userType.equals("4")){

            if(UserManager.getInstance().TEMP_STU_ID!=0.0){
                //孩子界面
                stuId=String.valueOf( UserManager.getInstance().TEMP_STU_ID);
            }
        }

        String[][] params = {{"resourceType", ""+resourceType},{"resourceId", String.valueOf(resourceId)},{"stuId", stuId}};
        com.hyphenate.homeland_education.util.T.log("查询的resourceId:"+resourceId+" resourceType:"+resourceType);
        BaseClient.get(mContext, Gloable.shop_getResourceByMap, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                loadingDialog.dismiss();
                // A data string of exactly two characters is treated as no result: the user is
                // warned and the screen closes.
                if(result.getData().length()==2){
                    //没有数据
                    ToastUtil.showWarn("该文档不存在");
                    finish();
                }else{
                    resourceBean=J.getEntity(result.getData(),ResourceBean.class);
                    // Teacher counts load in their own request while setUiInfo fills the rest at
                    // once; the visibility rules below then depend on userId and the resource's
                    // flags.
                    getTeacherInfo();
                    setUiInfo();
                    // Without a stored user only the menu is hidden; the purchase button and
                    // attachment row keep their layout visibility.
                    if(TextUtils.isEmpty(userId)){
                        iv_right.setVisibility(View.GONE);
                    }else {
                        //用户登录
                        if(resourceBean.getCreateUser()==Integer.parseInt(userId)){
                            //是创建人
                            ll_fujian_container.setVisibility(View.VISIBLE);

                            bt_purchase.setVisibility(View.GONE);
                            iv_collection.setVisibility(View.GONE);
                        }else{
                            iv_collection.setVisibility(View.VISIBLE);

                            //不是创建人
                            if(resourceBean.getBuyFlog()==0){
                                //未购买
                                ll_fujian_container.setVisibility(View.GONE);
                                // For a non-creator who has not bought, the purchase button is
                                // shown first, then replaced by the attachment row when getFree()
                                // is 0 or the price is 0. For example, price 0 with getFree() 1
                                // sets the price text and then hides the button anyway.
                                bt_purchase.setVisibility(View.VISIBLE);
                                if(resourceBean.getFree()==0){
                                    //免费购买
                                    bt_purchase.setText("免费购买 "+resourceBean.getFreeReason());
                                    ll_fujian_container.setVisibility(View.VISIBLE);
                                    bt_purchase.setVisibility(View.GONE);
                                }else {
                                    //收费购买
                                    bt_purchase.setText("购买("+resourceBean.getPrice()+")元");

                                }
                                if(resourceBean.getPrice()==0){
                                    ll_fujian_container.setVisibility(View.VISIBLE);
                                    bt_purchase.setVisibility(View.GONE);
                                }
                            }else{
                                //已购买
                                bt_purchase.setText("已购买("+resourceBean.getPrice()+")元");
                                ll_fujian_container.setVisibility(View.VISIBLE);
                                bt_purchase.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                ToastUtil.showWarn("查询文档详情失败");
                finish();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * Called only after resourceBean has been set from the details response.
     */
    private void setUiInfo() {
        tv_course_name.setText(resourceBean.getResourceName());
        tv_grade.setText(resourceBean.getEducationText());
        tv_subject.setText(resourceBean.getItemCodeText());
        tv_detail_send_person.setText(resourceBean.getCreateUserText());
        // Skips loading the creator image into an activity that is already finishing.
        if(!isFinishing()){
            ImageLoader.loadImage(this,iv_head,resourceBean.getCreateUserImg());
        }
        // Tapping the avatar opens the creator's resource page with the creator's id, name and
        // image.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent(DocumentDetailActivity.this, TeacherZiYuan5_0_5Activity.class);
                intent1.putExtra("teacherId",resourceBean.getCreateUser());
                intent1.putExtra("teacherName",resourceBean.getCreateUserText());
                intent1.putExtra("headImage",resourceBean.getCreateUserImg());
                startActivity(intent1);
            }
        });
        // Times longer than 10 characters go through D.dealDateNoTime; shorter ones are shown as
        // given.
        if(resourceBean.getCreateTime().length()>10){
            tv_detail_send_time.setText(D.dealDateNoTime(resourceBean.getCreateTime()));
        }else {
            tv_detail_send_time.setText(resourceBean.getCreateTime());
        }



        // An empty score field shows as 0分.
        if(TextUtils.isEmpty(resourceBean.getT6())){
            tv_score.setText("0分");
        }else {
            tv_score.setText(resourceBean.getT6()+"分");
        }

        if(resourceBean.getCollect()==0){
            //未收藏
            iv_collection.setImageResource(R.drawable.tinycourse_detail_un_collection);
        }else{
            //已收藏
            iv_collection.setImageResource(R.drawable.tinycourse_detail_collection);
        }
        //设置内容文字显示
        if(com.hyphenate.homeland_education.util.T.isNullorEmpty(resourceBean.getT5())){
            tv_content_preview.setText("暂无");
        }else {
            // The description is rendered as HTML, with HtmlHttpImageGetter loading the images it
            // references into the text view.
            tv_content_preview.setHtml(resourceBean.getT5(), new HtmlHttpImageGetter(tv_content_preview,"",true));
        }
        //文件类型
        setTypeIcon(resourceBean.getFileName());
        //文件名字
        tv_filename.setText(resourceBean.getFileName());
        //文件下载

        String downloadFileName=com.hyphenate.homeland_education.util.T.createDownLoadFileName0(resourceBean.getFileName(),resourceBean.getResourceId(),resourceBean.getVideoUrl());
        // Marks the file as saved when any entry in the download folder has exactly the computed
        // name. listFiles returns null when the folder is missing or unreadable, which leaves the
        // flag false; a match only ever sets the flag, never clears it.
        File file=new File(AppPathManager.getInstance().getMyDownLoadPath());
        File[] files=file.listFiles();
        if(files!=null){
            for(int i=0;i<files.length;i++){
                if(files[i].getName().equals(downloadFileName)){
                    isExitInSdCard=true;
                }
            }
        }
       if(isExitInSdCard){
           bt_download.setText(getResources().getText(R.string.dakai));
       }else {
           bt_download.setText(getResources().getText(R.string.xiazai));
       }

    }

    /**
     * Fills the teacher statistics from the teacherDTO object in the response. The tv_01 check
     * skips the update once unbind has cleared the fields after onDestroy, and a JSONException
     * leaves the views unchanged.
     */
    private void getTeacherInfo(){
        String[][] params = {{"teacherId", String.valueOf(resourceBean.getCreateUser())}};
        BaseClient.get(mContext, Gloable.m_selectCount, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                if(tv_01!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(result.getData());
                        JSONObject deobj=jsonObject.getJSONObject("teacherDTO");
                        tv_01.setText(deobj.getString("catalogueNum"));
                        tv_02.setText(deobj.getString("videoNum"));
                        tv_03.setText(deobj.getString("fileNum"));//文档数
                        tv_work_year.setText("工作"+deobj.getString("teacherWorkYear")+"年");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("查询了学校课程数量失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * Each suffix check is separate and case-sensitive, so a name such as report.DOCX, or one with
     * another extension, keeps the layout's icon.
     */
    private void setTypeIcon(String filename) {
        if(filename.endsWith(".doc")||filename.endsWith(".docx")){
            iv_type.setImageResource(R.drawable.icon_word_40);
        }
        if(filename.endsWith(".ppt")||filename.endsWith(".pptx")){
            iv_type.setImageResource(R.drawable.icon_ppt_40);

        }
        if(filename.endsWith(".xls")||filename.endsWith(".xlsx")){
            iv_type.setImageResource(R.drawable.icon_excel_40);
        }
        if(filename.endsWith(".mp4")){
            iv_type.setImageResource(R.drawable.icon_video_40);
        }
        if(filename.endsWith(".txt")){
            iv_type.setImageResource(R.drawable.icon_txt_40);
        }
    }

    /**
     * Asks the server for the download link; the videoUrl field of the data holds the URL passed
     * to startDownLoad. An unsuccessful result shows the server message and downloads nothing.
     */
    private void getDownLoadInfo(){
        String[][] params = {{"resourceId", String.valueOf(resourceBean.getResourceId())},{"resourceType", String.valueOf(resourceType)}};
        loadingDialog.show();
        BaseClient.get(mContext, Gloable.r_download, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                loadingDialog.dismiss();
                if(result.isSuccess()){
                    //成功
                    try {
                        JSONObject jsonObject=new JSONObject(result.getData());
                        String downLoadUrl=jsonObject.getString("videoUrl");
                        startDownLoad(downLoadUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                com.hyphenate.homeland_education.util.T.show("获取下载链接失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }



    /**
     * Downloads the URL with OkGo, tagged with this activity, then copies the received file into
     * the download folder under the computed download name and offers to open it.
     */
    private void startDownLoad(String url) {
        loadingDialog.show();
        OkGo.<File>get(url)//
                .tag(this)//
                .execute(new FileCallback() {

                    @Override
                    public void onSuccess(Response<File> response) {
                        loadingDialog.dismiss();
                        File exitFile = response.body();
                        final String to=AppPathManager.getInstance().getMyDownLoadPath()+com.hyphenate.homeland_education.util.T.createDownLoadFileName0(resourceBean.getFileName(),resourceBean.getResourceId(),resourceBean.getVideoUrl());

                        com.hyphenate.homeland_education.util.T.copyFile(exitFile.getAbsolutePath(),to);
                        // After the copy the button switches to the open state, so the next tap
                        // opens the file instead of downloading again.
                        bt_download.setText(getResources().getString(R.string.dakai));
                        isExitInSdCard=true;
                        new MaterialDialog.Builder(DocumentDetailActivity.this)
                                .title(R.string.tiny_course_detail_down_success_dialog_title)
                                .content("文件已存储至SD卡目录:"+to+"\r"+"\n"+"是否打开文件?")
                                .positiveText(R.string.tiny_course_detail_down_open)
                                .negativeText(R.string.app_cancel)
                                .onAny(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // onAny runs for both buttons; only the positive one,
                                        // matched by its enum name, opens the file.
                                        if(which.name().equals("POSITIVE")){
                                            //第三方打开
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setDataAndType(Uri.fromFile(new File(to)), "image/*");
                                            intent.setDataAndType(Uri.fromFile(new File(to)),"application/msword");
                                            try {
                                                startActivity(intent);
                                            } catch (ActivityNotFoundException e) {
                                                com.hyphenate.homeland_education.util.T.show("未找到可打开该文件的应用");
                                            }

                                        }
                                    }
                                })
                                .show();

                    }
                    // Progress is only logged; the loading dialog stays up until success or error.
                    @Override
                    public void downloadProgress(Progress progress) {
                        //这里回调下载进度
                        System.out.println(progress);
                        com.hyphenate.homeland_education.util.T.log("progress.fraction:"+progress.fraction);
                        com.hyphenate.homeland_education.util.T.log("progress.totalSize:"+ progress.totalSize+" progress.currentSize:"+progress.currentSize );
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        com.hyphenate.homeland_education.util.T.show("下载失败,请重试");
                    }
                });
    }

    /**
     * Handles the push-to-course chooser result: for REQ_CHOOSE_PUSH_COURSE with RESULT_OK, the
     * chosen catalogue and user ids are joined end to end, with nothing inserted between them,
     * into currentIds and sent by pushResourceRelationToCatalogue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(requestCode==REQ_CHOOSE_PUSH_COURSE){
                // The progress shown here is dismissed in both push callbacks.
                showIndeterminateProgress();
                currentIds="";
                //选择目录和附属目录
                catalogueIds = data.getExtras().getString("catalogueIds");
                userIds = data.getExtras().getString("userIds");
                currentIds=catalogueIds+userIds;
                pushResourceRelationToCatalogue();
            }
        }
    }


    /**
     * Reset to empty before each push, then set to catalogueIds followed by userIds.
     */
    String currentIds="";
    String catalogueIds ="";
    String userIds = "";
    public static final int REQ_CHOOSE_PUSH_COURSE = 526;
    //制作文档推送到课程
    private void pushResourceRelationToCatalogue(){
        String[][] params = {{"resourceId", String.valueOf(resourceBean.getResourceId())},{"ids", currentIds}};
        com.hyphenate.homeland_education.util.T.log("catalogueId:"+currentIds);
        BaseClient.get(mContext, Gloable.pushResourceRelationToCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                // Only a successful result shows the fixed success text; otherwise the server
                // message appears.
                if(result.isSuccess()){
                    com.hyphenate.homeland_education.util.T.show("推送文档成功");//成功
                }else{
                  com.hyphenate.homeland_education.util.T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("推送文档失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    @Bind(R.id.iv_comment)
    ImageView iv_comment;
    ShareResourceDialog shareResourceDialog;
    //menu
    ResourceMenuPop resourceMenuPop;

    //--------------------推荐文档------------------------------------------

    @OnClick(R.id.ll_more_recommend)
     void ll_more_recommend() {
        // Opens the full recommendation list only when the adapter already holds at least one item
        // from i_recommendSubjectVideo.
        if(xueTangDocuTAdapter.getData()==null||xueTangDocuTAdapter.getData().size()==0){
            com.hyphenate.homeland_education.util.T.show("没有更多推荐资源");
            return;
        }
        Intent intent=new Intent(this,TuiJianWenDangActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("resourceId",resourceId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    XueTangDocuTAdapter xueTangDocuTAdapter;
    List<PushKeCheng> pushKeChengs;
    /**
     * Requests four recommendations, passing resourceId as videoId. An empty result shows the
     * empty view; a non-empty one fills the adapter, and this method never hides the empty view. A
     * failed request leaves both unchanged.
     */
    public void i_recommendSubjectVideo() {
        String[][] params = {{"videoId", String.valueOf(resourceId)},{"page", "1"},{"rows", "4"}};
        BaseClient.get(mContext, Gloable.i_recommendSubjectVideo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                new ArrayList<>();
                List<ResourceBean> resourceBeans=J.getListEntity(result.getData(),ResourceBean.class);
                if(resourceBeans.size()==0){
                    //没有数据
                    ll_recomment_empty_view.setVisibility(View.VISIBLE);
                }else {
                    xueTangDocuTAdapter.setData(resourceBeans);

                }

            }
            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("查询推荐资源失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }


    /**
     * Deletes this resource by id after the menu confirmation. On success the DeleteDocumentEvent
     * reaches other subscribers and this activity, then the screen closes; on a failed result or
     * request it stays open with a message.
     */
    private void deleteResource(){
        String[][] params = {{"ids", String.valueOf(resourceBean.getResourceId())}};
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.cms_deleteResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if(result.isSuccess()){

                    // The server message is shown on success as well as on an unsuccessful result.
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());//成功
                    EventBus.getDefault().post(new DeleteDocumentEvent("success"));
                    finish();
                }else{
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());//失败
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("删除文档失败");

            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

}
