/*
 * Holds one name string, set by the constructor and publicly mutable.
 */
package com.garvebex.life.bean;

public class ReplyModel {
    public String name;

    public ReplyModel(String name) {
        this.name = name;
    }
}
