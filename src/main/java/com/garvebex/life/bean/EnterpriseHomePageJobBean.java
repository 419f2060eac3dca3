/*
 * Holds an integer certify flag together with a list of EnterpriseJobBean job entries.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;

public class EnterpriseHomePageJobBean {
    public int certify;
    public ArrayList<EnterpriseJobBean> job;
}
