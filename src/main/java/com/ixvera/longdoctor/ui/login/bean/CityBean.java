package com.ixvera.longdoctor.ui.login.bean;

/**
 * One row of the address list: a province or a city name.
 */
public class CityBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
