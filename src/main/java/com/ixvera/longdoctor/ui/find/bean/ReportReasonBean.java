package com.ixvera.longdoctor.ui.find.bean;

/**
 * One report reason of the server's list: its id and the title shown to the user.
 */
public class ReportReasonBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
