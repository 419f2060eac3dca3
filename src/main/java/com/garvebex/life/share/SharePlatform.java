package com.garvebex.life.share;

/**
 * ShareManager routes only WEIXIN, WEIXIN_CIRCLE and WEIBO; other values reach no branch there.
 */
public enum SharePlatform {
    WEIXIN,     //微信
    WEIXIN_CIRCLE,  //微信朋友圈
    WEIBO,      //新浪微博
    QQ,         //QQ
    QQZONE,
    FACEBOOK,
    TWITTER,
    WEIXIN_PAY,  //微信支付
    ALI_PAY      //支付宝支付
}
