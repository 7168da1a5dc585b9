/*
 * Binds the login screen's views to LoginActivity's fields and routes five taps to its onClick,
 * then undoes all of it in unbind. The constructor fills two input fields and two text views on
 * the target and keeps each clicked view in a field of its own. Once unbind runs, the target's
 * fields and every listener are cleared, and the binding cannot be used again.
 */
package com.ixvera.longdoctor.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvGetVerificationView;

  private View tvVerificationView;

  private View tvLoginView;

  private View tvRegisterView;

  private View tvForgetView;

  /**
   * Looks views up from the window's decor view, so any view in the activity's content can be
   * found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has the wrong
    // type, and the message names the field.
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", EditText.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'tvGetVerification' and method 'onClick'");
    target.tvGetVerification = Utils.castView(view, R.id.tv_get_verification, "field 'tvGetVerification'", TextView.class);
    tvGetVerificationView = view;
    // DebouncingOnClickListener drops taps that come in quick succession. All five listeners hand
    // the view to the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onClick'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login, register and forget views are kept here only so unbind can reach them; the
    // activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginPhone = null;
    target.edtLoginPwd = null;
    target.tvGetVerification = null;
    target.tvVerification = null;

    // Listeners are cleared so the views no longer hold the anonymous classes that reference the
    // activity.
    tvGetVerificationView.setOnClickListener(null);
    tvGetVerificationView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
