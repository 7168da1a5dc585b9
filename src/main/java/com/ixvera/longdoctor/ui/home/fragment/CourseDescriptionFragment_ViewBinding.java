/*
 * Connects a CourseDescriptionFragment to the views of its layout. The constructor fills each of
 * the fragment's bound fields from source by resource id, and unbind sets those fields back to
 * null. A binding can be unbound just once.
 */
package com.ixvera.longdoctor.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.widget.CustomRecyclerView;
import com.ixvera.longdoctor.widget.NoScrollWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDescriptionFragment_ViewBinding implements Unbinder {
  private CourseDescriptionFragment target;

  public CourseDescriptionFragment_ViewBinding(CourseDescriptionFragment target, View source) {
    this.target = target;

    target.tvCurriculumName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_name, "field 'tvCurriculumName'", TextView.class);
    target.rlvCurriculumLabel = Utils.findRequiredViewAsType(source, R.id.rlv_curriculum_label, "field 'rlvCurriculumLabel'", RecyclerView.class);
    // Looked up as a CustomRecyclerView to match the field's declared type; a view of another
    // class under this id makes the lookup throw.
    target.rlvCurriculum = Utils.findRequiredViewAsType(source, R.id.rlv_curriculum, "field 'rlvCurriculum'", CustomRecyclerView.class);
    target.srfCurriculum = Utils.findRequiredViewAsType(source, R.id.srf_curriculum, "field 'srfCurriculum'", SmartRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tpwv_cultvate_details, "field 'mWebView'", NoScrollWebView.class);
  }

  @Override
  public void unbind() {
    CourseDescriptionFragment target = this.target;
    // Throws when unbind runs a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurriculumName = null;
    target.rlvCurriculumLabel = null;
    target.rlvCurriculum = null;
    target.srfCurriculum = null;
    target.mWebView = null;
  }
}
