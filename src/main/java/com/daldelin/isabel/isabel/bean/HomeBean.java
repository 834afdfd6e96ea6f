package com.daldelin.isabel.isabel.bean;

/**
 * Payload of getMatchDeatil: the match shown on the home screen.
 */
public class HomeBean {
    /**
     * Null when the answer has no match.
     */
    private MatchBean match;

    public MatchBean getMatch() {
        return match;
    }
}
