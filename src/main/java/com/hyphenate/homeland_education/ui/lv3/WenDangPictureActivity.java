/*
 * Adds back, download, delete and share controls to an image preview, acting on the inherited
 * imgUrls entry at currentIndex. Download runs showLoadingImage on a loadDataThread, which streams
 * the URL into a new timestamped .png and posts what 200 with the file path to the main-thread
 * handler. Delete asks for confirmation, then delResource sends the resource id with
 * BaseClient.get. Both flows share loadingDialog, showing it at the start and dismissing it when
 * they finish or fail with an I/O or request error.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.Response;
import com.previewlibrary.GPreviewActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/*
*   图片预览面板
* */
public class WenDangPictureActivity extends GPreviewActivity{

    LinearLayout ll_back;
    /** 下载 */
    Button bt_download;
    /** 删除  */
    Button bt_delete;
    /** 分享  */
    Button bt_share;

    /**
     * Latest download thread; each tap replaces it while earlier threads keep running.
     */
    loadDataThread loadDataThread;

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Kept first: the lookups below need the content view in place, and their results are used
        // without null checks.
        super.onCreate(savedInstanceState);


        loadingDialog = new LoadingDialog(this);
        bt_download = (Button) findViewById(R.id.bt_download);
        bt_delete = (Button) findViewById(R.id.bt_delete);
        bt_share = (Button) findViewById(R.id.bt_share);
        ll_back= (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_download.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                // The URL is read from the image shown when tapped. The download runs on its own
                // thread because Android forbids network I/O on the main thread. The dialog shown
                // here is dismissed by the handler's 200 message, or by a failed download.
                loadDataThread = new loadDataThread(imgUrls.get(currentIndex).getUrl());
                loadDataThread.start();
            }
        });

        bt_delete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(WenDangPictureActivity.this)
                        .title("提示")
                        .content("确认删除该资源吗?").positiveText("确认").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // currentIndex is read at confirm time, so the id is that of the image
                        // shown then.
                        delResource(imgUrls.get(currentIndex).getResourceId());
                    }
                }).show();
            }
        });

        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareXueTangDialog(WenDangPictureActivity.this, 3, null).show();
            }
        });
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * there; only what 200 is handled, with obj the saved path String.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String path = (String) msg.obj;
                T.show(getString(R.string.picture_save_success) + "\n" + path);
                loadingDialog.dismiss();
            }
        }

    };

    /**
     *  加载图片的线程
     */
    public class loadDataThread extends Thread{

        private String path;

        public loadDataThread(String path) {
            super();
            this.path = path;
        }

        @Override
        public void run() {
            // 开始网络连接
            try {
                // showLoadingImage catches its own IOException, so only runtime errors reach here;
                // they are printed and the thread ends.
                showLoadingImage(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Blocking, run on the worker thread. The whole body is written and the stream closed before
     * the 200 message, so the posted path names a finished file; a malformed urlPath throws
     * MalformedURLException, an IOException, into the catch.
     */
    public void showLoadingImage(String urlPath) {
        T.log("urlPath:" +urlPath);
        try {
            URL url = new URL(urlPath);
            // A millisecond timestamp name gives each download its own file, so saving one image
            // twice makes two files.
            String filePath = PictureFileUtils.createDir(WenDangPictureActivity.this,  System.currentTimeMillis()+ ".png", "/fzxt");
            // 8K的数据缓冲
            byte[] bs = new byte[1024 * 8];
            // 读取到的数据长度
            int len;
            int total = 0;
            long time = System.currentTimeMillis();
            long speed = 0;
            // 输出的文件流
            BufferedInputStream bis = new BufferedInputStream(url.openStream());
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
            // 开始读取
            while ((len = bis.read(bs)) > -1) {
                bos.write(bs, 0, len);
                total += len;
                long elapsed = System.currentTimeMillis() - time;
                // Avoids dividing by zero within the first millisecond; e.g. 16384 bytes after 4
                // ms gives speed 4096 bytes per ms.
                if (elapsed > 0) {
                    speed = total / elapsed;
                }
            }
            // 完毕，关闭输出流
            bos.flush();
            bos.close();
            Message msg = handler.obtainMessage();
            msg.what = 200;
            msg.obj = filePath;
            handler.sendMessage(msg);
        } catch (IOException e) {
            // A bad URL or any connection, read or write error ends here, and no 200 message is
            // sent.
            T.show(getString(R.string.picture_save_error) + "\n" + e.getMessage());
            loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
        if(loadDataThread != null){
            handler.removeCallbacks(loadDataThread);
            loadDataThread = null;
        }
    }




    /** 删除文档 */
    private void delResource(int id) {
        String[][] params = new String[][]{
                {"ids", id + ""},
        };
        loadingDialog.show();
        // isSuccess picks between the success text and the server's msg; neither callback changes
        // imgUrls, so the deleted image stays in the preview.
        BaseClient.get(this, Gloable.delResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                if (bean.isSuccess()) {
                    T.show("删除成功");
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }



    /**
     * onCreate looks up bt_download, bt_delete, bt_share and ll_back in this layout and uses them
     * directly, so it must contain all four.
     */
    @Override
    public int setContentLayout() {
        return R.layout.wendang_picture_activity;
    }
}
