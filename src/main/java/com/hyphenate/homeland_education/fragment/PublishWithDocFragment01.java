/*
 * Runs the document-sharing screen of a live session: it registers its view with the SDK, turns
 * taps and swipes into drawing and page changes, and reacts to SDK document events. After the view
 * is bound, init attaches docView to rtSdk, installs the tap and swipe listener and sets up the
 * color list. Every page change follows one pattern: show gifview, call gotoPage, then hide
 * gifview from the task callback on the UI thread. The fields pduDocs, mPduDoc and iDocModule are
 * shared scratch state that is re-read from rtSdk before each use.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hyphenate.homeland_education.ui.PublishWithDocActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

/**
 * Fragment that hosts the live-document view and its drawing toolbars, and is registered as the
 * SDK's document callback in init. The lint suppression allows the constructor that takes
 * arguments. A fragment the framework recreates through the empty constructor finds rtSdk in the
 * activity in init.
 */
@SuppressLint("ValidFragment")
public class PublishWithDocFragment01 extends Fragment implements IDocCallBack{
    /**
     * Set by ButterKnife in onCreateView; every drawing, mode and paging call goes through this
     * view.
     */
    @Bind(R.id.docView)
    GSDocViewGx docView;  //文档
    @Bind(R.id.iv_pen_width01)
    ImageView iv_pen_width01;
    @Bind(R.id.iv_pen_width02)
    ImageView iv_pen_width02;
    @Bind(R.id.iv_pen_width03)
    ImageView iv_pen_width03;
    @Bind(R.id.rv_choose_color)
    RecyclerView rv_choose_color;
    @Bind(R.id.ll_bottom01)
    LinearLayout ll_bottom01;   //涂画工具栏
    @Bind(R.id.ll_bottom02)
    LinearLayout ll_bottom02;   //底部菜单栏
    @Bind(R.id.iv_pen)
    ImageView iv_pen;                  //画笔图标
    @Bind(R.id.iv_earser)
    ImageView iv_earser;               //橡皮擦图标
    @Bind(R.id.gifview)
    pl.droidsonroids.gif.GifImageView gifview;
    @Bind(R.id.ll_guide_swipe)
    LinearLayout ll_guide_swipe;

    /**
     * Refreshed from iDocModule.getDocs() at each use, so it mirrors the SDK's list only as of the
     * last refresh.
     */
    List<PduDoc> pduDocs;            //文档列表
    /**
     * Changes on each swipe or open event: the swipe handlers set it to the current doc and
     * onDocOpened overwrites it.
     */
    PduDoc mPduDoc;
    IDocModule iDocModule;       //文档模块类
    PublishWithDocActivity mDocActivity;//文档直播的Activity
    ChooseDocColorAdapter chooseDocColorAdapter;
    /**
     * Decoded in init and passed to openDoc as the blank page image, so openEmptyDoc only works
     * after init.
     */
    Bitmap defbitmap;
    /**
     * Set to true by the first setGoToPage call. Nothing here resets it, so every later call
     * returns at once.
     */
    boolean isHaveEmptView = false;
    /**
     * Set from stored preferences in init and changed to true the first time onDocOpened shows the
     * guide.
     */
    boolean isShowFirstGuide;
    RtSdk rtSdk;

    public PublishWithDocFragment01(RtSdk rtSdk, GSDocViewGx docView) {
        this.rtSdk = rtSdk;
        // only the parameter is reassigned; the field is set by ButterKnife
        docView = this.docView;
    }

    /**
     * Leaves rtSdk null until init finds it in the activity; refresh must not run before init.
     */
    public PublishWithDocFragment01() {
    }

    /**
     * Re-registers docView with rtSdk, repeating the call made in init. Both rtSdk and the bound
     * view must exist, so it only works after init.
     */
    public void refresh() {
        rtSdk.setGSDocViewGx(docView);
    }

