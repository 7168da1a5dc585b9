/*
 * Binds NormalWebViewActivity's title text, web view and title view by id from a root view, and
 * sends clicks on a back area to the activity's no-argument onClick. The back area is bound only
 * for its click, not as a field on the activity, so its view is kept here for unbind. unbind runs
 * once, nulling the three fields and removing that listener.
 */
package com.ixvera.longdoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.TopProgressWebView;

public class NormalWebViewActivity_ViewBinding implements Unbinder {
  private NormalWebViewActivity target;

  private View viewRlBack;

  /**
   * Uses the window's decor view as the search root, so the layout must already contain every
   * bound id.
   */
  public NormalWebViewActivity_ViewBinding(NormalWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalWebViewActivity_ViewBinding(final NormalWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.webViMessageDetails = Utils.findRequiredViewAsType(source, R.id.webVi_message_details, "field 'webViMessageDetails'", TopProgressWebView.class);
    target.view_title = Utils.findRequiredView(source, R.id.view_title, "field 'view_title'");
    // Only a method binding, so the view is stored just in viewRlBack, which unbind needs in order
    // to remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, because onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NormalWebViewActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.webViMessageDetails = null;
    target.view_title = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
