/*
 * Shows one question with a paged list of its answers, lets the user post an answer, and lets the
 * question's creator delete it. initData reads the current user id and the intent extras, builds a
 * header view holding the question and the answer box, and attaches it to the XRecyclerView. It
 * then fires two independent requests, one for answers and one for the question itself. The
 * question detail fills the shared problem field, which answering and deleting both read; until it
 * arrives, the submit button only shows a toast. Pull-to-refresh and load-more share the page
 * counter, and a successful delete posts a DeleteAskEvent with the launch positions before
 * finishing.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.HaveAskDetailAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ProblemLv1;
import com.hyphenate.homeland_education.eventbusbean.DeleteAskEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.widget.ContainsEmojiEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 提问回复界面
 */
public class HaveAskDetailActivity extends BaseEHetuActivity {

    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;

    /**
     * Holds the answer rows; a refresh replaces its data and a load-more appends to it.
     */
    HaveAskDetailAdapter adapter;

    /**
     * 问答信息的详情
     */
    ProblemLv1 problem;

    /**
     * 问答的id
     */
    int problemId;

    /**
     * Header row above the answers, carrying the question display and the answer input, so both
     * scroll with the list.
     */
    View headView;

    /**
     * 当前用户id
     */
    int currentUserId;

    /**
     * headview控件
     */
    TextView tv_ask_time;
    TextView tv_ask_name;
    CircleImageView iv_ask_img;
    ImageView iv_ask_pic;
    Button bt_ok;
    ContainsEmojiEditText et_answer;
    HtmlTextView html_text;

    @Bind(R.id.iv_right)
    ImageView iv_right;

    /**
     * 分页信息
     */
    int page = 1;
    /**
     * Page size sent as rows in every answer request; page counts from 1 and is reset to 1 on
     * refresh and after posting an answer.
     */
    int rows = 15;
    /**
     * Holds only the most recently fetched page; the adapter keeps the accumulated rows.
     */
    List<ProblemLv1> problemList;

