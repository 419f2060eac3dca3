/*
 * Declares no methods; an implementing class takes on only the type.
 */
package com.garvebex.life.ui.community.controller.callback;

public interface PostSubmitModel {
}
