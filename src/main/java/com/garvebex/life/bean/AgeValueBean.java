/*
 * A pair of int bounds, min and max; nothing checks that min is at most max.
 */
package com.garvebex.life.bean;

public class AgeValueBean {
    public int min;
    public int max;
}
