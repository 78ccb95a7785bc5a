/*
 * Turns an incoming deep-link Intent into an in-app screen: startActivity reads the URI path,
 * matches it against the path constants and launches the matching activity with an id taken from
 * the query string. Both live paths go through quickJoin, which asks the server for the class by
 * its key. Depending on the returned type flag, it opens one of two watch screens after storing a
 * Gensee InitParam in the shared WatchingLivingConfig singleton. isHaveScheme reports whether the
 * Intent carries a scheme at all.
 */
package com.hyphenate.homeland_education.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.MeetingWatchActivity;
import com.hyphenate.homeland_education.ui.SchoolMainPageActivity;
import com.hyphenate.homeland_education.ui.TeacherZiYuan5_0_5Activity;
import com.hyphenate.homeland_education.ui.WatchingLivingActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.DocumentOpenActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.PlayWeiKeActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;
import com.lzy.okgo.model.Response;

public class H5OpenConfig {

    /**
     * 文档详情
     */
    public static final String PATH_WENDANG = "/resource/0";

    /**
     * 微课详情
     */
    public static final String PATH_WEIKE = "/resource/1";

    /**
     * 课程详情
     */
    public static final String PATH_KECHENG = "/resource/8";

    /**
     * 课程详情
     */
    public static final String PATH_KECHENG_LV1 = "/resourcelv1/8";

    /**
     * 学校主页
     */
    public static final String PATH_USER_XUEXIAO = "/user/0";

    /**
     * 老师主页
     */
    public static final String PATH_USER_LAOSHI = "/user/2";

    /**
     * 学生主页
     */
    public static final String PATH_USER_XUESHENG = "/user/3";

    /**
     * 家长主页
     */
    public static final String PATH_USER_JIAZHANG = "/user/4";

    /**
     * 快速直播
     */
    public static final String PATH_KUAISU_ZHIBO = "/live/0";

    /**
     * 会议直播
     */
    public static final String PATH_HUIYI_ZHIBO = "/live/1";

    /**
     * 是否包含scheme
     */
    public static boolean isHaveScheme(Intent intent){
        // TextUtils.isEmpty treats both a null and an empty scheme as missing, so either case
        // returns false.
        if (TextUtils.isEmpty(intent.getScheme())){
            return false;
        }else{
            return true;
        }
    }

    /**
     * 解析并进入
     */
    public static void startActivity(Context activity,Intent intent){
        //从Uri中得到请求的path
        Uri uri = intent.getData();
        // Precondition: the Intent must carry a data Uri, because getData() returning null would
        // make this call throw NullPointerException.
        String path = uri.getPath();
        T.log("path:"+path);
        T.log("uri.getQuery():"+uri.getQuery());
        // An empty path or a bare "/" has no target, so nothing is launched. For example, a URI
        // with path "/resource/1" and query "resourceId=42" opens the micro-lesson player with 42.
        if (!TextUtils.isEmpty(path)&&!path.equals("/")) {
            // Only NumberFormatException is caught. Integer.parseInt(null) also throws it, so a
            // missing or non-numeric id is logged instead of crashing.
            try {
            //如果是文档
            if (path.equals(PATH_WENDANG)) {
                Intent intent1 = new Intent(activity, DocumentOpenActivityLv1.class);
                int resourceId = Integer.parseInt(uri.getQueryParameter("resourceId"));
                intent1.putExtra("resourceId", resourceId);
                activity.startActivity(intent1);
            }

            //如果是微课
            if (path.equals(PATH_WEIKE)) {
                Intent intent1 = new Intent(activity, PlayWeiKeActivity.class);
                int resourceId = Integer.parseInt(uri.getQueryParameter("resourceId"));
                intent1.putExtra("resourceId", resourceId);
                activity.startActivity(intent1);
            }

            //如果是课程
            if (path.equals(PATH_KECHENG)) {
                Intent intent1 = new Intent(activity, CourseDetailActivityLv1.class);
                // Unlike the other branches, the course id is converted by
                // AlphaUtil.getLongResourceId rather than Integer.parseInt.
                intent1.putExtra("resourceId", AlphaUtil.getLongResourceId(uri.getQueryParameter("resourceId")));
                activity.startActivity(intent1);
            }

            //如果是学校主页
            if (path.equals(PATH_USER_XUEXIAO)) {
                Intent intent1 = new Intent(activity, SchoolMainPageActivity.class);
                // The user-page paths read the id from "userId", not "resourceId", and pass it
                // under a screen-specific extra key.
                int schoolId = Integer.parseInt(uri.getQueryParameter("userId"));
                intent1.putExtra("schoolId", schoolId);
                activity.startActivity(intent1);
            }

            //老师主页
            if (path.equals(PATH_USER_LAOSHI)) {
                Intent intent1 = new Intent(activity, TeacherZiYuan5_0_5Activity.class);
                int teacherId = Integer.parseInt(uri.getQueryParameter("userId"));
                intent1.putExtra("teacherId", teacherId);
                activity.startActivity(intent1);
            }

            //如果是学生主页
            if (path.equals(PATH_USER_XUESHENG)) {
                // Student and parent pages have no screen, so only a toast is shown.
                T.show("暂无家长主页");
            }

            //家长主页
            if (path.equals(PATH_USER_JIAZHANG)) {
                T.show("暂无家长家长");
            }

            //快速直播
            if (path.equals(PATH_KUAISU_ZHIBO)) {
                String classNo = uri.getQueryParameter("classNo");
                // Both live paths share quickJoin, so the server reply, not the path, decides
                // which watch screen opens. classNo is null when the query lacks it and is passed
                // on as is.
                quickJoin(activity,classNo);
            }

            //会议直播
            if (path.equals(PATH_HUIYI_ZHIBO)) {
                String classNo = uri.getQueryParameter("classNo");
                quickJoin(activity,classNo);
            }

            } catch (NumberFormatException e) {
                T.log("invalid id in uri:" + uri);
            }
        }
    }

