/*
 * This interface declares nothing, so implementing it requires no methods at all.
 */
package com.garvebex.life.ui.message.listener;

public interface ShareActionListener {

}
