package com.daldelin.isabel.isabel.bean;

/**
 * Payload of userLogin: the signed JWT whose subject is a JwtTokenBean, and the user's status.
 */
public class LoginBean {
    /**
     * The subject of this token, read as JSON, gives a JwtTokenBean.
     */
    private String jwt;
    private int status;

    public String getJwt() {
        return jwt;
    }

    public int getStatus() {
        return status;
    }
}
