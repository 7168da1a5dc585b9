/*
 * Serializable container that groups four lists: banner entries, type entries, training entries
 * and courses. Serializing it only succeeds if the element objects in each list are serializable
 * too.
 */
package com.ixvera.longdoctor.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeHotBean implements Serializable {

    private List<HomeBannerBean> banner_list;
    private List<HomeTypeListBean> type_list;
    private List<HomeTrainBean> train_list;
    private List<HomeCouresBean> course_list;


    /**
     * Each getter returns the stored list itself, not a copy, so a caller's changes show up here.
     * Each list stays null until its setter runs.
     */
    public List<HomeBannerBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<HomeBannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<HomeTypeListBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<HomeTypeListBean> type_list) {
        this.type_list = type_list;
    }

    public List<HomeTrainBean> getTrain_list() {
        return train_list;
    }

    public void setTrain_list(List<HomeTrainBean> train_list) {
        this.train_list = train_list;
    }

    public List<HomeCouresBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<HomeCouresBean> course_list) {
        this.course_list = course_list;
    }
}
