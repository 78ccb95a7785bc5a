/*
 * Shows a friend's message board as a list loaded page by page from the server. The list can be
 * pulled to refresh. Tapping comment on an item opens an input bar, and sending the comment
 * reloads the first page. The adapter's comment callback stores which message is being replied to
 * in fields that addComment later reads, so a reply depends on that callback having run first.
 * EventBus events from elsewhere also reset the board to page 1 and reload it.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MessageAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.bean.Message01;
import com.hyphenate.homeland_education.bean.MyZone;
import com.hyphenate.homeland_education.eventbusbean.AddMessageEvent;
import com.hyphenate.homeland_education.eventbusbean.MessageDetailEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.XListView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendMessageActivity extends BaseEHetuActivity implements XListView.IXListViewListener{
    @Bind(R.id.listview)
    XListView listview;
    /**
     * Taken from the launching intent in initData; supplies the friend id, login type and the name
     * in the title.
     */
    FriendBean friendBean;

    /**
     * One-based page number sent with each request. onLoadMore advances it, refreshes and events
     * reset it to 1, and a failed load-more steps it back.
     */
    int page=1;
    int rows=15;
    MessageAdapter adapter;

    /**
     * Holds the most recently parsed page, not the whole list; the adapter keeps the accumulated
     * data.
     */
    List<Message01> message01List;
    MyZone myZone;
    @Bind(R.id.ll_comment_body)
    LinearLayout ll_comment_body;
    @Bind(R.id.et_comment)
    EditText et_comment;

    @OnClick(R.id.iv_send)
    void iv_send(){
        T.closeKeybord(et_comment, this);
        String comment = et_comment.getText().toString();
        if (T.isNullorEmpty(comment)){
            T.show("评论内容不能为空");
            return;
        }
        addComment(comment);
    }

    @OnClick(R.id.ll_add_message)
    void ll_add_message(){
        Intent intent=new Intent(this, AddMessageActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("myZone", myZone);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    int commentPosition;
    /**
     * The message being replied to. addComment sends its id as the parent id, so it must be set by
     * the adapter's comment callback before a comment can be sent.
     */
    Message01 Commentmessage01;

    @Override
    protected String setTitleText() {
        return friendBean.getFriendName()+"的留言板";
    }

    @Override
    protected void initData() {
        // Registered before the first load so events posted while the activity is alive are
        // received; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        friendBean = (FriendBean) getIntent().getExtras().getSerializable("friendBean");
        myZone = (MyZone) getIntent().getExtras().getSerializable("myZone");

        adapter=new MessageAdapter(this, myZone, false);

        // Only pull-to-refresh is enabled, so the list UI never asks for pages beyond the first.
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(false);
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        showIndeterminateProgress();
        getMessage(false);

        adapter.setOnCommentClickListener(new MessageAdapter.OnCommentClick() {
            // Remembers the tapped message, shows the input bar and gives it focus with the
            // keyboard open.
            @Override
            public void OnClick(Message01 message01, int position) {
                T.log("回调message01:"+message01.getMessId());
                commentPosition=position;
                Commentmessage01=message01;
                ll_comment_body.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                T.openKeybord(et_comment, FriendMessageActivity.this);
            }
        });

        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (ll_comment_body.getVisibility()==View.VISIBLE){
                    ll_comment_body.setVisibility(View.GONE);
                    T.closeKeybord(et_comment, FriendMessageActivity.this);
                }
                return false;
            }
        });
    }

    @Subscribe
    public void onMessageDetailEvent(MessageDetailEvent messageDetailEvent){
        page=1;
        showIndeterminateProgress();
        getMessage(false);
    }

    public void getMessage(final boolean isLoadMore) {
        // Builds the query from the current page, page size and friend. With page 1 and rows 15,
        // the server is asked for the first 15 messages.
        String[][] params={
                {"page", page+""},
                {"rows", rows+""},
                {"friendId", friendBean.getFriendId()+""},
                {"loginType", friendBean.getLoginType()}
        };
        BaseClient.get(mContext, Gloable.student_i_listIMMessBoardApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // "[]" means there are no messages; it still goes through below so the list is
                // cleared and the indicator stopped.
                if (listview==null){
                    return;
                }
                message01List = J.getListEntity(baseBean.getData(), Message01.class);
                // Load-more appends the page to the adapter's data, while a refresh replaces it.
                // Each path stops its own list indicator.
                if (isLoadMore){
                    adapter.addData(message01List);
                    listview.stopLoadMore();
                }else {
                    adapter.setData(message01List);
                    listview.stopRefresh();
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("请检查网络连接");
                if (isLoadMore){
                    // Undoes the increment from onLoadMore so a retry asks for the same page: a
                    // failure on page 3 leaves page at 2, and the next load-more requests 3 again.
                    page--;
                    listview.stopLoadMore();
                }else {
                    listview.stopRefresh();
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }
        });
    }

    @Override
    public void onRefresh() {
        page=1;
        getMessage(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        getMessage(true);
    }

    @Subscribe
    public void onAddMessageEvent(AddMessageEvent addMessageEvent){
        page=1;
        getMessage(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the zone id, the comment text and the replied-to message id. The spinner shown here is
     * not dismissed on success, because the getMessage reload dismisses it when it completes.
     */
    private void addComment(String comment) {
        String[][] params={
                {"messObject", myZone.getZoneId()+""},
                {"content", comment},
                {"faMessId", Commentmessage01.getMessId()+""}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.saveMessBoard, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (listview!=null){
                    // On success the bar is hidden and the text cleared before reloading page 1 to
                    // show the new comment. On a server refusal the spinner is dismissed here,
                    // since no reload follows.
                    if (baseBean.isSuccess()){
                        ll_comment_body.setVisibility(View.GONE);
                        et_comment.setText(null);
                        getMessage(false);
                        T.closeKeybord(et_comment, FriendMessageActivity.this);
                    }else {
                        dismissIndeterminateProgress();
                        T.show(baseBean.getMsg());
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("评论失败，请重试");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.myspace_message_activity;
    }
}
