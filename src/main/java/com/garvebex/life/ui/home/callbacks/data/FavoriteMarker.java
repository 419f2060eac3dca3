/*
 * Declares an empty interface; implementers gain no methods or state from it.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface FavoriteMarker {
}
