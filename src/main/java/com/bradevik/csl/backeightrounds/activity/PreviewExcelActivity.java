/*
 * Shows a file given by URL in a full-window WebView. init reads the fileUrl extra, and loadExcel
 * then configures the view and starts loading it; the back arrow closes the screen.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.csl.backeightrounds.R;

/**
 * description: 文件预览
 */
public class PreviewExcelActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Replaced by the intent extra in init, so it is null if the caller sent no fileUrl.
     */
    private String fileUrl = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_excel;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_preview_excel).init();
        fileUrl = getIntent().getStringExtra("fileUrl");
        loadExcel();
    }

    @OnClick({R.id.imv_left_back})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
        }
    }

    private void loadExcel() {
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
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the page's own viewport width drive layout rather than the screen width, so wide
        // content is not squeezed to fit.
        webView.getSettings().setUseWideViewPort(true);
        LoggerUtil.d(TAG, "fileUrl: " + fileUrl);
        webView.loadUrl(fileUrl);
    }
}
