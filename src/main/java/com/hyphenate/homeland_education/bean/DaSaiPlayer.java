/*
 * Holds one player's ranking row: headImg, playerName, teamName, promotionNum and rank. The two
 * ints read 0 when the server omits them, which cannot be told apart from a real 0.
 */
package com.hyphenate.homeland_education.bean;

public class DaSaiPlayer {

    private String headImg;
    private String playerName;
    private int promotionNum;
    private int rank;
    private String teamName;

    public String getHeadImg() {
        return headImg;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getPromotionNum() {
        return promotionNum;
    }

    public int getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }
}
