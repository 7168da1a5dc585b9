/*
 * Wires ReportActivity's annotated fields to the views found under a root view, and routes clicks
 * on the right title and the reason row to onViewClicked. unbind undoes all of this. Lookups fail
 * fast when a required id is missing, and the two clicked views are kept so their listeners can be
 * removed later.
 */
package com.ixvera.longdoctor.ui.find.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View viewRightTitle;

  private View viewReportReason;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field it was for.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvReportReason = Utils.findRequiredViewAsType(source, R.id.tv_report_reason, "field 'tvReportReason'", TextView.class);
    target.edtReportDescribe = Utils.findRequiredViewAsType(source, R.id.edt_report_describe, "field 'edtReportDescribe'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlvReportPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_report_photo, "field 'rlvReportPhoto'", RecyclerView.class);
    // A single lookup supplies both the rightTitle field and the submit click listener.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    viewRightTitle = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on submit triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reason row has no field. It is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rllt_report_reason, "method 'onViewClicked'");
    viewReportReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvReportReason = null;
    target.edtReportDescribe = null;
    target.tvNum = null;
    target.rlvReportPhoto = null;
    target.rightTitle = null;

    // Removing the listeners stops the views from holding a reference to the cleared activity.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewReportReason.setOnClickListener(null);
    viewReportReason = null;
  }
}
