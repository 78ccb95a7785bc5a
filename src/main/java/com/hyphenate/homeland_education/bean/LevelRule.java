/*
 * Describes one level rule: an id, a level number with its name, a contained count, a money amount
 * and an enable value, all stored and returned as set.
 */
package com.hyphenate.homeland_education.bean;

public class LevelRule {

    private int levelRuleId;
    private int level;
    private String levelName;
    private int containNum;
    private int money;
    /**
     * enable is an int rather than a boolean, and money is an int, so neither accepts fractions,
     * and neither is range-checked here.
     */
    private int enable;

    public int getLevelRuleId() {
        return levelRuleId;
    }

    public void setLevelRuleId(int levelRuleId) {
        this.levelRuleId = levelRuleId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getContainNum() {
        return containNum;
    }

    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
