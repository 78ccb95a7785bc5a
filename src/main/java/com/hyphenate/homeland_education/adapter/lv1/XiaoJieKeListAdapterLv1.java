/*
 * Binds a list of lesson items, each a LivingClass, to RecyclerView rows plus one trailing footer
 * row, and routes taps on those rows to other screens or to network calls. Callers install data
 * with setData (addData appends), and the item count and view type always reserve the last
 * position for the footer. Each bound row picks its labels, icons, badges and status button from
 * the item's counts, its startStatus and the global UserManager.userType string; only the values
 * "0" and "3" get behavior. The status button either queries listening info through
 * getListenerInfo, which opens a live-watch or recorded-playback screen, or calls startClass,
 * which opens a room and then hands off to joinBtnOnClick. Both paths put a built InitParam into a
 * singleton config before starting the next activity, and both share one LoadingDialog that is
 * shown while each request runs.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.common.GuideConstant;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.FaBuZhiBoActivity;
import com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity;
import com.hyphenate.homeland_education.ui.PlayRecordedActivity;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;
import com.hyphenate.homeland_education.ui.lv1.AddXiaoJieKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.TiWenListActivity;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocUnderXiaoJieKeActivitylv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocumentListActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeListActivity;
import com.hyphenate.homeland_education.ui.lv3.WenDangMainLv3;
import com.hyphenate.homeland_education.ui.lv3.WenDangUnderXiaoJieKeLv3;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;
import com.hyphenate.homeland_education.widget.badge_textview.MaterialBadgeTextView;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Rows use view type 0 and the single footer uses view type 1. getItemViewType decides which is
 * which, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder to
 * the matching class.
 */
