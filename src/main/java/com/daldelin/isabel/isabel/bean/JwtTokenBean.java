package com.daldelin.isabel.isabel.bean;

/**
 * The JSON held in the login JWT's subject.
 */
public class JwtTokenBean {
    /**
     * Left at 0 when the subject JSON has no accountId.
     */
    private long accountId;
    private String accountName;

    public long getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }
}
