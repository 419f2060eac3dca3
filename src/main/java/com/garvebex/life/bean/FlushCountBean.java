/*
 * Wraps a single integer counter, flushtimes, as its own object.
 */
package com.garvebex.life.bean;

public class FlushCountBean {
    public int flushtimes;//剩余刷新次数
}
