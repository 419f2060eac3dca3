/*
 * Pairs an int id with a text label, both set by the constructor.
 */
package com.garvebex.life.bean;

public class SingleChoseEntity {
    public int id;
    public String text;

    public SingleChoseEntity(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
