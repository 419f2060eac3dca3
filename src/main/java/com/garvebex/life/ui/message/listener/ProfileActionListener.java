/*
 * This interface has no members, so it imposes no callback contract on its implementers.
 */
package com.garvebex.life.ui.message.listener;

public interface ProfileActionListener {

}
