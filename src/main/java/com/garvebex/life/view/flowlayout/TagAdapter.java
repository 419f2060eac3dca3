package com.garvebex.life.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a TagFlowLayout: one view per item of the list it was made with. The list
 * is kept, not copied, so callers change it and then call notifyDataChanged to redraw.
 */
public abstract class TagAdapter<T> {
    private List<T> data;
    private Set<Integer> selectedList = new HashSet<>();
    private Runnable changeListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayoutParent parent, int position, T t);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    /**
     * The positions shown selected the next time the layout is (re)built.
     */
    public void setSelectedList(Set<Integer> selectedList) {
        this.selectedList = new HashSet<>(selectedList);
    }

    Set<Integer> getSelectedList() {
        return selectedList;
    }

    /**
     * Rebuilds the tags of the layout showing this adapter.
     */
    public void notifyDataChanged() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }
}
