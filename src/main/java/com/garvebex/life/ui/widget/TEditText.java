package com.garvebex.life.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garvebex.life.bean.TObject;

/**
 * The text field of a new dynamic. setObject puts a topic into the text at the cursor, written
 * between its rule marks (#topic#, the form TextLinkifier turns into a link), in the highlight
 * colour, and puts the cursor after it.
 */
public class TEditText extends AppCompatEditText {

    public TEditText(Context context) {
        super(context);
    }

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An object without text adds nothing.
     */
    public void setObject(TObject object) {
        if (object == null || object.getObjectText() == null) {
            return;
        }
        String topic = object.getObjectRule() + object.getObjectText() + object.getObjectRule();
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, getSelectionStart());
        text.insert(start, topic);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#c19f6d")), start, start + topic.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + topic.length());
    }
}
