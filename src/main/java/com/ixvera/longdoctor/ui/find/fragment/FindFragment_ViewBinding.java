/*
 * Connects FindFragment's view fields to the inflated layout and routes clicks on the search box
 * and the publish icon to its onClick method. The constructor looks up each id in the source view
 * and casts it to the field's type. It keeps the two clicked views so unbind can later remove
 * their listeners. unbind may run only once: it clears the target reference first, then nulls
 * every bound field and detaches both listeners.
 */
package com.ixvera.longdoctor.ui.find.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.longdoctor.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept only for unbind, because these are the two views that carry click listeners.
   */
  private View tvSearchView;
  private View ivPublishView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    View view;
    // tv_search is both a field and a click source, so it is found once as a plain View, then cast
    // for the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener is a ButterKnife helper that drops rapid repeated clicks before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpFind = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'vpFind'", ViewPager.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // iv_publish has no field in the fragment, so it is looked up here only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onClick'");
    ivPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvSearch = null;
    target.xTablayout = null;
    target.vpFind = null;
    target.statusBarView = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
  }
}
