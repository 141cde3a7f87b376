// Stand-in for the maker's app library (com.vellenia.context), written from the app's callers.
package com.vellenia.context.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a web page in a WebView. The maker's server is not reachable, so the address comes from
 * the system property elife.web.url (default http://127.0.0.1/privacy), with the page type as a
 * query parameter.
 */
public class WebviewSimpleActivity extends BaseWebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(System.getProperty("elife.web.url", "http://127.0.0.1/privacy")
                + "?type=" + getIntent().getIntExtra(EXTRA_TYPE, 0));
    }
}
