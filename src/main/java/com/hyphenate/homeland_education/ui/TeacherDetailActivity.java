/*
 * Shows one teacher's profile, resource counts, verification status and school membership. It lets
 * the user accept or reject a join request, grant or revoke admin rights, delete the teacher, and
 * change coach and job type. initData reads userId and starts getTeacherByUserId, whose success
 * stores the parsed TeacherSchoolDetail parts in fields and calls setUi to fill the views from
 * them. Each action sends one BaseClient.get request under the progress indicator, and on success
 * most of them update baseInfoBean and the affected views locally instead of reloading; several
 * also post an EventBus event. Incoming verification events either patch realInfoBean in place or
 * trigger a full reload.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherSchoolDetail;
import com.hyphenate.homeland_education.eventbusbean.DeleteTeacherEvent;
import com.hyphenate.homeland_education.eventbusbean.OperateTeacherApplyShimingEvent;
import com.hyphenate.homeland_education.eventbusbean.OperateTeacherApplyZiGeEvent;
import com.hyphenate.homeland_education.eventbusbean.TeacherJobType;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen for one teacher in the current school. baseInfoBean, realInfoBean,
 * authInfoBeanList and teacherSchoolDetail are null until getTeacherByUserId succeeds. The info
 * and admin click handlers do nothing until that load has finished; the others rely on it.
 */
public class TeacherDetailActivity extends BaseEHetuActivity {

