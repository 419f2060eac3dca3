/*
 * Wraps one int, refresh_resume, as a plain public field.
 */
package com.garvebex.life.bean;

public class ResumeCount {

    public int refresh_resume;
}
