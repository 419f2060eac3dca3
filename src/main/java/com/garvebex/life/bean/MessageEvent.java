/*
 * Pairs an integer id with a body of type Object. Receivers must cast body to whatever type the
 * sender used for that id.
 */
package com.garvebex.life.bean;

public class MessageEvent {
    public int id;
    public Object body;

    public MessageEvent(int id, Object body) {
        this.id = id;
        this.body = body;
    }
}
