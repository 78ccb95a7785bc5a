/*
 * Shows a bottom-anchored action menu for one resource, with edit, delete, publish-toggle and
 * share rows. The constructor takes whether editing is allowed and the resource to share; callers
 * then set isShow and the click listener. initViewAndEvents chooses row visibility and the publish
 * label, then wires each row. Edit, delete and publish forward to the listener, while share opens
 * a ShareXueTangDialog itself, and each of the four rows closes the menu after its action.
 */
package com.hyphenate.homeland_education.dialog.lv3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.BaseDialog;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.manager.UserManager;

public class WeiKeListMenuDialog extends BaseDialog {

    @Bind(R.id.ll_editor)
    LinearLayout ll_editor;
    @Bind(R.id.ll_delete)
    LinearLayout ll_delete;
    @Bind(R.id.ll_gongkai)
    LinearLayout ll_gongkai;
    @Bind(R.id.iv_isshow)
    ImageView iv_isshow;
    @Bind(R.id.tv_isshow)
    TextView tv_isshow;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;

    OnItemClickListener listener;
    Context context;
    int createUser;
    /**
     * Read only when initViewAndEvents runs: 0 selects the onshelf icon and the first label, and
     * any other value selects the offshelf icon and the second label.
     */
    int isShow;

    boolean isShowEdtor;

    ResourceBean resourceBean;

    public WeiKeListMenuDialog(Context context,boolean isShowEdtor,ResourceBean resourceBean) {
        super(context);
        this.context = context;
        this.isShowEdtor = isShowEdtor;
        this.resourceBean = resourceBean;
    }

    @Override
    public void initViewAndEvents() {

        if (isShowEdtor) {
            ll_editor.setVisibility(View.VISIBLE);
        } else {
            ll_editor.setVisibility(View.GONE);
        }

        // The publish row is visible only when userType is "0" and USER_LEVER is anything other
        // than "1"; every other combination hides it.
        if (UserManager.userType.equals("0")) {
            if (UserManager.USER_LEVER.equals("1")) {
                ll_gongkai.setVisibility(View.GONE);
            } else {
                ll_gongkai.setVisibility(View.VISIBLE);
            }
        } else {
            ll_gongkai.setVisibility(View.GONE);
        }

        if (isShow == 0) {
            iv_isshow.setImageResource(R.drawable.onshelf);
            tv_isshow.setText("公开");
        } else {
            iv_isshow.setImageResource(R.drawable.offshelf);
            tv_isshow.setText("不公开");
        }

        ll_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so setOnItemClickListener has to be called
                // before any of these rows can be tapped.
                listener.edit();
                dismiss();
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete();
                dismiss();
            }
        });

        ll_gongkai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.gongkai();
                dismiss();
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing bypasses the listener: the resource given to the constructor is handed
                // to a new share dialog built with arguments 2 and null, which is shown before
                // this menu closes.
                new ShareXueTangDialog(context, 2, null).setResourceBean(resourceBean).show();
                dismiss();
            }
        });
    }

    public void setData(int createUser) {
        this.createUser = createUser;
    }

    /**
     * Must be called before initViewAndEvents to affect the icon and label, which are not
     * refreshed afterwards.
     */
    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public double[] getWidthHeight() {
        return new double[]{1.0, -1.0};
    }

    @Override
    public int getContentViewId() {
        return R.layout.weike_list_menu_dialog;
    }

    @Override
    public boolean isSetWidthHeight() {
        return true;
    }

    public interface OnItemClickListener {
        void edit();

        void delete();

        void gongkai();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
