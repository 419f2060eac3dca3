/*
 * Declares an empty interface; implementing it requires and provides no methods.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface CouponMarker {
}
