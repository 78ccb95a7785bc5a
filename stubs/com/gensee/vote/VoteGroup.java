/* Stand-in for the unserved Gensee live-class SDK: a vote (quiz) and its state in the
 * room: published, deadline passed, results published, submitted by this user; its questions with the answers
 * chosen. */
package com.gensee.vote;

import java.util.List;

public class VoteGroup {

    private String m_strId;
    private String m_strText;
    private boolean m_bPublish;
    private boolean m_bPublishResult;
    private boolean m_bDeadline;
    private boolean voteSubmmit;
    private List<VoteQuestion> m_questions;

    public String getM_strId() {
        return m_strId;
    }

    public void setM_strId(String id) {
        this.m_strId = id;
    }

    public String getM_strText() {
        return m_strText;
    }

    public void setM_strText(String text) {
        this.m_strText = text;
    }

    public boolean isM_bPublish() {
        return m_bPublish;
    }

    public void setM_bPublish(boolean publish) {
        this.m_bPublish = publish;
    }

    public boolean isM_bPublishResult() {
        return m_bPublishResult;
    }

    public void setM_bPublishResult(boolean publishResult) {
        this.m_bPublishResult = publishResult;
    }

    public boolean isM_bDeadline() {
        return m_bDeadline;
    }

    public void setM_bDeadline(boolean deadline) {
        this.m_bDeadline = deadline;
    }

    public boolean isVoteSubmmit() {
        return voteSubmmit;
    }

    public void setVoteSubmmit(boolean submitted) {
        this.voteSubmmit = submitted;
    }

    public List<VoteQuestion> getM_questions() {
        return m_questions;
    }

    public void setM_questions(List<VoteQuestion> questions) {
        this.m_questions = questions;
    }
}
