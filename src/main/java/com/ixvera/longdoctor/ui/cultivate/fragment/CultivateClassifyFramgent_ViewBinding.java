/*
 * Binds the category list fragment's recycler view, refresh layout and empty-data view by id from
 * its root view. unbind clears those fields again and can run only once.
 */
package com.ixvera.longdoctor.ui.cultivate.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CultivateClassifyFramgent_ViewBinding implements Unbinder {
  private CultivateClassifyFramgent target;

  public CultivateClassifyFramgent_ViewBinding(CultivateClassifyFramgent target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in the message, if the root view lacks the id
    // or the view found has a different type.
    target.rlvHomeElseCurriculum = Utils.findRequiredViewAsType(source, R.id.rlv_home_else_curriculum, "field 'rlvHomeElseCurriculum'", RecyclerView.class);
    target.stfHomeElseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.stf_home_else_refreshLayout, "field 'stfHomeElseRefreshLayout'", SmartRefreshLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CultivateClassifyFramgent target = this.target;
    // Guards against a second unbind, since the target reference was already cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvHomeElseCurriculum = null;
    target.stfHomeElseRefreshLayout = null;
    target.llytNoData = null;
  }
}
