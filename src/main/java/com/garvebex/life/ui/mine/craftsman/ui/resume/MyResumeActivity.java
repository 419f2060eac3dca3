/*
 * Shows the signed-in user's own resume: a cover banner, a profile header, a hidden or visible
 * toggle and three tabbed fragments, with actions to add, reorder and delete cover images and to
 * post dynamics. The presenters answer through inner listener classes that write into shared
 * fields, chiefly coverList, fragmentCache, resumeData, refreshPages and currentPage, and then
 * redraw views. A resume load fills the header and cover list, then requests the dynamics list,
 * whose callback feeds the fragment at position 0. Cover images go from a picker dialog through
 * MediaPickerHelper and UploadBatch, are merged with coverList and submitted through
 * coverPresenter, and CoverUploadListener then replaces coverList with the list it receives.
 * initView wires listeners onto helpers that initData creates, so initData has to run first.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvebex.life.R;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MyResumeBean;
import com.garvebex.life.bean.ResumeBean;
import com.garvebex.life.popup.CoverPickerDialog;
import com.garvebex.life.popup.PicturePickerDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.callbacks.MediaPickerHelper;
import com.garvebex.life.ui.home.callbacks.data.DynamicListCallback;
import com.garvebex.life.ui.mine.craftsman.callback.MyResumeListener;
import com.garvebex.life.ui.mine.craftsman.callback.PairIndexListener;
import com.garvebex.life.ui.mine.craftsman.presenter.CraftsmanDeletePresenter;
import com.garvebex.life.ui.mine.craftsman.presenter.MyResumePresenter;
import com.garvebex.life.ui.mine.enterprise.callback.StringListEditCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.CoverUploadPresenter;
import com.garvebex.life.ui.widget.BannerSize;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UploadBatch;
import com.garvebex.life.util.UserPrefs;
import com.garvebex.life.ui.community.dynamics.SendDynamicPictureActivity;
import com.garvebex.life.ui.community.dynamics.SendDynamicVideoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class MyResumeActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    com.google.android.material.appbar.AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.sendDynamics)
    TextView sendDynamics;
    @BindView(R.id.pageLay)
    LinearLayout pageLay;
    @BindView(R.id.noPageLay)
    androidx.core.widget.NestedScrollView noPageLay;
    @BindView(R.id.sendDynamicsBottom)
    TextView sendDynamicsBottom;
    /**
     * Picker behind the upload button; its take and choose callbacks in CoverSelectListener start
     * the camera or gallery for new covers.
     */
    private PicturePickerDialog hiddenHelper;
    @BindView(R.id.addCover)
    TextView addCover;
    @BindView(R.id.coverTips)
    TextView coverTips;
    @BindView(R.id.cover)
    IBanner cover;
    @BindView(R.id.uploadCover)
    TextView uploadCover;
    @BindView(R.id.logo)
    com.facebook.drawee.view.SimpleDraweeView logo;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.sexIcon)
    ImageView sexIcon;
    @BindView(R.id.editBaseInfo)
    LinearLayout editBaseInfo;
    @BindView(R.id.hiddenResumeLay)
    LinearLayout hiddenResumeLay;
    @BindView(R.id.hiddenResumeIcon)
    ImageView hiddenResumeIcon;
    /**
     * Stays null until a non-null resume arrives; toggleHidden does nothing while it is null, and
     * HiddenStatusListener writes the new is_hide into it.
     */
    private MyResumeBean resumeData;

    /**
     * The array length sets the pager's page count, and each index matches a case in getFragment.
     */
    private String[] tabTitles = {"主页", "图片", "视频"};
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    private com.garvebex.life.ui.home.presenter.CompanyListPresenter dynamicsPresenter;
    private MyResumePresenter resumePresenter;
    private CoverUploadPresenter coverPresenter;
    private CraftsmanDeletePresenter dynamicsPresenterHolder;

    private UploadBatch uploadHelper;
    private MediaPickerHelper imagePicker;

    private CoverPickerDialog coverHelper;
    /**
     * Cover URLs in banner order; the checks in CoverSelectListener and the upload-button hiding
     * keep it at no more than 10 entries.
     */
    private List<String> coverList = new ArrayList<>();
    /**
     * When false, the dynamics callback leaves the page and empty-state layouts as they are;
     * deleteCover clears it and refreshAfterEdit sets it again.
     */
    private boolean refreshPages = true;
    private int userId;
    /**
     * Index of the banner page last selected, kept by PageChangeListener; the addCover click uses
     * it to decide whether a set action is offered.
     */
    private int currentPage = 0;

    /**
     * Creates the fragment for a position only on a cache miss, then on every call gives it a
     * fresh Bundle holding userId under "id". A position outside 0 to 2 leaves the fragment null,
     * and that null is cached and returned.
     */
    private Fragment getFragment(int position) {
        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            //先创建缓存中没有fragment
            switch (position) {
                case 0:
                    fragment = new ResumePersonPageFragment();
                    break;
                case 1:
                    fragment = new ResumePersonPictureFragment();
                    break;
                case 2:
                    fragment = new ResumePersonVideoFragment();
                    break;
            }
            fragmentCache.put(position, fragment);
        }
        Bundle args = new Bundle();
        args.putInt("id", userId);
        if (fragment != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    class ResumePagerAdapter extends FragmentPagerAdapter {

        ResumePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_resume_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read once here; both fragment arguments and dynamics requests use this value.
        userId = UserPrefs.getInstance().getId();
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        hiddenHelper = new PicturePickerDialog(this);
        coverHelper = new CoverPickerDialog(this);
        uploadHelper = new UploadBatch();
    }

    /**
     * Turns layout switching back on before reloading, because the resume callback in turn
     * requests dynamics and should update the page and empty-state layouts.
     */
    public void refreshAfterEdit() {
        refreshPages = true;
        resumePresenter.loadMyResume();
    }

    /**
     * Requests the dynamics list with the given id as its second argument, with refreshPages off
     * so only the page fragment's data changes, not which layout shows.
     */
    public void deleteCover(int id) {
        refreshPages = false;
        dynamicsPresenter.loadList(userId, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first handed to the fragment at position 0, which may have started its
        // own activities.
        if (fragmentCache.size() > 0) {
            fragmentCache.get(0).onActivityResult(requestCode, resultCode, data);
        }
        // Request code 0 comes from openBaseInfoEditor; a result code of 1 triggers a full reload.
        if (requestCode == 0) {
            if (resultCode == 1) {
                refreshAfterEdit();
            }
        }
        // Camera and gallery results reach MediaPickerHelper here and come back through
        // FragmentCallbackListener; imagePicker is only set in initView.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    @Override
    protected void initListener() {
        // The banner starts with a single placeholder image until a resume load replaces its
        // content.
        cover.setBannerStyle(1);
        cover.setPageMargin(-5);
        //配置翻页监听
        cover.setOnPageChangeListener(new PageChangeListener());
        cover.setBannerSize(new BannerSize(360, 360));
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.def_bg);
        cover.setImages(list);
        cover.start();
        //启动预加载
        viewPager.setOffscreenPageLimit(3);
        ResumePagerAdapter pagerAdapter = new ResumePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initView() {
        // Each presenter and helper gets its own inner listener; those callbacks touch bound views
        // and shared fields.
        dynamicsPresenterHolder = new CraftsmanDeletePresenter(new HiddenStatusListener());
        coverPresenter = new CoverUploadPresenter(new CoverUploadListener());
        dynamicsPresenter = new com.garvebex.life.ui.home.presenter.CompanyListPresenter(new PageDynamicsListener());
        resumePresenter = new MyResumePresenter(new ResumeLoadListener());
        imagePicker = new MediaPickerHelper();
        imagePicker.setCallback(new FragmentCallbackListener());
        hiddenHelper.setActionListener(new CoverSelectListener());
        coverHelper.setActionListener(new CoverActionListener());
        uploadHelper.setListener(new CoverPickListener());
        back.setOnClickListener(v -> finishPage());
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
        sendDynamics.setOnClickListener(v -> showSendDynamicChooser());
        sendDynamicsBottom.setOnClickListener(v -> showSendDynamicChooser());
        // Opens the picker at index 0 without a delete option, which leads to adding new covers.
        uploadCover.setOnClickListener(v -> hiddenHelper.showWithoutDelete(0));
        addCover.setOnClickListener(v -> {
            // Tip state 2 means dismissed: the other checks show the tip only in state 1 and set
            // it only from state 0, so it stays hidden.
            PreferenceStore.put("craftsCoverTips", 2);
            coverTips.setVisibility(View.GONE);
            if (coverList.size() > 0) {
                CoverPickerDialog picPickerDialog;
                // The first banner image is already at the front, so the dialog leaves out the set
                // action there; any other page offers set, which moves that image to index 0.
                if (currentPage == 0) {
                    picPickerDialog = coverHelper;
                    picPickerDialog.showWithoutSet(currentPage);
                } else {
                    picPickerDialog = coverHelper;
                    picPickerDialog.showWithSet(currentPage);
                }
            }
        });
        editBaseInfo.setOnClickListener(v -> openBaseInfoEditor());
        hiddenResumeLay.setOnClickListener(v -> toggleHidden());
    }

    private void updateHiddenIcon(int isHide) {
        // An is_hide of 0 shows the close icon; any other value shows the open icon.
        hiddenResumeIcon.setImageResource(isHide == 0 ? R.mipmap.btn_resume_close : R.mipmap.btn_resume_open);
    }

    private void openBaseInfoEditor() {
        Intent intent = new Intent(this, MyResumeBaseInfoActivity.class);
        startActivityForResult(intent, 0);
    }

    private void finishPage() {
        finish();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * onDelete does nothing; delete requests for existing covers go through CoverActionListener
     * instead.
     */
    private class CoverSelectListener implements PicturePickerDialog.PictureActionListener {

        @Override
        public void onDelete(int index) {
        }

        @Override
        public void onTake(int index, boolean showDelete) {
            // Adding stops at 10 covers; onChoose passes 10 minus the current count as the
            // selection limit, so with 7 covers at most 3 can be picked.
            if (coverList.size() < 10) {
                imagePicker.openCamera(MyResumeActivity.this, index, showDelete, 2);
            } else {
                showToast("封面数量达到上限");
            }
        }

        @Override
        public void onChoose(int index, boolean showDelete) {
            if (coverList.size() < 10) {
                imagePicker.openPicker(MyResumeActivity.this, 10 - coverList.size(), index, true, 2);
            } else {
                showToast("封面数量达到上限");
            }
        }
    }

    /**
     * Hiding (is_hide 0 to 1) asks for confirmation first, while unhiding requests 0 at once; the
     * outcome arrives in HiddenStatusListener.
     */
    private void toggleHidden() {
        if (resumeData == null) {
            return;
        }
        if (resumeData.resume.is_hide == 0) {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.setTitle("隐藏资料后您的资料不会被任何人看到，动态仍可以看到");
            builder.setCancelText("取消");
            builder.setConfirmText("隐藏");
            MessageDialog deleteDialog = builder.create(this);
            deleteDialog.setListener(() -> {
                dynamicsPresenterHolder.deleteCraftsman(1);
            });
            deleteDialog.safeShow();
        } else {
            dynamicsPresenterHolder.deleteCraftsman(0);
        }
    }

    private void showSendDynamicChooser() {
        com.garvebex.life.dialog.CenterListDialog.Builder builder = new com.garvebex.life.dialog.CenterListDialog.Builder();
        List<String> items;
        items = Arrays.asList("发布视频动态",
                "发布图片或文字动态");
        builder.setItems(items);
        com.garvebex.life.dialog.CenterListDialog itemDialog = builder.create(this);
        // Index 0 opens the video editor and 1 the picture editor; both use
        // MessageCode.DYNAMICS_VIEW, so their results pass through onActivityResult to the page
        // fragment.
        itemDialog.setItemClickListener(index -> {
            Intent intent = null;
            switch (index) {
                case 0:
                    intent = new Intent(MyResumeActivity.this, SendDynamicVideoActivity.class);
                    break;
                case 1:
                    intent = new Intent(MyResumeActivity.this, SendDynamicPictureActivity.class);
                    break;
            }
            if (intent != null) {
                startActivityForResult(intent, MessageCode.DYNAMICS_VIEW);
            }
        });
        itemDialog.safeShow();
    }

    /**
     * Chooses between the page layout and the empty layout only when refreshPages is set; an empty
     * list shows noPageLay and hides the bottom send button, while the list always goes to the
     * page fragment.
     */
    private class PageDynamicsListener implements DynamicListCallback {

        @Override
        public void onDynamicsLoaded(ArrayList<DynamicBean> dataList) {
            if (refreshPages) {
                if (dataList.size() > 0) {
                    pageLay.setVisibility(View.VISIBLE);
                    noPageLay.setVisibility(View.GONE);
                    sendDynamicsBottom.setVisibility(View.VISIBLE);
                } else {
                    pageLay.setVisibility(View.GONE);
                    noPageLay.setVisibility(View.VISIBLE);
                    sendDynamicsBottom.setVisibility(View.GONE);
                }
            }
            ((ResumePersonPageFragment) fragmentCache.get(0)).setDynamics(dataList);
        }
    }

    /**
     * For each action a code of 0 means the list was accepted: coverList is then replaced with the
     * list received and the banner redrawn. Any other code only shows a toast and leaves coverList
     * as it was.
     */
    private class CoverUploadListener implements StringListEditCallback {

        @Override
        public void onAddItems(int code, List<String> data) {
            if (code == 0) {
                // With no covers left the banner falls back to the default image and the tip state
                // resets to 0, so the next time covers appear the tip shows again.
                if (data.size() == 0) {
                    addCover.setVisibility(View.GONE);
                    uploadCover.setVisibility(View.VISIBLE);
                    uploadCover.setText("点击上传图片");
                    PreferenceStore.put("craftsCoverTips", 0);
                    coverTips.setVisibility(View.GONE);
                    coverList.clear();
                    List<Integer> resList = new ArrayList<>();
                    resList.add(R.mipmap.def_people_bg);
                    cover.update(resList);
                } else {
                    uploadCover.setVisibility(View.VISIBLE);
                    uploadCover.setText("点击添加图片");
                    coverList.clear();
                    coverList.addAll(data);
                    cover.update(coverList);
                }
            } else {
                showToast("封面删除失败");
            }
        }

        @Override
        public void onRemoveItems(int code, List<String> data) {
            if (code == 0) {
                coverList.clear();
                coverList.addAll(data);
                cover.update(coverList);
            } else {
                showToast("封面设置失败");
            }
        }

        @Override
        public void onUpdateItems(int code, List<String> data) {
            if (code == 0) {
                // Ten covers is the cap, so the upload button hides at exactly that count.
                if (data.size() == 10) {
                    uploadCover.setVisibility(View.GONE);
                } else {
                    uploadCover.setVisibility(View.VISIBLE);
                    uploadCover.setText("点击添加图片");
                }
                // The first time covers appear in state 0, the tip is shown and marked as state 1.
                if ((int) PreferenceStore.get("craftsCoverTips", 0) == 0) {
                    PreferenceStore.put("craftsCoverTips", 1);
                    coverTips.setVisibility(View.VISIBLE);
                }
                addCover.setVisibility(View.VISIBLE);
                coverList.clear();
                coverList.addAll(data);
                cover.update(coverList);
            } else {
                showToast("封面更新失败");
            }
        }
    }

    /**
     * Single and multiple picks both go to the batch uploader as a list; the media type, crop flag
     * and video cover are ignored.
     */
    private class FragmentCallbackListener implements MediaPickerHelper.MediaCallback {

        @Override
        public void onMediaPicked(String mediaUrl, int mediaType, boolean cropVideo, String videoCover) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(mediaUrl);
            uploadHelper.uploadAll(imgList);
        }

        @Override
        public void onMediaListPicked(List<String> mediaList, int mediaType, boolean cropVideo, String videoCover) {
            uploadHelper.uploadAll(new ArrayList<>(mediaList));
        }
    }

    private class CoverActionListener implements CoverPickerDialog.CoverActionListener {

        @Override
        public void onSet(int index, boolean showDelete) {
            // Works on a copy, so coverList changes only once the presenter's callback returns the
            // new list. Example: [a, b, c] with index 2 becomes [c, a, b].
            List<String> imgList = new ArrayList<>(coverList);
            String firstName = imgList.get(index);
            imgList.remove(index);
            imgList.add(0, firstName);
            coverPresenter.submitCoverTypeOne(imgList);
        }

        @Override
        public void onDelete(int index, boolean showDelete) {
            // Removes the chosen image from a copy, e.g. [a, b, c] with index 1 is submitted as
            // [a, c].
            List<String> imgList = new ArrayList<>(coverList);
            imgList.remove(index);
            coverPresenter.submitCoverTypeTwo(imgList);
        }
    }

    private class CoverPickListener implements UploadBatch.BatchListener {

        @Override
        public void onStart() {
            showLoading(true);
        }

        /**
         * An empty result counts as a failed upload; otherwise the new URLs are appended after the
         * existing covers, e.g. [a, b] plus [x] is submitted as [a, b, x].
         */
        @Override
        public void onComplete(ArrayList<String> data) {
            dismissLoading(true);
            if (data.size() == 0) {
                showToast("图片上传失败，请重试");
                return;
            }
            List<String> imgList = new ArrayList<>(coverList);
            imgList.addAll(data);
            coverPresenter.submitCover(imgList);
        }

        @Override
        public void onError() {
            dismissLoading(true);
            showToast("图片上传失败，请重试");
        }
    }

    /**
     * extra is stored as the new is_hide and drives the icon; this runs after a successful load
     * has set resumeData.
     */
    private class HiddenStatusListener implements PairIndexListener {

        @Override
        public void onPairChanged(int code, int extra) {
            if (code == 0) {
                resumeData.resume.is_hide = extra;
                updateHiddenIcon(extra);
            } else {
                showToast("设置失败");
            }
        }
    }

    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Toolbar opacity grows with the collapse fraction; an offset of -150 with a total
            // range of 300 gives 0.5, or alpha 127.
            float opacity = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (opacity * 255f), 193, 159, 109));
            // Fully collapsed switches the tabs to white on the accent color, shows the title and
            // hides the cover controls; otherwise the light style returns, with addCover shown
            // only when covers exist and the tip shown only in state 1.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.color_c19f6d));
                tabLayout.setTabTextColors(getResources().getColor(R.color.white),
                        getResources().getColor(R.color.white));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
                title.setVisibility(View.VISIBLE);
                addCover.setVisibility(View.GONE);
                coverTips.setVisibility(View.GONE);
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.theme_black),
                        getResources().getColor(R.color.theme_black));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_c19f6d));
                title.setVisibility(View.GONE);
                if (coverList.size() > 0) {
                    addCover.setVisibility(View.VISIBLE);
                }
                if ((int) PreferenceStore.get("craftsCoverTips", 0) == 1) {
                    coverTips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class ResumeLoadListener implements MyResumeListener {

        @Override
        public void onMyResumeLoaded(MyResumeBean result) {
            // A null result is treated as a network failure; the upload button is hidden so covers
            // can't be edited without loaded data.
            if (result == null) {
                uploadCover.setVisibility(View.GONE);
                showToast("网络连接异常");
                return;
            }
            //加载完成以后初始化动态
            dynamicsPresenter.loadList(userId, 0);
            resumeData = result;
            ResumeBean resume = result.resume;
            uploadCover.setVisibility(View.VISIBLE);
            if ((int) PreferenceStore.get("craftsCoverTips", 0) == 1) {
                coverTips.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(resume.cover)) {
                uploadCover.setText("点击上传图片");
                addCover.setVisibility(View.GONE);
                List<Integer> resList = new ArrayList<>();
                resList.add(R.mipmap.def_people_bg);
                cover.update(resList);
            } else {
                addCover.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // The cover field holds a JSON string array; parsing replaces the coverList object
                // itself, and a count of 10 hides the upload button.
                coverList = gson.fromJson(resume.cover, new TypeToken<List<String>>() {
                }.getType());
                if (coverList.size() == 10) {
                    uploadCover.setVisibility(View.GONE);
                } else {
                    uploadCover.setText("点击添加图片");
                }
                cover.update(coverList);
            }
            updateHiddenIcon(resume.is_hide);
            // Only a status of 2 fills the profile header, sets the sex icon (1 shows the male
            // icon, any other value the female) and passes the resume to the page fragment.
            if (result.status == 2) {
                FrescoImageLoader.loadUrl(logo, resume.icon);
                nickName.setText(resume.nickname);
                sexIcon.setVisibility(View.VISIBLE);
                sexIcon.setImageResource(resume.sex == 1 ? R.mipmap.icon_me_man : R.mipmap.icon_me_woman);
                experience.setText(resume.hope_city);
                experience.setVisibility(View.VISIBLE);
                ((ResumePersonPageFragment) fragmentCache.get(0)).setResume(resume);
            }
        }
    }
}
