/*
 * Delivers one CraftsmanDetailBean together with an int code in a single call.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.CraftsmanDetailBean;

public interface CraftsmanDetailCallback {

    void onCraftsmanDetailLoaded(CraftsmanDetailBean craftsmanDetailBean, int code);
}
