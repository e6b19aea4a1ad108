// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here): only the members this project
// calls, written from its callers.
package com.github.lzyzsd.jsbridge;

/**
 * Java side of a handler the page calls by name.
 */
public interface BridgeHandler {

    /**
     * data is what the page sent; function takes the answer back to the page's callback.
     */
    void handler(String data, CallBackFunction function);
}
