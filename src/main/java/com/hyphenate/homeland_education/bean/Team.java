/*
 * Holds a team's integer id and name, read through getters only.
 */
package com.hyphenate.homeland_education.bean;

public class Team {

    private int teamId;
    private String teamName;

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
