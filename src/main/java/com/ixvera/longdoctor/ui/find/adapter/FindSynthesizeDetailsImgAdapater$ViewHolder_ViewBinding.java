/*
 * Connects a FindSynthesizeDetailsImgAdapater.ViewHolder to its single image view. The constructor
 * looks the view up by id, and unbind, allowed only once, drops the reference.
 */
package com.ixvera.longdoctor.ui.find.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class FindSynthesizeDetailsImgAdapater$ViewHolder_ViewBinding implements Unbinder {
  private FindSynthesizeDetailsImgAdapater.ViewHolder target;

  public FindSynthesizeDetailsImgAdapater$ViewHolder_ViewBinding(
      FindSynthesizeDetailsImgAdapater.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the inflated layout has no view with this id.
    target.ivItemFindSynthesizeImgItem = Utils.findRequiredViewAsType(source, R.id.iv_item_img_item, "field 'ivItemFindSynthesizeImgItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindSynthesizeDetailsImgAdapater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemFindSynthesizeImgItem = null;
  }
}
