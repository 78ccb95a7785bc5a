/*
 * Builds ShareSDK share requests for QQ, QZone, WeChat and WeChat Moments, in three forms: a
 * room-code live-class link, an image, or a caller-supplied link. Most methods follow the same
 * order: fill a Platform.ShareParams, look up the platform by name, attach a listener, then call
 * share. Each such listener reports the outcome as a message code posted to the shared handler
 * field: 0 for error, 1 for complete, 2 for cancel. The two OnekeyShare image methods attach no
 * listener, so their outcome never reaches that handler.
 */
package com.hyphenate.homeland_education.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hyphenate.homeland_education.Gloable;

import java.util.HashMap;

public class ShareUtils {

    /*
     * QQ空间分享
     */
    public void shareQZone(String qrCodeUrl, String roomCode) {
        // 分享信息
        Platform.ShareParams sp = new Platform.ShareParams();
        // The title is the room-number label plus roomCode as given; a null roomCode gives the
        // text "null".
        sp.setTitle("房间号码:" + roomCode);
        // The page path is appended directly to the base URL. For room code 123 the link is
        // ehetuURL + "app/listen.jsp?quickLiveKey=123&qrCodeUrl=" followed by the QR code URL
        // in encoded form.
        sp.setTitleUrl(Gloable.ehetuURL + "app/listen.jsp?quickLiveKey=" + roomCode + "&qrCodeUrl=" + Uri.encode(qrCodeUrl)); // 标题的超链接
        sp.setText("我在家园共育发现了一节很好的直播课,大家快来看看吧");
        // The QR code URL is used as the preview image, so the shared card shows the QR code
        // itself.
        sp.setImageUrl(qrCodeUrl);
        // Site name and site URL are set only by the QQ and QZone methods; none of the WeChat
        // methods set them.
        sp.setSite("示例学堂");
        sp.setSiteUrl(Gloable.ehetuURL);
        Platform plat = ShareSDK.getPlatform(QZone.NAME);
        // The listener is attached before share is called so that the result of this share reaches
        // it.
        plat.setPlatformActionListener(new PlatformActionListener() {

            // Code 0 is the only code the handler acts on; codes 1 and 2 are posted but ignored.
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 操作失败的处理代码
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功的处理代码
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消的处理代码
                handler.sendEmptyMessage(2);
            }
        });

