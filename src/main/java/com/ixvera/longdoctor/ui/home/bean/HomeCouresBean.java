package com.ixvera.longdoctor.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course row: cover, title, intro and its labels. Serializable, as HomeHotBean carries it in a
 * Bundle.
 */
public class HomeCouresBean implements Serializable {

    private int aid;
    private String cover;
    private String title;
    private String intro;
    private List<LabelBean> label_list;

    public int getAid() {
        return aid;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public List<LabelBean> getLabel_list() {
        return label_list;
    }
}
