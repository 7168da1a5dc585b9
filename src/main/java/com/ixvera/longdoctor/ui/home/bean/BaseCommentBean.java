/*
 * Wraps the CommentBean rows that one reply page carries under data.
 */
package com.ixvera.longdoctor.ui.home.bean;

import java.util.List;

/**
 * One page of comments.
 */
public class BaseCommentBean {

    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }
}
