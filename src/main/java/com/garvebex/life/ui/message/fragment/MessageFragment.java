package com.garvebex.life.ui.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.SystemMessageBean;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.home.callbacks.TabListener;
import com.garvebex.life.ui.message.ChatActivity;
import com.garvebex.life.ui.message.JobHelpActivity;
import com.garvebex.life.ui.message.adapter.ConversationListAdapter;
import com.garvebex.life.ui.community.message.MessageLoveActivity;
import com.garvebex.life.ui.message.adapter.SystemMessageAdapter;
import com.garvebex.life.ui.message.conversation.ConversationManager;
import com.garvebex.life.ui.message.event.ChatCountEvent;
import com.garvebex.life.ui.message.event.SystemCountEvent;
import com.garvebex.life.ui.message.listener.LoadStateListener;
import com.garvebex.life.ui.message.presenter.DetailPresenterImpl;
import com.garvebex.life.util.ToastUtils;
import com.garvebex.life.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: tab 3 of MainActivity. The system messages (DetailPresenterImpl: list page by page, mark
 * read on tap, delete) above the chat conversations that ConversationManager keeps (tap opens the
 * chat, delete), and the entry to the help screen. A change of the system messages' read state
 * and each fresh first page post SystemCountEvent, so MainActivity counts them again.
 */
public class MessageFragment extends BaseFragment implements LoadStateListener {

    private RecyclerView systemList;
    private RecyclerView conversationList;
    private SystemMessageAdapter systemAdapter;
    private ConversationListAdapter conversationAdapter;
    private final List<SystemMessageBean> systemMessages = new ArrayList<>();
    private DetailPresenterImpl presenter;
    /**
     * The system message whose mark-read or delete request is under way.
     */
    private SystemMessageBean pendingMessage;
    private boolean loading;
    private boolean allLoaded;
    /**
     * The conversation opened from here; what arrived in it while the chat was open has been read
     * by the time this tab shows again.
     */
    private Conversation openedConversation;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        systemList = view.findViewById(R.id.rv_system_message);
        conversationList = view.findViewById(R.id.rv_conversation);
        view.findViewById(R.id.tv_job_help).setOnClickListener(v -> startActivity(new Intent(getActivity(), JobHelpActivity.class)));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        systemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        systemAdapter = new SystemMessageAdapter(getActivity(), systemMessages, new SystemMessageListener());
        systemList.setAdapter(systemAdapter);
        conversationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        conversationAdapter = new ConversationListAdapter(getActivity(), ConversationManager.getInstance().getConversations(),
                new ConversationListener());
        conversationList.setAdapter(conversationAdapter);
    }

    @Override
    protected void initListener() {
        presenter = new DetailPresenterImpl(getActivity(), this);
        // The next page is asked for when the list is scrolled to its end.
        systemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadSystemMessages(systemMessages.size());
                }
            }
        });
        refreshSystemFragment();
    }

    /**
     * Loads the system messages again from the first page and shows the conversations as they are
     * now. MainActivity calls it each time the tab is chosen, the first time before this
     * fragment's view exists; initListener then loads.
     */
    public void refreshSystemFragment() {
        if (presenter == null) {
            return;
        }
        allLoaded = false;
        loading = false;
        loadSystemMessages(0);
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * The server pages by offset: {@code offset} messages are skipped.
     */
    private void loadSystemMessages(int offset) {
        if (loading || (offset > 0 && allLoaded)) {
            return;
        }
        loading = true;
        presenter.loadPage(UserPrefs.getInstance().getType(), offset);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openedConversation != null) {
            ConversationManager.getInstance().readConversation(openedConversation);
            openedConversation = null;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The conversations or their unread counts changed (ConversationManager).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatCountEvent(ChatCountEvent event) {
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * A page of system messages; index is the offset it was asked for, 0 for the first page.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onPageLoaded(BaseResult<Object> result, int index) {
        loading = false;
        List<SystemMessageBean> page = (List<SystemMessageBean>) result.data;
        if (index == 0) {
            systemMessages.clear();
        }
        if (page == null || page.isEmpty()) {
            allLoaded = true;
        } else {
            systemMessages.addAll(page);
        }
        systemAdapter.notifyDataSetChanged();
        // The first page may hold messages that came since MainActivity last counted them.
        if (index == 0) {
            EventBus.getDefault().post(new SystemCountEvent());
        }
    }

    /**
     * The page could not be loaded; the next scroll or refresh asks again.
     */
    @Override
    public void onPageFailed() {
        loading = false;
    }

    /**
     * The message is marked read on the server.
     */
    @Override
    public void onMarkedRead(BaseResult<Object> result) {
        if (pendingMessage != null) {
            pendingMessage.setStatus(0);
            systemAdapter.notifyDataSetChanged();
            pendingMessage = null;
        }
        EventBus.getDefault().post(new SystemCountEvent());
    }

    /**
     * Marking the message read failed.
     */
    @Override
    public void onMarkReadFailed() {
        pendingMessage = null;
    }

    /**
     * The message is deleted on the server.
     */
    @Override
    public void onDeleted(BaseResult<Object> result) {
        if (pendingMessage != null) {
            systemMessages.remove(pendingMessage);
            systemAdapter.notifyDataSetChanged();
            pendingMessage = null;
        }
        EventBus.getDefault().post(new SystemCountEvent());
    }

    /**
     * Deleting the message failed.
     */
    @Override
    public void onDeleteFailed() {
        pendingMessage = null;
        ToastUtils.showToastIfEnabled("删除失败");
    }

    /**
     * A tap on a system message marks it read; the button deletes it.
     */
    private class SystemMessageListener implements TabListener {
        @Override
        public void onPageChanged(int index) {
            if (index < 0 || index >= systemMessages.size() || pendingMessage != null) {
                return;
            }
            SystemMessageBean bean = systemMessages.get(index);
            // "赞了你" (type 12) opens the list of who liked one's dynamics.
            if (bean.getType() == 12) {
                startActivity(new Intent(getActivity(), MessageLoveActivity.class));
            }
            // Status 0 is read (SystemMessageAdapter).
            if (bean.getStatus() != 0) {
                pendingMessage = bean;
                presenter.markRead(bean.getId());
            }
        }

        @Override
        public void onPageReset(int index) {
            if (index < 0 || index >= systemMessages.size() || pendingMessage != null) {
                return;
            }
            pendingMessage = systemMessages.get(index);
            presenter.deleteMessage(pendingMessage.getId());
        }
    }

    /**
     * A tap on a conversation reads it and opens the chat with its user; the button deletes it.
     */
    private class ConversationListener implements TabListener {
        @Override
        public void onPageChanged(int index) {
            List<Conversation> conversations = ConversationManager.getInstance().getConversations();
            if (index < 0 || index >= conversations.size()) {
                return;
            }
            Conversation conversation = conversations.get(index);
            UserInfo target = (UserInfo) conversation.getTargetInfo();
            ConversationManager.getInstance().readConversation(conversation);
            openedConversation = conversation;
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("username", target.getUserName());
            intent.putExtra("nickname", target.getNickname().equals("") ? target.getUserName() : target.getNickname());
            startActivity(intent);
        }

        @Override
        public void onPageReset(int index) {
            List<Conversation> conversations = ConversationManager.getInstance().getConversations();
            if (index >= 0 && index < conversations.size()) {
                ConversationManager.getInstance().deleteConversation(conversations.get(index));
            }
        }
    }
}
