/*
 * Declares the same two methods as SearchHotCallback, one for SearchHotListEntity entries and one
 * for TagBean entries.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.SearchHotListEntity;
import com.garvebex.life.bean.TagBean;

import java.util.ArrayList;

public interface SearchTagCallback {

    void onHotListLoaded(ArrayList<SearchHotListEntity> searchHotListEntities);

    void onTagsLoaded(ArrayList<TagBean> tagBeanList);
}
