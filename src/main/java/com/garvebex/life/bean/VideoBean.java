/*
 * Holds a video and its cover under an id. The constructor takes video before cover, the reverse
 * of the field order.
 */
package com.garvebex.life.bean;

public class VideoBean {
    public int id;
    public String cover;
    public String video;

    public VideoBean(int id, String video, String cover) {
        this.id = id;
        this.video = video;
        this.cover = cover;
    }
}
