/*
 * Wires ActivateActivity's two buttons. The constructor looks each one up in the given root view,
 * stores it in the activity's field and routes its clicks to onViewClicked; unbind reverses all of
 * this. The one-argument constructor uses the window's decor view as the root.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.backeightrounds.pro.R;

public class ActivateActivity_ViewBinding implements Unbinder {
    private ActivateActivity target;

    private View view7f090090;
    private View view7f090076;

    @UiThread
    public ActivateActivity_ViewBinding(ActivateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivateActivity_ViewBinding(final ActivateActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the layout has no btn_scan, so a mismatch shows up
        // at bind time rather than as a null field later.
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
        target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
        view7f090090 = view;
        // The debounced listener stops a rapid double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_input, "field 'btnInput' and method 'onViewClicked'");
        target.btnInput = Utils.castView(view, R.id.btn_input, "field 'btnInput'", Button.class);
        view7f090076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivateActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnScan = null;
        target.btnInput = null;

        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f090076.setOnClickListener(null);
        view7f090076 = null;
    }
}
