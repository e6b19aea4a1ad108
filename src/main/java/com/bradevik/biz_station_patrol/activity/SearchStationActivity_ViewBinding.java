/*
 * Binds SearchStationActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view by id, casts it to the field's type and assigns it. It also attaches a
 * debouncing click listener that forwards to onViewClicked on four views, and reads the
 * search-type array and three hint strings from resources. unbind reverses this by nulling the
 * view fields and detaching the four listeners, and it can run only once.
 */
package com.bradevik.biz_station_patrol.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_station_patrol.R;

public class SearchStationActivity_ViewBinding implements Unbinder {

    private SearchStationActivity target;

    @UiThread
    public SearchStationActivity_ViewBinding(SearchStationActivity target) {
        // Binds against the window's decor view, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchStationActivity_ViewBinding(SearchStationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
        target.consEmpty = Utils.findRequiredViewAsType(source, R.id.cons_empty, "field 'consEmpty'", ConstraintLayout.class);
        View view;
        // imvArrow is both a field and a click target, so the view is looked up once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.imv_arrow, "field 'imvArrow' and method 'onViewClicked'");
        target.imvArrow = Utils.castView(view, R.id.imv_arrow, "field 'imvArrow'", ImageView.class);
        // Kept so unbind can remove the listener; imv_clear and tv_cancel are held the same way
        // even though they have no field.
        view7f0b00cf = view;
        // The debouncing listener drops a click that comes too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType' and method 'onViewClicked'");
        target.tvSearchType = Utils.castView(view, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
        view7f0b025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_clear, "method 'onViewClicked'");
        view7f0b00d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f0b0205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Resource fields are filled from the view's context after the views are bound; unbind
        // does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.arraySearchFilter = res.getStringArray(R.array.search_type);
        target.hintPlateNo = res.getString(R.string.input_hint_plate_no);
        target.hintConstruct = res.getString(R.string.input_hint_construct);
        target.hintEarth = res.getString(R.string.input_hint_earth);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchStationActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.rcvSearch = null;
        target.consEmpty = null;
        target.imvArrow = null;
        target.tvSearchType = null;

        // Listeners are removed so the detached views no longer call into the activity.
        view7f0b00cf.setOnClickListener(null);
        view7f0b00cf = null;
        view7f0b025a.setOnClickListener(null);
        view7f0b025a = null;
        view7f0b00d8.setOnClickListener(null);
        view7f0b00d8 = null;
        view7f0b0205.setOnClickListener(null);
        view7f0b0205 = null;
    }

    private View view7f0b00cf;
    private View view7f0b025a;
    private View view7f0b00d8;
    private View view7f0b0205;
}
