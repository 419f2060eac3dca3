/*
 * Bundles a ResumeBean with a uuid string and two ints, coll and send.
 */
package com.garvebex.life.bean;

public class CraftsmanDetailBean {
    public ResumeBean resume;
    public String uuid;
    public int coll;
    public int send;
}
