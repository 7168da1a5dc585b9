/*
 * Connects VideoDetailsActivity to its layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it on the activity. For the seven clickable views it
 * also installs a listener that forwards to the activity's onClick, and keeps those views here so
 * unbind can detach the listeners. unbind clears every activity field and listener, and it may be
 * called only once per instance.
 */
package com.ixvera.longdoctor.ui.find.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null as the marker that the bindings
   * were already cleared.
   */
  private VideoDetailsActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the matching activity
   * fields are cleared separately.
   */
  private View civDetailsImgView;
  private View tvDetailsAttentionView;
  private View rlytDetailsVideoView;
  private View ivDetailsCollectView;
  private View ivDetailsLikeView;
  private View ivShareView;
  private View ivDetailsReportView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent from source, and the quoted text names
   * the field and method in the message. castView throws if the view found has a different type.
   */
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civ_details_img, "field 'civDetailsImg' and method 'onClick'");
    target.civDetailsImg = Utils.castView(view, R.id.civ_details_img, "field 'civDetailsImg'", CircleImageView.class);
    civDetailsImgView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display data are found and cast in one step and get no listener.
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tvDetailsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_details_attention, "field 'tvDetailsAttention' and method 'onClick'");
    target.tvDetailsAttention = Utils.castView(view, R.id.tv_details_attention, "field 'tvDetailsAttention'", TextView.class);
    tvDetailsAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvdetailsTitle = Utils.findRequiredViewAsType(source, R.id.tvdetails_title, "field 'tvdetailsTitle'", TextView.class);
    target.tvDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_details_content, "field 'tvDetailsContent'", TextView.class);
    target.ivDetailsVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_details_video_img, "field 'ivDetailsVideoImg'", ImageView.class);
    target.tvDetailsVidoePlayTime = Utils.findRequiredViewAsType(source, R.id.tv_details_vidoe_play_time, "field 'tvDetailsVidoePlayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_details_video, "field 'rlytDetailsVideo' and method 'onClick'");
    target.rlytDetailsVideo = Utils.castView(view, R.id.rlyt_details_video, "field 'rlytDetailsVideo'", RelativeLayout.class);
    rlytDetailsVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_details_time, "field 'tvDetailsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_details_collect, "field 'ivDetailsCollect' and method 'onClick'");
    target.ivDetailsCollect = Utils.castView(view, R.id.iv_details_collect, "field 'ivDetailsCollect'", ImageView.class);
    ivDetailsCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailsCollect = Utils.findRequiredViewAsType(source, R.id.tv_details_collect, "field 'tvDetailsCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_details_like, "field 'ivDetailsLike' and method 'onClick'");
    target.ivDetailsLike = Utils.castView(view, R.id.iv_details_like, "field 'ivDetailsLike'", ImageView.class);
    ivDetailsLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailsLike = Utils.findRequiredViewAsType(source, R.id.tv_details_like, "field 'tvDetailsLike'", TextView.class);
    // Fields declared as plain View need no cast, so findRequiredView alone is enough.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.iv_details_report, "field 'ivDetailsReport' and method 'onClick'");
    target.ivDetailsReport = Utils.castView(view, R.id.iv_details_report, "field 'ivDetailsReport'", ImageView.class);
    ivDetailsReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second call fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance is marked unbound before the fields are released.
    this.target = null;

    target.civDetailsImg = null;
    target.tvDetailsName = null;
    target.tvDetailsAttention = null;
    target.tvdetailsTitle = null;
    target.tvDetailsContent = null;
    target.ivDetailsVideoImg = null;
    target.tvDetailsVidoePlayTime = null;
    target.rlytDetailsVideo = null;
    target.tvDetailsTime = null;
    target.ivDetailsCollect = null;
    target.tvDetailsCollect = null;
    target.ivDetailsLike = null;
    target.tvDetailsLike = null;
    target.statusBarView = null;
    target.ivShare = null;
    target.viewLine = null;
    target.ivDetailsReport = null;
    target.llytRoot = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it through them.
    civDetailsImgView.setOnClickListener(null);
    civDetailsImgView = null;
    tvDetailsAttentionView.setOnClickListener(null);
    tvDetailsAttentionView = null;
    rlytDetailsVideoView.setOnClickListener(null);
    rlytDetailsVideoView = null;
    ivDetailsCollectView.setOnClickListener(null);
    ivDetailsCollectView = null;
    ivDetailsLikeView.setOnClickListener(null);
    ivDetailsLikeView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivDetailsReportView.setOnClickListener(null);
    ivDetailsReportView = null;
  }
}
