/*
 * Connects ClassScheduleFragment's five view fields to the views with matching ids under a given
 * root view, and clears them again. The constructor looks up each id and casts the view to the
 * field's type; a missing or wrongly typed view raises an error that names the field. unbind nulls
 * the same fields and works once only: a second call finds target already null and throws.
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

public class ClassScheduleFragment_ViewBinding implements Unbinder {
  private ClassScheduleFragment target;

  public ClassScheduleFragment_ViewBinding(ClassScheduleFragment target, View source) {
    this.target = target;

    target.tvCurriculumName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_name, "field 'tvCurriculumName'", TextView.class);
    target.rlvCurriculumLabel = Utils.findRequiredViewAsType(source, R.id.rlv_curriculum_label, "field 'rlvCurriculumLabel'", RecyclerView.class);
    target.rlvCurriculum = Utils.findRequiredViewAsType(source, R.id.rlv_curriculum, "field 'rlvCurriculum'", RecyclerView.class);
    target.srfCurriculum = Utils.findRequiredViewAsType(source, R.id.srf_curriculum, "field 'srfCurriculum'", SmartRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tpwv_cultvate_details, "field 'mWebView'", NoScrollWebView.class);
  }

  @Override
  public void unbind() {
    ClassScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, so the binding keeps no hold on it after unbinding.
    this.target = null;

    target.tvCurriculumName = null;
    target.rlvCurriculumLabel = null;
    target.rlvCurriculum = null;
    target.srfCurriculum = null;
    target.mWebView = null;
  }
}
