/*
 * Groups a list of OrderBean records under one date string.
 */
package com.garvebex.life.bean;

import java.util.List;

public class MyOrderBean {
    public String date;
    public List<OrderBean> list;
}
