/*
 * Hosts a bundled web page that lists site records inside a BridgeWebView and connects it to
 * native screens. init reads the "type" extra, registers the getToken, goBack, toEdit and
 * toReAudit handlers, then loads the page for that type, so the handlers are in place before any
 * script runs. Each finished page load shows the add button only on the list route, and onResume
 * shows a dot when a saved draft exists for the type. Back navigation always passes through
 * listener: onBackPressed calls onBack, which steps back through web history and, once history is
 * empty, clears listener so the next onBackPressed call finishes.
 */
package com.bradevik.biz_site_record.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.bradevik.biz_site_record.R;
import com.bradevik.biz_site_record.R2;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.WebViewChangeCallBack;
import com.bradevik.commonlib.util.SpValueUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工地收纳
 */

public class SiteRecordListActivity extends BaseActivity implements WebViewChangeCallBack {

    @BindView(R2.id.webView)
    BridgeWebView webView;
    @BindView(R2.id.imv_dot)
    ImageView imvDot;
    @BindView(R2.id.btn_add)
    ImageButton btnAdd;

    /**
     * 1是建工,2是土方
     */
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_site_record_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Wipes Web Storage for every origin used by the app's WebViews, not only this page, so
        // the next visit to the page starts with no stored data.
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String temp;
        // Any type other than 1 reads the earth draft key, so both 2 and an unexpected 3 use
        // "site_record_draft_type_earth".
        if (type == 1) {
            temp = SpValueUtils.getSiteRecordDraft("site_record_draft_type_construct", this);
        } else {
            temp = SpValueUtils.getSiteRecordDraft("site_record_draft_type_earth", this);
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing draft hides the dot.
        imvDot.setVisibility(TextUtils.isEmpty(temp) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.btn_add)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add) {
            Intent intent = new Intent(this, AddRecordActivity.class);
            intent.putExtra("type", type);
            // Mode 0 asks AddRecordActivity for a new record, with no siteId; re-audit sends mode
            // 1 and edit sends mode 2, both with an id.
            intent.putExtra("mode", 0);
            startActivity(intent);
        }
    }

    @Override
    protected void init() {
        immersionBar.statusBarColor(R.color.white, 0.4f);
        // Without this assignment onBackPressed would call finish straight away and skip the web
        // history steps in onBack.
        listener = this;
        // A missing extra falls back to 1.
        type = getIntent().getIntExtra("type", 1);
        registerGetToken();
        registerBack();
        registerToEdit();
        registerToReAudit();
        initWebView();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Subclassing BridgeWebViewClient, and calling super in onPageFinished, keeps the bridge's
        // own page handling while adding the SSL and button logic.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                //证书校验失败时拒绝加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "加载url ==== " + url);
                // Only an exact match with the list route for this type shows the button; for
                // example, with type 1 a URL ending "recordlist?type=2", or any detail route,
                // hides it.
                if (type == 1) {
                    btnAdd.setVisibility(TextUtils.equals(url, "file:///android_asset/build/index.html#/filing/recordlist?type=1") ? View.VISIBLE : View.GONE);
                } else {
                    btnAdd.setVisibility(TextUtils.equals(url, "file:///android_asset/build/index.html#/filing/recordlist?type=2") ? View.VISIBLE : View.GONE);
                }
            }
        });
        if (type == 1) {
            webView.loadUrl("file:///android_asset/build/index.html#/filing/recordlist?type=1");
        } else {
            webView.loadUrl("file:///android_asset/build/index.html#/filing/recordlist?type=2");
        }
    }

    private void registerToReAudit() {
        webView.registerHandler("toReAudit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "toReAudit id: " + data);
                String id = "";
                // The contains("id") check only skips parsing; when parsing fails or the key is
                // absent, id stays "" and the screen still opens with an empty siteId.
                if (!TextUtils.isEmpty(data) && data.contains("id")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("id"))
                            id = jsonObject.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(SiteRecordListActivity.this, AddRecordActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("siteId", id);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    private void registerToEdit() {
        webView.registerHandler("toEdit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "toEdit id: " + data);
                String id = "";
                if (!TextUtils.isEmpty(data) && data.contains("id")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("id"))
                            id = jsonObject.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(SiteRecordListActivity.this, AddRecordActivity.class);
                intent.putExtra("mode", 2);
                intent.putExtra("siteId", id);
                intent.putExtra("type", type);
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
                // getToken returns null only when building the JSON throws, and in that case the
                // script's callback is never answered.
                if (token != null) {
                    function.onCallBack(token);
                }
                Log.d(TAG, "准备回传token");
            }
        });
    }

    private String getToken() {
        // Missing preferences give "" for the strings and false for canAppeal.
        String token = getSharedPreferences("Login_user", MODE_PRIVATE).getString("TOKEN", "");
        String baseUrl = getSharedPreferences("select_serve", MODE_PRIVATE).getString("SERVE_ADDRESS", "");
        String userId = getSharedPreferences("Login_user", MODE_PRIVATE)
                .getString("UserID", "");
        String orgId = getSharedPreferences("Login_user", MODE_PRIVATE)
                .getString("ORGID", "");
        boolean canAppeal = getSharedPreferences("Login_user", MODE_PRIVATE)
                .getBoolean("can_evaluation_appeal", false);

        try {
            JSONObject object = new JSONObject();
            object.put("token", token);
            // baseUrl is never null, because its default is ""; replace strips every "/api", so
            // "x/api/v1" becomes "x/v1".
            object.put("baseUrl", baseUrl != null ? baseUrl.replace("/api", "") : null);
            object.put("userId", userId);
            object.put("orgId", orgId);
            object.put("canAppeal", canAppeal);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onChange(String url) {
        // The null check guards calls that arrive before the views are bound or after they are
        // unbound.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBack() {
        // The hardware back button and the page's goBack request both arrive here through
        // onBackPressed.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            listener = null;
            onBackPressed();
        }
    }

    private void registerBack() {
        webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "收到返回请求");
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After onBack clears listener, this branch finishes the activity, so each back press does
        // exactly one thing: step back or close.
        if (listener != null)
            listener.onBack();
        else {
            finish();
        }
    }
}
