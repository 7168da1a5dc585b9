/*
 * Connects PersonInfoActivity's fields and click handling to its view tree. The constructor finds
 * each required view by id, casting where a field type is needed. The five clickable views get a
 * debouncing listener that forwards the clicked view to target.onClick, which switches on its id.
 * Those five views are also kept in fields of their own, so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; they are released after the
   * activity's own fields are cleared.
   */
  private View rlytHeaderView;

  private View tvInfoNameView;

  private View tvInfoSexView;

  private View rightTitleView;

  private View updatePhoneView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_header, "field 'rlytHeader' and method 'onClick'");
    target.rlytHeader = Utils.castView(view, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
    rlytHeaderView = view;
    // DebouncingOnClickListener drops clicks that arrive too close to a previous one, so a double
    // tap does not open the picker or start a save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_name, "field 'tvInfoName' and method 'onClick'");
    target.tvInfoName = Utils.castView(view, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    tvInfoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_sex, "field 'tvInfoSex' and method 'onClick'");
    target.tvInfoSex = Utils.castView(view, R.id.tv_info_sex, "field 'tvInfoSex'", TextView.class);
    tvInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", TextView.class);
    // The update-phone view is looked up only for its click, with no activity field, so its id
    // must still exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.tv_update_phone, "method 'onClick'");
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of touching listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.ivHeader = null;
    target.rlytHeader = null;
    target.tvInfoName = null;
    target.tvInfoSex = null;
    target.llytRoot = null;
    target.rightTitle = null;
    target.tvInfoAddress = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    rlytHeaderView.setOnClickListener(null);
    rlytHeaderView = null;
    tvInfoNameView.setOnClickListener(null);
    tvInfoNameView = null;
    tvInfoSexView.setOnClickListener(null);
    tvInfoSexView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
  }
}
