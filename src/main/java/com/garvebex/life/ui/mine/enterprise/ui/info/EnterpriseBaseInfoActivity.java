/*
 * Edits a company's profile and sends it to CompanyInfoPresenter. initData creates the picture
 * dialog, the uploader and a blank placeholder bean. initView builds the presenter, helpers and
 * click handlers. initListener loads the city table and asks the presenter to load, which feeds
 * CompanyInfoHandler.onCompanyInfo. Each editor writes into companyInfos.get(0) and marks a key in
 * modifiedFlags, and back navigation asks for confirmation while any key is set. saveInfo checks
 * the required fields and submits the bean, and onPosition reports the outcome.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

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
import cn.jpush.im.api.BasicCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.CompanyInfoBean;
import com.garvebex.life.dao.address.AddressDbMaster;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.dao.address.CityDao;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.popup.AddressPickerPopup;
import com.garvebex.life.popup.OneDataPickerPopup;
import com.garvebex.life.popup.PicturePickerDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.callbacks.MediaPickerHelper;
import com.garvebex.life.ui.mine.enterprise.presenter.CompanyInfoPresenter;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UploadBatch;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseBaseInfoActivity extends BaseActivity {
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.save)
  TextView save;
  @BindView(R.id.sdv_logo)
  SimpleDraweeView logo;
  @BindView(R.id.companyName)
  TextView companyName;
  @BindView(R.id.phone)
  TextView phone;
  @BindView(R.id.scaleLay)
  LinearLayout scaleLay;
  @BindView(R.id.scale)
  TextView scale;
  @BindView(R.id.addressLay)
  LinearLayout addressLay;
  @BindView(R.id.address)
  TextView address;
  @BindView(R.id.positionLay)
  LinearLayout positionLay;
  @BindView(R.id.position)
  TextView position;
  @BindView(R.id.addressDetail)
  EditText addressDetail;
  @BindView(R.id.introduceLay)
  LinearLayout introduceLay;
  @BindView(R.id.introduce)
  TextView introduce;
  @BindView(R.id.ll_companyName)
  LinearLayout ll_companyName;
  @BindView(R.id.ll_phone)
  LinearLayout ll_phone;

  /**
   * The keys are 0 logo, 3 scale, 4 address, 5 position, 6 detail address and 7 introduction. Only
   * true is ever stored, so any key that is present counts as an unsaved edit.
   */
  @SuppressLint("UseSparseArrays")
  private HashMap<Integer, Boolean> modifiedFlags = new HashMap<>();

  private PicturePickerDialog avatarPicker;
  private MediaPickerHelper photoPicker;
  private UploadBatch imageUploader;
  /**
   * Set to the local file as soon as an image is picked, before its upload finishes, and read by
   * saveInfo to update the chat avatar.
   */
  private String photoPath;
  /**
   * Holds one bean at index 0 from initData onward. onCompanyInfo swaps in the loaded bean, and
   * every editor and saveInfo read or write index 0.
   */
  private List<CompanyInfoBean> companyInfos = new ArrayList<>();

  private CompanyInfoPresenter infoPresenter;

  /**
   * Filled in initListener and handed to AddressPickerPopup.
   */
  private List<City> cityList;

  private class CompanyInfoHandler implements com.garvebex.life.ui.mine.enterprise.callback.CompanyInfoCallback {

    @Override
    public void onPosition(int state) {
      // A state of 0 is success: the caller receives result code 1 and the screen closes. Any
      // other state keeps the screen open with the edits intact.
      if (state == 0) {
        showToast("已保存");
        setResult(1);
        finish();
      } else {
        showToast("更新失败");
      }
    }

    @Override
    public void onCompanyInfo(CompanyInfoBean companyInfo) {
      // A null result is ignored, so the blank placeholder stays at index 0 and edits still have a
      // target.
      if (companyInfo == null) {
        return;
      }

      companyInfos.clear();
      companyInfos.add(companyInfo);

      FrescoImageLoader.loadUrl(logo, companyInfo.logo);

      if (!TextUtils.isEmpty(companyInfo.scale)) {
        scale.setText(companyInfo.scale);
      }

      if (!TextUtils.isEmpty(companyInfo.address)) {
        address.setText(companyInfo.address);
      }

      if (!TextUtils.isEmpty(companyInfo.position)) {
        position.setText(companyInfo.position);
      }

      if (!TextUtils.isEmpty(companyInfo.detail_addr)) {
        // If DetailAddressWatcher is already attached, this setText also sets flag 6, which is
        // cleared again because the text came from the server. The cursor is then moved to the
        // end of the text.
        addressDetail.setText(companyInfo.detail_addr);
        modifiedFlags.remove(6);
        addressDetail.setSelection(companyInfo.detail_addr.length());
      }

      if (!TextUtils.isEmpty(companyInfo.introduce)) {
        // Only a fixed prompt is shown here, while the introduction text itself stays in the bean
        // for EnterpriseIntroduceActivity.
        introduce.setText("点击修改公司介绍");
      }
    }
  }

  private class PhotoPickListener implements MediaPickerHelper.MediaCallback {

    @Override
    public void onMediaPicked(String path, int chooseIndex, boolean isCrop, String tag) {
      photoPath = path;
      // A single pick is wrapped in a one-item list so the same batch uploader handles both
      // callbacks.
      ArrayList<String> paths = new ArrayList<>();
      paths.add(path);
      imageUploader.uploadAll(paths);
    }

    @Override
    public void onMediaListPicked(List<String> paths, int type, boolean isCrop, String tag) {
      // Assumes a non-empty list. Only the first path becomes photoPath, though the whole list is
      // uploaded.
      photoPath = paths.get(0);
      imageUploader.uploadAll(new ArrayList<>(paths));
    }
  }

  private class OptionPickListener implements PicturePickerDialog.PictureActionListener {

    @Override
    public void onTake(int position, boolean lastOne) {
      // Camera and gallery both pass the dialog's position and lastOne through with the trailing
      // argument 0x02. Their results return through onActivityResult, which forwards them to
      // photoPicker.
      photoPicker.openCameraForResult(EnterpriseBaseInfoActivity.this, position, lastOne, 0x02);
    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onChoose(int position, boolean lastOne) {
      photoPicker.pickImage(EnterpriseBaseInfoActivity.this, 1, position, true, 0x02);
    }
  }

  private class ImageUploadListener implements UploadBatch.BatchListener {

    @Override
    public void onStart() {
      showLoading(true);
    }

    @Override
    public void onComplete(ArrayList<String> urls) {
      dismissLoading(true);
      // An empty URL list counts as a failed upload. Otherwise only the first URL is used for the
      // logo and flag 0 is set.
      if (urls.size() == 0) {
        showToast("图片上传失败，请重试");
      } else {
        modifiedFlags.put(0, true);
        FrescoImageLoader.loadUrl(logo, urls.get(0));
        companyInfos.get(0).logo = urls.get(0);
      }
    }

    @Override
    public void onError() {
      dismissLoading(true);
      showToast("图片上传失败，请重试");
    }
  }

  private class DetailAddressWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Runs for every change, including programmatic setText, so each one copies the text into
      // the bean and sets flag 6.
      companyInfos.get(0).detail_addr = s.toString();
      modifiedFlags.put(6, true);
    }
  }

  /**
   * For example, after picking a scale the map is {3=true} and this returns true. On a fresh
   * screen the map is empty and it returns false.
   */
  private boolean hasUnsavedChanges() {
    for (int flag : modifiedFlags.keySet()) {
      if (modifiedFlags.get(flag)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sends the picked file to JMessageClient. The callback ignores the result and exceptions are
   * only printed, so saveInfo goes on to save the company either way.
   */
  private void updateAvatar(String avatarPath) {

    File file = new File(avatarPath);
    try {
      JMessageClient.updateUserAvatar(file, new BasicCallback() {
        @Override
        public void gotResult(int i, String s) {
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void initData(Bundle savedInstance) {

    // avatarPicker and imageUploader are created here because initView attaches listeners to them.
    StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
    avatarPicker = new PicturePickerDialog(this);

    // The placeholder gives editors a bean at index 0 before, or without, a successful load.
    companyInfos.add(new CompanyInfoBean());
    imageUploader = new UploadBatch();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // This is the result from the position row, started with request 0x00. If lat or lon is
    // missing it defaults to 0.0.
    if (requestCode == 0x00 && resultCode == 0x01) {
      String positionStr = data.getStringExtra("position");
      double lat = data.getDoubleExtra("lat", 0.0f);
      double lon = data.getDoubleExtra("lon", 0.0f);
      companyInfos.get(0).position = positionStr;
      companyInfos.get(0).lat = lat;
      companyInfos.get(0).lon = lon;
      position.setText(positionStr);
      modifiedFlags.put(5, true);
    }

    // This is the result from the introduction row, started with request 0x01. The returned text
    // is stored in the bean and flag 7 is set.
    if (requestCode == 0x01 && resultCode == 0x01) {
      String introduceS = data.getStringExtra("introduce");

      if (!TextUtils.isEmpty(introduceS)) {
        introduce.setText("点击修改公司介绍");
      } else {
        introduce.setText(introduceS);
      }

      companyInfos.get(0).introduce = introduceS;
      modifiedFlags.put(7, true);
    }

    // Every result reaches photoPicker, including those handled above, so camera and gallery picks
    // are delivered.
    photoPicker.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // The system back key follows the same confirmation path as the back button.
    confirmExit();
  }

  @Override
  protected void initListener() {

    // Loads every city row whose id is greater than 0.
    cityList = AddressDbMaster.getIt()
        .getDaoSession()
        .getCityDao()
        .queryBuilder()
        .where(CityDao.Properties.Id.gt(0))
        .build()
        .list();

    // The presenter is created in initView, so initView must have run before this.
    infoPresenter.load();
  }

  private void confirmExit() {
    // Confirming the dialog discards the edits and closes the screen. Cancelling keeps the screen
    // and its edits.
    if (hasUnsavedChanges()) {
      MessageDialog.Builder builder = new MessageDialog.Builder();
      builder.setTitle("资料未保存，确认返回？");
      builder.setCancelText("取消");
      builder.setConfirmText("确定");
      MessageDialog dialog = builder.create(this);
      dialog.setListener(() ->

      {
        showToast("已放弃编辑");
        finish();
      });

      dialog.safeShow();
    } else {
      finish();
    }
  }

  @Override
  protected void initView() {

    // The handlers built here rely on objects from initData and on views bound before this runs.
    infoPresenter = new CompanyInfoPresenter(new CompanyInfoHandler());

    photoPicker = new MediaPickerHelper();
    photoPicker.setCallback(new PhotoPickListener());

    avatarPicker.setActionListener(new OptionPickListener());
    imageUploader.setListener(new ImageUploadListener());

    back.setOnClickListener(v -> confirmExit());

    /** 保存公司信息 */
    save.setOnClickListener(v -> saveInfo());

    /** 修改公司头像 */
    logo.setOnClickListener(v -> avatarPicker.showWithoutDelete(0));

    /** 修改公司规模 */
    scaleLay.setOnClickListener(v -> chooseScale());

    /** 选择公司地址 */
    addressLay.setOnClickListener(v -> chooseAddress());

    /** 选择公司定位 */
    positionLay.setOnClickListener(v -> startActivityForResult(new Intent(this, EnterpriseMapActivity.class)
        .putExtra("position", companyInfos.get(0).position)
        .putExtra("lat", companyInfos.get(0).lat)
        .putExtra("lon", companyInfos.get(0).lon)
        .putExtra("type", 0), 0x00));

    /** 设置详细地址 */
    addressDetail.addTextChangedListener(new DetailAddressWatcher());

    /** 设置公司介绍 */
    introduceLay.setOnClickListener(v -> startActivityForResult(new Intent(this, EnterpriseIntroduceActivity.class)
        .putExtra("introduce", companyInfos.get(0).introduce), 0x01));
  }

  private void chooseAddress() {
    // The popup receives the address label, the city list and 0. Its callback updates the label,
    // the bean and flag 4.
    AddressPickerPopup pickerPopup = new AddressPickerPopup(this, address, cityList, 0);
    pickerPopup.setCallback((address) -> {
      this.address.setText(address);
      companyInfos.get(0).address = address;
      modifiedFlags.put(4, true);
    });
  }

  private void chooseScale() {
    // The choices come from the company-size array resource. The selected option goes to the
    // label, the bean and flag 3.
    OneDataPickerPopup pickerPopup = new OneDataPickerPopup(this, scale, R.array.WheelArray_company_size);
    pickerPopup.setListener((option, position) -> {
      scale.setText(option);
      companyInfos.get(0).scale = option;
      modifiedFlags.put(3, true);
    });
  }

  /**
   * 保存公司信息
   */
  private void saveInfo() {
    // Checks run in order and the first empty field stops the save. For example, with an address
    // set but no position, only the position toast appears and nothing is sent.
    if (TextUtils.isEmpty(companyInfos.get(0).address)) {
      showToast("请选择公司地址");
      return;
    }
    if (TextUtils.isEmpty(companyInfos.get(0).position)) {
      showToast("请选择公司定位地址");
      return;
    }
    if (TextUtils.isEmpty(companyInfos.get(0).detail_addr)) {
      showToast("请输入公司详细地址");
      return;
    }
    // The avatar update happens only if a logo was picked in this session, and it runs before the
    // save regardless of the save's result.
    if (photoPath != null) {
      updateAvatar(photoPath);
    }
    infoPresenter.saveCompany(companyInfos.get(0));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_company_base_info;
  }
}
