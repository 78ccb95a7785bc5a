/*
 * Screen for quick live sessions, where the user either creates a session or joins one by typing
 * its key. To create one, the user picks a participant count and a course or meeting mode, then
 * pays with a pay password. initData loads the allowed participant range, the coin balance state
 * and the user's latest session, and pull-to-refresh repeats those loads. Creating goes through
 * bt_kaike's balance checks, the pay-password sheet, onActivityResult and quickStartClass, which
 * reloads the list that setRecorderUI shows in place of the create form. Fields such as
 * personNumList, balanceState, min, currentTimePay and fastLivingId are written by network
 * callbacks and read by later clicks, so their values depend on which responses have arrived.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.dialog.BalanceNotEnoughDialog;
import com.hyphenate.homeland_education.dialog.ChargeRuleDialog;
import com.hyphenate.homeland_education.dialog.FastLivingQrCodeDialog;
import com.hyphenate.homeland_education.eventbusbean.FinishLivingEvent;
import com.hyphenate.homeland_education.eventbusbean.PayPassWordEvent;
import com.hyphenate.homeland_education.popupwindow.KuaiSuZhiBo7_0_1Pop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速直播
 */
public class KuaiSuZhiBo7_0_1Activity extends BaseEHetuActivity {


    @Bind(R.id.iv_right)
    ImageView iv_right;//更多选项(查看收费规则)
    /**
     * Created on the first iv_right click and reused for every later click.
     */
    KuaiSuZhiBo7_0_1Pop kuaiSuZhiBo7_0_1Pop;
    @Bind(R.id.bt_kaike)
    Button bt_kaike;//开课按钮
    @Bind(R.id.et_room_numner)
    EditText et_room_numner;//课堂编号输入框
    @Bind(R.id.bt_listen_class)
    TextView bt_listen_class;//听课按钮
    @Bind(R.id.rl_choose_person)
    RelativeLayout rl_choose_person;//选择人数
    @Bind(R.id.tv_person_num)
    TextView tv_person_num;//选择的人数
    @Bind(R.id.rg_mode)
    RadioGroup rg_mode;//选择会议还是课程

    /**
     * Created in initData. Its options are set only once getMinMaxPerson parses the limits, and
     * the first-wheel index it reports indexes personNumList.
     */
    OptionsPickerView pickerView;//选择人数的滚轮
    /**
     * Entries look like "5人". Null means the limits were not loaded or failed to load, which
     * blocks bt_kaike and makes a refresh fetch them again.
     */
    ArrayList<String> personNumList;//人数列表
    /**
     * Filled by listUserCatalogueLog. Only element 0 is ever shown, by setRecorderUI.
     */
    List<LivingClass> fastLivingList;//快速直播列表

    @Bind(R.id.ll_record_container)
    LinearLayout ll_record_container;//课程容器
    @Bind(R.id.iv_recorde_qrcode)
    ImageView iv_recorde_qrcode;//二维码
    @Bind(R.id.tv_recorde_class_num)
    TextView tv_recorde_class_num;//直播课程编号
    @Bind(R.id.tv_recorde_person_num)
    TextView tv_recorde_person_num;//课程人数
    @Bind(R.id.bt_recorde_start_class)
    Button bt_recorde_start_class;//上课按钮
    @Bind(R.id.ll_kaike_container)
    LinearLayout ll_kaike_container; //开课容器
    @Bind(R.id.tv_recorde_person_price)
    TextView tv_recorde_person_price;
    @Bind(R.id.swipe_layout)SwipeRefreshLayout swipe_layout;

    @Bind(R.id.tv_rule) TextView tv_rule;


    /**
     * Updated by the rg_mode listener and sent as the t5 parameter when a session is started.
     */
    int livingType=0;//直播类型 . 0课程 1会议

    /**
     * Index into personNumList. It stays 0, the smallest count, until the picker reports a
     * selection.
     */
    int selectedPersonPosition=0;//所选开课人数的位置

