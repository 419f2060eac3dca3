/*
 * Three separate callbacks, each delivered on its own: a selected int index, a TagBean list and a
 * ShieldBean list.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

import com.garvebex.life.bean.ShieldBean;
import com.garvebex.life.bean.TagBean;

import java.util.List;

public interface ShieldTagListener {
   void onIndexSelected(int index);

   void onTagsLoaded(List<TagBean> tags);

   void onShieldsLoaded(List<ShieldBean> shields);
}
