/*
 * Shows a list of message comments in a pull-to-refresh container and opens a reply popup when an
 * adapter item reports a reply. initData builds the keyboard watcher, the popup, the refresh
 * header and footer, and the adapter. initView then attaches the back button and three listeners
 * to those objects, so initData has to run first or initView would dereference null fields.
 * Showing the soft keyboard dismisses the popup, and onDestroy unregisters the keyboard watcher.
 */
package com.garvebex.life.ui.community.message;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.ReplyModel;
import com.garvebex.life.popup.MessageReplyPopup;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;
import com.garvebex.life.ui.community.adapter.MessageCommentAdapter;
import com.garvebex.life.ui.community.controller.KeyboardHeightWatcher;
import com.garvebex.life.ui.community.controller.ReplyCallback;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class MessageCommentActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private MessageCommentAdapter adapter;
    /**
     * Takes recyclerView in its constructor, so it can only be built after the bound views have
     * been assigned.
     */
    private MessageReplyPopup pageLoader;
    private KeyboardHeightWatcher commentController;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);

        // Created here and unregistered in onDestroy; its listener is only attached later, in
        // initView.
        commentController = new KeyboardHeightWatcher(this);
        pageLoader = new MessageReplyPopup(this, recyclerView);

        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MessageCommentAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initData having run, since that is where commentController is assigned.
        commentController.unregister();
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());

        springView.setListener(new CommentSpringListener());
        commentController.setListener(new CommentControllerCallback());
        adapter.setReplyListener(new CommentItemClickListener());

    }

    private class CommentSpringListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            // Closes the refresh indicator at once; the adapter contents stay exactly as they
            // were.
            springView.finishRefreshAndLoad();
        }

        @Override
        public void onLoadMore() {
            springView.finishRefreshAndLoad();
        }
    }


    private class CommentControllerCallback implements KeyboardHeightWatcher.KeyboardListener {
        @Override
        public void onKeyboardShown(int height) {
            // Opening the keyboard hides the reply popup; the reported height is not used.
            pageLoader.dismissPopup();
        }

        @Override
        public void onKeyboardHidden(int height) {

        }
    }

    private class CommentItemClickListener implements ReplyCallback {
        @Override
        public void onReplyLoaded(ReplyModel model) {
            // The popup is shown with the name carried by the model the adapter passed in.
            pageLoader.show(model.name);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_comment;
    }
}
