/*
 * Connects a FindSynthesizeAdapter.ViewHolder to the views of one inflated post item. The
 * constructor looks up each view by its resource id and stores it in the matching holder field,
 * and unbind later drops those references. The two calls are meant to run once each and in that
 * order: unbind relies on the target saved by the constructor, and a second unbind is rejected.
 */
package com.ixvera.longdoctor.ui.find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.widget.CustomRecyclerView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class FindSynthesizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. The constructor sets it and unbind clears it to null, which is
   * how a repeated unbind is detected.
   */
  private FindSynthesizeAdapter.ViewHolder target;

  public FindSynthesizeAdapter$ViewHolder_ViewBinding(FindSynthesizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view tree for the id and casts the found view to the given
    // class. ButterKnife throws if the id is missing, and the quoted field text goes into that
    // error so the failing field can be found.
    target.civItemFindSynthesize = Utils.findRequiredViewAsType(source, R.id.civ_item_find_synthesize, "field 'civItemFindSynthesize'", CircleImageView.class);
    target.tvItemFindSynthesizeName = Utils.findRequiredViewAsType(source, R.id.tv_item_find_synthesize_name, "field 'tvItemFindSynthesizeName'", TextView.class);
    target.tvItemFindSynthesizeAttention = Utils.findRequiredViewAsType(source, R.id.tv_item_find_synthesize_attention, "field 'tvItemFindSynthesizeAttention'", TextView.class);
    target.tvItemFindSynthesizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_find_synthesize_title, "field 'tvItemFindSynthesizeTitle'", TextView.class);
    target.tvItemFindSynthesizeContent = Utils.findRequiredViewAsType(source, R.id.tv_item_find_synthesize_content, "field 'tvItemFindSynthesizeContent'", TextView.class);
    target.crlvItemFindSynthesize = Utils.findRequiredViewAsType(source, R.id.crlv_item_find_synthesize, "field 'crlvItemFindSynthesize'", CustomRecyclerView.class);
    target.ivItemFindSynthesizeVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_item_find_synthesize_video_img, "field 'ivItemFindSynthesizeVideoImg'", ImageView.class);
    target.ivPlayView = Utils.findRequiredViewAsType(source, R.id.iv_play_view, "field 'ivPlayView'", ImageView.class);
    target.tvItemFindSynthesizeVidoePlayTime = Utils.findRequiredViewAsType(source, R.id.tv_item_find_synthesize_vidoe_play_time, "field 'tvItemFindSynthesizeVidoePlayTime'", TextView.class);
    target.rlytFindSynthesizeVideo = Utils.findRequiredViewAsType(source, R.id.rlyt_find_synthesize_video, "field 'rlytFindSynthesizeVideo'", RelativeLayout.class);
    // The time, collect and like fields are bound to ids with the details prefix rather than the
    // item prefix, so the item layout must contain those exact ids.
    target.tvItemFindSynthesizeTime = Utils.findRequiredViewAsType(source, R.id.tv_details_time, "field 'tvItemFindSynthesizeTime'", TextView.class);
    target.ivItemFindSynthesizeCollect = Utils.findRequiredViewAsType(source, R.id.iv_details_collect, "field 'ivItemFindSynthesizeCollect'", ImageView.class);
    target.tvItemFindSynthesizeCollect = Utils.findRequiredViewAsType(source, R.id.tv_details_collect, "field 'tvItemFindSynthesizeCollect'", TextView.class);
    target.ivItemFindSynthesizeLike = Utils.findRequiredViewAsType(source, R.id.iv_details_like, "field 'ivItemFindSynthesizeLike'", ImageView.class);
    target.tvItemFindSynthesizeLike = Utils.findRequiredViewAsType(source, R.id.tv_details_like, "field 'tvItemFindSynthesizeLike'", TextView.class);
    target.rlytDelete = Utils.findRequiredViewAsType(source, R.id.rlyt_delete, "field 'rlytDelete'", RelativeLayout.class);
    target.spvPlayView = Utils.findRequiredViewAsType(source, R.id.spv_find_play_view, "field 'spvPlayView'", SuperPlayerView.class);
  }

  @Override
  public void unbind() {
    FindSynthesizeAdapter.ViewHolder target = this.target;
    // The target is copied to a local and the field cleared before any view is nulled, so a second
    // unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field frees the holder's references to the view tree; holder code that runs
    // after this would see null views.
    target.civItemFindSynthesize = null;
    target.tvItemFindSynthesizeName = null;
    target.tvItemFindSynthesizeAttention = null;
    target.tvItemFindSynthesizeTitle = null;
    target.tvItemFindSynthesizeContent = null;
    target.crlvItemFindSynthesize = null;
    target.ivItemFindSynthesizeVideoImg = null;
    target.ivPlayView = null;
    target.tvItemFindSynthesizeVidoePlayTime = null;
    target.rlytFindSynthesizeVideo = null;
    target.tvItemFindSynthesizeTime = null;
    target.ivItemFindSynthesizeCollect = null;
    target.tvItemFindSynthesizeCollect = null;
    target.ivItemFindSynthesizeLike = null;
    target.tvItemFindSynthesizeLike = null;
    target.rlytDelete = null;
    target.spvPlayView = null;
  }
}
