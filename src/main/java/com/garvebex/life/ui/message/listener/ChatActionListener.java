/*
 * This interface declares no methods, so implementing it adds a type but no callbacks.
 */
package com.garvebex.life.ui.message.listener;

public interface ChatActionListener {

}
