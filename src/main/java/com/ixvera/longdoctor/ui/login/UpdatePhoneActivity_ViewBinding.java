/*
 * Wires `UpdatePhoneActivity` to its layout. The constructor looks up each bound view, stores it
 * in the activity's fields, and attaches click listeners to the verification and submit views that
 * forward to the activity's `onClick`. `unbind` reverses this by clearing the fields and
 * listeners, and it may run only once per instance.
 */
package com.ixvera.longdoctor.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

/**
 * 更换手机号页面
 */

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until `unbind`. A null value here marks the bindings as already
     * cleared.
     */
    private UpdatePhoneActivity target;
    /**
     * The two clickable views are kept here so `unbind` can remove their listeners.
     */
    private View tvVerificationView;
    private View tvLoginSubmitView;

    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        // With no explicit root given, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        this.target = target;

        // `findRequiredView` throws if the id is not in the layout. Its message names the field,
        // so a missing view fails at bind time, not later.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", EditText.class);
        target.edtLoginVerification = Utils.findRequiredViewAsType(source, R.id.edt_login_verification, "field 'edtLoginVerification'", EditText.class);
        target.edtNewPhone = Utils.findRequiredViewAsType(source, R.id.edt_new_phone, "field 'edtNewPhone'", EditText.class);
        target.edtAffirmPhone = Utils.findRequiredViewAsType(source, R.id.edt_affirm_phone, "field 'edtAffirmPhone'", EditText.class);
        View view;
        // One lookup serves both the field assignment and the click listener, because this view is
        // used for both.
        view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onClick'");
        target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
        tvVerificationView = view;
        // The debouncing listener ignores rapid repeat taps before forwarding the click view to
        // `target.onClick`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_submit, "field 'tvLoginSubmit' and method 'onClick'");
        target.tvLoginSubmit = Utils.castView(view, R.id.tv_login_submit, "field 'tvLoginSubmit'", TextView.class);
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
        UpdatePhoneActivity target = this.target;
        // Calling `unbind` a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLine = null;
        target.edtLoginPhone = null;
        target.edtLoginVerification = null;
        target.edtNewPhone = null;
        target.edtAffirmPhone = null;
        target.tvVerification = null;
        target.tvLoginSubmit = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        tvVerificationView.setOnClickListener(null);
        tvVerificationView = null;
        tvLoginSubmitView.setOnClickListener(null);
        tvLoginSubmitView = null;

    }
}
