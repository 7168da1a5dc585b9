/*
 * Binds CurriculumDetailsActivity's views. The constructor finds each required view in the source
 * view, casts it into the activity's fields, and sends three clicks to the activity's onClick
 * through debouncing listeners. unbind clears those fields and listeners, and it can run only
 * once.
 */
package com.ixvera.longdoctor.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.longdoctor.R;
import com.google.android.material.appbar.AppBarLayout;

public class CurriculumDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null here means the bindings have been released.
   */
  private CurriculumDetailsActivity target;

  private View viewBack;

  private View viewApply;

  private View viewPlayBtn;

  public CurriculumDetailsActivity_ViewBinding(CurriculumDetailsActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CurriculumDetailsActivity_ViewBinding(final CurriculumDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpCurriculum = Utils.findRequiredViewAsType(source, R.id.vp_curriculum, "field 'vpCurriculum'", ViewPager.class);
    // If the view is missing, findRequiredView throws with this description instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.iv_curriculum_details_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_curriculum_details_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.ivVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'ivVideoBg'", ImageView.class);
    target.rlytRoot = Utils.findRequiredViewAsType(source, R.id.rlyt_root, "field 'rlytRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_curriculum_apply, "field 'tvCurriculumApply' and method 'onClick'");
    target.tvCurriculumApply = Utils.castView(view, R.id.tv_curriculum_apply, "field 'tvCurriculumApply'", TextView.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The play button has no field in the activity; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_play_btn, "method 'onClick'");
    viewPlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurriculumDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.vpCurriculum = null;
    target.ivBack = null;
    target.viewTop = null;
    target.mAppBarLayout = null;
    target.ivVideoBg = null;
    target.rlytRoot = null;
    target.tvCurriculumApply = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
  }
}
