/* Stand-in for the unserved Gensee live-class SDK: the question-and-answer module's reports. onQaQuestion's second
 * argument is 0 for a new question and 1 for a question that changed (an answer was added). */
package com.gensee.callback;

import com.gensee.qa.QaQuestion;

public interface IQACallback {
    void onQaJoinConfirm(int result);

    void onQaQuestion(QaQuestion question, int operation);

    void onQaSettingUpdate(boolean update, boolean showUserList, boolean allOpen);
}
