/*
 * Serializable holder for one banner entry: a thumb string, a hreftype number and ids for a
 * course, a training item and the entry itself, each with a plain getter and setter.
 */
package com.ixvera.longdoctor.ui.home.bean;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {

    /**
     * Until set, thumb is null and each int field is 0.
     */
    private String thumb;
    private int hreftype;
    private int course_id;
    private int train_id;
    private int id;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getHreftype() {
        return hreftype;
    }

    public void setHreftype(int hreftype) {
        this.hreftype = hreftype;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getTrain_id() {
        return train_id;
    }

    public void setTrain_id(int train_id) {
        this.train_id = train_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
