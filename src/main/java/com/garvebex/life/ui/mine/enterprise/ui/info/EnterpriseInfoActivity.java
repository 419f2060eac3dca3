/*
 * Shows the signed-in user's enterprise page: a cover banner, the name, phone, logo and scale
 * header, and three tabs of fragments. InfoLoadListener fills the header and coverUrls from
 * EnterpriseInfoPresenter, then asks CompanyListPresenter for dynamics, which DynamicsListener
 * hands to the first tab. New covers go from CoverSelectListener through MediaPickerHelper and
 * UploadBatch to CoverUploadPresenter. CoverOperationCallback writes the server's list back into
 * coverUrls and the banner. The "entersCoverTips" preference controls when the cover tip shows and
 * is shared by several callbacks.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvebex.life.R;
import com.garvebex.life.bean.CompanyInfoBean;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.EnterpriseInfoBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.dialog.CenterListDialog;
import com.garvebex.life.popup.CoverPickerDialog;
import com.garvebex.life.popup.PicturePickerDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.callbacks.MediaPickerHelper;
import com.garvebex.life.ui.home.callbacks.data.DynamicListCallback;
import com.garvebex.life.ui.home.presenter.CompanyListPresenter;
import com.garvebex.life.ui.mine.enterprise.callback.StringListEditCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.CoverUploadPresenter;
import com.garvebex.life.ui.mine.enterprise.presenter.EnterpriseInfoPresenter;
import com.garvebex.life.ui.community.dynamics.SendDynamicPictureActivity;
import com.garvebex.life.ui.community.dynamics.SendDynamicVideoActivity;
import com.garvebex.life.ui.widget.BannerSize;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UploadBatch;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that wires the presenters, pickers and dialogs to the views; the listener instances are
 * created in initView and write into the shared fields below.
 */
