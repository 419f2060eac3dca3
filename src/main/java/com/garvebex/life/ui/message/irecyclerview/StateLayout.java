/*
 * Container that measures and places only its first child. It gives the child its natural height
 * and puts the child's bottom edge at this layout's height, so a layout shorter than the child
 * shows only the child's lower part. Its own size comes from the measure specs its parent passes,
 * not from the child. Children get margin layout params, so both measuring and placing can read
 * their margins.
 */
package com.garvebex.life.ui.message.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class StateLayout extends ViewGroup {

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill this layout in both directions.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new StateLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Params of another type are converted, so the MarginLayoutParams cast in layoutChildren
        // and measureChildWithMargins get the type they need.
        return new LayoutParams(p);
    }

    private void layoutChildren() {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        final int paddingStart = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingEnd = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        int childCount = getChildCount();
        if (childCount > 0) {
            // Children after the first are neither measured nor placed.
            View child = getChildAt(0);
            final int childW = child.getMeasuredWidth();
            final int childH = child.getMeasuredHeight();

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            final int childMarginStart = lp.leftMargin;
            final int childMarginTop = lp.topMargin;

            final int childLeft = paddingStart + childMarginStart;
            // Example: height 50, child height 200 and no padding or margin give top -150 and
            // bottom 50. When the height equals the child height, the top sits at padding plus
            // margin. A taller layout pushes the child further down.
            final int childTop = paddingTop + childMarginTop - (childH - height);
            child.layout(childLeft, childTop, childLeft + childW, childTop + childH);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            // The child takes its natural height whatever this layout's height is.
            final int uSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChildWithMargins(getChildAt(0), widthMeasureSpec, 0, uSpec, 0);
        }

        // View's default measuring takes the size from the specs, so the child's height does not
        // change this layout's own height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }
    }

}
