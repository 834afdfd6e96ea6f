/*
 * Holds the temporary credentials that OSSUpload's token provider reads after Gson fills this
 * object from the token response. By default Gson matches JSON keys to field names exactly, so the
 * capitalised names must stay as written for AccessKeyId, AccessKeySecret, SecurityToken and
 * Expiration to load; a missing key leaves its field null.
 */
package com.daldelin.isabel.isabel.oss;

public class OssInfoBean {

    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }
}
