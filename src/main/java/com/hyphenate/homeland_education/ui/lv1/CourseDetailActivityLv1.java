/*
 * Shows one live course to a teacher or a student: its name, four resource counts, a paged list of
 * lessons and a row of actions that depends on the user type. initData reads the course id from
 * the intent, sets up the action menu and the list, and starts two requests, one for the lesson
 * list that fills the adapter and one for the detail that fills resourceBean. The menu button, the
 * gift entry and the menu's edit and share items read resourceBean and show a message instead
 * while it is null. EventBus events from other screens either patch the loaded state in place or
 * reset page to 1 and refetch. Deleting, ending, cancelling the end of, or leaving the course
 * posts a DeleteCourseEvent and closes the screen on success.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.XiaoJieKeListAdapterLv1;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.AddLivingEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteLivingCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.JieKeEvent;
import com.hyphenate.homeland_education.eventbusbean.OnShelfEvent;
import com.hyphenate.homeland_education.eventbusbean.TuiSongEventlv3;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.lv1.CourseDetailMenuPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.lv2.CourseStudentListLv2Activity;
import com.hyphenate.homeland_education.ui.lv2.GiftListTeacherActivity;
import com.hyphenate.homeland_education.ui.lv2.ZhiBoShangJiaActivityLv2;
import com.hyphenate.homeland_education.ui.lv3.CourseDianMingActivity;
import com.hyphenate.homeland_education.ui.lv3.CourseTeacherListActivity;
import com.hyphenate.homeland_education.ui.lv3.CourseTitleJoinLv3Activity;
import com.hyphenate.homeland_education.ui.lv3.StudentListStuActivity;
import com.hyphenate.homeland_education.ui.lv3.WenDangUnderXiaoJieKeLv3;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播课详情界面
 */

public class CourseDetailActivityLv1 extends BaseEHetuActivity {

