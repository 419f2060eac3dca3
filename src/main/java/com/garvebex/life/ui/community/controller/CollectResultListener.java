package com.garvebex.life.ui.community.controller;

/**
 * The answer to a collect (follow) or an uncollect: 0 when done, -1 when not.
 */
public interface CollectResultListener {
    void onCollected(int code);
    void onUncollected(int code);
}
