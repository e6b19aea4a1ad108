// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh, not served by any registry here): only the
// members this project calls, written from its callers.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while it is pulled out. */
public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
