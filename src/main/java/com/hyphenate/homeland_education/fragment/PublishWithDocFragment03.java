/*
 * Runs the live-room Q&A tab. The user types a question, or an answer after tapping reply under a
 * question, and the RtSdk sends it. The SDK reports questions through onQaQuestion, which keeps
 * one entry per question id in qaQuestionList and counts events for the tab badge. The handler
 * then rebuilds every question and answer row on its own thread. replyMode and replayQuestionId
 * carry the reply target from a row tap to the next send. init must run before any callback, as it
 * creates the list and caches the inflater.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gensee.callback.IQACallback;
import com.gensee.qa.QaAnswer;
import com.gensee.qa.QaQuestion;
import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.PublishWithDocActivity;
import com.hyphenate.homeland_education.util.T;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @说明 在线答疑界面
 */
@SuppressLint("ValidFragment")
public class PublishWithDocFragment03 extends Fragment implements IQACallback {
    @Bind(R.id.et_question)
    EditText et_question;
    @Bind(R.id.chat_sendmsg)
    TextView chat_sendmsg;
    @Bind(R.id.ll_data_container)
    LinearLayout ll_data_container;

    @OnClick(R.id.chat_sendmsg)
    void chat_sendmsg() {
        // The keyboard closes before the empty check, so it closes even when nothing is sent.
        T.closeKeybord(et_question, getActivity());
        String inputTxt = et_question.getText().toString();
        // Only zero-length input is rejected; spaces alone are sent as content.
        if (inputTxt.length() == 0) {
            T.show("内容不能为空");
            return;
        }

        if (replyMode == 0) {
            //发提问
            rtSdk.qaAddQuestion(inputTxt, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    // On failure the SDK's message string is shown; on success nothing is shown.
                    if (!b)
                        T.show(s);
                }
            });
        } else if (replyMode == 1) {
            //发回复
            rtSdk.qaAddAnswer(replayQuestionId, inputTxt, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if (!b)
                        T.show(s);
                }
            });
            // After one answer the box returns to question mode, so each reply needs its own tap
            // on a row.
            replyMode = 0;
            et_question.setHint("请输入您的提问");
        }
        // Cleared in both modes right after the call, without waiting for its result.
        et_question.setText("");
    }

    private int counts = 0;
    private boolean isShowMsg = true;

    /**
     * Works like the chat tab's version but uses badge index 2. Showing the tab resets counts and
     * hides the badge.
     */
    public void setFragmentHidden(boolean isHide) {
        if (isHide) {
            isShowMsg = true;
            T.closeKeybord(et_question, getActivity());
        } else {
            counts = 0;
            tabLayout_2.hideMsg(2);
            isShowMsg = false;
        }
    }

    private void showTabLayoutNumber() {
        if (isShowMsg) {
            tabLayout_2.showMsg(2, counts);
        }
    }

    RtSdk rtSdk;
    SlidingTabLayout tabLayout_2;

    /**
     * rtSdk and tabLayout_2 are set here; the no-arg constructor leaves both null until init finds
     * them in the activity.
     */
    public PublishWithDocFragment03(RtSdk rtSdk, SlidingTabLayout tabLayout_2) {
        this.rtSdk = rtSdk;
        this.tabLayout_2 = tabLayout_2;
    }

    public PublishWithDocFragment03() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.watching_living_qa_fragment03, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Cached in init and used by setUiInfo to inflate every row.
     */
    LayoutInflater inflater;

    private synchronized void init() {
        // The inflater and a fresh question list are set here, and onQaQuestion and setUiInfo read
        // both.
        inflater = getActivity().getLayoutInflater();
        qaQuestionList = new ArrayList<>();
        // Recreated by the system, the fragment finds the SDK and the tab strip in the activity.
        if (rtSdk == null) {
            rtSdk = ((PublishWithDocActivity) getActivity()).getrtSdk();
            tabLayout_2 = (SlidingTabLayout) getActivity().findViewById(R.id.tl_2);
        }
    }


    @Override
    public synchronized void onQaQuestion(QaQuestion qaQuestion, int i) {
        // Only values 0 and 1 of i are handled; any other value is dropped without counting.
        if (1 == i || i == 0) {
            // Rises for every accepted event, updates included, and feeds the badge shown by
            // showTabLayoutNumber.
            counts++;
            //已存在则替换，否则添加
            boolean hasExist = false;
            int position = -1;
            String strQuestionId = qaQuestion.getStrQuestionId();
            // Linear search by question id. With list [A, B], an update of B replaces index 1 and
            // keeps its number, while a new C is appended at index 2.
            for (int p = 0; p < qaQuestionList.size(); p++) {
                if (qaQuestionList.get(p).getStrQuestionId().equals(strQuestionId)) {
                    hasExist = true;
                    position = p;
                    break;
                }
            }
            if (hasExist) {
                qaQuestionList.set(position, qaQuestion);
            } else {
                qaQuestionList.add(qaQuestion);
            }
            // View work goes through the handler, so it runs on the thread that created the
            // fragment.
            handler.sendEmptyMessage(0);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled: the badge updates first, then the whole list is rebuilt.
            if (msg.what == 0) {
                showTabLayoutNumber();
                setUiInfo();
            }
        }
    };
    List<QaQuestion> qaQuestionList;     //问答列表数据
    private int replyMode = 0;      //0代表提问 1代表回复
    /**
     * Id of the question the next send answers; it is only read while replyMode is 1.
     */
    private String replayQuestionId = "";

    /**
     * Rebuilds from scratch on each call. Every row is removed, then each question gets a row
     * numbered from 1 followed by its answers, so the numbers follow list order.
     */
    private synchronized void setUiInfo() {
        ll_data_container.removeAllViews();
        for (int position = 0; position < qaQuestionList.size(); position++) {
            final QaQuestion qaQuestion = qaQuestionList.get(position);
            View item_father = inflater.inflate(R.layout.stu_qa_father_item, null);
            TextView tv_number = (TextView) ButterKnife.findById(item_father, R.id.tv_number);
            TextView tv_question = (TextView) ButterKnife.findById(item_father, R.id.tv_question);
            TextView tv_name_time = (TextView) ButterKnife.findById(item_father, R.id.tv_name_time);
            TextView tv_reply = (TextView) ButterKnife.findById(item_father, R.id.tv_reply);
            String strQuestionContent = qaQuestion.getStrQuestionContent();     //内容
            String strQuestionOwnerName = qaQuestion.getStrQuestionOwnerName();     //提问人名字
            String strTaggedUserName = qaQuestion.getStrTaggedUserName();
            long dwQuestionTime = qaQuestion.getDwQuestionTime();       //提问时间
            tv_number.setText((position + 1) + "");
            tv_question.setText(strQuestionContent);
            tv_name_time.setText(strQuestionOwnerName + "-" + dealTime(dwQuestionTime));
            // Tapping reply switches the box into answer mode for this row's question id and opens
            // the keyboard; the next send goes to qaAddAnswer.
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //回复对应的问题
                    replyMode = 1;
                    replayQuestionId = qaQuestion.getStrQuestionId();
                    et_question.requestFocus();
                    et_question.setHint("请输入您的回复");
                    T.openKeybord(et_question, getActivity());
                }
            });
            ll_data_container.addView(item_father);
            //获取Answers
            List<QaAnswer> qaAnswerList = qaQuestion.getQaAnswerList();
            // A null answer list or null answer is skipped.
            if (null != qaAnswerList) {
                for (int i = 0; i < qaAnswerList.size(); i++) {
                    QaAnswer qaAnswer = qaAnswerList.get(i);
                    if (null != qaAnswer) {
                        String strAnswerId = qaAnswer.getStrAnswerId();
                        String strAnswerContent = qaAnswer.getStrAnswerContent();
                        String strAnswerOwnerName = qaAnswer.getStrAnswerOwnerName();
                        long llAnswerOwnerId = qaAnswer.getLlAnswerOwnerId();
                        long dwAnswerTime = qaAnswer.getDwAnswerTime();

                        // Each answer row is added right after its question's row and its earlier
                        // answers, before the next question.
                        View item_child = inflater.inflate(R.layout.stu_qa_child_item, null);
                        TextView tv_anwer = (TextView) ButterKnife.findById(item_child, R.id.tv_anwer);
                        TextView tv_name_time_child = (TextView) ButterKnife.findById(item_child, R.id.tv_name_time_child);

                        tv_anwer.setText(strAnswerContent);
                        tv_name_time_child.setText(strAnswerOwnerName + "-" + dealTime(dwAnswerTime));
                        ll_data_container.addView(item_child);
                    }
                }
            }
        }
    }

    private String dealTime(long dwQuestionTime) {
        // The SDK time is treated as seconds and scaled to milliseconds. Only the locale is set,
        // so the device's default time zone applies. For example, 3661 becomes 3,661,000 ms, shown
        // as 01:01:01 when the zone is UTC.
        Long aLong = Long.valueOf(dwQuestionTime * 1000);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        return simpleDateFormat2.format(new Date(aLong));
    }


    @Override
    public void onQaSettingUpdate(boolean b, boolean b1, boolean b2) {

    }

    @Override
    public void onQaJoinConfirm(int i) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard whenever the fragment pauses.
        T.closeKeybord(et_question, getActivity());
    }
}
