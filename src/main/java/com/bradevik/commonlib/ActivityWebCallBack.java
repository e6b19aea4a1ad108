/*
 * Activity base that implements WebViewChangeCallBack with empty onChange and onBack, so
 * subclasses override only the events they need.
 */
package com.bradevik.commonlib;

/**
 * @ClassName: ActivityWebCallBack
 * @Description: 本类提供给所有的Activity共用，为Activity中的WebView提供返回与切换事件的空实现
 */
public abstract class ActivityWebCallBack extends BaseActivity implements WebViewChangeCallBack {
    @Override
    public void onChange(String data) {
        //对于Activity的WebView变化不需要考虑任何事情
    }

    @Override
    public void onBack() {
        //默认不做处理
    }
}
