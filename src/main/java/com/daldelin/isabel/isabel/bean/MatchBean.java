/*
 * Holds one match record as read from the server, with getters only and no setters, so its fields
 * are filled only reflectively, for example by a JSON parser. Unfilled numbers stay 0 and unfilled
 * strings stay null.
 */
package com.daldelin.isabel.isabel.bean;

/**
 * One match. The four times are ISO date-times ("2021-11-24T10:00:00"); playStatus 1 = not
 * signed up, 2 = signed up; status is the match state MatchStatusUtils shows.
 */
public class MatchBean {
    /**
     * The server-side key of the match, kept as a long.
     */
    private long id;
    private String matchName;
    private String matchUrl;
    private String matchPictureUrl;
    /**
     * The four time fields are kept as raw strings. Nothing in this class parses them, so any
     * comparison or formatting happens in the callers.
     */
    private String registrationBeginTime;
    private String registrationEndTime;
    private String competitionBeginTime;
    private String competitionEndTime;
    private int playStatus;
    private int status;
    private String sponsorName;

    public long getId() {
        return id;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getMatchUrl() {
        return matchUrl;
    }

    public String getMatchPictureUrl() {
        return matchPictureUrl;
    }

    public String getRegistrationBeginTime() {
        return registrationBeginTime;
    }

    public String getRegistrationEndTime() {
        return registrationEndTime;
    }

    public String getCompetitionBeginTime() {
        return competitionBeginTime;
    }

    public String getCompetitionEndTime() {
        return competitionEndTime;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getSponsorName() {
        return sponsorName;
    }
}
