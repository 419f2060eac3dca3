package com.garvebex.life.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Column comes from position % spanCount, which holds only when every item spans one
        // column.
        int column = position % spanCount; // item column
        if (includeEdge) {
            // With edges, left + right equals spacing + spacing/spanCount. With spanCount 3 and
            // spacing 30, columns get (30,10), (20,20) and (10,30), so every gap and both outer
            // edges are 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges, spanCount 3 and spacing 30 give (0,20), (10,10) and (20,0): inner
            // gaps are 30 and outer edges 0. Integer division can be off by a pixel when spacing
            // is not a multiple of spanCount.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Only rows after the first get top spacing, so the grid starts flush.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
