/*
 * Shows the document view of an RtSdk session in a window sized to the activity, with a close
 * button. The caller must pass the RtSdk through setRtSdk before the dialog is created, because
 * onCreate attaches the inflated GSDocViewGx to it; refresh attaches the same view again and needs
 * onCreate to have run. A double tap on the document switches between fill and adapt display.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.GSDocView;
import com.gensee.pdu.IGSDocView;
import com.gensee.room.RtSdk;
import com.gensee.view.GSDocViewGx;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

public class FullScreenGsDocDialog extends Dialog {
    Activity activity;
    RtSdk rtSdk;
    GSDocViewGx docView;
    ImageView iv_close;
    /**
     * The context must be an Activity, or the cast fails.
     */
    public FullScreenGsDocDialog(@NonNull Context context) {
        super(context, R.style.Dialogstyle);
        activity= (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_doc_dialog);
        docView= (GSDocViewGx) findViewById(R.id.docView);
        iv_close=(ImageView)findViewById(R.id.iv_close);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height= T.getHeightPixel(activity);
        params.width= T.getWidthPixel(activity);
        getWindow().setAttributes(params);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // rtSdk is used here without a null check, so setRtSdk has to be called first.
        rtSdk.setGSDocViewGx(docView);
        docView.setOnDocViewClickedListener(new OnDocViewEventListener() {

            //双击时触发
            @Override
            public boolean onDoubleClicked(IGSDocView docView) {
                // Any show mode other than 1 switches to the fill view and mode 1 switches to the
                // adapt view, so repeated double taps alternate between the two.
                if (((GSDocView)docView).getShowMode() != 1){
                    docView.showFillView();
                }else{
                    docView.showAdaptView();
                }
                return true;
            }

            @Override
            public boolean onEndHDirection(IGSDocView docView, int xScale, int yScale) {

                return false;
            }

            //单击时触发
            @Override
            public boolean onSingleClicked(IGSDocView docView) {
                return true;
            }
        });

    }

    public void setRtSdk(RtSdk rtSdk) {
        this.rtSdk = rtSdk;
    }

    /**
     * docView is assigned only in onCreate, so calling this before the dialog is created passes
     * null.
     */
    public void refresh() {
        rtSdk.setGSDocViewGx(docView);
    }

}
