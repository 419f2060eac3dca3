/*
 * Single-method callback that delivers a CraftsmanDynamicsDetailbean to its implementer.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.CraftsmanDynamicsDetailbean;

public interface CraftsmanDynamicsCallback {
    void onCraftsmanDetailLoaded(CraftsmanDynamicsDetailbean bean);
}
