/*
 * Wires the training home fragment's views by id and sends clicks on the search box to its onClick
 * through a debouncing listener. unbind clears the fields and that listener, and it can run only
 * once.
 */
package com.ixvera.longdoctor.ui.cultivate.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.longdoctor.R;

public class CultivateFragment_ViewBinding implements Unbinder {
  private CultivateFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's tvSearch field has
   * been cleared.
   */
  private View tvSearchView;

  public CultivateFragment_ViewBinding(final CultivateFragment target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Found first as a plain View, so the same instance both fills tvSearch after the cast and
    // receives the listener. The message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener ignores a second click that lands before the main thread has moved
    // on from the first, so a quick double tap starts search once.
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
  public void unbind() {
    CultivateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvLocation = null;
    target.tvSearch = null;
    target.xTablayout = null;
    target.vpContent = null;

    // Removing the listener stops a later tap from calling onClick on a fragment whose view fields
    // are now null.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