    /**
     * The three width handlers share one pattern: set the stroke width, then set all three
     * indicator images so that just the chosen one shows gensee_doc_sel.
     */
    @OnClick(R.id.ll_pen_width01)
    void ll_pen_width01() {   //画笔宽度最小
        docView.setStrokeWidth(LINE_SIZE.L);
        iv_pen_width01.setImageResource(R.drawable.gensee_doc_sel);
        iv_pen_width02.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width03.setImageResource(R.drawable.gensee_doc_unsel);
    }

    @OnClick(R.id.ll_pen_width02)
    void ll_pen_width02() {   //画笔宽度中等
        docView.setStrokeWidth(LINE_SIZE.M);
        iv_pen_width01.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width02.setImageResource(R.drawable.gensee_doc_sel);
        iv_pen_width03.setImageResource(R.drawable.gensee_doc_unsel);
    }

    @OnClick(R.id.ll_pen_width03)
    void ll_pen_width03() {   //画笔宽度大的
        docView.setStrokeWidth(LINE_SIZE.H);
        iv_pen_width01.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width02.setImageResource(R.drawable.gensee_doc_unsel);
        iv_pen_width03.setImageResource(R.drawable.gensee_doc_sel);
    }

    @OnClick(R.id.ll_pen)
    void ll_pen() {   //画笔

        // Selects pen drawing and shows ll_bottom01, the width and color bar, which the eraser
        // handler hides.
        docView.setAnnoMakeType(DrawMode.PEN);
        iv_pen.setImageResource(R.drawable.pen_white_selected);
        iv_earser.setImageResource(R.drawable.eraser_white_unselected);
        ll_bottom01.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_earser)
    void ll_earser() {   //橡皮擦

        // Eraser mode hides ll_bottom01, so width and color can only be picked while the pen is
        // active.
        docView.setAnnoMakeType(DrawMode.ERASE);
        iv_pen.setImageResource(R.drawable.pen_white_unselected);
        iv_earser.setImageResource(R.drawable.eraser_white_selected);
        ll_bottom01.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_clear_all)
    void ll_clear_all() {   //清空

        // Only the draw mode changes. The pen and eraser icons keep their previous state, and
        // ERASE_ALL stays in effect until another tool is picked.
        docView.setAnnoMakeType(DrawMode.ERASE_ALL);
    }

