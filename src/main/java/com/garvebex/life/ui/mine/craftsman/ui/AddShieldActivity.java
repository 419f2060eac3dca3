/*
 * Lets the user search companies by keyword, check up to a capped number of them in paged results,
 * and submit their account ids as one comma-separated string to be shielded. Typing asks the
 * presenter for suggestions; picking a suggestion or pressing Enter runs a paged search. Results
 * come back through ShieldCallbackImpl, where the shared refreshing flag decides whether a page
 * replaces or extends the list. Checked companies live in the adapter's map keyed by list
 * position, and a successful submit closes the screen with result code 1.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.ShieldBean;
import com.garvebex.life.bean.TagBean;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.adapter.SearchAboutAdapter;
import com.garvebex.life.ui.home.callbacks.StringCallback;
import com.garvebex.life.ui.mine.craftsman.adapter.AddShieldAdapter;
import com.garvebex.life.ui.mine.craftsman.callback.ShieldTagListener;
import com.garvebex.life.ui.mine.craftsman.presenter.CraftsmanListPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.view.springview.widget.SpringView;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

import java.util.Collection;
import java.util.List;

public class AddShieldActivity extends BaseActivity {
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.aboutSearch)
    RecyclerView aboutSearch;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.selectAll)
    TextView selectAll;
    @BindView(R.id.select)
    TextView select;

    private CraftsmanListPresenter presenter;
    private SearchAboutAdapter searchAdapter;
    private AddShieldAdapter shieldAdapter;

    // set when the input text is filled from a picked suggestion, so no new suggestion lookup runs
    private boolean suppressSearch = false;
    /**
     * True when the next page should replace the list (a new search or pull-to-refresh) and false
     * when load-more should append it; read in onShieldsLoaded.
     */
    private boolean refreshing = true;
    /**
     * How many companies may still be checked: 14 minus the "size" extra, so a size of 4 allows 10
     * and a missing extra allows 14.
     */
    private int maxCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_shielding_companies;
    }

    /**
     * Dereferences searchAdapter and shieldAdapter, so both must already have been created by
     * initData when this runs.
     */
    @Override
    protected void initView() {
        presenter = new CraftsmanListPresenter(new ShieldCallbackImpl());
        input.setOnKeyListener(new SearchKeyListener());
        input.addTextChangedListener(new SearchTextWatcher());
        delete.setOnClickListener(v -> input.setText(""));
        cancel.setOnClickListener(v -> finish());
        searchAdapter.setListener(new KeywordClickListener());
        springView.setListener(new RefreshListenerImpl());
        selectAll.setOnClickListener(v -> toggleSelectAll());
        select.setOnClickListener(v -> submitShields());
        shieldAdapter.setItemClickListener((position, model) -> toggleShield(position, model));
    }

    /**
     * Builds two lists: aboutSearch for keyword suggestions, and recyclerView inside the
     * SpringView for checkable search results.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        maxCount = 14 - intent.getIntExtra("size", 0);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        aboutSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAboutAdapter();
        aboutSearch.setAdapter(searchAdapter);
        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shieldAdapter = new AddShieldAdapter();
        recyclerView.setAdapter(shieldAdapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Unchecks a checked position or checks a new one; only adding is capped. With maxCount 2 and
     * two already checked, a third tap toasts and returns without redrawing.
     */
    private void toggleShield(int position, ShieldBean model) {
        if (shieldAdapter.getCheckedItems().containsKey(position)) {
            shieldAdapter.getCheckedItems().remove(position);
        } else {
            if (shieldAdapter.getCheckedItems().size() >= maxCount) {
                showToast("超过可添加数");
                return;
            }
            shieldAdapter.getCheckedItems().put(position, model);
        }
        shieldAdapter.notifyDataSetChanged();
        updateSelectText();
    }

    /**
     * Sets suppressSearch before setText so the text watcher skips the suggestion lookup the new
     * text would trigger, then runs the full search directly.
     */
    private class KeywordClickListener implements StringCallback {
        @Override
        public void onStringChosen(String keyword) {
            suppressSearch = true;
            input.setText(keyword);
            input.setSelection(keyword.length());
            searchShields(keyword);
        }
    }

    private class SearchKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key's down runs a search, so a search runs once per Enter press rather than
            // also on key up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    showToast("请输入搜索关键词");
                } else {
                    hideKeyboard();
                    searchShields(input.getText().toString());
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it.
            return false;
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Empty text clears everything; text set from a picked suggestion only resets
         * suppressSearch; any other edit asks for suggestions.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                clearSearch();
            } else if (suppressSearch) {
                suppressSearch = false;
            } else {
                searchSuggest(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Refresh passes 0 and load-more passes the current item count, e.g. 20 when 20 results are
     * shown; both read the live input text, not the last searched keyword.
     */
    private class RefreshListenerImpl implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadPageByKeyword(input.getText().toString(), 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            presenter.loadPageByKeyword(input.getText().toString(), shieldAdapter.getItemCount());
        }
    }

    /**
     * Suggestions come back through onTagsLoaded.
     */
    private void searchSuggest(String keyword) {
        aboutSearch.setVisibility(View.VISIBLE);
        presenter.loadByTitle(keyword);
    }

    /**
     * Setting refreshing makes the returned page replace the list and clear its checks.
     */
    private void searchShields(String keyword) {
        aboutSearch.setVisibility(View.GONE);
        refreshing = true;
        presenter.loadPageByKeyword(keyword, 0);
    }

    /**
     * Empties both lists and the checked map, so no check outlives the positions it was keyed by.
     */
    private void clearSearch() {
        aboutSearch.setVisibility(View.GONE);

        searchAdapter.getTags().clear();
        searchAdapter.notifyDataSetChanged();

        shieldAdapter.getItems().clear();
        shieldAdapter.getCheckedItems().clear();
        shieldAdapter.notifyDataSetChanged();
        updateSelectText();
    }

    /**
     * With three checked, the label gets "(3)" appended; with none, it is the bare label.
     */
    private void updateSelectText() {
        select.setText(shieldAdapter.getCheckedItems().size() == 0 ? "屏蔽选中" : "屏蔽选中" + "(" + shieldAdapter.getCheckedItems().size() + ")");
    }

    /**
     * Joins each checked account_id with commas and drops the trailing one, e.g. ids 5 and 9 give
     * "5,9"; the empty check guarantees a comma exists to delete.
     */
    private void submitShields() {
        if (shieldAdapter.getCheckedItems().size() == 0) {
            showToast("请勾选公司");
        } else {
            StringBuilder names = new StringBuilder();
            Collection<ShieldBean> collection = shieldAdapter.getCheckedItems().values();
            for (ShieldBean entity : collection) {
                names.append(entity.account_id).append(",");
            }
            names.deleteCharAt(names.length() - 1);
            presenter.submitCompanyName(names.toString());
        }
    }

    /**
     * Checks every loaded item only if the total fits maxCount: with maxCount 10, 12 loaded items
     * toast and change nothing, while 8 check positions 0 to 7.
     */
    private void toggleSelectAll() {
        if (selectAll.getText().equals("全选")) {
            int size = shieldAdapter.getItemCount();
            if (size > maxCount) {
                showToast("超过可添加数");
            } else {
                for (int i = 0; i < size; i++) {
                    shieldAdapter.getCheckedItems().put(i, shieldAdapter.getItems().get(i));
                    shieldAdapter.notifyDataSetChanged();
                }
            }
        } else {
            shieldAdapter.getCheckedItems().clear();
            shieldAdapter.notifyDataSetChanged();
        }
        updateSelectText();
    }

    private class ShieldCallbackImpl implements ShieldTagListener {
        /**
         * Index 0 counts as success: toast, result code 1 for the caller, and close; any other
         * index only toasts failure.
         */
        @Override
        public void onIndexSelected(int index) {
            if (index == 0) {
                showToast("已屏蔽");
                setResult(1);
                finish();
            } else {
                showToast("屏蔽失败");
            }
        }

        @Override
        public void onTagsLoaded(List<TagBean> tags) {
            searchAdapter.getTags().clear();
            searchAdapter.getTags().addAll(tags);
            searchAdapter.notifyDataSetChanged();
        }

        /**
         * Null checks guard against unbind having nulled the views. A refresh replaces items and
         * clears checks, since checks are keyed by position; load-more appends, keeping existing
         * checks, and an empty page toasts and returns before redrawing.
         */
        @Override
        public void onShieldsLoaded(List<ShieldBean> resumes) {
            if (springView != null) {
                springView.finishRefreshAndLoad();
            }
            if (refreshing) {
                if (noResult != null) {
                    noResult.setVisibility(resumes.size() == 0 ? View.VISIBLE : View.GONE);
                }
                shieldAdapter.getItems().clear();
                shieldAdapter.getItems().addAll(resumes);
                shieldAdapter.getCheckedItems().clear();
            } else {
                if (resumes.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
                shieldAdapter.getItems().addAll(resumes);
            }
            shieldAdapter.notifyDataSetChanged();
        }
    }
}
