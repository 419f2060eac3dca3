package com.garvebex.life.ui.mine.craftsman.callback;

/**
 * Empty interface that declares no methods for implementers.
 */
public interface ResumeEditContract {
}
