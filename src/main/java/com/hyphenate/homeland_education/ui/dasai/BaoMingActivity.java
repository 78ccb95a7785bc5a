/*
 * Lets the user pick a team and sign up for a contest, after showing the contest's content and
 * either a countdown or the sign-up controls. initData starts two independent requests.
 * i_listAllTeam fills the BaoMingPop with teams, and m_getGamePromptAndContent loads the cover
 * image and HTML body, then uses gameState to show either a countdown to startDate or the sign-up
 * container. Picking a team in the pop-up stores teamId, which bt_baoming checks before
 * m_savePlayer sends it. On success a flag is saved in ShapUser and MyDaSaiActivity replaces this
 * screen.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Team;
import com.hyphenate.homeland_education.dialog.ShareXueTangDialog;
import com.hyphenate.homeland_education.popupwindow.dasai.BaoMingPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.countdown.CountdownView;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoMingActivity extends BaseEHetuActivity {

    @Bind(R.id.ll_choose_team)
    LinearLayout ll_choose_team;
    @Bind(R.id.tv_team_name)
    TextView tv_team_name;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.iv_top)
    ImageView iv_top;
    @Bind(R.id.cv_countdownViewTestHasBg)
    CountdownView cv_countdownViewTestHasBg;
    @Bind(R.id.ll_daojishi)
    LinearLayout ll_daojishi;
    @Bind(R.id.ll_baoming_container)
    LinearLayout ll_baoming_container;


    /**
     * Holds the team list from the last successful i_listAllTeam response, which is handed to the
     * pop-up.
     */
    List<Team> teamList;

    /**
     * Only an initial value: m_getGamePromptAndContent overwrites it with the milliseconds left
     * until startDate before starting the countdown.
     */
    private long TIME = 8 * 24 * 60 * 60 * 1000;//8天

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.baoming_activity;
    }

    @Override
    protected String setTitleText() {
        return "报名";
    }

    @Override
    protected void initData() {
        ll_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.share_grey);

        // Created before either request starts, so the i_listAllTeam success callback always has a
        // pop-up to pass the teams to.
        baoMingPop = new BaoMingPop(this);
        baoMingPop.setOnClickListener(new BaoMingPop.OnClickListener() {
            @Override
            public void onClickSetting(Team team) {
                teamId = team.getTeamId();
                tv_team_name.setText(team.getTeamName());
            }
        });
        // One progress indicator covers both requests, but only i_listAllTeam dismisses it;
        // m_getGamePromptAndContent never touches it.
        showIndeterminateProgress();
        i_listAllTeam();
        m_getGamePromptAndContent();
    }

    BaoMingPop baoMingPop;

    @OnClick(R.id.ll_choose_team)
    void ll_choose_team() {
        baoMingPop.showPopupWindow(ll_choose_team);
    }

    /**
     * 0 means no team has been picked yet. Only the pop-up listener in initData changes it, and
     * bt_baoming refuses to submit while it is still 0.
     */
    int teamId = 0;

    @OnClick(R.id.bt_baoming)
    void bt_baoming() {
        if (teamId == 0) {
            T.show("请选择队伍");
            return;
        }
        m_savePlayer();
    }

    @OnClick(R.id.ll_right)
    void ll_right() {
        new ShareXueTangDialog(this, 4, null).show();
    }

    /**
     * 选择大赛战队
     */
    private void m_savePlayer() {
        // teamId is the only parameter, so the chosen team is all the request tells the server.
        String[][] params = {{"teamId", String.valueOf(teamId)}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.m_savePlayer, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("报名成功");
                    // The flag is stored before navigating, so it persists after this activity
                    // finishes.
                    ShapUser.putString(ShapUser.KEY_IS_APPLY_DASAI, "1");
                    Intent intent = new Intent(mContext, MyDaSaiActivity.class);
                    startActivity(intent);
                    // Finishing removes the sign-up screen from the back stack, so pressing Back
                    // from MyDaSaiActivity does not return here.
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String data) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("报名失败");
                dismissIndeterminateProgress();
            }
        });
    }

    /**
     * 查询大赛队伍
     */
    private void i_listAllTeam() {
        // null is cast to String[][] so the call uses the same parameter form as the other
        // requests, with no query parameters.
        BaseClient.get(this, Gloable.i_listAllTeam, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    teamList = J.getListEntity(bean.getData(), Team.class);
                    // The pop-up only receives teams on success; after a failure or an
                    // unsuccessful bean it keeps whatever data it already had.
                    baoMingPop.setData(teamList);
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String data) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询参赛团队失败");
            }
        });
    }

    /**
     * 获取大赛详情
     */
    private void m_getGamePromptAndContent() {
        BaseClient.get(this, Gloable.m_getGamePromptAndContent, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // Content and state are parsed in separate try blocks from getData and getMap,
                    // so a JSON error in one still lets the other update the screen.
                    try {
                        JSONObject object = new JSONObject(bean.getData());
                        String mContent = object.getString("mContent");
                        String mThumb = object.getString("mThumb");
                        Glide.with(mContext).load(mThumb).into(iv_top);

                        webView.getSettings().setDefaultTextEncodingName("UTF-8");
                        // Each <img tag gets an inline style with max-width:100% so pictures scale
                        // down to the WebView width instead of overflowing it.
                        mContent = mContent.replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                        // The charset in the MIME type together with the UTF-8 default set above
                        // keeps non-ASCII text from being garbled.
                        webView.loadDataWithBaseURL("", mContent, "text/html; charset=UTF-8", null, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject object = new JSONObject(bean.getMap());
                        int gameState = object.getInt("gameState");//0未开始
                        String startDate = object.getString("startDate");
                        // Only gameState 0 shows the countdown and hides the sign-up container;
                        // any other value shows the container and hides the countdown.
                        if (gameState == 0) {//未开始 显示倒计时
                            ll_baoming_container.setVisibility(View.GONE);
                            ll_daojishi.setVisibility(View.VISIBLE);
                            long time = System.currentTimeMillis();

                            // startDate is parsed as yyyy-MM-dd HH:mm:ss in the device's default
                            // time zone. For example, a start 90 minutes after now gives TIME = 5
                            // 400 000 ms.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                            Date d = null;
                            try {
                                d = df.parse(startDate);//开始时间
                                long time1 = d.getTime();
                                TIME = time1 - time;
                                cv_countdownViewTestHasBg.start(TIME);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            ll_baoming_container.setVisibility(View.VISIBLE);
                            ll_daojishi.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String data) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure the visibility of the countdown and the sign-up container is left
                // unchanged, so the layout's initial state remains.
                T.show("查询大赛详情失败");
            }
        });
    }
}
