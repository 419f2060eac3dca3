/*
 * Lets a craftsman edit the base part of a resume: avatar, nickname, school, sex, birthday, work
 * period, desired job, salary, desired city, home area and self-introduction. Edits are written
 * into a single ResumeInfoBean kept at index 0 of resumeInfos, which starts as a placeholder and
 * is replaced when ResumeEditPresenter delivers the stored resume. Each editor records its field
 * in changedFlags under a fixed number (0 avatar, 1 nickname, 2 sex, 3 birthday, 4 work time, 5
 * desired job, 6 salary, 7 desired city, 8 address, 9 school, 10 introduction), and leaving with
 * any flag set asks for confirmation. Saving checks a few fields, pushes the nickname and avatar
 * to JMessage, then hands the bean to the presenter, whose result closes the screen.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.HopeJobBean;
import com.garvebex.life.bean.PositionTypeBean;
import com.garvebex.life.bean.ResumeInfoBean;
import com.garvebex.life.dao.address.AddressDbMaster;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.dao.address.CityDao;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.popup.AddressPickerPopup;
import com.garvebex.life.popup.DateRangePopup;
import com.garvebex.life.popup.DatePickerPopup;
import com.garvebex.life.popup.OneDataPickerPopup;
import com.garvebex.life.popup.PicturePickerDialog;
import com.garvebex.life.popup.PositionTypePopup;
import com.garvebex.life.popup.RunTimePickerPopup;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.callbacks.MediaPickerHelper;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeInfoListener;
import com.garvebex.life.ui.mine.craftsman.presenter.ResumeEditPresenter;
import com.garvebex.life.ui.mine.enterprise.callback.PositionTypeCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.CategoryListPresenter;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.TimeFormatter;
import com.garvebex.life.util.UploadBatch;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 *  工 匠 设 置
 * */

