/*
 * Gives fragments one lifecycle: the view is inflated in onCreateView, bound and set up in
 * onViewCreated, and unbound in onDestroyView, so bound fields hold views only between those two
 * callbacks.
 */
package com.garvebex.life.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab and page: inflates getLayoutId(), binds its views with ButterKnife, then calls
 * initData, initView and initListener in that order.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initData(View view, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager; container only supplies
        // layout parameters.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initData(view, savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void onDestroyView() {
        // Expects onViewCreated to have run, since it sets unbinder.
        unbinder.unbind();
        super.onDestroyView();
    }
}
