package com.bradevik.commonlib;

/**
 * @ClassName: WebViewChangeCallBack
 * @Description: WebView切换调用以及返回调用
 */
public interface WebViewChangeCallBack {

    //H5当中需要进行切换调用
    void onChange(String data);

    /**
     * Receives back presses once registered as an activity's listener.
     */
    void onBack();

}
