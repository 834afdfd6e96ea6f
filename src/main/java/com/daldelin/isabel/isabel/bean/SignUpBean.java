package com.daldelin.isabel.isabel.bean;

/**
 * Payload of addPlayer. The form only checks that one arrived, so no field is read.
 */
public class SignUpBean {
}
