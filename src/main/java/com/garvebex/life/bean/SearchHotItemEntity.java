/*
 * Wraps a single text string given to the constructor.
 */
package com.garvebex.life.bean;

public class SearchHotItemEntity {
    public String text;

    public SearchHotItemEntity(String text) {
        this.text = text;
    }
}
