/*
 * Connects ServiceActivity's fields to its view tree and routes taps on the phone-number text to
 * target.onClick. It does this through a debouncing listener, which ignores a tap arriving right
 * after another. Only that view is kept in its own field, so unbind can remove its listener after
 * clearing the activity's five fields and the stored target.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View phoneNumberView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Searches the window's decor view, which holds the content view once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_service_phone_number, "field 'tvServicePhoneNumber' and method 'onClick'");
    target.tvServicePhoneNumber = Utils.castView(view, R.id.tv_service_phone_number, "field 'tvServicePhoneNumber'", TextView.class);
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvServiceCompany = Utils.findRequiredViewAsType(source, R.id.tv_service_company, "field 'tvServiceCompany'", TextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvServicePhoneNumber = null;
    target.tvServiceCompany = null;
    target.statusBarView = null;
    target.llytRoot = null;

    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
  }
}
