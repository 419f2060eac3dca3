/*
 * Public pair of ints, shield_id and key, both 0 until assigned.
 */
package com.garvebex.life.bean;

public class CheckBean {
    public int shield_id;
    public int key;
}
