package com.garvebex.life.bean;

/**
 * The Alipay order string that the server signs for a VIP or coin purchase.
 */
public class PayAliBean {

    private String order;

    public String getOrder() {
        return order;
    }
}
