/*
 * Delivers search results as a List of EnterpriseSearchBean entries in one call.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.EnterpriseSearchBean;

import java.util.List;

public interface EnterpriseSearchCallback {

    void onSearchResults(List<EnterpriseSearchBean> list);
}
