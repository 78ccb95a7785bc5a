/*
 * Keeps one shared string on an eagerly created single instance; setCurrentData replaces it, and
 * getCurrentData returns null until it is first set.
 */
package com.hyphenate.homeland_education.config;

/**
 * 富文本 编辑器数据
 */

public class RichEditorConfig {

    private String currentData;

    private static final RichEditorConfig ourInstance = new RichEditorConfig();

    public static RichEditorConfig getInstance() {
        return ourInstance;
    }

    private RichEditorConfig() {
    }

    public String getCurrentData() {
        return currentData;
    }

    public void setCurrentData(String currentData) {
        this.currentData = currentData;
    }
}
