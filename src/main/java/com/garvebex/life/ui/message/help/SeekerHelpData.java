/*
 * Builds the job-seeker help list of six questions, each paired with a one-entry answer list. It
 * keeps the list in a static field that later calls return unchanged.
 */
package com.garvebex.life.ui.message.help;

import com.garvebex.life.bean.JobHelpBean;

import java.util.ArrayList;
import java.util.List;

public class SeekerHelpData {
    /**
     * This list is public and mutable, so all callers share it, and edits made elsewhere persist
     * across calls.
     */
    public static List<JobHelpBean> helpItems = new ArrayList<>();

    //首次调用时填充帮助条目，之后直接返回已缓存的列表
    public static List<JobHelpBean> getHelpItems() {
        // Only an empty list triggers filling. Clearing it from outside causes all six entries to
        // be added again, while any prior contents block the defaults.
        if (helpItems.size() > 0) return helpItems;

        // Each question is handed its own new child list rather than a shared one.
        List<JobHelpBean.JobHelpChildBean> items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("成为会员或粉丝数达到1000即可发长视频。"));
        helpItems.add(new JobHelpBean("怎样才能发一分钟的社交动态？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("前往 “我的-个人资料”页面点击编辑资料，编辑资料中至少将标有*的内容完善即可投递资料或在线聊天。"));
        helpItems.add(new JobHelpBean("资料完善到什么程度就能找工作了？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("屏蔽公司后此公司不会在各个入口看见您，包括您的动态，但您可以看到对方。您想要联系此公司需要先取消屏蔽，您关注此公司对方不会知道，一个团员最多可以屏蔽14个团队"));
        helpItems.add(new JobHelpBean("屏蔽公司的作用是什么？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("刷新后可将您的资料在匠人村最新及搜索显示在前十位（若其他团员在您之后刷新即此团员的资料在您之上）；每位用户每天1次免费刷新机会，次日清零"));
        helpItems.add(new JobHelpBean("刷新资料有什么用？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("我们会根据您举报的内容进行核实，如果您举报的内容属实且对其他用户及示例平台有不良影响，将对此用户进行封号处理。"));
        helpItems.add(new JobHelpBean("我举报了团队、职位、团员、动态以后会怎样？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("视频通话即在线一对一视频通话进行面试，您可通过视频通话快速面试。"));
        helpItems.add(new JobHelpBean("什么是视频通话？", items));

        return helpItems;
    }
}
