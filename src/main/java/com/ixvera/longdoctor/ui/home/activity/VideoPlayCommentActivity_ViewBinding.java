/*
 * Wires VideoPlayCommentActivity's view fields and click handlers to a layout and undoes that
 * wiring. The constructor finds each required view under source and assigns it to the activity,
 * and clicks on the send and back views both go to onViewClicked. unbind nulls the fields and
 * detaches both listeners.
 */
package com.ixvera.longdoctor.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoPlayCommentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws IllegalStateException instead of
     * running again.
     */
    private VideoPlayCommentActivity target;

    private View viewSendComment;
    private View viewBack;

    /**
     * Searches the window's decor view, so the activity's content view must already be set or the
     * required lookups fail.
     */
    public VideoPlayCommentActivity_ViewBinding(VideoPlayCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayCommentActivity_ViewBinding(final VideoPlayCommentActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, naming the quoted field, when the ID
        // is missing or the view has another type.
        target.spvPlayView = Utils.findRequiredViewAsType(source, R.id.spv_play_view, "field 'spvPlayView'", SuperPlayerView.class);
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.rlvComment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlvComment'", RecyclerView.class);
        target.stfComment = Utils.findRequiredViewAsType(source, R.id.stf_comment, "field 'stfComment'", SmartRefreshLayout.class);
        target.rlytRoot = Utils.findRequiredViewAsType(source, R.id.rlyt_root, "field 'rlytRoot'", RelativeLayout.class);
        // The send button is both a field and a click target. Its view is kept in viewSendComment so
        // that unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
        target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
        viewSendComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        // The back view has no field; its reference is kept only so unbind can remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_curriculum_details_back, "method 'onViewClicked'");
        viewBack = view;
        // Both listeners call one onViewClicked, which must tell send from back by the view it
        // receives; the debouncing listener ignores further clicks until its re-enable step runs
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spvPlayView = null;
        target.viewTop = null;
        target.rlvComment = null;
        target.stfComment = null;
        target.rlytRoot = null;
        target.tvSendComment = null;
        target.tvNoData = null;

        viewSendComment.setOnClickListener(null);
        viewSendComment = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
