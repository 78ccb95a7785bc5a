/*
 * Shows a list of course resources, each with its latest catalogue entry, and lets the user open
 * the course or start that entry as a live class. onBindViewHolder fills each row from a
 * ResourceBean: the title, four counts, a time range built by getTimeString, and a status button
 * chosen by buttonType. Clicking a row opens CourseDetailActivity. Clicking the button calls
 * startClass, which asks the server to start the catalogue entry and, if a classroom is free,
 * passes the returned tokens to joinBtnOnClick. joinBtnOnClick builds the live-session parameters
 * and opens PublishWithDocActivity. A single LoadingDialog is shared by the server requests.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CataLogDetail;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.ui.PlayRecordedActivity;
import com.hyphenate.homeland_education.ui.PublishWithDocActivity;
import com.hyphenate.homeland_education.ui.WatchingLivingActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the current rows and a few values shared by every row: the isMine flag, one date parser,
 * and one loading dialog.
 */
public class XueTangCourseTAdapter extends RecyclerView.Adapter<com.hyphenate.homeland_education.adapter.XueTangCourseTAdapter.ViewHolder> {
    List<ResourceBean> resourceBeans;
    boolean isMine = false;
    /**
     * Parse pattern for the start and end strings in getTimeString; both must be in this
     * "yyyy-MM-dd HH:mm" form or parsing fails.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Activity activity;
    Context context;
    LoadingDialog loadingDialog;
    int currentUserID;

    public XueTangCourseTAdapter(Context context, boolean isMine) {
        // The cast requires the caller to pass an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.context = context;
        loadingDialog = new LoadingDialog(context);
        // Throws NumberFormatException if the stored user id is not an integer string, so a user
        // must be stored before this adapter is built.
        currentUserID = Integer.parseInt(ShapUser.getString("key_user_hx_id"));
        this.isMine = isMine;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up on
     * the next refresh.
     */
    public void setData(List<ResourceBean> resourceBeans) {
        this.resourceBeans = resourceBeans;
        notifyDataSetChanged();
    }

