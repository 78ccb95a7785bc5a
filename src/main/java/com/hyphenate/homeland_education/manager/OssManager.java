/*
 * Uploads local files from the Android app to object storage. All uploads share one OSS client,
 * which is built from temporary credentials fetched from the app's server. getInstance returns the
 * single instance. init must run before anything else, because it sets the context, the timestamp
 * formatter, the year-month folder and the logger that the name builders and upload methods rely
 * on. getOssInfo fills mOSSClient. Each upload method then builds an object key from a type
 * prefix, the month folder and a generated name, starts an asynchronous put, and reports progress,
 * a result URL or a failure to the caller's callback. When the client is missing, or a non-cancel
 * client error occurs, getOssInfo runs again so that a later retry has fresh credentials.
 */
package com.hyphenate.homeland_education.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.HttpProtocol;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.OssEntity;
import com.hyphenate.homeland_education.bean.OssUrl;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageTools;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * Holds one mutable client and the naming state that every upload method shares. The synchronized
 * upload methods lock on the singleton only while they build and submit a request; the transfer
 * itself continues after the method has returned.
 */
public class OssManager {

    /**
     * Base URL that upLoadImages, upLoadVoices, upLoadDocument and upLoadLog put in front of the
     * object key to form the URL passed to onSuccess.
     */
    public static String PUBLIC_HOST = "http://example-public.oss.example/";
    /**
     * Base URL that upLoadResource puts in front of its object key for the success callback.
     */
    public static String PRIVATE_HOST = "http://example-private.oss.example/";
    /**
     * Base URL that upLoadVideos and upLoadTinyCourse put in front of their object keys for the
     * success callback.
     */
    public static String PUBLICS_HOST = "http://example-publicvideo.oss.example/";
    /**
     * Lazily created singleton returned by getInstance.
     */
    private static OssManager mManager = null;
    /**
     * Region endpoint with no scheme; both clearTest and getOssInfo pass it to the OSSClient
     * constructor together with getClientConfigure().
     */
    private static final String endpoint = "oss-cn-beijing.aliyuncs.com";
    /**
     * Bucket used by both image uploads, upLoadDocument and upLoadLog; the three names that follow
     * are used by voice and public video uploads, by upLoadResource, and by upLoadTinyCourse
     * respectively.
     */
    private static final String publicBucket = "example-public";
    private static final String privateBucket = "example-private";
    private static final String publicVideoBucket = "example-publicvideo";
    private static final String privateVideoBucket = "example-privatevideo";
    /**
     * Set by init. getOssInfo and getOssUrl pass this context, not their own arguments, to
     * BaseClient.get.
     */
    private Context mContext;
    /**
     * Filled from ShapUser each time getOssInfo runs and used as the first part of every generated
     * file name. Before that it is null, and string concatenation then writes the name as
     * "null_...".
     */
    private String userId;
    /**
     * Last credentials parsed in getOssInfo, exposed through getOssBean; stays null until a fetch
     * succeeds.
     */
    private OssEntity mOssEntity = null;
    /**
     * Created in init with a second-precision pattern that yields a 14-digit stamp. Every name
     * builder formats with it, so calling an upload method before init throws
     * NullPointerException.
     */
    SimpleDateFormat mSimpleDateFormat = null;

    //图片
    public static final String IMAGE_PREFIX = "image/";
    //视频
    public static final String VIDEO_PREFIX = "video/";
    //语音
    public static final String VOICE_PREFIX = "voice/";

    /**
     * Static folder segment put into every key, in the form "<year>-<month>/". It is computed from
     * the clock only when init runs, so the same value is used until init is called again.
     */
    public static String SECOND_DATE_FOLDER = "";

    /**
     * Null until getOssInfo succeeds, and reset to null when a credential fetch fails. Every
     * upload method checks it to choose between sending the request and the no-client fallback.
     */
    OSSClient mOSSClient;
    /**
     * log4j logger assigned in init; the failure callbacks of several upload methods use it, so it
     * must exist before such a failure can arrive.
     */
    Logger logger;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OssManager getInstance() {
        if (mManager == null)
            mManager = new OssManager();
        return mManager;
    }

