/*
 * Hosts the trip-count report web page, loaded from the app's bundled assets, in a JS-bridge
 * WebView and answers the page's native calls. init registers three bridge handlers and then loads
 * the list route. One handler returns a session JSON string, and the other two open
 * SummaryDetailActivity or TransportDetailActivity with the page's payload as an intent extra. A
 * page-finished hook hides or restores the toolbar filter depending on which route has loaded. The
 * activity is also given to initToolbarWithFilter as its WebViewChangeCallBack, so onChange and
 * onBack drive this same WebView, and all WebStorage data is deleted when it is destroyed.
 */
package com.bravirix.biz_countreport.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebStorage;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.bravirix.biz_countreport.R;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.WebViewChangeCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WebViewChangeCallBack so the filter toolbar can ask this activity to load a new route
 * or step back.
 */
public class CountReportActivity extends BaseActivity implements WebViewChangeCallBack {
    /**
     * Assigned by CountReportActivity_ViewBinding from the layout's bridge_view, and set back to
     * null when that binding is unbound.
     */
    @BindView(R.id.bridge_view)
    BridgeWebView webView;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_count_report;
    }

    @Override
    protected void init() {
        // Handlers are registered before loadUrl at the end of init, so they already exist when
        // the page starts calling the bridge.
        registerGetToken();
        registerToSummary();
        registerToTransport();
        // Passing this as the callback routes the toolbar's actions into onChange and onBack
        // below.
        initToolbarWithFilter("趟数统计", this);
        webView.getSettings().setJavaScriptEnabled(true); //是否允许执行js,默认为false
        webView.getSettings().setDomStorageEnabled(true); //设置适应Html5的一些方法
        webView.getSettings().setAppCacheEnabled(true); //开启缓存机制
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // The subclass calls super first so the bridge client keeps its own page handling, then
        // adjusts the toolbar by route.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The match is on the exact URL string, so a route with extra query text or a
                // different hash matches neither branch and leaves the toolbar unchanged.
                if (TextUtils.equals(url, "file:///android_asset/build/index.html#/siteFieldFilter")) {
                    hideToolBarButton();
                }else if (TextUtils.equals(url, "file:///android_asset/build/index.html#/countreportlist")) {
                    // Returning to the list route rebuilds the filter toolbar that the filter
                    // route hid.
                    initToolbarWithFilter("趟数统计", CountReportActivity.this);
                }
            }
        });
        // Starting route; when it finishes loading, the hook above runs initToolbarWithFilter
        // again with the same title.
        webView.loadUrl("file:///android_asset/build/index.html#/countreportlist");
    }

    /**
     * Forwards the page's data string unchanged as the "jsonStr" extra; SummaryDetailActivity
     * later hands it back to its own page through sumDetailData. The JS callback is never invoked
     * here.
     */
    private void registerToSummary() {
        webView.registerHandler("goSumDetailVC", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "收到Js请求");
                Intent intent = new Intent(CountReportActivity.this, SummaryDetailActivity.class);
                intent.putExtra("jsonStr", data);
                startActivity(intent);
            }
        });
    }

    /**
     * Forwards the page's data string as the "id" extra; TransportDetailActivity returns it to its
     * page through vehicleDetailData.
     */
    private void registerToTransport() {
        webView.registerHandler("goVehicleDetailVC", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "收到Js请求");
                Intent intent = new Intent(CountReportActivity.this, TransportDetailActivity.class);
                intent.putExtra("id", data);
                startActivity(intent);
            }
        });
    }

    private void registerGetToken() {
        webView.registerHandler("getToken", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "收到Js请求");
                String token = getToken();
                // getToken returns null only when building the JSON failed, and in that case the
                // page's callback is never answered.
                if (token != null) {
                    function.onCallBack(token);
                }
                Log.d(TAG, "准备回传token");
            }

        });
    }

    /**
     * Reads four strings and one flag from the "Login_user" and "select_serve" preference files;
     * missing keys give "" or false, so the JSON always has all five keys. For example,
     * SERVE_ADDRESS "srv/api" gives baseUrl "srv".
     */
    private String getToken() {
        String TOKEN = getSharedPreferences("Login_user", MODE_PRIVATE).getString("TOKEN", "");
        String SERVE_ADDRESS = getSharedPreferences("select_serve", MODE_PRIVATE).getString("SERVE_ADDRESS", "");
        String UserID = getSharedPreferences("Login_user", MODE_PRIVATE).getString("UserID", "");
        String ORGID = getSharedPreferences("Login_user", MODE_PRIVATE).getString("ORGID", "");
        boolean can_evaluation_appeal = getSharedPreferences("Login_user", MODE_PRIVATE).getBoolean("can_evaluation_appeal", false);
        JSONObject jsonObject = null;
        String str = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("token", TOKEN);
            // replace removes every "/api" occurrence, not only a trailing one, so "a/api/b/api"
            // becomes "a/b".
            jsonObject.put("baseUrl", SERVE_ADDRESS != null? SERVE_ADDRESS.replace("/api", ""): null);
            jsonObject.put("userId", UserID);
            jsonObject.put("orgId", ORGID);
            jsonObject.put("canAppeal", can_evaluation_appeal);
            str = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null here means a JSONException was caught and printed.
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes data held by WebStorage for every origin, which also affects any other WebView
        // in the app that is still showing these pages.
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    public void onChange(String url) {
        // Guards against a callback arriving after the binding has cleared webView.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBack() {
        // Walks back through the WebView's page history first; only when none is left is the
        // listener cleared and the activity's own back handling run.
        if (webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
        }else {
            listener = null;
            onBackPressed();
        }
    }
}
