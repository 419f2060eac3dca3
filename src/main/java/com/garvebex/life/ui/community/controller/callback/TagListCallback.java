/*
 * Callback that delivers a list of TagBean objects in one call.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.TagBean;

import java.util.List;

public interface TagListCallback {
     void onTagsLoaded(List<TagBean> tags);
}
