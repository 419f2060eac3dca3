/*
 * A name and id pair, both set by the constructor.
 */
package com.garvebex.life.bean;

public class FoundSceneItemBean {
    public String name;
    public int id;

    public FoundSceneItemBean(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
