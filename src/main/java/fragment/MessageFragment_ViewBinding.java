/*
 * Attaches MessageFragment's twelve annotated view fields to views in an inflated layout and later
 * detaches them. The constructor fills each field by id. unbind resets those same fields exactly
 * once, so the fragment keeps no view references after it.
 */
package fragment;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.bradevik.backeightrounds.pro.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it serves as the guard that makes a second
   * unbind throw.
   */
  private MessageFragment target;

  /**
   * Binds every annotated field of MessageFragment from source. Each lookup is required, so the
   * inflated layout must hold all twelve ids with matching view types or construction throws.
   * btnCancel resolves through the com.fenbevia.mvsp R class rather than this module's R.
   */
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.sw_rv, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.btnManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'btnManage'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, com.fenbevia.mvsp.R.id.tv_cancel, "field 'btnCancel'", TextView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.btnReadAll = Utils.findRequiredViewAsType(source, R.id.is_all_read, "field 'btnReadAll'", Button.class);
    target.smLayout = Utils.findRequiredViewAsType(source, R.id.sml_layout, "field 'smLayout'", SmartRefreshLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tvCount'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.btnBatchRead = Utils.findRequiredViewAsType(source, R.id.btn_batch_read, "field 'btnBatchRead'", Button.class);
    target.btnBatchDelete = Utils.findRequiredViewAsType(source, R.id.btn_batch_delete, "field 'btnBatchDelete'", Button.class);
  }

  @Override
  public void unbind() {
    // target is read and cleared before any field is touched, so a repeated call sees null and
    // throws IllegalStateException instead of clearing again.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields bound by the constructor are reset, in the same order they were assigned.
    target.recyclerview = null;
    target.refreshLayout = null;
    target.swipeRecyclerView = null;
    target.btnManage = null;
    target.btnCancel = null;
    target.bottomNavigationView = null;
    target.btnReadAll = null;
    target.smLayout = null;
    target.tvCount = null;
    target.cb = null;
    target.btnBatchRead = null;
    target.btnBatchDelete = null;
  }
}
