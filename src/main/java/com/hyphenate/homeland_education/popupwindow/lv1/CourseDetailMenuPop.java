/*
 * Builds a wrap-content action menu for one course resource, with rows to edit, share, delete, end
 * the course, change shelf state, add students and open payment-code records. The constructor
 * inflates the layout and wires every row. setResourceBean then copies the bean's fields and picks
 * which rows show and what their labels say from its isShelf and state values. Four rows only call
 * the OnItemClickListener; the others start activities or call the server. setResourceBean uses
 * the views found in initUI, and the shelf, add-student and payment-code rows read the fields it
 * copies, so it must run after construction and before those rows are tapped.
 */
package com.hyphenate.homeland_education.popupwindow.lv1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.OnShelfEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.CommandRecordListActivity;
import com.hyphenate.homeland_education.ui.lv2.AddStudent2CourseActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.ZhiBoShangJiaActivityLv2;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailMenuPop extends PopupWindow {

    Context context;
    Activity activity;
    View conentView;
    OnItemClickListener listener;
    int resourceId;
    String resourceName;
    double amount;
    int isShelf;
    String pcImg;
    ResourceBean resourceBean;

    public CourseDetailMenuPop(Context context) {
        super();
        this.context = context;
        // The context must be an Activity instance, otherwise this cast throws.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.coursedetail_lv1_menu_pop_layout, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        initUI();
    }

    /**
     * Can be called again on the same popup, as i_tshelfResource does, to redraw the rows after
     * the bean changes.
     */
    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
        this.resourceId = resourceBean.getResourceId();
        this.resourceName = resourceBean.getResourceName();
        this.amount = resourceBean.getAmount();
        this.pcImg = resourceBean.getPcImg();
        isShelf = resourceBean.getIsShelf();
        // If isShelf is 1, the onshelf icon and "上架" label show and the payment-code row is
        // hidden; any other value shows the offshelf icon, "下架" and the payment-code row. This
        // runs after initUI, so for a level "1" user it can make the payment-code row visible
        // again.
        if (isShelf == 1) {
            iv_isshelf.setImageResource(R.drawable.onshelf);
            tv_isshelf.setText("上架");
            ll_zhifuma.setVisibility(View.GONE);
        } else {
            iv_isshelf.setImageResource(R.drawable.offshelf);
            tv_isshelf.setText("下架");
            ll_zhifuma.setVisibility(View.VISIBLE);
        }
        // State 0 keeps the edit row visible and labels the end-course row "结课"; any other state
        // hides edit and relabels the row "取消结课".
        if (resourceBean.getState() == 0) {
            ll_editor.setVisibility(View.VISIBLE);
            tv_is_jieke.setText("结课");
        } else {
            ll_editor.setVisibility(View.GONE);
            tv_is_jieke.setText("取消结课");
            // No branch here sets the shelf row back to visible, so once hidden it stays hidden
            // for later calls on this popup.
            ll_shangjia.setVisibility(View.GONE);//已经结课了就不能上架、下架
        }
    }

    /**
     * Found once in initUI and then changed by setResourceBean each time it is called.
     */
    LinearLayout ll_editor;
    LinearLayout ll_share;
    LinearLayout ll_delete;
    LinearLayout ll_jieke;
    LinearLayout ll_shangjia;
    LinearLayout ll_add_student;
    LinearLayout ll_zhifuma;
    ImageView iv_isshelf;
    TextView tv_isshelf;
    TextView tv_is_jieke;


    private void initUI() {
        ll_editor = ButterKnife.findById(conentView, R.id.ll_editor);
        ll_share = ButterKnife.findById(conentView, R.id.ll_share);
        ll_delete = ButterKnife.findById(conentView, R.id.ll_delete);
        ll_jieke = ButterKnife.findById(conentView, R.id.ll_jieke);
        ll_shangjia = ButterKnife.findById(conentView, R.id.ll_shangjia);
        ll_add_student = ButterKnife.findById(conentView, R.id.ll_add_student);
        ll_zhifuma = ButterKnife.findById(conentView, R.id.ll_zhifuma);
        iv_isshelf = ButterKnife.findById(conentView, R.id.iv_isshelf);
        tv_isshelf = ButterKnife.findById(conentView, R.id.tv_isshelf);
        tv_is_jieke = ButterKnife.findById(conentView, R.id.tv_is_jieke);
        // USER_LEVER is read only once, at construction. Level "1" hides the shelf, add-student
        // and payment-code rows.
        if (UserManager.USER_LEVER.equals("1")) {
            ll_shangjia.setVisibility(View.GONE);
            ll_add_student.setVisibility(View.GONE);
            ll_zhifuma.setVisibility(View.GONE);
        }
        // The four forwarding rows call listener without a null check, so setOnItemClickListener
        // must run before the menu is shown.
        ll_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.edit();
                dismiss();
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare();
                dismiss();
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete();
                dismiss();
            }
        });
        ll_jieke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJieKe();
                dismiss();
            }
        });
        ll_shangjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the isShelf value cached by setResourceBean. A value of 1 opens
                // ZhiBoShangJiaActivityLv2 with the whole bean; any other value sends the server
                // request.
                if (isShelf == 1) {
                    Intent intent1 = new Intent(context, ZhiBoShangJiaActivityLv2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("resourceBean", resourceBean);
                    intent1.putExtras(bundle);
                    context.startActivity(intent1);
                } else {
                    i_tshelfResource();
                }
                // The popup closes at once, but the network callback still runs afterwards and
                // updates this popup's views.
                dismiss();
            }
        });
        ll_add_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddStudent2CourseActivityLv2.class);
                intent.putExtra("resourceId", resourceId);
                context.startActivity(intent);
                dismiss();
            }
        });
        ll_zhifuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommandRecordListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("resourceId", resourceId);
                // createUser comes from the stored user preference, not from the bean.
                bundle.putString("createUser", ShapUser.getString("key_user_hx_id"));
                bundle.putDouble("amount", amount);
                bundle.putString("pcImg", pcImg);
                intent.putExtras(bundle);
                context.startActivity(intent);
                dismiss();
            }
        });
    }


    public void showPopupWindow(View view) {
        //这里就需要先判断当前点击的状态
        if (!isShowing()) {
            // Toggle: shows below the anchor, shifted right by half its layout width, or hides the
            // popup if it is already showing.
            showAsDropDown(view, view.getLayoutParams().width / 2,  0);//默认在父控件的下方显示
        } else {
            dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only these four actions go back to the caller; the shelf, add-student and payment-code rows
     * are handled inside the popup.
     */
    public interface OnItemClickListener {
        void edit();

        void onShare();

        void onDelete();

        void onJieKe();
    }

    private void i_tshelfResource() {
        // The parameters are key/value pairs. isShelf is always sent as "1", whatever the current
        // flag is.
        String[][] params = {{"resourceId", String.valueOf(resourceId)}, {"isShelf", "1"}};
        BaseClient.get(context, Gloable.i_tshelfResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    T.show("下架成功");
                    // On success the local flag becomes 0 and setResourceBean runs again, so the
                    // icon, label and payment-code row switch without reopening the menu. An
                    // OnShelfEvent(1) is then posted for other screens.
                    resourceBean.setIsShelf(0);
                    setResourceBean(resourceBean);
                    EventBus.getDefault().post(new OnShelfEvent(1));//发送事件，对上/下架状态做个切换
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                // On a transport failure only a toast shows; the bean and views keep their current
                // state.
                T.show("操作失败");

            }
        });
    }
}
