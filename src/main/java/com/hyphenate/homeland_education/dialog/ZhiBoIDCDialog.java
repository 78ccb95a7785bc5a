/*
 * Shows a list at the bottom of the screen of the IDC entries that rtSdk reports, passing the
 * current id to the adapter. Tapping an entry switches rtSdk to that entry's id and dismisses the
 * dialog. The list field is filled through the ButterKnife binding.
 */
package com.hyphenate.homeland_education.dialog;

import android.content.Context;
import android.widget.ListView;

import butterknife.Bind;

import com.gensee.room.RtSdk;
import com.gensee.routine.IDCInfo;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZhiBoIDCAdapter;
import com.hyphenate.homeland_education.util.T;

public class ZhiBoIDCDialog extends BaseDialog {



    RtSdk rtSdk;
    ZhiBoIDCAdapter adapter;
    String curIds;

    @Bind(R.id.list)
    ListView list;
    /**
     * rtSdk must be non-null, since initViewAndEvents calls it directly.
     */
    public ZhiBoIDCDialog(Context context, RtSdk rtSdk) {
        super(context);
        this.rtSdk=rtSdk;
    }
    @Override
    public void initViewAndEvents() {
        adapter=new ZhiBoIDCAdapter(mContext);
        list.setAdapter(adapter);
        // getIDCs must return an array, because its length is read for the log line below.
        IDCInfo[] idcInfo = rtSdk.getIDCs();
         curIds = rtSdk.getCurIDC();
        adapter.setData(idcInfo,curIds);
        T.log("idcInfo lenght:"+idcInfo.length+" curIds:"+curIds);
        adapter.setOnClickListener(new ZhiBoIDCAdapter.OnClickListener() {
            @Override
            public void onClick(IDCInfo info) {
                // Passes null as the second argument, then closes the dialog right after the
                // switch is requested.
                rtSdk.setCurIDC(info.getId(), null);

                dismiss();
            }
        });
    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public double[] getWidthHeight() {
        return new double[0];
    }



    @Override
    public int getContentViewId() {
        return R.layout.zhibo_idc_dialog;
    }

    @Override
    public boolean isSetWidthHeight() {
        return false;
    }
}
