package com.hyphenate.homeland_education.util;

import com.gensee.entity.InitParam;
import com.hyphenate.homeland_education.bean.LivingClass;

/**
 * 发布直播 (主讲端) 的当前参数: the live-class join parameters, the lesson title, whether the
 * room is a course lesson, and that lesson. Set by the screen that opens the room and read by the
 * publishing screens.
 */
public class DemoConfig {

    private static DemoConfig ins;

    private InitParam initParam;
    private String tv_zhangjie;
    private boolean isKeChengMode;
    private LivingClass livingClass;

    private DemoConfig() {
    }

    public static synchronized DemoConfig getIns() {
        if (ins == null) {
            ins = new DemoConfig();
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

    public boolean isKeChengMode() {
        return isKeChengMode;
    }

    public void setKeChengMode(boolean keChengMode) {
        isKeChengMode = keChengMode;
    }

    public LivingClass getLivingClass() {
        return livingClass;
    }

    public void setLivingClass(LivingClass livingClass) {
        this.livingClass = livingClass;
    }
}
