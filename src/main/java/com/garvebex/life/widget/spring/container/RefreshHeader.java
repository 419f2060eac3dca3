/*
 * Shows one of three texts for SpringView's busy, release and pull states. getView must run before
 * onState, because onState writes to the TextView that getView creates. SpringView's setHeader and
 * setFooter call them in that order. LoadMoreFooter reuses this class through the protected
 * constructor with its own texts.
 */
package com.garvebex.life.widget.spring.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.view.springview.widget.SpringView;

/**
 * The pull-down header of SpringView: a line of text that tells how far the drag has come.
 * LoadMoreFooter is the same line with the pull-up texts.
 */
public class RefreshHeader implements SpringView.DragHandler {

    private final Context context;
    private final String busyText;
    private final String releaseText;
    private final String pullText;
    private TextView stateText;

    public RefreshHeader(Context context) {
        this(context, "正在刷新...", "松开刷新", "下拉刷新");
    }

    protected RefreshHeader(Context context, String busyText, String releaseText, String pullText) {
        this.context = context;
        this.busyText = busyText;
        this.releaseText = releaseText;
        this.pullText = pullText;
    }

    @Override
    public View getView(ViewGroup parent) {
        // Inflating with the parent but without attaching it lets SpringView add the view itself.
        // The cast requires spring_state's root to be a TextView.
        stateText = (TextView) LayoutInflater.from(context).inflate(R.layout.spring_state, parent, false);
        return stateText;
    }

    @Override
    public void onState(int state) {
        if (state == SpringView.STATE_BUSY) {
            stateText.setText(busyText);
        } else if (state == SpringView.STATE_RELEASE) {
            stateText.setText(releaseText);
        } else {
            stateText.setText(pullText);
        }
    }
}
