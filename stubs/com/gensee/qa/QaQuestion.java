/* Stand-in for the unserved Gensee live-class SDK: a question asked in a live room, with its answers.
 * Times are in seconds. */
package com.gensee.qa;

import java.util.ArrayList;
import java.util.List;

public class QaQuestion {

    private final String strQuestionId;
    private final String strQuestionContent;
    private final String strQuestionOwnerName;
    private final long llQuestionOwnerId;
    private final long dwQuestionTime;
    private String strTaggedUserName = "";
    private final List<QaAnswer> qaAnswerList = new ArrayList<QaAnswer>();

    public QaQuestion(String id, String content, String ownerName, long ownerId, long time) {
        this.strQuestionId = id;
        this.strQuestionContent = content;
        this.strQuestionOwnerName = ownerName;
        this.llQuestionOwnerId = ownerId;
        this.dwQuestionTime = time;
    }

    public String getStrQuestionId() {
        return strQuestionId;
    }

    public String getStrQuestionContent() {
        return strQuestionContent;
    }

    public String getStrQuestionOwnerName() {
        return strQuestionOwnerName;
    }

    public long getLlQuestionOwnerId() {
        return llQuestionOwnerId;
    }

    /** The user who last answered the question, empty while it has no answer. */
    public String getStrTaggedUserName() {
        return strTaggedUserName;
    }

    public long getDwQuestionTime() {
        return dwQuestionTime;
    }

    public List<QaAnswer> getQaAnswerList() {
        return qaAnswerList;
    }

    /** Adds an answer, which tags the question with the answerer. */
    public void addAnswer(QaAnswer answer) {
        qaAnswerList.add(answer);
        strTaggedUserName = answer.getStrAnswerOwnerName();
    }
}
