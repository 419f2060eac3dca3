/*
 * Banner record with an id, begin and end times as strings, a picture, a url, sort order and an
 * int status.
 */
package com.garvebex.life.bean;

public class BannerBean {
    public int id;
    public String begin_time;
    public String end_time;
    public String pic;
    public String url;
    public int sort;
    public int status;
}
