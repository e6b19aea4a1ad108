/*
 * Binds InputCodeActivity's code field and routes clicks on the back icon and the confirm button
 * to its onViewClicked; unbind clears the field and both listeners. The one-argument constructor
 * binds against the window's decor view.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.backeightrounds.pro.R;

public class InputCodeActivity_ViewBinding implements Unbinder {
    private InputCodeActivity target;

    private View view7f090256;
    private View view7f090063;

    @UiThread
    public InputCodeActivity_ViewBinding(InputCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
        this.target = target;

        View view;
        // The edit text has no click handler, so it is looked up and cast in one step; a missing
        // or wrongly typed view fails here with the quoted description.
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
        view7f090256 = view;
        // Both listeners are debounced, so quick repeated taps on back or confirm trigger a single
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view7f090063 = view;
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
        InputCodeActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtCode = null;

        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
    }
}
