/*
 * Finds each view field of CollectActivity by id and assigns it, then clears those fields again on
 * unbind.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are set; it is null once unbind has run.
     */
    private CollectActivity target;

    public CollectActivity_ViewBinding(CollectActivity target) {
        // With no explicit root, views are searched in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source, naming the field in the message;
        // findRequiredViewAsType also casts the view to the given class.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.rlvCommonality = Utils.findRequiredViewAsType(source, R.id.rlv_commonality, "field 'rlvCommonality'", RecyclerView.class);
        target.stfCommonality = Utils.findRequiredViewAsType(source, R.id.stf_commonality, "field 'stfCommonality'", SmartRefreshLayout.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CollectActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views.
        target.statusBarView = null;
        target.viewLine = null;
        target.rlvCommonality = null;
        target.stfCommonality = null;
        target.llytNoData = null;
    }
}
