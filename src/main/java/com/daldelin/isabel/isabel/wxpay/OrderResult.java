/*
 * Holds the seven pay fields that Gson fills from the server's JSON, exposed read-only through
 * getters. PayWechat copies them into a PayReq and uses its own app id when appid is empty.
 */
package com.daldelin.isabel.isabel.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数：what the server's wxPay returns for an order, handed to the WeChat SDK's PayReq.
 */
public class OrderResult {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, so this annotation maps that JSON key onto packageValue.
     * Without it Gson would look for "packageValue" and leave the field null.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
