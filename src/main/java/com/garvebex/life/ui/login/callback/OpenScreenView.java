/*
 * Declares no methods; OpenScreenPresenter implements it alongside its network result callback.
 */
package com.garvebex.life.ui.login.callback;

public interface OpenScreenView {

}
