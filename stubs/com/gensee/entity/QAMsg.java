/* Stand-in for the unserved Gensee live-class SDK: a question-and-answer entry of a replay's history.
 * The stand-in replay has no history, so none is ever handed out. */
package com.gensee.entity;

public class QAMsg {
}
