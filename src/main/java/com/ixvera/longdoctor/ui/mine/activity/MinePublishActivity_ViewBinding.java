/*
 * Wires the views of MinePublishActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument one looks up each
 * id under the given source view and throws if a view is absent or has the wrong type. unbind
 * works once: it nulls the stored target first, so a second call throws, then clears every field
 * it set.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MinePublishActivity_ViewBinding implements Unbinder {
    private MinePublishActivity target;

    @UiThread
    public MinePublishActivity_ViewBinding(MinePublishActivity target) {
        // Uses the whole window decor view as the search root, so the content view must already be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinePublishActivity_ViewBinding(MinePublishActivity target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        target.rlvCommonality = Utils.findRequiredViewAsType(source, R.id.rlv_commonality, "field 'rlvCommonality'", RecyclerView.class);
        target.stfCommonality = Utils.findRequiredViewAsType(source, R.id.stf_commonality, "field 'stfCommonality'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MinePublishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.viewLine = null;
        target.llytNoData = null;
        target.rlvCommonality = null;
        target.stfCommonality = null;
    }
}
