package com.ixvera.longdoctor.ui.cultivate.bean;

import java.util.List;

/**
 * A page of trainings found by a search.
 */
public class BaseSearchBean {
    private List<CultivateClassifyBean> data;

    public List<CultivateClassifyBean> getData() {
        return data;
    }

    public void setData(List<CultivateClassifyBean> data) {
        this.data = data;
    }
}
