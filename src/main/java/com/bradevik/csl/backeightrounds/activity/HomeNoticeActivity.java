/*
 * Shows a notice page in a WebView. init() reads the "noticeUrl" intent extra, appends it to the
 * web server address from SpValueUtils and loads the result; links followed on that page also open
 * in this same WebView. JavaScript is on while caching and DOM storage are off, so every visit
 * fetches the page again, and onDestroy flushes the cookie store.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;

public class HomeNoticeActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    private String noticeUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_notice).init();
        // The caller must supply this extra; if it is missing, the concatenation below appends the
        // text "null" to the address.
        noticeUrl = getIntent().getStringExtra("noticeUrl");
        // 设置各种支持
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setUseWideViewPort(true);

        // Plain concatenation adds no separator, so with noticeUrl "notice/1" the result is the
        // stored address followed directly by "notice/1"; one of the two parts must supply the
        // slash.
        String fullUri = SpValueUtils.getWebServerAddress(this) + noticeUrl;
        LoggerUtil.d(TAG, "fullUri: " + fullUri);
        webView.loadUrl(fullUri);

    }


    @OnClick(R.id.imv_left_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // flush() writes cookies held in memory to persistent storage, so they are still there the
        // next time a WebView is opened.
        synCookies();
    }

    public void synCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.flush();
    }
}
