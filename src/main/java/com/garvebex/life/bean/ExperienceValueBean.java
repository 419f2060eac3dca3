/*
 * Holds an integer min and max range, shaped like the JSON sample below.
 */
package com.garvebex.life.bean;

/**
 * {"min":12,"max":24}
 */
public class ExperienceValueBean {

    /**
     * min : 12
     * max : 24
     */

    public int min;
    public int max;
}
