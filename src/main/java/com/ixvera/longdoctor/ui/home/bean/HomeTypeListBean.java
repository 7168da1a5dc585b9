package com.ixvera.longdoctor.ui.home.bean;

import java.io.Serializable;

/**
 * A course type: one home tab, titled name, whose courses are asked for by aid.
 */
public class HomeTypeListBean implements Serializable {

    private int aid;
    private String name;

    public int getAid() {
        return aid;
    }

    public String getName() {
        return name;
    }
}
