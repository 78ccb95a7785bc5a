/*
 * Shows a course document full-screen and lets the user page through it and annotate it through
 * the RtSdk document module. The caller must pass an RtSdk to setRtSdk before the dialog is shown,
 * because onCreate hands it the GSDocViewGx and this dialog as IDocCallBack. Horizontal swipes ask
 * the module for the current document and go to its previous or next page. A single tap opens the
 * two bottom toolbars and switches the view to edit mode, where pen, eraser, width and colour can
 * be chosen. Document callbacks refresh mPduDoc and pduDocs, and page jumps show gifview until the
 * jump's task reports back.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.callback.IDocCallBack;
import com.gensee.doc.CtrlMode;
import com.gensee.doc.DrawMode;
import com.gensee.doc.IDocModule;
import com.gensee.doc.LINE_SIZE;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.AbsAnno;
import com.gensee.pdu.GSDocView;
import com.gensee.pdu.IGSDocView;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ChooseDocColorAdapter;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 全屏显示课件的Dialog
 */
public class FullScreenPublishGsDocDialog extends Dialog implements IDocCallBack {
    /**
     * Assigned only by setRtSdk. It is read in onCreate, refresh, openEmptyDoc, setGoToPage and
     * the callbacks, so it must be set before any of them run.
     */
    RtSdk rtSdk;
    IDocModule iDocModule;
    List<PduDoc> pduDocs;
    /**
     * Decoded in onCreate. openEmptyDoc uses it as the image of the blank board document.
     */
    Bitmap defbitmap;
    /**
     * Set to true by the first setGoToPage call. Once it is true, every later setGoToPage call
     * returns at once.
     */
    boolean isHaveEmptView = false;
    /**
     * Read in onDocOpened. This class never assigns it, so it stays false unless it is set from
     * outside.
     */
    boolean isShowFirstGuide;
    ChooseDocColorAdapter chooseDocColorAdapter;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.docView)
    GSDocViewGx docView;
    @Bind(R.id.iv_pen_width01)
    ImageView iv_pen_width01;
    @Bind(R.id.iv_pen_width02)
    ImageView iv_pen_width02;
    @Bind(R.id.iv_pen_width03)
    ImageView iv_pen_width03;
    @Bind(R.id.rv_choose_color)
    RecyclerView rv_choose_color;
    @Bind(R.id.ll_bottom01)
    LinearLayout ll_bottom01;
    @Bind(R.id.ll_bottom02)
    LinearLayout ll_bottom02;
    @Bind(R.id.iv_pen)
    ImageView iv_pen;
    @Bind(R.id.iv_earser)
    ImageView iv_earser;
    @Bind(R.id.gifview)
    GifImageView gifview;
    @Bind(R.id.ll_guide_swipe)
    LinearLayout ll_guide_swipe;
    /**
     * The three width handlers differ only in the LINE_SIZE they pass and the indicator they mark
     * with gensee_doc_sel. After any of them runs, exactly one of the three icons shows as
     * selected.
     */
    @OnClick(R.id.ll_pen_width01)
    void ll_pen_width01() {
        docView.setStrokeWidth(LINE_SIZE.L);
        iv_pen_width01.setImageResource(R.drawable.gensee_doc_sel);
        iv_pen_width02.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width03.setImageResource(R.drawable.gensee_doc_unsel);
    }
    @OnClick(R.id.ll_pen_width02)
    void ll_pen_width02() {
        docView.setStrokeWidth(LINE_SIZE.M);
        iv_pen_width01.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width02.setImageResource(R.drawable.gensee_doc_sel);
        iv_pen_width03.setImageResource(R.drawable.gensee_doc_unsel);
    }
    @OnClick(R.id.ll_pen_width03)
    void ll_pen_width03() {
        docView.setStrokeWidth(LINE_SIZE.H);
        iv_pen_width01.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width02.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width03.setImageResource(R.drawable.gensee_doc_sel);
    }
    /**
     * Pen and eraser exclude each other. Each one sets its own draw mode and icon and resets the
     * other's icon. Pen shows the width bar ll_bottom01, which the eraser hides.
     */
    @OnClick(R.id.ll_pen)
    void ll_pen() {
        docView.setAnnoMakeType(DrawMode.PEN);
        iv_pen.setImageResource(R.drawable.pen_white_selected);
        iv_earser.setImageResource(R.drawable.eraser_white_unselected);
        ll_bottom01.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.ll_earser)
    void ll_earser() {
        docView.setAnnoMakeType(DrawMode.ERASE);
        iv_pen.setImageResource(R.drawable.pen_white_unselected);
        iv_earser.setImageResource(R.drawable.eraser_white_selected);
        ll_bottom01.setVisibility(View.GONE);
    }
    /**
     * Clearing is requested by setting ERASE_ALL as the draw mode, the same way PEN and ERASE are
     * set. The pen and eraser icons are left as they were.
     */
    @OnClick(R.id.ll_clear_all)
    void ll_clear_all() {
        docView.setAnnoMakeType(DrawMode.ERASE_ALL);
    }
    /**
     * Reverses onSingleClicked: it puts the view back in SIGHT mode and hides both toolbars.
     * Annotation then stops until the next single tap.
     */
    @OnClick(R.id.ll_close_menu)
    void ll_close_menu() {
        docView.setCtrlMode(CtrlMode.SIGHT);
        ll_bottom01.setVisibility(View.GONE);
        ll_bottom02.setVisibility(View.GONE);
    }
    /**
     * The constructor's context cast to Activity. It supplies the screen size, resources, the
     * colour adapter's context and runOnUiThread.
     */
    Activity activity;
    /**
     * The context must be an Activity, or the cast throws ClassCastException. The
     * translucent-navigation flag is added to the window here, before onCreate runs.
     */
    public FullScreenPublishGsDocDialog(@NonNull Context context) {
        super(context, R.style.Dialogstyle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        activity = (Activity) context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which fills the @Bind fields and click
        // handlers from it. Every later step in this method uses those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_publish_doc_gsdocview);
        ButterKnife.bind(this);
        // Stretches the window to the full pixel height and width that T reports for the activity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = T.getHeightPixel(activity);
        lp.width = (T.getWidthPixel(activity));
        getWindow().setAttributes(lp);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        // This step needs rtSdk from setRtSdk. Registering this dialog as the doc callback is what
        // routes onDocOpened and the other IDocCallBack methods here.
        rtSdk.setGSDocViewGx(docView);
        rtSdk.setDocCallback(this);
        rtSdk.setGSDocViewGx(docView);
        rtSdk.setDocCallback(this);
        docView.setBackgroundColor(0xFFF6F7F9);
        defbitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.empty_white_bg);
        //课件手势监听
        docView.setOnDocViewClickedListener(new OnDocViewEventListener() {
            // Toggles between fill and adapt display. Any show mode other than 1 switches to fill,
            // and mode 1 switches to adapt. Returning true marks the double tap as handled.
            @Override
            public boolean onDoubleClicked(IGSDocView arg0) {
                GenseeLog.d("ContentValues", "onDoubleClicked ");
                Log.d("ContentValues", "onDoubleClicked");
                if (((GSDocView) arg0).getShowMode() != 1) {
                    arg0.showFillView();
                } else {
                    arg0.showAdaptView();
                }
                return true;
            }
            @Override
            public boolean onEndHDirection(IGSDocView igsDocView, int type, int eventType) {
                T.log("onEndHDirection+type:" + type + " eventType:" + eventType);
                if (type == 1 && eventType == 2) {
                    //返回上一页
                    iDocModule = rtSdk.getDocModule();
                    pduDocs = iDocModule.getDocs();
                    T.log("pduDocs size:" + pduDocs.size());
                    // mPduDoc is re-read from the module here rather than taken from onDocOpened.
                    // A null current document only gets logged, and no page change is made.
                    mPduDoc = iDocModule.getCurrentDoc();
                    if (mPduDoc != null) {
                        iDocModule.gotoPage(mPduDoc.getPrePage(), true, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean b, int i, String s) {
                                T.log("boolean:" + b + " String:" + s);
                            }
                        });
                    } else {
                        T.log("mPduDoc==null");
                    }
                }
                if (type == 2 && eventType == 2) {
                    //跳转到下一页
                    iDocModule = rtSdk.getDocModule();
                    pduDocs = iDocModule.getDocs();
                    mPduDoc = iDocModule.getCurrentDoc();
                    if (mPduDoc != null) {
                        // The loading animation is shown before the jump, and the task callback
                        // hides it through runOnUiThread. The previous-page path above shows no
                        // animation.
                        gifview.setVisibility(View.VISIBLE);
                        iDocModule.gotoPage(mPduDoc.getNextPage(), true, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean b, int i, String s) {
                                T.log("boolean:"+b+" String:"+s);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gifview.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    } else {
                        T.log("mPduDoc==null");
                    }
                }
                return false;
            }
            @Override
            public boolean onSingleClicked(IGSDocView igsDocView) {
                T.log("onSingleClicked arg0:"+igsDocView);
                ll_bottom01.setVisibility(View.VISIBLE);
                ll_bottom02.setVisibility(View.VISIBLE);
                docView.setCtrlMode(CtrlMode.EDIT);
                return true;
            }
        });
        // Red is the paint colour until a colour is picked in rv_choose_color.
        docView.setPaintColor(Color.RED);
        ll_guide_swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_guide_swipe.setVisibility(View.GONE);
            }
        });
        chooseDocColorAdapter = new ChooseDocColorAdapter(activity);
        rv_choose_color.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_choose_color.setAdapter(chooseDocColorAdapter);
        // The adapter reports a position and a type. Only the position value is used, and it goes
        // straight to setPaintColor.
        chooseDocColorAdapter.setOnClickListener(new ChooseDocColorAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int type) {
                docView.setPaintColor(position);
            }
        });
    }
    /**
     * Must be called before show(), since onCreate dereferences rtSdk.
     */
    public void setRtSdk(RtSdk rtSdk){
        this.rtSdk = rtSdk;
    }
    /**
     * Hands this dialog's docView to rtSdk again, the same call onCreate makes.
     */
    public void refresh() {
        rtSdk.setGSDocViewGx(docView);
    }
    /**
     * Opens a blank document named 白板 with defbitmap only if no open document already has that
     * name, so repeated calls add no duplicates. For example, with open documents named A and 白板
     * the loop sets isable to true and nothing is opened.
     */
    public void openEmptyDoc() {
        iDocModule = rtSdk.getDocModule();
        pduDocs = iDocModule.getDocs();
        boolean isable = false;
        for (int z = 0; z < pduDocs.size(); z++) {
            PduDoc pduDoc = pduDocs.get(z);
            if (pduDoc.getDocName().equals("白板")) {
                isable = true;
            }
        }
        if (!isable) {
            iDocModule.openDoc("白板", defbitmap);
        }
    }
    @Override
    public void onDocUploadStatus(int i, int i1) {
        T.log("docId:" + i + " status:" + i1);
    }
    @Override
    public void onDocClosed(int i) {
    }
    PduDoc mPduDoc;
    /**
     * Records the opened document, returns to SIGHT mode and jumps to the document's current page,
     * showing the loading animation until the task callback hides it. A document named 白板 is shown
     * in fill mode. Visibility changes go through runOnUiThread, so they reach the main thread
     * whichever thread delivers this callback.
     */
    @Override
    public void onDocOpened(PduDoc pduDoc) {
        T.log("onDocOpened:" + pduDoc.getDocName());
        iDocModule = rtSdk.getDocModule();
        pduDocs = iDocModule.getDocs();
        mPduDoc = pduDoc;
        docView.setCtrlMode(CtrlMode.SIGHT);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gifview.setVisibility(View.VISIBLE);
            }
        });
        iDocModule.gotoPage(mPduDoc.getCurPage(), true, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean flag, int i, String s) {
                T.log("boolean:"+flag+" String:"+s);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gifview.setVisibility(View.GONE);
                    }
                });
            }
        });
        if(pduDoc.getDocName().equals("白板")){
            docView.showFillView();
        }
        // While isShowFirstGuide is false, every opened document stores the guide flag in ShapApp
        // and shows ll_guide_swipe. A tap on the guide hides it again.
        if(isShowFirstGuide){
            T.log("isShowFirstGuide");
        }else{
            T.log("isShowFirstGuide==false");
            ShapApp.putBoolean(ShapApp.KEY_IS_SHOW_FIRST_DOC_GUIDE,true);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ll_guide_swipe.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    @Override
    public void onDocGotoPage(int i, int i1, int i2) {
        T.log("onDocGotoPage,i:" + i + " i1:" + i1 + " i2:" + i2);
    }
    @Override
    public void onDocGotoAnimation(int i, int i1, int i2) {
        T.log("onDocGotoAnimation,i:" + i + " i1:" + i1 + " i2:" + i2);
    }
    @Override
    public void onDocSavedOnServer(int i, boolean b, boolean b1) {
        T.log("onDocSavedOnServer,i:" + i + " b:" + b + " b1:" + b1);
    }
    @Override
    public void onDocPageSize(int i, int i1) {
    }
    @Override
    public void onDocPageReady(int i, PduPage mPduPage, byte[] bytes) {
        T.log("onDocPageReady,i:" + i + " pduPage:" + mPduPage.getFullText() + " bytes:" + bytes.length);
    }
    @Override
    public void onDocReceiveAnno(int i, int i1, AbsAnno absAnno) {
        T.log("onDocSavedOnServer,i:" + i + " i1:" + i1 + " absAnno:" + absAnno);
    }
    @Override
    public void onDocRemoveAnno(int i, int i1, long l) {
        T.log("onDocRemoveAnno,i:" + i + " i1:" + i1 + " l:" + l);
    }
    @Override
    public void onDocJoinConfirm(boolean b) {
    }
    /**
     * Jumps to pduPage only on the first call. isHaveEmptView is set to true after gotoPage is
     * requested, so later calls return at once even if that first jump failed. The loading
     * animation stays visible until the task callback hides it.
     */
    public void setGoToPage(PduPage pduPage) {
        if (isHaveEmptView) {
            return;
        }
        iDocModule = rtSdk.getDocModule();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gifview.setVisibility(View.VISIBLE);
            }
        });
        iDocModule.gotoPage(pduPage, true, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean flag, int i, String s) {
                T.log("boolean:"+flag+" String:"+s);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gifview.setVisibility(View.GONE);
                    }
                });
            }
        });
        isHaveEmptView = true;
    }
}
