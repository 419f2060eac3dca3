package com.garvebex.life.bean;

import java.io.Serializable;

/**
 * Pairs a resume with its review status; resume is null until assigned.
 */
public class MyResumeBean implements Serializable {


    public int status;/*0 简历审核中，1 求职中，2 已入职，3 审核失败，-1 不存在简历信息*/

    public ResumeBean resume;


}
