/* Stand-in for the unserved Gensee live-class SDK: one question of a vote (quiz). The app only holds it;
 * the stand-in room does not look inside votes. */
package com.gensee.vote;

public class VoteQuestion {
}
