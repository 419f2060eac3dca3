/*
 * Hosts two tabs, the post list and FoundFragment, in one container and swaps them by hiding and
 * showing rather than replacing. initData adds or reuses the list fragment. switchTab restyles the
 * two tab labels, toggles the publish button and creates FoundFragment on its first visit. The
 * publish button offers video or picture posts, started for a result with the DYNAMICS_VIEW
 * request code, and results reaching this fragment are passed on to the list. A help dialog opens
 * on entry until the user has closed it once.
 */
package com.garvebex.life.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvebex.life.R;
import com.garvebex.life.dialog.CenterListDialog;
import com.garvebex.life.dialog.H5Dialog;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.community.dynamics.SendDynamicPictureActivity;
import com.garvebex.life.ui.community.dynamics.SendDynamicVideoActivity;
import com.garvebex.life.ui.community.found.FoundFragment;
import com.garvebex.life.util.UserPrefs;

import java.util.Arrays;
import java.util.List;

/**
 *  社区动态
 */

public class DynamicsHomeFragment extends BaseFragment {

    @BindView(R.id.tv_dynamics)
    TextView tv_dynamics;
    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.btn_show_dialog)
    LinearLayout send;
    @BindView(R.id.iv_question)
    ImageView iv_question;

    private static final String TAG_DYNAMICS = "tag_dynamics";
    private static final String TAG_FOUND = "tag_found";

    private FragmentManager fragmentManager;
    private DynamicsFragment dynamicsFragment;
    private FoundFragment foundFragment;
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamics_home;
    }

    @Override
    protected void initView() {
        // The dialog opens automatically while the preference allows it. Closing it turns the
        // preference off, and iv_question can still reopen it on demand.
        if(UserPrefs.getInstance().isDynamic()) {
            showPublishDialog();
        }
        iv_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPublishDialog();
                    }
                }
        );
        tv_dynamics.setOnClickListener(view->{
            switchTab(0);
        });
        tv_find.setOnClickListener(view->{
            switchTab(1);
        });
    }

    private void showPublishDialog() {
        H5Dialog dialog = new H5Dialog(getActivity(), R.style.ActionSheetDialogStyle, 2);
        dialog.setCloseListener(new H5Dialog.CloseListener() {
            @Override
            public void onClose() {
                UserPrefs.getInstance().disableDynamic();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        fragmentManager = getFragmentManager();
        // A fresh list fragment is created each time, but it is dropped in favour of one already
        // registered under TAG_DYNAMICS, for example after the fragment manager restores state.
        dynamicsFragment = new DynamicsFragment();
        // Matches the layout set up below, where the list is visible and FoundFragment hidden.
        currentTab = 0;
        FragmentTransaction fragmentTransaction;
        if (fragmentManager != null) {
            DynamicsFragment restored = (DynamicsFragment) fragmentManager.findFragmentByTag(TAG_DYNAMICS);
            foundFragment = (FoundFragment) fragmentManager.findFragmentByTag(TAG_FOUND);
            fragmentTransaction = fragmentManager.beginTransaction();
            // The list is added once here, or reused if it already exists. switchTab then uses
            // hide and show, so its state and scroll position are kept.
            if (restored == null) {
                fragmentTransaction.add(R.id.fl_dynamics_content, dynamicsFragment, TAG_DYNAMICS);
            } else {
                dynamicsFragment = restored;
                fragmentTransaction.show(dynamicsFragment);
            }
            if (foundFragment != null) {
                fragmentTransaction.hide(foundFragment);
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void initListener() {

    }

    private void switchTab(int code){
        // Tapping the current tab does nothing, so no transactions are committed.
        if(currentTab==code) {
            return;
        }
        currentTab = code;
        // The active tab gets the gold text on the white background, and the other tab gets white
        // text on black.
        tv_dynamics.setTextColor(code == 0 ? getResources().getColor(R.color.color_c19f6d) : getResources().getColor(R.color.white));
        tv_find.setTextColor(code == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_c19f6d));
        tv_dynamics.setBackgroundResource(code == 0 ? R.drawable.btn_message_white_left : R.drawable.btn_message_black_left);
        tv_find.setBackgroundResource(code == 0 ? R.drawable.btn_message_black_right : R.drawable.btn_message_white_right);
        FragmentTransaction fragmentTransaction;
        switch (code) {
            case 0:
                // The publish button shows only on the list tab.
                send.setVisibility(View.VISIBLE);
                if (foundFragment != null) {
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(foundFragment);
                    fragmentTransaction.commit();
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.show(dynamicsFragment);
                fragmentTransaction.commit();
                break;
            case 1:
                send.setVisibility(View.GONE);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(dynamicsFragment);
                fragmentTransaction.commit();
                // FoundFragment is added only on the first visit; later visits show the existing
                // instance, keeping its state.
                if (foundFragment == null) {
                    foundFragment = new FoundFragment();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.fl_dynamics_content, foundFragment, TAG_FOUND);
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.show(foundFragment);
                    fragmentTransaction.commit();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_show_dialog)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_show_dialog:
                CenterListDialog.Builder builder = new CenterListDialog.Builder();
                List<String> list = Arrays.asList("发布视频动态","发布图片或文字动态");
                builder.setItems(list);
                CenterListDialog dialog = builder.create(getActivity());
                dialog.setItemClickListener((position)-> {
                    switch (position) {
                        case 0:
                            // The dialog click can arrive after this fragment is detached, when
                            // getActivity() returns null.
                            if (getActivity() == null) {
                                return;
                            }
                            // Started from the activity rather than this fragment, so the result
                            // arrives at the activity first. DYNAMICS_VIEW is the request code the
                            // list fragment checks.
                            getActivity().startActivityForResult(new Intent(getActivity(), SendDynamicVideoActivity.class),MessageCode.DYNAMICS_VIEW);
                            break;
                        case 1:
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().startActivityForResult(new Intent(getActivity(), SendDynamicPictureActivity.class),MessageCode.DYNAMICS_VIEW);
                            break;
                    }
                });
                dialog.safeShow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the list fragment, which applies it. It is ignored before
        // initData has created that fragment.
        if(dynamicsFragment==null) {
            return;
        }
        dynamicsFragment.onActivityResult(requestCode, resultCode, data);
    }

}
