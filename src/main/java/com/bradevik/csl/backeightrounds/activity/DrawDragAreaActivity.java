/*
 * Supplies the layout for a screen that needs no setup beyond what BaseActivity performs.
 */
package com.bradevik.csl.backeightrounds.activity;

import com.bradevik.csl.backeightrounds.R;

public class DrawDragAreaActivity extends BaseActivity{

    @Override
    protected int getContentViewId() {
        return R.layout.activity_draw_drag_area;
    }

    @Override
    protected void init() {
    }
}
