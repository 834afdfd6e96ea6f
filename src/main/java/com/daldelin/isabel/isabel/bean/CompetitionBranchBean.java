/*
 * The Gson target for a competition's branches. A reply without the list key leaves
 * getCompetitionBrachList returning null.
 */
package com.daldelin.isabel.isabel.bean;

import java.util.List;

/**
 * Payload of getCompetitionBranchSelectList: the branches of one competition.
 */
public class CompetitionBranchBean {
    /**
     * Gson maps by field name, so this field must keep the exact spelling of the JSON key
     * competitionBrachList.
     */
    private List<CompetitionBrachListBean> competitionBrachList;

    public List<CompetitionBrachListBean> getCompetitionBrachList() {
        return competitionBrachList;
    }

    public static class CompetitionBrachListBean {
        private long id;
        private String competitionBranchName;

        public long getId() {
            return id;
        }

        public String getCompetitionBranchName() {
            return competitionBranchName;
        }
    }
}
