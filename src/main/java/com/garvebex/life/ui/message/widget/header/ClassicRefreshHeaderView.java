/*
 * A refresh header that inflates an arrow, a success icon and a progress bar, and shows at most
 * one of them through the LoadMoreView callbacks. showLoading shows only the progress bar,
 * showNoMore shows only the success icon, showFailed hides all three, and showEmpty changes
 * nothing.
 */
package com.garvebex.life.ui.message.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garvebex.life.R;
import com.garvebex.life.ui.message.irecyclerview.LoadMoreView;

public class ClassicRefreshHeaderView extends RelativeLayout implements LoadMoreView {
  private ImageView successView;
  private ImageView arrowView;
  private ProgressBar progressBar;

  public ClassicRefreshHeaderView(Context context) {
    this(context, null);
  }

  public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ClassicRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflates into this layout, so the lookups below search the children just added.
    RelativeLayout.inflate(context, R.layout.layout_irecyclerview_classic_refresh_header_view, this);
    arrowView = findViewById(R.id.ivArrow);
    successView = findViewById(R.id.ivSuccess);
    progressBar = findViewById(R.id.progressbar);
  }

  @Override
  public void showLoading() {
    successView.setVisibility(View.GONE);
    arrowView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void showFailed() {
    successView.setVisibility(View.GONE);
    arrowView.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void showNoMore() {
    successView.setVisibility(View.VISIBLE);
    arrowView.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onLoadComplete(boolean hasData, int total, int pageSize) {
    // Only switches the progress bar out of indeterminate mode; its visibility stays as it was.
    progressBar.setIndeterminate(false);
  }

  @Override
  public void onRefreshComplete(boolean isSuccess, boolean hasData, int total) {
    // A successful refresh leaves the views as they are, while a failed one shows the arrow alone.
    if (!isSuccess) {
      arrowView.setVisibility(VISIBLE);
      progressBar.setVisibility(View.GONE);
      successView.setVisibility(View.GONE);
    }
  }
}
