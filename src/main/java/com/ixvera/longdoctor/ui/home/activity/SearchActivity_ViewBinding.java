/*
 * Connects SearchActivity's annotated fields and click handler to the views under a given root,
 * and undoes that in unbind. The constructor looks up each required view by id, writes it into the
 * activity's fields, and attaches debouncing click listeners to the back and delete icons, both of
 * which call target.onClick. Those two views are kept so that unbind can remove their listeners
 * after nulling the activity's fields.
 */
package com.ixvera.longdoctor.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewBack;

  private View viewDelete;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rlvHistory = Utils.findRequiredViewAsType(source, R.id.rlv_history, "field 'rlvHistory'", RecyclerView.class);
    target.rlvHot = Utils.findRequiredViewAsType(source, R.id.rlv_hot, "field 'rlvHot'", RecyclerView.class);
    target.rlytHistory = Utils.findRequiredViewAsType(source, R.id.rlyt_history, "field 'rlytHistory'", RelativeLayout.class);
    target.llytSearch = Utils.findRequiredViewAsType(source, R.id.llyt_search, "field 'llytSearch'", LinearLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rlvHistory = null;
    target.rlvHot = null;
    target.rlytHistory = null;
    target.llytSearch = null;
    target.statusBarView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
