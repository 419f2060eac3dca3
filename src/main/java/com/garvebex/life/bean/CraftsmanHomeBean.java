/*
 * Holds a list of CraftsManBean entries and an int certify value; the list is null until assigned.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class CraftsmanHomeBean {
    public ArrayList<CraftsManBean> resume;
    public int certify;
}
