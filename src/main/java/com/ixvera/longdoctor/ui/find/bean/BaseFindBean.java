package com.ixvera.longdoctor.ui.find.bean;

import java.util.List;

/**
 * One page of posts: the server's page size and the posts of this page.
 */
public class BaseFindBean {
    private int per_page;
    private List<FindSynthesizeBean> data;

    public int getPer_page() {
        return per_page;
    }

    public List<FindSynthesizeBean> getData() {
        return data;
    }
}
