package com.ixvera.longdoctor.ui.home.bean;

import java.io.Serializable;

/**
 * A coloured course label. colour is six hex digits without the '#', e.g. "3A7BD5".
 */
public class LabelBean implements Serializable {

    private String name;
    private String colour;

    public String getName() {
        return name;
    }

    public String getColour() {
        return colour;
    }
}
