/*
 * Runs a local web app in a BridgeWebView and keeps the native title, button and bottom navigation
 * in step with the page on show. onViewCreated sets the first title and loads the review route.
 * After each page load, the URL decides the title and whether the bottom bar hides, and on the
 * detail route the record id is read back into evaluationId. The page gets the session through the
 * getToken bridge handler and asks for login through pushLoginView. The host calls onChange with a
 * target: "log" opens the log screen for evaluationId, and any other target is loaded as a URL.
 * onBack steps back through the web history before it leaves the screen.
 */
package com.bradevik.biz_evaluation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.bradevik.biz_evaluation.R;
import com.bradevik.biz_evaluation.R2;
import com.bradevik.biz_evaluation.activity.EvaluationActivity;
import com.bradevik.biz_evaluation.activity.EvaluationLogActivity;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.FragmentWebCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考核核实Fragment: the records waiting for verification (#/review), their detail and the verify pages.
 */
public class VerifyFragment extends FragmentWebCallBack {

    /**
     * onPageFinished compares the whole URL with this prefix plus a route. A route with query
     * parameters, or written any other way, matches no case and changes nothing.
     */
    private static final String PAGE = "file:///android_asset/build/index.html#/";

    /**
     * The detail page's record id, read from the page's localStorage; evaluateJavascript hands it back
     * JSON-quoted.
     */
    String evaluationId;

    @BindView(R2.id.webView)
    BridgeWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify;
    }

    public static VerifyFragment newInstance() {
        Bundle args = new Bundle();
        VerifyFragment fragment = new VerifyFragment();
        // The arguments Bundle is empty; this fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeTitle("考核核实", this);
        initWebView();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // super is kept so the bridge library's own page-finished handling still runs
                // before the route switch.
                super.onPageFinished(view, url);
                switch (url) {
                    case PAGE + "review":
                        changeTitle("考核核实", VerifyFragment.this);
                        hideBottomNavi(false);
                        break;
                    case PAGE + "recordDetail":
                        changeTitle("考核记录详情", VerifyFragment.this);
                        hideBottomNavi(true);
                        // The callback runs later. Until then, evaluationId keeps its earlier
                        // value. When the key is absent, evaluateJavascript returns the string
                        // "null", not a Java null.
                        view.evaluateJavascript("window.localStorage.getItem('detailId');", value -> evaluationId = value);
                        break;
                    case PAGE + "verify/pass":
                        // opId is "1" for pass and "0" for reject, JSON-quoted.
                        view.evaluateJavascript("window.localStorage.getItem('opId');", value ->
                                changeTitle(value != null && value.contains("1") ? "核实通过" : "核实驳回", VerifyFragment.this));
                        hideBottomNavi(true);
                        break;
                    case PAGE + "filter":
                    case PAGE + "search":
                        // Neither route changes the title, so the title of the page before stays.
                        hideButton();
                        hideBottomNavi(true);
                        break;
                    default:
                        // Any other URL leaves the title, the button and the bottom bar as they
                        // were.
                        break;
                }
            }
        });
        // When building the JSON fails, getToken returns null and no reply is sent, so the page's
        // callback never runs.
        webView.registerHandler("getToken", (data, function) -> {
            String json = getToken();
            if (json != null) {
                function.onCallBack(json);
            }
        });
        // The page's data is ignored and the page gets no reply.
        webView.registerHandler("pushLoginView", (data, function) -> swapToLogin());
        webView.loadUrl(PAGE + "review");
    }

    /**
     * The session the page reads the backend with: token, base address without "/api", user, org and
     * whether the user may appeal.
     */
    private String getToken() {
        // The fragment must be attached when this is called, because getContext() is null once it
        // is detached.
        Context context = getContext();
        try {
            JSONObject json = new JSONObject();
            // Missing preferences fall back to "" and false, so every key is always in the JSON.
            json.put("token", context.getSharedPreferences("Login_user", Context.MODE_PRIVATE).getString("TOKEN", ""));
            // String.replace removes every "/api" in the address, not only the last one. For
            // example "server/api" becomes "server", and "server/api/v1/api" becomes "server/v1".
            json.put("baseUrl", context.getSharedPreferences("select_serve", Context.MODE_PRIVATE)
                    .getString("SERVE_ADDRESS", "").replace("/api", ""));
            json.put("userId", context.getSharedPreferences("Login_user", Context.MODE_PRIVATE).getString("UserID", ""));
            json.put("orgId", context.getSharedPreferences("Login_user", Context.MODE_PRIVATE).getString("ORGID", ""));
            json.put("canAppeal", context.getSharedPreferences("Login_user", Context.MODE_PRIVATE)
                    .getBoolean("can_evaluation_appeal", false));
            return json.toString();
        } catch (JSONException e) {
            // TAG comes from the base class; the error is only logged.
            Log.e(TAG, "getToken", e);
            return null;
        }
    }

    @Override
    public void onChange(String target) {
        if (TextUtils.equals(target, "log")) {
            // The log screen opens only after the detail page has given an id; before that, "log"
            // does nothing.
            if (evaluationId != null) {
                Intent intent = new Intent(getActivity(), EvaluationLogActivity.class);
                // Removes the JSON quotes that evaluateJavascript left, so "\"42\"" becomes 42.
                intent.putExtra("id", evaluationId.replace("\"", ""));
                startActivity(intent);
            }
        } else if (webView != null) {
            // webView is null once the binding is cleared, so a load asked for after that is
            // dropped.
            webView.loadUrl(target);
        }
    }

    @Override
    public void onBack() {
        // Web history comes first: from the detail page, back returns to the list before the
        // screen closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // The host must be a BaseActivity; any other host throws ClassCastException here.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                // The activity's listener is cleared before onBackPressed runs; keep this order if
                // the activity passes back presses on to its listener.
                activity.listener = null;
                activity.onBackPressed();
            }
        }
    }

    private void hideBottomNavi(boolean hide) {
        // The host must be an EvaluationActivity; any other host throws ClassCastException.
        EvaluationActivity activity = (EvaluationActivity) getActivity();
        if (activity != null) {
            activity.hideBottomNavigation(hide);
        }
    }
}
