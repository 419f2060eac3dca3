/*
 * Declares an empty interface; it has no methods for implementers to provide.
 */
package com.garvebex.life.ui.home.callbacks;

public interface ProgressState {
}
