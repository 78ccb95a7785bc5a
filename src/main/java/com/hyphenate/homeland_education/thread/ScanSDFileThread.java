/*
 * Collects office and text documents from storage into the shared SdFileUtil list. run clears that
 * list, then calls queryFiles once for each suffix pattern. Each call scans the QQ and WeChat
 * download folders directly, then queries the media store, and turns every match into a DocBean.
 * After all patterns are done, run marks the scan as finished in SdFileUtil and calls the optional
 * listener on the same thread that ran the scan. GetFileSize turns each file's byte count into a
 * readable string.
 */
package com.hyphenate.homeland_education.thread;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.homeland_education.bean.DocBean;
import com.hyphenate.homeland_education.util.SdFileUtil;
import com.hyphenate.homeland_education.util.T;

import java.io.File;
import java.text.DecimalFormat;

public class ScanSDFileThread implements Runnable {
    Context context;

    /**
     * Each entry is a SQL LIKE pattern for the media store query. queryFiles also reuses it, minus
     * the leading %, as a plain file-name suffix test.
     */
    String[] ScanType = {"%.doc","%.docx","%.ppt","%.pptx","%.xls","%.xlsx","%.wps","%.et","%.dps","%.pdf","%.txt"};

    //qq文件地址
    String qqFilePath = Environment.getExternalStorageDirectory()+"/tencent/QQfile_recv";
    /**
     * Fallback path that is tried when the lowercase folder does not exist.
     */
    String qqFilePathUperCase = Environment.getExternalStorageDirectory()+"/Tencent/QQfile_recv";
    //微信文件地址
    String weixinFilePath = Environment.getExternalStorageDirectory()+"/tencent/MicroMsg/Download";
    String weixinFilePathUperCase = Environment.getExternalStorageDirectory()+"/tencent/MicroMsg/Download";
    //qqfile对象
    File qqfile =new File(qqFilePath);
    //文件夹对象
    File weixinFile =new File(weixinFilePath);

    /**
     * Optional. When it is null, run finishes without notifying anyone.
     */
    OnCompleteListener listener;
    public ScanSDFileThread(Context context, OnCompleteListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        T.log("线程开始run");
        // Clearing first means each run rebuilds the list rather than adding duplicates on top of
        // a previous scan.
        SdFileUtil.getInstance().clearData();
        for(int i=0;i<ScanType.length;i++){
            queryFiles(ScanType[i]);
        }
        // Set only after every pattern has been queried, so anyone reading the flag sees the
        // complete list.
        SdFileUtil.getInstance().setScanSuccess(true);
        if(listener!=null)
            listener.onComplete();
    }
    /**
     * Invoked on whichever thread executes run, once all patterns have been scanned.
     */
    public interface OnCompleteListener{
        void onComplete();
    }

