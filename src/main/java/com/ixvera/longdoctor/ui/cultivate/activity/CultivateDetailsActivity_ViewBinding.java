/*
 * Binds CultivateDetailsActivity's annotated fields to views found under a given root and routes
 * taps on the apply and buy buttons to its onClick. The one-argument constructor uses the
 * Activity's decor view as that root. Lookups throw during construction when a view is missing or
 * has the wrong type. unbind clears every field and both listeners, and a second unbind throws.
 */
package com.ixvera.longdoctor.ui.cultivate.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

/**
 * Wires CultivateDetailsActivity's views and its two button clicks; unbind releases them.
 */
public class CultivateDetailsActivity_ViewBinding implements Unbinder {
  private CultivateDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewApply;

  private View viewBuy;

  public CultivateDetailsActivity_ViewBinding(CultivateDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CultivateDetailsActivity_ViewBinding(final CultivateDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent under source; the description text names the field in that
    // error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
    target.ivCultivateDetailsCover = Utils.findRequiredViewAsType(source, R.id.iv_cultivate_details_cover, "field 'ivCultivateDetailsCover'", ImageView.class);
    target.tvCultivateDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_cultivate_details_title, "field 'tvCultivateDetailsTitle'", TextView.class);
    target.rlvCultivateDetails = Utils.findRequiredViewAsType(source, R.id.rlv_cultivate_details, "field 'rlvCultivateDetails'", RecyclerView.class);
    // Found as a plain View first, so the same instance gets both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cultivate_apply, "field 'tvCultivateApply' and method 'onClick'");
    target.tvCultivateApply = Utils.castView(view, R.id.tv_cultivate_apply, "field 'tvCultivateApply'", TextView.class);
    viewApply = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cultivate_buy, "field 'tvCultivateBuy' and method 'onClick'");
    target.tvCultivateBuy = Utils.castView(view, R.id.tv_cultivate_buy, "field 'tvCultivateBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CultivateDetailsActivity target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding stops referring to the Activity.
    this.target = null;

    target.statusBarView = null;
    target.llytRoot = null;
    target.ivCultivateDetailsCover = null;
    target.tvCultivateDetailsTitle = null;
    target.rlvCultivateDetails = null;
    target.tvCultivateApply = null;
    target.tvCultivateBuy = null;

    viewApply.setOnClickListener(null);
    viewApply = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
