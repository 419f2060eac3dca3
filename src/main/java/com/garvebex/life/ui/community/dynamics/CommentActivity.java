/*
 * Shows a comment list with an input box whose hint names the reply target. initData creates the
 * KeyboardHeightWatcher and CommentAdapter, and initView then attaches listeners to both, so
 * initData must have run before initView. Tapping reply on an item puts the target's name in the
 * hint and focuses the input. Each time the keyboard opens, the typed text is cleared and the hint
 * is set back to 回复评论. onDestroy unregisters the watcher.
 */
package com.garvebex.life.ui.community.dynamics;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.ReplyModel;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.adapter.CommentAdapter;
import com.garvebex.life.ui.community.controller.KeyboardHeightWatcher;
import com.garvebex.life.ui.community.controller.ReplyCallback;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.view.springview.widget.SpringView;

/**
 * 评论列表
 */
public class CommentActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.send)
    LinearLayout send;
    private CommentAdapter commentAdapter;
    private KeyboardHeightWatcher commentPresenter;

    /**
     * Used for both the default prompt and a reply target: sets the hint, then focuses et through
     * the base class.
     */
    private void showReplyHint(EditText et, String replyTo) {
        et.setHint(replyTo);
        focusAndShowKeyboard(et);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());

        springView.setListener(new RefreshListener());
        commentPresenter.setListener(new CommentPresenterListener());
        commentAdapter.setListener(new ReplyClickListener());
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created with this activity before initView gives it a listener.
        commentPresenter = new KeyboardHeightWatcher(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);

        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        recyclerView.setAdapter(commentAdapter);
        // Starts on the generic prompt with the input focused.
        showReplyHint(input, "回复评论");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the watcher created in initData so its registration ends with the activity.
        commentPresenter.unregister();
    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            // Pull and load-more both end the animation at once, so the header and footer don't
            // stay open.
            springView.finishRefreshAndLoad();
        }

        @Override
        public void onLoadMore() {
            springView.finishRefreshAndLoad();
        }
    }

    private class ReplyClickListener implements ReplyCallback {

        @Override
        public void onReplyLoaded(ReplyModel reply) {
            // For a reply whose name is x, the hint becomes 回复@x:.
            showReplyHint(input, "回复" + "@" + reply.name + ":");
        }
    }

    private class CommentPresenterListener implements KeyboardHeightWatcher.KeyboardListener {

        @Override
        public void onKeyboardShown(int keyboardHeight) {
            input.setText("");
            input.setHint("回复评论");

        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
        }
    }
}
