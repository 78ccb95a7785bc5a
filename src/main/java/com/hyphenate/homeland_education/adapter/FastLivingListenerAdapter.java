/*
 * Fills a ListView with quick live classes, one row per LivingClass, and makes each row's button
 * the entry point for hosting, watching or replaying that class. setData supplies the list and
 * refreshes the view. getView fills the text fields, then picks the button's label, background and
 * click action from the class's start status and the global UserManager.userType. Each click
 * builds a gensee InitParam and stores it in a shared singleton (DemoConfig for hosts,
 * WatchingLivingConfig for viewers) before starting the matching activity. getT5() equal to "0"
 * chooses the ordinary live screens over the meeting screens.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.dialog.FastLivingQrCodeDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.FaBuZhiBoActivity;
import com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity;
import com.hyphenate.homeland_education.ui.MeetingPublishActivity;
import com.hyphenate.homeland_education.ui.MeetingWatchActivity;
import com.hyphenate.homeland_education.ui.PlayRecordedActivity;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;

import java.util.List;

public class FastLivingListenerAdapter extends BaseAdapter {
    Context context;
    List<LivingClass> livingClasses;
    LayoutInflater inflater;
    /**
     * With 0, setData limits the list to its first two entries; any other value shows the full
     * list.
     */
    int type = 0;// 首页只显示两个list

    public FastLivingListenerAdapter(Context context,int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Requires a non-null list, since size() is read first. With type 0 and five classes,
     * subList(0, 2) keeps a view of the first two that is backed by the caller's list; with one or
     * zero classes the list is used as is. notifyDataSetChanged makes the ListView redraw with the
     * new count.
     */
    public void setData(List<LivingClass> livingClasses) {
        if (this.type == 0){
            if (livingClasses.size() > 1) {
                this.livingClasses = livingClasses.subList(0, 2);
            } else {
                this.livingClasses = livingClasses;
            }
        }else{
            this.livingClasses = livingClasses;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports no rows until setData has been called.
        return livingClasses == null ? 0 : livingClasses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LivingClass livingClass = livingClasses.get(position);
        ViewHolder viewHolder = null;
        // Inflates the row and looks up its views only when there is no recycled view. The holder
        // is kept in the view's tag, so a reused row skips the ButterKnife lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fast_living_listener_recoder_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Shows the class_number label, a colon, then the title.
        viewHolder.tv_class_num.setText(context.getResources().getString(R.string.class_number) + ":" + livingClass.getTitle());
        viewHolder.tv_person_num.setText(livingClass.getConcrrent() + "人");
        viewHolder.tv_user.setText(livingClass.getT4Text());
        // The minute count is followed by the unit string from resources.
        viewHolder.tv_time_length.setText(livingClass.getMinutesDuration() + context.getResources().getString(R.string.fenzhong));
        viewHolder.tv_time.setText(livingClass.getStartDate());
        // 按直播状态和用户类型设置按钮文字和背景
        final int buttonType = livingClass.getStartStatus();
        // Statuses 0 to 4 each set a label and a background; for any other value the button keeps
        // whatever text and background the view last had. userType "0" is the host, as the click
        // handler's comments mark.
        if (buttonType == 0) {
            if (UserManager.userType.equals("0")) {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.shangke));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.green_button_bg);
            } else {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.daishangke));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.grey_button_bg);
            }
        }
        // Statuses 1 and 2 get the same labels and backgrounds.
        if (buttonType == 1) {
            if (UserManager.userType.equals("0")) {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.jixu_shangke));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            } else {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.tingke));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.green_button_bg);
            }
        }

        if (buttonType == 2) {
            if (UserManager.userType.equals("0")) {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.jixu_shangke));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            } else {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.tingke));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.green_button_bg);
            }
        }

        // Status 3 and status 4 below look the same for both user types.
        if (buttonType == 3) {
            if (UserManager.userType.equals("0")) {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.yijieke));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.grey_button_bg);
            } else {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.yijieke));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.grey_button_bg);
            }


        }

        if (buttonType == 4) {
            if (UserManager.userType.equals("0")) {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.chakanlubo));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.yellow_button_bg);
            } else {
                viewHolder.bt_start_class.setText(context.getResources().getString(R.string.chakanlubo));
                viewHolder.bt_start_class.setBackgroundResource(R.drawable.yellow_button_bg);
            }
        }
        // A new listener is attached on every getView, so a recycled button acts on this row's
        // class. buttonType and livingClass are captured as final values.
        viewHolder.bt_start_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-host pressing a class that has not started only gets a warning toast.
                if (buttonType == 0) {
                    if (UserManager.userType.equals("0")) {
                        joinBtnOnClick(livingClass);
                    } else {
                        ToastUtil.showWarn("直播未开始");
                    }
                }
                if (buttonType == 1) {
                    if (UserManager.userType.equals("0")) {
                        //主持人进入直播
                        joinBtnOnClick(livingClass);
                    } else {
                        // The shared WatchingLivingConfig is given the viewer's parameters before
                        // the watch activity is started, so the setter runs ahead of
                        // startActivity.
                        if (livingClass.getT5().equals("0")) {
                            //普通直播
                            Intent intent = new Intent(context, GuanKanZhiBoActivity.class);
                            WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                            context.startActivity(intent);
                        } else {
                            //云会议
                            Intent intent = new Intent(context, MeetingWatchActivity.class);
                            WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                            context.startActivity(intent);
                        }


                    }
                }

                // Same dispatch as status 1.
                if (buttonType == 2) {
                    if (UserManager.userType.equals("0")) {
                        //主持人进入直播
                        joinBtnOnClick(livingClass);

                    } else {
                        if (livingClass.getT5().equals("0")) {
                            Intent intent = new Intent(context, GuanKanZhiBoActivity.class);
                            WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                            context.startActivity(intent);
                        } else {
                            //云会议
                            Intent intent = new Intent(context, MeetingWatchActivity.class);
                            WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                            context.startActivity(intent);
                        }

                    }
                }

                if (buttonType == 3) {
                    ToastUtil.showWarn("已结课");
                }

                // The replay screen receives the whole LivingClass as a Serializable under the key
                // "livingClass".
                if (buttonType == 4) {
                    Intent intent = new Intent(context, PlayRecordedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("livingClass", livingClass);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        // getT3() serves both as the row's image source and as the address handed to the QR
        // dialog.
        ImageLoader.loadImage(context, viewHolder.iv_qrcode, livingClass.getT3());
        viewHolder.iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据返回的二维码地址显示二维码
                FastLivingQrCodeDialog fastLivingQrCodeDialog = new FastLivingQrCodeDialog(context);
                fastLivingQrCodeDialog.setInfo(livingClass.getTitle(), livingClass.getT3()).show();
            }
        });
        return convertView;
    }

    /**
     * 进入房间或进入教室操作
     */
    protected void joinBtnOnClick(LivingClass livingClass) {

        // Host join: getT2() gives the room number, the teacher token is the join password, and
        // the nickname comes from the stored "key_user_fullname" value.
        InitParam init = new InitParam();
        init.setDomain(Gloable.GENSEE_DOMAIN);// 直播间域名
        init.setNumber(livingClass.getT2());// 房间号
        init.setNickName(ShapUser.getString("key_user_fullname"));// 昵称
        init.setJoinPwd(livingClass.getTeachertoken());
        init.setServiceType(ServiceType.TRAINING);

        // Both the parameters and the chapter label are placed in the DemoConfig singleton before
        // any activity starts.
        DemoConfig.getIns().setInitParam(init);//填充demo配置
        DemoConfig.getIns().setTv_zhangjie("快速直播");
        // getT5() equal to "0" opens the live publishing screen, and anything else opens the
        // meeting publishing screen. Both receive the class in the bundle under "livingClass".
        if (livingClass.getT5().equals("0")){
            //普通直播
            Intent intent = new Intent(context, FaBuZhiBoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("livingClass", livingClass);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, MeetingPublishActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("livingClass", livingClass);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }

    }

    /**
     * Builds the viewer's join parameters. The room number is the text after the last '/' of the
     * student join URL, so ".../live/12345" gives "12345". A URL without '/' gives lastIndexOf -1,
     * so the start index is 0 and the whole string is used. The student client token is the join
     * password.
     */
    private InitParam createWatchingLivingParam(LivingClass livingClass) {
        String studentClientJoinurl = livingClass.getStudentjoinurl();//直播的房间号需要studentClientJoinurl截取
        String roomNum = studentClientJoinurl.substring(studentClientJoinurl.lastIndexOf("/") + 1);
        String nickName = ShapUser.getString("key_user_fullname");//昵称
        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);//直播间域名
        // Logs the extracted room number.
        T.log("number:" + roomNum);
        initParam.setNumber(roomNum);// 房间号
        initParam.setNickName(nickName);// 昵称
        initParam.setJoinPwd(livingClass.getStudentclienttoken());
        initParam.setServiceType(ServiceType.TRAINING);

        return initParam;
    }

    /**
     * Row view holder whose fields are filled by the generated binder when ButterKnife.bind runs
     * in the constructor; bt_start_class is a TextView styled as the action button.
     */
    class ViewHolder {
        @Bind(R.id.iv_qrcode)
        ImageView iv_qrcode;
        @Bind(R.id.tv_class_num)
        TextView tv_class_num;
        @Bind(R.id.tv_person_num)
        TextView tv_person_num;
        @Bind(R.id.bt_start_class)
        TextView bt_start_class;
        @Bind(R.id.tv_user)
        TextView tv_user;
        @Bind(R.id.tv_time_length)
        TextView tv_time_length;
        @Bind(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