    /**
     * 父位置和子位置
     */
    int fatherPosition;
    /**
     * Both positions default to -1 when the extras are absent and are used only to build the
     * DeleteAskEvent posted after a successful delete.
     */
    int childPosition;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.haveask_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "提问";
    }

    @Override
    protected void initData() {
        // parseInt throws NumberFormatException if the stored id is null or not numeric, which
        // would stop setup before any view is prepared.
        currentUserId = Integer.parseInt(ShapUser.getString("key_user_hx_id"));

        // Defaults to 0 when the extra is absent; this id keys the answer list, the detail
        // request, new answers and the delete.
        problemId = getIntent().getIntExtra("problemId", 0);

        childPosition = getIntent().getIntExtra("childPosition", -1);
        fatherPosition = getIntent().getIntExtra("fatherPosition", -1);

        //获取headview并绑定控件
        headView = getLayoutInflater().inflate(R.layout.haveask_detail_headview, null);
        // The header is inflated by hand, so its views are looked up with findById rather than
        // through the activity's @Bind fields.
        html_text = ButterKnife.findById(headView, R.id.html_text);
        tv_ask_time = ButterKnife.findById(headView, R.id.tv_ask_time);
        tv_ask_name = ButterKnife.findById(headView, R.id.tv_ask_name);
        iv_ask_img = ButterKnife.findById(headView, R.id.iv_ask_img);
        iv_ask_pic = ButterKnife.findById(headView, R.id.iv_ask_pic);
        bt_ok = ButterKnife.findById(headView, R.id.bt_ok);
        et_answer = ButterKnife.findById(headView, R.id.et_answer);
        // Submitting reads toUser and t2 from problem, so it is blocked until the detail request
        // has filled that field.
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (problem == null) {
                    com.hyphenate.homeland_education.util.T.show("未获取到提问详情");
                } else {
                    commitAnswer();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(HaveAskDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新的样式
        mRecyclerView.setLoadingMoreProgressStyle(7);//设置加载更多的样式
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//设置下拉刷新箭头
        adapter = new HaveAskDetailAdapter(HaveAskDetailActivity.this);
        // A view inflated with a null parent has no layout params, so they are set here;
        // MATCH_PARENT width makes the header span the list.
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and replaces the list.
                page = 1;
                getAllComment(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the page before the request; the failure callback steps it
                // back so a retry asks for the same page.
                page++;
                getAllComment(true);
            }
        });
        mRecyclerView.setAdapter(adapter);

        // One progress indicator covers startup; only the answer-list callbacks dismiss it, while
        // the detail request never touches it.
        showIndeterminateProgress();

        //获取回答信息
        getAllComment(false);

        //获取提问详情
        getProblemDetailInfo();
    }

    /**
     * 回答提问
     */
    private void commitAnswer() {
        // Only an exactly empty string is rejected; text of spaces alone still goes through.
        if (et_answer.getText().toString().equals("")) {
            com.hyphenate.homeland_education.util.T.show("回答不能是空");
            return;
        }

        // The parent is this question's id under problrmPid, the same key the answer list filters
        // by; toUser and t2 come from the loaded question, which is why problem must be non-null
        // here.
        String[][] params = new String[][]{
                {"problemType", "0"},
                {"toUser", problem.getToUser() + ""},
                {"problemContent", et_answer.getText().toString()},
                {"problrmPid", String.valueOf(problemId)},
                {"t2", problem.getT2()}
        };
        showIndeterminateProgress();
        // OnSuccess receives the parsed BaseBean whatever the outcome; isSuccess decides between
        // the success path and showing the server's message.
        BaseClient.get(mContext, Gloable.saveProblem, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    com.hyphenate.homeland_education.util.T.show("回答成功");
                    // After a successful post the input is cleared and page 1 is loaded as a
                    // refresh, so the adapter's data is replaced rather than appended to.
                    et_answer.setText("");
                    page = 1;//恢复页数到第一页
                    //获取回答信息
                    getAllComment(false);
                } else {
                    com.hyphenate.homeland_education.util.T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("回答失败");
            }

            // Cached responses are ignored in every request here, so the screen changes only on
            // network results.
            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * 获取回答信息列表
     *
     * @param isLoadMore 是否是加载更多
     */
    private void getAllComment(final boolean isLoadMore) {
        // page and rows are read when the request is built, so the changes made in the loading
        // listener apply to this call.
        String[][] params = new String[][]{
                {"page", page + ""},
                {"rows", rows + ""},
                {"problrmPid", String.valueOf(problemId)}
        };
        BaseClient.get(mContext, Gloable.listProblem, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // ButterKnife's unbind sets mRecyclerView to null, so a response arriving after
                // that is dropped instead of touching views.
                if (mRecyclerView != null) {
                    // Load-more appends the new page to what the adapter holds while refresh
                    // replaces it, and each path ends its own spinner.
                    problemList = J.getListEntity(bean.getData(), ProblemLv1.class);
                    if (isLoadMore) {//加载更多
                        adapter.addData(problemList);
                        mRecyclerView.loadMoreComplete();
                    } else {
                        adapter.setData(problemList);
                        mRecyclerView.refreshComplete();
                    }
                    // Notifying after either path redraws the whole list.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("查询回复失败");
                // Only load-more rolls back page, since refresh always uses 1; a failed request
                // for page 3 leaves page at 2, and the next load-more asks for 3 again.
                if (isLoadMore) {
                    page--;
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * 获取问题的详细信息
     */
    private void getProblemDetailInfo() {
        String[][] params = new String[][]{
                {"problemId", String.valueOf(problemId)}
        };
        // This request neither shows nor dismisses progress; on failure only a toast appears and
        // problem stays null, which keeps answer submission blocked.
        BaseClient.get(mContext, Gloable.i_getProblem, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The parsed question becomes the shared problem read by setUiInfo, commitAnswer
                // and deleteResource.
                problem = J.getEntity(bean.getData(), ProblemLv1.class);
                setUiInfo();
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("获取提问详情失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * 设置详情的ui信息
     */
    private void setUiInfo() {
        // The question body is HTML; HtmlHttpImageGetter loads the images it references into
        // html_text.
        html_text.setHtml(problem.getProblemContent(), new HtmlHttpImageGetter(html_text, "", true));
        tv_ask_time.setText(problem.getCreateTime());
        tv_ask_name.setText(problem.getCreateUserText());
        ImageLoader.loadImage(HaveAskDetailActivity.this, iv_ask_img, problem.getHeadImg());
        // The attached picture is optional; with no t1 value the image view is left unchanged.
        if (!com.hyphenate.homeland_education.util.T.isNullorEmpty(problem.getT1())) {
            Glide.with(HaveAskDetailActivity.this)
                    .load(problem.getT1())
                    .into(iv_ask_pic);
        }
        // Only when the creator id equals the current user id is the delete icon set and shown;
        // otherwise iv_right keeps whatever visibility it already has.
        if (problem.getCreateUser() == currentUserId) {//是自己才有删除提问
            iv_right.setImageResource(R.drawable.icon_delete);
            iv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除提问
     */
    @OnClick(R.id.iv_right)
    void iv_title_right() {
        // Deletion runs only from the dialog's positive button; cancelling changes nothing.
        new MaterialDialog.Builder(HaveAskDetailActivity.this)
                .title("提示")
                .content("确认要删除该提问吗?")
                .positiveText(R.string.app_ok_queding)
                .negativeText(R.string.app_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteResource();
                    }
                })
                .build()
                .show();

    }

    private void deleteResource() {
        // The question id, its creator and catalogueId from t2 are sent with a fixed resType, so
        // problem must already be loaded.
        String[][] params = new String[][]{
                {"resId", String.valueOf(problemId)},
                {"createUserId", String.valueOf(problem.getCreateUser())},
                {"catalogueId", problem.getT2()},
                {"resType", "11"}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.deleteResPush, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    com.hyphenate.homeland_education.util.T.show(bean.getMsg());
                    // The event carries the positions received at launch to any EventBus
                    // subscriber, then the screen closes.
                    EventBus.getDefault().post(new DeleteAskEvent(fatherPosition, childPosition));
                    finish();
                } else
                    com.hyphenate.homeland_education.util.T.show(bean.getMsg());
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure the screen stays open with the delete icon still available for
                // another attempt.
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("删除提问失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
