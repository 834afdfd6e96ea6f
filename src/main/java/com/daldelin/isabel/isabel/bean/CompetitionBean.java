/*
 * The Gson target for the competition list. Fields are filled from JSON keys with the same names,
 * and absent keys leave a null list and ids of 0.
 */
package com.daldelin.isabel.isabel.bean;

import java.util.List;

/**
 * Payload of getCompetitionSelectList: the competitions (zones) of a match.
 */
public class CompetitionBean {
    private List<CompetitionListBean> competitionList;

    public List<CompetitionListBean> getCompetitionList() {
        return competitionList;
    }

    /**
     * Each entry carries its own matchId next to its id; CompetitionAdapter reports both.
     */
    public static class CompetitionListBean {
        private long id;
        private long matchId;
        private String competitionName;

        public long getId() {
            return id;
        }

        public long getMatchId() {
            return matchId;
        }

        public String getCompetitionName() {
            return competitionName;
        }
    }
}
