/*
 * Empty interface that declares no methods, used only as a type tag.
 */
package com.garvebex.life.ui.community.controller;

public interface DynamicsMarker {
}