    @Bind(R.id.iv_teacher_head)
    CircleImageView ivTeacherHead;
    @Bind(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @Bind(R.id.ll_xueduan_container)
    LinearLayout ll_xueduan_container;
    @Bind(R.id.tv_doc_num)
    TextView tvDocNum;
    @Bind(R.id.tv_video_num)
    TextView tvVideoNum;
    @Bind(R.id.tv_course_num)
    TextView tvCourseNum;
    @Bind(R.id.tv_is_shiming)
    TextView tv_is_shiming;//是否实名认证
    @Bind(R.id.tv_is_zige)
    TextView tv_is_zige;//资格认证1/2
    @Bind(R.id.bt_operate)
    Button bt_operate;
    /**
     * Set once in initData from the intent. It is sent by delete, getTeacherByUserId and the coach
     * and job-type updates, and passed to the resource screens as teacherId.
     */
    int userId;
    @Bind(R.id.rg_jiaolian)
    RadioGroup rg_jiaolian;//教练
    @Bind(R.id.rg_jiuzhi)
    RadioGroup rg_jiuzhi;//就职
    @Bind(R.id.ll_tongyi_container)
    LinearLayout ll_tongyi_container;

    /**
     * As setUi reads it, getState is -1 for a pending join request, 1 for joined and -3 for
     * rejected, and getAdminLevel 0 means the teacher is an admin.
     */
    TeacherSchoolDetail.BaseInfoBean baseInfoBean;//基础信息
    /**
     * getOriginArea is 0 for not verified, 1 for verified and 2 for rejected, going by the labels
     * setUi gives each value.
     */
    TeacherSchoolDetail.RealInfoBean realInfoBean;//实名认证信息
    List<TeacherSchoolDetail.AuthInfoBean> authInfoBeanList;//资格/学科认证信息
    TeacherSchoolDetail teacherSchoolDetail;//所有的信息集合
    @Bind(R.id.bt_tongyi_jiaru)
    Button bt_tongyi_jiaru;
    @Bind(R.id.bt_jujue_jiaru)
    Button bt_jujue_jiaru;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    /**
     * School org type read in initData. The value "3" keeps bt_operate hidden in setUi and in
     * agree.
     */
    String orgType;
    @Bind(R.id.rb_xuexi)
    RadioButton rb_xuexi;
    @Bind(R.id.rb_kemu)
    RadioButton rb_kemu;

    /**
     * Asks for confirmation first. Only the positive button calls delete; the negative button has
     * no callback, so it just closes the dialog.
     */
    @OnClick(R.id.iv_right)
    void iv_right() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认删除该老师吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        delete();
                    }
                })
                .show();

    }

    /**
     * Needs only userId from the intent, so it works before the detail load finishes. ll_weike and
     * ll_living open the same screen with the same extra.
     */
    @OnClick(R.id.ll_doc)
    void ll_doc() {
        Intent intent = new Intent(this, TeacherZiYuan5_0_5Activity.class);
        intent.putExtra("teacherId", userId);
        startActivity(intent);
    }

    @OnClick(R.id.ll_weike)
    void ll_weike() {
        Intent intent = new Intent(this, TeacherZiYuan5_0_5Activity.class);
        intent.putExtra("teacherId", userId);
        startActivity(intent);
    }


    @OnClick(R.id.ll_goto_info)
    void ll_goto_info() {
        // Until the detail load succeeds, the click is silently ignored.
        if (baseInfoBean == null) {
            return;
        }
        // Requires a joined teacher (state 1). The whole TeacherSchoolDetail is then passed along
        // as a Serializable extra.
        if (baseInfoBean.getState() != 1) {
            T.show("请先同意加入学校,才能查看实名信息");
            return;
        }
        Intent intent = new Intent(this, ShiMingDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherSchoolDetail", teacherSchoolDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_goto_info1)
    void ll_goto_info1() {
        if (baseInfoBean == null) {
            return;
        }
        if (baseInfoBean.getState() != 1) {
            T.show("请先同意加入学校,才能查看认证信息");
            return;
        }
        // Only 0 stops here, so both verified (1) and rejected (2) pass. For example, originArea 2
        // still opens TeacherApplyDetailActivity.
        if (realInfoBean.getOriginArea() == 0) {
            T.show("请先通过实名认证,才能查看认证信息");
            return;
        }
        Intent intent = new Intent(this, TeacherApplyDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherSchoolDetail", teacherSchoolDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_living)
    void ll_living() {
        Intent intent = new Intent(this, TeacherZiYuan5_0_5Activity.class);
        intent.putExtra("teacherId", userId);
        startActivity(intent);
    }

    @OnClick(R.id.bt_operate)
    void bt_operate() {
        if (baseInfoBean == null) {
            return;
        }
        // adminLevel 0 means the teacher is already an admin, so the click revokes with -1. Any
        // other level grants with 0, but only when real-name status is 1.
        if (baseInfoBean.getAdminLevel() == 0) {
            setAdmin(-1);
        } else {
            if (realInfoBean.getOriginArea() == 1) {
                setAdmin(0);
            } else {
                ToastUtil.showWarn("该老师未实名认证,不能设置为管理员");
            }
        }
    }

    @OnClick(R.id.bt_tongyi_jiaru)
    void bt_tongyi_jiaru() {
        // agree and disagree read baseInfoBean for the teacher id, so they need a finished load.
        agree();
    }

    @OnClick(R.id.bt_jujue_jiaru)
    void bt_jujue_jiaru() {
        disagree();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.teacher_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "教员详情";
    }

    @Override
    protected void initData() {
        // getExtras() must return a Bundle holding an int "userId"; getInt gives 0 if the key is
        // absent.
        userId = getIntent().getExtras().getInt("userId");
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods only fire
        // while this screen exists.
        EventBus.getDefault().register(this);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.icon_delete);
        orgType = ShapUser.getString(ShapUser.KEY_SCHOOL_ORG_TYPE);
        // getTeacherByUserId does not show the progress indicator itself but dismisses it in both
        // callbacks, so every caller turns it on first.
        showIndeterminateProgress();
        getTeacherByUserId();
    }

    //删除老师
    private void delete() {
        // tid is userId, known from the intent, so a delete can be sent even before the detail has
        // loaded.
        String[][] param = new String[][]{
                {"tid", String.valueOf(userId)}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_o_qxTeacher_org, param, new BaseClient.StringHandler() {
            // Cached responses are ignored; the screen reacts only to OnSuccess and OnFailure.
            @Override
            public void onCacheSuccess(String cache) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("删除成功");
                    // The event is posted before finish so its subscribers learn of the removal
                    // while this screen closes.
                    DeleteTeacherEvent event = new DeleteTeacherEvent("success");
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }
        });

    }

    //老师设置为管理员
    private void setAdmin(final int isAdmin) {
        // isAdmin is 0 to grant and -1 to revoke. On success the button label, background and
        // stored adminLevel switch to match, so the next bt_operate click takes the opposite
        // branch.
        String[][] param = new String[][]{
                {"teacherId", String.valueOf(baseInfoBean.getUserId())},
                {"isAdmin", String.valueOf(isAdmin)}

        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_o_setTeacherAdminLevel, param, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cache) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    //0是设置为管理员 -1是取消管理员
                    if (isAdmin == 0) {
                        bt_operate.setText("取消管理员权限");
                        bt_operate.setBackgroundResource(R.drawable.red_button_bg);
                        baseInfoBean.setAdminLevel(0);
                    } else {
                        bt_operate.setText("设为管理员");
                        bt_operate.setBackgroundResource(R.drawable.blue_button_bg);
                        baseInfoBean.setAdminLevel(-1);
                    }
                    // Posts the same DeleteTeacherEvent that delete posts, so anything subscribed
                    // to it is also told about admin changes.
                    DeleteTeacherEvent event = new DeleteTeacherEvent("success");
                    EventBus.getDefault().post(event);
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("操作失败");

            }
        });
    }

    @Subscribe
    public void onOperateTeacherApplyShimingEvent(OperateTeacherApplyShimingEvent event) {
        // Message "1" marks the teacher verified; any other message is treated as rejected (2).
        // realInfoBean is patched in place with no reload, so ll_goto_info1 and bt_operate see the
        // new status at once. This requires the detail to have loaded.
        if (event.getMessage().equals("1")) {
            tv_is_shiming.setText("已实名认证");
            realInfoBean.setOriginArea(1);
        } else {
            tv_is_shiming.setText("实名认证未通过");
            realInfoBean.setOriginArea(2);
        }

    }


    @Subscribe
    public void onOperateTeacherApplyZiGeEvent(OperateTeacherApplyZiGeEvent event) {
        // A qualification change alters authInfoBeanList and its count, so the whole detail is
        // fetched again and setUi redraws every view.
        showIndeterminateProgress();
        getTeacherByUserId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * createUser 1 is the learning coach (rb_xuexi) and 2 the subject coach (rb_kemu), as the
     * rg_jiaolian listener passes them.
     */
    private void updateTeaOrLearningCoachOrg(final int createUser) {
        //教练类型 ( 1-学习教练 2-科目教练 )
        String[][] param = new String[][]{
                {"teacherId", String.valueOf(userId)},
                {"createUser", String.valueOf(createUser)}

        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.updateTeaOrLearningCoachOrg, param, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cache) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    // The chosen button is disabled and the other enabled, so the current coach
                    // type can't be picked again. For example, createUser 1 leaves only rb_kemu
                    // clickable.
                    if (createUser == 1) {
                        rb_xuexi.setEnabled(false);
                        rb_kemu.setEnabled(true);
                    } else {
                        rb_xuexi.setEnabled(true);
                        rb_kemu.setEnabled(false);
                    }
                    TeacherJobType event = new TeacherJobType("success");
                    EventBus.getDefault().post(event);
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("操作失败");

            }
        });
    }

    /**
     * position is 0 from rb_zhuanzhi or 1 from rb_jianzhi. Unlike the coach update, success
     * changes no view state, and the radio group stays as the user set it.
     */
    private void setTeacherJobType(final int position) {
        //就职类型 ( 0-专职 1-兼职 )
        String[][] param = new String[][]{
                {"teacherId", String.valueOf(userId)},
                {"rela_type", String.valueOf(position)}

        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.setTeacherJobType, param, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cache) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    TeacherJobType event = new TeacherJobType("success");
                    EventBus.getDefault().post(event);
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("操作失败");

            }
        });
    }


    /**
     * On success all four detail fields are replaced before setUi runs, so setUi reads one
     * consistent response. A failed or unsuccessful response leaves the earlier fields and views
     * as they were.
     */
    private void getTeacherByUserId() {
        String[][] param = new String[][]{
                {"userId", String.valueOf(userId)}};
        BaseClient.get(this, Gloable.getTeacherByUserId, param, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cache) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (!baseBean.isSuccess()) {
                    T.show(baseBean.getMsg());
                    return;
                }
                teacherSchoolDetail = J.getEntity(baseBean.getData(), TeacherSchoolDetail.class);
                baseInfoBean = teacherSchoolDetail.getBaseInfo();
                realInfoBean = teacherSchoolDetail.getRealInfo();
                authInfoBeanList = teacherSchoolDetail.getAuthInfo();
                setUi();
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取老师详情失败");
            }
        });
    }


    /**
     * Requires all four detail fields to be set. It also reruns on each reload, so every view is
     * reset rather than appended to.
     */
    private void setUi() {
        ImageLoader.loadImage(this, ivTeacherHead, baseInfoBean.getHeadImg());//头像
        tvTeacherName.setText(baseInfoBean.getFullName());//姓名
        // Cleared first so a reload does not duplicate the rows below.
        ll_xueduan_container.removeAllViews();
        if (authInfoBeanList.size() > 0) {
            for (int i = 0; i < authInfoBeanList.size(); i++) {
                TeacherSchoolDetail.AuthInfoBean info = authInfoBeanList.get(i);
                View view = getLayoutInflater().inflate(R.layout.teacher_detail_xueduan_kemu, null);
                TextView tv_grade = ButterKnife.findById(view, R.id.tv_grade);
                // Each row shows the two texts joined with no separator.
                tv_grade.setText(info.getT1Text() + info.getT2Text());
                ll_xueduan_container.addView(view);

            }
        }
        tvDocNum.setText("发布文档" + baseInfoBean.getFileNum() + "个");//文档
        tvVideoNum.setText("发布微课" + baseInfoBean.getVideoNum() + "个");//微课
        tvCourseNum.setText("已上课程" + baseInfoBean.getCatalogueNum() + "节");//课程
        // An originArea other than 0, 1 or 2 leaves the label unchanged.
        if (realInfoBean.getOriginArea() == 0) {
            tv_is_shiming.setText("未实名认证");
        }
        if (realInfoBean.getOriginArea() == 1) {
            tv_is_shiming.setText("已实名认证");
        }
        if (realInfoBean.getOriginArea() == 2) {
            tv_is_shiming.setText("实名认证未通过");
        }

        //统计已通过的资格认证数量
        int num = 0;

        // Example: entries with isAuth 1, 0 and 1 give num 2, so the label reads "资格认证:2/3".
        for (int i = 0; i < authInfoBeanList.size(); i++) {
            if (authInfoBeanList.get(i).getIsAuth() == 1) {
                num += 1;

            }
        }
        tv_is_zige.setText("资格认证:" + num + "/" + authInfoBeanList.size());
        //1,已同意入校;-3,拒绝入校
        if (baseInfoBean.getState() == -1) {//同意 拒绝加入
            ll_tongyi_container.setVisibility(View.VISIBLE);
            bt_operate.setVisibility(View.GONE);
        } else if (baseInfoBean.getState() == 1) {
            ll_tongyi_container.setVisibility(View.GONE);
            bt_operate.setVisibility(View.VISIBLE);
        } else if (baseInfoBean.getState() == -3) {
            ll_tongyi_container.setVisibility(View.GONE);
            bt_operate.setVisibility(View.GONE);
        }

        // Admin level 0 gets the red revoke label and any other level the blue grant label,
        // matching what setAdmin writes after a change.
        if (baseInfoBean.getAdminLevel() == 0) {
            bt_operate.setText("取消管理员权限");
            bt_operate.setBackgroundResource(R.drawable.red_button_bg);
        } else {
            bt_operate.setText("设为管理员");
            bt_operate.setBackgroundResource(R.drawable.blue_button_bg);
        }
        // rela_type 0 checks full-time; every other value checks part-time.
        if (baseInfoBean.getRela_type() == 0) {
            rg_jiuzhi.check(R.id.rb_zhuanzhi);
        } else {
            rg_jiuzhi.check(R.id.rb_jianzhi);
        }
        // subCoach 0 checks rb_kemu and 2 checks rb_xuexi, each disabling the checked button. Any
        // other value checks rb_kemu and disables both, so the coach type can't be changed from
        // this screen.
        if (baseInfoBean.getSubCoach() == 0) {
            rg_jiaolian.check(R.id.rb_kemu);
            rb_kemu.setEnabled(false);
            rb_xuexi.setEnabled(true);
        } else if (baseInfoBean.getSubCoach() == 2) {
            rg_jiaolian.check(R.id.rb_xuexi);
            rb_xuexi.setEnabled(false);
            rb_kemu.setEnabled(true);
        } else {
            T.log("baseInfoBean.getSubCoach() :" + baseInfoBean.getSubCoach());
            rg_jiaolian.check(R.id.rb_kemu);
            rb_kemu.setEnabled(false);
            rb_xuexi.setEnabled(false);
        }

        // Attached after the check() calls above, so on the first load showing the stored values
        // sends no update; a user pick calls updateTeaOrLearningCoachOrg.
        rg_jiaolian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_xuexi:
                        updateTeaOrLearningCoachOrg(1);
                        break;
                    case R.id.rb_kemu:
                        updateTeaOrLearningCoachOrg(2);
                        break;
                    default:
                        break;
                }

            }
        });
        // Each pick sends setTeacherJobType at once with 0 or 1.
        rg_jiuzhi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_zhuanzhi:
                        setTeacherJobType(0);
                        break;
                    case R.id.rb_jianzhi:
                        setTeacherJobType(1);
                        break;
                    default:
                        break;
                }

            }
        });


        // This runs last, so for org type 3 it hides bt_operate whatever the state branches above
        // decided.
        if (orgType.equals("3")) {
            bt_operate.setVisibility(View.GONE);
        } else if (baseInfoBean.getState() == 1) {
            bt_operate.setVisibility(View.VISIBLE);
        }
    }

    //同意加入
    private void agree() {
        // On success, state becomes 1 and bt_operate follows the same org-type rule as setUi. From
        // then on ll_goto_info and ll_goto_info1 pass their state check without a reload.
        String[][] param = new String[][]{
                {"tid", String.valueOf(baseInfoBean.getUserId())}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_o_qRTeacher_org, param, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cache) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    ll_tongyi_container.setVisibility(View.GONE);
                    bt_operate.setVisibility(orgType.equals("3") ? View.GONE : View.VISIBLE);
                    baseInfoBean.setState(1);//变成教员了

                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("操作失败");
                dismissIndeterminateProgress();
            }
        });

    }

    //拒绝加入
    private void disagree() {
        // On success, state becomes -3 and both the accept/reject row and bt_operate are hidden,
        // matching setUi's -3 branch.
        String[][] param = new String[][]{
                {"tid", String.valueOf(baseInfoBean.getUserId())}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_o_disTeacher_org, param, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String cache) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("操作成功");
                    ll_tongyi_container.setVisibility(View.GONE);
                    bt_operate.setVisibility(View.GONE);
                    baseInfoBean.setState(-3);//拒绝入校了

                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("操作失败");
                dismissIndeterminateProgress();
            }
        });

    }
}
