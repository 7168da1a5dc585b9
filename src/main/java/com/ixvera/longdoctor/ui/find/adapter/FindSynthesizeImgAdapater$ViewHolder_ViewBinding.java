/*
 * Wires the image view of one FindSynthesizeImgAdapater row holder from its inflated item view,
 * and clears that reference again on unbind so the holder stops pointing at the view.
 */
package com.ixvera.longdoctor.ui.find.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class FindSynthesizeImgAdapater$ViewHolder_ViewBinding implements Unbinder {
  private FindSynthesizeImgAdapater.ViewHolder target;

  public FindSynthesizeImgAdapater$ViewHolder_ViewBinding(
      FindSynthesizeImgAdapater.ViewHolder target, View source) {
    this.target = target;

    target.ivItemFindSynthesizeImgItem = Utils.findRequiredViewAsType(source, R.id.iv_item_find_synthesize_img_item, "field 'ivItemFindSynthesizeImgItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindSynthesizeImgAdapater.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemFindSynthesizeImgItem = null;
  }
}
