/*
 * Shows a help screen whose expandable list holds seeker items when the stored user type is 0 and
 * employer items otherwise, with a back button and a phone link. initView builds the call dialog
 * that the phone link shows, and confirming that dialog dials the number it displays.
 */
package com.garvebex.life.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvebex.life.R;
import com.garvebex.life.bean.JobHelpBean;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.message.adapter.JobHelpExpandableAdapter;
import com.garvebex.life.ui.message.help.EmployerHelpData;
import com.garvebex.life.ui.message.help.SeekerHelpData;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UserPrefs;

import java.util.List;

public class JobHelpActivity extends BaseActivity {

    @BindView(R.id.elv_help)
    ExpandableListView elv_help;
    private JobHelpExpandableAdapter adapter;
    private MessageDialog callDialog;
    private List<JobHelpBean> helpList;
    private int userType;

    private void initHelpList() {
        userType = UserPrefs.getInstance().getType();
        // Any type other than 0 gets the employer list.
        helpList = userType == 0 ? SeekerHelpData.getHelpItems() : EmployerHelpData.getHelpItems();
        adapter = new JobHelpExpandableAdapter(this, helpList);
        elv_help.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        StatusBarUtils.setLightMode(this);
    }

    /**
     * The clicks arrive through the generated binding. The phone case depends on callDialog, which
     * initView creates.
     */
    @OnClick({R.id.iv_back, R.id.tv_phone})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone:
                callDialog.safeShow();
                break;
        }
    }

    @Override
    protected void initView() {
        MessageDialog.Builder builder = new MessageDialog.Builder();
        // The dialog title and the number dialed are the same literal, so the user sees exactly
        // what will be called.
        builder.setTitle("12345678");
        builder.setCancelText("取消");
        builder.setConfirmText("拨打");
        callDialog = builder.create(this);
        callDialog.setListener(() -> {
            ChoiceRepository.getInstance().dial("12345678");
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_help;
    }

    @Override
    protected void initListener() {
        initHelpList();
    }
}