    /**
     * 按后缀扫描QQ、微信下载目录及媒体库中的文档
     * @param type LIKE 匹配模式，如 "%.doc"
     */
    private void queryFiles(String type){

        // Switches to the capitalized folder when the lowercase one is missing. The field keeps
        // the switched value for the later patterns.
        if(!qqfile.exists()){
            qqfile =new File(qqFilePathUperCase);
        }
        if(qqfile.exists()){
            //QQ
            File[] files=qqfile.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, and the
            // loop is then skipped.
            if(files!=null) {

                // Only direct children are examined; subfolders are not descended into.
                for (File file : files) {
                    //文件的绝对路径
                    String path = file.getAbsolutePath();
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    // type.substring(1) drops the leading %, so "%.doc" becomes ".doc". The test
                    // is case-sensitive, so "A.DOC" is not matched here, and ".doc" does not match
                    // "a.docx".
                    if (fileName.endsWith(type.substring(1))) {
                        DocBean bean = new DocBean();
                        bean.setPath(path);
                        bean.setName(fileName);
                        bean.setCreateTime(file.lastModified());
                        // Tags the bean with ShareSDK's QQ platform name as its source.
                        bean.setSource(QQ.NAME);
                        bean.setSize(GetFileSize(file));

                        SdFileUtil.getInstance().addData(bean);
                    }
                }
            }
        }


        //微信
        if(!weixinFile.exists()){
            // Same one-time fallback as for the QQ folder; the field keeps the result for the
            // later patterns.
            weixinFile =new File(weixinFilePathUperCase);
        }
        if(weixinFile.exists()){
            //获取已下载完成的文件
            File[] files=weixinFile.listFiles();
            if(files!=null) {
                for (File file : files) {
                    //文件的绝对路径
                    String path = file.getAbsolutePath();
                    String fileName = path.substring(path.lastIndexOf("/") + 1);

                    if (fileName.endsWith(type.substring(1))) {
                        DocBean bean = new DocBean();
                        bean.setPath(path);
                        bean.setName(fileName);
                        bean.setCreateTime(file.lastModified());
                        bean.setSource(Wechat.NAME);
                        bean.setSize(GetFileSize(file));
                        SdFileUtil.getInstance().addData(bean);
                    }

                }
            }
        }


        final String[] columns = { MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA ,MediaStore.Files.FileColumns.SIZE};
        //后缀名
        final String where = MediaStore.Files.FileColumns.DATA + " like ?";
        // The pattern is bound as a query argument, so "%.pdf" matches any indexed path ending in
        // .pdf. SQLite's LIKE ignores ASCII case, so ".PDF" matches here as well.
        final Cursor cursor =context.getContentResolver().query(Uri.parse("content://media/external/file"),
                columns, where, new String[]{type}, null);
        // A null cursor only means there are no media results; the beans already added from the
        // folders stay in the list.
        if(cursor!=null){
            if (cursor.moveToFirst()) {
                int idindex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int fileindex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int sizeindex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                do {
                    DocBean bean = new DocBean();
                    String id = cursor.getString(idindex);
                    String path = cursor.getString(fileindex);
                    String size = cursor.getString(sizeindex);
                    bean.setId(id);
                    bean.setPath(path);
                    bean.setSize(size);
                    bean.setName(path.substring(path.lastIndexOf("/") + 1));
                    // Skips paths under the chat folders and under the app's own package. continue
                    // jumps to the moveToNext test, so the loop still advances.
                    if(path.contains("tencent")||path.contains("QQfile_recv") ||path.contains("MicroMsg")||path.contains("com.hyphenate.homeland_education"))
                        continue;
                    File file = new File(path);
                    // lastModified returns 0 for a file that no longer exists. The cursor's raw
                    // size is replaced by the formatted size, which is "0BT" for a missing file.
                    bean.setCreateTime(file.lastModified());
                    bean.setSize(GetFileSize(file));
                    SdFileUtil.getInstance().addData(bean);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        // Runs after every pattern, so the list is re-sorted as it grows; once run ends, the order
        // covers all patterns.
        SdFileUtil.getInstance().sortByCreatTime();
    }


    /**
     * Picks the unit by powers of 1024 and prints two decimals. For example, 1536 bytes gives
     * 1536/1024 = 1.5, shown as "1.50KB". An existing directory yields "" and a missing path
     * yields "0BT".
     */
    public  String GetFileSize(File file)
    {
        String filesize = "0BT";
        if(file.exists() && file.isFile()){
           long size = file.length(); //取得文件大小
           // "#.00" prints no leading zero, so 512 bytes gives "512.00BT" while 0 bytes gives
           // ".00BT".
           DecimalFormat df = new DecimalFormat("#.00");   //取两位小数
           if(size < 1024){
              filesize = df.format((double)size) + "BT";
           }else if(size < 1048576){
              filesize = df.format((double)size/1024) + "KB";
           }else if(size < 1073741824){
              filesize = df.format((double)size/1048576) + "MB";
           }else{
              filesize = df.format((double)size/1073741824) + "GB";
           }
        } else if(file.exists() && file.isDirectory()) {
           filesize="";
        }else {
            filesize = "0BT";
        }
        return filesize;
    }
}
