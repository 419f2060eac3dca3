/*
 * Empty-state widget that inflates a layout holding a scrolling and a non-scrolling container and
 * lets callers choose which one shows. It adds itself hidden, and both setters change only the
 * inner containers, so the widget's own visibility must be set separately for anything to appear.
 */
package com.garvebex.life.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.garvebex.life.R;

@SuppressLint("InflateParams")
public class INoResult extends LinearLayout {
    private Context context;
    private NestedScrollView scrollContainer;
    private LinearLayout plainContainer;

    public INoResult(Context context) {
        super(context);
    }

    public INoResult(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent and then given match-parent params by hand, hence the
        // InflateParams suppression.
        View view = LayoutInflater.from(context).inflate(R.layout.view_null, null);
        scrollContainer = view.findViewById(R.id.scrollModel);
        plainContainer = view.findViewById(R.id.noScrollModel);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(view);
        // The whole widget starts hidden regardless of the container states.
        setVisibility(GONE);
    }

    /**
     * 是否有数据
     *
     * @param isEmpty 是否为空
     */
    public void setEmpty(boolean isEmpty) {
        // True hides both containers; false shows only the non-scrolling one, the same result as
        // setScrollModel(true).
        if (isEmpty) {
            scrollContainer.setVisibility(GONE);
            plainContainer.setVisibility(GONE);
        } else {
            scrollContainer.setVisibility(GONE);
            plainContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * 切换滚动与不滚动的布局
     *
     * @param hasScrollModel 为true时显示不滚动的布局
     */
    public void setScrollModel(boolean hasScrollModel) {
        if (hasScrollModel) {
            scrollContainer.setVisibility(GONE);
            plainContainer.setVisibility(VISIBLE);
        } else {
            scrollContainer.setVisibility(VISIBLE);
            plainContainer.setVisibility(GONE);
        }
    }
}
