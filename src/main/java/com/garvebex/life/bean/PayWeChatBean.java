/*
 * Holds the fields that Gson fills from the server's JSON; nothing sets them after parsing, so the
 * getters return what the server sent.
 */
package com.garvebex.life.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat Pay request that the server prepares for a VIP or coin purchase.
 */
public class PayWeChatBean {

    private String appid;
    private String noncestr;
    /**
     * package is a Java keyword and cannot name a field, so this annotation maps the JSON key
     * "package" onto mPackage.
     */
    @SerializedName("package")
    private String mPackage;
    private String partnerid;
    private String prepayid;
    private String sign;
    private long timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getmPackage() {
        return mPackage;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
