/*
 * Connects a CommentFragment to the views of its inflated layout. The constructor looks up each
 * required view by resource id and stores it in the matching fragment field, and unbind later sets
 * every one of those fields back to null. The fields hold views only between these two calls, and
 * each binding can be unbound just once.
 */
package com.ixvera.longdoctor.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.widget.NoScrollWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if source has no view with this id or the view is of
    // another class; the quoted field name appears in that error message.
    target.tvCurriculumName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_name, "field 'tvCurriculumName'", TextView.class);
    target.rlvCurriculumLabel = Utils.findRequiredViewAsType(source, R.id.rlv_curriculum_label, "field 'rlvCurriculumLabel'", RecyclerView.class);
    target.rlvCurriculum = Utils.findRequiredViewAsType(source, R.id.rlv_curriculum, "field 'rlvCurriculum'", RecyclerView.class);
    target.srfCurriculum = Utils.findRequiredViewAsType(source, R.id.srf_curriculum, "field 'srfCurriculum'", SmartRefreshLayout.class);
    // The field named ivRlvTop is filled from the id tv_rlv_top and is typed as a TextView.
    target.ivRlvTop = Utils.findRequiredViewAsType(source, R.id.tv_rlv_top, "field 'ivRlvTop'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tpwv_cultvate_details, "field 'mWebView'", NoScrollWebView.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // A second call ends here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call fails at the check above instead of
    // nulling fields again.
    this.target = null;

    target.tvCurriculumName = null;
    target.rlvCurriculumLabel = null;
    target.rlvCurriculum = null;
    target.srfCurriculum = null;
    target.ivRlvTop = null;
    target.tvNoData = null;
    target.mWebView = null;
  }
}
