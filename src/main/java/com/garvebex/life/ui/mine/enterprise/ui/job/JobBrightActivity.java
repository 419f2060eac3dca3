/*
 * Lets the user pick highlight tags for a job from a flow layout and returns the picks to the
 * caller. The tag list starts with a fixed set of defaults; any values passed in the "brights"
 * extra are appended without duplicates and preselected, and the user can add more tags through
 * the text field. The shared tags list backs the TagAdapter, so every change to it is followed by
 * notifyDataChanged. Saving maps the selected indexes back to strings and returns them in the
 * "brights" extra with result code 1, and leaving after a tag click asks for confirmation first.
 */
package com.garvebex.life.ui.mine.enterprise.ui.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.flowlayout.FlowLayoutParent;
import com.garvebex.life.view.flowlayout.TagAdapter;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 岗位亮点
 */
@SuppressLint("SetTextI18n")
public class JobBrightActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.inputLength)
    TextView inputLength;
    @BindView(R.id.tagInput)
    EditText tagInput;
    @BindView(R.id.addTag)
    ImageView addTag;
    @BindView(R.id.bright)
    TagFlowLayout bright;

    private TagAdapter tagAdapter;
    private List<String> tags=new ArrayList<>();

    private int maxTagLength = 12;
    private int maxSelectCount = 5;

    /**
     * Set on any tag click and checked by handleBack to decide whether to ask before leaving.
     */
    private boolean dirty = false;

    private void addTagFromInput() {
        // Blank or whitespace-only input is rejected with a toast. Otherwise the field is cleared
        // before the size check, so the typed text is discarded even when the size check stops the
        // add.
        String tag = tagInput.getText().toString().trim();
        if (tag.length() == 0) {
            ToastUtils.showToastIfEnabled("请输入标签内容");
            return;
        }
        tagInput.setText("");
        if (tags.size() >= maxTagLength) {
            ToastUtils.showToastIfEnabled("最多可添加5个");
            return;
        }
        // The set copy turns adding an existing tag into a no-op, so duplicates never enter the
        // list.
        HashSet<String> tagSet = new HashSet<>(tags);
        if (tagSet.add(tag)) tags.add(tag);
        // The current selection is handed back to the adapter before the redraw so the chosen tags
        // stay selected.
        tagAdapter.setSelectedList(bright.getSelectedList());
        tagAdapter.notifyDataChanged();
    }

    private void handleBack() {
        // With edits pending, a dialog must confirm before the screen closes; its confirm listener
        // shows a toast and finishes.
        if (dirty) {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.setTitle("资料未保存，确认返回？");
            builder.setCancelText("取消");
            builder.setConfirmText("确定");
            MessageDialog messageDialog = builder.create(this);
            messageDialog.setListener(() -> {
                showToast("已放弃编辑");
                finish();
            });
            messageDialog.safeShow();
        } else finish();
    }

    private void loadTags() {
        List<String> defaultTags=Arrays.asList("五险一金","餐补","全勤奖","岗前培训","管住","管吃","员工福利");
        ArrayList<String> tags1=new ArrayList<>(defaultTags);
        // Tags chosen earlier, passed in by the caller.
        ArrayList<String> brights=getIntent().getStringArrayListExtra("brights");
        tags.addAll(tags1);
        if (brights.size()>0){
            int index=0;
            Set<Integer> selectedIndex =new HashSet<>();
            HashSet<String> tagSet = new HashSet<>(tags);
            for (String bright1:brights){if (tagSet.add(bright1))tags.add(bright1);}
            // Marks the index of each tag that matches any passed value. For example, with the
            // seven defaults and brights ["餐补", "X"], X is appended at index 7, and indexes 1 and
            // 7 are selected.
            for (String tag:tags){
                for (String tag1:brights){
                    if (tag.equals(tag1))selectedIndex.add(index);
                }
                index++;
            }
            tagAdapter.setSelectedList(selectedIndex);
        }
        tagAdapter.notifyDataChanged();
    }

    private void saveBrights(){
        if (bright.getSelectedList().size()==0){
            showToast("请至少选择一个职位亮点");
            return;
        }
        ArrayList<String> strings=new ArrayList<>();
        // Selected indexes are positions in tags, which the adapter displays in the same order.
        for (int index:bright.getSelectedList()){
            strings.add(tags.get(index));
        }
        // The result code is the literal 1, which is distinct from Activity.RESULT_OK (-1).
        setResult(1,new Intent().putExtra("brights",strings));
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.color_c19f6d),0);
        tagAdapter=new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayoutParent parent, int position, String tag) {
                TextView tagView = (TextView) LayoutInflater.from(JobBrightActivity.this).inflate(R.layout.view_target_item, bright, false);
                tagView.setText(tag);
                return tagView;
            }
        };
        bright.setAdapter(tagAdapter);
        // The layout caps how many tags can be selected at once at maxSelectCount, which is 5.
        bright.setMaxSelectCount(maxSelectCount);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void initListener() {
        // loadTags needs the tagAdapter created in initData.
        loadTags();
    }

    @Override
    protected void initView() {

        bright.setOnTagClickListener((view, position, parent) -> true);

        tagInput.addTextChangedListener(new InputLengthWatcher());

        addTag.setOnClickListener(v -> addTagFromInput());

        // Each tag click marks the screen as edited and returns true.
        bright.setOnTagClickListener((view, position, parent) -> {
            dirty=true;
            return true;
        });

        back.setOnClickListener(v->handleBack());

        save.setOnClickListener(v->saveBrights());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selling_points;
    }

    private class InputLengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current input length over a fixed 8; for example, "(3/8)" after three
            // characters.
            inputLength.setText("(" + s.toString().length() + "/8)");
        }
    }
}
