// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh, not served by any registry here): only the
// members this project calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view a RefreshLayout shows at its top while refreshing. */
public interface RefreshHeader {
    View getView();
}
