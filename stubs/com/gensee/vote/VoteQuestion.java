/* Stand-in for the unserved Gensee live-class SDK: one question of a vote (quiz) and its answers (choices).
 * The stand-in room does not look inside votes. */
package com.gensee.vote;

import java.util.List;

public class VoteQuestion {

    private String m_strText;
    private List<VoteAnswer> m_answers;

    public String getM_strText() {
        return m_strText;
    }

    public void setM_strText(String text) {
        this.m_strText = text;
    }

    public List<VoteAnswer> getM_answers() {
        return m_answers;
    }

    public void setM_answers(List<VoteAnswer> answers) {
        this.m_answers = answers;
    }
}
