package com.garvebex.life.widget.spring.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.view.springview.widget.SpringView;

/**
 * The pull-up footer of SpringView: a line of text that tells how far the drag has come. The end
 * of a list ("到底啦") is a toast of the screens, not a state of the footer.
 */
public class LoadMoreFooter implements SpringView.DragHandler {

    private final Context context;
    private TextView stateText;

    public LoadMoreFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup parent) {
        stateText = (TextView) LayoutInflater.from(context).inflate(R.layout.spring_state, parent, false);
        return stateText;
    }

    @Override
    public void onState(int state) {
        if (state == SpringView.STATE_BUSY) {
            stateText.setText("正在加载...");
        } else if (state == SpringView.STATE_RELEASE) {
            stateText.setText("松开加载更多");
        } else {
            stateText.setText("上拉加载更多");
        }
    }
}
