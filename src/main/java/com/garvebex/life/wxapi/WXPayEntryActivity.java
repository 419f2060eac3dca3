package com.garvebex.life.wxapi;

/**
 * WeChat answers a payment by starting this activity of the app's package; like WXEntryActivity,
 * it hands the answer to ShareManager (its onResp) and closes at once.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
