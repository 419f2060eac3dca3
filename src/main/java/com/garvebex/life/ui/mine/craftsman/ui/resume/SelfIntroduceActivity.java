/*
 * Edits a self-introduction text that arrives in the launching intent under the key "introduce"
 * and returns it under the same key when the user saves. A text watcher keeps introduceText and
 * the length counter current and marks the content as edited. The back icon and the system back
 * key both go through confirmExit, which asks before leaving once anything has changed.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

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

@SuppressLint("SetTextI18n")
public class SelfIntroduceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.inputLength)
    TextView inputLength;
    @BindView(R.id.selfInput)
    EditText selfInput;
    private String introduceText;
    /**
     * Set by the watcher on the first text change and never reset, so from then on leaving asks
     * for confirmation.
     */
    private boolean contentEdited = false;

    /**
     * With no edits it finishes at once; otherwise it shows a two-button dialog with finish as its
     * listener, so leaving only happens through the dialog.
     */
    private void confirmExit() {
        if (contentEdited) {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.setTitle("资料未保存，确认返回？");
            builder.setCancelText("取消");
            builder.setConfirmText("确定");
            MessageDialog dialog = builder.create(this);
            dialog.setListener(this::finish);
            dialog.safeShow();
        } else {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.color_c19f6d),0);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void initListener() {
        introduceText = getIntent().getStringExtra("introduce");
        selfInput.setText(introduceText);
        // The counter shows the current length over 300, for example a 12-character text reads
        // (12/300).
        inputLength.setText("(" + introduceText.length() + "/" + 300 + ")");
        selfInput.setSelection(introduceText.length());
    }

    @Override
    protected void initView() {
        selfInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs for every change, typed or set in code, so any change
                // after the watcher is attached counts as an edit.
                contentEdited = true;
                introduceText = s.toString();
                inputLength.setText("(" + introduceText.length() + "/" + 300 + ")");
            }
        });


        back.setOnClickListener(view -> confirmExit());
        save.setOnClickListener(view -> {
            // introduceText already holds the latest text because the watcher updates it on every
            // change, so the saved result matches what is on screen.
            setResult(1, new Intent().putExtra("introduce", introduceText));
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_assessment;
    }
}
