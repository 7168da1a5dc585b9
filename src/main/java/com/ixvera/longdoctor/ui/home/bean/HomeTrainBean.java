package com.ixvera.longdoctor.ui.home.bean;

import java.io.Serializable;

/**
 * A recommended training on the hot tab. A cover of "" or "0" means no image.
 */
public class HomeTrainBean implements Serializable {

    private int aid;
    private String cover;
    private String title;

    public int getAid() {
        return aid;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }
}
