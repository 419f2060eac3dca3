/*
 * Loads a web page whose address comes from the intent's "url" extra, in a WebView with a back
 * button. initListener reads the extra and passes it to loadUrl. loadUrl sets JavaScript, file
 * access, SSL-error handling and the mixed-content rule before loading, so these settings apply
 * from the first request.
 */
package com.garvebex.life.ui.home;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.StatusBarUtils;

public class BannerDetailActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.back)
    ImageView back;

    private void loadUrl(final String url) {
        // A null or empty url returns before any setting changes, which leaves the WebView blank.
        if (TextUtils.isEmpty(url)) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        // Setting a WebViewClient also keeps followed links inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        // setMixedContentMode exists from API 21, so older versions skip it and keep the
        // platform's default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.loadUrl(url);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
    }

    @Override
    protected void initListener() {
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_detail;
    }
}
