/*
 * Binds HomeCurriculumLabelAdapter.ViewHolder's single tag text view from a row view and clears it
 * in unbind. A missing ID or a view that is not a TextView throws IllegalStateException; after
 * unbind, target is null and a second call throws.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class HomeCurriculumLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeCurriculumLabelAdapter.ViewHolder target;

    public HomeCurriculumLabelAdapter$ViewHolder_ViewBinding(HomeCurriculumLabelAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeCurriculumLabelAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
    }
}
