/*
 * Binds MainActivity's toolbar, title text, fragment container and bottom navigation view from a
 * source view, and unbind clears those four fields again; no listeners are attached.
 */
package activity;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.backeightrounds.pro.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'toolbar'", Toolbar.class);
    // The title and fragment container ids come from a second R class rather than the app's own,
    // so those views must exist in layouts using that resource package.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.fenbevia.mvsp.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, com.fenbevia.mvsp.R.id.fl_fragment, "field 'frameLayout'", FrameLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.bnv_navigation, "field 'navigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws, because target becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.frameLayout = null;
    target.navigationView = null;
  }
}
