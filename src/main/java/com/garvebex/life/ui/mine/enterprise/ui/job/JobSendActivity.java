/*
 * Screen for publishing a new job posting or editing an existing one; the jobId intent extra
 * chooses the mode, and -1 means a new job. Choices from popups, the map screen, the highlights
 * screen and three text inputs are written straight into the single JobSendBean at jobList index 0
 * and shown in the matching labels. changedFlags records each touched field index so that leaving
 * can ask for confirmation. In edit mode a detail presenter fills the form, and the bottom bar
 * deletes the job or toggles it online or offline through StatusPresenter. Submitting validates
 * the required fields, asks for confirmation, then calls create or update on JobSavePresenter,
 * whose callbacks set a result code and finish on success.
 */
package com.garvebex.life.ui.mine.enterprise.ui.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.JobSendBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.PositionTypeBean;
import com.garvebex.life.dao.address.AddressDbMaster;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.dao.address.CityDao;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.popup.AddressPickerPopup;
import com.garvebex.life.popup.OneDataPickerPopup;
import com.garvebex.life.popup.PositionTypePopup;
import com.garvebex.life.popup.RunTimePickerPopup;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.mine.enterprise.callback.AddRemoveCallback;
import com.garvebex.life.ui.mine.enterprise.callback.JobSendCallback;
import com.garvebex.life.ui.mine.enterprise.callback.PositionTypeCallback;
import com.garvebex.life.ui.mine.enterprise.callback.TripleIndexCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.CategoryListPresenter;
import com.garvebex.life.ui.mine.enterprise.presenter.JobDetailPresenter;
import com.garvebex.life.ui.mine.enterprise.presenter.JobSavePresenter;
import com.garvebex.life.ui.mine.enterprise.presenter.StatusPresenter;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseMapActivity;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.view.flowlayout.FlowLayoutParent;
import com.garvebex.life.view.flowlayout.TagAdapter;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Activity whose views are bound by the generated JobSendActivity_ViewBinding; all presenter
 * results come back through the four inner handler classes.
 */
@SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
public class JobSendActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.jobNameLay)
    LinearLayout jobNameLay;
    @BindView(R.id.jobName)
    TextView jobName;
    @BindView(R.id.salaryLay)
    LinearLayout salaryLay;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.experienceLay)
    LinearLayout experienceLay;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.addressLay)
    LinearLayout addressLay;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.positionLay)
    LinearLayout positionLay;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.addressDetailInput)
    EditText addressDetailInput;
    @BindView(R.id.brightLay)
    LinearLayout brightLay;
    @BindView(R.id.bright)
    TextView bright;
    @BindView(R.id.brightTag)
    TagFlowLayout brightTag;
    @BindView(R.id.introduceInput)
    EditText introduceInput;
    @BindView(R.id.requireInput)
    EditText requireInput;
    @BindView(R.id.updateLay)
    LinearLayout updateLay;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.down)
    TextView down;
    // Set once in initData from the intent; -1 selects publish mode, any other value selects edit
    // mode and is passed to the detail request.
    private int jobId;
    // Always holds exactly one bean after initData: a blank one for a new job, replaced by the
    // loaded one in edit mode; every editor reads and writes index 0.
    private List<JobSendBean> jobList = new ArrayList<>();
    // Field index -> edited flag, used to warn about unsaved changes on exit
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> changedFlags = new HashMap<>();
    // Backing list of brightAdapter, so it must be changed in place (clear/addAll) followed by
    // notifyDataChanged rather than reassigned.
    private List<String> brightList = new ArrayList<>();
    // Filled from the local address database in initListener and handed to the address picker; it
    // stays null until then.
    private List<City> cities;
    private JobDetailPresenter detailPresenter;
    private JobSavePresenter publishPresenter;
    private StatusPresenter jobStatusPresenter;
    private CategoryListPresenter positionPresenter;
    // Stays null until the detail load succeeds, so delete and the status toggle do nothing for a
    // new job.
    private JobSendBean currentJob;
    private TagAdapter brightAdapter;

    // Returns true as soon as any recorded flag is true; an empty map, as after a status change
    // clears it, reports no changes.
    private boolean hasChangedFields() {
        for (Integer changedFlag : changedFlags.keySet()) {
            if (changedFlags.get(changedFlag)) {
                return true;
            }
        }
        return false;
    }

    // Only triggers the category request; the picker itself opens in PositionTypeHandler once the
    // list arrives.
    private void openJobNamePicker() {
        positionPresenter.load();
    }

    // Opens the map with the current location as a starting point; the pick comes back through
    // onActivityResult with request code 0.
    private void openPositionMap() {
        startActivityForResult(new Intent(this, EnterpriseMapActivity.class)
                .putExtra("position", jobList.get(0).position)
                .putExtra("lat", jobList.get(0).lat)
                .putExtra("lon", jobList.get(0).lon)
                .putExtra("type", 1), 0);
    }

    // The popup reports a display text and a salary range; min_salary 0 means negotiable, so both
    // bounds are stored as 0 and the popup's text is shown.
    private void showSalaryPicker() {
        RunTimePickerPopup popup = new RunTimePickerPopup(this, salary);
        popup.setListener((text, time, min_salary, max_salary) -> {
            if (min_salary == 0) {
                salary.setText(text);
                jobList.get(0).min_salary = 0;
                jobList.get(0).max_salary = 0;
                changedFlags.put(1, true);
            } else {
                // A range such as 8 to 8 is rejected with a toast and nothing is stored; 5 to 10
                // is stored and shown as "5—10K".
                if (min_salary >= max_salary) {
                    showToast("最大薪资不大于最小薪资");
                } else {
                    salary.setText(min_salary + "—" + max_salary + "K");
                    jobList.get(0).min_salary = min_salary;
                    jobList.get(0).max_salary = max_salary;
                    changedFlags.put(1, true);
                }
            }
        });
    }

    // Status 0 means offline and 1 means online, so the dialog asks to put the job online when it
    // is 0 and to take it offline when it is 1.
    private void toggleJobStatus() {
        if (currentJob == null) return;
        String title = currentJob.status == 0 ? "确认上架职位？" : "确认下架职位？";
        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setTitle(title);
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        MessageDialog dialog = builder.create(this);
        dialog.setListener(() -> {
            // The status is read again when the user confirms, not when the dialog was built.
            if (currentJob.status == 1) {
                jobStatusPresenter.takeOffline(currentJob.id);
            } else {
                jobStatusPresenter.putOnline(currentJob.id);
            }
        });
        dialog.safeShow();
    }

    // Checks run in screen order and stop at the first gap, showing one toast; job name, salary
    // and experience are read from the labels, while address, map position and detail address are
    // read from the bean.
    private void submitJob() {
        if (TextUtils.isEmpty(jobName.getText().toString())) {
            showToast("请选择职位名称");
            return;
        }
        if (TextUtils.isEmpty(salary.getText().toString())) {
            showToast("请选择薪资要求");
            return;
        }
        if (TextUtils.isEmpty(experience.getText().toString())) {
            showToast("请选择工作经验要求");
            return;
        }
        if (TextUtils.isEmpty(jobList.get(0).address)) {
            showToast("请选择工作地址");
            return;
        }
        if (TextUtils.isEmpty(jobList.get(0).position)) {
            showToast("请定位工作地址");
            return;
        }
        if (TextUtils.isEmpty(jobList.get(0).detail_addr)) {
            showToast("请输入详细地址");
            return;
        }
        String title = "确认发布职位？";
        // The dialog title and the presenter call both depend on jobId: -1 leads to create,
        // anything else to update, always with the bean at index 0.
        if (jobId != -1) {
            title = "确认修改职位？";
        }
        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setTitle(title);
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        MessageDialog dialog = builder.create(this);
        dialog.setListener(() -> {
            if (jobId == -1) {
                publishPresenter.create(jobList.get(0));
            } else {
                publishPresenter.update(jobList.get(0));
            }
        });
        dialog.safeShow();
    }

    // The button offers the opposite of the current status: "go offline" for status 1, "go online"
    // otherwise.
    private void updateDownButton(JobSendBean job) {
        down.setText(job.status == 1 ? "职位下线" : "职位上线");
    }

    private void confirmDelete() {
        if (currentJob == null) return;
        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setTitle("确认删除职位？");
        builder.setConfirmText("确定");
        builder.setCancelText("取消");
        MessageDialog dialog = builder.create(this);
        // The outcome arrives in JobOperationHandler.onDeleted, which closes the screen on success.
        dialog.setListener(() -> jobStatusPresenter.deleteJob(currentJob.id));
        dialog.safeShow();
    }

    // Shared by the back arrow and the system back key; without recorded edits the screen closes
    // at once, otherwise only after the user confirms.
    private void exitWithConfirm() {
        if (hasChangedFields()) {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.setTitle("职位信息未保存，确认返回？");
            builder.setCancelText("取消");
            builder.setConfirmText("确定");
            MessageDialog dialog = builder.create(this);
            dialog.setListener(() -> {
                showToast("已放弃发布职位");
                finish();
            });
            dialog.safeShow();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    // The selected region text goes both into the label and the bean's address, which submitJob
    // checks.
    private void showAddressPicker() {
        AddressPickerPopup popup = new AddressPickerPopup(this, address, cities, 0);
        popup.setCallback(text -> {
            address.setText(text);
            jobList.get(0).address = text;
            changedFlags.put(3, true);
        });
    }

    // Stores the picked item's id in experience_id; the label shows the picker's text for it.
    private void showExperiencePicker() {
        OneDataPickerPopup popup = new OneDataPickerPopup(this, experience, R.array.experience);
        popup.setListener((text, id) -> {
            experience.setText(text);
            jobList.get(0).experience_id = id;
            changedFlags.put(2, true);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Edit mode is chosen here; initListener uses this value afterwards, so this must run
        // before it.
        jobId = getIntent().getIntExtra("jobId", -1);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        // Seeds the one-element jobList that every editor writes into.
        jobList.add(new JobSendBean());
        brightAdapter = new TagAdapter<String>(brightList) {
            @Override
            public View getView(FlowLayoutParent parent, int position, String string) {
                // Inflates each highlight chip into brightTag without attaching it, since the flow
                // layout adds the returned view itself.
                TextView textView = (TextView) LayoutInflater.from(JobSendActivity.this).inflate(R.layout.view_job_manager_bright_item, brightTag, false);
                textView.setText(string);
                return textView;
            }
        };
        brightTag.setAdapter(brightAdapter);
        // Edit mode reveals the delete/status bar and relabels the send button and title.
        if (jobId != -1) {
            updateLay.setVisibility(View.VISIBLE);
            send.setText("确认修改");
            title.setText("修改职位");
        }
    }

    // Request code 0: location picked on the map; 1: job highlights selected
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 means a location was chosen; the text, latitude and longitude all go into
        // the bean, with latitude and longitude defaulting to 0 if absent.
        if (requestCode == 0 && resultCode == 1) {
            String position = data.getStringExtra("position");
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);
            jobList.get(0).position = position;
            jobList.get(0).lat = lat;
            jobList.get(0).lon = lon;
            this.position.setText(position);
            changedFlags.put(4, true);
        }
        // Highlights come back as a list and are stored as one comma-joined string: ["A","B"]
        // builds "A,B," and the trailing comma is removed, giving "A,B".
        if (requestCode == 1 && resultCode == 1) {
            ArrayList<String> brights = data.getStringArrayListExtra("brights");
            if (brights.size() > 0) {
                bright.setVisibility(View.GONE);
                brightTag.setVisibility(View.VISIBLE);
                StringBuilder brightStr = new StringBuilder();
                for (String str : brights) {
                    brightStr.append(str).append(",");
                }
                brightStr.deleteCharAt(brightStr.length() - 1);
                jobList.get(0).bright = brightStr.toString();
            } else {
                bright.setVisibility(View.VISIBLE);
                brightTag.setVisibility(View.GONE);
            }
            // The chip list is refreshed in both branches so that the tags shown match the
            // returned selection.
            brightList.clear();
            brightList.addAll(brights);
            brightAdapter.notifyDataChanged();
            changedFlags.put(6, true);
        }
    }

    @Override
    protected void initListener() {
        // Loads every city row with an id above 0 for the address picker.
        cities = AddressDbMaster.getIt().getDaoSession().getCityDao().queryBuilder().where(CityDao.Properties.Id.gt(0)).build().list();
        // Relies on initView having created detailPresenter and initData having set jobId.
        if (jobId != -1) {
            detailPresenter.load(jobId);
        }
    }

    @Override
    protected void initView() {
        // Presenters are created before any listener can fire, and each one reports to its own
        // inner handler.
        jobStatusPresenter = new StatusPresenter(new JobOperationHandler());
        publishPresenter = new JobSavePresenter(new JobPublishHandler());
        detailPresenter = new JobDetailPresenter(new JobDetailHandler());
        positionPresenter = new CategoryListPresenter(new PositionTypeHandler());

        back.setOnClickListener(v -> exitWithConfirm());
        send.setOnClickListener(v -> submitJob());
        jobNameLay.setOnClickListener(v -> openJobNamePicker());
        salaryLay.setOnClickListener(v -> showSalaryPicker());
        experienceLay.setOnClickListener(v -> showExperiencePicker());
        addressLay.setOnClickListener(v -> showAddressPicker());
        positionLay.setOnClickListener(v -> openPositionMap());
        // Each text input gets a watcher with its own field index (5 detail address, 7
        // description, 8 requirement), matching the indices the pickers use for changedFlags.
        addressDetailInput.addTextChangedListener(new FieldTextWatcher(5));
        // Passes the current highlights as a copy so the highlight screen can start from them; the
        // result returns with request code 1.
        brightLay.setOnClickListener(v -> startActivityForResult(new Intent(this, JobBrightActivity.class).putStringArrayListExtra("brights", new ArrayList<>(brightList)), 1));
        introduceInput.addTextChangedListener(new FieldTextWatcher(7));
        requireInput.addTextChangedListener(new FieldTextWatcher(8));
        delete.setOnClickListener(v -> confirmDelete());
        down.setOnClickListener(v -> toggleJobStatus());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postjob;
    }

    // Fills the form from a loaded job; a null job is reported as a network failure and leaves the
    // form unchanged.
    private class JobDetailHandler implements JobSendCallback {
        @Override
        public void onJobSent(JobSendBean job) {
            if (job == null) {
                showToast("网络连接异常");
            } else {
                currentJob = job;
                // The loaded bean replaces the blank one, so later edits and the update call
                // operate on the server's object, which is also currentJob.
                jobList.clear();
                jobList.add(job);
                jobName.setText(job.names);
                // A 0–0 range is shown as negotiable, matching how showSalaryPicker stores that
                // choice.
                if (job.min_salary == 0 && job.max_salary == 0) {
                    salary.setText("面议");
                } else {
                    salary.setText(job.min_salary + "—" + job.max_salary + "K");
                }
                experience.setText(ChoiceRepository.getInstance().getEducationText(job.experience_id));
                address.setText(job.address);
                position.setText(job.position);
                addressDetailInput.setText(job.detail_addr);
                // Moves the cursor to the end of the filled text; the input and setSelection both
                // take the string directly.
                addressDetailInput.setSelection(job.detail_addr.length());
                if (!TextUtils.isEmpty(job.bright)) {
                    bright.setVisibility(View.GONE);
                    brightTag.setVisibility(View.VISIBLE);
                    brightList.clear();
                    // Splits the stored comma-joined string back into chips, the reverse of the
                    // join in onActivityResult.
                    brightList.addAll(Arrays.asList(job.bright.split(",")));
                    brightAdapter.notifyDataChanged();
                }
                if (!TextUtils.isEmpty(job.description)) {
                    introduceInput.setText(job.description);
                    introduceInput.setSelection(job.description.length());
                }
                if (!TextUtils.isEmpty(job.requirement)) {
                    requireInput.setText(job.requirement);
                    requireInput.setSelection(job.requirement.length());
                }
                updateDownButton(job);
            }
        }
    }

    // Opens the job-name picker once categories arrive; an empty list shows a failure toast
    // instead.
    private class PositionTypeHandler implements PositionTypeCallback {
        @Override
        public void onPositionTypesLoaded(List<PositionTypeBean> positionTypes) {
            if (positionTypes.size() == 0) {
                showToast("获取职位失败");
            } else {
                // Defaults of 0, 0 and "" are used whenever reading the bean throws, so the popup
                // can still open with nothing preselected.
                int parent_id = 0;
                int id = 0;
                String names = "";
                try {
                    parent_id = jobList.get(0).parent_id;
                    id = jobList.get(0).type_id;
                    names = jobList.get(0).names;
                } catch (Exception ignored) {

                }
                PositionTypePopup popup = new PositionTypePopup(JobSendActivity.this, jobName, positionTypes, parent_id, id, names);
                popup.setListener((parentId, childId, name) -> {
                    jobName.setText(name);
                    // The child id goes into type_id, and the name into both names and type_name.
                    jobList.get(0).parent_id = parentId;
                    jobList.get(0).names = name;
                    jobList.get(0).type_id = childId;
                    jobList.get(0).type_name = name;
                    changedFlags.put(0, true);
                });
            }
        }
    }

    // Handles the save result; code 0 counts as success and returns RESULT_JOB_MANAGE to the
    // caller before closing.
    private class JobPublishHandler implements AddRemoveCallback {
        @Override
        public void onAdd(int code) {
            if (code == 0) {
                showToast("已发布");
                setResult(MessageCode.RESULT_JOB_MANAGE);
                finish();
            } else {
                showToast("发布失败");
            }
        }

        /**
         * Shows the edit messages; success also sets the result and finishes.
         */
        @Override
        public void onRemove(int code) {
            if (code == 0) {
                showToast("已修改");
                setResult(MessageCode.RESULT_JOB_MANAGE);
                finish();
            } else {
                showToast("修改失败");
            }
        }
    }

    // Handles delete and status-change results; code 0 means success.
    private class JobOperationHandler implements TripleIndexCallback {
        @Override
        public void onDeleted(int code) {
            if (code == 0) {
                setResult(MessageCode.RESULT_JOB_MANAGE);
                finish();
            } else {
                showToast("删除失败");
            }
        }

        /**
         * On success the local status and button label are updated without reloading, and the
         * flags are cleared so leaving no longer asks for confirmation.
         */
        @Override
        public void onTakenOffline(int code) {
            if (code == 0) {
                showToast("已下架");
                currentJob.status = 0;
                updateDownButton(currentJob);
                setResult(MessageCode.RESULT_JOB_MANAGE);
                changedFlags.clear();
            } else {
                showToast("下线失败");
            }
        }

        @Override
        public void onPutOnline(int code) {
            if (code == 0) {
                showToast("已上架");
                currentJob.status = 1;
                updateDownButton(currentJob);
                setResult(MessageCode.RESULT_JOB_MANAGE);
                changedFlags.clear();
            } else {
                showToast("上线失败");
            }
        }
    }

    // Copies text from one input into the bean field chosen by fieldId and marks that index as
    // changed on every edit.
    private class FieldTextWatcher implements TextWatcher {
        private int fieldId;

        public FieldTextWatcher(int id) {
            this.fieldId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The flag is set for any fieldId, even one the switch below does not map to a bean
            // field.
            changedFlags.put(fieldId, true);
            switch (fieldId) {
                case 5:
                    jobList.get(0).detail_addr = editable.toString();
                    break;
                case 7:
                    jobList.get(0).description = editable.toString();
                    break;
                case 8:
                    jobList.get(0).requirement = editable.toString();
                    break;
            }
        }
    }
}
