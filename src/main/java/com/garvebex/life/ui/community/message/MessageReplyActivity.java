/*
 * Shows a list of message replies in a pull-to-refresh container and opens a reply popup with an
 * item's name when the adapter reports a reply. initData colours the status bar and builds the
 * keyboard watcher, the popup, the header and footer, and the adapter. initView attaches the
 * listeners to those objects, so it depends on initData having run first. Showing the keyboard
 * dismisses the popup.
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
import com.garvebex.life.ui.community.adapter.MessageReplyAdapter;
import com.garvebex.life.ui.community.controller.KeyboardHeightWatcher;
import com.garvebex.life.ui.community.controller.ReplyCallback;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class MessageReplyActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private MessageReplyAdapter adapter;
    /**
     * Built with recyclerView, so it needs the bound views to be assigned before initData runs.
     */
    private MessageReplyPopup pageLoader;
    private KeyboardHeightWatcher replyController;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.theme_black), 0);

        // Its listener is attached later, in initView, which reacts to the keyboard opening.
        replyController = new KeyboardHeightWatcher(this);
        pageLoader = new MessageReplyPopup(this, recyclerView);

        springView.setHeader(new RefreshHeader(this));
        springView.setFooter(new LoadMoreFooter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MessageReplyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());
        springView.setListener(new ReplySpringListener());
        replyController.setListener(new ReplyControllerCallback());
        adapter.setReplyListener(new ReplyItemClickListener());
    }

    private class ReplySpringListener implements SpringView.SpringListener {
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


    private class ReplyControllerCallback implements KeyboardHeightWatcher.KeyboardListener {
        @Override
        public void onKeyboardShown(int height) {
            // Opening the keyboard hides the reply popup; the height argument is not used.
            pageLoader.dismissPopup();
        }

        @Override
        public void onKeyboardHidden(int height) {

        }
    }

    private class ReplyItemClickListener implements ReplyCallback {
        @Override
        public void onReplyLoaded(ReplyModel model) {
            // The popup is shown with the name carried by the model the adapter passed in.
            pageLoader.show(model.name);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_reply;
    }
}
