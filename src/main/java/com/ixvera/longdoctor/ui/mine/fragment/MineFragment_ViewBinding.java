/*
 * Connects MineFragment's view fields to views found by id in an inflated layout. Clicks on the
 * title row and the three shortcut labels are routed to target.onClick. The constructor does all
 * lookups and listener setup in one pass. unbind nulls the fields and detaches the listeners, and
 * it may run only once per binding.
 */
package com.ixvera.longdoctor.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null in unbind, which marks the binding as
   * cleared.
   */
  private MineFragment target;

  /**
   * This and the three fields below keep the clickable views so that unbind can remove their
   * listeners after the target fields have been nulled.
   */
  private View llytMineTitleView;

  private View tvMineCourseView;

  private View tvMineCultivateView;

  private View tvMinePublishView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // The description string names the field, and it is used in the error raised when the id is
    // missing from the layout or has the wrong type.
    target.cicMineHead = Utils.findRequiredViewAsType(source, R.id.cic_mine_head, "field 'cicMineHead'", CircleImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.ivMineRedact = Utils.findRequiredViewAsType(source, R.id.iv_mine_redact, "field 'ivMineRedact'", ImageView.class);
    View view;
    // The view is fetched as a plain View first because it is needed twice: cast to LinearLayout
    // for the field, and uncast to carry the click listener.
    view = Utils.findRequiredView(source, R.id.llyt_mine_title, "field 'llytMineTitle' and method 'onClick'");
    target.llytMineTitle = Utils.castView(view, R.id.llyt_mine_title, "field 'llytMineTitle'", LinearLayout.class);
    llytMineTitleView = view;
    // The anonymous listener captures target, so the view holds a reference to the fragment until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "field 'tvMineCourse' and method 'onClick'");
    target.tvMineCourse = Utils.castView(view, R.id.tv_mine_course, "field 'tvMineCourse'", TextView.class);
    tvMineCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_cultivate, "field 'tvMineCultivate' and method 'onClick'");
    target.tvMineCultivate = Utils.castView(view, R.id.tv_mine_cultivate, "field 'tvMineCultivate'", TextView.class);
    tvMineCultivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_publish, "field 'tvMinePublish' and method 'onClick'");
    target.tvMinePublish = Utils.castView(view, R.id.tv_mine_publish, "field 'tvMinePublish'", TextView.class);
    tvMinePublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlvMine = Utils.findRequiredViewAsType(source, R.id.rlv_mine, "field 'rlvMine'", RecyclerView.class);
    // statusBarView is declared as a plain View, so no type cast is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call fails here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cicMineHead = null;
    target.tvMineName = null;
    target.ivMineRedact = null;
    target.llytMineTitle = null;
    target.tvMineCourse = null;
    target.tvMineCultivate = null;
    target.tvMinePublish = null;
    target.rlvMine = null;
    target.statusBarView = null;

    // Removing each listener drops the captured reference to the fragment, so the views no longer
    // keep it alive.
    llytMineTitleView.setOnClickListener(null);
    llytMineTitleView = null;
    tvMineCourseView.setOnClickListener(null);
    tvMineCourseView = null;
    tvMineCultivateView.setOnClickListener(null);
    tvMineCultivateView = null;
    tvMinePublishView.setOnClickListener(null);
    tvMinePublishView = null;
  }
}