    public static void quickJoin(final Context context, String classNo) {
        // Parameters are name/value pairs, and the class number is sent under the name
        // quickLiveKey.
        String[][] params={
                {"quickLiveKey",classNo}
        };
        BaseClient.get(context, Gloable.r_listenQuickLiveApp, params, new BaseClient.StringHandler() {
            // A cached reply is ignored, so only OnSuccess can start a watch screen.
            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void OnFailure(Response<String> errorResponse) {
                T.show("查询直播信息失败");
            }

            @Override
            public void OnSuccess(BaseBean bean) {
                final LivingClass livingClass = J.getEntity(bean.getData(), LivingClass.class);
                // A data string exactly two characters long counts as an empty result. The entity
                // has already been parsed before this check.
                if(bean.getData().length()==2){
                    T.show("查询到的直播信息为空");
                }else if(livingClass.getT5().equals("0")){
                    Intent intent=new Intent(context,WatchingLivingActivity.class);
                    // The join parameters travel through the WatchingLivingConfig singleton rather
                    // than the Intent. Setting them before startActivity puts them in place when
                    // the screen opens.
                    WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                    context.startActivity(intent);
                } else {
                    Intent intent=new Intent(context, MeetingWatchActivity.class);
                    WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
                    context.startActivity(intent);
                }
            }
        });
    }

    private static InitParam createWatchingLivingParam(LivingClass livingClass) {
        String number = livingClass.getStudentjoinurl();
        // The room number is the last path segment of the student join URL, so ".../x/abc123"
        // gives "abc123". With no "/", lastIndexOf returns -1 and the whole string is kept.
        number=number.substring(number.lastIndexOf("/")+1);
        String nick_name = ShapUser.getString("key_user_fullname");
        InitParam initParam = new InitParam();
        initParam.setDomain(Gloable.GENSEE_DOMAIN);
        T.log("number:"+number);
        initParam.setNumber(number);
        initParam.setNickName(nick_name);
        initParam.setJoinPwd(livingClass.getStudentclienttoken());
        initParam.setServiceType(ServiceType.TRAINING);
        // The user id is the stored id plus 1,000,000,000, so 42 becomes 1000000042. A non-numeric
        // stored id throws NumberFormatException, which nothing here catches.
        initParam.setUserId(Integer.parseInt(ShapUser.getString("key_user_hx_id"))+1000000000);
        return initParam;
    }
}
