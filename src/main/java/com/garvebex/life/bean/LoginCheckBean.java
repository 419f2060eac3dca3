/*
 * Wraps a single integer status code as its own object.
 */
package com.garvebex.life.bean;

public class LoginCheckBean {
    public int status;//返回0,未审核，1审核通过，2未通过
}
