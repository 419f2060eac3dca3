package com.garvebex.life.bean;

/**
 * One row of the enterprise "mine" menu: icon resource, title, message and the colour resource of
 * the message. A row made without a colour has 0, which FirmMyAdapter reads as "leave the colour".
 */
public class FirmMyAdapterBean {
    private int image;
    private String title;
    private String message;
    private int color;

    public FirmMyAdapterBean(int image, String title, String message) {
        this(image, title, message, 0);
    }

    public FirmMyAdapterBean(int image, String title, String message, int color) {
        this.image = image;
        this.title = title;
        this.message = message;
        this.color = color;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getColor() {
        return color;
    }
}
