/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface ShopMarker {
}
