// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here): only the members this project
// calls, written from its callers.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose pages call Java handlers: the page calls
 * {@code window.WebViewJavascriptBridge.callHandler(name, data, callback)}, the handler registered under
 * name runs on the main thread with data, and what it passes to its CallBackFunction reaches callback.
 * The page learns the bridge is there from the document event "WebViewJavascriptBridgeReady".
 */
public class BridgeWebView extends WebView {

    /** The name of the Java object the page's bridge sends through. */
    static final String JAVA_OBJECT = "AndroidBridge";

    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var callbacks = {}, handlers = {}, seq = 0;"
            + "window.WebViewJavascriptBridge = {"
            + "  init: function(handler) { this.defaultHandler = handler; },"
            + "  registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "  callHandler: function(name, data, callback) {"
            + "    var id = '';"
            + "    if (callback) { id = 'cb_' + (++seq) + '_' + Date.now(); callbacks[id] = callback; }"
            + "    var text = data == null ? '' : (typeof data === 'string' ? data : JSON.stringify(data));"
            + "    " + JAVA_OBJECT + ".send(name, text, id);"
            + "  },"
            + "  _respond: function(id, data) {"
            + "    var callback = callbacks[id];"
            + "    if (callback) { delete callbacks[id]; callback(data); }"
            + "  }"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JavaObject(), JAVA_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * A call from the page: runs the handler registered under handlerName with data, its answer going to
     * function. Names without a handler are ignored.
     */
    public void dispatch(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, function);
        }
    }

    /** Puts window.WebViewJavascriptBridge into the loaded page. */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /**
     * The object the page's bridge sends through; its calls arrive on a WebView thread.
     */
    public class JavaObject {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(() -> dispatch(handlerName, data, answer -> {
                if (callbackId != null && !callbackId.isEmpty()) {
                    evaluateJavascript("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId) + ", "
                            + JSONObject.quote(answer == null ? "" : answer) + ");", null);
                }
            }));
        }
    }
}
