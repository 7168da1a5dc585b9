package com.ixvera.longdoctor.ui.find.bean;

/**
 * One post of the find feeds (also the post detail): author, texts, media, counts and the
 * viewer's flags (1 = yes). type 1 is an image-text post, any other a video post; image holds the
 * comma-separated image URLs, or the cover of a video. state is the review state of own posts
 * (0 pending, 1 passed, 2 refused).
 */
public class FindSynthesizeBean {
    private int aid;
    private int user_id;
    private int type;
    private String title;
    private String content;
    private String image;
    private String video;
    private String time;
    private String create_time;
    private int collect_num;
    private int like_num;
    private int is_collect;
    private int is_like;
    private int is_follow;
    private int state;
    private String head_img;
    private String user_nickname;

    public int getAid() {
        return aid;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getTime() {
        return time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getState() {
        return state;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
