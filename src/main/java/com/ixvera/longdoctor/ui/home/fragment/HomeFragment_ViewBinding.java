/*
 * Connects HomeFragment's view fields to the views with matching ids under the source view, and
 * routes debounced clicks on the search box to the fragment's onClick. unbind reverses this by
 * nulling the fields and removing the listener, and it may run only once.
 */
package com.ixvera.longdoctor.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.longdoctor.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewSearch;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // One lookup serves both the tvSearch field and the click listener, so the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // Kept so that unbind can detach the listener from this exact view.
    viewSearch = view;
    // The debouncing listener filters rapid repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvLocation = null;
    target.tvSearch = null;
    target.xTablayout = null;
    target.vpContent = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
