/*
 * Connects ImageTextDetailsActivity's annotated view fields to views found by id under a root
 * view, and sends taps on six of them to the activity's onClick. The one-argument constructor uses
 * the activity window's decor view as that root. Each lookup throws if the id is missing or the
 * view has the wrong type, and the message names the field. unbind clears every field and removes
 * each click listener, and it can succeed only once per instance.
 */
package com.ixvera.longdoctor.ui.find.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.R;

public class ImageTextDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as the sign that the bindings were already
   * cleared.
   */
  private ImageTextDetailsActivity target;

  /**
   * The six clickable views are kept separately so that unbind can remove their listeners after
   * the activity's fields have been nulled.
   */
  private View viewDetailsImg;

  private View viewDetailsAttention;

  private View viewDetailsCollect;

  private View viewDetailsLike;

  private View viewShare;

  private View viewDetailsReport;

  public ImageTextDetailsActivity_ViewBinding(ImageTextDetailsActivity target) {
    // Uses the decor view so that lookups cover the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ImageTextDetailsActivity_ViewBinding(final ImageTextDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // Looked up as a plain View first, because the same object is both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.civ_details_img, "field 'civDetailsImg' and method 'onClick'");
    target.civDetailsImg = Utils.castView(view, R.id.civ_details_img, "field 'civDetailsImg'", CircleImageView.class);
    viewDetailsImg = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, and then forwards the tapped view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tvDetailsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_details_attention, "field 'tvDetailsAttention' and method 'onClick'");
    target.tvDetailsAttention = Utils.castView(view, R.id.tv_details_attention, "field 'tvDetailsAttention'", TextView.class);
    viewDetailsAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_details_time, "field 'tvDetailsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_details_collect, "field 'ivDetailsCollect' and method 'onClick'");
    target.ivDetailsCollect = Utils.castView(view, R.id.iv_details_collect, "field 'ivDetailsCollect'", ImageView.class);
    viewDetailsCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailsCollect = Utils.findRequiredViewAsType(source, R.id.tv_details_collect, "field 'tvDetailsCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_details_like, "field 'ivDetailsLike' and method 'onClick'");
    target.ivDetailsLike = Utils.castView(view, R.id.iv_details_like, "field 'ivDetailsLike'", ImageView.class);
    viewDetailsLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailsLike = Utils.findRequiredViewAsType(source, R.id.tv_details_like, "field 'tvDetailsLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_details_report, "field 'ivDetailsReport' and method 'onClick'");
    target.ivDetailsReport = Utils.castView(view, R.id.iv_details_report, "field 'ivDetailsReport'", ImageView.class);
    viewDetailsReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups only fill fields and attach no listeners.
    target.rlytRoot = Utils.findRequiredViewAsType(source, R.id.rlyt_root, "field 'rlytRoot'", RelativeLayout.class);
    target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
    target.tvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tvdetails_title, "field 'tvDetailsTitle'", TextView.class);
    target.tvDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_details_content, "field 'tvDetailsContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageTextDetailsActivity target = this.target;
    // A second unbind call throws here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.viewLine = null;
    target.civDetailsImg = null;
    target.tvDetailsName = null;
    target.tvDetailsAttention = null;
    target.tvDetailsTime = null;
    target.ivDetailsCollect = null;
    target.tvDetailsCollect = null;
    target.ivDetailsLike = null;
    target.tvDetailsLike = null;
    target.ivShare = null;
    target.ivDetailsReport = null;
    target.rlytRoot = null;
    target.rlvImage = null;
    target.tvDetailsTitle = null;
    target.tvDetailsContent = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    viewDetailsImg.setOnClickListener(null);
    viewDetailsImg = null;
    viewDetailsAttention.setOnClickListener(null);
    viewDetailsAttention = null;
    viewDetailsCollect.setOnClickListener(null);
    viewDetailsCollect = null;
    viewDetailsLike.setOnClickListener(null);
    viewDetailsLike = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewDetailsReport.setOnClickListener(null);
    viewDetailsReport = null;
  }
}
