/*
 * The Gson target for the entry types, each an id plus the display name that TypePopupAdapter
 * shows. Absent JSON keys leave the list null and ids at 0.
 */
package com.daldelin.isabel.isabel.bean;

import java.util.List;

/**
 * Payload of getCompetitionTypeSelectList: the entry types of a match.
 */
public class CompetitionTypeBean {
    private List<CompetitionTypeListBean> competitionTypeList;

    public List<CompetitionTypeListBean> getCompetitionTypeList() {
        return competitionTypeList;
    }

    /**
     * Entries with the same name but different ids look the same in a list, and only the id tells
     * them apart.
     */
    public static class CompetitionTypeListBean {
        private long id;
        private String competitionTypeName;

        public long getId() {
            return id;
        }

        public String getCompetitionTypeName() {
            return competitionTypeName;
        }
    }
}
