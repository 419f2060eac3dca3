/*
 * Builds the employer-side help list of seven questions, each paired with a one-entry answer list.
 * It stores them in a static list, and every later call returns that same object.
 */
package com.garvebex.life.ui.message.help;

import com.garvebex.life.bean.JobHelpBean;

import java.util.ArrayList;
import java.util.List;

public class EmployerHelpData {
    /**
     * This list is public and mutable, so all callers share it. Any change made to it shows up on
     * the next getHelpItems call.
     */
    public static List<JobHelpBean> helpItems = new ArrayList<>();

    //首次调用时填充帮助条目，之后直接返回已缓存的列表
    public static List<JobHelpBean> getHelpItems() {
        // The cache test is emptiness alone. If outside code clears the list, the next call
        // rebuilds all seven entries; if outside code adds an item first, no defaults are ever
        // added.
        if (helpItems.size() > 0) return helpItems;

        // Each question gets a freshly created child list, so no two entries are handed the same
        // list object.
        List<JobHelpBean.JobHelpChildBean> items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("成为会员或粉丝数达到1000即可发长视频。"));
        helpItems.add(new JobHelpBean("怎样才能发一分钟的社交动态？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("先前往“我的团队认证”填写认证信息，审核通过后，可发布职位等待团员向您投递资料或前往“匠人村”邀请团员面试。"));
        helpItems.add(new JobHelpBean("如何快速招聘？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("我们会根据您举报的内容进行核实，如果您举报的内容属实且对其他用户及示例平台有不良影响，将对此用户进行封号处理。"));
        helpItems.add(new JobHelpBean("我举报了团队、职位、团员、动态以后会怎样？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("视频通话即在线一对一视频通话进行面试，您可通过视频通话快速面试，无需团员来回奔波"));
        helpItems.add(new JobHelpBean("什么是视频通话？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("为了保证您发布的职位的真实性以及团员的安全考虑，我们需要一些可以代表您团队的信息进行核实。"));
        helpItems.add(new JobHelpBean("为什么必须认证才能做其他操作？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("可以邀请面试"));
        helpItems.add(new JobHelpBean("点击不合适了以后还能邀面试吗？", items));

        items = new ArrayList<>();
        items.add(new JobHelpBean.JobHelpChildBean("刷新职位后您的职位在团队城最新、搜索中展示在前10的位置，在您之后刷新的资料在您之上，会员用户每天每个职位赠送一次免费刷新机会（今日新发布的职位不算入其中），免费刷新机会使用完以后想要再次刷新每次需花费10喜悦值，每天最多3次（免费次数不算入其中）"));
        helpItems.add(new JobHelpBean("刷新职位有什么作用？", items));

        return helpItems;
    }

}
