package com.ixvera.longdoctor.ui.mine.bean;

/**
 * One uploaded file as the server answers it: its id and its path on the server.
 */
public class UpdateImgBean {
    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
