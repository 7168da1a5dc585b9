/*
 * A WebView subclass that adds nothing; its three constructors pass their arguments straight to
 * WebView, so it acts as a plain WebView.
 */
package com.ixvera.commoncore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the plain web page screen.
 */
public class TopProgressWebView extends WebView {

    public TopProgressWebView(Context context) {
        super(context);
    }

    public TopProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
