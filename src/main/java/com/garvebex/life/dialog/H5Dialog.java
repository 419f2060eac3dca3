/*
 * Full-screen dialog that shows one of three fixed web pages in a WebView, chosen by the page
 * argument 0, 1 or 2, with a close button. Neither the close button nor the back key dismisses the
 * dialog itself; both only call the CloseListener, which leaves closing to the dialog's owner.
 */
package com.garvebex.life.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.garvebex.life.R;

public class H5Dialog extends Dialog implements View.OnClickListener {

    private WebView webView;
    private ImageView closeView;
    private CloseListener closeListener;

    public H5Dialog(Context context, int themeResId, int page) {
        super(context, themeResId);
        setContentView(R.layout.dialog_h5);
        // Runs after setContentView so the window fills the screen whatever size the theme gives.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        loadPage(page);
    }

    private void initViews() {
        webView = findViewById(R.id.webView);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    private void loadPage(int page) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置JS支持
        webSettings.setAllowFileAccess(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(true);
        // Any SSL certificate error cancels the load instead of proceeding. Mixed content is
        // refused on API 21 and later, where that setting exists.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // A value other than 0, 1 or 2 loads none of the pages.
        switch (page) {
            case 0:
                webView.loadUrl("https://admin.example/guided/creg.html");
                break;
            case 1:
                webView.loadUrl("https://admin.example/guided/reg.html");
                break;
            case 2:
                webView.loadUrl("https://admin.example/guided/dynamic.html");
                break;
        }
        webView.loadUrl(null);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * super is not called, so pressing back leaves the dialog showing unless the listener
     * dismisses it; with no listener, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (this.closeListener != null) {
            this.closeListener.onClose();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (this.closeListener != null) {
                    this.closeListener.onClose();
                }
                break;
            default:
                break;
        }
    }

    public interface CloseListener {
        void onClose();
    }

}
