/*
 * A WebView that can be inflated from layout XML, or built in code to load the given path as a URL
 * at once.
 */
package com.ixdalix.footballworld.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class GifWebView extends WebView {

    public GifWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifWebView(Context context, String path) {
        super(context);

        loadUrl(path);
    }
}
