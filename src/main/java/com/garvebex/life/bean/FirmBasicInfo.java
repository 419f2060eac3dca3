/*
 * Company profile data: text for the name, address, logo, introduction, scale and phone, lists of
 * video and image strings, and double coordinates.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class FirmBasicInfo {
    public String name;
    public String address;
    public String detail_addr;
    public String logo;
    public String introduce;
    public ArrayList<String> video;
    public ArrayList<String> image;
    public String position;
    public String scale;
    public double lon;
    public double lat;
    public String tel;
}
