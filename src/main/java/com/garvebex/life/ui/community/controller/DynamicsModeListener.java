package com.garvebex.life.ui.community.controller;

/**
 * One callback receives a new count, the other the position of a removed item.
 */
public interface DynamicsModeListener {
    void onCountChanged(int count);
    void onPositionRemoved(int position);
}
