/*
 * Binds the five views of one training-list row to a CultivateClassifyAdapter.ViewHolder by id,
 * and clears them again. The constructor fills the holder's fields from the row view. unbind drops
 * both the holder reference and those fields, and it can run only once.
 */
package com.ixvera.longdoctor.ui.cultivate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class CultivateClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CultivateClassifyAdapter.ViewHolder target;

  public CultivateClassifyAdapter$ViewHolder_ViewBinding(CultivateClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the row view has no view with this
    // id or the view found is of another type.
    target.ivCultivateImg = Utils.findRequiredViewAsType(source, R.id.iv_cultivate_img, "field 'ivCultivateImg'", ImageView.class);
    target.tvCultivateTitle = Utils.findRequiredViewAsType(source, R.id.tv_cultivate_title, "field 'tvCultivateTitle'", TextView.class);
    target.tvCultivateIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_cultivate_introduce, "field 'tvCultivateIntroduce'", TextView.class);
    target.tvCultivateApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_cultivate_apply_num, "field 'tvCultivateApplyNum'", TextView.class);
    target.tvCultivateTime = Utils.findRequiredViewAsType(source, R.id.tv_cultivate_time, "field 'tvCultivateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CultivateClassifyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCultivateImg = null;
    target.tvCultivateTitle = null;
    target.tvCultivateIntroduce = null;
    target.tvCultivateApplyNum = null;
    target.tvCultivateTime = null;
  }
}
