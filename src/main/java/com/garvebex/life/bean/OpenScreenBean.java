/*
 * Carries one string, advertising, as a plain public field.
 */
package com.garvebex.life.bean;

public class OpenScreenBean {

    public String advertising;
}
