/*
 * Binds ForgetActivity's six fields to views under the given root and routes clicks on
 * tv_verification and tv_login_submit to target.onClick. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which ignores clicks fired in quick succession. Both clickable views
 * are kept in fields so unbind can remove their listeners after clearing the target's fields.
 */
package com.ixvera.longdoctor.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View tvVerificationView;

  private View tvLoginSubmitView;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", EditText.class);
    target.edtLoginVerification = Utils.findRequiredViewAsType(source, R.id.edt_login_verification, "field 'edtLoginVerification'", EditText.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", EditText.class);
    target.edtLoginAffirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_affirm_pwd, "field 'edtLoginAffirmPwd'", EditText.class);
    // tv_verification is both a bound field and a click source. It is found once, type-checked
    // with castView and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onClick'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button has no field on the activity; it is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_login_submit, "method 'onClick'");
    tvLoginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.edtLoginPhone = null;
    target.edtLoginVerification = null;
    target.edtLoginPwd = null;
    target.edtLoginAffirmPwd = null;
    target.tvVerification = null;

    // The listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvLoginSubmitView.setOnClickListener(null);
    tvLoginSubmitView = null;
  }
}
