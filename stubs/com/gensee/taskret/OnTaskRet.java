/* Stand-in for the unserved Gensee live-class SDK: the answer to an asynchronous SDK call. */
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean success, int result, String desc);
}
