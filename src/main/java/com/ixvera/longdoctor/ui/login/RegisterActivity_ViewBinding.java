/*
 * Binds RegisterActivity's form fields and wires four taps to its onClick, then undoes the binding
 * in unbind. Six views are bound as fields only, and tvAddress and tvVerification as both fields
 * and click targets. The agreement and submit views are click targets only. Each clicked view is
 * also kept here so unbind can remove its listener.
 */
package com.ixvera.longdoctor.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvVerificationView;

  private View tvAddressView;

  private View tvAgreementView;

  private View tvLoginSubmitView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every view of the activity's content can be
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // viewLine needs no cast, as the activity's field is a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // Each lookup throws when the id is absent or the view has another type, and the quoted text
    // names the field in that message.
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", EditText.class);
    target.edtLoginVerification = Utils.findRequiredViewAsType(source, R.id.edt_login_verification, "field 'edtLoginVerification'", EditText.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", EditText.class);
    target.edtLoginAffirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_affirm_pwd, "field 'edtLoginAffirmPwd'", EditText.class);
    target.edtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edtInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // Taps that follow each other too quickly are dropped before they reach onClick, which picks
    // the action by view id.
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
    // The agreement and submit views are not fields of the activity and are held here only so
    // their listeners can be detached.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    RegisterActivity target = this.target;
    // Calling unbind twice throws, as target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.edtLoginPhone = null;
    target.edtLoginVerification = null;
    target.edtLoginPwd = null;
    target.edtLoginAffirmPwd = null;
    target.edtInviteCode = null;
    target.tvAddress = null;
    target.tvVerification = null;

    // Listeners are removed before the references are dropped, so the views stop pointing to the
    // activity.
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvLoginSubmitView.setOnClickListener(null);
    tvLoginSubmitView = null;
  }
}