        // The outcome is reported through the listener above, not returned from this method.
        plat.share(sp);// 执行图文分享
    }

    /*
     * 微信分享
     */
    public void shareWeChat(String qrcodeUrl, String roomCode) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("房间号码:" + roomCode);
        sp.setUrl(Gloable.ehetuURL + "app/listen.jsp?quickLiveKey=" + roomCode + "&qrCodeUrl=" + Uri.encode(qrcodeUrl)); // 标题的超链接
        sp.setText("我在家园共育发现了一节很好的直播课,大家快来看看吧");
        sp.setImageUrl(qrcodeUrl);
        // SHARE_WEBPAGE makes WeChat send a link card built from the title, text, image and URL.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 操作失败的处理代码
                handler.sendEmptyMessage(0);
                // The error is logged after the failure code is posted, so the handler reacts
                // whether or not logging succeeds.
                T.log(throwable.toString());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功的处理代码
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消的处理代码
                handler.sendEmptyMessage(2);
            }
        });

        plat.share(sp);// 执行图文分享
    }

    /*
     * 微信朋友圈分享
     */
    public void shareWeChatMoment(String qrCodeUrl, String roomCode) {
        // The parameters match shareWeChat; only the target platform, WeChat Moments, differs.
        Platform.ShareParams wechatMoments = new Platform.ShareParams();
        wechatMoments.setTitle("房间号码:" + roomCode);
        wechatMoments.setUrl(Gloable.ehetuURL + "app/listen.jsp?quickLiveKey=" + roomCode + "&qrCodeUrl=" + Uri.encode(qrCodeUrl)); // 标题的超链接
        wechatMoments.setText("我在家园共育发现了一节很好的直播课,大家快来看看吧");
        wechatMoments.setImageUrl(qrCodeUrl);
        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoment.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 操作失败的处理代码
                handler.sendEmptyMessage(0);
                T.log(throwable.toString());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功的处理代码
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消的处理代码
                handler.sendEmptyMessage(2);
            }
        });

        wechatMoment.share(wechatMoments);// 执行图文分享
    }

    /*
     * QQ分享
     */
    public void shareQQ(String qrCodeUrl, String roomCode) {
        // 分享信息
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("房间号码:" + roomCode);
        // The link is built exactly as in shareQZone, so QQ and QZone shares of a room open the
        // same page.
        sp.setTitleUrl(Gloable.ehetuURL + "app/listen.jsp?quickLiveKey=" + roomCode + "&qrCodeUrl=" + Uri.encode(qrCodeUrl)); // 标题的超链接
        sp.setText("我在家园共育发现了一节很好的直播课,大家快来看看吧");
        sp.setImageUrl(qrCodeUrl);
        sp.setSite("示例学堂");
        sp.setSiteUrl(Gloable.ehetuURL);
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 操作失败的处理代码
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功的处理代码
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消的处理代码
                handler.sendEmptyMessage(2);
            }
        });

        plat.share(sp);// 执行图文分享
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * ShareUtils. That thread must therefore have a Looper, or Android throws at construction, and
     * handleMessage runs on that thread. The one instance is shared by every listener in the
     * class.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 (failure) calls T.show; success and cancel fall through with no action.
            switch (msg.what) {
                case 0:
                    T.show("分享失败");
                    break;
            }

        }
    };

    /**
     * 分享图片到QQ空间
     */
    public void shareImage2Qzone(Context context, String path) {
        // setPlatform pins OnekeyShare to one platform, so show opens that platform directly. No
        // listener is attached, so failures here never produce code 0.
        final OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(path);
        // The same path string is passed as both the local image path and the image URL.
        oks.setImageUrl(path);
        oks.setPlatform(QZone.NAME);
        oks.show(context);
    }

    /**
     * 分享图片到QQ
     */
    public void shareImage2QQ(Context context, String path) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(path);
        oks.setImageUrl(path);
        oks.setPlatform(QQ.NAME);
        oks.show(context);
    }

    /**
     * 分享图片到微信
     */
    public void shareImageWeChat(Context context, String imageUrl) {
        T.log("imageUrl:" + imageUrl);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("微信分享推广二维码");
        // The image is given only as a URL, so it must be reachable over the network.
        sp.setImageUrl(imageUrl);// 设置网络图片
        // SHARE_IMAGE sends only the picture and text, with no link or title.
        sp.setShareType(Platform.SHARE_IMAGE);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                handler.sendEmptyMessage(0);
                T.log(throwable.toString());
                // The action code is logged together with the throwable for the failing request.
                T.log("i:" + action);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                handler.sendEmptyMessage(2);
            }
        });
        // The listener set just above is replaced on each call, since it is set again before every
        // share.
        wechat.share(sp);
    }

    /**
     * 分享图片到微信朋友圈
     */
    public void shareImageWeChatMoment(Context context, String imageUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("微信分享推广二维码");
        sp.setImageUrl(imageUrl);// 设置网络图片
        // Same image-only share type as shareImageWeChat, but sent to WeChat Moments.
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoment.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 操作失败的处理代码
                handler.sendEmptyMessage(0);
                T.log(throwable.toString());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功的处理代码
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消的处理代码

                handler.sendEmptyMessage(2);
            }
        });
        wechatMoment.share(sp);
    }

    /**
     * 链接方式分享QQ空间
     */
    public void shareQZoneLink(String title, String titleUrl, String text, String imgurl) {
        // 分享信息
        Platform.ShareParams sp = new Platform.ShareParams();
        // Unlike the room methods, no URL is built or encoded here; titleUrl must already be a
        // complete, encoded link.
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl); // 标题的超链接
        sp.setText(text);
        sp.setImageUrl(imgurl);
        sp.setSite("示例学堂");
        // The site URL stays the app base URL even though the title link comes from the caller.
        sp.setSiteUrl(Gloable.ehetuURL);
        Platform plat = ShareSDK.getPlatform(QZone.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 操作失败的处理代码
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功的处理代码
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消的处理代码
                handler.sendEmptyMessage(2);
            }
        });

        plat.share(sp);// 执行图文分享
    }

    /**
     * 链接方式分享微信
     */
    public void shareWeChatLink(String title, String url, String text, String imgurl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // The caller's URL is passed unchanged as the WeChat link.
        sp.setUrl(url); // 标题的超链接
        sp.setText(text);
        sp.setImageUrl(imgurl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 操作失败的处理代码
                handler.sendEmptyMessage(0);
                T.log(throwable.toString());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功的处理代码
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消的处理代码
                handler.sendEmptyMessage(2);
            }
        });
        plat.share(sp);// 执行图文分享
    }

    /**
     * 链接方式分享微信朋友圈
     */
    public void shareWeChatMomentLink(String title, String url, String text, String imgurl) {
        Platform.ShareParams wechatMoments = new Platform.ShareParams();
        wechatMoments.setTitle(title);
        // No encoding is applied; the URL must be ready to use as given.
        wechatMoments.setUrl(url);
        wechatMoments.setText(text);
        wechatMoments.setImageUrl(imgurl);
        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoment.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 操作失败的处理代码
                handler.sendEmptyMessage(0);
                T.log(throwable.toString());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功的处理代码
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消的处理代码
                handler.sendEmptyMessage(2);
            }
        });

        wechatMoment.share(wechatMoments);// 执行图文分享
    }

    /**
     * 链接分享 方式分享QQ
     */
    public void shareQQLink(String title, String titleUrl, String text, String imgurl) {
        // The platform is fetched before the parameters are filled; the order does not matter
        // because share receives sp only at the end.
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl); // 标题的超链接
        sp.setImageUrl(imgurl);
        // The site name is set without a site URL, and this QQ method alone sets a share type;
        // shareQQ and shareQZoneLink set neither.
        sp.setSite("示例学堂");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 操作失败的处理代码
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功的处理代码
                handler.sendEmptyMessage(1);

            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消的处理代码
                handler.sendEmptyMessage(2);
            }
        });

        plat.share(sp);// 执行图文分享
    }
}
