/*
 * Plays back a recorded class: resolves the recording, drives a video player and a synced document
 * view, and shows a chapter list built from the document pages. onCreate calls initData, which
 * builds the request in initParam and asks the site for the recording. The reply arrives in
 * onVodObject, which starts playback; the player's onInit then sets up the seek bar and fills the
 * chapter list. Player callbacks only post messages to myHandler, and the handler changes all
 * views on the thread that built it. Touch, speed, orientation and double-tap handlers reshape the
 * layout or steer the player, and back or destroy release the player.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.PageInfo;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.IGSDocView;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.hyphenate.easeui.utils.StatusBarUtilDarkMode;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ChapterInfo;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放界面
 */
public class PlayRecordedActivity extends AppCompatActivity implements GSOLPlayer.OnOLPlayListener, VodSite.OnVodListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnDocViewEventListener {
    /**
     * Set to this in initData; tryFullScreen reads its support action bar through it.
     */
    Activity activity;
    LivingClass livingClass;

    /**
     * 直播内容与视频展示view
     */
    @Bind(R.id.gsvideoview)
    GSVideoView mGSVideoView;
    @Bind(R.id.palydoc)
    GSDocViewGx mDocView;
    private VodSite vodSite;
    /**
     * 播放
     */
    private VODPlayer mVodPlayer;

