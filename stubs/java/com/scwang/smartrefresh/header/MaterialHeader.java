// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh, not served by any registry here): only the
// members this project calls, written from its callers.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A round spinning indicator shown while refreshing. */
public class MaterialHeader extends ProgressBar implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }
}
