/*
 * Public-field holder of an int account_id, a name, a tel string and an int status.
 */
package com.garvebex.life.bean;

public class AuthStatusBean {
    public int account_id;
    public String name;
    public String tel;
    public int status;
}
