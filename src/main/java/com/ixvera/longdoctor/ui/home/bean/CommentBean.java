package com.ixvera.longdoctor.ui.home.bean;

/**
 * One course comment: who wrote it, when, the text and its stars (1 to 5).
 */
public class CommentBean {

    private String head_img;
    private String user_nickname;
    private String create_time;
    private String content;
    private float stars;

    public String getHead_img() {
        return head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public float getStars() {
        return stars;
    }
}