    @OnClick(R.id.ll_close_menu)
    void ll_close_menu() {   //点击关闭标注工具
        // SIGHT leaves edit mode; a single tap on the document calls onSingleClicked, which
        // switches back to EDIT and shows both bars.
        docView.setCtrlMode(CtrlMode.SIGHT);
        ll_bottom01.setVisibility(View.GONE);
        ll_bottom02.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.publish_with_doc_fragment01, container, false);
        // Must run before init, since init dereferences every bound field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreate because it needs the views bound in onCreateView.
        init();
    }

    /**
     * Needs bound views and an rtSdk, taken from the activity when null. The guide flag is read
     * once here; onDocOpened stores the new value and updates this field too.
     */
    private void init() {

        isShowFirstGuide = ShapApp.getBoolean(ShapApp.KEY_IS_SHOW_FIRST_DOC_GUIDE);

        // Recreated by the system, the fragment finds the SDK in the activity.
        if (rtSdk == null) {
            // Relies on onAttach having set mDocActivity, which happens before onViewCreated in
            // the fragment lifecycle.
            rtSdk = mDocActivity.getrtSdk();
        }
        rtSdk.setGSDocViewGx(docView);
        // From here on the SDK delivers document events to the on* methods of this class.
        rtSdk.setDocCallback(this);
        docView.setBackgroundColor(0xfff6f7f9);
        {
            defbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.empty_white_bg);

            // The view starts in adapt mode; the double-tap handler below toggles between adapt
            // and fill.
            docView.showAdaptView();
            docView.setOnDocViewClickedListener(new OnDocViewEventListener() {

                @Override
                public boolean onDoubleClicked(IGSDocView gsDocView) {
                    GenseeLog.d("ContentValues", "onDoubleClicked ");
                    Log.d("ContentValues", "onDoubleClicked");
                    // A show mode of 1 switches back to adapt; any other mode switches to fill.
                    // The view is cast to GSDocView, so a view of another class would throw here.
                    if (((GSDocView) gsDocView).getShowMode() != 1) {
                        gsDocView.showFillView();
                    } else {
                        gsDocView.showAdaptView();

                    }
                    return true;
                }

                //左右滑动
                @Override
                public boolean onEndHDirection(IGSDocView gsDocView, int direction,
                                               int eventType) {
                    T.log("onEndHDirection+type:" + direction + " eventType:" + eventType);
                    // Only eventType 2 triggers paging: direction 1 goes to the current doc's
                    // previous page and direction 2 to its next page. Any other pair is only
                    // logged.
                    if (direction == 1 && eventType == 2) {
                        iDocModule = rtSdk.getDocModule();             //获取文档模块
                        pduDocs = iDocModule.getDocs();
                        T.log("pduDocs size:" + pduDocs.size());
                        mPduDoc = iDocModule.getCurrentDoc();
                        if (mPduDoc != null) {
                            // The show goes through runOnUiThread, and the hide is posted to
                            // gifview, so both visibility changes run on the UI thread whichever
                            // thread the swipe or task callback uses.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    gifview.setVisibility(View.VISIBLE);
                                }
                            });
                            // The third argument is a callback that hides the loading gif when the
                            // page task finishes. It does so whatever result is reported; the
                            // result is only logged.
                            iDocModule.gotoPage(mPduDoc.getPrePage(),
                                    true, new OnTaskRet() {
                                        @Override
                                        public void onTaskRet(boolean result, int code, String message) {
                                            T.log("boolean:" + result + " String:" + message);
                                            gifview.post(new Runnable() {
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
                    if (direction == 2 && eventType == 2) {
                        iDocModule = rtSdk.getDocModule();             //获取文档模块
                        pduDocs = iDocModule.getDocs();
                        mPduDoc = iDocModule.getCurrentDoc();
                        if (mPduDoc != null) {
                            gifview.setVisibility(View.VISIBLE);
                            iDocModule.gotoPage(mPduDoc.getNextPage(),
                                    true, new OnTaskRet() {
                                        @Override
                                        public void onTaskRet(boolean result, int code, String message) {
                                            T.log("boolean:" + result + " String:" + message);
                                            gifview.post(new Runnable() {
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
                    // Returning false after a swipe reports the event as not consumed, unlike the
                    // click handlers, which return true.
                    return false;
                }

                @Override
                public boolean onSingleClicked(IGSDocView gsDocView) {   //单击显示工具栏
                    T.log("onSingleClicked arg0:" + gsDocView);
                    ll_bottom01.setVisibility(View.VISIBLE);
                    ll_bottom02.setVisibility(View.VISIBLE);
                    // EDIT makes further touches draw with the current pen mode, width and color
                    // until ll_close_menu sets SIGHT again.
                    docView.setCtrlMode(CtrlMode.EDIT);
                    return true;
                }
            });
        }

        // Red is the starting paint color until a swatch in rv_choose_color is tapped.
        docView.setPaintColor(Color.RED);
        ll_guide_swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_guide_swipe.setVisibility(View.GONE);
            }
        });

        chooseDocColorAdapter = new ChooseDocColorAdapter(getActivity());
        rv_choose_color.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_choose_color.setAdapter(chooseDocColorAdapter);
        chooseDocColorAdapter.setOnClickListener(new ChooseDocColorAdapter.OnClickListener() {
            @Override
            public void onClick(int color, int position) {
                // The adapter passes the color value it shows; position is not used.
                docView.setPaintColor(color);
            }
        });
    }

    /**
     * Opens a blank document under a fixed name only when no document of that name is already
     * open. Example: with open docs named "a" and that name, the scan sets the flag, and openDoc
     * is not called.
     */
    public void openEmptyDoc() {
        iDocModule = rtSdk.getDocModule();             //获取文档模块
        pduDocs = iDocModule.getDocs();
        boolean isHaveEmptyDoc = false;
        for (int i = 0; i < pduDocs.size(); i++) {
            if (pduDocs.get(i).getDocName().equals("白板")) {
                isHaveEmptyDoc = true;
            }
        }
        if (!isHaveEmptyDoc) {
            // The decoded default bitmap becomes the page of the new document, and the SDK then
            // reports it through onDocOpened.
            iDocModule.openDoc("白板", defbitmap);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to PublishWithDocActivity; attaching it to any other
        // activity throws ClassCastException.
        mDocActivity = ((PublishWithDocActivity) context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDocUploadStatus(int docId, int status) {
        T.log("docId:" + docId + " status:" + status);
    }

    @Override
    public void onDocOpened(PduDoc pduDoc) {
        T.log("onDocOpened:" + pduDoc.getDocName());
        // The module and list are re-read because the opened document may not be in the list this
        // fragment last fetched.
        iDocModule = rtSdk.getDocModule();             //获取文档模块
        pduDocs = iDocModule.getDocs();
        mPduDoc = pduDoc;
        docView.setCtrlMode(CtrlMode.SIGHT);   //在onDocOpened中调用

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gifview.setVisibility(View.VISIBLE);
            }
        });
        T.log("pduDocs.size():" + pduDocs.size());
        // With two or more documents open, the page shown is the current page of the first doc in
        // the list, not the doc just opened. Example: opening the blank board while one file is
        // open gives size 2, so the view goes to docs[0].getCurPage().
        if (pduDocs.size() >= 2) {
            mPduDoc = pduDocs.get(0);

            iDocModule.gotoPage(mPduDoc.getCurPage(), true, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean result, int code, String message) {
                    T.log("boolean:" + result + " String:" + message);
                    //需放线程里面
                    Activity activity = getActivity();
                    // The task can finish after the fragment is detached; getActivity() then
                    // returns null, so the UI update is skipped.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gifview.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else {
            // With fewer than two documents, the view goes to the current page of the doc passed
            // in.
            iDocModule.gotoPage(mPduDoc.getCurPage(), true, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean result, int code, String message) {
                    T.log("boolean:" + result + " String:" + message);
                    //需放线程里面
                    gifview.post(new Runnable() {
                        @Override
                        public void run() {
                            gifview.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }

        if (pduDoc.getDocName().equals("白板")) {
            // The blank-board document is shown in fill mode instead of the adapt mode set in
            // init.
            docView.showFillView();
        }


        // The swipe guide is shown at most once per stored preference. When the flag is false, it
        // is saved as true, the field is updated and ll_guide_swipe is shown; tapping the guide
        // hides it.
        if (isShowFirstGuide) {
            T.log("isShowFirstGuide");
        } else {
            T.log("isShowFirstGuide==false");
            ShapApp.putBoolean(ShapApp.KEY_IS_SHOW_FIRST_DOC_GUIDE, true);
            isShowFirstGuide = true;
            ll_guide_swipe.post(new Runnable() {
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
    public void onDocPageReady(int i, PduPage pduPage, byte[] b) {
        // Logs the page text and the byte length, so both pduPage and b are dereferenced.
        T.log("onDocPageReady,i:" + i + " pduPage:" + pduPage.getFullText() + " bytes:" + b.length);
    }

    @Override
    public void onDocClosed(int i) {

    }

    @Override
    public void onDocReceiveAnno(int i, int i1, AbsAnno absAnno) {
        // Logs the received annotation; the log tag reads onDocSavedOnServer.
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
     * Goes to the given page at most once per fragment instance: the flag is set right after the
     * request is issued, not when it finishes. Calls made before that are not blocked.
     */
    public void setGoToPage(PduPage page) {
        if (isHaveEmptView) {
            return;
        }
        iDocModule = rtSdk.getDocModule();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gifview.setVisibility(View.VISIBLE);
            }
        });
        iDocModule.gotoPage(page, true, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean result, int code, String message) {
                T.log("boolean:" + result + " String:" + message);
                //需放线程里面
                getActivity().runOnUiThread(new Runnable() {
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
