/*
 * Shows the questions and answers of an RtSdk live session as a list in a bottom dialog and sends
 * new questions or answers through that SDK. The caller must call setUiInfo(rtSdk, list) before
 * initViewAndEvents runs, because that method renders the list straight away and sending uses
 * rtSdk. replyMode decides what a send does: 0 posts a question, and 1 posts an answer to
 * replayQuestionId. A reply tap on any question row switches to 1, and a completed answer switches
 * back to 0. The layout, position and size come from the BaseDialog overrides.
 */
package com.hyphenate.homeland_education.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.qa.QaAnswer;
import com.gensee.qa.QaQuestion;
import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ZhiBoWenDaDialog extends BaseDialog {

    @Bind(R.id.sv_wendang_container)
    ScrollView sv_wendang_container;
    @Bind(R.id.ll_data_container)
    LinearLayout ll_data_container;

    @Bind(R.id.ll_et_container)
    LinearLayout ll_et_container;
    @Bind(R.id.chat_edittext)
    ChatEditText chat_edittext;
    @Bind(R.id.iv_send_message)
    ImageView iv_send_message;
    @Bind(R.id.iv_hide_chat_et)
    ImageView iv_hide_chat_et;

    /**
     * 是否为发问题还是发回答 0问题，1回答
     */
    private int replyMode=0;
    /**
     * This is the id of the question being answered, set by the reply tap on a row and read only
     * when replyMode is 1.
     */
    private String replayQuestionId="";

    RtSdk rtSdk;
    /**
     * The list is kept as given, so later changes to it appear only when setUiInfo() rebuilds the
     * rows.
     */
    List<QaQuestion> qaQuestionList;
    LayoutInflater inflater;
    Context context;

    public ZhiBoWenDaDialog(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void initViewAndEvents() {

        T.log("dialog ini event");
        chat_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This checks the raw length, so text made only of spaces shows the enabled icon,
                // yet iv_send_message still refuses it after trimming.
                if(chat_edittext.getText().toString().length()>0){
                    iv_send_message.setImageResource(R.drawable.aurora_menuitem_send);
                }else{
                    iv_send_message.setImageResource(R.drawable.aurora_menuitem_send_disable);
                }
            }
        });

        // This rendering step needs qaQuestionList to be set already by setUiInfo(rtSdk, list).
        setUiInfo();
    }


    @Override
    public int getContentViewId() {
        return R.layout.zhibo_wenda_dialog;
    }

    @Override
    public boolean isSetWidthHeight() {
        return true;
    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public double[] getWidthHeight() {
        return new double[]{0.5,0.9};
    }

    @OnClick(R.id.iv_send_message)
    void iv_send_message(){
        // getChatText gives the text that is sent to the SDK.
        String message=chat_edittext.getChatText();
        String json=chat_edittext.getRichText();
        String msgId=UUID.randomUUID()+"";

        // Whitespace-only input returns before the keyboard closes or the field clears, so the
        // typed spaces and the current mode stay as they are.
        if(message.trim().length()==0){//emtpy message
            return;
        }

        T.closeKeybord(chat_edittext,context);

        // Both SDK calls report back only through the callback; a failure shows the returned
        // message s through T.show, and success shows nothing here.
        if(replyMode==0){
            rtSdk.qaAddQuestion(message, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if(!b){
                        T.show(s);
                    }
                }
            });
        }else if(replyMode==1){
            rtSdk.qaAddAnswer(replayQuestionId,message, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    if(!b){
                        T.show(s);
                    }
                }
            });
            // The mode is reset right after the answer request is issued, not in the callback, so
            // the next send is a question unless reply is tapped again.
            replyMode=0;
        }

        // The field is cleared on both paths straight away, before the SDK result arrives.
        chat_edittext.setText("");
    }

    @OnClick(R.id.iv_hide_chat_et)
    void iv_hide_chat_et(){
        dismiss();
        T.closeKeybord(chat_edittext,context);
    }

    public void setUiInfo(RtSdk rtSdk, List<QaQuestion> qaQuestionList) {
        this.rtSdk = rtSdk;
        this.qaQuestionList = qaQuestionList;
    }

    public void setUiInfo() {

        // Clearing first makes each call rebuild the list instead of adding rows again after the
        // old ones.
        ll_data_container.removeAllViews();

        for(int index=0;index<qaQuestionList.size();index++){

            final QaQuestion qaQuestion=qaQuestionList.get(index);
            View parentView=inflater.inflate(R.layout.lanscape_stu_qa_father_item,null);
            TextView tv_number= (TextView) ButterKnife.findById(parentView,R.id.tv_number);
            TextView tv_question= (TextView) ButterKnife.findById(parentView,R.id.tv_question);
            TextView tv_name_time= (TextView) ButterKnife.findById(parentView,R.id.tv_name_time);
            TextView tv_reply= (TextView) ButterKnife.findById(parentView,R.id.tv_reply);

            String questionContent=qaQuestion.getStrQuestionContent();
            String strQuestionOwnerName=qaQuestion.getStrQuestionOwnerName();
            String strTaggedUserName=qaQuestion.getStrTaggedUserName();
            long dwQuestionTime=qaQuestion.getDwQuestionTime();

            // Numbers start at 1, so the question at index 0 shows "1".
            tv_number.setText((index+1)+"");
            tv_question.setText(questionContent);
            // The line reads the owner name, a dash, then the time from dealTime, for example
            // "Li-14:05:09".
            tv_name_time.setText(strQuestionOwnerName+"-"+dealTime(dwQuestionTime));

            // The listener keeps the final qaQuestion of this pass through the loop, so each reply
            // tap targets its own row's question id.
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyMode=1;
                    replayQuestionId=qaQuestion.getStrQuestionId();
                    ll_et_container.setVisibility(View.VISIBLE);
                    chat_edittext.requestFocus();
                    chat_edittext.setHint("请输入您的回复");
                    T.openKeybord(chat_edittext,context);
                }
            });

            // Each question row is added before its answers, so the answers sit directly below the
            // question they belong to.
            ll_data_container.addView(parentView);

            List<QaAnswer>qaAnswerList=qaQuestion.getQaAnswerList();
            // A null answer list, or a null entry in it, is skipped, so a question can show with
            // no answers.
            if(qaAnswerList!=null){
                for(int index1=0;index1<qaAnswerList.size();index1++){
                    QaAnswer qaAnswer=qaAnswerList.get(index1);
                    if(qaAnswer!=null){
                        String answerId=qaAnswer.getStrAnswerId();
                        String strAnswerContent=qaAnswer.getStrAnswerContent();
                        String strAnswerOwnerName=qaAnswer.getStrAnswerOwnerName();
                        long llAnswerOwnerId=qaAnswer.getLlAnswerOwnerId();
                        long dwAnswerTime=qaAnswer.getDwAnswerTime();

                        View childView=inflater.inflate(R.layout.lanscape_stu_qa_child_item,null);
                        TextView tv_anwer= (TextView) ButterKnife.findById(childView,R.id.tv_anwer);
                        TextView tv_name_time_child= (TextView) ButterKnife.findById(childView,R.id.tv_name_time_child);

                        tv_anwer.setText(strAnswerContent);
                        tv_name_time_child.setText(strAnswerOwnerName+"-"+dealTime(dwAnswerTime));

                        ll_data_container.addView(childView);
                    }
                }
            }
        }
    }

    /**
     * The time is taken as seconds and multiplied by 1000 for Date, then shown as HH:mm:ss in the
     * device's default time zone; for example, 3600 becomes 3,600,000 ms, which is "01:00:00" in
     * UTC. Locale.CHINA affects only how the pattern is localised, not the time zone.
     */
    private String dealTime(long time){
        Long timeMills = time*1000;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        Date date = new Date(timeMills);
        return sdf.format(date);
    }
}
