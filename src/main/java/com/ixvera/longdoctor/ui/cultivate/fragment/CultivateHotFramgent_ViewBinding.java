/*
 * Binds the fragment's three views from the inflated layout and clears them again. The constructor
 * looks up each view by id and type and throws with the quoted field name if a required view is
 * missing. unbind nulls the same fields and works once; a second call throws because the target is
 * already cleared.
 */
package com.ixvera.longdoctor.ui.cultivate.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CultivateHotFramgent_ViewBinding implements Unbinder {
  private CultivateHotFramgent target;

  public CultivateHotFramgent_ViewBinding(CultivateHotFramgent target, View source) {
    this.target = target;

    target.rlvHomeElseCurriculum = Utils.findRequiredViewAsType(source, R.id.rlv_home_else_curriculum, "field 'rlvHomeElseCurriculum'", RecyclerView.class);
    target.stfHomeElseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.stf_home_else_refreshLayout, "field 'stfHomeElseRefreshLayout'", SmartRefreshLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CultivateHotFramgent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvHomeElseCurriculum = null;
    target.stfHomeElseRefreshLayout = null;
    target.llytNoData = null;
  }
}
