/*
 * Acts as the shared HTTP layer over OkGo. init configures the client once; get and post then send
 * form parameters plus the stored token and pass each parsed BaseBean to a StringHandler.
 * Responses from both follow the same rules. A successful login response stores the returned
 * token. A code of 0 or 1 counts as an expired session: it logs out of the chat SDK and opens
 * LoginActivity without calling the handler. Any other code reaches OnSuccess, and network errors
 * go straight to OnFailure. init must run before any request, since it creates the logger both
 * request methods write to.
 */
package com.hyphenate.homeland_education.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.homeland_education.DemoApplication;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseClient {

    public static org.apache.log4j.Logger logger;

    /**
     * Used for the read, write and connect timeouts alike, 30 seconds each.
     */
    public static final long DEFAULT_MILLISECONDS = 30000; // 默认的超时时间

    /**
     * Shared by all requests; both success paths reset it to 0.
     */
    static int retryCounts = 0;

    public static void init(Application application) {

        logger = org.apache.log4j.Logger.getLogger(BaseClient.class);

        //创建OkHttpClient.Builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY level logs full request and response bodies, including parameters such as the
        // token.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        // OkGo keeps this client for every later request, and a retry count of 1 lets it repeat a
        // failed call once before onError.
        OkGo.getInstance()
                .init(application)
                .setOkHttpClient(builder.build())
                .setRetryCount(1);
    }

    public static void get(Context context, final String url, String[][] strs, final StringHandler stringHandler) {

        GetRequest<String> stringGetRequest = OkGo.get(url);
        // Groups the request under the calling context's tag inside OkGo.
        stringGetRequest.tag(context);

        // Read on each call, so a token saved by a login response is used from the next request
        // on.
        String token = Shap.get(Shap.KEY_TOKEN_STRING);
        logger.debug("请求的URL:" + url);
        // strs may be null. Otherwise each row must have at least two entries, the key at index 0
        // and the value at index 1, or indexing throws.
        if (strs != null) {
            for (int x = 0; x < strs.length; x++) {
                stringGetRequest.params(strs[x][0], strs[x][1]);
                logger.debug("请求的参数，键:" + strs[x][0] + " 值:" + strs[x][1]);
            }
        }
        // The stored token is sent with every GET, after the caller's parameters.
        stringGetRequest.params("token", token);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                logger.debug(url + "返回的数据:" + body);
                T.log(url + "接口返回的数据:" + body);
                // A body of exactly "{}" goes to OnFailure, as an error response, since callers log its exception.
                if (!body.equals("{}")) {
                    BaseBean baseBean = (BaseBean) J.getEntity(body, BaseBean.class);
                    // Only the login URL with a success flag stores a token. Its data must be a
                    // JSON object with a token key, and an empty token leaves the stored one
                    // unchanged.
                    if (url.equals(Gloable.login) && baseBean.isSuccess()) {
                        try {
                            JSONObject jsonObject = new JSONObject(baseBean.getData());
                            String token = jsonObject.getString("token");
                            if (TextUtils.isEmpty(token)) {
                                T.log("登录接口解析token为空");
                            } else {
                                Shap.put(Shap.KEY_TOKEN_STRING, token);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            T.log("登录接口解析token异常:" + e.toString());
                        }
                    }
                    // Codes 0 and 1 mean the session is gone. In that case the handler is never
                    // called, so the caller gets neither OnSuccess nor OnFailure. relogin runs
                    // whether the chat logout succeeds or fails.
                    if (baseBean.getCode().equals("0") || baseBean.getCode().equals("1")) {
                        T.log("检测到sessionOut-------------------------->>>>>>>>>>>>");
                        DemoHelper.getInstance().logout(false, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                T.log("环信退出登录成功");
                                relogin(context);
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            @Override
                            public void onError(int code, String message) {
                                T.log("环信退出登录失败");
                                relogin(context);
                            }
                        });
                    } else {
                        retryCounts = 0;
                        stringHandler.OnSuccess(baseBean);
                    }
                } else {
                    // Builds an error Response so callers handle this case through their normal
                    // failure path.
                    stringHandler.OnFailure(Response.<String>error(new IllegalStateException(url + "返回空数据")));
                }
            }

            @Override
            public void onError(Response<String> response) {
                stringHandler.OnFailure(response);
            }
        });
    }


    /**
     * Same flow as get, except that the body is parsed without the check for {} and is not echoed
     * through T.log.
     */
    public static void post(Context context, final String url, String[][] strs, final StringHandler stringHandler) {

        PostRequest<String> stringPostRequest = OkGo.post(url);
        stringPostRequest.tag(context);

        String token = Shap.get(Shap.KEY_TOKEN_STRING);
        logger.debug("请求的URL:" + url);
        if (strs != null) {
            for (int x = 0; x < strs.length; x++) {
                stringPostRequest.params(strs[x][0], strs[x][1]);
                logger.debug("请求的参数，键:" + strs[x][0] + " 值:" + strs[x][1]);
            }
        }
        stringPostRequest.params("token", token);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                logger.debug(url + "返回的数据:" + body);
                BaseBean baseBean = (BaseBean) J.getEntity(body, BaseBean.class);
                if (url.equals(Gloable.login) && baseBean.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        String token = jsonObject.getString("token");
                        if (TextUtils.isEmpty(token)) {
                            T.log("登录接口解析token为空");
                        } else {
                            Shap.put(Shap.KEY_TOKEN_STRING, token);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.log("登录接口解析token异常:" + e.toString());
                    }
                }
                if (baseBean.getCode().equals("0") || baseBean.getCode().equals("1")) {
                    T.log("检测到sessionOut-------------------------->>>>>>>>>>>>");
                    DemoHelper.getInstance().logout(false, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            T.log("环信退出登录成功");
                            relogin(context);
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int code, String message) {
                            T.log("环信退出登录失败");
                            relogin(context);
                        }
                    });
                } else {
                    retryCounts = 0;
                    stringHandler.OnSuccess(baseBean);
                }
            }

            @Override
            public void onError(Response<String> response) {
                stringHandler.OnFailure(response);
            }
        });
    }

    private static void relogin(Context context) {
        // The stored chat id must be empty or decimal int text, because it is parsed with
        // Integer.parseInt for JPush's deleteAlias. Any other text throws NumberFormatException.
        String hxId = ShapUser.getString("key_user_hx_id");
        if (!hxId.equals("")) {
            JPushInterface.deleteAlias(context, Integer.parseInt(hxId));
        }
        ShapUser.putString("key_user_name_phone", "");

        //关闭主页面，清空全部旧的activity
        Intent intentBroadcast = new Intent();
        // Broadcasts the finish action across the app, so screens registered for it can close
        // before LoginActivity opens.
        intentBroadcast.setAction("finish");
        DemoApplication.getInstance().sendBroadcast(intentBroadcast);
        T.log("准备跳转LoginActivity");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 需要给启动意图添加此标记位
        DemoApplication.getInstance().startActivity(intent);
    }

    /**
     * Callbacks for get and post. Those two methods only ever call OnSuccess and OnFailure, and in
     * the session-expired case they call neither.
     */
    public interface StringHandler {

        void OnSuccess(BaseBean baseBean);

        void onCacheSuccess(String body);

        void OnFailure(Response<String> response);
    }
}
