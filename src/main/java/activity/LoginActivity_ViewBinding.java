/*
 * Binds LoginActivity's views: it looks up the two input fields and wires the login button and the
 * change-city text to the activity's single onViewClicked handler. unbind reverses all of it. Each
 * lookup throws if a required view is absent from the source.
 */
package activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.backeightrounds.pro.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the login button view so unbind can detach its click listener.
   */
  private View view7f09007c;

  private View view7f09056d;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, the activity window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUserName'", EditText.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edtPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_city, "method 'onViewClicked'");
    view7f09056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUserName = null;
    target.edtPsw = null;

    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f09056d.setOnClickListener(null);
    view7f09056d = null;
  }
}
