package com.garvebex.life.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvebex.life.share.ShareManager;

/**
 * WeChat answers a login or a share by starting this activity of the app's package; the answer
 * goes to ShareManager (its onResp), and the screen closes at once.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareManager.getInstance().handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ShareManager.getInstance().handleIntent(intent);
        finish();
    }
}
