/*
 * Connects a HomeElseFragment to the list, refresh layout and no-data views of its layout. The
 * constructor fills those fields by resource id, throwing if a view is missing or of the wrong
 * class, and unbind sets them back to null.
 */
package com.ixvera.longdoctor.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeElseFragment_ViewBinding implements Unbinder {
  private HomeElseFragment target;

  public HomeElseFragment_ViewBinding(HomeElseFragment target, View source) {
    this.target = target;

    target.rlvHomeElseCurriculum = Utils.findRequiredViewAsType(source, R.id.rlv_home_else_curriculum, "field 'rlvHomeElseCurriculum'", RecyclerView.class);
    target.stfHomeElseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.stf_home_else_refreshLayout, "field 'stfHomeElseRefreshLayout'", SmartRefreshLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeElseFragment target = this.target;
    // Throws if unbind is called again after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvHomeElseCurriculum = null;
    target.stfHomeElseRefreshLayout = null;
    target.llytNoData = null;
  }
}
