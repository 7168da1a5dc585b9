/*
 * Binds MainActivity's views by id from a root view into the activity's fields, and sends clicks
 * on five radio buttons to the activity's single onViewClicked handler. The constructor does all
 * lookups and listener setup at once. unbind undoes this exactly once: it nulls the activity's
 * fields and removes the five click listeners. The button views are also kept in this object's own
 * fields, so unbind can still reach them after the activity's fields are cleared.
 */
package com.ixvera.longdoctor;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to reject a second call.
   */
  private MainActivity target;

  /**
   * Each button view is held here as well as on the activity, so unbind can detach its listener
   * after the activity's field has been set to null.
   */
  private View viewRbMainHome;
  private View viewRbMainDiscount;
  private View viewRbMainTea;
  private View viewRbMainService;
  private View viewRbMainMine;

  /**
   * Searches from the window's decor view, so every id must already be in the activity's content
   * hierarchy; any missing id makes the lookup throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names both the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome' and method 'onViewClicked'");
    // castView throws if the found view is not a RadioButton, so a layout type change fails here
    // at bind time rather than later.
    target.rbMainHome = Utils.castView(view, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    viewRbMainHome = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five buttons call the same handler, and the clicked view is what lets the activity
        // tell which button was pressed.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_discount, "field 'rbMainDiscount' and method 'onViewClicked'");
    target.rbMainDiscount = Utils.castView(view, R.id.rb_main_discount, "field 'rbMainDiscount'", RadioButton.class);
    viewRbMainDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_tea, "field 'rbMainTea' and method 'onViewClicked'");
    target.rbMainTea = Utils.castView(view, R.id.rb_main_tea, "field 'rbMainTea'", RadioButton.class);
    viewRbMainTea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_service, "field 'rbMainService' and method 'onViewClicked'");
    target.rbMainService = Utils.castView(view, R.id.rb_main_service, "field 'rbMainService'", RadioButton.class);
    viewRbMainService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_mine, "field 'rbMainMine' and method 'onViewClicked'");
    target.rbMainMine = Utils.castView(view, R.id.rb_main_mine, "field 'rbMainMine'", RadioButton.class);
    viewRbMainMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager and status bar view get no listener, so unbind only nulls their fields.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so a repeat call fails at the check above even if this call
    // throws later.
    this.target = null;

    target.rbMainHome = null;
    target.rbMainDiscount = null;
    target.rbMainTea = null;
    target.rbMainService = null;
    target.rbMainMine = null;
    target.vpMain = null;
    target.statusBarView = null;

    // Goes through the stored view, because target.rbMainHome was already nulled a few lines up.
    viewRbMainHome.setOnClickListener(null);
    viewRbMainHome = null;
    viewRbMainDiscount.setOnClickListener(null);
    viewRbMainDiscount = null;
    viewRbMainTea.setOnClickListener(null);
    viewRbMainTea = null;
    viewRbMainService.setOnClickListener(null);
    viewRbMainService = null;
    viewRbMainMine.setOnClickListener(null);
    viewRbMainMine = null;
  }
}
