/*
 * Holds one page of training rows as data, together with per_page, the page size that came with
 * it. Both are plain fields with a getter and setter, and data stays null until set.
 */
package com.ixvera.longdoctor.ui.cultivate.bean;

import java.util.List;

/**
 * A page of trainings with the server's page size.
 */
public class BaseCultiveClassifyBean {
    private int per_page;
    private List<CultivateClassifyBean> data;

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public List<CultivateClassifyBean> getData() {
        return data;
    }

    public void setData(List<CultivateClassifyBean> data) {
        this.data = data;
    }
}
