/*
 * Runs a search screen with a city picker, a text input and two suggestion lists above a
 * SearchFragment. While the input is empty it shows the history list: saved searches come first,
 * followed by hot entries from the presenter. Typing switches to the related-words list, which
 * searchTags fills. Picking a history or related word, or pressing Enter, saves the word, posts a
 * MAN_SEARCH event and hides both lists. A sticky CITY event updates the city label, reloads tags
 * and repeats the current search when results are showing.
 */
package com.garvebex.life.ui.home.craftsman.search;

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

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.MessageEvent;
import com.garvebex.life.bean.SearchHotListEntity;
import com.garvebex.life.bean.TagBean;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.LocationActivity;
import com.garvebex.life.ui.home.adapter.SearchAboutAdapter;
import com.garvebex.life.ui.home.adapter.SearchTagAdapter;
import com.garvebex.life.ui.home.callbacks.StringCallback;
import com.garvebex.life.ui.home.callbacks.TextCallback;
import com.garvebex.life.ui.home.callbacks.data.SearchHotCallback;
import com.garvebex.life.ui.home.presenter.SearchPresenter;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.util.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.location)
    LinearLayout location;
    @BindView(R.id.locationCity)
    TextView locationCity;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.historySearch)
    RecyclerView historySearch;
    @BindView(R.id.aboutSearch)
    RecyclerView aboutSearch;

    private SearchPresenter searchPresenter;
    private SearchTagAdapter historyAdapter;
    private SearchAboutAdapter aboutAdapter;

    // set when the text is filled in programmatically so the watcher skips the suggestion lookup once
    private boolean suppressTextWatch = false;

    // number of saved-history rows currently at the head of the history list
    private int historyCount = 0;

    @Override
    protected void initData(Bundle savedInstance) {
        input.setHint("搜索团员名称");
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
    }

    /**
     * Being sticky, a CITY event posted before registration is still delivered when register runs
     * in initListener; ThreadMode.MAIN keeps these view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent event) {
        if (event.id == MessageCode.CITY) {
            locationCity.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
            // Passes false here but true from initView; the flag is handed to SearchPresenter as
            // is.
            searchPresenter.loadTags(ChoiceRepository.getInstance().getSelectedCity().getName(), false);
            // When both lists are gone, results are on screen, so the current text is searched
            // again for the new city.
            if (aboutSearch.getVisibility() == View.GONE && historySearch.getVisibility() == View.GONE) {
                postSearchEvent(input.getText().toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initListener; without it the bus would keep a reference to
        // this activity and keep delivering events after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        historySearch.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchTagAdapter();
        historyAdapter.setListener(new HistoryClickListener());
        historySearch.setAdapter(historyAdapter);

        aboutSearch.setLayoutManager(new LinearLayoutManager(this));
        aboutAdapter = new SearchAboutAdapter();
        aboutAdapter.setListener(new AboutWordClickListener());
        aboutSearch.setAdapter(aboutAdapter);

        // SearchFragment is added to R.id.container once, alongside the two suggestion lists.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, new SearchFragment());
        transaction.commit();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        searchPresenter = new SearchPresenter(new SearchResultListener());
        location.setOnClickListener(v -> startActivity(new Intent(this, LocationActivity.class)));
        input.setOnKeyListener(new SearchKeyListener());
        input.addTextChangedListener(new SearchTextWatcher());
        delete.setOnClickListener(v -> input.setText(""));
        cancel.setOnClickListener(v -> finish());

        locationCity.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
        searchPresenter.loadTags(ChoiceRepository.getInstance().getSelectedCity().getName(), true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_company;
    }

    private class SearchResultListener implements SearchHotCallback {

        @Override
        public void onHotListLoaded(ArrayList<SearchHotListEntity> entries) {
            // Rebuilds the list as saved history followed by hot entries, and records how many
            // history rows lead so showHistory can replace only those.
            historyAdapter.getEntries().clear();
            historyAdapter.getEntries().addAll(ChoiceRepository.getInstance().getCompanySearchHistory());
            historyCount = historyAdapter.getEntries().size();
            historyAdapter.getEntries().addAll(entries);
            historyAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTagsLoaded(ArrayList<TagBean> tags) {
            aboutAdapter.getTags().clear();
            aboutAdapter.getTags().addAll(tags);
            aboutAdapter.notifyDataSetChanged();
        }
    }

    private class AboutWordClickListener implements StringCallback {

        @Override
        public void onStringChosen(String word) {
            // Set before setText because the watcher runs during setText; this skips the
            // related-word lookup for this programmatic change.
            suppressTextWatch = true;
            input.setText(word);
            // Moves the cursor to the end of the inserted word.
            input.setSelection(word.length());
            ChoiceRepository.getInstance().saveCompanySearch(word);
            postSearchEvent(word);
        }
    }

    private void searchAbout(String word) {
        aboutSearch.setVisibility(View.VISIBLE);
        historySearch.setVisibility(View.GONE);
        // The matching words arrive later through onTagsLoaded, which replaces the related list.
        searchPresenter.searchTags(ChoiceRepository.getInstance().getSelectedCity().getName(), word);
    }

    private void postSearchEvent(String word) {
        aboutSearch.setVisibility(View.GONE);
        historySearch.setVisibility(View.GONE);
        EventBus.getDefault().post(new MessageEvent(MessageCode.MAN_SEARCH, word));
    }

    private void showHistory() {
        aboutSearch.setVisibility(View.GONE);
        historySearch.setVisibility(View.VISIBLE);

        // Removes the old history head and inserts the current saved history, keeping the hot
        // entries. Example: 3 history and 5 hot rows make 8; clearing leaves 5, adding 4 saved
        // searches gives 9, and historyCount becomes 9 - 5 = 4.
        historyAdapter.getEntries().subList(0, historyCount).clear();
        int sizeBefore = historyAdapter.getEntries().size();
        historyAdapter.getEntries().addAll(0, ChoiceRepository.getInstance().getCompanySearchHistory());
        historyCount = historyAdapter.getEntries().size() - sizeBefore;
        historyAdapter.notifyDataSetChanged();
    }

    private class HistoryClickListener implements TextCallback {

        @Override
        public void onTextSubmitted(String word) {
            // Same sequence as a related-word pick: the watcher is told to skip one change, then
            // the word is saved and searched.
            suppressTextWatch = true;
            input.setText(word);
            input.setSelection(word.length());
            ChoiceRepository.getInstance().saveCompanySearch(word);
            postSearchEvent(word);
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Empty text always shows history, even while suppressTextWatch is set; only the next
            // non-empty change consumes the flag.
            if (TextUtils.isEmpty(charSequence)) {
                showHistory();
            } else {
                if (suppressTextWatch) {
                    suppressTextWatch = false;
                    return;
                }
                searchAbout(charSequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private class SearchKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter acts, so one press triggers one search.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Whitespace-only input counts as empty, yet the saved and posted word is the
                // untrimmed text.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    showToast("请输入搜索关键词");
                } else {
                    hideKeyboard();
                    ChoiceRepository.getInstance().saveCompanySearch(input.getText().toString());
                    postSearchEvent(input.getText().toString());
                }
            }
            // Returning false leaves the key event unconsumed, so default handling still runs.
            return false;
        }
    }
}
