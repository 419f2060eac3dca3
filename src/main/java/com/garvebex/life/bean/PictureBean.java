/*
 * Holds one image string as a public field, with no behaviour.
 */
package com.garvebex.life.bean;

public class PictureBean {

    public String image;
}
