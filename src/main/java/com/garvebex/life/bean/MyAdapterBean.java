package com.garvebex.life.bean;

/**
 * One row of the craftsman "mine" menu: icon resource, title and the message shown at its right.
 * Only the message changes after the row is made (the coin count on the account row).
 */
public class MyAdapterBean {
    private int image;
    private String title;
    private String message;

    public MyAdapterBean(int image, String title, String message) {
        this.image = image;
        this.title = title;
        this.message = message;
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

    public void setMessage(String message) {
        this.message = message;
    }
}
