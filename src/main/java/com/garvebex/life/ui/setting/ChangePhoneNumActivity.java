package com.garvebex.life.ui.setting;

import android.os.Bundle;

import com.garvebex.life.R;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.setting.fragment.ChangePhoneNumFragment;
import com.garvebex.life.ui.setting.fragment.PhoneNumVerificationFragment;
import com.garvebex.life.util.StatusBarUtils;

/**
 * Changing the phone number in two steps: PhoneNumVerificationFragment checks the old number and
 * its code, then showChangePhoneFragment puts ChangePhoneNumFragment in its place for the new one.
 */
public class ChangePhoneNumActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new PhoneNumVerificationFragment()).commit();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    public void showChangePhoneFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new ChangePhoneNumFragment()).commit();
    }
}
