/*
 * Binds SettingActivity's version label, divider and logout view, routes taps on the update row
 * and the logout view to its onClick, and clears all of it in unbind.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlytCheckUpdateView;

  private View tvLogoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, which holds the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    // The update row has no field in the activity and is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rlyt_check_update, "method 'onClick'");
    rlytCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    // Debounced, so taps that follow the first in quick succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvSettingVersion = null;
    target.tvLogout = null;

    rlytCheckUpdateView.setOnClickListener(null);
    rlytCheckUpdateView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
