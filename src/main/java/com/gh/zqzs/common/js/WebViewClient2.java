package com.gh.zqzs.common.js;

import android.webkit.WebViewClient;

/**
 * The WebViewClient pages with the JS bridge extend; they override the page callbacks they need.
 */
public class WebViewClient2 extends WebViewClient {
}
