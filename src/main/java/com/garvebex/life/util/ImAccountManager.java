package com.garvebex.life.util;

/**
 * The IM account the app signs in with: the user's uuid, which MainActivity hands over before
 * it logs in to the IM client.
 */
public class ImAccountManager {

    private static ImAccountManager instance;

    private String username;

    public static synchronized ImAccountManager getInstance() {
        if (instance == null) {
            instance = new ImAccountManager();
        }
        return instance;
    }

    public void login(String username) {
        this.username = username;
    }
}
