/* Stand-in for the unserved Gensee live-class SDK: the vote (quiz), answer-card and answer-first modules' reports. */
package com.gensee.callback;

import com.gensee.card.Card;
import com.gensee.vote.VoteGroup;

public interface IVoteCallBack {
    void onVoteJoinConfirm(boolean success);

    void onVoteAdd(VoteGroup vote);

    void onVoteDel(VoteGroup vote);

    void onVotePublish(VoteGroup vote);

    void onVotePublishResult(VoteGroup vote);

    void onVoteDeadline(VoteGroup vote);

    void onVoteSubmit(VoteGroup vote);

    void onVotePostUrl(String url, long voteId);

    void onCardPublish(Card card);

    void onCardResultPublish(int itemCount, int userCount, int[] items, int[] counts);

    void onCardSubmit(long userId, int[] answers);

    void onCardEnd();

    void onVieToAnswerFirstStart(int maxTime, int minTime);

    void onVieToAnswerFirstSubmit(long userId, String content);

    void onVieToAnswerFirstEnd();
}
