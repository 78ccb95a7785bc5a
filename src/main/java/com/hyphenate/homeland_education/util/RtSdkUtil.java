/*
 * Holds one shared instance, created on the first getIntance call. It keeps the room SDK object
 * and the current vote question list, question and group, so any code reaching the instance sees
 * the same values. Each setter stores the reference as given, and each getter returns it, null
 * until set.
 */
package com.hyphenate.homeland_education.util;

import com.gensee.room.RtSdk;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;

import java.util.List;

public class RtSdkUtil {
    private static RtSdkUtil instance;

    public static RtSdkUtil getIntance(){
        if (instance == null){
            instance = new RtSdkUtil();
        }
        return instance;
    }

    private RtSdk rtSdk;

    public RtSdk getRtSdk() {
        return rtSdk;
    }

    public void setRtSdk(RtSdk rtSdk) {
        this.rtSdk = rtSdk;
    }

    List<VoteQuestion> questionList;

    public List<VoteQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<VoteQuestion> questionList) {
        this.questionList = questionList;
    }

    VoteQuestion voteQuestion;

    public VoteQuestion getVoteQuestion() {
        return voteQuestion;
    }

    public void setVoteQuestion(VoteQuestion voteQuestion) {
        this.voteQuestion = voteQuestion;
    }

    VoteGroup voteGroup;

    public VoteGroup getVoteGroup() {
        return voteGroup;
    }

    public void setVoteGroup(VoteGroup voteGroup) {
        this.voteGroup = voteGroup;
    }
}
