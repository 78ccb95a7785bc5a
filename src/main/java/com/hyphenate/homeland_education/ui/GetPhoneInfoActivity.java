/*
 * Collects device, SIM, build, locale, Wi-Fi and screen details and shows them on screen. onCreate
 * inflates the layout, then initView looks up the view fields, then getInfo fills five EditTexts
 * (IMEI, IMSI, model, MAC, screen size). getInfo also puts the full text report from phoneInfo
 * into the TextView and prints it to standard output. phoneInfo joins TelephonyManager, Build,
 * Settings.Secure and Locale values with the results of the private helper methods. Each helper
 * queries WifiManager or the default display metrics again on every call, so the helpers share no
 * state beyond the view fields.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;

import java.util.Locale;

/**
 * TelephonyManager提供设备上的电话服务信息。应用程序可以使用这个类的方法来确定遥测服务的状态,
 * 注册获得变化的通知,和访问一些遥测属性的信息。
 * International Mobile Equipment Identity 国际移动设备标志
 * IMSI:International Mobile Subscriber Identification Number 国际移动用户识别码（IMSI）SIM卡唯一标识
 * deviceid：设备ID 	电话手机-IMEI 	Pad平板-MEID或ESN 	手机序列号 	MAC地址
 */
public class GetPhoneInfoActivity extends AppCompatActivity {

