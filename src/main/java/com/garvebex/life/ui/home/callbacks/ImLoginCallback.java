package com.garvebex.life.ui.home.callbacks;

/**
 * The IM account's answers: registered, with the name and password to log in with, or logged in.
 */
public interface ImLoginCallback {

    void onRegistered(String username, String password);

    void onLoggedIn();
}
