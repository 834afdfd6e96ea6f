package com.daldelin.isabel.isabel.bean;

/**
 * An order made by insertYsbOrder: its number and the amount to pay.
 */
public class OrderBean {
    private String orderno;
    /**
     * The amount is kept as the string that arrives. Parse it before doing any arithmetic.
     */
    private String commission;

    public String getOrderno() {
        return orderno;
    }

    public String getCommission() {
        return commission;
    }
}
