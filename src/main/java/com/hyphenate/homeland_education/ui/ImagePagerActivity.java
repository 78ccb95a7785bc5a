/*
 * Browses a ResourceBean list from the intent as pages in a HackyViewPager, with a counter and a
 * createTime title that follow the visible page. pagerPosition records that page, and download,
 * delete and share each act on that entry. A download streams the page's getT5() URL on a
 * background thread and hands the saved path to a main-thread handler, which adds the image to
 * MediaStore. A delete asks for confirmation, calls the server, removes the entry and rebuilds the
 * pages. Each page shown sends a usage record to the server.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.eventbusbean.DeleteWenDangLv3Event;
import com.hyphenate.homeland_education.fragment.ImageDetailFragment;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.HackyViewPager;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片浏览主页面
 */
public class ImagePagerActivity extends AppCompatActivity {

    /**
     * Bundle key for the visible page across recreation.
     */
    private static final String STATE_POSITION = "pagerPosition";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private HackyViewPager mPager;
    /**
     * Updated in onPageSelected; every button handler indexes resourceBeans with it, so it must
     * track the visible page.
     */
    private int pagerPosition;
    /**
     * The same list object the adapter holds, so a removal here also changes the pages.
     */
    List<ResourceBean> resourceBeans;

    @Bind(R.id.bt_download)
    Button bt_download;

