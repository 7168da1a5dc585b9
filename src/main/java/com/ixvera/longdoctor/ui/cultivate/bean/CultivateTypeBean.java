package com.ixvera.longdoctor.ui.cultivate.bean;

/**
 * One training type: its aid selects the list of a tab, its name titles the tab.
 */
public class CultivateTypeBean {
    private int aid;
    private String name;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
