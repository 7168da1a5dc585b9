/*
 * A plain holder of one training list row; each field is a simple value with a getter and setter
 * and no other logic.
 */
package com.ixvera.longdoctor.ui.cultivate.bean;

/**
 * One training row of a list: cover, title, description, apply count and date; aid opens its
 * details.
 */
public class CultivateClassifyBean {
    /**
     * An int, so it can be passed straight to CultivateDetailsActivity.toActivity as the training
     * id.
     */
    private int aid;
    private String cover;
    private String title;
    private String description;
    /**
     * Held as a String rather than a number, so it is shown as received without parsing; it is
     * null until set.
     */
    private String apply_num;
    private String date;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApply_num() {
        return apply_num;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
