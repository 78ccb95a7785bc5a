/*
 * Two-row menu popup: one row toggles an edit flag and the other requests an upload, each
 * forwarded to an OnItemClickListener and followed by closing the popup. The edit row keeps its
 * own isEdit flag and rewrites the tv_edit label on each tap, so the label always matches the
 * value the next tap will pass. The context is cast to Activity, so the popup must be created from
 * one.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ImageZhengShuPop extends PopupWindow {

    Context context;
    Activity activity;
    View conentView;
    LinearLayout ll_editor,ll_upload;
    OnItemClickListener listener;

    TextView tv_edit;
    /**
     * Value passed to the next edit callback; it starts true, so the first tap passes true, the
     * second false, the third true again.
     */
    boolean isEdit = true;

    public interface OnItemClickListener{
        void edit(boolean isEdit);
        void upload();

    }


    public ImageZhengShuPop(final Context context) {

        this.context = context;
        this.activity = (Activity) context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.image_zhengshu_pop_layout, null);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.update();

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        initUI();

    }

    private void initUI() {

        ll_editor = (LinearLayout)ButterKnife.findById(conentView,R.id.ll_editor);
        ll_upload = (LinearLayout)ButterKnife.findById(conentView,R.id.ll_upload);
        tv_edit = (TextView)ButterKnife.findById(conentView,R.id.tv_edit);

        ll_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener the flag and label stay as they are, but the popup still
                // closes.
                if(listener!=null){

                    listener.edit(isEdit);

                    // The flag flips after the callback, so the listener sees the value from
                    // before this tap; tv_edit then gets the label for the opposite state.
                    if(isEdit){

                        isEdit = false;
                        tv_edit.setText("完成");

                    }else {

                        isEdit = true;

                        tv_edit.setText("编辑");

                    }


                }
                dismiss();
            }
        });


        ll_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Upload is forwarded only when a listener is set; the popup closes either way.
                if(listener!=null){

                    listener.upload();

                }
                dismiss();



            }
        });


    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Toggles, and offsets x by half the anchor's declared LayoutParams width: 240 gives 120.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }
}
