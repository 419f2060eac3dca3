/*
 * Declares an empty interface with no methods, so implementing it adds nothing.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface RecruitMarker {
}
