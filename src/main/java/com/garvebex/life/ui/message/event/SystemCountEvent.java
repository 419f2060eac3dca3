package com.garvebex.life.ui.message.event;

/**
 * EventBus event telling that the system messages changed; MainActivity reloads them to count the
 * unread ones.
 */
public class SystemCountEvent {
}
