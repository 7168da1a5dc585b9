/*
 * Binds CommentAdapter.ViewHolder's five view fields to a row view and clears them again. The
 * constructor assigns each field from a required lookup under source; unbind sets them all to null
 * and can run only once, since a second call finds target cleared and throws.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.widget.StarBar;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommentAdapter.ViewHolder target;

    public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing ID or a view of another type throws IllegalStateException here, naming the
        // quoted field.
        target.civCommentImg = Utils.findRequiredViewAsType(source, R.id.civ_comment_img, "field 'civCommentImg'", CircleImageView.class);
        target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
        target.rbComment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'rbComment'", StarBar.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civCommentImg = null;
        target.tvCommentName = null;
        target.rbComment = null;
        target.tvCommentTime = null;
        target.tvCommentContent = null;
    }
}
