/*
 * Edits an enterprise introduction passed in through the "introduce" extra. It keeps a live
 * "(n/500)" character count and returns the text with result code 1 when save is tapped. Both the
 * system back press and the back icon go through confirmExit, which asks for confirmation only
 * after the text has changed. The TextWatcher keeps introduction and isModified current, so save
 * always returns the latest text. EditText.setText notifies any watcher already added, so the
 * order of initView and initListener decides whether isModified starts true.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.StatusBarUtils;

/**
 * @Function  企业介绍编辑界面
 */
@SuppressLint("SetTextI18n")
public class EnterpriseIntroduceActivity extends BaseActivity {
    @BindView(R.id.t_text_num)
    TextView tTextNum;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.t_save)
    TextView tSave;
    @BindView(R.id.iv_back)
    ImageView iv_back;


    /**
     * Mirrors the editor's current text; it is the value sent back on save.
     */
    private String introduction;
    /**
     * Set by any edit, even one that restores the original text, and never reset.
     */
    private boolean isModified = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d),0);
    }

    /**
     * 有未保存的修改时返回需要确认，否则直接返回
     */
    private void confirmExit() {
        if (isModified) {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.setTitle("资料未保存，确认返回？");
            builder.setCancelText("取消");
            builder.setConfirmText("确定");
            MessageDialog dialog  = builder.create(EnterpriseIntroduceActivity.this);
            // finish is handed to the dialog as its listener, so this branch does not close the
            // activity itself.
            dialog.setListener(this::finish);
            dialog.safeShow();
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void initListener() {
        // Requires the extra: getStringExtra returns null when it is absent, and the length calls
        // below would then throw.
        introduction = getIntent().getStringExtra("introduce");
        etIntroduction.setText(introduction);
        // E.g. a 120-character text shows "(120/500)".
        tTextNum.setText("("+ introduction.length() +"/500)");
        etIntroduction.setSelection(introduction.length());//光标放置文尾
    }

    @Override
    protected void initView() {
        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isModified = true;
                introduction = s.toString();
                // The counter only displays the length; nothing here enforces the 500 limit.
                tTextNum.setText("("+ introduction.length() +"/500)");
            }
        });

        iv_back.setOnClickListener(view -> confirmExit());

        tSave.setOnClickListener(view ->{
            // Without edits this returns the original text unchanged, still with result code 1.
            setResult(1, new Intent().putExtra("introduce",introduction));
            finish();

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_introduction;
    }
}
