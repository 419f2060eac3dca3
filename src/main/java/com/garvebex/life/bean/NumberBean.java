/*
 * Wraps a single int count, num, with no behaviour.
 */
package com.garvebex.life.bean;

public class NumberBean {

    public int num;
}
