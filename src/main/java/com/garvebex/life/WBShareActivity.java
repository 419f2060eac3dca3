/*
 * Hosts a Weibo share. onCreate builds and registers a WbShareHandler, then hands the launching
 * intent to ShareManager: a text share when the int extra "type" is 1, and a message share
 * otherwise (a missing extra reads as 0). The result comes back through onNewIntent or
 * onActivityResult, and either one passes it with the same handler to ShareManager and closes the
 * activity.
 */
package com.garvebex.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.share.WbShareHandler;
import com.garvebex.life.share.ShareManager;

public class WBShareActivity extends Activity {

    private WbShareHandler shareHandler;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareManager.getInstance().handleWeiboResult(intent,shareHandler);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance().handleWeiboResult(data,shareHandler);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_share);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        if (getIntent().getIntExtra("type",0)==1){
            ShareManager.getInstance().shareWeiboWithText(getIntent(),shareHandler);
        }else{
            ShareManager.getInstance().shareWeiboMessage(getIntent(),shareHandler);
        }
    }
}
