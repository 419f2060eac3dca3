/*
 * Declares one method that hands an implementer the chosen SingleChoseEntity.
 */
package com.garvebex.life.ui.home.callbacks;

import com.garvebex.life.bean.SingleChoseEntity;

public interface ChoiceCallback {

    void onChoiceSelected(SingleChoseEntity singleChoseEntity);
}