@SuppressLint("SetTextI18n")
public class EnterpriseInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cover)
    IBanner cover;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.editIcon)
    ImageView editIcon;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.editBaseInfo)
    LinearLayout editBaseInfo;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.sendDynamics)
    TextView sendDynamics;
    @BindView(R.id.sendDynamicsBottom)
    TextView sendDynamicsBottom;
    @BindView(R.id.pageLay)
    LinearLayout pageLay;
    @BindView(R.id.noPageLay)
    NestedScrollView noPageLay;
    @BindView(R.id.addCover)
    TextView addCover;
    @BindView(R.id.uploadCover)
    TextView uploadCover;
    @BindView(R.id.coverTips)
    TextView coverTips;
    /**
     * The number of entries here sets the pager's page count, and each index must match a case in
     * getFragment.
     */
    private String[] tabTitles = new String[]{"社交动态", "图片", "视频"};
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Taken from UserPrefs in initData and passed to each tab fragment as the "id" argument and to
     * every dynamics load.
     */
    private int enterpriseId;
    /**
     * Server cover URLs in display order; the first entry is the one the set-as-first action moves
     * others to. Its size is capped at 10 by the pickers and the upload button.
     */
    private List<String> coverUrls = new ArrayList<>();
    private EnterpriseInfoBean enterpriseInfo;
    /**
     * True when dynamics arrive through a full refresh, which allows DynamicsListener to switch
     * between the page and empty layouts; loadDynamics clears it.
     */
    private boolean autoRefresh = true;
    /**
     * Index of the banner page currently shown, updated by PageChangeListener and used to choose
     * which cover the editor acts on.
     */
    private int currentPageIndex = 0;

    // Datas
    private EnterpriseInfoPresenter infoLoader;
    private CompanyListPresenter dynamicsLoader;
    private CoverUploadPresenter coverManager;

    // Covers
    private PicturePickerDialog coverSelector;
    private CoverPickerDialog coverEditor;

    // Pickers
    private MediaPickerHelper imagePicker;
    private UploadBatch imageUploader;

    /**
     * Reuses a cached fragment or builds the one for index i, then always replaces its arguments
     * with the current enterpriseId. An index outside 0 to 2 stores and returns null.
     */
    private Fragment getFragment(int i) {
        Fragment fragment = fragments.get(i);
        Bundle args;
        if (fragment == null) {
            switch (i) {
                case 0:
                    fragment = new EnterpriseInfoPageFragment();
                    break;
                case 1:
                    fragment = new EnterpriseInfoPictureFragment();
                    break;
                case 2:
                    fragment = new EnterpriseInfoVideoFragment();
                    break;
            }
            fragments.put(i, fragment);
        }
        args = new Bundle();
        args.putInt("id", enterpriseId);
        if (fragment != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Request code 0 is matched in onActivityResult, where result code 1 triggers a full refresh.
     */
    private void openBaseInfo() {
        Intent intent = new Intent(this, EnterpriseBaseInfoActivity.class);
        startActivityForResult(intent, 0);
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Item 0 opens the video composer and item 1 the picture composer. Both use
     * MessageCode.DYNAMICS_VIEW, and that result reaches the first tab through onActivityResult.
     */
    private void showSendDialog() {
        CenterListDialog.Builder builder = new CenterListDialog.Builder();
        builder.setItems(Arrays.asList("发布视频动态", "发布图片或文字动态"));
        CenterListDialog dialog = builder.create(this);
        dialog.setItemClickListener(index -> {
            Intent intent;
            switch (index) {
                case 0:
                    intent = new Intent(this, SendDynamicVideoActivity.class);
                    break;
                case 1:
                    intent = new Intent(this, SendDynamicPictureActivity.class);
                    break;
                default:
                    return;
            }
            startActivityForResult(intent, MessageCode.DYNAMICS_VIEW);
        });
        dialog.safeShow();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The pickers and uploader are created here; initView attaches listeners to them, so it
        // depends on this method having run first.
        enterpriseId = UserPrefs.getInstance().getId();
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        coverSelector = new PicturePickerDialog(this);
        coverEditor = new CoverPickerDialog(this);
        imageUploader = new UploadBatch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_info;
    }

    /**
     * Reloads only the dynamics for the given user. Because autoRefresh is false, the layout
     * visibility is left as it is.
     */
    public void loadDynamics(int userId) {
        autoRefresh = false;
        dynamicsLoader.loadList(enterpriseId, userId);
    }

    /**
     * Reloads the enterprise info. Its success callback then reloads dynamics with user 0 while
     * autoRefresh is true.
     */
    public void refreshDynamics() {
        autoRefresh = true;
        infoLoader.load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the first tab first, so it can handle results from the
        // send-dynamic screens.
        if (fragments.size() > 0) {
            Fragment fragment = fragments.get(0);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 0) {
            if (resultCode == 1) {
                refreshDynamics();
            }
        }
        // The picker gets every result and matches its own request code, which is how camera and
        // gallery picks reach MediaPickCallback.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly through closeActivity instead of using the default
        // back handling.
        closeActivity();
    }

    @Override
    protected void initListener() {
        // Until the info loads, the banner shows one bundled placeholder image.
        cover.setBannerStyle(1);
        cover.setPageMargin(-5);
        cover.setBannerSize(new BannerSize(360, 360));
        cover.setOnPageChangeListener(new PageChangeListener());
        List<Integer> imageList = new ArrayList<>();
        imageList.add(R.mipmap.def_bg);
        cover.setImages(imageList);
        cover.start();
        // A limit of 3 with three pages keeps every tab fragment alive. Later casts of
        // fragments.get(0) rely on the first tab staying instantiated.
        viewPager.setOffscreenPageLimit(3);
        InfoPagerAdapter adapter = new InfoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initView() {
        // 数据加载
        coverManager = new CoverUploadPresenter(new CoverOperationCallback());
        dynamicsLoader = new CompanyListPresenter(new DynamicsListener());
        infoLoader = new EnterpriseInfoPresenter(new InfoLoadListener());

        // 图片选择
        imagePicker = new MediaPickerHelper();
        imagePicker.setCallback(new MediaPickCallback());

        // 封面操作
        coverSelector.setActionListener(new CoverSelectListener());
        coverEditor.setActionListener(new CoverEditListener());

        // 图片上传
        imageUploader.setListener(new ImageUploadCallback());

        back.setOnClickListener(view -> closeActivity());
        // Opening the editor marks the tip as dismissed (value 2). On banner page 0 the editor
        // opens without the set-as-first action, because that cover is already first.
        addCover.setOnClickListener(view -> {
            PreferenceStore.put("entersCoverTips", 2);
            coverTips.setVisibility(View.GONE);
            if (coverUrls.size() > 0) {
                int currentPage = currentPageIndex;
                if (currentPage == 0) {
                    coverEditor.showWithoutSet(currentPage);
                } else {
                    coverEditor.showWithSet(currentPage);
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
        sendDynamics.setOnClickListener(view -> showSendDialog());
        sendDynamicsBottom.setOnClickListener(view -> showSendDialog());
        // The upload button always opens the selector without a delete option; picks continue in
        // CoverSelectListener.
        uploadCover.setOnClickListener(view -> coverSelector.showWithoutDelete(0));
        editBaseInfo.setOnClickListener(view -> openBaseInfo());
    }

    /**
     * Creates pages through getFragment and records whichever instance super.instantiateItem
     * returns. That instance may be a fragment restored by the FragmentManager, not the one
     * getItem created.
     */
    class InfoPagerAdapter extends FragmentPagerAdapter {

        InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int i) {
            return getFragment(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return tabTitles[i];
        }
    }

    // 监听动态获取
    private class DynamicsListener implements DynamicListCallback {
        @Override
        public void onDynamicsLoaded(ArrayList<DynamicBean> dynamics) {
            if (autoRefresh) {
                if (enterpriseInfo == null || enterpriseInfo.company == null || TextUtils.isEmpty(enterpriseInfo.company.address)) {
                    if (dynamics.size() > 0) {
                        pageLay.setVisibility(View.VISIBLE);
                        noPageLay.setVisibility(View.GONE);
                        sendDynamicsBottom.setVisibility(View.VISIBLE);
                    } else {
                        pageLay.setVisibility(View.GONE);
                        noPageLay.setVisibility(View.VISIBLE);
                        sendDynamicsBottom.setVisibility(View.GONE);
                    }
                } else {
                    pageLay.setVisibility(View.VISIBLE);
                    noPageLay.setVisibility(View.GONE);
                    sendDynamicsBottom.setVisibility(View.VISIBLE);
                }
            }
            // The list is always passed to the first tab, whatever the refresh mode.
            EnterpriseInfoPageFragment pageFragment = (EnterpriseInfoPageFragment) fragments.get(0);
            pageFragment.showDynamics(dynamics);
        }
    }

    // 封面点击监听
    private class CoverSelectListener implements PicturePickerDialog.PictureActionListener {
        @Override
        public void onTake(int type, boolean single) {
            if (coverUrls.size() < 10) {
                imagePicker.openCamera(EnterpriseInfoActivity.this, type, single, 2);
            } else {
                showToast("封面数量达到上限");
            }
        }

        @Override
        public void onChoose(int type, boolean single) {
            if (coverUrls.size() < 10) {
                // Allows only as many images as still fit under 10; for example, 7 existing covers
                // allow 3 more picks.
                imagePicker.openPicker(EnterpriseInfoActivity.this, 10 - coverUrls.size(), type, true, 2);
            } else {
                showToast("封面数量达到上限");
            }
        }

        @Override
        public void onDelete(int position) {

        }
    }

    // 封面编辑
    private class CoverEditListener implements CoverPickerDialog.CoverActionListener {
        @Override
        public void onSet(int position, boolean single) {
            List<String> coverCopy = new ArrayList<>(coverUrls);
            String cover = coverCopy.get(position);
            coverCopy.remove(position);
            coverCopy.add(0, cover);
            coverManager.submitCoverTypeOne(coverCopy);
        }

        @Override
        public void onDelete(int position, boolean single) {
            List<String> coverCopy = new ArrayList<>(coverUrls);
            coverCopy.remove(position);
            coverManager.submitCoverTypeTwo(coverCopy);
        }
    }

    // 获取基础信息
    private class InfoLoadListener implements com.garvebex.life.ui.mine.enterprise.callback.EnterpriseInfoCallback {
        @Override
        public void onEnterpriseInfo(EnterpriseInfoBean bean) {
            if (bean == null) {
                showToast("网络连接异常");
                return;
            }
            dynamicsLoader.loadList(enterpriseId, 0);
            enterpriseInfo = bean;
            CompanyInfoBean company = bean.company;

            uploadCover.setVisibility(View.VISIBLE);
            // The tip shows only at value 1, which means covers were uploaded but the editor has
            // not been opened yet.
            if ((int) PreferenceStore.get("entersCoverTips", 0) == 1) {
                coverTips.setVisibility(View.VISIBLE);
            }
            // An empty cover field shows the company placeholder and hides the edit button.
            // Otherwise the field is parsed as a JSON array of URLs that replaces coverUrls.
            if (TextUtils.isEmpty(company.cover)) {
                uploadCover.setText("点击上传图片");
                addCover.setVisibility(View.GONE);
                List<Integer> tempList = new ArrayList<>();
                tempList.add(R.mipmap.def_company_bg);
                cover.update(tempList);
            } else {
                addCover.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                coverUrls = gson.fromJson(company.cover, new TypeToken<List<String>>() {
                }.getType());
                // At the limit of 10 the upload button is hidden instead of being relabelled.
                if (coverUrls.size() == 10) {
                    uploadCover.setVisibility(View.GONE);
                } else {
                    uploadCover.setText("点击添加图片");
                }
                cover.update(coverUrls);
            }
            companyName.setText(company.name);
            title.setText(company.name);
            boolean hasPhone = !TextUtils.isEmpty(company.tel);
            editIcon.setVisibility(View.VISIBLE);
            if (hasPhone) {
                phone.setText(company.tel);
            }
            // The logo, scale and first-tab company details are filled only when status is 2. The
            // scale gets a "·" prefix when a phone number precedes it.
            if (bean.status == 2) {
                FrescoImageLoader.loadUrl(logo, company.logo);
                if (!TextUtils.isEmpty(company.scale)) {
                    scale.setText(hasPhone ? "·" + company.scale : company.scale);
                }
                EnterpriseInfoPageFragment fragment = (EnterpriseInfoPageFragment) fragments.get(0);
                fragment.showCompanyInfo(company);
            }
        }
    }

    // app bar 滑动监听
    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The fraction of the collapse sets the toolbar alpha; for example, an offset of -150
            // with a range of 300 gives 0.5, which is alpha 127.
            float scale = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (255 * scale), 193, 159, 109));
            // When fully collapsed, the tabs take the theme colour and the title shows, while the
            // cover controls hide. When expanded, the edit button returns only if covers exist.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.color_c19f6d));
                tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
                title.setVisibility(View.VISIBLE);
                addCover.setVisibility(View.GONE);
                coverTips.setVisibility(View.GONE);
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.theme_black), getResources().getColor(R.color.theme_black));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_c19f6d));
                title.setVisibility(View.GONE);
                if (coverUrls.size() > 0) {
                    addCover.setVisibility(View.VISIBLE);
                }
                if ((int) PreferenceStore.get("entersCoverTips", 0) == 1) {
                    coverTips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 封面修改监听
    private class CoverOperationCallback implements StringListEditCallback {

        @Override
        public void onAddItems(int status, List<String> strings) {
            if (status == 0) {
                if (strings.size() == 0) {
                    addCover.setVisibility(View.GONE);
                    uploadCover.setVisibility(View.VISIBLE);
                    uploadCover.setText("点击上传图片");
                    PreferenceStore.put("entersCoverTips", 0);
                    coverTips.setVisibility(View.GONE);
                    coverUrls.clear();
                    List<Integer> tempList = new ArrayList<>();
                    tempList.add(R.mipmap.def_company_bg);
                    cover.update(tempList);
                } else {
                    uploadCover.setVisibility(View.VISIBLE);
                    uploadCover.setText("点击添加图片");
                    coverUrls.clear();
                    coverUrls.addAll(strings);
                    cover.update(coverUrls);
                }
            } else {
                showToast("封面删除失败");
            }
        }

        @Override
        public void onRemoveItems(int status, List<String> strings) {
            if (status == 0) {
                coverUrls.clear();
                coverUrls.addAll(strings);
                cover.update(coverUrls);
            } else {
                showToast("封面设置失败");
            }
        }

        @Override
        public void onUpdateItems(int status, List<String> strings) {
            if (status == 0) {
                if (strings.size() == 10) {
                    uploadCover.setVisibility(View.GONE);
                } else {
                    uploadCover.setVisibility(View.VISIBLE);
                    uploadCover.setText("点击添加图片");
                }
                if ((int) PreferenceStore.get("entersCoverTips", 0) == 0) {
                    PreferenceStore.put("entersCoverTips", 1);
                    coverTips.setVisibility(View.VISIBLE);
                }
                addCover.setVisibility(View.VISIBLE);
                coverUrls.clear();
                coverUrls.addAll(strings);
                cover.update(coverUrls);
            } else {
                showToast("封面更新失败");
            }
        }
    }

    private class MediaPickCallback implements MediaPickerHelper.MediaCallback {
        @Override
        public void onMediaPicked(String path, int requestCode, boolean crop, String output) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            imageUploader.uploadAll(paths);
        }

        @Override
        public void onMediaListPicked(List<String> paths, int requestCode, boolean crop, String output) {
            imageUploader.uploadAll(new ArrayList<>(paths));
        }
    }

    // 图片上传监听
    private class ImageUploadCallback implements UploadBatch.BatchListener {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onComplete(ArrayList<String> urls) {
            dismissLoading(true);
            if (urls.size() == 0) {
                showToast("图片上传失败，请重试");
                return;
            }
            List<String> newCover = new ArrayList<>(coverUrls);
            newCover.addAll(urls);
            coverManager.submitCover(newCover);
        }

        @Override
        public void onError() {
            dismissLoading(true);
            showToast("图片上传失败，请重试");
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPageIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
