package com.garvebex.life.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayoutParent whose tags come from a TagAdapter. A tap on a tag reaches the tag click
 * listener; where the screen allows a selection (setMaxSelectCount above 0, or below 0 for no
 * limit) the tap also selects or unselects the tag, at most that many at once, and a selected tag
 * view is in the selected state.
 */
public class TagFlowLayout extends FlowLayoutParent {
    private TagAdapter adapter;
    private int maxSelectCount = 0;
    private final Set<Integer> selected = new TreeSet<>();
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayoutParent parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setChangeListener(this::buildTags);
        buildTags();
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * The selected positions in ascending order, as a copy.
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    /**
     * Makes one view per item, and takes the adapter's selected list as the selection.
     */
    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        selected.clear();
        int count = adapter.getCount();
        Set<Integer> preset = adapter.getSelectedList();
        for (int position : preset) {
            if (position < count) {
                selected.add(position);
            }
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setSelected(selected.contains(i));
            tagView.setOnClickListener(v -> onTagTapped(tagView, position));
            addView(tagView);
        }
    }

    private void onTagTapped(View tagView, int position) {
        if (maxSelectCount != 0) {
            if (selected.contains(position)) {
                selected.remove(position);
                tagView.setSelected(false);
            } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
                selected.add(position);
                tagView.setSelected(true);
            }
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }
}
