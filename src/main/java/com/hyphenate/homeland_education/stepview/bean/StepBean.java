package com.hyphenate.homeland_education.stepview.bean;

/**
 * One step of a HorizontalStepView: its label and its state (-1 not reached yet, 0 current,
 * 1 completed).
 */
public class StepBean {

    private String name;
    private int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
