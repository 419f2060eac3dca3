/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package com.garvebex.life.ui.community.controller;

public interface CommunityMarker {
}
