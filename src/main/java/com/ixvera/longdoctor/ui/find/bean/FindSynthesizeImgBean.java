package com.ixvera.longdoctor.ui.find.bean;

/**
 * One image of a post, cut out of the post's comma-separated image field.
 */
public class FindSynthesizeImgBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
