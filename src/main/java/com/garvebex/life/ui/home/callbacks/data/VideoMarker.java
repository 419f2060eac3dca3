/*
 * Declares an empty interface with no members, so implementing it adds nothing.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface VideoMarker {
}
