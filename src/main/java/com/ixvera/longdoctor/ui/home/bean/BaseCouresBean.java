package com.ixvera.longdoctor.ui.home.bean;

import java.util.List;

/**
 * One page of courses; per_page is the size of a full page.
 */
public class BaseCouresBean {

    private int per_page;
    private List<HomeCouresBean> data;

    public int getPer_page() {
        return per_page;
    }

    public List<HomeCouresBean> getData() {
        return data;
    }
}
