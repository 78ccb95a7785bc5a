/*
 * Holds the user's own summary in countRankDTO and a list of RankBean rows in rank. Either stays
 * null when the server omits it, so check before use.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class MyDaSai {

    private MyDaSai.CountRankDTOBean countRankDTO;
    private List<RankBean> rank;

    public MyDaSai.CountRankDTOBean getCountRankDTO() {
        return countRankDTO;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    /**
     * The user's player summary: headImg, playerName, teamName and promotionNum.
     */
    public static class CountRankDTOBean {

        private String headImg;
        private String playerName;
        private int promotionNum;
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

        public String getTeamName() {
            return teamName;
        }
    }

    /**
     * One row of rank: month and time as text, with personalRank and teamRank as ints that read 0
     * when absent.
     */
    public static class RankBean {

        private String month;
        private int personalRank;
        private int teamRank;
        private String time;

        public String getMonth() {
            return month;
        }

        public int getPersonalRank() {
            return personalRank;
        }

        public int getTeamRank() {
            return teamRank;
        }

        public String getTime() {
            return time;
        }
    }
}
