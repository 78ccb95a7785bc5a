/*
 * Binds a RecyclerView of live or recorded class sessions for one course, showing counts, subject,
 * price and time for each row, plus an action button whose label and click behaviour follow the
 * row's buttonType and startStatus. Clicks either call the server (open a teaching room, fetch
 * listening info, fetch pushed resources, delete a session) and then start an activity, or show a
 * warning. Access checks combine the course-wide isHaveBought flag with each row's audition and
 * buyFlog values. Rows share the maps cache of pushed resources, keyed by adapter position, which
 * is cleared whenever positions can shift. setCanLookParams, and setT7 where used, should be
 * called before data is bound, because binding reads those fields.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CatalogPush;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.fragment.ZhiBoResourceFragment;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.AddAskActivity;
import com.hyphenate.homeland_education.ui.EditCataLogActivity;
import com.hyphenate.homeland_education.ui.FaBuZhiBoActivity;
import com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity;
import com.hyphenate.homeland_education.ui.PlayRecordedActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the session list, the viewer's identity and purchase state, and the push cache; the
 * BottomSheetLayout and FragmentManager are only passed on to ZhiBoResourceFragment.
 */
public class KeChengDetailFragment02Adapter extends RecyclerView.Adapter<KeChengDetailFragment02Adapter.MainViewHolder> {


    Context context;

    boolean isMyRelease;//是否是我发布的课程

    ResourceBean resourceBean;//课程对象

    int resourceId;//课程id

    //请勿私自修改
    boolean isHaveBought;//是否是本人购买的课程

    /**
     * When 1, the time column shows only clock times cut from the date strings; any other value
     * shows the full month/day range built by getTimeString.
     */
    int t7=0;

    /**
     * Turns on the 预/复 badge in onBindViewHolder; when false, the badge view is not touched at
     * all.
     */
    boolean isShowFuXiOrYuXi =false;

    /**
     * Read once in the constructor, so a later change of the stored id is not seen by this
     * adapter.
     */
    String currentUserID;//当前用户id

    LoadingDialog loadingDialog;

    List<LivingClass> livingClasses;

    /**
     * Cache of pushed resources per row, keyed by the adapter position at bind time. Filled by
     * getPushByCatalogId and reused on later taps of the same row, so it must be cleared whenever
     * positions change, as delete and clearData do.
     */
    Map<Integer, List<CatalogPush>> maps;

    /**
     * Set to true when any loaded class has T4 equal to the current user id; nothing in this
     * adapter clears it.
     */
    boolean isHaveMySelfClass;

    OnClickListener listener;

    /**
     * Callback for the purchase button; the buy action is skipped when no listener is set.
     */
    public interface OnClickListener{
        void onBuyClick(int catalogId);
    }

    BottomSheetLayout bottomSheetLayout;

    FragmentManager fragmentManager;

    /**
     * Parse pattern for server start and end dates; getTimeString depends on strings matching it
     * exactly.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Creates the shared loading dialog and an empty list, so getItemCount is 0 until setData or
     * addData is called.
     */
    public KeChengDetailFragment02Adapter(Context context,int resourceId,BottomSheetLayout bottomSheetLayout,FragmentManager fragmentManager) {
        this.context = context;
        loadingDialog = new LoadingDialog(context);
        currentUserID= ShapUser.getString("key_user_hx_id");
        maps = new HashMap<>();
        this.resourceId=resourceId;
        livingClasses =new ArrayList<>();
        this.bottomSheetLayout = bottomSheetLayout;
        this.fragmentManager = fragmentManager;
    }

    //设置本Adapter重要属性值
    public void setCanLookParams(boolean isHaveBought,boolean isMyRelease,ResourceBean resourceBean){
        this.isHaveBought = isHaveBought;
        this.isMyRelease = isMyRelease;
        this.resourceBean = resourceBean;
    }


    public void setT7(int t7) {
        this.t7 = t7;
    }

    public void clearMaps(){
        maps.clear();
    }

    /**
     * Click handlers read isHaveBought when they run, so later taps see the new value; the full
     * rebind refreshes every row.
     */
    public void buySuccess(){
        isHaveBought =true;
        notifyDataSetChanged();
    }