    @Bind(R.id.pauseresumeplay)
    ImageView mPauseScreenplay;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.palynowtime)
    TextView mNowTimeTextview;
    @Bind(R.id.palyalltime)
    TextView mAllTimeTextView;

    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;

    @Bind(R.id.bt_speed)
    Button bt_speed;

    @Bind(R.id.rl_container)
    RelativeLayout rl_container;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @Bind(R.id.doc_list_btn)
    Button btnDocList;
    @Bind(R.id.doc_lv)
    ListView lvChapterList;
    /**
     * Master list of chapters, one per document page; the adapter shows a copy of it, and item
     * clicks index into this list using the same order.
     */
    private List<ChapterInfo> chapterList;
    private ChapterListAdapter chapterListAdapter;

    /**
     * Pause state: 0 while playing and 1 while paused, set only by the pause and resume messages
     * and read by the pause/resume button in onClick.
     */
    private int VIEDOPAUSEPALY = 0;
    /**
     * True from the moment the user grabs the seek bar until the next seek message arrives, so
     * position updates don't move the thumb under the finger.
     */
    private boolean isTouch = false;
    /**
     * Last playback position in milliseconds reported by onPosition; onInit may reset it, and the
     * init message seeks to it.
     */
    private int lastPostion = 0;

    private static final String DURATION = "DURATION";
    private static final String TAG = "PlayRecordedActivity";
    private static final int DURITME = 2000;


    /**
     * 常量消息 定义
     */
    interface MSG {
        int MSG_ON_INIT = 1;
        int MSG_ON_STOP = 2;
        int MSG_ON_POSITION = 3;
        int MSG_ON_VIDEOSIZE = 4;
        int MSG_ON_PAGE = 5;
        int MSG_ON_SEEK = 6;
        int MSG_ON_AUDIOLEVEL = 7;
        int MSG_ON_ERROR = 8;
        int MSG_ON_PAUSE = 9;
        int MSG_ON_RESUME = 10;
    }

    /**
     * 消息处理
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread whose looper this handler was created with, and every player
            // callback below arrives here as a message, so all view updates happen in this one
            // place.
            switch (msg.what) {
                case MSG.MSG_ON_INIT:
                    if (mSeekBarPlayViedo != null) {
                        // The duration is in milliseconds and becomes the seek bar's maximum, so
                        // the seek bar's progress is also in milliseconds; it is divided by 1000
                        // only for the displayed total time.
                        int duration = msg.getData().getInt(DURATION);
                        mSeekBarPlayViedo.setMax(duration);
                        duration /= 1000;
                        GenseeLog.i(TAG, "MSG_ON_INIT duration = " + duration);
                        mAllTimeTextView.setText(getTime(duration));
                        // Resumes at the last reported position, which onInit has already reset to
                        // 0 if it was within the final second.
                        mVodPlayer.seekTo(lastPostion);
                        mPauseScreenplay.setImageResource(R.drawable.zanting_white);
                    }
                    // Rebuilds the chapter list from scratch each time, so a repeated init doesn't
                    // duplicate entries; documents with no pages add nothing, and a null document
                    // list leaves the list empty.
                    if (null != chapterListAdapter) {
                        chapterList.clear();
                        // The message object is the DocInfo list passed to onInit; each page
                        // becomes one ChapterInfo that carries its document's id, name, page count
                        // and type along with the page's timestamp and title.
                        if (null != msg.obj) {
                            List<DocInfo> docInfos = (List<DocInfo>) msg.obj;
                            for (DocInfo docInfo : docInfos) {
                                List<PageInfo> pages = docInfo.getPages();
                                if (null != pages && pages.size() > 0) {
                                    for (PageInfo page : pages) {
                                        ChapterInfo info = new ChapterInfo();
                                        info.setDocId(docInfo.getDocId());
                                        info.setDocName(docInfo.getDocName());
                                        info.setDocPageNum(docInfo.getPageNum());
                                        info.setDocType(docInfo.getType());
                                        info.setPageTimeStamp(page.getTimeStamp());
                                        info.setPageTitle(page.getTitle());
                                        chapterList.add(info);
                                    }
                                }
                            }
                        }
                        chapterListAdapter.notifyData(chapterList);
                    }
                    break;
                case MSG.MSG_ON_STOP:
                    break;
                case MSG.MSG_ON_VIDEOSIZE:
                    break;
                case MSG.MSG_ON_PAGE:
                    // The integer comes from onPageSize's page argument and is compared with each
                    // chapter's page timestamp; only the first match is highlighted, and nothing
                    // changes if none match.
                    int position = (Integer) msg.obj;
                    for (int i = 0, size = chapterList.size(); i < size; i++) {
                        ChapterInfo info = chapterList.get(i);
                        if (position == info.getPageTimeStamp()) {
                            if (null != chapterListAdapter) {
                                chapterListAdapter.setSelectedPosition(i);
                            }
                            break;
                        }
                    }
                    break;
                case MSG.MSG_ON_POSITION:
                    // While the user is dragging, position updates are ignored; this return also
                    // skips super.handleMessage.
                    if (isTouch) {
                        return;
                    }
                // A position message arrives here when the user is not dragging, by falling
                // through from the case above. A seek message always arrives here and clears
                // isTouch. For example, pos 83000 sets the progress to 83000 and shows 00:01:23.
                case MSG.MSG_ON_SEEK:
                    isTouch = false;
                    int pos = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(pos);
                    pos /= 1000;
                    mNowTimeTextview.setText(getTime(pos));
                    break;

                case MSG.MSG_ON_AUDIOLEVEL:
                    break;
                case MSG.MSG_ON_PAUSE:
                    // The icon swaps together with the state flag so that the next tap of the
                    // button does the opposite action.
                    VIEDOPAUSEPALY = 1;
                    mPauseScreenplay.setImageResource(R.drawable.bofang_white);
                    break;
                case MSG.MSG_ON_RESUME:
                    VIEDOPAUSEPALY = 0;
                    mPauseScreenplay.setImageResource(R.drawable.zanting_white);
                    break;
                case MSG.MSG_ON_ERROR:
                    // Codes 1 to 5 each show their own toast for a failed player action; any other
                    // code is ignored.
                    switch ((Integer) msg.obj) {
                        case 1:
                            Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(getApplicationContext(), "暂停失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(getApplicationContext(), "恢复失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(getApplicationContext(), "停止失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            Toast.makeText(getApplicationContext(), "进度变化失败", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Reached by every case except a position update during a drag, which returns early.
            super.handleMessage(msg);
        }


    };


    /**
     * Index of the last chosen speed, so the speed dialog opens with that choice checked; it
     * starts at 0, the normal speed.
     */
    private int speedItem = 0;

    /**
     * Turns whole seconds into hh:mm:ss with two-digit fields; for example, 3725 gives 01:02:05.
     * Hours are not wrapped, so 360000 gives 100:00:00.
     */
    private String getTime(int n) {
        return String.format("%02d", n / 3600) + ":" + String.format("%02d", n % 3600 / 60)
                + ":" + String.format("%02d", n % 60);

    }

    @OnClick(R.id.iv_back)
    void iv_back(){
        onBackPressed();
    }
    @OnClick(R.id.bt_speed)
    void bt_speed(){
        switchSpeed();
    }

    @OnClick(R.id.doc_list_btn)
    void doc_list_btn(){
        // Toggles the chapter list between visible and gone; it is never only hidden while still
        // taking up space.
        if (lvChapterList.getVisibility() == View.VISIBLE) {
            lvChapterList.setVisibility(View.GONE);
        } else {
            lvChapterList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVodObject(String s) {
        // The string from the site is handed straight to the player, with this activity as its
        // listener, so onInit and the other player callbacks follow.
        mVodPlayer.play(s, this, "", false);
    }

    @Override
    public void onInit(int errCode, boolean success, int duration, List<DocInfo> docInfo) {
        // If the saved position is within the last second of the recording, playback restarts from
        // the beginning. For example, with duration 60000 and lastPostion 59500, 59500 >= 59000
        // holds, so it becomes 0.
        if (lastPostion >= (duration - 1000)) {
            lastPostion = 0;
        }
        // Duration goes in the bundle and the document list goes in obj, because the handler reads
        // them from those two places.
        Message message = new Message();
        message.what = MSG.MSG_ON_INIT;
        message.obj = docInfo;
        Bundle bundle = new Bundle();
        bundle.putInt(DURATION, duration);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }


    @Override
    public void onPlayStop() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_STOP, 0));
    }

    @Override
    public void onPlayPause() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAUSE, 0));
    }

    @Override
    public void onPlayResume() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_RESUME, 0));
    }

    @Override
    public void onPosition(int pos) {
        GenseeLog.d(TAG, "onPosition pos = " + pos);
        // Stored even while the user is dragging, so the value is always the player's latest
        // position, whatever the seek bar shows.
        this.lastPostion = pos;
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION, pos));
    }

    @Override
    public void onVideoSize(int width, int height, int scale) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_VIDEOSIZE, 0));
    }

    @Override
    public void onPageSize(int page, int width, int height) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAGE, page));
    }

    @Override
    public void onSeek(int pos) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, pos));
    }

    @Override
    public void onAudioLevel(int level) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_AUDIOLEVEL, level));
    }

    @Override
    public void onCaching(boolean isCaching) {
        T.log("video iscahing" + isCaching);
    }

    @Override
    public void onError(int errCode) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, errCode));
    }


    @Override
    public void onVodErr(final int errCode) {
        T.log("onVodErr Code:" + errCode);
        // The site may call back off the main thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = getErrMsg(errCode);
                // Codes that getErrMsg doesn't know map to an empty string, and no warning is
                // shown for them.
                if (!"".equals(msg)) {
                    ToastUtil.showWarn(msg);
                }
            }
        });

    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    @Override
    public void onChat(List<ChatMsg> list) {

    }

    @Override
    public void onChatCensor(String s, String s1) {

    }

    @Override
    public void onDocInfo(List<DocInfo> list) {

    }


    /**
     * 枚举错误
     */
    private String getErrMsg(int errCode) {
        // Any code not listed stays an empty string, which onVodErr treats as "show nothing".
        String toyErrMsg = "";
        switch (errCode) {
            case -107:
                toyErrMsg = "请检查参数";
                break;
            case -100:
                toyErrMsg = "domain 不正确";
                break;
            case -106:
                toyErrMsg = "请检查填写的serviceType";
                break;
            case -101:
                toyErrMsg = "超时";
                break;
            case -105:
                toyErrMsg = "数据过期";
                break;
            case -104:
                toyErrMsg = "无网络请检查网络连接";
                break;
            case -103:
                toyErrMsg = "站点不可用";
                break;
            case 18:
                toyErrMsg = "不支持移动设备";
                break;
            case 14:
                toyErrMsg = "调用getVodObject失败";
                break;
            case 15:
                toyErrMsg = "点播编号不存在或点播不存在";
                break;
            case 16:
                toyErrMsg = "点播密码错误";
                break;
            case 17:
                toyErrMsg = "登录帐号或登录密码错误";
                break;
            default:
                break;
        }
        return toyErrMsg;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.pauseresumeplay:
                // Acts on the pause flag rather than the icon. The flag changes only when the
                // player reports the pause or resume back, so a second tap before that repeats the
                // same call.
                if (VIEDOPAUSEPALY == 0) {
                    mVodPlayer.pause();
                } else if (VIEDOPAUSEPALY == 1) {
                    mVodPlayer.resume();
                }

                break;
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The matching reset of isTouch happens when the seek message arrives in the handler, not
        // when the touch ends.
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds because the seek bar's maximum was set to the duration, so
        // it can be passed to seekTo as it is.
        if (null != mVodPlayer) {
            int pos = seekBar.getProgress();
            GenseeLog.d(TAG, "onStopTrackingTouch pos = " + pos);
            mVodPlayer.seekTo(pos);
        }
    }

    private void stopPlay() {
        if (null != mVodPlayer) {
            mVodPlayer.stop();
        }
    }

    private void release() {
        // Stops playback before releasing the player; both steps are skipped if no player was
        // created.
        stopPlay();
        if (null != mVodPlayer) {
            mVodPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        release();
        super.onBackPressed();
    }

    private void switchSpeed() {
        // The dialog lists the entries of R.array.speeds, and the chosen index maps to a PlaySpeed
        // below, so that array's order must match cases 0 to 8.
        new AlertDialog.Builder(this).setSingleChoiceItems(
                R.array.speeds,
                speedItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The index is saved before mapping, so the dialog reopens on it; an index
                        // above 8 keeps the normal speed.
                        speedItem = arg1;
                        PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
                        switch (arg1) {
                            case 0:
                                speed = PlaySpeed.SPEED_NORMAL;
                                break;
                            case 1:
                                speed = PlaySpeed.SPEED_125;
                                break;
                            case 2:
                                speed = PlaySpeed.SPEED_150;
                                break;
                            case 3:
                                speed = PlaySpeed.SPEED_175;
                                break;
                            case 4:
                                speed = PlaySpeed.SPEED_200;
                                break;
                            case 5:
                                speed = PlaySpeed.SPEED_250;
                                break;
                            case 6:
                                speed = PlaySpeed.SPEED_300;
                                break;
                            case 7:
                                speed = PlaySpeed.SPEED_350;
                                break;
                            case 8:
                                speed = PlaySpeed.SPEED_400;
                                break;
                            default:
                                break;
                        }

                        // The dialog is closed right after the speed is applied, so one tap picks
                        // a speed and dismisses it.
                        mVodPlayer.setSpeed(speed, null);
                        arg0.dismiss();
                    }
                }).create().show();
    }

    private boolean portrait;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, such as landscape, counts as full screen.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
    }

    private void tryFullScreen(boolean fullScreen) {
        // activity is this screen, so the check passes once initData has set it; the action bar is
        // hidden in full screen and shown otherwise.
        if (activity instanceof AppCompatActivity) {
            ActionBar abar = ((AppCompatActivity) activity).getSupportActionBar();
            if (abar != null) {
                if (fullScreen) {
                    abar.hide();
                } else {
                    abar.show();
                }
            }

        }
        setFullScreen(fullScreen);
    }

    private void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Full screen sets the window flags and lets the video container fill the parent. The
        // other branch clears those flags and restores a 260dp video area above a bottom area of
        // bottomContainerHeight.
        if (fullScreen) {
            T.log("fullScreen==true");
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // A 1×1 pixel size keeps the bottom area in the layout while making it almost
            // invisible, and the video container takes the rest.
            LinearLayout.LayoutParams rl_containerParam = new LinearLayout.LayoutParams(1,1);
            ll_bottom.setLayoutParams(rl_containerParam);
            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rl_container.setLayoutParams(lpp);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            // This height comes from initData, so it is still 0 if this runs before initData.
            LinearLayout.LayoutParams rl_containerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomContainerHeight);
            ll_bottom.setLayoutParams(rl_containerParam);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(260));
            rl_container.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onSingleClicked(IGSDocView doc) {
        return false;
    }

    /**
     * Screen height minus the 260dp video area and the status bar, worked out once in initData and
     * reused whenever the normal layout is restored.
     */
    int bottomContainerHeight = 0;

    @Override
    public boolean onDoubleClicked(IGSDocView doc) {
        // Returning true tells the document view the double tap was consumed.
        setDocViewFullScreen();
        return true;
    }

    /**
     * Starts false, so the first double tap applies the normal 260dp layout and sets it to true.
     * The next double tap shrinks the video area to 1dp and lets the bottom area fill the screen.
     */
    boolean isDocViewFullScreen = false;

    private void setDocViewFullScreen() {
        if (isDocViewFullScreen) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(1));
            rl_container.setLayoutParams(lp);

            LinearLayout.LayoutParams rl_containerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ll_bottom.setLayoutParams(rl_containerParam);
            isDocViewFullScreen = false;
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(260));
            rl_container.setLayoutParams(lp);

            LinearLayout.LayoutParams rl_containerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomContainerHeight);
            ll_bottom.setLayoutParams(rl_containerParam);
            isDocViewFullScreen = true;
        }
    }

    @Override
    public boolean onEndHDirection(IGSDocView doc, int page, int step) {
        return false;
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public void onVideoStart() {

    }

    /**
     * 自定义章节列表的adapter
     *
     */
    private class ChapterListAdapter extends BaseAdapter {

        private List<ChapterInfo> pageList = new ArrayList<ChapterInfo>();
        private int selectedPosition = 0;

        /**
         * Redraws rows so the highlight moves, then scrolls the list to bring the row into view.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
            lvChapterList.setSelection(position);
        }

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * don't show until this is called again.
         */
        public void notifyData(List<ChapterInfo> pageList) {
            this.pageList.clear();
            this.pageList.addAll(pageList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pageList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return pageList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and its holder when one is offered, and inflates and tags a
            // new row only when convertView is null.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.doc_list_item_ly, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.init((ChapterInfo) getItem(position), position);

            return convertView;
        }

        private class ViewHolder {
            private TextView tvChapter, tvTitle, tvTime;
            private LinearLayout lyChapter;

            /**
             * Same hh:mm:ss layout as getTime, but the input is in milliseconds; for example,
             * 3725000 gives 01:02:05.
             */
            private String getChapterTime(long timeStamp) {
                long time = timeStamp / 1000;
                String timeText = String.format("%02d", time / 3600) + ":"
                        + String.format("%02d", (time % 3600) / 60) + ":"
                        + String.format("%02d", time % 60);
                return timeText;
            }

            public ViewHolder(View view) {
                tvChapter = (TextView) view.findViewById(R.id.chapter_title);
                tvTitle = (TextView) view.findViewById(R.id.doc_title);
                tvTime = (TextView) view.findViewById(R.id.chapter_time);
                lyChapter = (LinearLayout) view.findViewById(R.id.chapter_ly);
            }

            public void init(ChapterInfo info, int position) {
                tvChapter.setText(info.getPageTitle());
                tvTime.setText(getChapterTime(info.getPageTimeStamp()));
                tvTitle.setText(info.getDocName());
                // Only the row matching selectedPosition gets the dark background, so recycled
                // rows must be reset to white in the else branch.
                if (selectedPosition == position) {
                    lyChapter.setBackgroundResource(R.color.alpha_50colorPrimaryDark);
                } else {
                    lyChapter.setBackgroundResource(R.color.alpha_50_white);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_recorded_activity);
        // Binding has to come after setContentView and before initData, because initData uses the
        // bound views right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        activity = this;
        // Needs an intent with extras holding a "livingClass" serializable; without it this line
        // throws before anything is set up.
        livingClass = (LivingClass) getIntent().getExtras().getSerializable("livingClass");
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        mVodPlayer = new VODPlayer();
        initParam();
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        mPauseScreenplay.setOnClickListener(this);
        mDocView.setOnDocViewClickedListener(this);


        chapterListAdapter = new ChapterListAdapter();
        chapterList = new ArrayList<ChapterInfo>();
        lvChapterList.setAdapter(chapterListAdapter);
        // Clicks index into the activity's chapterList, which has the same order as the adapter's
        // copy, and seek to that page's timestamp.
        lvChapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChapterInfo info = chapterList.get(position);
                if (mVodPlayer != null) {
                    mVodPlayer.seekTo(info.getPageTimeStamp());
                }
            }
        });

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mScreenDensity = metric.density;
        mScreenHeight = metric.heightPixels;
        mScreenWidth = metric.widthPixels;

        // Example: on a 1920 px screen where 260dp is 780 px and the status bar is 75 px, the
        // bottom area gets 1920 - 780 - 75 = 1065 px.
        bottomContainerHeight = mScreenHeight - DensityUtil.dip2px(260) - StatusBarUtilDarkMode.getStatusBarHeight(this);
    }

    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0;

    private void initParam() {

        String url = livingClass.getStudentjoinurl();
        // The recording number is the text after the last slash of the join URL; with no slash,
        // lastIndexOf gives -1 and the whole URL is used.
        String nu = url.substring(url.lastIndexOf("/") + 1);
        String nickName = ShapUser.getString("key_user_fullname");

        InitParam play_param = new InitParam();
        play_param.setDomain(Gloable.GENSEE_DOMAIN);
        play_param.setNumber(nu);
        play_param.setJoinPwd(livingClass.getStudenttoken());
        play_param.setNickName(nickName);
        play_param.setServiceType(ServiceType.ST_TRAINING);
        play_param.setVodPwd(livingClass.getStudenttoken());
        vodSite.getVodObject(play_param);//获取回放路径，只有获取路径之后才能调用mVodPlayer.play

        // The player is set up right after the request is sent, and its views must be attached
        // before onVodObject calls play.
        mVodPlayer.setSpeed(PlaySpeed.SPEED_NORMAL, null);
        mVodPlayer.setGSVideoView(mGSVideoView);
        mVodPlayer.setGSDocViewGx(mDocView);

        T.show("直播已结束,开始观看录播课");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
        ButterKnife.unbind(this);
        // Clears pending handler messages after unbinding, so no queued callback updates views
        // once this screen is gone.
        myHandler.removeCallbacksAndMessages(null);
    }
}
