/*
 * Carries a resume id together with a user_type code.
 */
package com.garvebex.life.bean;

public class ResumeIdBean {

    public int id;
    public int user_type;
}