public class XiaoJieKeListAdapterLv1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for the item rows. It may be null, and then only the footer is shown.
     */
    List<LivingClass> livingClassList;
    Context context;
    LayoutInflater inflater;
    /**
     * One dialog is shared by getListenerInfo and startClass. Each request shows it and dismisses
     * it in both the success and the failure callback.
     */
    LoadingDialog loadingDialog;
    /**
     * Id of the parent resource, fixed at construction. It is sent as the "resourceId" or "liveId"
     * extra to the screens opened from a row, and as a request parameter in startClass.
     */
    int resourceId;
    int state;   //1:结课后直播课

    public List<LivingClass> getData() {
        return livingClassList;
    }

    /**
     * Replaces the whole list and redraws every row. Passing null leaves only the footer visible.
     */
    public void setData(List<LivingClass> livingClassList) {
        this.livingClassList = livingClassList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list that setData installed, so setData must have supplied a non-null list
     * first. The full refresh redraws the footer as well, because the footer position moves from
     * the old size to the new one.
     */
    public void addData(List<LivingClass> livingClassList) {
        this.livingClassList.addAll(livingClassList);
        notifyDataSetChanged();
    }

    /**
     * The inflater and loading dialog are created once here from the given context. They are
     * reused for every row and every request.
     */
    public XiaoJieKeListAdapterLv1(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
        inflater = LayoutInflater.from(this.context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Read only when the footer's create button is tapped. The value 1 blocks opening the create
     * screen and shows a message instead.
     */
    public void setState(int state) {
        this.state = state;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 0 gets the lesson row layout. Any other value gets the footer layout, and
        // getItemViewType only ever returns 0 or 1.
        if (i == 0) {
            View view = inflater.inflate(R.layout.xiaojieke_list_adapter_item, viewGroup, false);
            return new XiaoJieKeListAdapterLv1.ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.zhiboke_list_foot_lv1, viewGroup, false);
            return new XiaoJieKeListAdapterLv1.FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Each view type is bound with its own holder class, so the cast below matches the holder
        // that onCreateViewHolder built for this type.
        if (getItemViewType(position) == 0) {
            XiaoJieKeListAdapterLv1.ViewHolder holder = (XiaoJieKeListAdapterLv1.ViewHolder) viewHolder;
            // The item is captured as final so the click listeners set below act on the item bound
            // at this moment. Listeners are replaced on every bind, so a recycled row never keeps
            // the previous item's handlers.
            final LivingClass livingClass = livingClassList.get(position);
            final int startStatus = livingClass.getStartStatus();
            // Shows a 1-based index padded to two digits. Position 0 gives "01" and position 9
            // gives "10"; from position 99 up the text grows to three digits, for example "100".
            holder.tv_position.setText(String.format("%02d", position + 1));
            // The four counts are written first. Each zero count is then overwritten with a plain
            // label in the matching block below.
            holder.tv_weike_counts.setText("" + livingClass.getVideoNum());
            holder.tv_wendang_counts.setText("" + livingClass.getFileNum());
            holder.tv_zuoye_count.setText("" + livingClass.getHomeWorkNum());
            holder.tv_tiwen_count.setText("" + livingClass.getProblemNum());
            // An empty or null title gets placeholder text, so a recycled row never shows the
            // previous item's title.
            if (TextUtils.isEmpty(livingClass.getTitle())) {
                holder.tv_xiaojieke_name.setText("未设定标题");
            } else {
                holder.tv_xiaojieke_name.setText(livingClass.getTitle());
            }

            Glide.with(context).load(livingClass.getHeadImg()).into(holder.iv_user_head);

            // Tapping the row body opens the edit screen with the serialized item only for user
            // type "0". For "3", and for any other type, the tap does nothing.
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserManager.userType.equals("0")) {
                        Intent intent = new Intent(context, AddXiaoJieKeActivityLv1.class);
                        intent.putExtra("resourceId", resourceId);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("livingClass", livingClass);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (UserManager.userType.equals("3")) {
                        return;
                    }
                }
            });

            // The background is cleared before it is chosen, so a recycled row cannot keep an icon
            // from the item it showed before. The same reset is repeated for the document,
            // homework and question icons.
            holder.iv_weike.setBackgroundResource(0);
            // With no videos the count becomes a grey label. User type "3" gets an unselected
            // icon, and every other type gets an add icon.
            if (livingClass.getVideoNum() == 0) {
                holder.tv_weike_counts.setText("微课");
                holder.tv_weike_counts.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
                if(UserManager.userType.equals("3")) {
                    holder.iv_weike.setBackgroundResource(R.drawable.weike_tiny_lv1_unsel);
                }else {
                    holder.iv_weike.setBackgroundResource(R.drawable.add_grey_tiny);
                }

            } else {
                holder.tv_weike_counts.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                holder.iv_weike.setBackgroundResource(R.drawable.weike_tiny_lv1);
            }
            // The video count is read again at tap time from the captured item, so this branch
            // always matches the icon chosen above.
            holder.ll_weike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no videos, type "3" gets a toast and type "0" opens a picker. Any other
                    // type gets nothing. With videos, every type opens the list of videos under
                    // this lesson.
                    if (livingClass.getVideoNum() == 0) {
                        //没有微课
                        if(UserManager.userType.equals("3")){
                            T.show("该小节课下暂无微课");
                            return;
                        }
                        if(UserManager.userType.equals("0")){
                            Intent intent = new Intent(context, VideoOrDocumentListActivityLv1.class);
                            intent.putExtra("resourceType", 1);   //微课
                            // The ids extra joins the item's resource id and catalogue id with an
                            // underscore. For example, resource 12 and catalogue 34 give "12_34".
                            // The liveId extra carries the adapter's own resourceId.
                            intent.putExtra("ids", livingClass.getResourceId() + "_" + livingClass.getCatalogueId());
                            intent.putExtra("liveId",resourceId);
                            context.startActivity(intent);
                        }
                    } else {
                        //跳转进入微课列表页面
                        Intent intent = new Intent(context, VideoOrDocUnderXiaoJieKeActivitylv1.class);
                        intent.putExtra("resourceType", 1);   //微课
                        intent.putExtra("ids", livingClass.getResourceId() + "_" + livingClass.getCatalogueId());
                        intent.putExtra("startStatus", startStatus);
                        context.startActivity(intent);
                    }
                }
            });

            holder.iv_wendang.setBackgroundResource(0);
            // Documents follow the same pattern as videos: a grey label with no documents, and an
            // unselected icon for type "3" but an add icon for the other types.
            if (livingClass.getFileNum() == 0) {
                holder.tv_wendang_counts.setText("文档");
                holder.tv_wendang_counts.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
                if(UserManager.userType.equals("3")){
                    holder.iv_wendang.setBackgroundResource(R.drawable.wendang_lv1_unsel);
                }else {
                    holder.iv_wendang.setBackgroundResource(R.drawable.add_grey_tiny);
                }

            } else {
                holder.tv_wendang_counts.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                holder.iv_wendang.setBackgroundResource(R.drawable.wendang_tiny_lv1);
            }
            holder.ll_wendang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no documents, type "3" gets a toast and type "0" opens the document
                    // main screen for this catalogue. Any other type gets nothing. With documents,
                    // every type opens the list under this lesson, and startStatus is passed
                    // along.
                    if (livingClass.getFileNum() == 0) {
                        //没有文档
                        if(UserManager.userType.equals("3")){
                            T.show("该小节课下暂无文档");
                            return;
                        }
                        if(UserManager.userType.equals("0")){
                            Intent intent = new Intent(context, WenDangMainLv3.class);
                            intent.putExtra("catalogueId", livingClass.getCatalogueId());
                            intent.putExtra("liveId", resourceId);
                            context.startActivity(intent);
                        }
                    } else {
                        //跳转进入文档列表页面
                        Intent intent = new Intent(context, WenDangUnderXiaoJieKeLv3.class);
                        intent.putExtra("catalogueId", livingClass.getCatalogueId());
                        intent.putExtra("liveId", resourceId);
                        intent.putExtra("startStatus", startStatus);
                        context.startActivity(intent);
                    }
                }
            });
            holder.iv_zuoye.setBackgroundResource(0);
            // Homework styling matches the video and document blocks. Type "3" gets an unselected
            // icon when there is no homework, and every other type gets the add icon.
            if (livingClass.getHomeWorkNum() == 0) {
                holder.tv_zuoye_count.setText("作业");
                holder.tv_zuoye_count.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
                if(UserManager.userType.equals("3")){
                    holder.iv_zuoye.setBackgroundResource(R.drawable.zuoye_tiny_lv1_unsel);
                }else {
                    holder.iv_zuoye.setBackgroundResource(R.drawable.add_grey_tiny);
                }
            } else {
                holder.iv_zuoye.setBackgroundResource(R.drawable.zuoye_tiny_lv1);
                holder.tv_zuoye_count.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
            }
            holder.ll_zuoye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike videos and documents, any type other than "3" opens the add-homework
                    // screen when there is no homework, not only type "0".
                    if (livingClass.getHomeWorkNum() == 0) {
                        //没有作业
                        if(UserManager.userType.equals("3")){
                            T.show("该小节课暂无作业");
                        }else {
                            //添加作业
                            Intent intent = new Intent(context, AddZuoYeActivityLv1.class);
                            intent.putExtra("resourceId", resourceId);
                            intent.putExtra("catalogueId", livingClass.getCatalogueId());
                            context.startActivity(intent);
                        }
                    } else {
                        //跳转进入作业列表页面
                        Intent intent = new Intent(context, ZuoYeListActivity.class);
                        intent.putExtra("resourceId", resourceId);
                        intent.putExtra("catalogueId", livingClass.getCatalogueId());
                        intent.putExtra("startStatus", startStatus);
                        context.startActivity(intent);
                    }
                }
            });

            holder.iv_tiwen.setBackgroundResource(0);
            // For questions the icons are the reverse of the other blocks. Type "3" gets the add
            // icon when there are none, and the other types get the unselected icon.
            if (livingClass.getProblemNum() == 0) {
                holder.tv_tiwen_count.setText("提问");
                holder.tv_tiwen_count.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
                if(UserManager.userType.equals("3")){
                    holder.iv_tiwen.setBackgroundResource(R.drawable.add_grey_tiny);
                }else {
                    holder.iv_tiwen.setBackgroundResource(R.drawable.tiwen_tiny_lv1_unsel);
                }

            } else {
                holder.iv_tiwen.setBackgroundResource(R.drawable.tiwen_tiny_lv1);
                holder.tv_tiwen_count.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
            }
            holder.ll_tiwen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no questions, type "0" only gets a toast. Every other type opens the
                    // homework editor in question mode, with isTiWen true and objType 0. With
                    // questions, every type opens the question list.
                    if (livingClass.getProblemNum() == 0) {
                        //没有提问
                        if(UserManager.userType.equals("0")){
                            T.show("该小节课暂无提问");
                            return;
                        }
                        //使用作业的界面布局,跳转时设置isTiWen==true
                        Intent intent = new Intent(context, AddZuoYeActivityLv1.class);
                        intent.putExtra("resourceId", resourceId);
                        intent.putExtra("catalogueId", livingClass.getCatalogueId());
                        intent.putExtra("isTiWen", true);
                        intent.putExtra("objType",0);
                        context.startActivity(intent);
                    } else {
                        //跳转进入提问列表页面
                        Intent intent = new Intent(context, TiWenListActivity.class);
                        intent.putExtra("resourceId", resourceId);
                        intent.putExtra("catalogueId", livingClass.getCatalogueId());
                        intent.putExtra("startStatus", startStatus);
                        context.startActivity(intent);
                    }
                }
            });
            // Video and file badges use the same unread counts for every user type. The homework
            // and question badges read different fields depending on whether the type is "3" or
            // "0".
            holder.badge_video.setBadgeCount(livingClass.getUnReadVideo(), true);
            holder.badge_file.setBadgeCount(livingClass.getUnReadFile(), true);
            if(UserManager.userType.equals("3")){
                holder.badge_zuoye.setBadgeCount(livingClass.getUnReadHomeWork(), true);
                holder.badge_tiwen.setBadgeCount(livingClass.getUnReadProblemDone(), true);
            }else if(UserManager.userType.equals("0")){
                holder.badge_tiwen.setBadgeCount(livingClass.getUnReadProblem(), true);
                holder.badge_zuoye.setBadgeCount(livingClass.getUnReadHomeworkDone(), true);
            }
            livingClass.getT4();
            // The live indicator and the date colors are reset to their defaults before the status
            // branches. Only statuses 1 and 2 switch them to the live look, so recycled rows fall
            // back to the default look for every other status.
            holder.gif_zhiboing.setVisibility(View.GONE);
            holder.tv_weekend.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
            holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
            // Both user types map statuses 1 and 2 to the same in-class text and green button, and
            // statuses 3, 4 and -1 to the same strings. They differ only for status 0: type "3"
            // shows a not-started label on grey, while type "0" shows an enter-class label on
            // orange.
            if(UserManager.userType.equals("3")) {
                if(startStatus == 0){
                    holder.tv_status_text.setText("未开课");
                    holder.ll_operate.setBackgroundResource(R.drawable.grey_button_bg);
                }else if(startStatus == 1){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.zhengzaishangke));
                    holder.ll_operate.setBackgroundResource(R.drawable.green_button_bg);
                    holder.gif_zhiboing.setVisibility(View.VISIBLE);
                    holder.tv_weekend.setTextColor(ContextCompat.getColor(context, R.color.status_bar_color_student));
                    holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.status_bar_color_student));
                }else if(startStatus == 2){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.zhengzaishangke));
                    holder.ll_operate.setBackgroundResource(R.drawable.green_button_bg);
                    holder.gif_zhiboing.setVisibility(View.VISIBLE);
                    holder.tv_weekend.setTextColor(ContextCompat.getColor(context, R.color.status_bar_color_student));
                    holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.status_bar_color_student));
                }else if(startStatus == 3){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.yijieke));
                    holder.ll_operate.setBackgroundResource(R.drawable.grey_button_bg);
                }else if(startStatus == 4){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.chakanlubo));
                    holder.ll_operate.setBackgroundResource(R.drawable.yellow_button_bg);
                }else if(startStatus == -1){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.queke));
                    holder.ll_operate.setBackgroundResource(R.drawable.grey_button_bg);
                }
            }else if(UserManager.userType.equals("0")){
                T.log("startStatus:"+startStatus+" position:"+position);
                // A startStatus outside 0 to 4 and -1 leaves the status text and button background
                // as they were last bound.
                if(startStatus == 0){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.jinruketang));
                    holder.ll_operate.setBackgroundResource(R.drawable.orange_button_bg);
                }else if(startStatus == 1){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.zhengzaishangke));
                    holder.ll_operate.setBackgroundResource(R.drawable.green_button_bg);
                    holder.gif_zhiboing.setVisibility(View.VISIBLE);
                    holder.tv_weekend.setTextColor(ContextCompat.getColor(context, R.color.status_bar_color_student));
                    holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.status_bar_color_student));
                }else if(startStatus == 2){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.zhengzaishangke));
                    holder.ll_operate.setBackgroundResource(R.drawable.green_button_bg);
                    holder.gif_zhiboing.setVisibility(View.VISIBLE);
                    holder.tv_weekend.setTextColor(ContextCompat.getColor(context, R.color.status_bar_color_student));
                    holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.status_bar_color_student));
                }else if(startStatus == 3){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.yijieke));
                    holder.ll_operate.setBackgroundResource(R.drawable.grey_button_bg);
                }else if(startStatus == 4){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.chakanlubo));
                    holder.ll_operate.setBackgroundResource(R.drawable.yellow_button_bg);
                }else if(startStatus == -1){
                    holder.tv_status_text.setText(context.getResources().getString(R.string.queke));
                    holder.ll_operate.setBackgroundResource(R.drawable.grey_button_bg);
                }
            }

            // With no start date, the month line is hidden and the weekday line shows red
            // placeholder text. Otherwise both lines are filled from the date string by D's
            // helpers.
            if(TextUtils.isEmpty(livingClass.getStartDate())){
                holder.tv_month.setVisibility(View.GONE);
                holder.tv_weekend.setText("未设定");
                holder.tv_weekend.setTextColor(ContextCompat.getColor(context, R.color.red_main_color));
            }else {
                holder.tv_month.setVisibility(View.VISIBLE);
                holder.tv_weekend.setText(D.getWeekByDateStr(livingClass.getStartDate()));
                holder.tv_month.setText(D.getMonthDayByDateStr(livingClass.getStartDate()));
            }
            //已结课和录播课显示进入日期
            if (startStatus == 3 || startStatus == 4) {
                // For ended (3) and recorded (4) lessons, the start date shown above is replaced
                // by the enter date. The colors are set back to black explicitly, because the
                // empty-start-date branch may already have turned the weekday red.
                if(TextUtils.isEmpty(livingClass.getEnterDate())){
                    holder.tv_month.setVisibility(View.GONE);
                    holder.tv_weekend.setText("未设定");
                    holder.tv_weekend.setTextColor(ContextCompat.getColor(context, R.color.red_main_color));
                }else {
                    holder.tv_month.setVisibility(View.VISIBLE);
                    holder.tv_weekend.setText(D.getWeekByDateStr(livingClass.getEnterDate()));
                    holder.tv_month.setText(D.getMonthDayByDateStr(livingClass.getEnterDate()));
                    holder.tv_weekend.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                    holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.app_main_black_text));
                }
            }

            // For type "3", statuses 1, 2 and 4 re-query the server before opening anything.
            // Statuses 0, 3 and -1 only show a warning. For type "0", statuses 0 to 2 open a class
            // room through startClass, and status 4 plays the recording through getListenerInfo.
            holder.ll_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(UserManager.userType.equals("3")) {
                        if(startStatus == 0){
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_0_tips));
                        }else if(startStatus == 1){
                            //页面跳转
                            getListenerInfo(livingClass,position);
                        }else if(startStatus == 2){
                            //页面跳转
                            getListenerInfo(livingClass,position);
                        }else if(startStatus == 3){
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_3_tips));
                        }else if(startStatus == 4){
                            //页面跳转
                            getListenerInfo(livingClass,position);
                        }else if(startStatus == -1){
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_2_tips));
                        }
                    }else if(UserManager.userType.equals("0")){
                        if(startStatus == 0){
                            startClass(livingClass.getCatalogueId(),position);
                        }else if(startStatus == 1){
                            startClass(livingClass.getCatalogueId(),position);
                        }else if(startStatus == 2){
                            startClass(livingClass.getCatalogueId(),position);
                        }else if(startStatus == 3){
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_3_tips));
                        }else if(startStatus == 4){
                            getListenerInfo(livingClass,position);
                        }else if(startStatus == -1){
                            ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_2_tips));
                        }
                    }
                }
            });
        } else {
            // The footer is the only non-row view type, so this holder is always a FootViewHolder.
            XiaoJieKeListAdapterLv1.FootViewHolder holder = (XiaoJieKeListAdapterLv1.FootViewHolder) viewHolder;
            // Only type "0" gets a visible create button. The guide link is hidden for both known
            // types, even though it gets a click listener below.
            if(UserManager.userType.equals("3")) {

                holder.ll_create.setVisibility(View.GONE);
                holder.tv_new_guide.setVisibility(View.GONE);
            }else if(UserManager.userType.equals("0")){
                holder.ll_create.setVisibility(View.VISIBLE);
                holder.tv_new_guide.setVisibility(View.GONE);
            }
            holder.tv_text.setText("创建小节课");
            holder.ll_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state flag is checked at tap time, so a setState call made after binding
                    // still takes effect without a redraw.
                    if(state == 1){
                        T.show("该直播课已结课,不能添加小节课");
                        return;
                    }
                    Intent intent = new Intent(context, AddXiaoJieKeActivityLv1.class);
                    intent.putExtra("resourceId", resourceId);
                    context.startActivity(intent);
                }
            });
            holder.tv_new_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoPreviewActivity.class);
                    intent.putExtra("path", GuideConstant.createcatalogue_1_1);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is always counted for the footer. A null list gives 1, and a list of
        // three items gives 4, with the footer at position 3.
        return livingClassList != null ? livingClassList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list means the only position, 0, is the footer.
        if (livingClassList == null) {
            return 1;
        }
        // The footer sits just past the last item. With three items, positions 0 to 2 return 0 and
        // position 3 returns 1.
        if (position == livingClassList.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Holds the lesson row's views, looked up once when the holder is created so that binding does
     * not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_position;
        TextView tv_weekend;
        TextView tv_month;
        TextView tv_weike_counts;
        TextView tv_wendang_counts;
        TextView tv_zuoye_count;
        TextView tv_tiwen_count;
        RelativeLayout ll_container;
        ImageView iv_weike;
        ImageView iv_wendang;
        ImageView iv_zuoye;
        ImageView iv_tiwen;
        LinearLayout ll_weike;
        LinearLayout ll_wendang;
        LinearLayout ll_zuoye;
        LinearLayout ll_tiwen;
        LinearLayout ll_operate;
        MaterialBadgeTextView badge_video;
        MaterialBadgeTextView badge_file;
        MaterialBadgeTextView badge_zuoye;
        MaterialBadgeTextView badge_tiwen;
        GifImageView gif_zhiboing;
        TextView tv_status_text;
        TextView tv_xiaojieke_name;
        CircleImageView iv_user_head;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_position = (TextView) ButterKnife.findById(itemView, R.id.tv_position);
            tv_weekend = (TextView) ButterKnife.findById(itemView, R.id.tv_weekend);
            tv_month = (TextView) ButterKnife.findById(itemView, R.id.tv_month);
            tv_weike_counts = (TextView) ButterKnife.findById(itemView, R.id.tv_weike_counts);
            tv_wendang_counts = (TextView) ButterKnife.findById(itemView, R.id.tv_wendang_counts);
            tv_zuoye_count = (TextView) ButterKnife.findById(itemView, R.id.tv_zuoye_count);
            tv_tiwen_count = (TextView) ButterKnife.findById(itemView, R.id.tv_tiwen_count);
            ll_container = (RelativeLayout) ButterKnife.findById(itemView, R.id.ll_container);
            iv_weike = (ImageView) ButterKnife.findById(itemView, R.id.iv_weike);
            iv_wendang = (ImageView) ButterKnife.findById(itemView, R.id.iv_wendang);
            iv_zuoye = (ImageView) ButterKnife.findById(itemView, R.id.iv_zuoye);
            iv_tiwen = (ImageView) ButterKnife.findById(itemView, R.id.iv_tiwen);
            ll_weike = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_weike);
            ll_wendang = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_wendang);
            ll_zuoye = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_zuoye);
            ll_tiwen = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_tiwen);
            ll_operate = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_operate);
            badge_video = (MaterialBadgeTextView) ButterKnife.findById(itemView, R.id.badge_video);
            badge_file = (MaterialBadgeTextView) ButterKnife.findById(itemView, R.id.badge_file);
            badge_zuoye = (MaterialBadgeTextView) ButterKnife.findById(itemView, R.id.badge_zuoye);
            badge_tiwen = (MaterialBadgeTextView) ButterKnife.findById(itemView, R.id.badge_tiwen);
            gif_zhiboing = (GifImageView) ButterKnife.findById(itemView, R.id.gif_zhiboing);
            tv_status_text = (TextView) ButterKnife.findById(itemView, R.id.tv_status_text);
            tv_xiaojieke_name = (TextView) ButterKnife.findById(itemView, R.id.tv_xiaojieke_name);
            iv_user_head = (CircleImageView) ButterKnife.findById(itemView, R.id.iv_user_head);
        }
    }
    /**
     * Holds the footer's create button, guide link and label, looked up once from the footer
     * layout.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_create;
        TextView tv_new_guide;
        TextView tv_text;

        public FootViewHolder(View itemView) {
            super(itemView);
            ll_create = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_create);
            tv_new_guide = (TextView) ButterKnife.findById(itemView, R.id.tv_new_guide);
            tv_text = (TextView) ButterKnife.findById(itemView, R.id.tv_text);
        }
    }

    /**
     * 查询听课信息，按课程状态进入直播或录播
     */
    private void getListenerInfo(LivingClass livingClass, final int clickPosition) {
        // The request carries only the item's catalogue id. The server's reply supplies the
        // current status and the join details used below.
        String[][] maps1 = {{"catalogueId", String.valueOf(livingClass.getCatalogueId())}};
        loadingDialog.show();
        BaseClient.get(context, Gloable.page_listenApp, maps1, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean response) {

                loadingDialog.dismiss();

                if (response.isSuccess()) {

                    // The reply is parsed into a fresh LivingClass that shadows the parameter.
                    // Everything below, including the status, title and tokens, comes from the
                    // server's current data.
                    LivingClass livingClass = J.getEntity(response.getData(), LivingClass.class);
                    int zhiboStatus = livingClass.getStartStatus();
                    // Only status 1 opens the watch screen and only status 4 opens recorded
                    // playback. Statuses 0, 2 and 3 show warnings, and any other value does
                    // nothing.
                    if (zhiboStatus == 0) {
                        ToastUtil.showWarn("该课程未开始");
                    } else if (zhiboStatus == 1) {
                        //跳转到观看直播页
                        Intent intent = new Intent(context, GuanKanZhiBoActivity.class);
                        intent.putExtra("clickPosition", clickPosition);
                        // The title and the join parameters go into the WatchingLivingConfig
                        // singleton before startActivity, because only the click position travels
                        // in the Intent.
                        WatchingLivingConfig.getIns().setTv_zhangjie(livingClass.getTitle());
                        WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                        context.startActivity(intent);
                    } else if (zhiboStatus == 2) {
                        ToastUtil.showWarn("该课程已结束");
                    } else if (zhiboStatus == 3) {
                        ToastUtil.showWarn("该课程已结课");
                    } else if (zhiboStatus == 4) {
                        //录播
                        Intent intent = new Intent(context, PlayRecordedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("livingClass", livingClass);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    // A reply that is not a success shows the server's message. The dialog has
                    // already been dismissed above, so it closes on every reply.
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("查询听课信息失败");
            }

            @Override
            public void onCacheSuccess(String data) {
            }
        });
    }

    /**
     * Builds the viewer's join parameters from the student join URL and client token. The user id
     * is derived from the stored hx id, with the same rule as joinBtnOnClick.
     */
    private InitParam createWatchingLivingParam(LivingClass livingClass) {

        String joinUrl = livingClass.getStudentjoinurl();
        // Takes the text after the last slash. For example, ".../room/123" gives "123". With no
        // slash, lastIndexOf returns -1, so the whole URL is used.
        String number = joinUrl.substring(joinUrl.lastIndexOf("/") + 1);
        String username = ShapUser.getString("key_user_fullname");
        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);//设置域名
        T.log("number:"+number);
        initParam.setNumber(number);//设置直播编号
        initParam.setNickName(username);//设置显示昵称
        initParam.setJoinPwd(livingClass.getStudentclienttoken());
        initParam.setServiceType(ServiceType.TRAINING);//设置直播类型
        String hxId = ShapUser.getString("key_user_hx_id");
        // For an id containing "_", the second segment is parsed. For example, "u_42" gives 42,
        // and the user id becomes 1000000042. Without "_", the whole id is parsed, so "42" gives
        // the same result. A non-numeric segment throws NumberFormatException.
        if (hxId.contains("_")) {
            int i = Integer.parseInt(hxId.split("_")[1]);
            initParam.setUserId(1000000000 + i);
        } else {
            initParam.setUserId(1000000000 + Integer.parseInt(hxId));
        }
        return initParam;
    }

    private void startClass(int catalogueId, final int clickPosition) {
        // Sends the catalogue id under the plural key "catalogueIds", together with the adapter's
        // resourceId.
        String[][] maps1 = {{"catalogueIds", String.valueOf(catalogueId)}, {"resourceId", String.valueOf(resourceId)}};
        T.log("catalogueIds:" + catalogueId);
        loadingDialog.show();
        BaseClient.get(context, Gloable.startCatalogue, maps1, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean response) {

                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // Success is judged by a "catalogueId" key in the data JSON, not by a success
                    // flag. Data that is missing or not JSON throws JSONException and goes to the
                    // catch below.
                    if (jsonObject.has("catalogueId")) {
                        //开通上课房间成功
                        LivingClass livingClass = J.getEntity(response.getData(), LivingClass.class);
                        // A classroom id of -1 stops the join. The teacher join URL field is shown
                        // as a warning instead of opening the room.
                        if (livingClass.getClassRoomId() == -1L) {
                            ToastUtil.showWarn(livingClass.getTeacherjoinurl());
                            return;
                        }
                        // The title goes into the DemoConfig singleton before joinBtnOnClick,
                        // which also stores the InitParam there and then starts the next activity.
                        DemoConfig.getIns().setTv_zhangjie(livingClass.getTitle());
                        joinBtnOnClick(livingClass, clickPosition);

                    } else {
                        //开通上课房间失败
                        T.show(response.getMsg());
                    }
                } catch (JSONException e) {
                    // The dialog is already dismissed, so a parse error ends with a stack trace
                    // and a failure message.
                    e.printStackTrace();
                    T.show("开通上课房间失败");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("开通上课房间失败");
            }

            @Override
            public void onCacheSuccess(String data) {
            }
        });
    }

    /**
     * Builds the join parameters for the host screen from the item returned by startClass. It
     * differs from createWatchingLivingParam in the number source and in using the teacher token
     * as the join password.
     */
    protected void joinBtnOnClick(LivingClass livingClass, int clickPosition) {
        //创建InitParam实例
        InitParam param = new InitParam();
        //方法中设置域名，不需要带 http://
        param.setDomain(Gloable.GENSEE_DOMAIN);
        T.log("Gloable.GENSEE_DOMAIN:" + Gloable.GENSEE_DOMAIN);
        //设置直播编号
        param.setNumber(livingClass.getT2() /*直播编号*/);
        //设置显示昵称
        param.setNickName(ShapUser.getString("key_user_fullname"));
        //设置讲师令牌,如果为空则以观众身份参加直播
        param.setJoinPwd(livingClass.getTeachertoken());
        // Same user id rule as createWatchingLivingParam. For example, "u_42" and "42" both give
        // 1000000042, and a non-numeric id throws NumberFormatException.
        String hxId = ShapUser.getString("key_user_hx_id");
        if (hxId.contains("_")) {
            int i = Integer.parseInt(hxId.split("_")[1]);
            param.setUserId(1000000000 + i);
        } else {
            param.setUserId(1000000000 + Integer.parseInt(hxId));
        }
        //直播类型，必需项 企业版传ServiceType.TRAINING
        param.setServiceType(ServiceType.TRAINING);

        // The parameters must be in DemoConfig before startActivity, because the Intent carries
        // only the click position, the serialized item and the mode flag.
        DemoConfig.getIns().setInitParam(param);
        Intent intent = new Intent(context, FaBuZhiBoActivity.class);
        intent.putExtra("clickPosition", clickPosition);
        Bundle bundle = new Bundle();
        bundle.putSerializable("livingClass", livingClass);
        bundle.putBoolean("isKeChengMode", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