    @Bind(R.id.bt_delete)
    Button bt_delete;

    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.ll_back)
    LinearLayout ll_back;

    /**
     * Shown for downloads and deletes; the handler, the download's IOException path, the delete
     * callbacks and onDestroy dismiss it.
     */
    LoadingDialog loadingDialog;

    /**
     * Set to the current time in milliseconds on each download; used as the file's base name and,
     * in the handler, as the MediaStore title.
     */
    String fileName = "";
    @Bind(R.id.bt_share)
    Button bt_share;

    @OnClick(R.id.bt_download)
    void bt_download() {
        // With an empty list there is no entry at pagerPosition, so this returns before the dialog
        // is shown.
        if (resourceBeans.size() == 0) {
            T.show("没有图片可下载!");
            return;
        }
        loadingDialog.show();
        // Downloads the current page's getT5() URL on a background thread. The loading dialog is
        // dismissed by the handler once the file is saved, or by a failed download.
        loadDataThread = new loadDataThread(resourceBeans.get(pagerPosition).getT5());
        loadDataThread.start();
    }

    @OnClick(R.id.bt_delete)
    void bt_delete() {
        new MaterialDialog.Builder(ImagePagerActivity.this)
                .title("提示")
                .content("确认删除该资源吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Checked at confirm time, because the list can shrink between opening the
                        // dialog and pressing confirm.
                        if (resourceBeans.size() > 0) {
                            delResource(resourceBeans.get(pagerPosition).getResourceId());
                        } else {
                            T.show("没有图片可删除!");
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.bt_share)
    void bt_share() {
        if (resourceBeans.size() == 0) {
            T.show("没有图片可分享!");
            return;
        }
        // Passes the visible entry to the share dialog.
        new ShareXueTangDialog(ImagePagerActivity.this, 3, null).setWenDangPicture(resourceBeans.get(pagerPosition)).show();
    }

    @OnClick(R.id.ll_back)
    void ll_back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        // Binding has to happen before onCreate reads tv_count, tv_title and bt_delete.
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(ImagePagerActivity.this);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // liveId defaults to 0 and catalogueId may be null; both go into each usage record as t2
        // and t1.
        liveId = getIntent().getIntExtra("liveId", 0);
        catalogueId = getIntent().getStringExtra("catalogueId");
        T.log("接收穿进来的position是:" + pagerPosition);
        resourceBeans = (List<ResourceBean>) getIntent().getExtras().getSerializable("resourceBeans");
        mPager = (HackyViewPager) findViewById(R.id.pager);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), resourceBeans);
        mPager.setAdapter(mAdapter);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                T.log("onPageSelected:" + position);

                pagerPosition = position;

                // The counter is 1-based. For example, position 0 of a 4-item list shows "1/4".
                tv_count.setText((pagerPosition + 1) + "/" + resourceBeans.size());
                tv_title.setText(resourceBeans.get(position).getCreateTime());

                // Each page selection sends a record, so swiping back to a page records it again.
                saveResourceUsage(resourceBeans.get(pagerPosition).getResourceId());


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


        // A saved page replaces the intent's index, so a recreated screen reopens on the page the
        // user last saw.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        T.log("此刻的position:" + pagerPosition);
        mPager.setCurrentItem(pagerPosition);
        // The start page's counter, title and usage record are set here, so the start page gets
        // them even when no page-change event fires, as when it stays at 0.
        tv_count.setText((pagerPosition + 1) + "/" + resourceBeans.size());
        tv_title.setText(resourceBeans.get(pagerPosition).getCreateTime());

        saveResourceUsage(resourceBeans.get(pagerPosition).getResourceId());

        // Users whose userType is "3" never see the delete button.
        if (UserManager.userType.equals("3")) {
            bt_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    ImagePagerAdapter mAdapter;


    /**
     * The state adapter keeps only the saved state of off-screen fragments, so long lists are not
     * all held in memory.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<ResourceBean> resourceBeans;

        public ImagePagerAdapter(FragmentManager fm, List<ResourceBean> resourceBeans) {
            super(fm);
            this.resourceBeans = resourceBeans;
        }

        /**
         * Swaps the list and asks the pager to refresh; with getItemPosition returning
         * POSITION_NONE, every page is rebuilt.
         */
        public void setData(List<ResourceBean> resourceBeans) {
            this.resourceBeans = resourceBeans;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return resourceBeans == null ? 0 : resourceBeans.size();
        }

        @Override
        public Fragment getItem(int position) {
            ResourceBean resourceBean = resourceBeans.get(position);
            return ImageDetailFragment.newInstance(resourceBean.getT5(), resourceBean.getResourceId(), resourceBean);
        }


        /**
         * POSITION_NONE makes the pager drop every existing fragment on notifyDataSetChanged.
         * After a removal, the pages that move up show their new entries instead of old fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Runs on loadDataThread. It copies the URL's stream into a new file named with the current
     * time plus ".png" under the directory PictureFileUtils creates. It then posts message 200
     * with the path to the main-thread handler. An IOException shows the error and dismisses the
     * loading dialog instead.
     */
    public void showLoadingImage(String urlPath) {
        T.log("urlPath:" + urlPath);
        try {
            URL url = new URL(urlPath);
            fileName = System.currentTimeMillis() + "";

            String path = PictureFileUtils.createDir(ImagePagerActivity.this, fileName + ".png", "/jygy_fzxt");

            byte[] buf = new byte[8192];
            int len = -1;
            long startTime = System.currentTimeMillis();

            BufferedInputStream inputStream = new BufferedInputStream(url.openStream());
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(path));

            int i = 0;
            // read returns -1 at end of stream, and only len bytes are written each time. For
            // example, a final read of 1200 bytes writes 1200, not the whole 8192-byte buffer.
            while ((len = inputStream.read(buf)) > -1) {
                outputStream.write(buf, 0, len);
                i += len;
                // 计算下载速度
                long intervalTime = System.currentTimeMillis() - startTime;
                long byteOfSecond = i / intervalTime;
            }
            outputStream.flush();
            outputStream.close();

            // The handler was created on the main thread, so the MediaStore work and the UI calls
            // run there, not on the download thread.
            Message message = handler.obtainMessage();
            message.what = 200;
            message.obj = path;
            handler.sendMessage(message);
        } catch (IOException e) {
            T.show(getString(R.string.picture_save_error) + "\n" + e.getMessage());
            loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 200 is the only code the download posts, and it carries the saved file's path.
            if (msg.what == 200) {
                String path = (String) msg.obj;
                T.show(getString(R.string.picture_save_success) + "\n" + path);

                try {
                    // Registers the saved file in the MediaStore images table, using fileName as
                    // its title.
                    MediaStore.Images.Media.insertImage(getContentResolver(), path, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // Asks the media scanner to index the new file so other apps can find it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

                loadingDialog.dismiss();
            }
        }
    };


    loadDataThread loadDataThread;
    String catalogueId;
    int liveId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from outliving the activity when the screen closes
        // during a load.
        loadingDialog.dismiss();
        if (loadDataThread != null) {
            handler.removeCallbacks(loadDataThread);
            loadDataThread = null;
        }
    }

    /**
     * Network reads on Android's main thread throw NetworkOnMainThreadException, so
     * showLoadingImage runs here. Any exception it does not catch itself is caught and printed.
     */
    public class loadDataThread extends Thread {
        private String path;

        public loadDataThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            try {
                showLoadingImage(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void delResource(int resourceId) {
        // The server takes the id under "ids" as a string.
        String[][] parms = {{"ids", String.valueOf(resourceId)}};
        loadingDialog.show();
        BaseClient.get(this, Gloable.delResource, parms, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                if (baseBean.isSuccess()) {
                    T.show("删除成功");
                    // Removes the visible entry from the list the adapter shares. For example,
                    // deleting position 2 of 3 leaves 2 pages after the rebuild.
                    resourceBeans.remove(pagerPosition);
                    mAdapter.setData(resourceBeans);
                    // Lets other screens that subscribe to this event react to the deletion.
                    EventBus.getDefault().post(new DeleteWenDangLv3Event("success"));
                } else {
                    // A response that reports failure shows the server's message and leaves the
                    // list unchanged.
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 保存资源使用记录
     *
     * @param resourceId
     */
    private void saveResourceUsage(int resourceId) {
        // The record carries the resource id, objType "0", the user id stored under
        // "key_user_hx_id", catalogueId as t1 and liveId as t2. All three callbacks are empty, so
        // the response is not used.
        String[][] parm = {{"objId", String.valueOf(resourceId)}, {"objType", "0"}, {"userId", ShapUser.getString("key_user_hx_id")}, {"t1", catalogueId}, {"t2", String.valueOf(liveId)}};
        BaseClient.get(this, Gloable.saveResourceUsage, parm, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {

            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

}
