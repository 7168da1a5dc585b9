/*
 * Binds HomeCultivateAdapter.ViewHolder's image and title views from a row view and clears them in
 * unbind. A lookup whose ID is missing or whose view has another type throws IllegalStateException
 * naming the field; a second unbind throws because target is already null.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class HomeCultivateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeCultivateAdapter.ViewHolder target;

    public HomeCultivateAdapter$ViewHolder_ViewBinding(HomeCultivateAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivItemCultivate = Utils.findRequiredViewAsType(source, R.id.iv_item_cultivate, "field 'ivItemCultivate'", ImageView.class);
        target.tvItemCultivate = Utils.findRequiredViewAsType(source, R.id.tv_item_cultivate, "field 'tvItemCultivate'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeCultivateAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemCultivate = null;
        target.tvItemCultivate = null;
    }
}
