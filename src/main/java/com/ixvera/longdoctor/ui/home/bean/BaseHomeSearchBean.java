package com.ixvera.longdoctor.ui.home.bean;

import java.util.List;

/**
 * One page of course search results.
 */
public class BaseHomeSearchBean {

    private List<HomeCouresBean> data;

    public List<HomeCouresBean> getData() {
        return data;
    }
}
