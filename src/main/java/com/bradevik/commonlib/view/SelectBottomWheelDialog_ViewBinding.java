/*
 * Connects SelectBottomWheelDialog's wheelView and tvTitle fields to views in its inflated layout
 * and sends taps on the close icon to onViewClicked. unbind reverses every link so the fragment
 * holds no views after they are destroyed.
 */
package com.bradevik.commonlib.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.bradevik.commonlib.R;

public class SelectBottomWheelDialog_ViewBinding implements Unbinder {
    private SelectBottomWheelDialog target;

    private View viewImvClose;

    @UiThread
    public SelectBottomWheelDialog_ViewBinding(SelectBottomWheelDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, naming the field in the message.
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_close, "method 'onViewClicked'");
        viewImvClose = view;
        // The debouncing listener drops a second click posted before the first has run, so a
        // double tap closes the dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectBottomWheelDialog target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelView = null;
        target.tvTitle = null;

        viewImvClose.setOnClickListener(null);
        viewImvClose = null;
    }
}
