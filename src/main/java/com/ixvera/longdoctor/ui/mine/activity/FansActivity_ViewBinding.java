/*
 * Copies each view the activity needs from a root view into its fields by id, and fails at once if
 * a view is missing or has the wrong type. unbind clears those fields again.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  public FansActivity_ViewBinding(FansActivity target) {
    // The window's decor view is the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rlvCommonality = Utils.findRequiredViewAsType(source, R.id.rlv_commonality, "field 'rlvCommonality'", RecyclerView.class);
    target.stfCommonality = Utils.findRequiredViewAsType(source, R.id.stf_commonality, "field 'stfCommonality'", SmartRefreshLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    // unbind works once. target is nulled first, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.rlvCommonality = null;
    target.stfCommonality = null;
    target.statusBarView = null;
    target.llytNoData = null;
  }
}
