/*
 * Injects FindSynthesizeFragment's empty-state layout, RecyclerView and SmartRefreshLayout from
 * the inflated layout. ButterKnife's required-view lookup throws when an id is missing or has the
 * wrong type. unbind may run only once and nulls all three fields, so the fragment code that uses
 * them must not run after unbinding.
 */
package com.ixvera.longdoctor.ui.find.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindSynthesizeFragment_ViewBinding implements Unbinder {
  private FindSynthesizeFragment target;

  public FindSynthesizeFragment_ViewBinding(FindSynthesizeFragment target, View source) {
    this.target = target;

    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.rlvFindSynthesize = Utils.findRequiredViewAsType(source, R.id.rlv_find_synthesize, "field 'rlvFindSynthesize'", RecyclerView.class);
    target.srfFindSynthesize = Utils.findRequiredViewAsType(source, R.id.srf_find_synthesize, "field 'srfFindSynthesize'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindSynthesizeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached by this binding, so unbinding only clears the three view
    // references.
    target.llytNoData = null;
    target.rlvFindSynthesize = null;
    target.srfFindSynthesize = null;
  }
}