@SuppressLint("SetTextI18n")
public class MyResumeBaseInfoActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView back;
  @BindView(R.id.tv_header) TextView tv_header;//提示文字
  @BindView(R.id.logo) SimpleDraweeView logo;//头像
  @BindView(R.id.nickNameInput) EditText nickNameInput;//昵称
  @BindView(R.id.educationInput) EditText educationInput;//学校
  @BindView(R.id.sex) TextView sex;//性别
  @BindView(R.id.birth) TextView birth;//出生日期
  @BindView(R.id.workTime) TextView workTime;//工作年限
  @BindView(R.id.hopeJob) TextView hopeJob;//求职岗位
  @BindView(R.id.salary) TextView salary;//期望薪资
  @BindView(R.id.hopeCity) TextView hopeCity;//期望工作城市
  @BindView(R.id.address) TextView address;//所在地区
  @BindView(R.id.introduce) TextView introduce;//自我介绍
  @BindView(R.id.save) TextView save;//保存
  @BindView(R.id.birthLay) LinearLayout birthLay;//出生日期
  @BindView(R.id.workTimeLay) LinearLayout workTimeLay;//工作时间
  @BindView(R.id.hopeJobLay) LinearLayout hopeJobLay;//求职岗位
  @BindView(R.id.sexLay) LinearLayout sexLay;//性别
  @BindView(R.id.salaryLay) LinearLayout salaryLay;//期望薪资
  @BindView(R.id.hopeCityLay) LinearLayout hopeCityLay;//期望城市
  @BindView(R.id.addressLay) LinearLayout addressLay;//所在地区
  @BindView(R.id.introduceLay) LinearLayout introduceLay;//自我介绍


  private PicturePickerDialog photoPicker;//选择图片/拍照/删除
  private UploadBatch avatarUploader;
  private MediaPickerHelper mediaHelper;//图片实用类

  /**
   * Local path of the last picked avatar image, set only by MediaSelectCallback. When it is
   * non-null, saveResume also sends that file to JMessage as the chat avatar.
   */
  private String avatarPath;

  /**
   * Maps a field number to its edited flag, and hasUnsavedChanges reports true if any value is
   * true. Only true is ever stored, so the presence of an entry already means that field changed.
   */
  private @SuppressLint("UseSparseArrays") HashMap<Integer, Boolean> changedFlags = new HashMap<>();

  private ResumeEditPresenter resumePresenter;
  private CategoryListPresenter positionPresenter;
  /**
   * Holds one bean after initData, read and written through get(0). Every editor assumes the list
   * is not empty.
   */
  private List<ResumeInfoBean> resumeInfos = new ArrayList<>();
  /**
   * Filled in initListener and passed to both address pickers, which would receive null if opened
   * before that query runs.
   */
  private List<City> cities;//城市列表


  /**
   * Creates the picker and uploader that initView wires up, so it must run before initView. The
   * placeholder bean starts with -1 work times and an empty HopeJobBean, so edits made before
   * onResumeInfoLoaded, including the job popup's writes to hope_job, have an object to write
   * into.
   */
  @Override protected void initData(Bundle savedInstanceState) {
    StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
    photoPicker = new PicturePickerDialog(this);
    avatarUploader = new UploadBatch();

    ResumeInfoBean bean = new ResumeInfoBean();
    //工作时间
    bean.start_work = -1;
    bean.end_work = -1;
    bean.hope_job = new HopeJobBean();
    resumeInfos.add(bean);

  }

  /**
   * Request code 0 is the self-introduction screen, and only result code 1 stores its text in the
   * bean and marks field 10. Every result, including that one, is then also passed to mediaHelper.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 0) {//自我介绍
      if (resultCode == 1) {//保存成功才改变changedFlag
        String intro = data.getStringExtra("introduce");
        if (!TextUtils.isEmpty(intro)) {
          introduce.setText("点击修改自我评价");
        } else {
          introduce.setText(intro);
        }
        resumeInfos.get(0).self_evaluation = intro;
        changedFlags.put(10, true);
      }
    }

    mediaHelper.onActivityResult(requestCode, resultCode, data);
  }


  /**
   * The back key runs the same unsaved-changes check as the on-screen back button.
   */
  @Override public void onBackPressed() {
    handleExit();
  }


  /**
   * Needs resumePresenter from initView, so initView must run first. Loads every city with an id
   * above 0 from the local address database for the pickers, then requests the stored resume,
   * which fills the form through ResumeViewCallback when it arrives.
   */
  @Override protected void initListener() {
    tv_header.setText("不上传头像不显示在“会员”列表");
    cities = AddressDbMaster.getIt().getDaoSession().getCityDao().queryBuilder()
        .where(CityDao.Properties.Id.gt(0)).build().list();
    resumePresenter.loadResumeInfo();
  }

  /**
   * Uses photoPicker and avatarUploader from initData, so initData must already have run.
   */
  @Override protected void initView() {
    resumePresenter = new ResumeEditPresenter(new ResumeViewCallback());
    positionPresenter = new CategoryListPresenter(new PositionListCallback());
    mediaHelper = new MediaPickerHelper();
    mediaHelper.setCallback(new MediaSelectCallback());
    photoPicker.setActionListener(new PhotoPickerCallback());
    avatarUploader.setListener(new UploadCallback());

    back.setOnClickListener(view -> {
      handleExit();
    });
    save.setOnClickListener(view -> {//保存
      saveResume();
    });
    logo.setOnClickListener(view -> {
      photoPicker.showWithoutDelete(0);
    });
    // The watcher's number is also its changedFlags key and selects which bean field receives the
    // text.
    nickNameInput.addTextChangedListener(new FieldTextWatcher(1));
    sexLay.setOnClickListener(view -> {//性别
      pickSex();
    });
    birthLay.setOnClickListener(view -> {
      pickBirthday();
    });
    workTimeLay.setOnClickListener(view -> {//日期区间
      pickWorkTime();
    });
    hopeJobLay.setOnClickListener(view -> {//期望岗位
      pickHopeJob();
    });
    salaryLay.setOnClickListener(view -> {//期望薪资
      pickSalary();
    });
    hopeCityLay.setOnClickListener(view -> {//期望城市
      pickHopeCity();
    });
    addressLay.setOnClickListener(view -> {//所在地区
      pickAddress();
    });
    educationInput.addTextChangedListener(new FieldTextWatcher(9));
    introduceLay.setOnClickListener(view -> {//自我介绍
      startActivityForResult(new Intent(this, SelfIntroduceActivity.class)
          .putExtra("introduce", resumeInfos.get(0).self_evaluation), 0);
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_user_info;
  }


  /**
   * The popup's range values are cast to int and stored in start_work and end_work.
   * onResumeInfoLoaded multiplies these values by 1000 before formatting, so they are read as
   * seconds.
   */
  public void pickWorkTime() {
    new DateRangePopup(this, workTime, 1).setCallback((text, since, until) -> {
      resumeInfos.get(0).start_work = (int) since;
      resumeInfos.get(0).end_work = (int) until;
      workTime.setText(text);
      changedFlags.put(4, true);
    });
  }

  private void pickSalary() {
    new RunTimePickerPopup(this, salary).setListener((text, unit, min, max) -> {
      // A minimum of 0 is the negotiable choice, stored as both bounds 0, the pair that
      // onResumeInfoLoaded shows as negotiable. Otherwise min must be strictly below max: 5 and 10
      // show as "5—10K", while 10 and 10 are rejected with a toast and nothing is stored or
      // flagged.
      if (min == 0) {//面议
        salary.setText(text);
        resumeInfos.get(0).hope_salary_min = 0;
        resumeInfos.get(0).hope_salary_max = 0;
        changedFlags.put(6, true);
      } else {
        if(min>=max){
          showToast("最大薪资不大于最小薪资");
          return;
        }

        salary.setText(min + "—" + max + "K");
        resumeInfos.get(0).hope_salary_min = min;
        resumeInfos.get(0).hope_salary_max = max;
        changedFlags.put(6, true);
      }
    });
  }

  private void pickSex() {
    new OneDataPickerPopup(this, sex, R.array.sex).setListener((text, value) -> {
      sex.setText(text);
      // The picker index is inverted into the stored code: index 0 becomes 1, and any other index
      // becomes 0. This matches onResumeInfoLoaded, which shows 1 as male and 0 as female.
      resumeInfos.get(0).sex = value == 0 ? 1 : 0;
      changedFlags.put(2, true);
    });
  }

  /**
   * Checks the nickname, sex and desired-city text in that order and stops with a toast at the
   * first empty one. The JMessage nickname and avatar updates are then fired without waiting for
   * their results, and the presenter save runs regardless of them. The outcome comes back through
   * ResumeViewCallback.onIndexSelected.
   */
  private void saveResume() {
    if (TextUtils.isEmpty(nickNameInput.getText().toString())) {
      showToast("请输入艺名");
      return;
    }
    if (TextUtils.isEmpty(sex.getText().toString())) {
      showToast("请选择性别");
      return;
    }
    if (TextUtils.isEmpty(hopeCity.getText().toString())) {
      showToast("请选择所在地区");
      return;
    }
    updateJMessageNickname(resumeInfos.get(0).nickname);
    if (avatarPath != null)
      uploadAvatar(avatarPath);
    resumePresenter.saveResumeInfo(resumeInfos.get(0));

  }

  /**
   * Reports the avatar upload started in MediaSelectCallback. An empty path list counts as a
   * failure. Otherwise the first returned URL becomes both the displayed avatar and the bean's
   * icon, and field 0 is marked changed.
   */
  private class UploadCallback implements UploadBatch.BatchListener {
    @Override public void onStart() {
      showLoading(true);
    }

    @Override public void onComplete(ArrayList<String> paths) {
      dismissLoading(true);
      if (paths.size() == 0) {
        showToast("图片上传失败，请重试");
        return;
      }
      changedFlags.put(0, true);
      FrescoImageLoader.loadUrl(logo, paths.get(0));
      resumeInfos.get(0).icon = paths.get(0);
    }

    @Override public void onError() {
      dismissLoading(true);
      showToast("图片上传失败，请重试");
    }
  }

  private class PhotoPickerCallback implements PicturePickerDialog.PictureActionListener {
    @Override public void onDelete(int position) {//删除
    }

    /**
     * Both routes hand control to mediaHelper with this activity, whose onActivityResult passes
     * every result back to mediaHelper.
     */
    @Override public void onTake(int maxSize, boolean crop) {
      mediaHelper.openCameraForResult(MyResumeBaseInfoActivity.this, maxSize, crop, 2);
    }

    @Override public void onChoose(int maxSize, boolean crop) {
      mediaHelper.pickImage(MyResumeBaseInfoActivity.this, 1, maxSize, true, 2);
    }
  }

  /**
   * Whether one path or a list arrives, the first path is kept in avatarPath for the JMessage
   * update on save. A single path is wrapped in a one-element list, and a list is copied and
   * uploaded whole.
   */
  private class MediaSelectCallback implements MediaPickerHelper.MediaCallback {
    @Override public void onMediaPicked(String mediaPath, int mediaType, boolean crop, String compressPath) {
      avatarPath = mediaPath;
      avatarUploader.uploadAll(new ArrayList<String>() {{
        add(mediaPath);
      }});
    }

    @Override
    public void onMediaListPicked(List<String> mediaPathList, int mediaType, boolean crop, String compressPath) {
      avatarPath = mediaPathList.get(0);
      avatarUploader.uploadAll(new ArrayList<>(mediaPathList));
    }
  }

  private class ResumeViewCallback implements ResumeInfoListener {
    /**
     * Index 0 means the save succeeded: the screen returns result code 1 and closes. Any other
     * index only shows a failure toast and leaves the form open with its flags intact.
     */
    @Override public void onIndexSelected(int index) {
      if (index == 0) {//关闭界面
        showToast("已保存");
        setResult(1);
        MyResumeBaseInfoActivity.this.finish();
      } else
        showToast("提交失败");
    }

    /**
     * Replaces the placeholder bean with the loaded one, so later edits write into it. Only
     * non-empty values are copied into views. Sex 2 leaves the sex text empty, and saveResume then
     * rejects the form until a choice is made.
     */
    @Override public void onResumeInfoLoaded(ResumeInfoBean bean) {
      if (bean == null) return;

      resumeInfos.clear();
      resumeInfos.add(bean);
      if (!TextUtils.isEmpty(bean.icon))
        FrescoImageLoader.loadUrl(logo, bean.icon);
      if (!TextUtils.isEmpty(bean.nickname)) {
        nickNameInput.setText(bean.nickname);
        nickNameInput.setSelection(bean.nickname.length());
      }

      if (bean.sex!=2)
        sex.setText(bean.sex==1 ? "男" : "女");

      if (!TextUtils.isEmpty(bean.birthday))
        birth.setText(bean.birthday);

      // A pair of 1 and 1 is shown as a fresh graduate. Any other pair with both values non-zero
      // is treated as seconds and converted to milliseconds for year-month text.
      if (bean.start_work!=0&&bean.end_work!=0) {
        if (bean.start_work == 1 && bean.end_work == 1)
          workTime.setText("应届生");
        else
          workTime.setText(TimeFormatter.formatYearMonth(bean.start_work * 1000L) + "—" + TimeFormatter.formatYearMonth(bean.end_work * 1000L));
      }

      // Copies the nested job id and names onto the flat hope_job_id and job_name fields, the same
      // pair the job popup writes.
      if(bean.hope_job!=null&&!TextUtils.isEmpty(bean.hope_job.names)){
        hopeJob.setText(bean.hope_job.names);
        resumeInfos.get(0).hope_job_id = bean.hope_job.id;
        resumeInfos.get(0).job_name = bean.hope_job.names;
      }


      // Both bounds 0 is the negotiable pair that pickSalary writes.
      if (bean.hope_salary_max == 0&&bean.hope_salary_min == 0)
        salary.setText("面议");
      else
        salary.setText(bean.hope_salary_min + "—" + bean.hope_salary_max + "K");

      if(!TextUtils.isEmpty(bean.hope_city))
        hopeCity.setText(bean.hope_city);

      if(!TextUtils.isEmpty(bean.address))
      address.setText(bean.address);

      if(!TextUtils.isEmpty(bean.school)){
        educationInput.setText(bean.school);
        educationInput.setSelection(bean.school.length());
      }

      // Only a prompt is shown here. The introduction text stays in the bean and is passed to
      // SelfIntroduceActivity when that screen is opened.
      if (!TextUtils.isEmpty(bean.self_evaluation))//自我介绍
        introduce.setText("点击修改自我评价");


    }

  }

  private class PositionListCallback implements PositionTypeCallback {
    /**
     * Runs after pickHopeJob reloads the category list, so the popup opens on the freshly loaded
     * list. An empty list shows a toast and opens nothing.
     */
    @Override public void onPositionTypesLoaded(List<PositionTypeBean> parentTypeList) {
      if (parentTypeList.size() == 0) {
        showToast("获取职位失败");
        return;
      }

      int hopeJob_parent_id = 0;
      int hopeJob_id = 0;
      String hopeJob_name = "";
      // A missing hope_job, for example in a loaded resume without one, throws on the first read.
      // The catch then falls back to parent and id 0, with the name left as the empty string.
      try {
        hopeJob_parent_id = resumeInfos.get(0).hope_job.parent_id;
        hopeJob_id = resumeInfos.get(0).hope_job.id;
        hopeJob_name = resumeInfos.get(0).hope_job.names;
      } catch (Exception e) {//第一次没数据 或有问题
        hopeJob_parent_id = 0;
        hopeJob_id = 0;
      }
      // The selection is written into both the nested hope_job and the flat hope_job_id and
      // job_name fields, and then field 5 is flagged.
      new PositionTypePopup(MyResumeBaseInfoActivity.this, hopeJob, parentTypeList, hopeJob_parent_id,hopeJob_id ,hopeJob_name).setListener((parentId, id, name) -> {
            hopeJob.setText(name);
            resumeInfos.get(0).hope_job.parent_id = parentId;
            resumeInfos.get(0).hope_job.id = id;
            resumeInfos.get(0).hope_job_id = id;
            resumeInfos.get(0).job_name = name;
            changedFlags.put(5, true);
          }
      );
    }
  }

  /**
   * Sends the local avatar file to JMessage. The callback ignores the result and any exception is
   * only printed, so this does not stop the resume save.
   */
  private void uploadAvatar(String filePath) {
    File file = new File(filePath);
    try {
      JMessageClient.updateUserAvatar(file, new BasicCallback() {
        @Override public void gotResult(int status, String desc) {
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Copies the bean's nickname into the signed-in JMessage user info. Nothing happens when
   * getMyInfo returns null, and the result is ignored.
   */
  private void updateJMessageNickname(String nickname) {
    UserInfo userInfo = JMessageClient.getMyInfo();
    if (userInfo != null) {
      userInfo.setNickname(nickname);
      JMessageClient.updateMyInfo(UserInfo.Field.all, userInfo, new BasicCallback() {
        @Override public void gotResult(int status, String desc) {
        }
      });
    }
  }

  /**
   * When any change is flagged, shows a dialog in which only the confirm action discards the edits
   * and finishes. Without changes it finishes directly.
   */
  private void handleExit() {
    if (hasUnsavedChanges()) {
      MessageDialog.Builder builder = new MessageDialog.Builder();
      builder.setTitle("资料未保存，确认返回？");
      builder.setCancelText("取消");
      builder.setConfirmText("确定");
      MessageDialog dialog = builder.create(this);
      dialog.setListener(() -> {
        showToast("已放弃编辑");
        finish();
      });
      dialog.safeShow();
    } else {
      finish();
    }
  }

  /**
   * Writes the chosen text to both the address view and bean.address, and flags field 8.
   */
  private void pickAddress() {
    new AddressPickerPopup(this, address, cities, 1).setCallback((locale) -> {
      address.setText(locale);
      resumeInfos.get(0).address = locale;
      changedFlags.put(8, true);
    });
  }

  private void pickBirthday() {
    // The picker's date text is stored in birthday unchanged and flagged as field 3.
    new DatePickerPopup(this, birth, 0).setListener((yyyyMMdd) -> {
      birth.setText(yyyyMMdd);
      resumeInfos.get(0).birthday = yyyyMMdd;
      changedFlags.put(3, true);
    });
  }

  /**
   * Links an EditText to a changedFlags key and a bean field: 1 is the nickname and 9 is the
   * school.
   */
  private class FieldTextWatcher implements TextWatcher {

    private int fieldId;

    public FieldTextWatcher(int fieldId) {
      this.fieldId = fieldId;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
      changedFlags.put(fieldId, true);
      // Any other id only sets its flag without writing to the bean.
      switch (fieldId) {
        case 1:
          resumeInfos.get(0).nickname = s.toString();
          break;
        case 9:
          resumeInfos.get(0).school = s.toString();
          break;
      }
    }
  }

  /**
   * Only starts loading. The popup opens from PositionListCallback once the categories arrive.
   */
  private void pickHopeJob() {
    positionPresenter.load();
  }

  /**
   * Returns true on the first true flag, so an empty map means nothing was edited.
   */
  private boolean hasUnsavedChanges() {
    for (int flagId : changedFlags.keySet()) {
      if (changedFlags.get(flagId)) return true;
    }
    return false;
  }

  /**
   * Writes the chosen text to hopeCity and bean.hope_city and flags field 7. saveResume requires
   * this text to be non-empty.
   */
  private void pickHopeCity() {//期望城市
    new AddressPickerPopup(this, hopeCity, cities, 2).setCallback((locale) -> {
      hopeCity.setText(locale);
      resumeInfos.get(0).hope_city = locale;
      changedFlags.put(7, true);
    });
  }

}
