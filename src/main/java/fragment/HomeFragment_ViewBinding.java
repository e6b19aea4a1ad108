/*
 * Connects a HomeFragment to views in an inflated layout and later detaches them. The constructor
 * looks up the refresh layout, grid list and top container by id, and each lookup requires the
 * view to exist with the given type. unbind nulls those same fields once.
 */
package fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.backeightrounds.pro.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smrl_main, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcvGrid = Utils.findRequiredViewAsType(source, R.id.rcv_grid, "field 'rcvGrid'", RecyclerView.class);
    target.consTop = Utils.findRequiredViewAsType(source, R.id.cons_home_top, "field 'consTop'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcvGrid = null;
    target.consTop = null;
  }
}
