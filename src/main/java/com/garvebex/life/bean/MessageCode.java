package com.garvebex.life.bean;

import java.util.ArrayList;
import java.util.Arrays;

public class MessageCode {
    /**
     * Every code is its list position plus this base, so the values run from 100 to 120.
     */
    private static final int BASE_CODE = 100;
    /**
     * Order defines the codes: CITY is 100, MAN_SEARCH 101, and RESULT_INVITE_DETAIL, the 21st
     * entry, is 120. Inserting or reordering entries shifts every later code. Missing names
     * resolve through indexOf to -1, giving 99, and duplicate names resolve to the first match.
     * This list must stay above the constants that read it, because static fields are initialized
     * in textual order.
     */
    private static final ArrayList<String> codeNames = new ArrayList<>(Arrays.asList("CITY",
            "MAN_SEARCH",
            "COMPANY_SEARCH",
            "DYNAMICS_VIEW",//点击查看个人动态
            "FOUND_VIEW",//点击查看发现详情
            "RESULT_REFRESH",//刷新"我的发布"详情成功
            "RESULT_DELETE",//刷新"职业期待"详情成功
            "RESULT_SEND",//刷新"已发布职业期待"详情成功
            "JOB_MANAGE",//职位管理
            "RESULT_JOB_MANAGE",//职位管理的结果
            "COLLECT_DETAIL",//职位收藏详情
            "RESULT_COLLECT_CANCEL",//取消收藏的结果
            "CONCERN_DETAIL",//点击进入我关注的人详情
            "RESULT_CONCERN_CANCEL",//返回我的关注，取消关注
            "FANS_DETAIL",//我的粉丝详情
            "RESULT_FANS_DETAIL",//点击我的粉丝，返回结果
            "RECEIVE_DETAIL",//收到的面试邀请详情
            "RESULT_RECEIVE_DETAIL",//收到的面试邀请，点击后状态刷新
            "RESULT_RECEIVE_DElETE",//收到的面试邀请详情，点击删除，状态刷新
            "INVITE_DETAIL",//面试邀请
            "RESULT_INVITE_DETAIL"//收到的面试邀请
    ));
    /**
     * These constants are computed at class initialization, not at compile time, so they cannot
     * serve as switch case labels; the four used as case labels are written as position + BASE_CODE.
     */
    public static final int CITY = codeNames.indexOf("CITY") + BASE_CODE;
    public static final int MAN_SEARCH = 1 + BASE_CODE;
    public static final int COMPANY_SEARCH = codeNames.indexOf("COMPANY_SEARCH") + BASE_CODE;
    public static final int DYNAMICS_VIEW = codeNames.indexOf("DYNAMICS_VIEW") + BASE_CODE;//点击查看个人动态
    public static final int FOUND_VIEW = codeNames.indexOf("FOUND_VIEW") + BASE_CODE;//点击查看发现详情
    public static final int RESULT_REFRESH = 5 + BASE_CODE;//刷新"我的发布"详情成功
    public static final int RESULT_DELETE = 6 + BASE_CODE;//刷新"职业期待"详情成功
    public static final int RESULT_SEND = 7 + BASE_CODE;//刷新"已发布职业期待"详情成功
    public static final int JOB_MANAGE = codeNames.indexOf("JOB_MANAGE") + BASE_CODE;//职位管理
    public static final int RESULT_JOB_MANAGE = codeNames.indexOf("RESULT_JOB_MANAGE") + BASE_CODE;//职位管理的结果
    public static final int COLLECT_DETAIL = codeNames.indexOf("COLLECT_DETAIL") + BASE_CODE;//职位收藏详情
    public static final int RESULT_COLLECT_CANCEL = codeNames.indexOf("RESULT_COLLECT_CANCEL") + BASE_CODE;//取消收藏的结果
    public static final int CONCERN_DETAIL = codeNames.indexOf("CONCERN_DETAIL") + BASE_CODE;//点击进入我关注的人详情
    public static final int RESULT_CONCERN_CANCEL = codeNames.indexOf("RESULT_CONCERN_CANCEL") + BASE_CODE;//返回我的关注，取消关注
    public static final int FANS_DETAIL = codeNames.indexOf("FANS_DETAIL") + BASE_CODE;//我的粉丝详情
    public static final int RESULT_FANS_DETAIL = codeNames.indexOf("RESULT_FANS_DETAIL") + BASE_CODE;//点击我的粉丝，返回结果
    public static final int RECEIVE_DETAIL = codeNames.indexOf("RECEIVE_DETAIL") + BASE_CODE;//收到的面试邀请详情
    public static final int RESULT_RECEIVE_DETAIL = codeNames.indexOf("RESULT_RECEIVE_DETAIL") + BASE_CODE;//收到的面试邀请，点击后状态刷新
    /**
     * The lookup string must match the list entry exactly, letter case included, or this becomes
     * 99.
     */
    public static final int RESULT_RECEIVE_DElETE = codeNames.indexOf("RESULT_RECEIVE_DElETE") + BASE_CODE;//收到的面试邀请详情，点击删除，状态刷新
    public static final int INVITE_DETAIL = codeNames.indexOf("INVITE_DETAIL") + BASE_CODE;//面试邀请
    public static final int RESULT_INVITE_DETAIL = codeNames.indexOf("RESULT_INVITE_DETAIL") + BASE_CODE;//收到的面试邀请
}
