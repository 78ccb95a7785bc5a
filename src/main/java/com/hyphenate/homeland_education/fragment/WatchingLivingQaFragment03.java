/*
 * Shows the question-and-answer list of a live session and lets the user post questions or replies
 * through the RtSdk. The SDK hands questions to onQaQuestion, which merges them into
 * qaQuestionList under a lock, raises the unread count and messages the handler. The handler then
 * updates the tab badge and rebuilds the whole list with setUiInfo. Tapping a question's reply row
 * switches replyMode, so the next send from chat_sendmsg answers that question instead of asking a
 * new one. setFragmentHidden is called from outside and decides whether the badge counts, and the
 * host must be a WatchingLivingActivity, whose tab layout and SDK are read in init.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.hyphenate.homeland_education.ui.WatchingLivingActivity;
import com.hyphenate.homeland_education.util.T;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class WatchingLivingQaFragment03 extends Fragment implements IQACallback {



    @Bind(R.id.chat_sendmsg)
    TextView chat_sendmsg;
    @Bind(R.id.et_question)
    EditText et_question;
    @Bind(R.id.ll_data_container)
    LinearLayout ll_data_container;
    WatchingLivingActivity watchingLivingActivity;
    RtSdk rtSdk;
    SlidingTabLayout tabLayout_2;
    LayoutInflater inflater;

    /**
     * Grows by one for each question callback of type 0 or 1, including callbacks that replace a
     * known question, and drops to zero when the fragment is shown.
     */
    private int counts = 0; // 新问题数量
    /**
     * True while the fragment is hidden, so the badge number only appears while the user is on
     * another tab.
     */
    private boolean isShowMsg = true;// 是否显示数字
    /**
     * Shared between the SDK callback and the list rebuild; both lock on this list, and it exists
     * only once init has run.
     */
    List<QaQuestion> qaQuestionList;

    /**
     * Runs on the looper of the thread that created the fragment, so the badge and list work
     * happen there rather than on the thread that delivered the SDK callback; only what 0 is
     * handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showTabLayoutNumber();
                setUiInfo();
            }
        }
    };


    /**
     * Rebuilds the list from scratch: each question becomes a numbered parent row, followed
     * directly by one child row per non-null answer. With two questions where the first has two
     * answers, the container ends up as question 1, answer, answer, question 2.
     */
    private void setUiInfo() {
        ll_data_container.removeAllViews();
        List<QaQuestion> questions;
        // Copying under the lock lets onQaQuestion keep merging while rows are inflated from the
        // snapshot.
        synchronized (qaQuestionList) {
            questions = new ArrayList<>(qaQuestionList);
        }
        for (int i = 0; i < questions.size(); i++) {
            final QaQuestion qaQuestion = questions.get(i);
            View view = inflater.inflate(R.layout.stu_qa_father_item, null);
            TextView tv_number = ButterKnife.findById(view, R.id.tv_number);
            TextView tv_question = ButterKnife.findById(view, R.id.tv_question);
            TextView tv_name_time = ButterKnife.findById(view, R.id.tv_name_time);
            TextView tv_reply = ButterKnife.findById(view, R.id.tv_reply);
            String strQuestionContent = qaQuestion.getStrQuestionContent(); // 问题内容
            String strQuestionOwnerName = qaQuestion.getStrQuestionOwnerName();// 提问人
            String strTaggedUserName = qaQuestion.getStrTaggedUserName(); // 被回答人
            long dwQuestionTime = qaQuestion.getDwQuestionTime(); // 问题提问时间
            int j = i + 1;
            // Numbers are 1-based positions in the snapshot, so a replaced question keeps its
            // number and a new one takes the next number.
            tv_number.setText("" + j);

            tv_question.setText(strQuestionContent);
            tv_name_time.setText(strQuestionOwnerName + "-" + dealTime(dwQuestionTime));
            // Each row captures its own question, so the reply targets that question's id; the
            // mode stays set until chat_sendmsg sends.
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyMode = 1;
                    replayQuestionId = qaQuestion.getStrQuestionId();
                    et_question.requestFocus();
                    et_question.setHint("请输入您的回复");
                    T.openKeybord(et_question, getActivity());
                }
            });

            ll_data_container.addView(view);

            List<QaAnswer> qaAnswerList = qaQuestion.getQaAnswerList();
            // A null answer list is skipped, which leaves only the parent row.
            if (qaAnswerList != null) {
                for (int k = 0; k < qaAnswerList.size(); k++) {
                    QaAnswer qaAnswer = qaAnswerList.get(k);
                    if (qaAnswer != null) {
                        String strAnswerId = qaAnswer.getStrAnswerId();
                        String strAnswerContent = qaAnswer.getStrAnswerContent();
                        String strAnswerOwnerName = qaAnswer.getStrAnswerOwnerName();
                        long llAnswerOwnerId = qaAnswer.getLlAnswerOwnerId();
                        long dwAnswerTime = qaAnswer.getDwAnswerTime();

                        View view2 = inflater.inflate(R.layout.stu_qa_child_item, null);
                        TextView tv_anwer = ButterKnife.findById(view2, R.id.tv_anwer);
                        TextView tv_name_time_child = ButterKnife.findById(view2, R.id.tv_name_time_child);
                        tv_anwer.setText(strAnswerContent);
                        tv_name_time_child.setText(strAnswerOwnerName + "-" + dealTime(dwAnswerTime));
                        ll_data_container.addView(view2);
                    }

                }
            }

        }
    }

    /**
     * Treats the value as seconds, scales it to milliseconds and prints hours, minutes and seconds
     * in the default time zone. For example, 90 becomes 90000 ms, which reads 00:01:30 under UTC.
     * The multiplication is done in long, so large values do not wrap at the int range.
     */
    private String dealTime(long dwQuestionTime) {
        Long longT = dwQuestionTime * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss",
                Locale.CHINA);
        String dateString = sdf.format(new Date(longT));
        return dateString;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.watching_living_qa_fragment03, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host other than WatchingLivingActivity makes this cast throw a ClassCastException.
        watchingLivingActivity = (WatchingLivingActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onAttach has stored the activity and onCreateView has bound the views, and
        // init relies on both.
        init();
    }

    /**
     * Reads the shared tab layout and SDK from the host activity; qaQuestionList is null until
     * this runs, so merging questions and rebuilding the list depend on it.
     */
    private void init() {
        tabLayout_2 = watchingLivingActivity.tabLayout_2;
        rtSdk = watchingLivingActivity.rtSdk;
        inflater = getActivity().getLayoutInflater();
        qaQuestionList = new ArrayList<>();
        }

    /**
     * 发表问题
     */
    @OnClick(R.id.chat_sendmsg)
    void chat_sendmsg() {
        T.closeKeybord(et_question, getActivity());
        String content = et_question.getText().toString();
        // Empty input returns early and leaves the field as it is; text made only of whitespace
        // still counts as content.
        if (content.length() == 0) {
            T.show("内容不能为空");
            return;
        } else {
            if (replyMode == 0) { // 提问
                // The result callback reacts only to failure, passing the SDK's message on;
                // nothing is done on success, and the list changes only through onQaQuestion.
                rtSdk.qaAddQuestion(content, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean b, int i, String s) {
                        if (!b)
                            T.show(s);
                    }
                });

            } else if (replyMode == 1) { // 回复
                rtSdk.qaAddAnswer(replayQuestionId, content, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean b, int i, String s) {
                        if (!b)
                            T.show(s);
                    }
                });
                // Reply mode lasts for one send: after the answer goes out, the field returns to
                // asking and its hint is reset.
                replyMode = 0; // 提问
                et_question.setHint("请输入您的提问");
            }

        }
        // The field is cleared right after the request is issued, before its result arrives.
        et_question.setText("");
    }

    /**
     * true means the fragment was hidden, so counting for the badge resumes. false means it is
     * shown: the count resets, badge 2 is hidden and counting stops, so questions that arrive
     * while the fragment is visible show no number.
     */
    public void setFragmentHidden(boolean b) {
        if (b) { // Fragment被隐藏
            isShowMsg = true;
            T.closeKeybord(et_question, getActivity());
        } else {
            counts = 0;
            tabLayout_2.hideMsg(2);
            isShowMsg = false;
        }
    }

    /**
     * 显示tabLayout上的数字
     */
    private void showTabLayoutNumber() {
        // Tab index 2 carries this fragment's badge; while the fragment is visible the badge stays
        // hidden.
        if (isShowMsg) {
            tabLayout_2.showMsg(2, counts);
        }
    }

    @Override
    public void onQaJoinConfirm(int i) {

    }

    @Override
    public void onQaQuestion(QaQuestion qaQuestion, int type) {
        if (1 == type || type == 0) {
            counts++;
            String strQuestionId = qaQuestion.getStrQuestionId();
            synchronized (qaQuestionList) {
                int k = -1;
                boolean isRepeat = false;
                for (int j = 0; j < qaQuestionList.size(); j++) {
                    QaQuestion question = qaQuestionList.get(j);
                    String s = question.getStrQuestionId();
                    if (s.equals(strQuestionId)) {
                        isRepeat = true;
                        k = j;
                        break;
                    }
                }
                if (isRepeat) {
                    qaQuestionList.set(k, qaQuestion);
                } else {
                    qaQuestionList.add(qaQuestion);
                }
            }

            // The rebuild is queued for the handler rather than done here, so the view work runs
            // on the handler's thread instead of inside this callback.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onQaSettingUpdate(boolean b, boolean b1, boolean b2) {

    }

    @Override
    public void onPause() {
        super.onPause();
        T.closeKeybord(et_question, getActivity());
    }

    /**
     * 0 sends a new question and 1 sends an answer to replayQuestionId; a reply tap sets it, and
     * it is reset after one send.
     */
    private int replyMode = 0; // 增加回复标志
    private String replayQuestionId = "";
}
