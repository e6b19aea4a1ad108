/*
 * Connects MineFragment's annotated fields and click handler to the inflated layout. The
 * constructor fills the three TextView fields and sends clicks on four menu views to
 * onViewClicked. It also keeps each clicked view so that unbind can detach the listeners and clear
 * every reference to the fragment.
 */
package fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.backeightrounds.pro.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each view7f… field keeps one clickable view only so that unbind can later remove its listener.
   */
  private View view7f090107;

  private View view7f0900d9;

  private View view7f0900c7;

  private View view7f0900c3;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView, so
    // the fragment never receives a null label.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvAdCodeName = Utils.findRequiredViewAsType(source, R.id.tv_adcode_name, "field 'tvAdCodeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_modify_psw, "method 'onViewClicked'");
    view7f090107 = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap does not open two
    // activities or start two logouts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_change_account, "method 'onViewClicked'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_alarm_subscribe, "method 'onViewClicked'");
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_alarm_attention, "method 'onViewClicked'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvVersionName = null;
    target.tvAdCodeName = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it alive.
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
