/*
 * A list footer that inflates one layout holding a loading view, an error view and an end view,
 * and shows at most one of them according to a Status value. setStatus stores the value and then
 * redraws, so getStatus always reports what is on screen. The constructor starts at GONE, with all
 * three views hidden. A click on the error view is passed to the retry listener, if one is set.
 */
package com.garvebex.life.ui.message.widget.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvebex.life.R;

public class LoadMoreFooterView extends FrameLayout {
  private View loadingView;
  private View errorView;
  private View theEndView;
  /**
   * The constructor sets this to GONE. updateViewState switches on it, so a null status would
   * throw NullPointerException.
   */
  private Status status;
  private OnRetryListener retryListener;

  public LoadMoreFooterView(Context context) {
    this(context, null);
  }

  public LoadMoreFooterView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this, true);
    loadingView = findViewById(R.id.loadingView);
    errorView = findViewById(R.id.errorView);
    theEndView = findViewById(R.id.theEndView);

    // The listener field is read at click time, so a listener set after construction still
    // receives clicks, and a click with no listener does nothing.
    errorView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (retryListener != null) {
          retryListener.onRetry(LoadMoreFooterView.this);
        }
      }
    });

    // This must come after the three lookups, because updateViewState touches every child view.
    setStatus(Status.GONE);
  }

  /**
   * Shows the child view that matches the current status.
   */
  private void updateViewState() {
    switch (status) {
      case GONE:
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        theEndView.setVisibility(GONE);
        break;
      case LOADING:
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        theEndView.setVisibility(GONE);
        break;
      case ERROR:
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        theEndView.setVisibility(GONE);
        break;
      case THE_END:
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        theEndView.setVisibility(VISIBLE);
        break;
    }
  }

  public Status getStatus() {
    return status;
  }

  /**
   * Sets the listener notified when the error view is clicked.
   *
   * @param retryListener {@link OnRetryListener}
   */
  public void setOnRetryListener(OnRetryListener retryListener) {
    this.retryListener = retryListener;
  }

  /**
   * Sets the footer status.
   *
   * @param status {@link Status}
   */
  public void setStatus(Status status) {
    this.status = status;
    updateViewState();
  }

  public interface OnRetryListener {
    void onRetry(LoadMoreFooterView loadMoreFooterView);
  }

  /**
   * Footer status.
   */
  public enum Status {
    GONE, LOADING, ERROR, THE_END
  }
}