    /**
     * Lower-limit string from getMinMaxPerson. It is kept to compute the amount shown when the
     * balance is too low.
     */
    String min;

    /**
     * Besides the values listed, bt_kaike also handles 2 (no pay password set), 3 (account
     * disabled) and 4 (account missing). Only i_checkLearnCoinState writes this field.
     */
    int balanceState=-1;//余额状态,-1代表没有查询到,1代表余额不足,0代表正常

    /**
     * Resource id of the displayed session. setRecorderUI sets it and deleteFastLiving sends it;
     * it stays 0 until a session has been shown.
     */
    int fastLivingId=0;

    /**
     * Per-unit rate from getPayTime, multiplied by min for the balance-shortfall dialog. It is 0
     * until that request succeeds.
     */
    int currentTimePay;


    @OnClick(R.id.iv_right) void iv_right(){
        // The popup is built once with a listener that opens the charge-rule dialog, then shown
        // anchored to iv_right on every click.
        if (kuaiSuZhiBo7_0_1Pop == null) {
            kuaiSuZhiBo7_0_1Pop = new KuaiSuZhiBo7_0_1Pop(KuaiSuZhiBo7_0_1Activity.this);
            kuaiSuZhiBo7_0_1Pop.setOnItemClickListener(new KuaiSuZhiBo7_0_1Pop.OnItemClickListener() {
                @Override
                public void ll_shoufei_guize() {
                    new ChargeRuleDialog(mContext).show();
                }
            });
        }
        kuaiSuZhiBo7_0_1Pop.showPopupWindow(iv_right);
    }

    @OnClick(R.id.bt_kaike) void bt_kaike(){
        // Checks run in order: limits loaded, then balance state. Only state 0 opens the
        // pay-password sheet, whose result comes back through onActivityResult. Any state outside
        // -1 to 4 falls through and does nothing.
        if (personNumList==null){
            T.show("未获取到课程人数,请下拉刷新重试");
            return;
        }

        //检测学币余额是否足够,如果足够则弹出支付密码键盘,进行开课


        if (balanceState==-1){
            T.show("尚未查询到学币支付状态,请稍后再试");
            return;
        }
        if (balanceState==1){
            T.show(getResources().getString(R.string.sorry_your_balance_is_not_enough));
            return;
        }


        if (balanceState==2){
            T.show(getResources().getString(R.string.please_set_pay_password));
            // balanceState isn't changed here. It is refreshed only by i_checkLearnCoinState, on
            // pull-to-refresh or on a PayPassWordEvent.
            startActivity(new Intent(KuaiSuZhiBo7_0_1Activity.this,SetPayPasswordActivity.class));
            return;
        }
        if (balanceState==3){
            T.show("账户停用");
            return;
        }
        if (balanceState==4){
            T.show("账户不存在");
            return;
        }
        if (balanceState==0){
            BottomSheetNumberCodeViewActivity.show(KuaiSuZhiBo7_0_1Activity.this, true, false);
        }


    }

    /*选择人数选项*/
    @OnClick(R.id.rl_choose_person) void rl_choose_person(){
        // The chosen index comes back through the select listener set in initData.
        pickerView.show();
    }

    /*删除快速直播选项*/
    @OnClick(R.id.iv_recorde_delete) void iv_recorde_delete(){
        // Confirmation and the delete request happen in deleteFastLiving, which targets
        // fastLivingId.
        deleteFastLiving();

    }

