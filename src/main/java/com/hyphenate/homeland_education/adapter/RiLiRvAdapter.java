/*
 * Shows a course schedule as a RecyclerView list that mixes date header rows with lesson rows,
 * each lesson row having a status button and an expandable resource area. The server sets a button
 * type on each item, and that type picks the button's label, colour and tap action. Some taps only
 * show a warning, teachers open a class room through startClass and joinBtnOnClick, and viewers go
 * through getListenerInfo to a live or recorded player. Live-session parameters reach the next
 * screen through an InitParam stored in the DemoConfig or WatchingLivingConfig singleton before
 * the activity starts. Tapping a lesson row fetches the newest pushed resources for its catalogue
 * and opens them in a ZhiBoResourceFragment inside the shared bottom sheet, and the row swaps its
 * collapse icon for a progress bar until the request returns.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CatalogPush;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.XueTangKecheng;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.fragment.ZhiBoResourceFragment;
import com.hyphenate.homeland_education.shap.ShapUser;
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

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class RiLiRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<XueTangKecheng> xueTangKechengList;
    Context context;
    LayoutInflater inflater;
    LoadingDialog loadingDialog;
    BottomSheetLayout bottomSheetLayout;
    FragmentManager fragmentManager;
    /**
     * Read once in the constructor and passed to every ZhiBoResourceFragment built here, so a
     * change of logged-in user is not picked up until a new adapter is created.
     */
    String currentUserID="";
    /**
     * The inflater, loading dialog and current user id are each taken once here; the bottom sheet
     * and fragment manager are kept for the resource fragments opened from rows.
     */
    public RiLiRvAdapter(Context context, BottomSheetLayout bottomSheetLayout, FragmentManager fragmentManager) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // startClass and getListenerInfo share this one loading dialog; each shows it before its
        // request and dismisses it in both the success and the failure callback.
        loadingDialog=new LoadingDialog(context);
        this.bottomSheetLayout=bottomSheetLayout;
        this.fragmentManager=fragmentManager;
        currentUserID= ShapUser.getString("key_user_hx_id");
    }

    /**
     * Keeps the caller's list reference and redraws every row; this must run before addData, which
     * appends into this same list.
     */
    public void setData(List<XueTangKecheng> xueTangKechengList) {
        this.xueTangKechengList = xueTangKechengList;
        notifyDataSetChanged();
    }
    /**
     * Appends into the list set by setData, so the caller's list object grows as well, and setData
     * has to have run first.
     */
    public void addData(List<XueTangKecheng> xueTangKechengList){
        this.xueTangKechengList.addAll(xueTangKechengList);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // View type 0 is a date header row; every other type gets the lesson row layout with its
        // status button.
        if(viewType==0){
            View view=inflater.inflate(R.layout.xuetang_kecheng_section_item__rv_layout,viewGroup,false);
            RecyclerView.ViewHolder sectionHolder=new SectionViewHolder(view);
            return sectionHolder;
        }

        View view = inflater.inflate(R.layout.xuetang_kecheng_adapter_rv_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final  RecyclerView.ViewHolder holder, int pos) {
        // The item and its button type are captured as finals so the listeners set below act on
        // the item bound at this position; rebinding a recycled holder replaces those listeners.
        final XueTangKecheng xueTangKecheng = xueTangKechengList.get(pos);

        final int status=xueTangKecheng.getButtonType();//按钮类型
        String startStatus=xueTangKecheng.getStartStatus();
        switch (getItemViewType(pos)){
            case 0:
                SectionViewHolder sectionHolder=(SectionViewHolder)holder;
                            sectionHolder.tv_section_date.setText(xueTangKecheng.getSectionDate());
                        break;
            case 1:
                final ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tv_title.setText(xueTangKecheng.getTitle());
                viewHolder.tv_sub_title.setText(xueTangKecheng.getNumber());
                //起止日期截取时间
                String startDate=xueTangKecheng.getStartDate();
                String invalidDate=xueTangKecheng.getInvalidDate();
                // A missing start or end time shows a fixed unknown-time text instead of a range.
                if(TextUtils.isEmpty(startDate) || TextUtils.isEmpty(invalidDate)){
                    viewHolder.tv_time.setText("时间未知");
                }else {
                    // Values of at most 8 characters are joined as they are; longer ones are read
                    // as full date-times and characters 11 to 15 are kept, so a value shaped like
                    // yyyy-MM-dd HH:mm:ss yields its HH:mm part and the row reads HH:mm-HH:mm.
                    if (startDate.length()<=8){
                        viewHolder.tv_time.setText(startDate  +"-" + (invalidDate));
                    }else {
                        viewHolder.tv_time.setText(startDate.substring(11,16) + "-" + (invalidDate.substring(11,16)));
                    }

                }


                // Button types 0 to 11 each pick a label and background; 0 and 9 share the same
                // label and colour but act differently on tap, and 7 and 8 share the yellow
                // background.
                if(status==0){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.daishangke));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.orange_button_bg);
                }
                if(status==1){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.shangke));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
                }
                if(status==2){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.queke));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.red_button_bg);
                }
                if(status==3){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.yijieke));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.grey_button_bg);
                }
                if(status==4){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.zhengzaishangke));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
                }
                if(status==5){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.jinruketang));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
                }
                if(status==6){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.jixu_shangke));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.orange_button_bg);
                }
                if(status==7){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.chakanlubo));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.yellow_button_bg);
                }
                if(status==8){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.yilubo));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.yellow_button_bg);
                }
                if(status==9){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.daishangke));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.orange_button_bg);
                }
                // Type 10 is the only type that also checks the item's string start status: "3"
                // shows the finished label in grey, and any other value shows the green label.
                if(status==10){
                    if(startStatus.equals("3")){//结课
                        viewHolder.bt_status.setText(context.getResources().getString(R.string.yijieke));
                        viewHolder.bt_status.setBackgroundResource(R.drawable.grey_button_bg);
                    }else {//正常状态
                        viewHolder.bt_status.setText(context.getResources().getString(R.string.shiting));
                        viewHolder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
                    }

                }
                if(status==11){
                    viewHolder.bt_status.setText(context.getResources().getString(R.string.goumai));
                    viewHolder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
                }
                // Taps dispatch on the same button type: 0, 2, 3 and 9 only warn, 1 and 6 open a
                // class room as teacher through startClass, 4, 5 and 7 look up viewing info
                // through getListenerInfo, and 8, 11 or any other value do nothing.
                viewHolder.bt_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(status==0){
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_0_tips));
                        }
                        if(status==1){
                            startClass(xueTangKecheng.getCatalogueId());
                        }
                        if(status==2){
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_2_tips));
                        }
                        if(status==3){
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_3_tips));
                        }
                        if(status==4){
                            getListenerInfo(xueTangKecheng);
                        }
                        if(status==5){
                            getListenerInfo(xueTangKecheng);
                        }
                        if(status==6){
                            startClass(xueTangKecheng.getCatalogueId());
                        }
                        if(status==7){
                            getListenerInfo(xueTangKecheng);
                        }
                        if(status==9){
                            ToastUtil.showWarn("未到开课时间,您可以先发布一些资源");
                        }
                        // For type 10 the string start status decides: "0" warns that the live
                        // class has not begun, "1", "2" and "4" go to getListenerInfo, and "3" or
                        // any other value does nothing.
                        if(status==10){
                            if(startStatus.equals("0")){
                                ToastUtil.showWarn("直播课暂未开始");
                            }
                            if(startStatus.equals("1")){
                                getListenerInfo(xueTangKecheng);
                            }
                            if(startStatus.equals("2")){
                                getListenerInfo(xueTangKecheng);
                            }
                            if(startStatus.equals("3")){
                                // unClickable
                            }
                            if(startStatus.equals("4")){
                                getListenerInfo(xueTangKecheng);
                            }
                        }
                    }
                });
                // Tapping the row body and tapping the collapse icon do the same thing: the icon
                // is hidden and a progress bar is shown until getPushByCatalogId's callback swaps
                // them back.
                viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.iv_collapse.setVisibility(View.GONE);
                        viewHolder.progress_bar.setVisibility(View.VISIBLE);
                        // The catalogue id and resource id go through Integer.parseInt here, so
                        // both must be numeric strings, otherwise the tap throws
                        // NumberFormatException before any request is sent.
                        getPushByCatalogId(viewHolder.progress_bar,viewHolder.iv_collapse,Integer.parseInt(xueTangKecheng.getCatalogueId()),Integer.parseInt(xueTangKecheng.getResourceId()),xueTangKecheng.getT4(),xueTangKecheng.getAudition(),xueTangKecheng.getBuyFlog());
                    }
                });
                viewHolder.iv_collapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.iv_collapse.setVisibility(View.GONE);
                        viewHolder.progress_bar.setVisibility(View.VISIBLE);
                        getPushByCatalogId(viewHolder.progress_bar,viewHolder.iv_collapse,Integer.parseInt(xueTangKecheng.getCatalogueId()),Integer.parseInt(xueTangKecheng.getResourceId()),xueTangKecheng.getT4(),xueTangKecheng.getAudition(),xueTangKecheng.getBuyFlog());
                    }
                });
                break;
            default:
                break;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Header rows are marked by isSection on the item itself, so headers and lessons sit in
        // one list in display order.
        XueTangKecheng xueTangKecheng = xueTangKechengList.get(position);
        boolean isSection=xueTangKecheng.isSection();
        if(isSection)return 0;
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return xueTangKechengList == null ? 0 : xueTangKechengList.size();
    }


    /**
     *
     * 开通上课房间（教师调用）
     */
    private void startClass(final  String catalogueId){
        // Sends the catalogue id under the key catalogueIds to the startCatalogue endpoint; the
        // reply's data is parsed as a LivingClass that describes the opened room.
        String pms[][]=new String[][]{
                {"catalogueIds",catalogueId},
        };
        T.log("catalogueIds:" + catalogueId);
        loadingDialog.show();
        // Cached responses are ignored, so only a fresh server reply goes on to joining the room.
        BaseClient.get(context, Gloable.startCatalogue, pms, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                String startClassJson=baseBean.getData();
                LivingClass lc=J.getEntity(startClassJson,LivingClass.class);
                // A class room id of -1 means the class cannot be started; the teacher join url
                // field is then shown as the warning text and no room is joined.
                if(lc.getClassRoomId()==-1){//不能开课
                    ToastUtil.showWarn(lc.getTeacherjoinurl());
                    return;
                }
                //课程名称
                DemoConfig.getIns().setTv_zhangjie(lc.getTitle());
                // joinBtnOnClick runs only after the dialog is dismissed and the title is set in
                // DemoConfig, the same singleton where it stores the InitParam.
                joinBtnOnClick(lc);
            }
            @Override
            public void onCacheSuccess(String cacheString) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("开通上课房间失败");
            }
        });
    }
    /**
     * Builds the teacher's InitParam for the TRAINING service, using t2 as the room number, the
     * stored full name as nickname and the teacher token as join password, then starts
     * FaBuZhiBoActivity with the LivingClass and isKeChengMode set to true.
     */
    protected void joinBtnOnClick(LivingClass lc) {
        InitParam param = new InitParam();
        param.setDomain(Gloable.GENSEE_DOMAIN);
        param.setNumber(lc.getT2());
        String user_fullname = ShapUser.getString("key_user_fullname");
        param.setNickName(user_fullname);
        param.setJoinPwd(lc.getTeachertoken());//对于老师是主持人密码
        param.setServiceType(ServiceType.TRAINING);
        // The stored id must parse as an int and has a fixed 1000000000 added, so id 42 becomes
        // user id 1000000042; the sum must stay within int range, so the stored id must be at most
        // 1147483647.
        int hx_id = Integer.parseInt(ShapUser.getString("key_user_hx_id"));
        int user_no=hx_id + 1000000000;
        param.setUserId(user_no);
        // The parameters travel through the DemoConfig singleton rather than the intent, so this
        // call must come before startActivity.
        DemoConfig.getIns().setInitParam(param);
        Intent intent = new Intent(context, FaBuZhiBoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("livingClass", lc);
        bundle.putBoolean("isKeChengMode",true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 查询课程听课信息
     * @param kecheng
     */
    private  void getListenerInfo( final XueTangKecheng kecheng) {
        // Queries listening info by catalogue id; the outcome is chosen by the integer start
        // status in the server reply, not by the item's string status.
        String pms[][]=new String[][]{
                {"catalogueId", kecheng.getCatalogueId()},
        };
        loadingDialog.show();
        BaseClient.get(context, Gloable.page_listenApp, pms, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                String listenJson = baseBean.getData();
                LivingClass lc =J.getEntity(listenJson,LivingClass.class);
                // 0, 2 and 3 only warn, 1 opens the live viewer, 4 opens recorded playback, and
                // any other value does nothing once the dialog has closed.
                int startStatus = lc.getStartStatus();
                if(startStatus==0){
                    ToastUtil.showWarn("该课程未开始");
                }else if(startStatus==1){

                    Intent intent = new Intent(context, GuanKanZhiBoActivity.class);
                    // The live viewer's title and InitParam go into the WatchingLivingConfig
                    // singleton before the activity starts, and the intent itself carries no
                    // extras.
                    WatchingLivingConfig.getIns().setTv_zhangjie(lc.getTitle());
                    WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(lc));
                    context.startActivity(intent);
                }else if(startStatus==2){
                    ToastUtil.showWarn("该课程已结束");
                }else if(startStatus==3){
                    ToastUtil.showWarn("已结课");
                }else if(startStatus==4){
                    //录播
                    Intent intent = new Intent(context, PlayRecordedActivity.class);
                    // Recorded playback receives the whole LivingClass in the intent bundle under
                    // livingClass instead of through a singleton.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("livingClass", lc);//直播课程相关信息
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
            @Override
            public void onCacheSuccess(String cacheString) {

            }
            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("查询听课信息失败");
            }
        });
    }
    /**
     * Builds the viewer's InitParam; the room number is the text after the last slash of the
     * student join url, so a url ending in /abc123 gives abc123, and a url with no slash is used
     * whole because lastIndexOf returns -1.
     */
    private InitParam createWatchingLivingParam(LivingClass livingClass) {
        //房间号取学生加入地址最后一个"/"之后的部分
        String studentjoinurl=livingClass.getStudentjoinurl();
        int lastIndex=studentjoinurl.lastIndexOf("/");
        String subNumber=studentjoinurl.substring(lastIndex+1);
        String nickName=ShapUser.getString("key_user_fullname");
        InitParam initParam=new InitParam();
        initParam.setDomain( Gloable.GENSEE_DOMAIN);
        T.log("number:"+subNumber);
        initParam.setNumber(subNumber);
        initParam.setNickName(nickName);
        // Viewers join with the student client token, where the teacher path uses the teacher
        // token.
        initParam.setJoinPwd(livingClass.getStudentclienttoken());
        initParam.setServiceType(ServiceType.TRAINING);// 互动培训
        // Applies the same 1000000000 offset as joinBtnOnClick, so a user gets the same user id
        // whether teaching or watching.
        int hx_id = Integer.parseInt(ShapUser.getString("key_user_hx_id"));
        int user_no=hx_id + 1000000000;
        initParam.setUserId(user_no);
        return initParam;
    }


    /**
     * Looks up the lesson row's views once per holder so onBindViewHolder can reuse them on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_sub_title, tv_time;
        Button bt_status;
        LinearLayout ll_container;
        ImageView iv_collapse;
        MaterialProgressBar progress_bar;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) ButterKnife.findById(itemView, R.id.tv_title);
            tv_sub_title = (TextView) ButterKnife.findById(itemView, R.id.tv_sub_title);
            tv_time = (TextView) ButterKnife.findById(itemView, R.id.tv_time);
            bt_status = (Button) ButterKnife.findById(itemView, R.id.bt_status);
            ll_container = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_container);
            iv_collapse = (ImageView) ButterKnife.findById(itemView, R.id.iv_collapse);
            progress_bar = (MaterialProgressBar) ButterKnife.findById(itemView, R.id.progress_bar);

        }

    }

    /**
     * Holds the single date text of a header row.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder{
        TextView tv_section_date;
        public SectionViewHolder(View itemView) {
            super(itemView);
            tv_section_date = (TextView) ButterKnife.findById(itemView, R.id.tv_section_date);
        }
    }
    /**
     * 查询当前目录下最新的资源推送
     */
    private void getPushByCatalogId(final MaterialProgressBar progress_bar, final ImageView iv_collpse, final int catalogId, final int resourceId, final String thisClassTeacherId, final String audition, final int buyFlog){
        // Asks for the first page of at most 15 newest pushes for the catalogue; this request
        // relies on the row's progress bar instead of the shared loading dialog.
        final String pms[][]=new String[][]{
                {"pageNo","1"},
                {"pageSize","15"},
                {"catalogueId",String.valueOf(catalogId)},
        };
        BaseClient.get(context, Gloable.r_getNewestPushByCatalogue, pms, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {

                // Both callbacks hide the progress bar and restore the collapse icon, so the row
                // leaves its loading state whether the request succeeds or fails.
                progress_bar.setVisibility(View.GONE);
                iv_collpse.setVisibility(View.VISIBLE);
                List<CatalogPush> pushList = J.getListEntity(baseBean.getData(), CatalogPush.class);
                // audition is parsed to int only here, after a reply arrives, and must be numeric;
                // the fragment also gets getT4's value as thisClassTeacherId, the cached current
                // user id and the push list, and is shown in the bottomsheet container.
                ZhiBoResourceFragment zhiBoResourceFragment=new ZhiBoResourceFragment(bottomSheetLayout,resourceId,catalogId,thisClassTeacherId
                        , currentUserID,pushList,true,Integer.parseInt(audition),buyFlog);
                zhiBoResourceFragment.show(fragmentManager, R.id.bottomsheet);

            }
            @Override
            public void onCacheSuccess(String cacheString) {

            }
            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询推送资源失败");
                progress_bar.setVisibility(View.GONE);
                iv_collpse.setVisibility(View.VISIBLE);
            }
        });

    }
}
