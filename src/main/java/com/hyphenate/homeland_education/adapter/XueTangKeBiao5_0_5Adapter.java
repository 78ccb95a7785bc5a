/*
 * RecyclerView adapter that lists course sessions, each row showing a title, four counts, the
 * first character of the subject, a time range and a status button. The button's label, colour and
 * click action come from the item's button type. A click either opens a teaching room through
 * startClass and joinBtnOnClick, checks the live state through getListenerInfo and then opens live
 * watching or recorded playback, or passes a purchase to the listener. Tapping a row loads the
 * catalogue's newest pushed resources through getPushByCatalogId, which may show
 * ZhiBoResourceFragment in the bottom sheet and also hands the data to the listener. No rows
 * appear until setData supplies a list, and one shared loading dialog covers the startClass and
 * getListenerInfo requests.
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
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.AddAskActivity;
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

public class XueTangKeBiao5_0_5Adapter extends RecyclerView.Adapter<XueTangKeBiao5_0_5Adapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<XueTangKecheng> xueTangKechengList;
    LoadingDialog loadingDialog;
    BottomSheetLayout bottomSheetLayout;
    FragmentManager fragmentManager;

    /**
     * Read once in the constructor from the stored "key_user_hx_id" and later passed unchanged to
     * the resource fragment and to listener.onData.
     */
    String currentUserID = "";
    /**
     * When false, getPushByCatalogId still builds the resource fragment but does not show it, so
     * the host must rely on listener.onData to display the data.
     */
    boolean isShowFlipBoardBottomSheet = false;

    /**
     * Optional host callback; every use is null-checked, so purchase clicks and resource results
     * are dropped while it is unset.
     */
    OnBottomSheetListener listener;

    public XueTangKeBiao5_0_5Adapter(Context mContext, BottomSheetLayout bottomSheetLayout, FragmentManager fragmentManager, boolean isShowFlipBoardBottomSheet) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        loadingDialog = new LoadingDialog(mContext);
        this.bottomSheetLayout = bottomSheetLayout;
        this.fragmentManager = fragmentManager;
        currentUserID = ShapUser.getString("key_user_hx_id");
        this.isShowFlipBoardBottomSheet = isShowFlipBoardBottomSheet;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row; later changes to
     * that list appear only after another notify call.
     */
    public void setData(List<XueTangKecheng> xueTangKechengList) {
        this.xueTangKechengList = xueTangKechengList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.xuetang_kebiao_5_0_5_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // status selects both the button look and its click action, while startStatus is read only
        // when status is 10.
        final XueTangKecheng xueTangKecheng = xueTangKechengList.get(position);
        final int status = xueTangKecheng.getButtonType();
        final String startStatus = xueTangKecheng.getStartStatus();


        holder.tv_title.setText(xueTangKecheng.getTitle());

        // Concatenation turns each count into text, so setText never gets a number that would be
        // read as a resource id.
        holder.tv_01.setText("" + xueTangKecheng.getVideoNum());
        holder.tv_02.setText("" + xueTangKecheng.getFileNum());
        holder.tv_03.setText("" + xueTangKecheng.getHomeWorkNum());
        holder.tv_04.setText("" + xueTangKecheng.getProblemNum());


        // Shows only the first character of the subject text, for example "Math" becomes "M"; the
        // emptiness check keeps substring(0, 1) in range.
        if (!TextUtils.isEmpty(xueTangKecheng.getItemCodeText())) {
            holder.tv_subject.setText(xueTangKecheng.getItemCodeText().substring(0, 1));
        } else {
            holder.tv_subject.setText("");
        }

        String startDate = xueTangKecheng.getStartDate();
        String invalidDate = xueTangKecheng.getInvalidDate();

        // With values such as "yyyy-MM-dd HH:mm:ss", the start keeps characters 0–15 (date plus
        // HH:mm) and the end keeps characters 11–15 (only HH:mm), giving "yyyy-MM-dd HH:mm-HH:mm".
        // Shorter strings are joined whole, and an empty value on either side shows the
        // unknown-time text.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(invalidDate)) {
            if (startDate.length()>=16 && invalidDate.length()>=16) {
                holder.tv_time.setText(startDate.substring(0, 16) + "-" + invalidDate.substring(11, 16));
            } else {
                holder.tv_time.setText(startDate + "-" + invalidDate);
            }
        } else {
            holder.tv_time.setText("时间未知");
        }

        // Button types map to looks: 0 and 9 share the same label in grey; 2 and 3 are grey; 1, 4,
        // 5 and 11 are green; 6 is orange; 7 and 8 are yellow; 10 is grey or green depending on
        // startStatus.
        if (status == 0) {
            //还没开始
            holder.bt_status.setText(context.getResources().getString(R.string.daishangke));
            holder.bt_status.setBackgroundResource(R.drawable.grey_button_bg);
        }
        if (status == 1) {
            //开始了
            holder.bt_status.setText(context.getResources().getString(R.string.shangke));
            holder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
        }
        if (status == 2) {
            holder.bt_status.setText(context.getResources().getString(R.string.queke));
            holder.bt_status.setBackgroundResource(R.drawable.grey_button_bg);
        }
        if (status == 3) {
            //结束
            holder.bt_status.setText(context.getResources().getString(R.string.yijieke));
            holder.bt_status.setBackgroundResource(R.drawable.grey_button_bg);
        }
        if (status == 4) {
            //开播
            holder.bt_status.setText(context.getResources().getString(R.string.zhengzaishangke));
            holder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
        }
        if (status == 5) {
            holder.bt_status.setText(context.getResources().getString(R.string.jinruketang));
            holder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
        }

        if (status == 6) {
            //再次开始
            holder.bt_status.setText(context.getResources().getString(R.string.jixu_shangke));
            holder.bt_status.setBackgroundResource(R.drawable.orange_button_bg);
        }
        if (status == 7) {
            //有录播
            holder.bt_status.setText(context.getResources().getString(R.string.chakanlubo));
            holder.bt_status.setBackgroundResource(R.drawable.yellow_button_bg);
        }
        if (status == 8) {
            holder.bt_status.setText(context.getResources().getString(R.string.yilubo));
            holder.bt_status.setBackgroundResource(R.drawable.yellow_button_bg);
        }
        if (status == 9) {
            //不到上课时间
            holder.bt_status.setText(context.getResources().getString(R.string.daishangke));
            holder.bt_status.setBackgroundResource(R.drawable.grey_button_bg);
        }
        if (status == 10) {
            // For type 10, a startStatus of "3" means the course has ended; any other value shows
            // the audition label.
            if (startStatus.equals("3")) {
                //课程结束
                holder.bt_status.setText(context.getResources().getString(R.string.yijieke));
                holder.bt_status.setBackgroundResource(R.drawable.grey_button_bg);
            } else {
                //试听
                holder.bt_status.setText(context.getResources().getString(R.string.shiting));
                holder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
            }
        }
        if (status == 11) {
            //购买
            holder.bt_status.setText(context.getResources().getString(R.string.goumai));
            holder.bt_status.setBackgroundResource(R.drawable.green_button_bg);
        }


        // The listener captures status and startStatus from bind time, so a click acts on the
        // state of the last bind, not on fresh server data.
        holder.bt_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types 0, 2, 3 and 9 only show a warning; 1 and 6 open the teacher room; 4, 5 and
                // 7 query live state first; 8 does nothing; 11 goes to the host.
                if (status == 0) {
                    //还没开始
                    ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_0_tips));
                }
                if (status == 1) {
                    //开始了，直接开问房间
                    startClass(xueTangKecheng.getCatalogueId());
                }
                if (status == 2) {
                    ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_2_tips));
                }
                if (status == 3) {
                    //已结课
                    ToastUtil.showWarn(context.getResources().getString(R.string.zhibo_status_3_tips));
                }
                if (status == 4) {
                    //开播
                    getListenerInfo(xueTangKecheng);
                }
                if (status == 5) {
                    //进入课堂
                    getListenerInfo(xueTangKecheng);
                }
                if (status == 6) {
                    //继续上课，直接进入房间
                    startClass(xueTangKecheng.getCatalogueId());
                }
                if (status == 7) {
                    //查看录播
                    getListenerInfo(xueTangKecheng);
                }
                if (status == 8) {
                    //已录播
                }
                if (status == 9) {
                    //不到上课时间
                    ToastUtil.showWarn("未到开课时间,您可以先发布一些资源");
                }
                if (status == 10) {
                    // Inside type 10, startStatus "0" warns, "1", "2" and "4" query live state,
                    // "3" does nothing, and any other value is ignored.
                    if (startStatus.equals("0")) {
                        //课程未开始
                        ToastUtil.showWarn("直播课暂未开始");
                    }
                    if (startStatus.equals("1")) {
                        //课程开始
                        getListenerInfo(xueTangKecheng);
                    }
                    if (startStatus.equals("2")) {
                        getListenerInfo(xueTangKecheng);
                    }
                    if (startStatus.equals("3")) {
                        //课程结束
                    }
                    if (startStatus.equals("4")) {
                        //查看录播
                        getListenerInfo(xueTangKecheng);
                    }
                }


                if (status == 11) {
                    //购买
                    if (listener != null) {
                        listener.onBuyClick(xueTangKecheng.getCatalogueId());
                    }
                }
            }
        });

        // The collapse icon is swapped for the progress bar while the request runs, and both
        // callbacks of getPushByCatalogId swap them back. The catalogue and resource ids must be
        // numeric text, or Integer.parseInt throws before any request. The buy flag is always 1
        // from this adapter.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv_collapse.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.VISIBLE);
                getPushByCatalogId(holder.progress_bar, holder.iv_collapse, Integer.parseInt(xueTangKecheng.getCatalogueId()), Integer.parseInt(xueTangKecheng.getResourceId()), xueTangKecheng.getT4(), xueTangKecheng.getAudition(), 1);
            }
        });
        // Same request as the row tap, so either view opens the resource sheet.
        holder.iv_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv_collapse.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.VISIBLE);
                getPushByCatalogId(holder.progress_bar, holder.iv_collapse, Integer.parseInt(xueTangKecheng.getCatalogueId()), Integer.parseInt(xueTangKecheng.getResourceId()), xueTangKecheng.getT4(), xueTangKecheng.getAudition(), 1);
            }
        });

        // Passes the resource id as the "toUser" extra and the catalogue id as "t2", both parsed
        // to int.
        holder.bt_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddAskActivity.class);
                intent.putExtra("toUser", Integer.parseInt(xueTangKecheng.getResourceId()));
                intent.putExtra("t2", Integer.parseInt(xueTangKecheng.getCatalogueId()));
                context.startActivity(intent);
            }
        });

        // The ask button is hidden only when the user type is "0"; every other value shows it.
        if (UserManager.userType.equals("0")) {
            holder.bt_ask.setVisibility(View.GONE);
        } else {
            holder.bt_ask.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 until setData is called, so binding never runs on a null list.
        return xueTangKechengList == null ? 0 : xueTangKechengList.size();
    }


    /**
     * Looks up each child view once per inflated row, so onBindViewHolder only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_subject;
        TextView tv_time;
        TextView tv_01;
        TextView tv_02;
        TextView tv_03;
        TextView tv_04;
        Button bt_ask;
        Button bt_status;
        LinearLayout ll_container;
        ImageView iv_collapse;
        MaterialProgressBar progress_bar;


        public ViewHolder(View view) {
            super(view);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            iv_collapse = ButterKnife.findById(view, R.id.iv_collapse);
            progress_bar = ButterKnife.findById(view, R.id.progress_bar);
            tv_subject = ButterKnife.findById(view, R.id.tv_subject);
            tv_time = ButterKnife.findById(view, R.id.tv_time);

            tv_01 = ButterKnife.findById(view, R.id.tv_01);
            tv_02 = ButterKnife.findById(view, R.id.tv_02);
            tv_03 = ButterKnife.findById(view, R.id.tv_03);
            tv_04 = ButterKnife.findById(view, R.id.tv_04);

            bt_ask = ButterKnife.findById(view, R.id.bt_ask);
            bt_status = ButterKnife.findById(view, R.id.bt_status);
            ll_container = ButterKnife.findById(view, R.id.ll_container);
        }

    }


    /**
     * Asks the server to open the room for one catalogue. On success, a classRoomId of -1 marks a
     * refusal, and the text in teacherjoinurl is shown as the warning. Any other id stores the
     * title in DemoConfig and joins the room. The loading dialog is dismissed on both success and
     * failure, and the cache callback is left empty.
     */
    private void startClass(String catalogueId) {
        String[][] params = {
                {"catalogueIds", catalogueId}
        };
        T.log("catalogueIds:" + catalogueId);
        loadingDialog.show();
        BaseClient.get(context, Gloable.startCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                LivingClass lc = J.getEntity(bean.getData(), LivingClass.class);
                if (-1 != lc.getClassRoomId()) {
                    DemoConfig.getIns().setTv_zhangjie(lc.getTitle());
                    joinBtnOnClick(lc);
                } else {
                    ToastUtil.showWarn(lc.getTeacherjoinurl());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("开通上课房间失败");
            }

            @Override
            public void onCacheSuccess(String cacheResult) {
            }
        });
    }


    /**
     * Builds the live-session parameters and stores them in the DemoConfig singleton before
     * launching FaBuZhiBoActivity, so they must be set first. The room number comes from getT2 and
     * the password from the teacher token. The user id is 1000000000 plus the numeric hx id, for
     * example 42 becomes 1000000042. Hx ids above 1147483647 wrap to negative int values, and a
     * non-numeric id throws. The bundle carries the LivingClass and marks course mode.
     */
    protected void joinBtnOnClick(LivingClass lc) {

        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);
        initParam.setNumber(lc.getT2());
        initParam.setNickName(ShapUser.getString("key_user_fullname"));
        initParam.setJoinPwd(lc.getTeachertoken());
        initParam.setServiceType(ServiceType.TRAINING);
        initParam.setUserId(1000000000 + Integer.parseInt(ShapUser.getString("key_user_hx_id")));
        DemoConfig.getIns().setInitParam(initParam);


        Intent intent = new Intent(context, FaBuZhiBoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("livingClass", lc);
        bundle.putBoolean("isKeChengMode", true);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Decides from the server's fresh startStatus, not the row's button type. Status 1 opens live
     * watching, 4 opens recorded playback, 0, 2 and 3 show warnings, and any other value does
     * nothing.
     */
    private void getListenerInfo(final XueTangKecheng xueTangKecheng) {
        String[][] param2 = {
                {"catalogueId", xueTangKecheng.getCatalogueId()},
        };

        loadingDialog.show();
        BaseClient.get(context, Gloable.page_listenApp, param2, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();

                LivingClass entity = J.getEntity(bean.getData(), LivingClass.class);
                int status = entity.getStartStatus();
                if (status == 0) {
                    //还没开始
                    ToastUtil.showWarn("该课程未开始");
                } else if (status == 1) {
                    //开始了，进入房间
                    Intent intent = new Intent(context, GuanKanZhiBoActivity.class);

                    // The title and join parameters go into the WatchingLivingConfig singleton
                    // before the activity starts, because the intent carries no extras.
                    WatchingLivingConfig.getIns().setTv_zhangjie(entity.getTitle());
                    WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(entity));
                    context.startActivity(intent);
                } else if (status == 2) {
                    ToastUtil.showWarn("该课程已结束");
                } else if (status == 3) {
                    //已结课
                    ToastUtil.showWarn("已结课");
                } else if (status == 4) {
                    //查看录播
                    Intent intent = new Intent(context, PlayRecordedActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("livingClass", entity);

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
            public void onCacheSuccess(String cacheResult) {
            }
        });
    }


    /**
     * The room number is the text after the last "/" of the student join URL, for example
     * ".../abc123" gives "abc123". A URL without "/" gives lastIndexOf -1, so the whole URL is
     * used. The password is the student client token, and the user id uses the same offset as
     * joinBtnOnClick.
     */
    private InitParam createWatchingLivingParam(LivingClass lc) {
        String url = lc.getStudentjoinurl();

        String number = url.substring(url.lastIndexOf("/") + 1);
        String nickName = ShapUser.getString("key_user_fullname");
        InitParam initparam = new InitParam();
        initparam.setDomain(Gloable.GENSEE_DOMAIN);
        T.log("number:" + number);
        initparam.setNumber(number);
        initparam.setNickName(nickName);
        initparam.setJoinPwd(lc.getStudentclienttoken());
        initparam.setServiceType(ServiceType.TRAINING);
        initparam.setUserId(1000000000 + Integer.parseInt(ShapUser.getString("key_user_hx_id")));

        return initparam;
    }

    /**
     * Fetches the first page of at most 15 newest pushes for the catalogue. This request uses the
     * row's progress bar instead of the shared loading dialog.
     */
    private void getPushByCatalogId(final MaterialProgressBar progressBar, final ImageView iv_collpse, final int catalogId, final int resourceId, final String thisClassTeacherId, final String audition, final int buyFlog) {
        String[][] param = {
                {"pageNo", "1"},
                {"pageSize", "15"},
                {"catalogueId", String.valueOf(catalogId)},
        };


        BaseClient.get(context, Gloable.r_getNewestPushByCatalogue, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                progressBar.setVisibility(View.GONE);
                iv_collpse.setVisibility(View.VISIBLE);
                List<CatalogPush> catalogPushList = J.getListEntity(bean.getData(), CatalogPush.class);
                // The resource fragment always gets canClick true. audition must be numeric text,
                // since it is parsed to int here after the progress bar has already been hidden.
                ZhiBoResourceFragment fragment = new ZhiBoResourceFragment(bottomSheetLayout, resourceId, catalogId, thisClassTeacherId, currentUserID, catalogPushList, true, Integer.parseInt(audition), buyFlog);
                if (isShowFlipBoardBottomSheet) {
                    fragment.show(fragmentManager, R.id.bottomsheet);
                }

                // Called whether or not the sheet was shown, with the same values as the fragment
                // except audition and the buy flag.
                if (listener != null) {
                    listener.onData(resourceId, catalogId, thisClassTeacherId, currentUserID, catalogPushList, true);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure only the indicator state is restored, and neither the sheet nor the
                // listener is told.
                T.show("查询推送资源失败");
                progressBar.setVisibility(View.GONE);
                iv_collpse.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCacheSuccess(String cacheResult) {
            }
        });
    }


    /**
     * Replaces any earlier listener, and passing null turns off purchase and resource callbacks.
     */
    public void setOnBottomSheetListener(OnBottomSheetListener listener) {
        this.listener = listener;
    }

    /**
     * onData receives the pushed resources of a tapped row; onBuyClick receives the catalogue id
     * of a row whose button type is 11.
     */
    public interface OnBottomSheetListener {
        void onData(int resourceId, int catalogId, String thisClassTeacherId, String currentUserID, List<CatalogPush> catalogPushList, boolean canClick);

        void onBuyClick(String catalogueId);
    }

}