    /**
     * Must run before any upload or name generation. It also fixes SECOND_DATE_FOLDER for the
     * uploads that follow.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
        mSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Recomputes the month folder each time init is called.
        setSecondDateFolderName();
        logger = Logger.getLogger(OssManager.class);
    }

    /**
     * Builds the static folder name from the current calendar year and month.
     */
    private void setSecondDateFolderName() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January is 0 and needs the +1 on the next line.
        int month = calendar.get(Calendar.MONTH);
        // The month has no zero padding: month index 2 gives "<year>-3/", and index 11 gives
        // "<year>-12/".
        SECOND_DATE_FOLDER = String.valueOf(year)+"-"+String.valueOf(month+1)+"/";

        Log.e("test","SECOND_DATE_FOLDER:" + SECOND_DATE_FOLDER);
    }

    /**
     * Replaces the shared client with one built from empty credential strings. Because mOSSClient
     * ends up non-null, the upload methods take their normal send path rather than the no-client
     * branch.
     */
    public void clearTest(Context context){
        OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider("","","");
        mOSSClient = new OSSClient(context, endpoint, ossStsTokenCredentialProvider,getClientConfigure());
    }

    /**
     * Fetches temporary credentials and rebuilds the shared client. The request is asynchronous,
     * so the new client exists only after OnSuccess has run, not when this method returns.
     * isShowToast decides whether the user sees the outcome; the upload failure paths pass true,
     * and the no-client branches pass false.
     */
    public void getOssInfo(final Context context, final boolean isShowToast) {
        // Reads the user id before the request goes out, so file names pick up the current user
        // even if the request later fails.
        userId = ShapUser.getString("key_user_hx_id");
        BaseClient.get(mContext, Gloable.getOssInfo, null,
                new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean bean) {
                        // Only a null bean is rejected here; isSuccess is not checked, so the data
                        // of any non-null response is parsed into an OssEntity.
                        if (bean != null) {
                            mOssEntity = J.getEntity(bean.getData(), OssEntity.class);
                            // Uses the key id, secret and security token from the parsed entity.
                            // Each success builds a fresh client that replaces any earlier one.
                            OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(mOssEntity.getAccessKeyId(),
                                    mOssEntity.getAccessKeySecret(),
                                    mOssEntity.getSecurityToken());
                            mOSSClient = new OSSClient(context, endpoint, ossStsTokenCredentialProvider,getClientConfigure());
                            // The upload that triggered this refresh is not resubmitted, so the
                            // toast asks the user to repeat the action.
                            if( isShowToast ){
                                T.show( "获取票据成功,请重试您的操作");
                            }
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        Log.e("test", "获取OSS INFO 失败" );
                        // Clearing the client makes the next upload take its no-client branch,
                        // which starts another fetch.
                        mOSSClient = null;
                        if( isShowToast ){
                            T.show("获取临时票据失败");
                        }
                    }

                    // Cached responses are ignored; only OnSuccess or OnFailure changes the
                    // client.
                    @Override
                    public void onCacheSuccess(String s) {

                    }
                });
    }

    /**
     * Last parsed upload-address response, kept on the instance after getOssUrl's handler runs.
     */
    OssUrl.DataBean ossUrl;
    String oossurl = "";
    /**
     * Asks the server for the upload address for fileType on platform "baby". The answer arrives
     * later, so the response handler sets the oossurl field and hands it to callBack.
     */
    public void getOssUrl(String fileType, final OssUrlCallBack callBack) {
        //获取上传地址
        String[][] params = {{"platform", "baby"}, {"fileType", fileType}};
        // Sends the two key/value pairs as query parameters through the same BaseClient helper
        // that getOssInfo uses.
        BaseClient.get(mContext, Gloable.m_getUploadBucket, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Needs both a non-null bean and isSuccess(); anything else goes to
                // callBack.onFailure without a toast.
                if (baseBean != null && baseBean.isSuccess()) {
                    ossUrl = J.getEntity(baseBean.getData(), OssUrl.DataBean.class);
                    String address = ossUrl.getAddress();

                    //截取url
                    Log.e("获取的地址", "====" + address.substring(7, address.indexOf(".")));
                    oossurl = address.substring(7, address.indexOf("."));
                    callBack.onSuccess(oossurl);
                } else {
                    callBack.onFailure();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A failed request shows a toast and then reports failure, unlike the
                // unsuccessful-bean case above.
                T.show("获取上传地址错误");
                callBack.onFailure();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Receives the address segment extracted in getOssUrl, or a failure with no detail.
     */
    public interface OssUrlCallBack {
        void onSuccess(String ossUrl);
        void onFailure();
    }

    /**
     * Returns the credentials from the last successful getOssInfo, or null before one has arrived.
     */
    public OssEntity getOssBean(){
        return mOssEntity;
    }

    /**
     * Builds a new configuration on every call; it is used only when a client is constructed, so
     * changes here affect clients created afterwards.
     */
    public ClientConfiguration getClientConfigure(){
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(120 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(1); // 失败后最大重试次数
        // endpoint names no scheme, and the SDK's default for that is https; the hosts files are shown from
        // are http, and uploads go the same way
        conf.setHttpProtocol(HttpProtocol.HTTP);

        // Turns on the SDK's own logging each time a configuration is built.
        OSSLog.enableLog();
        return conf;
    }


    /**
     * onSuccess receives the full object URL. onProgress receives the bytes sent and the total
     * bytes, as reported by the SDK.
     */
    public interface ImageCallBack {
        void onSuccess(String url);
        void onFailure();
        void onProgress(long curSize, long maxSize);
    }


    /**
     * Uploads the file at filePath as an image and returns the SDK task so the caller can cancel
     * it, or null when there is no client. The key always ends in ".jpg", whatever the source
     * file's type.
     */
    public synchronized OSSAsyncTask upLoadImages(final Activity activity, final String filePath, final ImageCallBack callBack) {
        // For example, "image/<year>-3/<userId>_<14-digit stamp>_417.jpg", where 417 is the random
        // part from getImageName.
        final String picturePath = IMAGE_PREFIX + SECOND_DATE_FOLDER + getImageName();
        T.log("synchronized upLoadImages picturePath:" + picturePath);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(publicBucket, picturePath, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // Progress is forwarded as received, without runOnUiThread, so the callback runs
                // on whichever thread the SDK reports from.
                callBack.onProgress(currentSize, totalSize);
            }
        });

        OSSAsyncTask task = null;
        // Without a client nothing is sent, and the else branch handles recovery.
        if( mOSSClient != null ){
            task = mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("picturePath",picturePath );
                    // Posts to the activity's main thread so that callBack.onSuccess can touch
                    // views.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(PUBLIC_HOST + picturePath);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        // Client errors cover local problems, including a cancel made through the
                        // returned task; cancellation only shows a toast, while other client
                        // errors also trigger a credential refresh.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( clientExcepion.isCanceledException() ){
                                    T.show("已取消上传");
                                }else{
                                    T.show( "连接异常,正在重新获取凭证");
                                    getOssInfo( activity, true );
                                }
                            }
                        });
                    }
                    // A server-side error is logged to both Android log and log4j, then its raw
                    // message is shown to the user.
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());

                        logger.debug("ErrorCode" + serviceException.getErrorCode());
                        logger.debug("RequestId" + serviceException.getRequestId());
                        logger.debug("HostId" + serviceException.getHostId());
                        logger.debug("RawMessage" + serviceException.getRawMessage());

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.show("上传失败异常:" + serviceException.getRawMessage());
                            }
                        });
                    }

                    // Runs after both checks, so onFailure is reported exactly once per failed
                    // request, including cancellations, on the main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure();
                        }
                    });
                }
            });

        }else{
            // Shows a toast, starts a silent credential fetch and reports failure right away on
            // the calling thread; the method then returns null.
            Toast.makeText(activity, "未获取到OSS信息,请尝试重新操作", Toast.LENGTH_LONG).show();
            getOssInfo( activity, false );
            callBack.onFailure();
        }

        return task;
    }

    /**
     * Saves the bitmap to a file under the gallery path named from "add_course_model" through
     * ImageTools, then uploads that file with an image key. It returns nothing, so the upload
     * cannot be cancelled by the caller, and it never calls callBack.onProgress.
     */
    public synchronized void upLoadImages(final Activity activity, final Bitmap corpBit, final ImageCallBack callBack) {
        File f = ImageTools.savePhotoToSDCard(corpBit, AppPathManager.getInstance().getMyGalleryPath(), "add_course_model");
        // The object key does not use this local path; only the file's content is uploaded.
        String path = f.getAbsolutePath();
        T.log("image path:" + path);

        final String picturePath = IMAGE_PREFIX + SECOND_DATE_FOLDER + getImageName();
        T.log("synchronized upLoadImages picturePath:" + picturePath);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(publicBucket, picturePath, path);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged here and is not passed to the callback.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        if( mOSSClient != null ){
            mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("picturePath",picturePath );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(PUBLIC_HOST + picturePath);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        // Every client error, with no cancel check, shows the reconnect toast and
                        // refetches credentials with a toast.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.show( "连接异常,正在重新获取凭证");
                                getOssInfo( activity, true );
                            }
                        });
                    }
                    // Server errors are only written to the Android log; unlike the path-based
                    // upload, there is no log4j entry and no toast.
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure();
                        }
                    });
                }
            });

        }else{
            // Uses a short toast, but otherwise matches the other no-client branches: a silent
            // refetch and an immediate failure callback.
            Toast.makeText(activity, "未获取到OSS信息,请尝试重新操作", Toast.LENGTH_SHORT).show();
            getOssInfo( activity, false );
            callBack.onFailure();
        }

    }


    /**
     * Same contract as ImageCallBack, used by upLoadVoices.
     */
    public interface VoiceCallBack {
        void onSuccess(String url);
        void onFailure();
        void onProgress(long curSize, long maxSize);
    }

    /**
     * Uploads an audio file under the voice/ prefix and returns the task, or null when there is no
     * client.
     */
    public synchronized OSSAsyncTask upLoadVoices(final Activity activity, final String filePath, final VoiceCallBack callBack) {
        // getVoiceName always ends the key in ".mp3", whatever the source file's extension.
        final String picturePath = VOICE_PREFIX + SECOND_DATE_FOLDER + getVoiceName();
        // 构造上传请求

        PutObjectRequest put = new PutObjectRequest(publicVideoBucket, picturePath, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                callBack.onProgress(currentSize, totalSize);
            }
        });

        OSSAsyncTask task = null;
        if( mOSSClient != null ){

            task = mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("picturePath",picturePath );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(PUBLIC_HOST + picturePath);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( clientExcepion.isCanceledException() ){
                                    T.show("已取消上传");
                                }else{
                                    T.show( "连接异常,正在重新获取凭证");
                                    // A non-cancel client error refreshes the credentials; the
                                    // user has to start the upload again.
                                    getOssInfo( activity, true );
                                }
                            }
                        });
                    }
                    if (serviceException != null) {
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());

                        logger.debug("ErrorCode" + serviceException.getErrorCode());
                        logger.debug("RequestId" + serviceException.getRequestId());
                        logger.debug("HostId" + serviceException.getHostId());
                        logger.debug("RawMessage" + serviceException.getRawMessage());

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.show("上传失败异常:" + serviceException.getRawMessage());
                            }
                        });
                    }

                    // Failure is reported on the main thread after any toast has been posted.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure();
                        }
                    });
                }
            });

        }else{
            // Reports failure on the calling thread and returns null.
            Toast.makeText(activity, "未获取到OSS信息,请尝试重新操作", Toast.LENGTH_SHORT).show();
            getOssInfo( activity, false );
            callBack.onFailure();
        }


        return task;
    }

    /**
     * Same contract as ImageCallBack, used by upLoadVideos.
     */
    public interface VideoCallBack {
        void onSuccess(String url);
        void onFailure();
        void onProgress(long curSize, long maxSize);
    }

    /**
     * Uploads a video to publicVideoBucket under the video/ prefix. Unlike image and voice names,
     * the key keeps the source file's extension, taken by getVideoName.
     */
    public synchronized OSSAsyncTask upLoadVideos(final Activity activity, final String filePath, final VideoCallBack callBack) {
        // For example, "/sdcard/clip.mov" yields "video/<year>-<month>/<userId>_<stamp>_<n>.mov".
        final String picturePath = VIDEO_PREFIX + SECOND_DATE_FOLDER + getVideoName(filePath);
        // 构造上传请求

        PutObjectRequest put = new PutObjectRequest(publicVideoBucket, picturePath, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                callBack.onProgress(currentSize, totalSize);
            }
        });

        OSSAsyncTask task = null;

        if( mOSSClient != null ){
            task = mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("picturePath",picturePath );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(PUBLICS_HOST + picturePath);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( clientExcepion.isCanceledException() ){
                                    T.show("已取消上传");
                                }else{
                                    T.show( "连接异常,正在重新获取凭证");
                                    getOssInfo( activity, true );
                                }
                            }
                        });

                        // Runs on the SDK's callback thread right after the toast runnable is
                        // posted, so it can log before that toast appears.
                        T.log("clientExcepion != null:" + clientExcepion.toString() + " isCancel:" + clientExcepion.isCanceledException());
                    }
                    if (serviceException != null) {
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());

                        logger.debug("ErrorCode" + serviceException.getErrorCode());
                        logger.debug("RequestId" + serviceException.getRequestId());
                        logger.debug("HostId" + serviceException.getHostId());
                        logger.debug("RawMessage" + serviceException.getRawMessage());

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.show("上传失败异常:" + serviceException.getRawMessage());
                            }
                        });
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure();
                        }
                    });
                }
            });
        }else{
            // Starts a silent credential fetch and fails at once; the returned task stays null.
            Toast.makeText(activity, "未获取到OSS信息,请尝试重新操作", Toast.LENGTH_LONG).show();
            getOssInfo( activity, false );
            callBack.onFailure();
        }

        return task;
    }

    /**
     * Same contract as ImageCallBack, used by upLoadTinyCourse.
     */
    public interface TinyCourseCallBack {
        void onSuccess(String url);
        void onFailure();
        void onProgress(long curSize, long maxSize);
    }

    /**
     * Builds its key the same way as upLoadVideos, but stores the object in privateVideoBucket.
     */
    public synchronized OSSAsyncTask upLoadTinyCourse(final Activity activity, final String filePath, final TinyCourseCallBack callBack) {
        final String picturePath = VIDEO_PREFIX + SECOND_DATE_FOLDER + getVideoName(filePath);
        // 构造上传请求

        PutObjectRequest put = new PutObjectRequest(privateVideoBucket, picturePath, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                callBack.onProgress(currentSize, totalSize);
            }
        });

        OSSAsyncTask task = null;

        if( mOSSClient != null ){
            task = mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("picturePath",picturePath );
                    // Logs the key again at error level, in addition to the debug line above it.
                    Log.e( "上传的路径","==="+ picturePath );

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(PUBLICS_HOST + picturePath );
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( clientExcepion.isCanceledException() ){
                                    T.show("已取消上传");
                                }else{
                                    T.show( "连接异常,正在重新获取凭证");
                                    getOssInfo( activity, true );
                                }
                            }
                        });

                    }
                    // Server errors are logged to Android log and shown in a toast, with no log4j
                    // entry.
                    if (serviceException != null) {
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.show("上传失败异常:" + serviceException.getRawMessage());
                            }
                        });
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure();
                        }
                    });
                }
            });

        }else{
            // With no client, it fails immediately and returns null.
            Toast.makeText(activity, "未获取到OSS信息,请尝试重新操作", Toast.LENGTH_LONG).show();
            getOssInfo( activity, false );
            callBack.onFailure();
        }

        return task;
    }

    //文档
    public static final String WORD_PREFIX = "word/";
    //PPT
    public static final String PPT_PREFIX = "ppt/";
    //	excel表格
    public static final String EXCEL_PREFIX = "excel/";
    //	pdf
    public static final String PDF_PREFIX = "pdf/";
    //	txt
    public static final String TXT_PREFIX = "txt/";
    // WPS文档
    public static final String WPS_PREFIX = "wps/";
    // ET表格
    public static final String ET_PREFIX = "et/";
    //	dps演示文档
    public static final String DPS_PREFIX = "dps/";
    // 	rar
    public static final String RAR_PREFIX = "rar/";
    // 其他
    public static final String OTHER_PREFIX = "other/";

    /**
     * Shared by upLoadResource and upLoadDocument; only upLoadResource forwards progress to
     * onProgress.
     */
    public interface ResourceCallBack {
        void onSuccess(String url);
        void onFailure();
        void onProgress(long curSize, long maxSize);
    }

    /**
     * Uploads a document to privateBucket, picking the folder prefix from the file extension. It
     * returns the SDK task, or null when there is no client.
     */
    public synchronized OSSAsyncTask upLoadResource(final Activity activity, final String filePath, final ResourceCallBack callBack) {

        // Keeps the last dot and everything after it, so "notes.v2.pdf" gives ".pdf". A path with
        // no dot makes lastIndexOf return -1, and substring(-1) throws
        // StringIndexOutOfBoundsException.
        String suffix = filePath.substring(filePath.lastIndexOf("."));
        T.log("该资源文件的后缀是:" + suffix);

        String prefix = "";
        // Comparisons are case-sensitive, so ".PDF" or ".Docx" match nothing and fall through to
        // the empty prefix.
        if (suffix.equals(".doc") || suffix.equals(".docx")) {
            prefix = WORD_PREFIX;
        } else if (suffix.equals(".ppt") || suffix.equals(".pptx")) {
            prefix = PPT_PREFIX;
        } else if (suffix.equals(".xls") || suffix.equals(".xlsx")) {
            prefix = EXCEL_PREFIX;
        } else if (suffix.equals(".pdf")) {
            prefix = PDF_PREFIX;
        } else if (suffix.equals(".txt")) {
            prefix = TXT_PREFIX;
        } else if (suffix.equals(".wps")) {
            prefix = WPS_PREFIX;
        } else if (suffix.equals(".et")) {
            prefix = ET_PREFIX;
        } else if (suffix.equals(".dps")) {
            prefix = DPS_PREFIX;
        } else {
            // With no prefix, the key starts straight at the month folder, for example
            // "<year>-<month>/<userId>_<stamp>_<n>.zip".
            prefix = "";
        }

        // The original suffix, dot included, ends the generated name, so "report.docx" becomes
        // "word/<year>-<month>/<userId>_<stamp>_<n>.docx".
        final String picturePath = prefix + SECOND_DATE_FOLDER + getResourceName(suffix);
        // 构造上传请求

        PutObjectRequest put = new PutObjectRequest(privateBucket, picturePath, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                callBack.onProgress(currentSize, totalSize);
            }
        });

        if( mOSSClient != null ){
            // Returns the task straight from the client branch, so the final return null is
            // reached only when there is no client.
            return mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("picturePath",picturePath );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(PRIVATE_HOST + picturePath );
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A cancel made through the returned task shows a toast only;
                                // other client errors refetch credentials.
                                if( clientExcepion.isCanceledException() ){
                                    T.show("已取消上传");
                                }else{
                                    T.show( "连接异常,正在重新获取凭证");
                                    getOssInfo( activity, true );
                                }
                            }
                        });
                    }
                    if (serviceException != null) {
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.show("上传失败异常:" + serviceException.getRawMessage());
                            }
                        });
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure();
                        }
                    });
                }
            });

        }else{
            Toast.makeText(activity, "未获取到OSS信息,请尝试重新操作", Toast.LENGTH_LONG).show();
            getOssInfo( activity, false );
            callBack.onFailure();
        }

        return null;
    }

    /**
     * Uploads a document to publicBucket. Only the word, ppt and excel suffixes get a folder
     * prefix; any other suffix gets none. The method is not synchronized, returns nothing, and
     * does not pass progress to the callback.
     */
    public void upLoadDocument(final Activity activity, final String filePath, final ResourceCallBack callBack) {

        // Needs a dot in filePath, for the same reason as in upLoadResource.
        String suffix = filePath.substring(filePath.lastIndexOf("."));
        T.log("该资源文件的后缀是:" + suffix);

        String prefix = "";
        if (suffix.equals(".doc") || suffix.equals(".docx")) {
            prefix = WORD_PREFIX;
        } else if (suffix.equals(".ppt") || suffix.equals(".pptx")) {
            prefix = PPT_PREFIX;
        } else if (suffix.equals(".xls") || suffix.equals(".xlsx")) {
            prefix = EXCEL_PREFIX;
        }

        final String picturePath = prefix + SECOND_DATE_FOLDER + getResourceName(suffix);

        // Unlike upLoadResource, the object goes to publicBucket, and the result URL uses
        // PUBLIC_HOST.
        PutObjectRequest put = new PutObjectRequest( publicBucket, picturePath, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        if( mOSSClient != null ){
            mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("picturePath",picturePath );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(PUBLIC_HOST + picturePath);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every client error, with no cancel check, shows the reconnect
                                // toast and refetches credentials.
                                T.show( "连接异常,正在重新获取凭证");
                                getOssInfo( activity, true );
                            }
                        });
                    }
                    // Server errors are only logged here, with no toast.
                    if (serviceException != null) {
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure();
                        }
                    });
                }
            });

        }else{
            // Starts a silent credential fetch and reports failure on the calling thread.
            Toast.makeText(activity, "未获取到OSS信息,请尝试重新操作", Toast.LENGTH_LONG).show();
            getOssInfo( activity, false );
            callBack.onFailure();
        }

    }


    /**
     * Progress and result contract for upLoadLog.
     */
    public interface TxtCallBack {
        void onSuccess(String url );
        void onFailure();
        void onProgress(long curSize, long maxSize);
    }

    /**
     * Folder prefix for uploaded log files, followed by the month folder.
     */
    public static final String LOGS_PREFIX = "appLog/";
    /**
     * Uploads a log file to publicBucket under its own file name instead of a generated one, and
     * returns the task, or null when there is no client. It is not synchronized.
     */
    public OSSAsyncTask upLoadLog(final Activity activity, File file, final TxtCallBack callBack) {
        // The key depends only on the month and the file name. Uploading the same file name twice
        // in one month gives the same key, and a put to an existing key replaces that object.
        final String picturePath = LOGS_PREFIX + SECOND_DATE_FOLDER + file.getName();
        T.log("synchronized upLoadImages picturePath:" + picturePath);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(publicBucket, picturePath, file.getAbsolutePath());

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                callBack.onProgress(currentSize, totalSize);
            }
        });

        OSSAsyncTask task = null;
        if( mOSSClient != null ){
            task = mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("picturePath",picturePath );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(PUBLIC_HOST + picturePath);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cancel through the returned task only shows a toast; other
                                // client errors refetch credentials with a toast.
                                if( clientExcepion.isCanceledException() ){
                                    T.show("已取消上传");
                                }else{
                                    T.show( "连接异常,正在重新获取凭证");
                                    getOssInfo( activity, true );
                                }
                            }
                        });
                    }
                    // Server errors are logged to Android log and log4j, then shown to the user.
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());

                        logger.debug("ErrorCode" + serviceException.getErrorCode());
                        logger.debug("RequestId" + serviceException.getRequestId());
                        logger.debug("HostId" + serviceException.getHostId());
                        logger.debug("RawMessage" + serviceException.getRawMessage());

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.show("上传失败异常:" + serviceException.getRawMessage());
                            }
                        });
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure();
                        }
                    });
                }
            });

        }else{
            // Shows a toast, starts a silent credential fetch and fails immediately, leaving the
            // returned task null.
            Toast.makeText(activity, "未获取到OSS信息,请尝试重新操作", Toast.LENGTH_LONG).show();
            getOssInfo( activity, false );
            callBack.onFailure();
        }

        return task;
    }

    //获取图片名称
    private String getImageName() {
        // Builds "<userId>_<14-digit stamp>_<0..999>.jpg". Two calls in the same second by the
        // same user collide when the random parts match, which has a one in a thousand chance for
        // a given pair.
        Date date = new Date();
        Random random = new Random();
        String imageName = userId + "_" + mSimpleDateFormat.format(date) + "_" + random.nextInt(1000) + ".jpg";
        return imageName;
    }

    /**
     * Same scheme as getImageName with a fixed ".mp3" ending.
     */
    private String getVoiceName() {
        Date date = new Date();
        Random random = new Random();
        String voiceName = userId + "_" + mSimpleDateFormat.format(date) + "_" + random.nextInt(1000) + ".mp3";
        return voiceName;
    }

    private String getVideoName(String filePath) {
        // Searches the whole path for the last dot; -1 means there is no extension, and ".mp4" is
        // used.
        int index = filePath.lastIndexOf(".");
        if (index == -1) {
            Date date = new Date();
            Random random = new Random();
            String voiceName = userId + "_" + mSimpleDateFormat.format(date) + "_" + random.nextInt(1000) + ".mp4";
            return voiceName;
        } else {
            Date date = new Date();
            Random random = new Random();
            // substring(index) keeps the dot, so the extension is appended as-is, for example
            // "_58.mp4" or "_58.MOV".
            String voiceName = userId + "_" + mSimpleDateFormat.format(date) + "_" + random.nextInt(1000) + filePath.substring(index);
            return voiceName;
        }
    }

    /**
     * The suffix argument must include its leading dot, as the callers pass it from
     * lastIndexOf("."), because nothing here adds one.
     */
    private String getResourceName(String suffix) {
        Date date = new Date();
        Random random = new Random();
        String resourceName = userId + "_" + mSimpleDateFormat.format(date) + "_" + random.nextInt(1000) + suffix;
        return resourceName;
    }

    // 生成有效期为5分钟的临时访问地址
    public String getTempUrl(String picturePath) {
        // Returns a signed URL for the given key that expires after 5 * 60 = 300 seconds, in the
        // bucket named by the literal. Only ClientException is caught, which yields an empty
        // string; if mOSSClient is null, NullPointerException reaches the caller.
        try {
            String downLoadUrl = mOSSClient.presignConstrainedObjectURL("example-private-legacy", picturePath, 5 * 60);
            return downLoadUrl;
        } catch (ClientException e) {
            e.printStackTrace();
            T.log("生成临时URL出错");
        }
        return "";
    }


    /**
     * Download contract: onLoading reports current and total sizes, and the download then ends
     * with either onComplete and the local File or onError.
     */
    public interface DownloadCallback{
        void onLoading( long curSize, long maxSize );
        void onComplete( File file );
        void onError();
    }

}
