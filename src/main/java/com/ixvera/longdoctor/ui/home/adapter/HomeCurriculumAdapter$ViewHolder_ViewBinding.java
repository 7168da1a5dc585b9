/*
 * Binds HomeCurriculumAdapter.ViewHolder's cover, title, label list and introduction views from a
 * row view and clears them in unbind. The constructor throws IllegalStateException naming the
 * field when an ID is missing or a view has another type; unbind nulls target first, so a second
 * call throws instead of running again.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class HomeCurriculumAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeCurriculumAdapter.ViewHolder target;

    public HomeCurriculumAdapter$ViewHolder_ViewBinding(HomeCurriculumAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivItemCurriculum = Utils.findRequiredViewAsType(source, R.id.iv_item_curriculum, "field 'ivItemCurriculum'", ImageView.class);
        target.tvItemCurriculumTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_curriculum_title, "field 'tvItemCurriculumTitle'", TextView.class);
        // The label list is a RecyclerView; only its reference is bound here, while its layout
        // manager and adapter are set by the holder on each bind.
        target.rlvLabel = Utils.findRequiredViewAsType(source, R.id.rlv_label, "field 'rlvLabel'", RecyclerView.class);
        target.tvItemCurriculumIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_item_curriculum_introduce, "field 'tvItemCurriculumIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeCurriculumAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemCurriculum = null;
        target.tvItemCurriculumTitle = null;
        target.rlvLabel = null;
        target.tvItemCurriculumIntroduce = null;
    }
}
