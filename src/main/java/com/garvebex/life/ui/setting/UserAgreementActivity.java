/*
 * Shows one of two agreement texts bundled as raw resources, with the title passed by the caller.
 */
package com.garvebex.life.ui.setting;

import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.StatusBarUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an agreement shipped with the app: agreementCode 0 the user agreement and privacy policy,
 * 1 the VIP and coin service agreement; agreementMessage is its title.
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        // A missing extra gives 0, and any value other than 1 shows the user agreement.
        int code = getIntent().getIntExtra("agreementCode", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("agreementMessage"));
        ((TextView) findViewById(R.id.tv_content)).setText(
                readRaw(code == 1 ? R.raw.vip_agreement : R.raw.user_agreement));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /**
     * Reads the whole resource in 4096-byte chunks and decodes it as UTF-8; the loop stops when
     * read returns -1 at the end. An IOException gives an empty text instead of a crash.
     */
    private String readRaw(int resId) {
        try (InputStream in = getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
