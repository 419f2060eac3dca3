/*
 * This is an empty marker interface; implementers gain no methods to override from it.
 */
package com.garvebex.life.ui.message.listener;

public interface PostActionListener {
}
