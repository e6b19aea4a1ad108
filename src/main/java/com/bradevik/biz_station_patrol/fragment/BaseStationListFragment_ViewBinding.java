/*
 * Connects a BaseStationListFragment to its inflated layout: the constructor looks up each view by
 * id and stores it in the matching field. It sends clicks on the two filter labels and two arrows
 * to onViewClicked and loads the two filter string arrays. The constructor must run before the
 * fragment uses these fields, and unbind clears the fields and detaches the listeners; it can run
 * only once per binding.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_station_patrol.R;

public class BaseStationListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BaseStationListFragment target;

    /**
     * The four clickable views are kept, under these names, so that unbind can remove their click
     * listeners.
     */
    private View view73dc;
    private View viewba7c;
    private View view4f19;
    private View view4f1a;

    public BaseStationListFragment_ViewBinding(final BaseStationListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given type, naming the field in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcvSite = Utils.findRequiredViewAsType(source, R.id.rcv_site, "field 'rcvSite'", RecyclerView.class);
        // Looked up as a plain View first because the same view receives both the typed field and
        // a click listener.
        View view = Utils.findRequiredView(source, R.id.tv_filter_work, "field 'tvFilterWork' and method 'onViewClicked'");
        target.tvFilterWork = Utils.castView(view, R.id.tv_filter_work, "field 'tvFilterWork'", TextView.class);
        view73dc = view;
        // The debouncing listener ignores clicks that come too quickly after one it has already
        // handled, so a rapid double tap opens the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_filter_cert, "field 'tvFilterCert' and method 'onViewClicked'");
        target.tvFilterCert = Utils.castView(view2, R.id.tv_filter_cert, "field 'tvFilterCert'", TextView.class);
        viewba7c = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.popLine = Utils.findRequiredView(source, R.id.pop_line, "field 'popLine'");
        target.consEmpty = Utils.findRequiredViewAsType(source, R.id.cons_empty, "field 'consEmpty'", ConstraintLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.imv_arrow1, "field 'imvArrow1' and method 'onViewClicked'");
        target.imvArrow1 = Utils.castView(view3, R.id.imv_arrow1, "field 'imvArrow1'", ImageView.class);
        view4f19 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.imv_arrow2, "field 'imvArrow2' and method 'onViewClicked'");
        target.imvArrow2 = Utils.castView(view4, R.id.imv_arrow2, "field 'imvArrow2'", ImageView.class);
        view4f1a = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvValidCountKey = Utils.findRequiredViewAsType(source, R.id.tv_valid_count_key, "field 'tvValidCountKey'", TextView.class);
        target.tvValidCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_count, "field 'tvValidCount'", TextView.class);
        target.tvCertCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvCertCount'", TextView.class);
        target.tvCertCountKey = Utils.findRequiredViewAsType(source, R.id.tv_cert_count, "field 'tvCertCountKey'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Popup rows are built from these arrays, so a row's position is the filter index used in
        // the request.
        target.arrayWorkFilter = res.getStringArray(R.array.work_filter);
        target.arrayCertFilter = res.getStringArray(R.array.cert_filter);
    }

    @Override
    public void unbind() {
        BaseStationListFragment target = this.target;
        // Calling unbind twice throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views when the fragment's view is destroyed.
        target.refreshLayout = null;
        target.rcvSite = null;
        target.tvFilterWork = null;
        target.tvFilterCert = null;
        target.popLine = null;
        target.consEmpty = null;
        target.imvArrow1 = null;
        target.imvArrow2 = null;

        target.tvValidCountKey = null;
        target.tvValidCount = null;
        target.tvCertCount = null;
        target.tvCertCountKey = null;

        // Removing the listeners keeps the views from holding a reference back to the fragment.
        view73dc.setOnClickListener(null);
        view73dc = null;
        viewba7c.setOnClickListener(null);
        viewba7c = null;
        view4f19.setOnClickListener(null);
        view4f19 = null;
        view4f1a.setOnClickListener(null);
        view4f1a = null;
    }
}
