/*
 * Mutable holder that pairs a display text with an image id and an int type code. All three are
 * set in the constructor and changed through setters, and toString prints each of them.
 */
package com.garvebex.life.bean;

public class MyVipBean {
    private String text;
    private int imageId;
    private int type;//1：标兵用户2：求职金卡3：刷新次数4：影院

    public MyVipBean(String text, int imageId, int type) {
        this.text = text;
        this.imageId = imageId;
        this.type = type;
    }

    public int getImageId() {
        return imageId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Text is printed inside quotes, so a null text prints as text='null'.
     */
    @Override
    public String toString() {
        return "MyVipBean{" +
                "text='" + text + '\'' +
                ", imageId=" + imageId +
                ", type=" + type +
                '}';
    }
}
