// Stand-in for ImmersionBar 3.x (com.gyf.immersionbar, not served by any registry here; the served one needs
// AndroidX): only the members this project calls, written from its callers.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

/**
 * The 3.x entry point, doing what the 2.x one ({@link com.gyf.barlibrary.ImmersionBar}) does.
 */
public class ImmersionBar {

    private final com.gyf.barlibrary.ImmersionBar bar;

    private ImmersionBar(com.gyf.barlibrary.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.barlibrary.ImmersionBar.with(activity));
    }

    public ImmersionBar titleBar(View view) {
        bar.titleBar(view);
        return this;
    }

    public void init() {
        bar.init();
    }
}