    public void addData(List<ResourceBean> resourceBeans) {
        // Requires an earlier setData with a non-null list; called first, resourceBeans is null
        // and addAll throws NullPointerException.
        this.resourceBeans.addAll(resourceBeans);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xuetang_course_t_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(com.hyphenate.homeland_education.adapter.XueTangCourseTAdapter.ViewHolder holder, int position) {
        // Each click listener below captures this final bean, so a click acts on the row it was
        // bound for.
        final ResourceBean resourceBean = resourceBeans.get(position);
        holder.tv_title.setText(resourceBean.getResourceName());
        holder.tv_sub_title.setText(resourceBean.getLastCatalogueTitle());
        // Both dates must be present to get a range; if either is empty the row shows the "unknown
        // start time" text instead.
        holder.tv_time.setText(getTimeString(resourceBean.getLastCatalogueStartDate(), resourceBean.getLastCatalogueInvalidDate()));
        holder.tv_01.setText(resourceBean.getVideoNum() + "");
        holder.tv_02.setText(resourceBean.getFileNum() + "");
        holder.tv_03.setText(resourceBean.getHomeWorkNum() + "");
        holder.tv_04.setText(resourceBean.getProblemNum() + "");
        int buttonType = resourceBean.getButtonType();
        int lastCatalogueTeacherId = resourceBean.getLastCatalogueTeacherId();
        // A lastCatalogueId of 0 means the course has no catalogue entry, so the subtitle, time
        // and button are all hidden.
        if (resourceBean.getLastCatalogueId() == 0) {
            holder.tv_sub_title.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);
            holder.bt_operate.setVisibility(View.GONE);
        } else {
            holder.tv_sub_title.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            // The button is hidden first, and only buttonType 1 or 6 makes it visible again; the
            // other types set its text and colour but leave it hidden.
            holder.bt_operate.setVisibility(View.GONE);
            // Separate if statements test buttonType 0 to 8; a value outside that range keeps the
            // text and background left over from the holder's last bind.
            if (buttonType == 0) {
                holder.bt_operate.setText("待上课");
                holder.bt_operate.setBackgroundResource(R.drawable.orange_button_bg);
            }
            if (buttonType == 1) {
                holder.bt_operate.setText("上课");
                holder.bt_operate.setBackgroundResource(R.drawable.green_button_bg);
                holder.bt_operate.setVisibility(View.VISIBLE);
            }
            if (buttonType == 2) {
                holder.bt_operate.setText("缺课");
                holder.bt_operate.setBackgroundResource(R.drawable.red_button_bg);
            }
            if (buttonType == 3) {
                holder.bt_operate.setText("已结课");
                holder.bt_operate.setBackgroundResource(R.drawable.grey_button_bg);
            }
            if (buttonType == 4) {
                holder.bt_operate.setText("正在上课");
                holder.bt_operate.setBackgroundResource(R.drawable.green_button_bg);
            }
            if (buttonType == 5) {
                holder.bt_operate.setText("进入课堂");
                holder.bt_operate.setBackgroundResource(R.drawable.green_button_bg);
            }
            if (buttonType == 6) {
                holder.bt_operate.setText("继续上课");
                holder.bt_operate.setBackgroundResource(R.drawable.orange_button_bg);
                holder.bt_operate.setVisibility(View.VISIBLE);
            }

            if (buttonType == 7) {
                holder.bt_operate.setText("查看录播");
                holder.bt_operate.setBackgroundResource(R.drawable.yellow_button_bg);
            }
            if (buttonType == 8) {
                holder.bt_operate.setText("已录播");
                holder.bt_operate.setBackgroundResource(R.drawable.yellow_button_bg);
            }
        }
        // Set on every bind, even when the button is hidden, so the listener always uses this
        // row's lastCatalogueId, sent as a decimal string.
        holder.bt_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startClass(resourceBean.getLastCatalogueId() + "");
            }
        });
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("resourceId", resourceBean.getResourceId());
                // Tells CourseDetailActivity that it was opened from this list, alongside the
                // resource id.
                intent.putExtra("isFromMySchool", true);
                context.startActivity(intent);
            }
        });
        // The icon shows only in the "mine" list: an isShelf of 0 shows the shangjia drawable and
        // any other value shows xiajia.
        if (isMine) {
            holder.iv_shangjia.setVisibility(View.VISIBLE);
            if (resourceBean.getIsShelf() == 0) {
                holder.iv_shangjia.setImageResource(R.drawable.shangjia);
            } else {
                holder.iv_shangjia.setImageResource(R.drawable.xiajia);
            }
        } else {
            holder.iv_shangjia.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows before setData or after setData(null), so binding never reaches a null
        // list.
        return resourceBeans == null ? 0 : resourceBeans.size();
    }

    /**
     * Looks each child view up once by id when the holder is created; the Button field comes from
     * R.id.bt_status.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;//标题
        TextView tv_sub_title;//副标题
        TextView tv_time;//时间
        TextView tv_01, tv_02, tv_03, tv_04;
        Button bt_operate;
        LinearLayout ll_container;
        ImageView iv_shangjia;

        public ViewHolder(View view) {
            super(view);
            this.tv_title = ButterKnife.findById(view, R.id.tv_title);
            this.tv_sub_title = ButterKnife.findById(view, R.id.tv_sub_title);
            this.tv_time = ButterKnife.findById(view, R.id.tv_time);
            this.tv_01 = ButterKnife.findById(view, R.id.tv_01);
            this.tv_02 = ButterKnife.findById(view, R.id.tv_02);
            this.tv_03 = ButterKnife.findById(view, R.id.tv_03);
            this.tv_04 = ButterKnife.findById(view, R.id.tv_04);
            this.bt_operate = ButterKnife.findById(view, R.id.bt_status);
            this.ll_container = ButterKnife.findById(view, R.id.ll_container);
            this.iv_shangjia = ButterKnife.findById(view, R.id.iv_shangjia);
        }
    }

    /**
     * Turns two timestamps into "M月D日H:M-M月D日H:M". For example, a start of month 3, day 5, 09:05
     * and an end of 10:30 on the same day give "3月5日9:5-3月5日10:30", since no part is zero-padded.
     * The month is read with +1 because Calendar.MONTH counts from 0.
     */
    private String getTimeString(String full_ss, String full_se) {
        // Returns before any parsing if either string is null or empty.
        if (TextUtils.isEmpty(full_ss) || TextUtils.isEmpty(full_se)) {
            return "开课时间未知";
        }
        // If a parse below throws, every date not yet parsed keeps this value, the current time,
        // and a range is still built.
        Date start_date = new Date();
        Date end_date = new Date();
        try {
            start_date = simpleDateFormat.parse(full_ss);
            end_date = simpleDateFormat.parse(full_se);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar_s = Calendar.getInstance();
        calendar_s.setTime(start_date);
        int m1 = calendar_s.get(Calendar.MONTH) + 1;
        int d1 = calendar_s.get(Calendar.DATE);
        int h1 = calendar_s.get(Calendar.HOUR_OF_DAY);
        int mi1 = calendar_s.get(Calendar.MINUTE);
        Calendar calendar_e = Calendar.getInstance();
        calendar_e.setTime(end_date);
        int m2 = calendar_e.get(Calendar.MONTH) + 1;
        int d2 = calendar_e.get(Calendar.DATE);
        int h2 = calendar_e.get(Calendar.HOUR_OF_DAY);
        int mi2 = calendar_e.get(Calendar.MINUTE);
        StringBuilder sb = new StringBuilder();
        sb.append(m1);
        sb.append("月");
        sb.append(d1);
        sb.append("日");
        sb.append(h1);
        sb.append(":");
        sb.append(mi1);
        sb.append("-");
        sb.append(m2);
        sb.append("月");
        sb.append(d2);
        sb.append("日");
        sb.append(h2);
        sb.append(":");
        sb.append(mi2);
        return sb.toString();
    }


    /**
     * 开始上课
     */
    private void startClass(String catalogueId) {

        // The server parameter is named catalogueIds (plural), but it holds the single id passed
        // in.
        String[][] pairs = {{"catalogueIds", catalogueId}};

        T.log("catalogueIds:" + catalogueId);

        // The dialog is dismissed in both OnSuccess and OnFailure; the cache callback leaves it
        // alone.
        loadingDialog.show();
        BaseClient.get(context, Gloable.startCatalogue, pairs, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                try {
                    // A missing key throws JSONException before the classroom check, and the catch
                    // shows the "failed to get live room number" toast.
                    JSONObject jobj = new JSONObject(bean.getData());
                    String t1 = null, t2 = null;
                    // The value under "teachertoken" becomes the join password and the value under
                    // "t2" becomes the room number, matching the parameter order of
                    // joinBtnOnClick.
                    t2 = jobj.getString("teachertoken");
                    t1 = jobj.getString("t2");
                    // A classRoomId of -1 means the classroom is taken, so only a warning is shown
                    // and no session is opened.
                    if (Long.valueOf(jobj.getLong("classRoomId")) == -1) {
                        ToastUtil.showWarn("这个教室已经被占用了,暂时无法上课");
                    } else {

                        joinBtnOnClick(t1, t2, "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.show("获取直播房间号码失败");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("开通上课房间失败");
            }

            @Override
            public void onCacheSuccess(String json) {

            }
        });
    }

    /**
     * The nickName argument is not used; the nickname comes from the stored full name of the user.
     */
    protected void joinBtnOnClick(String number, String joinPwd, String nickName) {
        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);
        initParam.setNumber(number);
        initParam.setNickName(ShapUser.getString("key_user_fullname"));
        initParam.setJoinPwd(joinPwd);
        // 全频直播（支持互动和较高清的直播）
        initParam.setServiceType(ServiceType.TRAINING);
        // 设置用户ID：初始ID（1000000000）+当前用户id
        initParam.setUserId(1000000000 + Integer.parseInt(ShapUser.getString("key_user_hx_id")));
        // The parameters are stored in DemoConfig's shared instance before the activity starts;
        // the Intent itself carries no extras.
        DemoConfig.getIns().setInitParam(initParam);

        Intent intent = new Intent(context, PublishWithDocActivity.class);
        context.startActivity(intent);
    }

    /**
     * 查询听课信息
     */
    private void getListenerInfo(String catalogueId) {

        String[][] pairs = {{"catalogueId", catalogueId}};

        loadingDialog.show();
        BaseClient.get(context, Gloable.page_listenApp, pairs, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                CataLogDetail mCataLogDetail = J.getEntity(bean.getData(), CataLogDetail.class);
                int startStatus = mCataLogDetail.getStartStatus();
                if (startStatus == 0) {
                    ToastUtil.showWarn("该课程未开始");
                } else if (startStatus == 1) {
                    Intent livingIntent = new Intent(context, WatchingLivingActivity.class);
                    WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(mCataLogDetail));
                    context.startActivity(livingIntent);
                } else if (startStatus == 2) {
                    ToastUtil.showWarn("该课程已结束");
                } else if (startStatus == 3) {
                    Intent intent = new Intent(context, PlayRecordedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mCataLogDetail", mCataLogDetail);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("查询听课信息失败");
            }

            @Override
            public void onCacheSuccess(String json) {

            }
        });
    }

    private InitParam createWatchingLivingParam(CataLogDetail mCataLogDetail) {
        String studentjoinurl = mCataLogDetail.getStudentjoinurl();
        String number = studentjoinurl.substring(studentjoinurl.lastIndexOf("/") + 1);
        String nickName = ShapUser.getString("key_user_fullname");
        String joinPwd = mCataLogDetail.getStudentclienttoken();

        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);
        T.log("number:" + number);
        initParam.setNumber(number);
        initParam.setNickName(nickName);
        initParam.setJoinPwd(joinPwd);
        // 全频直播（支持互动和较高清的直播）
        initParam.setServiceType(ServiceType.TRAINING);
        // 设置用户ID：初始ID（1000000000）+当前用户id
        initParam.setUserId(1000000000 + Integer.parseInt(ShapUser.getString("key_user_hx_id")));
        return initParam;
    }

}