    private String TAG = "get手机信息";
    private EditText et_imei;
    private EditText et_imsi;
    private EditText et_MODEL;
    private EditText et_Mac;
    private EditText et_width_height;
    private TextView tv_PhoneInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_phone_info);
        // initView must run before getInfo, because getInfo writes into the view fields and they
        // stay null until findViewById has filled them.
        initView();
        getInfo();
    }

    private void initView() {
        et_imei = (EditText) findViewById(R.id.et_imei);
        et_imsi = (EditText) findViewById(R.id.et_imsi);
        et_MODEL = (EditText) findViewById(R.id.et_MODEL);
        et_Mac = (EditText) findViewById(R.id.et_Mac);
        et_width_height = (EditText) findViewById(R.id.et_width_height);
        tv_PhoneInfo = (TextView) findViewById(R.id.tv_PhoneInfo);
    }

    private void getInfo() {
        TelephonyManager mTm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);//获取TELEPHONY服务。
        final String imei = mTm.getDeviceId();          //获取设备机子号码:IMEI
        et_imei.setText(imei);

        String imsi = mTm.getSubscriberId();           //获取SIM卡的IMSI码
        et_imsi.setText(imsi);

        String  deviceid = Build.MODEL;                   //设备型号
        et_MODEL.setText(deviceid);

        String  macID = getMacAddress();                   //mac地址
        et_Mac.setText(macID);

        String  width_height = getWeithAndHeight();                   //宽高
        et_width_height.setText(width_height);

        // phoneInfo is built twice here, once for the TextView and once for println, so every
        // service and helper is queried twice.
        tv_PhoneInfo.setText(phoneInfo());
        System.out.println(phoneInfo());
    }

    //获取手机屏幕宽高
    private String getWeithAndHeight(){
        // A fresh DisplayMetrics is filled from the default display. A 1080 by 1920 pixel screen
        // gives "宽1080高1920".
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return "宽"+dm.widthPixels+"高"+dm.heightPixels;
    }
    //获取手机屏幕密度
    private float getDensity(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // density is the scale factor against the 160 dpi baseline, so a 480 dpi screen reports
        // 3.0.
        return dm.density;
    }
    //获取手机屏幕密度dpi
    private int getDensityDpi(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    //获取手机mac地址(有的是不可以获取的 现在以这个网卡来算)
    private String getMacAddress() {
        // The result stays "" when there is no WifiManager or no connection info; otherwise
        // whatever WifiInfo reports is passed through unchanged.
        String result = "";
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiInfo != null){
            result = wifiInfo.getMacAddress();
        }
        return result;
    }

    //返回当前WIFI状态,返回的是一个int类型的数值
    private int getWifiState(Context context) {
        // The default is WIFI_STATE_UNKNOWN when the service is missing; otherwise it is one of
        // the WifiManager state constants, shown by phoneInfo as a raw int.
        int wifiState = WifiManager.WIFI_STATE_UNKNOWN;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null){
            wifiState = wifiManager.getWifiState();
        }
        return wifiState;
    }

    //获取本地IP地址
    private String getlocalip(){
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // Zero means no IPv4 address is assigned. In that case null is returned, and phoneInfo
        // prints it as "null".
        if(ipAddress==0)return null;

        // The int holds the first octet in its lowest byte, so each shift by 8 and mask with 0xff
        // reads the octets in order; for example, 0x0100A8C0 becomes 192.168.0.1.
        return ((ipAddress & 0xff)+"."+(ipAddress>>8 & 0xff)+"."
                +(ipAddress>>16 & 0xff)+"."+  (ipAddress>>24 & 0xff));
    }

    public String phoneInfo() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        String ANDROID_ID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Each entry is a labelled line ending in "\n". A null value is concatenated as "null".
        // Network type, phone type, data state and SIM state are printed as raw TelephonyManager
        // int codes.
        String IMEI = "imei== " + tm.getDeviceId() + "\n"; // 手机DeviceId
        String TEL = "手机号码= " + tm.getLine1Number() + "\n";// 手机号码
        String NIC = "网络国家iso= " + tm.getNetworkCountryIso() + "\n";// 网络国家iso
        String NON = "网络运营商=" + tm.getNetworkOperator() + "\n";// 网络运营商
        String NN = "运营商名称=" + tm.getNetworkOperatorName() + "\n";// 运营商名称
        String NT = "网络类型=" + tm.getNetworkType() + "\n";// 网络类型
        String PP = "手机类型=" + tm.getPhoneType() + "\n"; // 手机类型
        String IMSI = "imsi=" + tm.getSubscriberId() + "\n"; // 国际移动用户识别码
        String DS = "数据状态=" + tm.getDataState() + "\n";
        String SCI = "sim卡国家iso=" + tm.getSimCountryIso() + "\n";
        String SSO = "sim卡运营商=" + tm.getSimOperator() + "\n";
        String SSN = "sim卡运营商名称=" + tm.getSimOperatorName() + "\n";
        String SS = "sim卡状态=" + tm.getSimState() + "\n";
        String SSN2 = "ICCID sim串号=" + tm.getSimSerialNumber() + "\n"; // ICCID
        String BOARD = "Build.BOARD:" +
                "处理器 " + android.os.Build.BOARD + "\n"; //处理器
        String MODE = "Build.MODEL:" +
                "手机设备版本" + android.os.Build.MODEL + "\n"; //手机设备版本
        String MANUFACTURER = "Build.MANUFACTURER: " +
                android.os.Build.MANUFACTURER + "\n";
        String PRODUCT = "Build.PRODUCT:" +
                "设备正式名称 " + android.os.Build.PRODUCT + "\n";
        String USER = "Build.USER:" +
                "用户名" + android.os.Build.USER + "\n";
        String ID = "Build.ID: " +
                android.os.Build.ID + "\n";
        String DEVICE = "Build.DEVICE:" +
                "硬件设备 " + android.os.Build.DEVICE + "\n";
        String DISPLAY = "Build.DEVICE:" +
                "手机平台版本 " + android.os.Build.DISPLAY + "\n";
        String SERIAL= "Build.SERIAL: "
                + android.os.Build.SERIAL + "\n";
        String BRAND = "Build.BRAND:" +
                "设备品牌 " + android.os.Build.BRAND + "\n"; //设备品牌

        String CPU = "cpu版本 " + android.os.Build.CPU_ABI + "\n"; // cpu版本
        String CPU2 = "cpu版本2 " + android.os.Build.CPU_ABI2 + "\n"; // cpu版本
        String SDK = "手机android SDK版本号: " + android.os.Build.VERSION.SDK_INT + "\n";
        String SDK1 = "手机android版本号RELEASE: " +
                android.os.Build.VERSION.RELEASE + "\n";


        String ANDROID_ID_STR = "Secure.ANDROID_ID: " +
                ANDROID_ID + "\n";
        String locale = "手机语言: " +
                Locale.getDefault().getLanguage() + "\n";

        // The helper methods supply the last section, so the report repeats the MAC and screen
        // size already shown in the EditTexts.
        String fuction = "MAC地址: " +
                getMacAddress() + "\n";
        String fuction1 = "wifi IP地址: " +
                getlocalip() + "\n";
        String fuction2 = "wifi 状态: " +
                this.getWifiState(this) + "\n";
        String fuction3 = "手机的宽高: " +
                getWeithAndHeight() + "\n";
        String fuction4 = "屏幕密度: " +
                this.getDensity() + "\n";
        // The return joins the entries into five sections, each headed by a "====" banner, in the
        // order the strings were built.
        String fuction5 = "屏幕密度Dpi: " +
                this.getDensityDpi() + "\n";

        // 返回手机DeviceId, 手机号码, 网络国家iso, 网络运营商, 列表运营商名称, 网络类型, 手机类型, 国际移动用户识别码
        return "========TelephonyManager类============\n" + IMEI + TEL
                + NIC + NON + NN + NT + PP + IMSI + DS + SCI + SSO + SSN
                + SS + SSN2 + "========Build类============\n" + BOARD + MODE
                + MANUFACTURER + PRODUCT + USER + ID + DEVICE + DISPLAY +
                SERIAL + BRAND + CPU + CPU2 + SDK + SDK1 + "========Secure类============\n" + ANDROID_ID_STR + "========Locale类============\n" + locale
                + "========自定义函数============\n" + fuction + fuction1
                + fuction2 + fuction3 + fuction4 + fuction5 ;
    }


}
