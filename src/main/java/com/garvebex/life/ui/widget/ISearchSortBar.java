/*
 * Horizontal row of equally wide sort items, each a label and an icon, where one item at a time
 * can be toggled on. setList rebuilds the items and binds their clicks, keeping two parallel lists
 * of icons and labels by position. A click or setOnItemCheck toggles that item, turns the others
 * off and recolours the labels. It then tells the listener the selected index, or -1 when the item
 * was turned off.
 */
package com.garvebex.life.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ISearchSortBar extends LinearLayout {
    private List<String> titles = new ArrayList<>();
    private float totalWidth = 0, itemHeight = 0;
    private int textColor = 0, itemBackgroundColor = 0;
    private float textSize = 0;
    private int iconResId = 0;
    private ItemSelectListener listener;
    private Context context;
    private ArrayList<ImageView> iconViews = new ArrayList<>();
    private ArrayList<TextView> textViews = new ArrayList<>();


    public ISearchSortBar(Context context) {
        super(context);
        this.context = context;
    }

    public ISearchSortBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ISearchSortBar);
        // Without the attribute, the bar spans the full screen width.
        totalWidth = typedArray.getDimension(R.styleable.ISearchSortBar_sortTotalWidth, DensityUtil.getScreenWidth(context));
        itemHeight = typedArray.getDimension(R.styleable.ISearchSortBar_sortItemHeight, itemHeight);
        textColor = typedArray.getColor(R.styleable.ISearchSortBar_sortTextColor, textColor);
        itemBackgroundColor = typedArray.getColor(R.styleable.ISearchSortBar_sortItemBackground, textColor);

        textSize = typedArray.getDimension(R.styleable.ISearchSortBar_sortTextSize, textSize);
        iconResId = typedArray.getResourceId(R.styleable.ISearchSortBar_sortIcon, iconResId);
        typedArray.recycle();
    }

    @SuppressLint("InflateParams")
    private void buildItems() {
        // Clearing the views and both lists first keeps index i aligned across children, iconViews
        // and textViews when setList is called again.
        this.removeAllViews();
        iconViews.clear();
        this.textViews.clear();
        for (int i = 0; i < titles.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_search_sort_item, null);
            // Each item gets an equal share of totalWidth; for 1080 px and 4 titles each is 270 px
            // wide, truncated to an int. An empty list adds nothing, so this division never runs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (totalWidth / titles.size()), (int) itemHeight);
            view.setLayoutParams(params);
            view.setBackgroundColor(itemBackgroundColor);

            TextView textView = view.findViewById(R.id.searchText);
            textView.setText(titles.get(i));
            // textSize holds pixels from getDimension, hence COMPLEX_UNIT_PX.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor);

            ImageView imageView = view.findViewById(R.id.searchIcon);
            imageView.setImageResource(iconResId);
            this.addView(view);

            iconViews.add(imageView);
            textViews.add(textView);
        }
    }

    private void setItemSelected(int index) {
        for (int i = 0; i < iconViews.size(); i++) {
            ImageView view = iconViews.get(i);
            if (i == index) {
                // The icon's selected state records which item is on, so a second tap on the same
                // item turns it off.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    textViews.get(index).setTextColor(Color.parseColor("#C29A5F"));
                    // The listener is called without a null check here, so setOnItemCheck needs
                    // setSearchListener to have been called first.
                    listener.onItemSelected(index);
                } else {
                    textViews.get(index).setTextColor(textColor);
                    listener.onItemSelected(-1);
                }
            } else {
                view.setSelected(false);
                textViews.get(i).setTextColor(textColor);
            }
        }
    }

    private void bindItemClicks() {
        for (int i = 0; i < this.getChildCount(); i++) {
            // Copied into a local so the lambda captures each position rather than the changing
            // loop variable.
            int index = i;
            this.getChildAt(i).setOnClickListener(v -> {
                // Taps are ignored until a listener is set.
                if (listener != null) setItemSelected(index);
            });
        }
    }

    public void setItemText(String text, int position) {
        // position is a child index from the current list; only the label changes, not the
        // selection.
        TextView textView = this.getChildAt(position).findViewById(R.id.searchText);
        textView.setText(text);
    }

    public void setList(List<String> list) {
        // The given list is kept as is and must be set before setItemText or setOnItemCheck.
        this.titles = list;
        buildItems();
        // Must follow buildItems, since it walks the children that buildItems added.
        bindItemClicks();
    }

    public void setOnItemCheck(int index) {
        setItemSelected(index);
    }

    public void setSearchListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }
}
