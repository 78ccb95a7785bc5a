/*
 * Shows the teacher's three verification states (real-name, teaching qualification, school
 * membership) and opens the screen for each one. initData starts a progress indicator and three
 * independent requests, and each success callback recolors one row green with a check or red with
 * an exclamation mark. Clicking a row opens ZiGeRenZhengActivity on the matching tab, or the
 * school list, and closes any guide step on screen while recording the row's tag. onResume
 * rebuilds the step-by-step guide each time, so returning from an opened screen shows the next
 * step not yet recorded.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.UserOrg;
import com.hyphenate.homeland_education.config.AppGuideConfig;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.tourguide.Overlay;
import com.hyphenate.homeland_education.widget.tourguide.Pointer;
import com.hyphenate.homeland_education.widget.tourguide.ToolTip;
import com.hyphenate.homeland_education.widget.tourguide.TourGuide;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 资格认证首页
 */

public class ZiGeRenZhen2Activity extends BaseEHetuActivity {

    /**
     * Filled by the getInfo callback and read only inside it; null until that request succeeds.
     */
    List<UserOrg> userOrgList;//我的学校
    /**
     * Filled by the teacher-auth callback; only its first entry drives the qualification row.
     */
    List<TeacherIdentify> teacherIdentifyList;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_ll_01)
    TextView tvLl01;
    @Bind(R.id.ll_shiming)
    LinearLayout llShiming;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.tv_ll_02)
    TextView tvLl02;
    @Bind(R.id.ll_zige)
    LinearLayout llZige;
    @Bind(R.id.iv_03)
    ImageView iv03;
    @Bind(R.id.tv_ll_03)
    TextView tvLl03;
    @Bind(R.id.ll_my_school)
    LinearLayout llMySchool;
    @Bind(R.id.tv_shimingxinxi)
    TextView tv_shimingxinxi;
    @Bind(R.id.tv_zigexinxi)
    TextView tv_zigexinxi;
    @Bind(R.id.tv_wodexuexiao)
    TextView tv_wodexuexiao;
    /**
     * The guide step currently on screen, or null when none is shown; onResume and the row clicks
     * clean it up.
     */
    TourGuide tourGuide;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // Layout holding the ids looked up by the view binder.
        return R.layout.zigerenzheng2_activity;
    }

    @Override
    protected void initData() {
        // The indicator is dismissed by whichever of getInfo and i_t_getTeacherAuthInfo answers
        // first, on success or failure; getUserInfo never dismisses it. The three requests finish
        // in no fixed order, and each touches only its own row.
        showIndeterminateProgress();
        getInfo();
        i_t_getTeacherAuthInfo();
        getUserInfo();
        OssManager.getInstance().getOssInfo(this, false);
    }

    @OnClick({R.id.ll_shiming, R.id.ll_zige, R.id.ll_my_school})
    public void onViewClicked(View view) {
        // The extra "type" picks the starting tab in ZiGeRenZhengActivity: "0" the qualification
        // list, "1" the real-name page.
        Intent intent = new Intent(this, ZiGeRenZhengActivity.class);
        switch (view.getId()) {
            case R.id.ll_shiming:
                intent.putExtra("type", "1");
                startActivity(intent);
                // tourGuide is non-null only while a step is displayed. The tag recorded is the
                // one for the clicked row, whichever step is showing; for example, clicking the
                // qualification row during the first step records tag_1.
                if (tourGuide != null) {
                    tourGuide.cleanUp();
                    AppGuideConfig.getInstance().setThisPageShowed(this, true, "tag_0");
                }
                break;
            case R.id.ll_zige:
                intent.putExtra("type", "0");
                startActivity(intent);
                if (tourGuide != null) {
                    tourGuide.cleanUp();
                    AppGuideConfig.getInstance().setThisPageShowed(this, true, "tag_1");
                }
                break;
            case R.id.ll_my_school:
                startActivity(new Intent(this, TeacherSchoolListActivity.class));
                if (tourGuide != null) {
                    tourGuide.cleanUp();
                    AppGuideConfig.getInstance().setThisPageShowed(this, true, "tag_2");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The old step is cleaned up before a new one is built so two overlays never stack;
        // guide01 then decides which step, if any, to show from the recorded tags.
        if (tourGuide != null) {
            tourGuide.cleanUp();
            tourGuide = null;
        }
        guide01();
    }

    private void getInfo() {
        // Requests only the first page of 15 orgs, so a school beyond the fifteenth is not
        // checked.
        String[][] params = {
                {"page", String.valueOf(1)},
                {"rows", String.valueOf(15)}
        };
        BaseClient.get(this, Gloable.i_t_getUserOrgList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean tmBase) {
                dismissIndeterminateProgress();
                userOrgList = J.getListEntity(tmBase.getData(), UserOrg.class);
                // Both branches start from the red not-joined state; the loop then turns the row
                // green at the first org whose dataState is 2. Example: states [1, 2, 3] turn
                // green at index 1 and stop, while [] or [1, 3] stay red.
                if (userOrgList.size() == 0) {
                    iv03.setImageResource(R.drawable.gantanhao_hongse);
                    tvLl03.setText("未加入");
                    tvLl03.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    iv03.setImageResource(R.drawable.gantanhao_hongse);
                    tvLl03.setText("未加入");
                    tvLl03.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    for (int i = 0; i < userOrgList.size(); i++) {
                        UserOrg userOrg = userOrgList.get(i);
                        if (userOrg.getDataState() == 2) {
                            iv03.setImageResource(R.drawable.duihao_green);
                            tvLl03.setText("已加入");
                            tvLl03.setTextColor(ContextCompat.getColor(mContext, R.color.green_main_color));
                            break;
                        }
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询我的学校信息失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 教师资格认证信息
     */
    private void i_t_getTeacherAuthInfo() {
        BaseClient.get(this, Gloable.i_t_getTeacherAuthInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean tmBase) {
                dismissIndeterminateProgress();
                teacherIdentifyList = J.getListEntity(tmBase.getData(), TeacherIdentify.class);
                // Kept as the teacher's stages and subjects, which the resource and homework
                // screens read back.
                ShapUser.putString(ShapUser.KEY_TEACHER_AUTH_INFO, new Gson().toJson(tmBase));
                // An empty list leaves the qualification row as the layout drew it.
                if (teacherIdentifyList.size() > 0) {
                    TeacherIdentify teacherIdentify = teacherIdentifyList.get(0);
                    // isAuth 0 means not verified, 1 verified and 2 not passed; any other value
                    // leaves the row unchanged. The three checks exclude each other because they
                    // test one value.
                    if (teacherIdentify.getIsAuth() == 0) {
                        tvLl02.setText("未认证");
                        tvLl02.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                        iv02.setImageResource(R.drawable.gantanhao_hongse);
                    }

                    if (teacherIdentify.getIsAuth() == 1) {
                        tvLl02.setText("已认证");
                        tvLl02.setTextColor(ContextCompat.getColor(mContext, R.color.green_main_color));
                        iv02.setImageResource(R.drawable.duihao_green);
                    }

                    if (teacherIdentify.getIsAuth() == 2) {
                        tvLl02.setText("未通过");
                        tvLl02.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                        iv02.setImageResource(R.drawable.gantanhao_hongse);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询老师资格认证信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 获取用户个人资料信息
     */
    private void getUserInfo() {
        BaseClient.get(this, Gloable.getUserInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean tmBase) {
                User user = J.getEntity(tmBase.getData(), User.class);
                // originArea 1 marks the real-name row as verified; every other value shows it as
                // not verified.
                if (user.getOriginArea() == 1) {
                    iv01.setImageResource(R.drawable.duihao_green);
                    tvLl01.setText("已认证");
                    tvLl01.setTextColor(ContextCompat.getColor(mContext, R.color.green_main_color));
                } else {
                    iv01.setImageResource(R.drawable.gantanhao_hongse);
                    tvLl01.setText("未认证");
                    tvLl01.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Only the first step whose tag is not yet recorded is shown, in the order tag_0, tag_1,
     * tag_2. When all three are recorded nothing is shown, and tourGuide stays null as onResume
     * left it.
     */
    private void guide01() {
        if (AppGuideConfig.getInstance().isShowedThePage(this, "tag_0")) {
            guide02();
        } else {
            ToolTip toolTip0 = new ToolTip()
                    .setTitle("实名认证!")
                    .setDescription("点击实名信息，填写信息上传身份证照片")
                    .setGravity(Gravity.BOTTOM)
                    .setShadow(true);
            Pointer pointer = new Pointer();
            // Plays on the real-name row, the same row whose click in onViewClicked records tag_0.
            tourGuide = TourGuide.init(this)
                    .with(TourGuide.Technique.CLICK)
                    .setPointer(pointer)
                    .setToolTip(toolTip0)
                    .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#66000000")).setStyle(Overlay.Style.RECTANGLE).setHolePadding(0))
                    .playOn(llShiming);
        }
    }

    private void guide02() {
        // Reached only when tag_0 is recorded; passes on to guide03 when tag_1 is recorded too.
        if (AppGuideConfig.getInstance().isShowedThePage(this, "tag_1")) {
            guide03();
        } else {
            ToolTip toolTip = new ToolTip()
                    .setTitle("资格认证!")
                    .setDescription("点击实名信息，填写信息上传教室资格证的照片")
                    .setGravity(Gravity.BOTTOM)
                    .setShadow(true);
            Pointer pointer = new Pointer();
            // Plays on the qualification row, whose click records tag_1.
            tourGuide = TourGuide.init(this)
                    .with(TourGuide.Technique.CLICK)
                    .setPointer(pointer)
                    .setToolTip(toolTip)
                    .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#66000000")).setStyle(Overlay.Style.RECTANGLE).setHolePadding(0))
                    .playOn(llZige);
        }
    }

    private void guide03() {
        // Last step: with tag_2 recorded there is no further step and tourGuide is left null.
        if (!AppGuideConfig.getInstance().isShowedThePage(this, "tag_2")) {
            ToolTip toolTip2 = new ToolTip()
                    .setTitle("加入学校!")
                    .setDescription("点击加入学校，申请加入公办校或者私立校")
                    .setGravity(Gravity.BOTTOM)
                    .setShadow(true);
            Pointer pointer = new Pointer();
            // Plays on the school row, whose click records tag_2.
            tourGuide = TourGuide.init(this)
                    .with(TourGuide.Technique.CLICK)
                    .setPointer(pointer)
                    .setToolTip(toolTip2)
                    .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#66000000")).setStyle(Overlay.Style.RECTANGLE).setHolePadding(0))
                    .playOn(llMySchool);
        }
    }

    @Override
    protected String setTitleText() {
        return "资格认证";
    }
}
