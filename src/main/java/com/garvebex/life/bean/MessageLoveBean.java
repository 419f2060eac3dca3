/*
 * Plain public-field holder for one message entry: name, logo, text content, cover, video and a
 * list of image strings, with no behaviour.
 */
package com.garvebex.life.bean;

import java.util.List;

public class MessageLoveBean {

    public int id;
    public int user_account_id;
    public int type;
    public long add_time;
    public int user_type;
    public String name;
    public String logo;
    public String content;
    public String cover;
    public String video;
    public List<String> image;
}
