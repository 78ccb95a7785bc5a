/* Stand-in for the unserved Gensee live-class SDK: one answer (choice) of a vote's question, and whether the
 * user who submits the vote chose it. */
package com.gensee.vote;

public class VoteAnswer {

    private String m_strText;
    private boolean m_bChoose;

    public String getM_strText() {
        return m_strText;
    }

    public void setM_strText(String text) {
        this.m_strText = text;
    }

    public boolean isM_bChoose() {
        return m_bChoose;
    }

    public void setM_bChoose(boolean choose) {
        this.m_bChoose = choose;
    }
}
