// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here): only the members this project
// calls, written from its callers.
package com.github.lzyzsd.jsbridge;

/**
 * Takes a handler's answer back to whoever called it.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
