package com.ixvera.longdoctor.ui.cultivate.bean;

import java.util.List;

/**
 * A training's details (title, cover, whether the user has applied or bought, its images); each
 * of its images is itself a CultivateDetailBean holding only image, one row of the image list.
 */
public class CultivateDetailBean {
    private int aid;
    private String title;
    private String cover;
    private int is_apply;
    private int is_buy;
    private String image;
    private List<CultivateDetailBean> img_list;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<CultivateDetailBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<CultivateDetailBean> img_list) {
        this.img_list = img_list;
    }
}
