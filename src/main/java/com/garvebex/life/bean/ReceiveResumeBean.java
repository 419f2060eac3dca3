/*
 * Pairs a coin count with a list of ResumeStateBean entries.
 */
package com.garvebex.life.bean;

import java.util.List;

public class ReceiveResumeBean {

    public int coin;

    public List<ResumeStateBean> resume;

}
