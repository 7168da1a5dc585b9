/*
 * Performs the ButterKnife view lookups for CultivateActivity. The constructor finds each view by
 * id inside a root view and stores it in the matching activity field, and unbind later sets those
 * fields back to null.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CultivateActivity_ViewBinding implements Unbinder {
    private CultivateActivity target;

    public CultivateActivity_ViewBinding(CultivateActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public CultivateActivity_ViewBinding(CultivateActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, naming the field in its
        // message. findRequiredViewAsType also casts the view to the given class.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        target.rlvCommonality = Utils.findRequiredViewAsType(source, R.id.rlv_commonality, "field 'rlvCommonality'", RecyclerView.class);
        target.stfCommonality = Utils.findRequiredViewAsType(source, R.id.stf_commonality, "field 'stfCommonality'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CultivateActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the activity reference before clearing its fields.
        this.target = null;

        target.statusBarView = null;
        target.viewLine = null;
        target.llytNoData = null;
        target.rlvCommonality = null;
        target.stfCommonality = null;
    }
}
