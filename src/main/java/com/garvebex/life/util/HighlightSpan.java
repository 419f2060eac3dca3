/*
 * A ClickableSpan base whose text style depends on mode, while subclasses supply onClick.
 */
package com.garvebex.life.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// 设置各种状态下，textview的颜色状态
abstract class HighlightSpan extends ClickableSpan {
    int mode = 0;

    public HighlightSpan(int modeType) {
        this.mode = modeType;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link style first, and the lines below then override
        // it.
        super.updateDrawState(ds);
        // Mode 0 draws in a fixed color without bold; any other value draws white, fake-bold text.
        if (mode == 0) {
            ds.setColor(Color.parseColor("#c19f6d"));
            ds.setFakeBoldText(false);
        } else {
            ds.setColor(Color.parseColor("#ffffff"));
            ds.setFakeBoldText(true);
        }
        ds.setUnderlineText(false); //设置链接文字没有下划线
    }
}