    /**
     * 扫描二维码
     */
    @OnClick(R.id.iv_saomao) void iv_saomao(){

        Intent intent = new Intent(KuaiSuZhiBo7_0_1Activity.this, ZXingScanActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.bt_listen_class)void bt_listen_class(){

        // Only the exact empty string is rejected here. The value sent is trimmed, so surrounding
        // spaces are dropped before the join request.
        if (et_room_numner.getText().toString().equals("")){
            T.show(getResources().getString(R.string.room_number_can_not_br_null));
            return;
        }

        quickJoin(et_room_numner.getText().toString().trim());

    }
    @OnClick(R.id.tv_rule)void tv_rule(){
        Intent intent = new Intent(KuaiSuZhiBo7_0_1Activity.this, HttpWebActivity.class);
        Bundle bundle=new Bundle();
        // HttpWebActivity receives the rule page address under the loadUrl key.
        bundle.putString("loadUrl", Gloable.income_rule);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.kuaisuzhibo_7_0_1_activity;
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        // setFlags replaces the paint's flags with the underline flag alone.
        tv_rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Registration here is paired with the unregister in onDestroy, and both @Subscribe
        // handlers depend on it.
        EventBus.getDefault().register(this);

        iv_right.setVisibility(View.VISIBLE);

        // Its success handler calls pickerView.setPicker, so pickerView must be assigned below
        // before that response is handled.
        getMinMaxPerson();


        // Maps the two radio buttons to livingType 0 (course) and 1 (meeting). Any other id leaves
        // livingType unchanged.
        rg_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_kecheng:
                        livingType=0;
                        break;
                    case R.id.rb_huiyi:
                        livingType=1;
                        break;
                }
            }
        });

        pickerView = new OptionsPickerView(KuaiSuZhiBo7_0_1Activity.this);

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is a position in personNumList; with a minimum of 5, position 0 shows
                // "5人". Only the first wheel is used.
                tv_person_num.setText(personNumList.get(options1));
                selectedPersonPosition =options1;
                String s = personNumList.get(selectedPersonPosition);
                StringBuilder sb=new StringBuilder(s);
                sb.substring(0,s.length()-1);


            }
        });


        // Loads the balance state, then the latest session with enterRole "0", whose response
        // drives setRecorderUI.
        i_checkLearnCoinState();

        listUserCatalogueLog("0");

        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The limits are fetched again only if the previous load failed, while the balance
                // state and the session list are always reloaded.
                if (personNumList==null){
                    getMinMaxPerson();
                }
                i_checkLearnCoinState();
                listUserCatalogueLog("0");

            }
        });

    }

    /**
     * 获得最大和最小直播人数
     */
    private void getMinMaxPerson() {

        BaseClient.get(KuaiSuZhiBo7_0_1Activity.this, Gloable.r_getQuickLiveConcrrentLimit, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {

                // Each success builds a new list rather than appending, so counts from an earlier
                // response never mix with new ones.
                personNumList = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    min = jsonObject.getString("min");
                    String max = jsonObject.getString("max");
                    int mMin = Integer.parseInt(min);
                    int mMax = Integer.parseInt(max);
                    // Builds one entry per count from min to max inclusive: min 5 and max 8 give
                    // "5人", "6人", "7人", "8人". If min exceeds max the list stays empty. A
                    // non-numeric limit throws NumberFormatException, which this JSONException
                    // catch does not handle.
                    for (int i=mMin;i<=mMax;i++){
                        personNumList.add(i+"人");
                    }
                    pickerView.setPicker(personNumList);
                    pickerView.setCyclic(false);
                    pickerView.setCancelable(true);
                } catch (JSONException e) {
                    e.printStackTrace();

                    // Setting the list back to null makes bt_kaike refuse to start until a
                    // pull-to-refresh. That refresh calls getMinMaxPerson again while the list is null.
                    personNumList=null;
                }

                // Fetches the pay rate after every successful limits response, even when parsing
                // failed above.
                getPayTime();


            }



            @Override
            public void OnFailure(Response<String> errorResponse) {
                T.show("查询直播人数上下限失败");
                // A failed request also leaves personNumList null, so the next pull-to-refresh
                // retries.
                personNumList=null;
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });

    }

    /**
     * 支付密码输入完成后快速开课
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        T.log("MainActivity onActivityResult: requestCode:"+requestCode);
        // Only RESULT_OK under request code 1001 is handled. The entered password arrives in the
        // KeyDataNumber extra and becomes the payKey.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String dataNumber = data.getStringExtra("KeyDataNumber");
            quickStartClass(dataNumber);
        }
    }
    /**
     * 快速开课
     */
    private void quickStartClass(String payKey) {
        // Strips the one-character unit from the end of the selected entry, so "10人" becomes "10",
        // which is sent as concrrent.
        String pN = personNumList.get(selectedPersonPosition);
        StringBuilder sb=new StringBuilder(pN);
        String personNum = sb.substring(0, pN.length()-1);
        T.log("personNum:"+personNum);
        String[][] param = new String[][]{
                {"concrrent", personNum},
                {"t5", String.valueOf(livingType)},
                {"payKey", payKey}
        };

        // The progress indicator is dismissed in both the success and the failure callback.
        showIndeterminateProgress();
        BaseClient.get(KuaiSuZhiBo7_0_1Activity.this, Gloable.i_addQuickLive, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();

                if (response.isSuccess()){
                    T.show(getResources().getString(R.string.create_living_class_success));


                    // Reloading the list lets setRecorderUI replace the create form with the newly
                    // created session.
                    listUserCatalogueLog("0");
                }else if (response.getCode().equals("-1")){
//                    余额不足
                    BalanceNotEnoughDialog balanceNotEnoughDialog = new BalanceNotEnoughDialog(mContext);
                    // Code -1 means the balance is too low. The amount shown is min times
                    // currentTimePay, so min "5" and a rate of 3 give "15".
                    balanceNotEnoughDialog.setInfo(String.valueOf(Integer.parseInt(min)*currentTimePay));
                    balanceNotEnoughDialog.show();

                }else {
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> errorResponse) {
                dismissIndeterminateProgress();
                T.show(getResources().getString(R.string.create_class_fail));
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
    @Subscribe
    public void onPayPassWordEvent(PayPassWordEvent event){
        // Rechecks the balance state so the next bt_kaike click sees the current value.
        i_checkLearnCoinState();
    }

    @Subscribe
    public void onFinishLivingEvent(FinishLivingEvent event){

        // Waits 3000 ms before reloading the session list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listUserCatalogueLog("0");
            }
        },3000);

    }
    public void i_checkLearnCoinState(){
        BaseClient.get(KuaiSuZhiBo7_0_1Activity.this, Gloable.i_checkLearnCoinState, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();

                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // Only this assignment moves balanceState from its initial -1. A parse error
                    // leaves the previous value in place.
                    balanceState = jsonObject.getInt("balanceState");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void OnFailure(Response<String> errorResponse) {
                T.show("查询学币支付状态失败,请重试");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
    public void quickJoin(final String quickLiveKey) {

        String[][] paramList = new String[][]{
                {"quickLiveKey", quickLiveKey}
        };

        showIndeterminateProgress();
        BaseClient.get(this, Gloable.r_listenQuickLiveApp, paramList, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                // The entity is parsed before the check below. A data string exactly two
                // characters long is reported as a join failure, and only longer data reaches the
                // branch that uses lc.
                LivingClass lc = J.getEntity(response.getData(), LivingClass.class);

                if (response.getData().length() == 2) {
                    T.show(getResources().getString(R.string.join_living_class_fail));
                } else {

//                   0是直播 1是会议

                    if (lc.getT5().equals("0")){
                        Intent intent = new Intent(mContext, GuanKanZhiBoActivity.class);
                        WatchingLivingConfig.getIns().setTv_zhangjie("快速直播");
                        WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(lc));
                        startActivity(intent);

                    }else {
                        Intent intent = new Intent(mContext, MeetingWatchActivity.class);
                        WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(lc));
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> errorResponse) {

                dismissIndeterminateProgress();
                T.show(getResources().getString(R.string.join_living_class_fail));
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });


    }
    private void getPayTime(){
        BaseClient.get(KuaiSuZhiBo7_0_1Activity.this, Gloable.i_getCurrentTimePay, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // getInt("time") throws first if that key is missing, which leaves
                    // currentTimePay unchanged.
                    int time = jsonObject.getInt("time");
                    currentTimePay = jsonObject.getInt("currentTimePay");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> errorResponse) {
                // Failure is only logged, so currentTimePay keeps its previous value.
                T.log("查询time和currentTimePay失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * 创建观看直播参数
     */
    private InitParam createWatchingLivingParam(LivingClass lc) {

        String studentjoinurl = lc.getStudentjoinurl();

        // The room number is the text after the last slash of the join URL, so ".../live/abc123"
        // gives "abc123". With no slash, lastIndexOf returns -1 and the whole string is used.
        String number = studentjoinurl.substring(studentjoinurl.lastIndexOf("/")+1);


        String fullName = ShapUser.getString("key_user_fullname");
        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);

        T.log("number:"+number);
        initParam.setNumber(number);
        initParam.setNickName(fullName);
        // Joins as a viewer with the student token, whereas joinBtnOnClick uses the teacher token.
        initParam.setJoinPwd(lc.getStudentclienttoken());
        initParam.setServiceType(ServiceType.TRAINING);
        // The stored id must parse as an int, or Integer.parseInt throws. A fixed offset is then
        // added to it.
        initParam.setUserId(Integer.parseInt(ShapUser.getString("key_user_hx_id")) + 1000000000);
        return initParam;

    }

    private void listUserCatalogueLog(final String enterRole) {
        // enterRole "0" is the only value passed in this class, and only that value updates the
        // session area.
        String[][] paramList = new String[][]{
                {"enterRole", enterRole},
                {"catalogueStatus","0"}

        };



        BaseClient.get(KuaiSuZhiBo7_0_1Activity.this, Gloable.i_listUserCatalogueLog, paramList, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                // swipe_layout is null once the binder's unbind has cleared the fields, so a
                // response that arrives after that is ignored.
                if (swipe_layout!=null){

                    fastLivingList = J.getListEntity(response.getData(), LivingClass.class);

                    if (enterRole.equals("0")) {
                        setRecorderUI();
                    }
                    if (enterRole.equals("2")) {

                    }

                    swipe_layout.setRefreshing(false);

                }


            }

            @Override
            public void OnFailure(Response<String> errorResponse) {
                T.show("查询直播记录失败");

                if (swipe_layout!=null){
                    // Stops the refresh spinner on failure too, leaving the previous list and
                    // layout as they were.
                    swipe_layout.setRefreshing(false);
                }

            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
    protected void joinBtnOnClick(LivingClass lc) {
        // Joins as the host, using room number t2 and the teacher token, and stores the parameters
        // in DemoConfig. t5 "0" opens the live publisher and any other value opens the meeting
        // publisher, each given the session in the livingClass extra.
        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);

        initParam.setNumber(lc.getT2());
        initParam.setNickName(ShapUser.getString("key_user_fullname"));
        initParam.setJoinPwd(lc.getTeachertoken());
        initParam.setServiceType(ServiceType.TRAINING);
        initParam.setUserId(Integer.parseInt(ShapUser.getString("key_user_hx_id")) + 1000000000);
        DemoConfig.getIns().setInitParam(initParam);
        DemoConfig.getIns().setTv_zhangjie("快速直播");


//        0是直播 1是会议
        if (lc.getT5().equals("0")){
            Intent intent = new Intent(KuaiSuZhiBo7_0_1Activity.this, FaBuZhiBoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("livingClass", lc);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            Intent intent2 = new Intent(KuaiSuZhiBo7_0_1Activity.this, MeetingPublishActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("livingClass", lc);
            intent2.putExtras(bundle);
            startActivity(intent2);
        }


    }
    private void setRecorderUI() {



        // Only the first session is shown and its presence hides the create form. An empty list
        // shows the form again.
        if (fastLivingList.size() > 0) {
            ll_kaike_container.setVisibility(View.GONE);
            final LivingClass livingClass = fastLivingList.get(0);

            // Kept so that deleteFastLiving removes the session being shown.
            fastLivingId = livingClass.getResourceId();

            ll_record_container.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(livingClass.getT3()).into(iv_recorde_qrcode);
            // Tapping the code opens a dialog with the session title and the same image address
            // from t3.
            iv_recorde_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new FastLivingQrCodeDialog(mContext).setInfo(livingClass.getTitle(), livingClass.getT3())
                            .show();
                }
            });
            tv_recorde_class_num.setText("编号:" + livingClass.getTitle());
            tv_recorde_person_num.setText(livingClass.getConcrrent() + "人");
            tv_recorde_person_price.setText("￥"+livingClass.getGoodsPrice());
            // The start status picks label, colour and click action: 0 start (green), 1 and 2
            // continue (orange), 3 ended (grey), 4 watch recording (yellow). Any other value keeps
            // the previous label, and a click then only logs.
            final int buttonType = livingClass.getStartStatus();
            if (buttonType == 0) {
                bt_recorde_start_class.setText(getResources().getString(R.string.shangke));
                bt_recorde_start_class.setBackgroundResource(R.drawable.green_button_bg);
            }
            if (buttonType == 1) {
                bt_recorde_start_class.setText(getResources().getString(R.string.jixu_shangke));
                bt_recorde_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            }
            if (buttonType == 2) {
                bt_recorde_start_class.setText(getResources().getString(R.string.jixu_shangke));

                bt_recorde_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            }
            if (buttonType == 3) {
                bt_recorde_start_class.setText(getResources().getString(R.string.yijieke));
                bt_recorde_start_class.setBackgroundResource(R.drawable.grey_button_bg);
            }
            if (buttonType == 4) {
                bt_recorde_start_class.setText(getResources().getString(R.string.chakanlubo));
                bt_recorde_start_class.setBackgroundResource(R.drawable.yellow_button_bg);
            }


            // The listener is replaced on every call, so it always acts on the latest session and
            // status.
            bt_recorde_start_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    T.log("buttonType:" + buttonType);
                    if (buttonType == 0) {
                        joinBtnOnClick(livingClass);
                    }
                    if (buttonType == 1) {
                        joinBtnOnClick(livingClass);
                    }
                    if (buttonType == 2) {
                        joinBtnOnClick(livingClass);
                    }
                    if (buttonType == 3) {
                        T.show("已结课");
                    }
                    if (buttonType == 4) {
                        Intent intent = new Intent(mContext, PlayRecordedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("livingClass", livingClass);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }


                }
            });

        } else {
            ll_kaike_container.setVisibility(View.VISIBLE);
            ll_record_container.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initData so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    private void deleteFastLiving(){
        // Nothing is sent unless the user confirms. The request deletes the resource with id
        // fastLivingId, and a success reloads the list to update the layout.
        new MaterialDialog.Builder(this).title(R.string.tishi)
                .content(R.string.queren_shanchu_zhibo)
                .positiveText(R.string.app_ok_queren)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        String[][] params=new String[][]{
                                {"ids",String.valueOf(fastLivingId)}
                        };


                        BaseClient.get(mContext, Gloable.i_deleteResource, params, new BaseClient.StringHandler() {
                            @Override
                            public void OnSuccess(BaseBean response) {

                                if (response.isSuccess()){
                                    T.show("删除成功");
                                   listUserCatalogueLog("0");
                                }else {
                                    // A refusal from the server shows its message and leaves the
                                    // list unchanged.
                                    T.show(response.getMsg());
                                }

                            }

                            @Override
                            public void OnFailure(Response<String> errorResponse) {
                                T.show("删除失败");
                            }

                            @Override
                            public void onCacheSuccess(String cacheData) {

                            }
                        });
                    }
                })
                .show();
    }

}
