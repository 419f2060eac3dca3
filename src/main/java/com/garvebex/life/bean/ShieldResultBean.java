/*
 * Pairs a count with a list of ShieldBean entries. The count is stored apart from the list's size.
 */
package com.garvebex.life.bean;

import java.util.List;

public class ShieldResultBean {

    public int count;
    public List<ShieldBean> data;


}
