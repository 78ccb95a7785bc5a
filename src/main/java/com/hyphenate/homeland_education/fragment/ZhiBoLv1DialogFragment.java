/*
 * A bottom dialog with three live settings: video quality, picked with rb_gao or rb_di inside rg,
 * and the two switches sb_vod and sb_doc_first. Each setting is stored in ShapApp under its own
 * key. The value "1" means high quality or switched on, and an empty value means low quality or
 * off. initViewAndEvents first shows the stored values, then attaches click handlers that write
 * every change back. Quality changes are also reported to an optional listener.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.dialog.BaseDialog;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.kyleduo.switchbutton.SwitchButton;

public class ZhiBoLv1DialogFragment extends BaseDialog {

    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.rb_gao)
    AppCompatRadioButton rb_gao;
    @Bind(R.id.rb_di)
    AppCompatRadioButton rb_di;
    @Bind(R.id.sb_vod)
    SwitchButton sb_vod;
    @Bind(R.id.sb_doc_first)
    SwitchButton sb_doc_first;

    public ZhiBoLv1DialogFragment(Context context) {
        super(context);
    }

    /**
     * This listener is optional. When it is null, quality clicks only update the stored value.
     */
    OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {this.listener = listener;}


    @Override
    public void initViewAndEvents() {
        // An unset or empty stored value counts as low quality, so before any choice is saved the
        // dialog opens with rb_di checked.
        if (TextUtils.isEmpty(ShapApp.get(ShapApp.KEY_ZHIBO_VIDEO_QUANLITY))) {
            rg.check(R.id.rb_di);
        } else {
            rg.check(R.id.rb_gao);
        }
        if (TextUtils.isEmpty(ShapApp.get(ShapApp.KEY_ZHIBO_AUTO_VOD))) {
            sb_vod.setChecked(false);
        } else {
            sb_vod.setChecked(true);
        }
        if (TextUtils.isEmpty(ShapApp.get(ShapApp.KEY_ZHIBO_DOC_DEFAULT))) {
            sb_doc_first.setChecked(false);
        } else {
            sb_doc_first.setChecked(true);
        }

        // The handlers are attached after the initial state is shown. check and setChecked do not
        // call click listeners, so showing the stored state writes nothing back.
        rb_gao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is stored before the callback runs, so a listener that reads this key
                // already sees the new quality.
                ShapApp.put(ShapApp.KEY_ZHIBO_VIDEO_QUANLITY,"1");
                if (listener != null) {
                    listener.videoGao();
                }
            }
        });
        rb_di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Low quality is marked by storing an empty string, not by removing the key. This
                // matches the TextUtils.isEmpty test above.
                ShapApp.put(ShapApp.KEY_ZHIBO_VIDEO_QUANLITY,"");
                if (listener != null) {
                    listener.videoDi();
                }
            }
        });
        sb_vod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value mirrors the switch's checked state when the handler runs: "1"
                // when on, and empty when off. The switches notify no listener.
                boolean checked = sb_vod.isChecked();
                if (checked) {
                    ShapApp.put(ShapApp.KEY_ZHIBO_AUTO_VOD,"1");
                } else {
                    ShapApp.put(ShapApp.KEY_ZHIBO_AUTO_VOD,"");
                }
            }
        });
        sb_doc_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = sb_doc_first.isChecked();
                if (checked) {
                    ShapApp.put(ShapApp.KEY_ZHIBO_DOC_DEFAULT, "1");
                } else {
                    ShapApp.put(ShapApp.KEY_ZHIBO_DOC_DEFAULT, "");
                }
            }
        });
    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public double[] getWidthHeight() {
        // An empty array, since this dialog asks for no explicit size.
        return new double[0];
    }

    @Override
    public int getContentViewId() {
        return R.layout.zhibo_lv1_setting_bottom_dialog;
    }

    @Override
    public boolean isSetWidthHeight() {
        // Reports that this dialog sets no explicit width or height. This is consistent with the
        // empty array from getWidthHeight.
        return false;
    }

    /**
     * Callbacks for the quality choice only. videoGao follows a click on rb_gao, and videoDi
     * follows a click on rb_di.
     */
    public interface OnClickListener {
        void videoGao();

        void videoDi();
    }
}
