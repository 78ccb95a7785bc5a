/*
 * Supplies rows of live classes, one per LivingClass, and makes each row's button the way to
 * start, watch or replay that class. setData stores the list, cut to two entries when the
 * adapter's type is 0, and then refreshes. getView binds the title, head count, price, duration
 * and start date, and picks the button's text, background and click action from the class's start
 * status together with UserManager.userType. A click either calls joinBtnOnClick, which puts an
 * InitParam in DemoConfig's shared instance, or puts the result of createWatchingLivingParam in
 * WatchingLivingConfig's shared instance, before it starts an activity. Tapping the row image
 * opens a dialog with the same image address.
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

public class FastLivingRecoderAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData is called, which getCount treats as zero rows.
     */
    List<LivingClass> livingClasses;
    /**
     * Chosen by the caller; only the value 0 changes behaviour, by limiting what setData keeps.
     */
    int type = 0;

    public FastLivingRecoderAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<LivingClass> livingClasses) {
        // type 0 shows at most the first two entries
        if (type == 0) {
            // size() > 1 guarantees at least two entries, so subList(0, 2) stays in range. For
            // five entries, the first two are kept as a view onto the caller's list, not a copy; a
            // list of one or none is stored as given.
            if (livingClasses.size() > 1) {
                this.livingClasses = livingClasses.subList(0, 2);
            } else {
                this.livingClasses = livingClasses;
            }
        } else {
            this.livingClasses = livingClasses;
        }

        // Makes the attached list call getCount and getView again for the new data.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return livingClasses == null ? 0 : livingClasses.size();
    }

    /**
     * Items are not exposed here; getView reads livingClasses directly by position.
     */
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
        ViewHolder holder;
        // Rows are recycled: a row is inflated and tagged with its holder only when convertView is
        // null, otherwise the tagged holder is reused, so every value below must be set on each
        // call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fast_living_recoder_adapter_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row text comes straight from the bean, e.g. a duration of 45 is shown as 45 followed by
        // the fenzhong string, and the price is prefixed with ￥.
        holder.tv_class_num.setText(context.getResources().getString(R.string.class_number) + ":" + livingClass.getTitle());
        holder.tv_person_num.setText(livingClass.getConcrrent() + "人");
        holder.tv_price.setText("￥" + livingClass.getGoodsPrice());

        holder.tv_time_length.setText(livingClass.getMinutesDuration() + context.getResources().getString(R.string.fenzhong));
        holder.tv_time.setText(livingClass.getStartDate());
        // The start status picks the button face: statuses 0, 1 and 2 differ by whether
        // UserManager.userType is "0", while 3 and 4 give every user yijieke or chakanlubo;
        // statuses 1 and 2 are handled identically.
        final int buttonType = livingClass.getStartStatus();
        if (buttonType == 0) {
            if (UserManager.userType.equals("0")) {
                holder.bt_start_class.setText(context.getResources().getString(R.string.shangke));
                holder.bt_start_class.setBackgroundResource(R.drawable.green_button_bg);
            } else {
                holder.bt_start_class.setText(context.getResources().getString(R.string.daishangke));
                holder.bt_start_class.setBackgroundResource(R.drawable.grey_button_bg);
            }
        }
        if (buttonType == 1) {
            if (UserManager.userType.equals("0")) {
                holder.bt_start_class.setText(context.getResources().getString(R.string.jixu_shangke));
                holder.bt_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            } else {
                holder.bt_start_class.setText(context.getResources().getString(R.string.tingke));
                holder.bt_start_class.setBackgroundResource(R.drawable.green_button_bg);
            }
        }
        if (buttonType == 2) {
            if (UserManager.userType.equals("0")) {
                holder.bt_start_class.setText(context.getResources().getString(R.string.jixu_shangke));
                holder.bt_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            } else {
                holder.bt_start_class.setText(context.getResources().getString(R.string.tingke));
                holder.bt_start_class.setBackgroundResource(R.drawable.green_button_bg);
            }
        }
        if (buttonType == 3) {
            if (UserManager.userType.equals("0")) {
                holder.bt_start_class.setText(context.getResources().getString(R.string.yijieke));
                holder.bt_start_class.setBackgroundResource(R.drawable.grey_button_bg);
            } else {
                holder.bt_start_class.setText(context.getResources().getString(R.string.yijieke));
                holder.bt_start_class.setBackgroundResource(R.drawable.grey_button_bg);
            }
        }
        if (buttonType == 4) {
            if (UserManager.userType.equals("0")) {
                holder.bt_start_class.setText(context.getResources().getString(R.string.chakanlubo));
                holder.bt_start_class.setBackgroundResource(R.drawable.yellow_button_bg);
            } else {
                holder.bt_start_class.setText(context.getResources().getString(R.string.chakanlubo));
                holder.bt_start_class.setBackgroundResource(R.drawable.yellow_button_bg);
            }
        }

        // A new listener is attached on every bind, so a recycled button acts on the LivingClass
        // and status captured for this position, not on an earlier row's.
        holder.bt_start_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When userType is "0", statuses 0 to 2 all go to joinBtnOnClick; other users get
                // a warning toast at status 0 and a watching screen at status 1 or 2.
                if (buttonType == 0) {
                    if (UserManager.userType.equals("0")) {
                        joinBtnOnClick(livingClass);
                    } else {
                        ToastUtil.showWarn("直播未开始");
                    }
                }
                if (buttonType == 1) {
                    if (UserManager.userType.equals("0")) {
                        joinBtnOnClick(livingClass);
                    } else {
                        // When getT5() is "0", GuanKanZhiBoActivity is opened, otherwise
                        // MeetingWatchActivity; in both cases the InitParam is stored in
                        // WatchingLivingConfig before startActivity is called.
                        String isMeeting = livingClass.getT5();
                        if (isMeeting.equals("0")) {
                            Intent intent = new Intent(context, GuanKanZhiBoActivity.class);
                            WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MeetingWatchActivity.class);
                            WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                            context.startActivity(intent);
                        }
                    }
                }
                if (buttonType == 2) {
                    if (UserManager.userType.equals("0")) {
                        joinBtnOnClick(livingClass);
                    } else {
                        String isMeeting = livingClass.getT5();
                        if (isMeeting.equals("0")) {
                            Intent intent = new Intent(context, GuanKanZhiBoActivity.class);
                            WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MeetingWatchActivity.class);
                            WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                            context.startActivity(intent);
                        }
                    }
                }
                if (buttonType == 3) {
                    ToastUtil.showWarn("已结课");
                }
                // Status 4 opens PlayRecordedActivity for every user, passing the whole
                // LivingClass as a serializable extra under "livingClass".
                if (buttonType == 4) {
                    Intent intent = new Intent(context, PlayRecordedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("livingClass", livingClass);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        // The same getT3() address is loaded into the row image and is handed, along with the
        // title, to the QR dialog.
        ImageLoader.loadImage(context, holder.iv_qrcode, livingClass.getT3());

        holder.iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FastLivingQrCodeDialog(context)
                        .setInfo(livingClass.getTitle(), livingClass.getT3())
                        .show();
            }
        });
        return convertView;
    }

    /**
     * Builds the InitParam from getT2() as the number and the teacher token as the join password,
     * with the nickname read from ShapUser under "key_user_fullname". It stores this in
     * DemoConfig's shared instance along with a fixed setTv_zhangjie text, then starts
     * FaBuZhiBoActivity when getT5() is "0" or MeetingPublishActivity otherwise, each receiving
     * the LivingClass under "livingClass".
     */
    protected void joinBtnOnClick(LivingClass lc) {
        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);
        initParam.setNumber(lc.getT2());
        initParam.setNickName(ShapUser.getString("key_user_fullname"));
        initParam.setJoinPwd(lc.getTeachertoken());
        initParam.setServiceType(ServiceType.TRAINING);
        DemoConfig.getIns().setInitParam(initParam);
        DemoConfig.getIns().setTv_zhangjie("快速直播");

        String isMeeting = lc.getT5();
        if (isMeeting.equals("0")) {
            Intent intent = new Intent(context, FaBuZhiBoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("livingClass", lc);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MeetingPublishActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("livingClass", lc);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    private InitParam createWatchingLivingParam(LivingClass lc) {
        // the room number is the last path segment of the student join url
        String joinUrl = lc.getStudentjoinurl();
        // For "a/b/123", lastIndexOf gives 3, so num is "123"; a URL with no slash gives -1 + 1 =
        // 0, and the whole string is used.
        String num = joinUrl.substring(joinUrl.lastIndexOf("/") + 1);
        String nickName = ShapUser.getString("key_user_fullname");
        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);
        T.log("number:" + num);
        initParam.setNumber(num);

        initParam.setNickName(nickName);
        // Unlike joinBtnOnClick, the password here is the student client token rather than the
        // teacher token.
        initParam.setJoinPwd(lc.getStudentclienttoken());
        initParam.setServiceType(ServiceType.TRAINING);

        return initParam;
    }

    class ViewHolder {
        @Bind(R.id.iv_qrcode)
        ImageView iv_qrcode;
        @Bind(R.id.tv_class_num)
        TextView tv_class_num;
        @Bind(R.id.tv_person_num)
        TextView tv_person_num;
        @Bind(R.id.bt_start_class)
        TextView bt_start_class;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_time_length)
        TextView tv_time_length;
        @Bind(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
