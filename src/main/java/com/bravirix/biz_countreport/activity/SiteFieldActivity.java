/*
 * Shows the site-field filter route in a JS-bridge WebView and answers two bridge calls from the
 * page. getToken returns the same session JSON that the report list builds. sumDetailData returns
 * the "jsonStr" string taken from the launching intent in init. init reads the extra, registers
 * both handlers and then loads the page, so both values are ready before the page can ask.
 */
package com.bravirix.biz_countreport.activity;

import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.bravirix.biz_countreport.R;
import com.bradevik.commonlib.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteFieldActivity extends BaseActivity {
    @BindView(R.id.bridge_view)
    BridgeWebView webView;
    /**
     * Copied from the "jsonStr" intent extra in init; null when the extra is absent.
     */
    private String jsonStr;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_site_field;
    }

    @Override
    protected void init() {
        initToolbar("趟数统计");
        // Read before the handlers are registered, so sumDetailData never sees an unset field once
        // the page is running.
        jsonStr = getIntent().getStringExtra("jsonStr");
        registerGetToken();
        registerGetJson();
        webView.getSettings().setJavaScriptEnabled(true); //是否允许执行js,默认为false
        webView.getSettings().setDomStorageEnabled(true); //设置适应Html5的一些方法
        webView.getSettings().setAppCacheEnabled(true); //开启缓存机制
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.loadUrl("file:///android_asset/build/index.html#/siteFieldFilter");
    }

    private void registerGetJson() {
        webView.registerHandler("sumDetailData", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // A null or empty jsonStr leaves the JS callback unanswered, although the log line
                // below still runs.
                if (!TextUtils.isEmpty(jsonStr)) {
                    function.onCallBack(jsonStr);
                }
                Log.d(TAG, "准备回传jsonStr=" + jsonStr);
            }

        });
    }

    private void registerGetToken() {
        webView.registerHandler("getToken", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "收到Js请求");
                String token = getToken();
                // Null means JSON building failed, and then the page gets no reply.
                if (token != null) {
                    function.onCallBack(token);
                }
                Log.d(TAG, "准备回传token");
            }

        });
    }

    /**
     * Same construction as in CountReportActivity: five preference values, with missing keys read
     * as "" or false, and null returned only on a JSONException.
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
            // Every "/api" substring is removed, e.g. "srv/api" becomes "srv".
            jsonObject.put("baseUrl", SERVE_ADDRESS != null ? SERVE_ADDRESS.replace("/api", "") : null);
            jsonObject.put("userId", UserID);
            jsonObject.put("orgId", ORGID);
            jsonObject.put("canAppeal", can_evaluation_appeal);
            str = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }
}
