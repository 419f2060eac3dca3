/*
 * Runs the search screen: an input field, a city selector, a list of saved history and hot
 * searches, a list of suggestions and a SearchFragment placed in R.id.container. Typing asks for
 * suggestions, clearing the text shows history, and Enter or a tapped entry saves the key and
 * posts a sticky COMPANY_SEARCH event that PositionFragment.getMessage turns into a job search;
 * both lists are then hidden. A sticky CITY event updates the city label, reloads hot searches and
 * repeats the current search when results are showing. ignoreTextChange keeps text set by code
 * from asking for suggestions.
 */
package com.garvebex.life.ui.home.company.search;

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
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.ChoiceRepository;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.LocationActivity;
import com.garvebex.life.ui.home.adapter.SearchAboutAdapter;
import com.garvebex.life.ui.home.adapter.SearchTagAdapter;
import com.garvebex.life.ui.home.callbacks.StringCallback;
import com.garvebex.life.ui.home.callbacks.TextCallback;
import com.garvebex.life.ui.home.callbacks.data.SearchTagCallback;
import com.garvebex.life.ui.home.presenter.EnterpriseHotSearchPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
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
    @BindView(R.id.locationCity)
    TextView locationCity;
    @BindView(R.id.location)
    LinearLayout location;

    /**
     * Holds saved history first, then hot search entries from onHotListLoaded.
     */
    private SearchTagAdapter historyAdapter;
    private SearchAboutAdapter aboutAdapter;
    private EnterpriseHotSearchPresenter searchPresenter;

    // set when the input text is filled in programmatically, so that change does not trigger a tag lookup
    private boolean ignoreTextChange = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_man;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        input.setHint("搜索团队名称");
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d),0);
    }

    /**
     * When the city changes and both lists are hidden, results are showing, so the current input
     * is searched again in the new city. This uses searchPresenter, so it must exist before
     * registration delivers a sticky CITY event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent msg) {
        if (msg.id == MessageCode.CITY) {
            locationCity.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
            searchPresenter.loadHotSearch(ChoiceRepository.getInstance().getSelectedCity().getName(), false);
            if (aboutSearch.getVisibility() == View.GONE && historySearch.getVisibility() == View.GONE) {
                postCompanySearch(input.getText().toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registering delivers any sticky CITY event at once, and both that and the hot-search load
     * use searchPresenter created in initView, so initView must have run first. The loadHotSearch
     * result arrives in onHotListLoaded.
     */
    @Override
    protected void initListener() {
        locationCity.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
        historySearch.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchTagAdapter();
        historyAdapter.setListener(new HistoryItemClickHandler());
        historySearch.setAdapter(historyAdapter);

        aboutSearch.setLayoutManager(new LinearLayoutManager(this));
        aboutAdapter = new SearchAboutAdapter();
        aboutAdapter.setListener(new AboutItemClickHandler());
        aboutSearch.setAdapter(aboutAdapter);

        FragmentTransaction qt = getSupportFragmentManager().beginTransaction();
        qt.add(R.id.container, new SearchFragment());
        qt.commit();

        EventBus.getDefault().register(this);
        searchPresenter.loadHotSearch(ChoiceRepository.getInstance().getSelectedCity().getName(), true);
    }

    @Override
    protected void initView() {
        location.setOnClickListener(v -> startActivity(new Intent(this, LocationActivity.class)));
        input.setOnKeyListener(new SearchKeyListener());
        input.addTextChangedListener(new SearchTextWatcher());
        delete.setOnClickListener(v -> input.setText(""));
        cancel.setOnClickListener(v -> finish());
        searchPresenter = new EnterpriseHotSearchPresenter(new HotSearchDataHandler());
        locationCity.setText(ChoiceRepository.getInstance().getSelectedCity().getName());
    }

    /**
     * Shows the suggestion list in place of history and asks for tags for the current city and
     * key; onTagsLoaded fills it.
     */
    private void searchAssociate(String key) {
        aboutSearch.setVisibility(View.VISIBLE);
        historySearch.setVisibility(View.GONE);
        searchPresenter.loadTags(ChoiceRepository.getInstance().getSelectedCity().getName(), key);
    }

    /**
     * Hides both lists, which getMessage reads as results showing. Posted sticky, so a subscriber
     * that registers later still receives the latest key.
     */
    private void postCompanySearch(String key) {
        aboutSearch.setVisibility(View.GONE);
        historySearch.setVisibility(View.GONE);
        EventBus.getDefault().postSticky(new MessageEvent(MessageCode.COMPANY_SEARCH, key));
    }

    /**
     * Shown whenever the input becomes empty.
     */
    private void showHistory() {
        aboutSearch.setVisibility(View.GONE);
        historySearch.setVisibility(View.VISIBLE);
        // The first entry is dropped only when it is the history (type 0). The saved history then
        // goes in front of what remains.
        if (historyAdapter.getEntries().size() > 0 && historyAdapter.getEntries().get(0).type == 0) {
            historyAdapter.getEntries().remove(0);
        }
        historyAdapter.getEntries().addAll(0, ChoiceRepository.getInstance().getManSearchHistory());
        historyAdapter.notifyDataSetChanged();
    }

    private class HistoryItemClickHandler implements TextCallback {
        @Override
        public void onTextSubmitted(String key) {
            // Set before setText so onTextChanged consumes the flag instead of asking for
            // suggestions for a key that was just chosen.
            ignoreTextChange = true;
            input.setText(key);
            input.setSelection(key.length());
            ChoiceRepository.getInstance().saveManSearch(key);
            postCompanySearch(key);
        }
    }

    private class AboutItemClickHandler implements StringCallback {
        @Override
        public void onStringChosen(String key) {
            // Same steps as a history tap: fill the input without a suggestion lookup, save the
            // key, then search.
            ignoreTextChange = true;
            input.setText(key);
            input.setSelection(key.length());
            ChoiceRepository.getInstance().saveManSearch(key);
            postCompanySearch(key);
        }
    }

    private class HotSearchDataHandler implements SearchTagCallback {
        @Override
        public void onHotListLoaded(ArrayList<SearchHotListEntity> entries) {
            // Rebuilds the list from scratch, with history first and hot entries after.
            historyAdapter.getEntries().clear();
            historyAdapter.getEntries().addAll(ChoiceRepository.getInstance().getManSearchHistory());
            historyAdapter.getEntries().addAll(entries);
            historyAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTagsLoaded(ArrayList<TagBean> entries) {
            aboutAdapter.getTags().clear();
            aboutAdapter.getTags().addAll(entries);
            aboutAdapter.notifyDataSetChanged();
        }
    }

    private class SearchKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts on the ENTER down event only, so the matching up event does not search twice.
            // It saves the text as typed and returns false, leaving the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideKeyboard();
                    ChoiceRepository.getInstance().saveManSearch(input.getText().toString());
                    postCompanySearch(input.getText().toString());
                }
            }
            return false;
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text shows history. Non-empty text asks for suggestions unless
            // ignoreTextChange is set; in that case the flag is cleared, so only that one change
            // is skipped.
            if (TextUtils.isEmpty(s)) {
                showHistory();
            } else {
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                } else {
                    searchAssociate(s.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
