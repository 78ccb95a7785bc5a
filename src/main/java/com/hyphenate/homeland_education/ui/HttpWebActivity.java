/*
 * Loads the address from getLoadUrl into a WebView with JavaScript and DOM storage turned on, and
 * keeps tapped links inside the same view. The header text is replaced by each page's title once
 * it arrives. Back, from either the key or the header icon, steps through the page history first
 * and leaves the screen only when there is no history left. A subclass can supply a different
 * address by overriding getLoadUrl.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;

/**
 * 网页：在应用内打开调用方放在 "loadUrl" 里的地址，标题跟随网页标题。返回键先在网页里后退。
 */
public class HttpWebActivity extends BaseEHetuActivity {

    @Bind(R.id.webView)
    WebView webView;
    String loadUrl;

    @Override
    protected String setTitleText() {
        // Starts empty; onReceivedTitle fills it in from the loaded page.
        return "";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.http_web_activity;
    }

    @Override
    protected void initData() {
        loadUrl = getLoadUrl();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A blank title leaves the previous header text in place.
                if (tv_title_middle != null && !TextUtils.isEmpty(title)) {
                    tv_title_middle.setText(title);
                }
            }
        });
        // With no address nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
    }

    /**
     * 要打开的地址，默认取调用方放在 "loadUrl" 里的
     */
    protected String getLoadUrl() {
        // Null when the intent carries no extras at all or has no "loadUrl" string.
        return getIntent().getExtras() == null ? null : getIntent().getExtras().getString("loadUrl");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackIvPress() {
        // The header back icon follows the same history-first path as the back key.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
