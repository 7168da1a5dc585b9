/*
 * Wires `MessageDetailsActivity` to its layout. The constructor stores the right-title view, the
 * divider, the time text and the WebView in the activity's fields, and sends right-title clicks to
 * the activity's no-argument `onClick`. `unbind` clears those fields and the listener, and it may
 * run only once.
 */
package com.ixvera.longdoctor.ui.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.widget.NoScrollWebView;

/**
 * 系统消息详情
 */

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;
    /**
     * The right-title view is kept so `unbind` can detach its click listener.
     */
    private View rightTitleView;

    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing `right_title` view throws here. The message names both the field and the click
        // method that need it.
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = view;
        // Debounced so rapid taps do not open several delete dialogs. The click view is not passed
        // on, because `onClick` takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();

            }
        });

        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvDetailMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_msg_time, "field 'tvDetailMsgTime'", TextView.class);
        // The WebView field is typed as `NoScrollWebView`, and the lookup checks that the view has
        // that class.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.tpwv_message_details, "field 'mWebView'", NoScrollWebView.class);

    }

    @Override
    public void unbind() {
        MessageDetailsActivity target = this.target;
        // A second `unbind` call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightTitle = null;
        target.viewLine = null;
        target.tvDetailMsgTime = null;
        target.mWebView = null;

        // Detaching the listener drops the view's link back to the activity.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;

    }
}
