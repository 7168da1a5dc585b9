/*
 * Looks up the no-data layout, the RecyclerView and the SmartRefreshLayout of
 * FindAttentionFragment by id in its view, assigns them to its fields, and nulls them on unbind.
 */
package com.ixvera.longdoctor.ui.find.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindAttentionFragment_ViewBinding implements Unbinder {
  private FindAttentionFragment target;

  public FindAttentionFragment_ViewBinding(FindAttentionFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, with the quoted
    // field name in the error message.
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.rlvFindSynthesize = Utils.findRequiredViewAsType(source, R.id.rlv_find_synthesize, "field 'rlvFindSynthesize'", RecyclerView.class);
    target.srfFindSynthesize = Utils.findRequiredViewAsType(source, R.id.srf_find_synthesize, "field 'srfFindSynthesize'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindAttentionFragment target = this.target;
    // Unbinding twice throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytNoData = null;
    target.rlvFindSynthesize = null;
    target.srfFindSynthesize = null;
  }
}
