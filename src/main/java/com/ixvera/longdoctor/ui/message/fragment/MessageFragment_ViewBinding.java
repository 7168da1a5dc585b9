/*
 * Connects MessageFragment's view fields to the views in its inflated layout and releases them
 * again. The constructor finds each id in source and assigns the view to the matching field. It
 * throws an exception naming the field if a view is missing or has the wrong type. unbind sets
 * every field and the stored target to null, so calling it a second time throws
 * IllegalStateException.
 */
package com.ixvera.longdoctor.ui.message.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * The class passed to findRequiredViewAsType must match the field's type; viewLine and
   * statusBarView use findRequiredView because they are plain View fields.
   */
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rlvMessage = Utils.findRequiredViewAsType(source, R.id.rlv_message, "field 'rlvMessage'", RecyclerView.class);
    target.refreshCommentLayout = Utils.findRequiredViewAsType(source, R.id.refresh_comment_layout, "field 'refreshCommentLayout'", SmartRefreshLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind is caught by this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.rlvMessage = null;
    target.refreshCommentLayout = null;
    target.llytNoData = null;
    target.statusBarView = null;
  }
}
