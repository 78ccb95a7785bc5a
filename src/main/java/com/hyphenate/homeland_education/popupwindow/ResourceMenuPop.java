/*
 * Builds a drop-down action menu for one resource and picks which items to show from whether the
 * current user created it, the resource type, its shelf and reprint flags, the user type and the
 * organisation type. Edit, complain, create-command and delete are handed back through
 * OnItemClickListener. Shelf and reprint toggles call the server through BaseClient. Purchase
 * records, push and catalog start activities. A successful server call writes the new flag into
 * the shared ResourceBean, re-runs shelfUi or reprintUi on it, and may post an EventBus event.
 */
package com.hyphenate.homeland_education.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuDocuEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.RePrintEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.AddCataLogActivity;
import com.hyphenate.homeland_education.ui.KeChengBuyRecordActivity;
import com.hyphenate.homeland_education.ui.TianJiaZhiBoKeActivity;
import com.hyphenate.homeland_education.ui.TuiSongGeiActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class ResourceMenuPop extends PopupWindow {
	Context context;
	View conentView;
	OnItemClickListener listener;
    Activity activity;
	/**
	 * Copied from the bean in the constructor; compared with the parsed current user id to choose
	 * owner or visitor items.
	 */
	int createUserId;
	int resourceId;
	/**
	 * Sent as the isShelf parameter of the off-shelf request: "2" for resource type 8, otherwise
	 * empty, assigned at the end of initUI before any tap can use it.
	 */
	private String isShelf = "";
	LinearLayout ll_editor,ll_complain,ll_on_shelf,ll_off_shelf,ll_reprint,ll_cancel_reprint,ll_create_command,ll_buy_recorde,ll_push,ll_add_catalog
			,ll_delete;
	ResourceBean resourceBean;
	/**
	 * myUserId is read as a string but must hold a decimal integer, because initUI parses it with
	 * Integer.parseInt.
	 */
	String myUserId,orgType = "";
	/**
	 * Request code passed to the host activity's startActivityForResult, so the push result
	 * arrives in that activity's onActivityResult, not here.
	 */
	public final static int REQ_CHOOSE_PUSH_COURSE = 0x20E;

	public ResourceMenuPop(final Context context, ResourceBean resourceBean){
		this.context = context;
		// The cast requires an Activity context; the push item needs it for
		// startActivityForResult.
		this.activity = (Activity)context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		conentView = inflater.inflate(R.layout.resource_menu_pop_layout, null);
		this.setContentView(conentView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable, with the background drawable set below, lets a tap
		// outside close the popup.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();

		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.alpha_50_black));
		this.setBackgroundDrawable(dw);

		createUserId = resourceBean.getCreateUser();
		resourceId = resourceBean.getResourceId();
		this.resourceBean = resourceBean;

        // Read under a literal key, unlike orgType which uses a ShapUser constant.
        myUserId = ShapUser.getString("key_user_hx_id");
		orgType = ShapUser.getString(ShapUser.KEY_SCHOOL_ORG_TYPE);
		initUI();
	}
	private void initUI(){
		ll_editor = ButterKnife.findById(conentView,R.id.ll_editor);
		ll_complain = ButterKnife.findById(conentView,R.id.ll_complain);
		ll_on_shelf = ButterKnife.findById(conentView,R.id.ll_on_shelf);
		ll_off_shelf = ButterKnife.findById(conentView,R.id.ll_off_shelf);
		ll_reprint = ButterKnife.findById(conentView,R.id.ll_reprint);
		ll_cancel_reprint = ButterKnife.findById(conentView,R.id.ll_cancel_reprint);
		ll_create_command = ButterKnife.findById(conentView,R.id.ll_create_command);
		ll_buy_recorde = ButterKnife.findById(conentView,R.id.ll_buy_recorde);
		ll_push = ButterKnife.findById(conentView,R.id.ll_push);
		ll_add_catalog = ButterKnife.findById(conentView,R.id.ll_add_catalog);
		ll_delete = ButterKnife.findById(conentView,R.id.ll_delete);
		// Creator branch: editing, purchase records, delete and the shelf toggle; reprint and
		// complain are hidden because a user does not reprint or report their own resource.
		if (Integer.parseInt(myUserId) == createUserId) {
			ll_reprint.setVisibility(View.GONE);
			ll_cancel_reprint.setVisibility(View.GONE);
			ll_editor.setVisibility(View.VISIBLE);
			ll_complain.setVisibility(View.GONE);
			ll_buy_recorde.setVisibility(View.VISIBLE);
			ll_delete.setVisibility(View.VISIBLE);
			// Type 8 offers create-command and add-catalog; every other type offers push instead.
			// In the type 8 case push visibility is left as inflated.
			if (resourceBean.getResourceType() == 8){
				ll_create_command.setVisibility(View.VISIBLE);
				ll_add_catalog.setVisibility(View.VISIBLE);
			}else {
				ll_push.setVisibility(View.VISIBLE);
				ll_create_command.setVisibility(View.GONE);
				ll_add_catalog.setVisibility(View.GONE);
			}
			shelfUi();
		}else {
			reprintUi();
			ll_delete.setVisibility(View.GONE);
			ll_editor.setVisibility(View.GONE);
			ll_complain.setVisibility(View.VISIBLE);

			ll_create_command.setVisibility(View.GONE);
			ll_buy_recorde.setVisibility(View.GONE);
		}

		ll_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called without a null check, so setOnItemClickListener must run
				// before the user can tap a callback item.
				listener.onDelete();
				dismiss();
			}
		});

		ll_editor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.edit();
				dismiss();
			}
		});
		ll_complain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.complain();
				dismiss();
			}
		});
        ll_on_shelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// The request runs asynchronously and the popup is dismissed at once; the toast
				// and bean update happen later in the handler.
				i_t_onShelfResource();
				dismiss();
            }
        });
        ll_off_shelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				i_t_offShelfResource();
				dismiss();
            }
        });
		ll_reprint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				i_t_addReprint();
				dismiss();
			}
		});
		ll_cancel_reprint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				i_t_delReprint();
				dismiss();
			}
		});
		ll_create_command.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.createCommand();
				dismiss();
			}
		});
		ll_buy_recorde.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, KeChengBuyRecordActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("resourceId",resourceBean.getResourceId());
				intent.putExtras(bundle);
				context.startActivity(intent);
				dismiss();
			}
		});
		ll_push.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,TuiSongGeiActivity.class);
				// Started from the activity, not the popup, so the chosen push target comes back
				// to that activity with REQ_CHOOSE_PUSH_COURSE.
				activity.startActivityForResult(intent,REQ_CHOOSE_PUSH_COURSE);
				dismiss();
			}
		});
		ll_add_catalog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only user type "-1" with org type "3" opens TianJiaZhiBoKeActivity with isSell
				// and the bean; every other combination, e.g. "-1" with org type "1", goes to
				// AddCataLogActivity.
				if (UserManager.userType.equals("-1")){
					if (orgType.equals("3")){
						Intent intent = new Intent(context, TianJiaZhiBoKeActivity.class);
						intent.putExtra("isSell",resourceBean.getIsSell());
						Bundle bundle = new Bundle();
						bundle.putSerializable("resourceBean",resourceBean);
						intent.putExtras(bundle);
						context.startActivity(intent);
						dismiss();
					}else {
						gotoAddCataLog();
					}
				}else {
					gotoAddCataLog();
				}
			}
		});

        if (resourceBean.getResourceType() == 8){
            isShelf = 2+"";
        }else {
            isShelf = "";
        }
	}

	/**
	 * isShelf 0 offers the off-shelf item and any other value offers on-shelf, which matches the
	 * handlers below: on-shelf success writes 0, off-shelf success writes 1.
	 */
	private void shelfUi(){
		if (resourceBean.getIsShelf() == 0){
			ll_on_shelf.setVisibility(View.GONE);
			ll_off_shelf.setVisibility(View.VISIBLE);
		}else {
			ll_on_shelf.setVisibility(View.VISIBLE);
			ll_off_shelf.setVisibility(View.GONE);
		}
	}
	private void reprintUi(){
		// Runs only for user type "0"; for other user types both reprint items are left untouched.
		// Type 8 hides both; reprint 0 offers reprint, any other value offers cancel.
		if(UserManager.userType.equals("0")){
			if (resourceBean.getResourceType() == 8){
				ll_reprint.setVisibility(View.GONE);
				ll_cancel_reprint.setVisibility(View.GONE);
			}else {
				if (resourceBean.getReprint() == 0){
					ll_reprint.setVisibility(View.VISIBLE);
					ll_cancel_reprint.setVisibility(View.GONE);
				}else {
					ll_reprint.setVisibility(View.GONE);
					ll_cancel_reprint.setVisibility(View.VISIBLE);
				}
			}
		}
	}


	/**
	 * 显示popupWindow
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// Tapping the anchor again toggles the popup closed. The x offset is half the anchor's
			// layout-params width, e.g. a width of 200 px shifts it 100 px; MATCH_PARENT (-1)
			// gives 0 by integer division.
			this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
		} else {
			this.dismiss();
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}

	public interface OnItemClickListener{
		void edit();
		void complain();
		void createCommand();
		void onDelete();
	}

    private void i_t_onShelfResource(){
        // Each row is a name and value pair for BaseClient.get; here only the resource id is sent,
        // as "ids".
        String[][] params = {
                {"ids",String.valueOf(resourceBean.getResourceId())}
        };
        BaseClient.get(context, Gloable.i_t_onShelfResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()){
                    T.show("上架成功");
                    // resourceBean is the same object the caller passed in, so the caller sees the
                    // new shelf flag too.
                    resourceBean.setIsShelf(0);
                    shelfUi();
                    postEventBus();
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("上架失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }

        });
    }
    private void i_t_offShelfResource(){
        String[][] params = {
                {"ids",String.valueOf(resourceBean.getResourceId())},
                {"isShelf",isShelf}
        };
        BaseClient.get(context, Gloable.i_t_offShelfResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()){
                    T.show("下架成功");
                    resourceBean.setIsShelf(1);
                    shelfUi();
                    postEventBus();
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("下架失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }

        });
    }

    /**
     * Type 8 posts AddKechengEvent, type 1 posts FaBuWeikeEvent, and any other type, e.g. 3, posts
     * FaBuDocuEvent.
     */
    private void postEventBus(){
        if(resourceBean.getResourceType() == 8){
            EventBus.getDefault().post(new AddKechengEvent("success"));
        }else if (resourceBean.getResourceType() == 1){
            EventBus.getDefault().post(new FaBuWeikeEvent("success"));
        }else {
            EventBus.getDefault().post(new FaBuDocuEvent("success"));
        }
    }

	private void i_t_addReprint(){
        String[][] params = {
                {"collection.resId",String.valueOf(resourceBean.getResourceId())},
                {"reprint","1"}
        };
        BaseClient.get(context, Gloable.i_t_addReprint, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()){
                    T.show("转载成功");
                    resourceBean.setReprint(1);
                    reprintUi();
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }

        });
    }
    private void i_t_delReprint(){
        String[][] params = {
                {"collection.resId",String.valueOf(resourceBean.getResourceId())},
                {"reprint","1"}
        };
        BaseClient.get(context, Gloable.i_t_delReprint, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()){
                    T.show("取消转载成功");
                    resourceBean.setReprint(0);
                    reprintUi();
                    // Only cancelling a reprint posts an event; a successful reprint just updates
                    // the bean and the menu.
                    EventBus.getDefault().post(new RePrintEvent("success"));
                }else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }

        });
    }

    /**
     * Shared by both non-live branches of the add-catalog item; passes the whole serializable bean
     * and closes the menu.
     */
    private void gotoAddCataLog(){
        Intent intent = new Intent(context, AddCataLogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("resourceBean",resourceBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
        dismiss();
    }

}