    @Bind(R.id.tv_title_middle)
    TextView tv_title_middle;
    @Bind(R.id.tv_weike_count)
    TextView tvWeikeCount;
    @Bind(R.id.tv_wendang_count)
    TextView tvWendangCount;
    @Bind(R.id.tv_zuoye_count)
    TextView tvZuoyeCount;
    @Bind(R.id.tv_wenda_count)
    TextView tvWendaCount;
    @Bind(R.id.recycler_view)
    XRecyclerView recyclerView;
    @Bind(R.id.ll_bottom_container)
    LinearLayout ll_bottom_container;
    @Bind(R.id.ll_xueyuan)
    LinearLayout ll_xueyuan;
    @Bind(R.id.ll_gift_list)
    LinearLayout ll_gift_list;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.ll_xiaojike)
    LinearLayout ll_xiaojike;
    @Bind(R.id.ll_dianming)
    LinearLayout ll_dianming;
    @Bind(R.id.ll_likai)
    LinearLayout ll_likai;
    @Bind(R.id.ll_teacher_container)
    LinearLayout ll_teacher_container;
    @Bind(R.id.iv_gift_list)
    ImageView iv_gift_list;
    @Bind(R.id.tv_gift_list)
    TextView tv_gift_list;
    @Bind(R.id.iv_right)
    ImageView iv_right;


    /**
     * page is the 1-based page of the lesson list last requested; rows is the page size sent with
     * each list request.
     */
    int resourceId, page = 1, rows = 15;
    CourseDetailMenuPop courseDetailMenuPop;
    XiaoJieKeListAdapterLv1 adapter;
    List<LivingClass> livingClassList;

    /**
     * Detail from the last successful detail request; null until one arrives, and null again if a
     * reply parses to nothing.
     */
    ResourceBean resourceBean;

    /**
     * Sent as customerId in the detail request: empty for teachers and for any other user type,
     * the stored user id for students.
     */
    String customerId = "";

    @OnClick(R.id.tv_title_middle)
    void tv_title_middle() {
        // Integer.parseInt needs the stored user id to be a numeric string; an empty or
        // non-numeric value throws here.
        startActivity(new Intent(this, CourseTitleJoinLv3Activity.class)
                .putExtra("resourceId", resourceId)
                .putExtra("createUser", Integer.parseInt(ShapUser.getString("key_user_hx_id")))
                .putExtra("isFromCourseDetail", true));
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.course_detail_activity_lv1;
    }

    @Override
    protected String setTitleText() {
        return "课程详情";
    }

    @OnClick(R.id.ll_top_menu01)
    void ll_top_menu01() {
        startActivity(new Intent(this, VideoOrDocUnderXiaoJieKeActivitylv1.class)
                .putExtra("resourceType", 1)
                .putExtra("resourceId", resourceId));
    }

    @OnClick(R.id.ll_top_menu02)
    void ll_top_menu02() {
        startActivity(new Intent(this, WenDangUnderXiaoJieKeLv3.class)
                .putExtra("liveId", resourceId));
    }

    @OnClick(R.id.ll_top_menu03)
    void ll_top_menu03() {
        startActivity(new Intent(this, ZuoYeListActivity.class)
                .putExtra("resourceId", resourceId));
    }

    @OnClick(R.id.ll_top_menu04)
    void ll_top_menu04() {
        startActivity(new Intent(this, TiWenListActivity.class)
                .putExtra("resourceId", resourceId));
    }

    @OnClick(R.id.ll_xueyuan)
    void ll_xueyuan() {
        // Only user types "3" and "0" open a member list; for any other type the click does
        // nothing.
        if (UserManager.userType.equals("3")) {
            startActivity(new Intent(this, StudentListStuActivity.class)
                    .putExtra("resourceId", resourceId));
        } else if (UserManager.userType.equals("0")) {
            startActivity(new Intent(this, CourseStudentListLv2Activity.class)
                    .putExtra("resourceId", resourceId));
        }
    }

    @OnClick(R.id.ll_gift_list)
    void ll_gift_list() {
        // Checks run in order, first that the detail is loaded and then that isSell is not 0; only
        // when both pass does the gift list open, with the course creator passed along.
        if (resourceBean == null) {
            T.show("未获取到课程详情");
        } else {
            if (resourceBean.getIsSell() == 0) {
                T.show("该课程拒绝接受礼物");
            } else {
                startActivity(new Intent(this, GiftListTeacherActivity.class)
                        .putExtra("resourceId", resourceId)
                        .putExtra("createUser", resourceBean.getCreateUser()));
            }
        }

    }

    @OnClick(R.id.ll_xiaojike)
    void ll_xiaojike() {
        startActivity(new Intent(this, AddXiaoJieKeActivityLv1.class)
                .putExtra("resourceId", resourceId));
    }

    @OnClick(R.id.ll_dianming)
    void ll_dianming() {
        startActivity(new Intent(this, CourseDianMingActivity.class)
                .putExtra("resourceId", resourceId));
    }

    @OnClick(R.id.ll_likai)
    void ll_likai() {
        showExitDialog();
    }

    @OnClick(R.id.ll_teacher_container)
    void ll_teacher_container() {
        startActivity(new Intent(this, CourseTeacherListActivity.class)
                .putExtra("resourceId", resourceId));
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The id arrives as a long extra and is narrowed to int; a missing extra gives 0, and
        // every request from this screen then sends 0.
        resourceId = (int) getIntent().getLongExtra("resourceId", 0);
        courseDetailMenuPop = new CourseDetailMenuPop(this);
        courseDetailMenuPop.setOnItemClickListener(new CourseDetailMenuPop.OnItemClickListener() {
            @Override
            public void edit() {
                // Without a loaded detail the edit item refetches it instead of opening an editor,
                // so a later tap after the reply has arrived goes through.
                if (resourceBean == null) {
                    T.show("未获取到资源详情,正在重新获取...");
                    selectLiveDetail();
                } else {
                    // isShelf 1 opens AddZhiBoKeActivityLv1 and any other value opens
                    // ZhiBoShangJiaActivityLv2; both receive the whole bean as a Serializable
                    // extra.
                    if (resourceBean.getIsShelf() == 1) {
                        Intent intent = new Intent(mContext, AddZhiBoKeActivityLv1.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("resourceBean", resourceBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ZhiBoShangJiaActivityLv2.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("resourceBean", resourceBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onShare() {
                if (resourceBean == null) {
                    T.show("未获取到资源详情,正在重新获取...");
                    selectLiveDetail();
                } else {
                    // The share screen gets the name, amount, shelf flag, state and image as
                    // separate extras read at tap time, not the bean itself.
                    Intent intent = new Intent(mContext, CourseQrcodeActivity.class);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("resourceName", resourceBean.getResourceName());
                    intent.putExtra("amount", resourceBean.getAmount());
                    intent.putExtra("isShelf", resourceBean.getIsShelf());
                    intent.putExtra("state", resourceBean.getState());
                    intent.putExtra("pcImg", resourceBean.getPcImg());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onDelete() {
                // Deletion runs only from the dialog's positive button; cancelling leaves the
                // course as it is.
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("确认删除该直播课吗?")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                delResource();
                            }

                        })
                        .show();
            }

            @Override
            public void onJieKe() {
                // State 0 asks to end the course and any other state asks to cancel the end;
                // showJieKeDialog reads the state again when the button is pressed.
                if (resourceBean.getState() == 0) {
                    showJieKeDialog("确认结课吗？");
                } else {
                    showJieKeDialog("确认取消结课吗？");
                }
            }
        });

        adapter = new XiaoJieKeListAdapterLv1(this, resourceId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull to refresh resets to page 1 and refetches both the list and the detail, so title
        // and counts update too; load more only advances the page, e.g. after page 2 it asks for
        // page 3 and appends, and a failed attempt puts page back to 2.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_selectCatalogueList(false);
                selectLiveDetail();
            }

            @Override
            public void onLoadMore() {
                page++;
                i_selectCatalogueList(true);
            }
        });

        // This progress indicator is dismissed by the lesson list callback on success or failure;
        // the detail request does not touch it.
        showIndeterminateProgress();
        i_selectCatalogueList(false);
        // The detail request is sent after customerId is assigned below, so it carries the
        // student's id.

        if (UserManager.userType.equals("0")) {//教师
            // Teacher layout: the member entry and the menu button are shown, the leave entry is
            // hidden, and the teacher list stays visible only at user level "3".
            ll_xueyuan.setVisibility(View.VISIBLE);
            ll_likai.setVisibility(View.GONE);
            ll_right.setVisibility(View.VISIBLE);
            if (!UserManager.USER_LEVER.equals("3")) {
                ll_teacher_container.setVisibility(View.GONE);
            }
            customerId = "";
        } else if (UserManager.userType.equals("3")) {
            // Student layout: the lesson-adding entry and the teacher list are removed, and the
            // menu button is made INVISIBLE so it keeps its place in the row.
            ll_xiaojike.setVisibility(View.GONE);
            ll_right.setVisibility(View.INVISIBLE);
            ll_teacher_container.setVisibility(View.GONE);
            customerId = ShapUser.getString("key_user_hx_id");
        }
        selectLiveDetail();
    }

    @OnClick(R.id.ll_right)
    public void onViewClicked() {
        // Opening the menu needs a loaded detail whose resourceId is not 0; either missing case
        // shows the same message and returns.
        if (resourceBean == null) {
            T.show("未获取到直播课详情");
            return;
        }
        if (resourceBean.getResourceId() == 0) {
            T.show("未获取到直播课详情");
            return;
        }
        // The bean is handed to the popup before each showing because edits, events and refetches
        // replace or change resourceBean between openings.
        courseDetailMenuPop.setResourceBean(resourceBean);
        courseDetailMenuPop.showPopupWindow(iv_right);
    }

    // 接收发布课程后发送过来的消息
    @Subscribe
    public void onAddKechengEvent(AddKechengEvent event) {
        // The event is ignored while the title view is unbound or no detail has loaded; otherwise
        // the new name and gift setting go to both the screen and the bean, so later actions use
        // them without a refetch.
        if (tv_title_middle != null && resourceBean != null) {
            tv_title_middle.setText(event.getMessage());
            resourceBean.setResourceName(event.getMessage());
            // isSell arrives as a string: exactly "0" disables gifts, and any other value enables
            // them.
            if(event.getIsSell().equals("0")){
                resourceBean.setIsSell(0);
                iv_gift_list.setImageResource(R.drawable.gift_disable);
                tv_gift_list.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_gray_text));
            }else {
                resourceBean.setIsSell(1);
                iv_gift_list.setImageResource(R.drawable.v2_pgqgqa);
                tv_gift_list.setTextColor(ContextCompat.getColor(mContext, R.color.mycenter_guide_menu_color));
            }
        }
    }

    @Subscribe
    public void onAddLivingEvent(AddLivingEvent event) {
        // List events restart from page 1 and replace the adapter data, so pages appended by load
        // more are dropped.
        page = 1;
        i_selectCatalogueList(false);
    }

    @Subscribe
    public void onTuiSongEventlv3(TuiSongEventlv3 eventlv) {
        page = 1;
        i_selectCatalogueList(false);
    }

    @Subscribe
    public void onDeleteLivingCourseEvent(DeleteLivingCourseEvent event) {
        page = 1;
        i_selectCatalogueList(false);
    }

    @Subscribe
    public void onFaBuHomeWorkEvent(FaBuHomeWorkEvent event) {
        // Homework, video and question events also refetch the detail because they change the
        // counts shown at the top.
        page = 1;
        i_selectCatalogueList(false);
        selectLiveDetail();
    }

    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        page = 1;
        i_selectCatalogueList(false);
        selectLiveDetail();
    }

    @Subscribe
    public void onJieKeEvent(JieKeEvent event) {
        int startStatus = event.getStartStatus();
        int clickPosition = event.getClickPosition();
        String enterDate = event.getEnterDate();
        // clickPosition -1 means there is no row to patch; any other value must be a valid index
        // into the adapter's data, whose row gets the new start status and enter date in place
        // without a refetch.
        if (clickPosition != -1) {
            adapter.getData().get(clickPosition).setStartStatus(startStatus);
            adapter.getData().get(clickPosition).setEnterDate(enterDate);
            adapter.notifyDataSetChanged();
        }
    }

    // 发布课程提问直播课详情右侧的消息数量
    @Subscribe
    public void onAddAskEvent(AddAskEvent event) {
        page = 1;
        i_selectCatalogueList(false);
        selectLiveDetail();
    }

    /**
     * 处理上架和下架后的消息
     */
    @Subscribe
    public void onOnShelfEvent(OnShelfEvent event) {
        int isShelf = event.getIsShelf();
        // The shelf flag is applied locally at once so the menu's edit item picks the matching
        // screen even before the refetch below returns.
        if (resourceBean != null) {
            resourceBean.setIsShelf(isShelf);
            courseDetailMenuPop.setResourceBean(resourceBean);
        }
        selectLiveDetail();
    }

    private void delResource() {
        // The delete request carries the course id under the key "ids".
        String[][] ss = new String[][]{{"ids", String.valueOf(resourceId)}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.delResource, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("删除成功");
                    // Leaving the course's chat group runs on its own thread because the EMClient
                    // group call blocks on the network; any exception from it is swallowed, so the
                    // deletion is still reported as done.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMClient.getInstance()
                                        .groupManager()
                                        .leaveGroup(String.valueOf(resourceBean.getGroupsId()));
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                    // Other screens learn of the deletion through DeleteCourseEvent before this
                    // screen closes.
                    EventBus.getDefault().post(new DeleteCourseEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    private void showJieKeDialog(String content) {
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content(content)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The branch follows the state at confirmation time: state 0 ends the
                        // course, any other state cancels the end.
                        if (resourceBean.getState() == 0) {
                            r_liveOver();
                        } else {
                            i_t_cancelEndClass();
                        }
                    }

                })
                .show();
    }

    /**
     * Ends the course on the server; success posts DeleteCourseEvent and closes the screen without
     * updating resourceBean, while a rejected request shows the server's message and keeps the
     * screen open.
     */
    private void r_liveOver() {
        String[][] ss = new String[][]{{"resourceId", String.valueOf(resourceId)}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.r_liveOver, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("结课成功");
                    EventBus.getDefault().post(new DeleteCourseEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * Reverses an ended course in the same way as r_liveOver: success posts DeleteCourseEvent and
     * closes the screen, and a rejected request shows the server's message.
     */
    private void i_t_cancelEndClass() {
        String[][] ss = new String[][]{{"resourceId", String.valueOf(resourceId)}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_cancelEndClass, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("取消结课成功");
                    EventBus.getDefault().post(new DeleteCourseEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }


    /**
     * Fetches one page of lessons with the current page and rows; isLoadMore decides whether the
     * reply is appended to or replaces the adapter data, and which XRecyclerView completion call
     * ends its loading state.
     */
    private void i_selectCatalogueList(final boolean isLoadMore) {
        String[][] ss = new String[][]{
                {"resourceId", String.valueOf(resourceId)},
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},};
        BaseClient.get(this, Gloable.i_selectCatalogueList, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                livingClassList = J.getListEntity(bean.getData(), LivingClass.class);
                // The list is touched only while recyclerView is still set, so a reply that
                // arrives after the fields are cleared changes nothing on screen.
                if (recyclerView != null) {
                    if (isLoadMore) {
                        adapter.addData(livingClassList);
                        recyclerView.loadMoreComplete();
                    } else {
                        adapter.setData(livingClassList);
                        recyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询小节课列表失败");
                // Only a failed load more rolls page back, so the next attempt asks for the same
                // page again; a failed refresh leaves page at 1.
                if (isLoadMore) {
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * Fetches the detail for resourceId and customerId and, on a successful reply, replaces
     * resourceBean and fills the title, the four counts, the gift entry and the adapter's state.
     */
    private void selectLiveDetail() {
        String[][] ss = new String[][]{
                {"resourceId", String.valueOf(resourceId)},
                {"customerId", customerId}};
        BaseClient.get(this, Gloable.selectLiveDetail, ss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    resourceBean = J.getEntity(bean.getData(), ResourceBean.class);
                    // A null parse leaves resourceBean null, so the menu and gift actions fall
                    // back to their not-loaded messages; the view check stops a reply from
                    // touching the screen once the title view is cleared.
                    if (resourceBean == null) return;
                    if (tv_title_middle == null) return;
                    tv_title_middle.setText(resourceBean.getResourceName());
                    tvWeikeCount.setText(resourceBean.getVideoNum() + "");
                    tvWendangCount.setText(resourceBean.getFileNum() + "");
                    tvZuoyeCount.setText(resourceBean.getHomeWorkNum() + "");
                    tvWendaCount.setText(resourceBean.getProblemNum() + "");

                    // Only isSell 0 changes the gift entry here; any other value leaves its
                    // current look.
                    if(resourceBean.getIsSell()==0){
                        iv_gift_list.setImageResource(R.drawable.gift_disable);
                        tv_gift_list.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_gray_text));
                    }

                    adapter.setState(resourceBean.getState());
                    tv_title_middle.setText(resourceBean.getResourceName());

                    // A teacher may only view a course they created: the stored user id is
                    // compared as a string with createUser, and a mismatch warns and closes the
                    // screen.
                    if (UserManager.userType.equals("0")) {
                        if (!ShapUser.getString("key_user_hx_id").equals(String.valueOf(resourceBean.getCreateUser()))) {
                            ToastUtil.showWarn("这个课程不是你发布的，无法查看");
                            finish();
                        }
                    }
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询直播课详情失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * Reached only from the leave entry, which initData hides for teachers; the request is sent
     * only from the positive button.
     */
    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .title("与直播课解除关系")
                .content("确认退出该直播课吗？退出以后，您将无法观看该直播课！")
                .positiveText("确认退出")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        exitZhiBoKe();
                    }
                } )
                .show();
    }

    private void exitZhiBoKe() {
        String[][] ss = new String[][]{{"resourceId", String.valueOf(resourceId)}};
        showIndeterminateProgress();
        // Asks the server to remove the current user from this course; success posts
        // DeleteCourseEvent and closes the screen, and a rejected request shows the server's
        // message.
        BaseClient.get(this, Gloable.i_s_stuOutOfStream, ss, new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean bean) {
                        dismissIndeterminateProgress();
                        if (bean.isSuccess()) {
                            T.show("退出成功");
                            EventBus.getDefault().post(new DeleteCourseEvent("success"));
                            finish();
                        } else {
                            T.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("删除失败");
                    }

                    @Override
                    public void onCacheSuccess(String s) {
                    }
                });
    }
}
