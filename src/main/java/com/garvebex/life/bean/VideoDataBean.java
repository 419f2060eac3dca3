/*
 * Serializable holder of an account_id, a social_id and a topic string. All three are set in the
 * constructor, each has a getter and a setter, and toString prints them all.
 */
package com.garvebex.life.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing the
 * fields changes that value.
 */
public class VideoDataBean implements Serializable {
    private int account_id;
    private int social_id;
    private String topic;

    public VideoDataBean(int account_id, int social_id, String topic) {
        this.account_id = account_id;
        this.social_id = social_id;
        this.topic = topic;
    }

    public int getAccount_id() {
        return account_id;
    }

    public int getSocial_id() {
        return social_id;
    }

    public String getTopic() {
        return topic;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setSocial_id(int social_id) {
        this.social_id = social_id;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "VideoDataBean{" +
                "account_id=" + account_id +
                ", social_id=" + social_id +
                ", topic='" + topic + '\'' +
                '}';
    }
}
