/*
 * Serializable holder for a certification state: an int status with a name and an idcard string.
 * All three are set at construction and can be changed through setters.
 */
package com.garvebex.life.bean;

import java.io.Serializable;

/**
 * 个人认证状态/审核成功
 */
public class PersonalCertificationStateBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
     * removing fields changes it.
     */
    private int status;
    private String name;
    private String idcard;

    public PersonalCertificationStateBean(int status, String name, String idcard) {
        this.status = status;
        this.name = name;
        this.idcard = idcard;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints all three fields, so a null name appears as name='null'.
     */
    @Override
    public String toString() {
        return "PersonalCertificationStateBean{" +
                "status=" + status +
                ", name='" + name + '\'' +
                ", idcard='" + idcard + '\'' +
                '}';
    }
}
