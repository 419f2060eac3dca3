/*
 * Callback that receives a dynamic item together with its list position.
 */
package com.garvebex.life.ui.community.controller;

import com.garvebex.life.bean.DynamicBean;

public interface DynamicItemCallback {
    void onItemAction(DynamicBean bean, int position);
}