    public void setShowFuXiOrYuXi(boolean showFuXiOrYuXi) {
        isShowFuXiOrYuXi = showFuXiOrYuXi;
    }

    /**
     * Keeps the given list itself rather than a copy, so addData, clearData and delete change the
     * caller's list too.
     */
    public void setData(List<LivingClass> e){
        livingClasses = e;

        //判断该课程中是否包含我自己创建的班级
        for(int i=0;i< livingClasses.size();i++){
            LivingClass entity = livingClasses.get(i);
            if(TextUtils.equals(entity.getT4(), currentUserID)){
                isHaveMySelfClass=true;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the newly added items are scanned for the user's own class, because earlier items were
     * already checked when they were added.
     */
    public void addData(List<LivingClass> e){
        livingClasses.addAll(e);

        //判断该课程中是否包含我自己创建的班级
        for(int i=0;i< e.size();i++){
            LivingClass data = e.get(i);
            if(data.getT4().equals(currentUserID)){
                isHaveMySelfClass=true;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void clearData(){
        livingClasses.clear();
        if(maps!=null){
            maps.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Removes one resource from the cached list of row posi, so reopening that row's sheet shows
     * the shorter list without a new request.
     */
    public void removeChildData(int posi,int cPosi){
        List<CatalogPush> datas = maps.get(posi);
        datas.remove(cPosi);
        maps.put(posi,datas);
        notifyDataSetChanged();
    }


    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row layout is inflated once per holder; the holder looks up its child views in its
        // constructor.
        return new MainViewHolder((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.kecheng_detail_fragment02_adapter_item, parent,false));
    }

    /**
     * Fills one session row and wires four click handlers; every handler captures this row's
     * LivingClass and position at bind time.
     */
    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {

        final LivingClass livingClass = livingClasses.get(position);

        //1.课程名称
        holder.tv_title.setText(livingClass.getTitle());

        //2. xx个视频
        holder.tv_01.setText(livingClass.getVideoNum()+"");

        //3. x个资料
        holder.tv_02.setText(livingClass.getFileNum()+"");

        //4.x个作业
        holder.tv_03.setText(livingClass.getHomeWorkNum()+"");

        //5.x个答疑
        holder.tv_04.setText(livingClass.getProblemNum()+"");

        //6.学科
        if(TextUtils.isEmpty(livingClass.getItemCodeText())){
            holder.tv_subject.setText("未");
        }else{
            holder.tv_subject.setText(livingClass.getItemCodeText().substring(0,1));
        }

        //7.价格
        int price = livingClass.getAudition();
        if(price==-1){
            holder.ll_price_container.setVisibility(View.GONE);
        }else{
            holder.ll_price_container.setVisibility(View.VISIBLE);
            holder.tv_price.setText(""+price);
        }

        //8. 开课时间
        if(t7==1){
            if(livingClass.getStartDate().length()<=8){
                String start = livingClass.getStartDate().substring(0,5);
                String end = livingClass.getInvalidDate().substring(0,5);
                holder.tv_time.setText(start+"-"+end);
            }else{
                String start = livingClass.getStartDate().substring(11,16);
                String end = livingClass.getInvalidDate().substring(11,16);
                holder.tv_time.setText(start+"-"+end);
            }
        }else{
            holder.tv_time.setText(getTimeString(livingClass.getStartDate(),livingClass.getInvalidDate()));
        }


        //判断按钮显示状态
        final int status = livingClass.getButtonType();

        final int startStatus = livingClass.getStartStatus();

        final String thisClassTeacherId = livingClass.getT4();//该班级老师的环信id

        // Users of type 3 and 4 see the ask button and type 0 does not.
        if(UserManager.userType.equals("3")){
            holder.bt_ask.setVisibility(View.VISIBLE);
        }else if(UserManager.userType.equals("4")){
            holder.bt_ask.setVisibility(View.VISIBLE);
        }else if(UserManager.userType.equals("0")){
            holder.bt_ask.setVisibility(View.GONE);
        }
        // buyType 10 takes its label from startStatus alone: 3 ended, 4 recording, anything else
        // trial listening. For every other buyType, a startStatus of -1 wins and marks the class
        // as missed before buyType is checked.
        if(status==10){
            if(startStatus==3){
                holder.bt_operate.setText(context.getResources().getString(R.string.yijieke));
                holder.bt_operate.setBackgroundResource(R.drawable.grey_button_bg);
            }else if(startStatus==4){
                holder.bt_operate.setText(context.getResources().getString(R.string.chakanlubo));
                holder.bt_operate.setBackgroundResource(R.drawable.yellow_button_bg);
            }else{
                holder.bt_operate.setText(context.getResources().getString(R.string.shiting));
                holder.bt_operate.setBackgroundResource(R.drawable.green_button_bg);
            }
        }else {
            if(startStatus==-1){
                holder.bt_operate.setText(context.getResources().getString(R.string.queke));
                holder.bt_operate.setBackgroundResource(R.drawable.grey_button_bg);
            }else if(status==0){
                holder.bt_operate.setText(context.getResources().getString(R.string.daishangke));
                holder.bt_operate.setBackgroundResource(R.drawable.grey_button_bg);
            }else if(status==1){
                holder.bt_operate.setText(context.getResources().getString(R.string.shangke));
                holder.bt_operate.setBackgroundResource(R.drawable.green_button_bg);
            }else if(status==2){
                holder.bt_operate.setText(context.getResources().getString(R.string.queke));
                holder.bt_operate.setBackgroundResource(R.drawable.grey_button_bg);
            }else if(status==3){
                holder.bt_operate.setText(context.getResources().getString(R.string.yijieke));
                holder.bt_operate.setBackgroundResource(R.drawable.grey_button_bg);
            }else if(status==4){
                holder.bt_operate.setText(context.getResources().getString(R.string.zhengzaishangke));
                holder.bt_operate.setBackgroundResource(R.drawable.green_button_bg);
            }else if(status==5){
                holder.bt_operate.setText(context.getResources().getString(R.string.jinruketang));
                holder.bt_operate.setBackgroundResource(R.drawable.green_button_bg);
            }else if(status==6){
                holder.bt_operate.setText(context.getResources().getString(R.string.jixu_shangke));
                holder.bt_operate.setBackgroundResource(R.drawable.orange_button_bg);
            }else if(status==7){
                holder.bt_operate.setText(context.getResources().getString(R.string.chakanlubo));
                holder.bt_operate.setBackgroundResource(R.drawable.yellow_button_bg);
            }else if(status==8){
                holder.bt_operate.setText(context.getResources().getString(R.string.yilubo));
                holder.bt_operate.setBackgroundResource(R.drawable.yellow_button_bg);
            }else if(status==9){
                holder.bt_operate.setText(context.getResources().getString(R.string.daishangke));
                holder.bt_operate.setBackgroundResource(R.drawable.grey_button_bg);
            }else if(status==11){
                holder.bt_operate.setText(context.getResources().getString(R.string.goumai));
                holder.bt_operate.setBackgroundResource(R.drawable.green_button_bg);
            }
        }


        // The ifs are independent but test the same captured status, so exactly one branch can act
        // on a tap. Statuses 8 and 10 with startStatus 3 do nothing.
        holder.bt_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(status==0){
                    ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_0_tips));
                }
                if(status==1){
                    startClass(livingClass.getCatalogueId());
                }
                if(status==2){
                    ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_2_tips));
                }
                if(status==3){
                    ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_3_tips));
                }
                // With a positive audition, access needs this section's buyFlog to be 1; otherwise
                // the course-wide purchase decides. Both paths go through getListenerInfo, which
                // checks the live state again on the server.
                if(status==4){
                    if(livingClass.getAudition()>0){
                        if(livingClass.getBuyFlog()==1){
                            getListenerInfo(livingClass);
                        }else{
                            ToastUtil.showWarn("请购买小节课");
                        }
                    }else {
                        //表示不是试听课
                        if(isHaveBought){
                            getListenerInfo(livingClass);
                        }else{
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_4_tips));
                        }
                    }
                }
                if(status==5){
                    if(livingClass.getAudition()>0){
                        if(livingClass.getBuyFlog()==1){
                            getListenerInfo(livingClass);
                        }else{
                            ToastUtil.showWarn("请购买小节课");
                        }
                    }else {
                        //表示不是试听课
                        if(isHaveBought){
                            getListenerInfo(livingClass);
                        }else{
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_4_tips));
                        }
                    }
                }
                // Status 6 reopens the teaching room with the same startClass call as status 1.
                if(status==6){
                    startClass(livingClass.getCatalogueId());
                }
                if(status==7){
                    getListenerInfo(livingClass);
                }
                if(status==8){

                }
                if(status==9){
                    ToastUtil.showWarn("未到开课时间,您可以先发布一些资源");
                }

                // For type 10 only a startStatus of 0 warns; 1, 2 and 4 fetch listening info, and
                // getListenerInfo then chooses the live or recorded screen.
                if(status==10){
                    if(startStatus==0){
                        ToastUtil.showWarn("直播课暂未开始");
                    }
                    if(startStatus==1){
                        getListenerInfo(livingClass);
                    }
                    if(startStatus==2){
                        getListenerInfo(livingClass);
                    }
                    if(startStatus==3){

                    }
                    if(startStatus==4){
                        getListenerInfo(livingClass);
                    }
                }
                // The catalogue id is handed to the host, which performs the purchase and can
                // later call buySuccess.
                if(status==11){
                    if(listener!=null){
                        listener.onBuyClick(livingClass.getCatalogueId());
                    }
                }
            }
        });

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached row opens the resource sheet at once. Otherwise the collapse icon is
                // swapped for the progress bar until getPushByCatalogId answers, and the answer is
                // cached under this position.
                if(maps.containsKey(position)){
                    List<CatalogPush> pushs = maps.get(position);
                    new ZhiBoResourceFragment(bottomSheetLayout,resourceId,livingClass.getCatalogueId(),thisClassTeacherId,currentUserID,pushs, isHaveBought, livingClass.getAudition(), livingClass.getBuyFlog())
                            .show(fragmentManager,R.id.bottomsheet);
                }else{
                    holder.iv_collapse.setVisibility(View.GONE);
                    holder.progress_bar.setVisibility(View.VISIBLE);
                    getPushByCatalogId(holder, holder.iv_collapse,livingClass.getCatalogueId(),position,thisClassTeacherId, livingClass.getAudition(), livingClass.getBuyFlog());
                }
            }
        });

        //提问问题
        holder.bt_ask.setOnClickListener(new View.OnClickListener() {
            // Uses the same access rule as the live buttons: per-section buyFlog when audition is
            // positive, otherwise the course-wide purchase. The extras carry the course id as
            // toUser and the catalogue id as t2.
            @Override
            public void onClick(View v) {
                if(livingClass.getAudition()>0){
                    if(livingClass.getBuyFlog()==1){
                        Intent intent = new Intent(context, AddAskActivity.class);
                        intent.putExtra("toUser",resourceId);
                        intent.putExtra("t2",livingClass.getCatalogueId());
                        context.startActivity(intent);
                    }else{
                        ToastUtil.showWarn("请先购买小节课");
                    }
                }else {
                    //表示不是试听课
                    if(isHaveBought){
                        Intent intent = new Intent(context, AddAskActivity.class);
                        intent.putExtra("toUser",resourceId);
                        intent.putExtra("t2",livingClass.getCatalogueId());
                        context.startActivity(intent);
                    }else{
                        ToastUtil.showWarn("请先购买课程");
                    }
                }
            }
        });

        // Only the publisher of the course gets the edit and delete menu.
        if(isMyRelease){
            holder.iv_delete_or_edit.setVisibility(View.VISIBLE);
        }else{
            holder.iv_delete_or_edit.setVisibility(View.GONE);
        }
        holder.iv_delete_or_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示菜单
                showMenuOperateMenu(livingClass, position);
            }
        });


        // next "1" shows 预 in light blue, "-1" shows 复 in the dark primary colour, and "0" hides
        // the badge; other values leave the view as it was.
        if(isShowFuXiOrYuXi){
            if(livingClass.getNext().equals("0")){
                holder.tv_fuxi_or_yuxi.setVisibility(View.GONE);
            }

            if(livingClass.getNext().equals("1")){
                holder.tv_fuxi_or_yuxi.setVisibility(View.VISIBLE);
                holder.tv_fuxi_or_yuxi.setBackgroundColor(ContextCompat.getColor(context,R.color.qian_blue));
                holder.tv_fuxi_or_yuxi.setText("预");
            }

            if(livingClass.getNext().equals("-1")){
                holder.tv_fuxi_or_yuxi.setVisibility(View.VISIBLE);
                holder.tv_fuxi_or_yuxi.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
                holder.tv_fuxi_or_yuxi.setText("复");
            }
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return livingClasses==null?0: livingClasses.size();
    }

    /**
     * 开通上课房间
     * @param catalogueId
     */
    private void startClass(int catalogueId){
        String[][] params = new String[][]{
                new String[]{"catalogueIds", catalogueId+""},
        };

        T.log("catalogueIds:"+catalogueId);

        loadingDialog.show();

        BaseClient.get(context, Gloable.startCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean e){
                loadingDialog.dismiss();

                LivingClass entity = J.getEntity(e.getData(),LivingClass.class);
                // A classRoomId of -1 means no room was opened; the teacherjoinurl field is then
                // shown as the warning text instead of being used.
                if(entity.getClassRoomId()==-1L){
                    ToastUtil.showWarn(entity.getTeacherjoinurl());
                }else{
                    // The chapter title is stored in the shared DemoConfig before joinBtnOnClick
                    // starts the broadcast screen.
                    DemoConfig.getIns().setTv_zhangjie(entity.getTitle());
                    joinBtnOnClick(entity);
                }
            }

            @Override
            public void OnFailure(Response<String> e){
                loadingDialog.dismiss();
                T.show("开通上课房间失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * 开始直播
     *
     * @param lc
     */
    protected void joinBtnOnClick(LivingClass lc) {
        InitParam mInitParam = new InitParam();
        mInitParam.setDomain(Gloable.GENSEE_DOMAIN);
        mInitParam.setNumber(lc.getT2());
        mInitParam.setNickName(ShapUser.getString("key_user_fullname"));
        mInitParam.setJoinPwd(lc.getTeachertoken());
        // The stored id must parse as a decimal integer, or parseInt throws; an id of "25" becomes
        // 1000000025.
        mInitParam.setUserId(Integer.parseInt((ShapUser.getString("key_user_hx_id")))+1000000000);
        mInitParam.setServiceType(ServiceType.TRAINING);
        DemoConfig.getIns().setInitParam(mInitParam);

        Intent intent = new Intent(context, FaBuZhiBoActivity.class);

        Bundle bundle = new Bundle();

        bundle.putSerializable("livingClass",lc);

        bundle.putBoolean("isKeChengMode",true);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    //获取听课信息
    private void getListenerInfo(LivingClass lc){

        String[][] params = new String[][]{
                new String[]{"catalogueId", String.valueOf(lc.getCatalogueId())},
        };

        loadingDialog.show();

        BaseClient.get(context, Gloable.page_listenApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean e){
                loadingDialog.dismiss();
                LivingClass livingClass = J.getEntity(e.getData(),LivingClass.class);
                int startStatus = livingClass.getStartStatus();
                // Status 1 opens the live viewer after its parameters are placed in
                // WatchingLivingConfig, and 4 opens recorded playback with the session serialized
                // into the extras. 0, 2 and 3 only warn, and other values do nothing.
                if(startStatus==0){//未开始
                    ToastUtil.showWarn("该课程未开始");
                }else if(startStatus==1){//直播中

                    //直接进入直播
                    Intent liveintent = new Intent(context,GuanKanZhiBoActivity.class);
                    WatchingLivingConfig.getIns().setTv_zhangjie(livingClass.getTitle());
                    WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                    context.startActivity(liveintent);
                }else if(startStatus==2){//结束
                    ToastUtil.showWarn("该课程已结束");
                }else if(startStatus==3){//结课
                    ToastUtil.showWarn("该课程已结课");
                }else if(startStatus==4){//录播
                    Intent luboIntent = new Intent(context,PlayRecordedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("livingClass",livingClass);
                    luboIntent.putExtras(bundle);
                    context.startActivity(luboIntent);
                }
            }

            @Override
            public void OnFailure(Response<String> e){
                loadingDialog.dismiss();
                T.show("查询听课信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }

        });

    }

    /**
     * Builds the student-side Gensee parameters from the server's student join URL and token, plus
     * the stored name and id.
     */
    private InitParam createWatchingLivingParam(LivingClass entity) {
        String url = entity.getStudentjoinurl();
        // Keeps the text after the last slash; "a/b/xyz" gives "xyz". With no slash, lastIndexOf
        // returns -1, so substring(0) keeps the whole URL.
        String number = url.substring(url.lastIndexOf("/")+1);
        String nickName = ShapUser.getString("key_user_fullname");
        String jpwd = entity.getStudentclienttoken();

        InitParam mInitParam = new InitParam();
        mInitParam.setDomain(Gloable.GENSEE_DOMAIN);
        T.log("number:"+number);
        mInitParam.setNumber(number);
        mInitParam.setNickName (nickName);
        mInitParam.setJoinPwd(jpwd);
        mInitParam.setServiceType(ServiceType.TRAINING);
        // Same id rule as the teacher side: the stored id plus 1000000000, and a non-numeric id
        // throws NumberFormatException.
        mInitParam.setUserId(Integer.parseInt((ShapUser.getString("key_user_hx_id")))+1000000000);
        return mInitParam;
    }

    /**
     * Looks up every child view once when the row layout is inflated, so binding does no view
     * searches.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_class_order,tv_title,tv_time,tv_01,tv_02,tv_03,tv_04;
        public Button bt_operate, bt_ask;
        public ImageView iv_collapse,iv_delete_or_edit;
        public MaterialProgressBar progress_bar;
        public LinearLayout ll_container;
        TextView tv_subject,tv_price;
        LinearLayout ll_price_container;
        TextView tv_fuxi_or_yuxi;
        public MainViewHolder(ViewGroup parent) {
            super(parent);
            tv_class_order = ButterKnife.findById(parent,R.id.tv_class_order);
            tv_title = ButterKnife.findById(parent,R.id.tv_title);
            iv_collapse = ButterKnife.findById(parent,R.id.iv_collapse);
            tv_time = ButterKnife.findById(parent,R.id.tv_time);
            tv_01 = ButterKnife.findById(parent,R.id.tv_01);
            tv_02 = ButterKnife.findById(parent,R.id.tv_02);
            tv_03 = ButterKnife.findById(parent,R.id.tv_03);
            tv_04  =ButterKnife.findById(parent,R.id.tv_04);
            bt_operate =ButterKnife.findById(parent,R.id.bt_operate);
            progress_bar = ButterKnife.findById(parent,R.id.progress_bar);
            bt_ask = ButterKnife.findById(parent,R.id.bt_ask);
            ll_container =ButterKnife.findById(parent,R.id.ll_container);
            iv_delete_or_edit = ButterKnife.findById(parent,R.id.iv_delete_or_edit);
            tv_subject = ButterKnife.findById(parent,R.id.tv_subject);
            tv_price= ButterKnife.findById(parent,R.id.tv_price);
            ll_price_container=ButterKnife.findById(parent,R.id.ll_price_container);
            tv_fuxi_or_yuxi = ButterKnife.findById(parent,R.id.tv_fuxi_or_yuxi);
        }
    }

    /**
     * Formats a range as M月D日HH:mm-M月D日HH:mm; hours and minutes are padded by addZero, month and
     * day are not. An empty input returns the unknown-time text.
     */
    private String getTimeString(String stime, String etime){

        if(TextUtils.isEmpty(stime)||TextUtils.isEmpty(etime)){
            return "开课时间未知";
        }

        Date serverDate1 = new Date();
        Date serverDate2 = new Date();
        // A ParseException is only printed, so a string that fails to parse keeps its date as the
        // moment this method started.
        try {
            serverDate1 = simpleDateFormat.parse(stime);
            serverDate2 = simpleDateFormat.parse(etime);

        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        Calendar inCalendar1 = Calendar.getInstance();
        inCalendar1.setTime(serverDate1);
        // Calendar months run from 0, hence the +1.
        int s_month = inCalendar1.get(Calendar.MONTH) + 1;
        int s_day = inCalendar1.get(Calendar.DAY_OF_MONTH);
        int s_hour = inCalendar1.get(Calendar.HOUR_OF_DAY);
        int s_minute = inCalendar1.get(Calendar.MINUTE);


        Calendar inCalendar2 = Calendar.getInstance();
        inCalendar2.setTime(serverDate2);
        int e_month= inCalendar2.get(Calendar.MONTH) + 1;
        int e_day = inCalendar2.get(Calendar.DAY_OF_MONTH);
        int e_hour = inCalendar2.get(Calendar.HOUR_OF_DAY);
        int e_minute = inCalendar2.get(Calendar.MINUTE);

        return s_month+"月"+s_day+"日"+ addZero(s_hour)+":"+addZero(s_minute)+"-"+e_month+"月"+e_day+"日"+ addZero(e_hour)+":"+addZero(e_minute);
    }

    /**
     * Pads one-digit values: 8 gives "08" and 12 stays "12". A negative value such as -5 already
     * has two characters and is returned unchanged.
     */
    private String addZero(int value){
        String string = value+"";
        if(string.length()==1){
            return String.format("%02d",value);
        }else {
            return value+"";
        }
    }

    /**
     * Fetches the first page, at most 15 entries, of the resources pushed to one catalogue. It
     * then restores the collapse icon, caches the list under the row position and opens the
     * resource sheet.
     */
    private void getPushByCatalogId(final MainViewHolder holder, final ImageView iv_collpse, final int catalogId, final int position, final String thisClassTeacherId, final int audition, final int buyFlog){
        String[][] params = new String[][]{
                new String[]{"pageNo", 1+""},
                new String[]{"pageSize", 15+""},
                new String[]{"catalogueId", catalogId+""},
        };

        BaseClient.get(context, Gloable.r_getNewestPushByCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean e){

                // Both outcomes swap the progress bar back to the icon, so the row never stays in
                // its loading state; only success writes to the cache.
                holder.progress_bar.setVisibility(View.GONE);
                iv_collpse.setVisibility(View.VISIBLE);

                //打开BottomSheet
                List<CatalogPush> pushs = J.getListEntity(e.getData(),CatalogPush.class);
                maps.put(position ,pushs);

                // The sheet gets the same purchase inputs as the buttons (isHaveBought, audition,
                // buyFlog), so it can apply the same access rule.
                new ZhiBoResourceFragment(bottomSheetLayout,resourceId,catalogId,thisClassTeacherId,currentUserID,pushs, isHaveBought, audition, buyFlog)
                        .show(fragmentManager,R.id.bottomsheet);
            }

            @Override
            public void OnFailure(Response<String> e){
                T.show("查询推送资源失败");
                holder.progress_bar.setVisibility(View.GONE);
                iv_collpse.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }


    /**
     * Item 0 opens the editor with the session and the course's resourceBean, which comes from
     * setCanLookParams; item 1 goes through a confirmation dialog before deleting.
     */
    private void showMenuOperateMenu(final LivingClass livingClass, final int position){
        String[] list={"编辑","删除"};
        new MaterialDialog.Builder(context)
                .title("请选择要进行的操作")
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int posi, CharSequence text) {
                        if(posi==0){
                            Intent intent = new Intent(context, EditCataLogActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("livingClass",livingClass);
                            bundle.putSerializable("resourceBean",resourceBean);
                            intent.putExtras(bundle);

                            context.startActivity(intent);
                        }
                        if(posi==1){
                            showDeleteDialog(livingClass.getCatalogueId(),position);
                        }
                    }
                })
                .show();
    }

    /**
     * Deletion runs only on the positive button; cancelling or dismissing leaves the list
     * unchanged.
     */
    private void showDeleteDialog(final int catalogueId, final int position){
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确认删除这节直播课吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        delete(catalogueId, position);
                    }
                })
                .show();
    }

    /**
     * Deletes on the server, then removes the row at the position captured at bind time. A failed
     * result with a body shows the server's message instead.
     */
    private void delete(int catalogueId, final int position){
        String[][] params = new String[][]{
                new String[]{"catalogueIds", catalogueId+""},
        };

        loadingDialog.show();

        BaseClient.get(context, Gloable.i_t_deleteCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean e){
                loadingDialog.dismiss();
                if(e.isSuccess()){
                    T.show("删除成功");
                    livingClasses.remove(position);
                    // Removing a row shifts every later position, so the position-keyed push cache
                    // is dropped and rebuilt on demand. The full rebind also refreshes the
                    // positions captured by click handlers.
                    clearMaps();
                    notifyDataSetChanged();
                }else{
                    T.show(e.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> e){
                loadingDialog.dismiss();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * Registers the host's buy handler; passing null turns off the status-11 buy action.
     */
    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }
}
