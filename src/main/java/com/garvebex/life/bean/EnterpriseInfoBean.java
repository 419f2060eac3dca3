/*
 * Wraps a single CompanyInfoBean together with an integer status code.
 */
package com.garvebex.life.bean;

public class EnterpriseInfoBean {
    public int status;
    public CompanyInfoBean company;
}
