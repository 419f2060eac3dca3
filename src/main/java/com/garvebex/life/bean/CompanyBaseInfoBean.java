/*
 * Pairs an int status with a CompanyInfoBean, which is null until assigned.
 */
package com.garvebex.life.bean;

public class CompanyBaseInfoBean {
    public int status;
    public CompanyInfoBean company;
}
