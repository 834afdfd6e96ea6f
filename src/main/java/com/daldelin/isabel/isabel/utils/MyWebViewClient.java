/*
 * Loads each URL a page navigates to back into the same WebView and returns true, so no outside
 * app handles it.
 */
package com.daldelin.isabel.isabel.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 让网页在当前 WebView 中继续加载，而不是弹出系统浏览器
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
