package com.hyphenate.homeland_education.util;

import com.gensee.entity.InitParam;

/**
 * 观看直播的当前参数: the join parameters and the lesson title, set by the screen that opens the
 * room and read by the watching screens.
 */
public class WatchingLivingConfig {

    private static WatchingLivingConfig ins;

    private InitParam initParam;
    private String tv_zhangjie;

    private WatchingLivingConfig() {
    }

    public static synchronized WatchingLivingConfig getIns() {
        if (ins == null) {
            ins = new WatchingLivingConfig();
        }
        return ins;
    }

    public InitParam getInitParam() {
        return initParam;
    }

    public void setInitParam(InitParam initParam) {
        this.initParam = initParam;
    }

    public String getTv_zhangjie() {
        return tv_zhangjie;
    }

    public void setTv_zhangjie(String tv_zhangjie) {
        this.tv_zhangjie = tv_zhangjie;
    }
}
