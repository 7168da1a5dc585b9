package com.ixvera.longdoctor.ui.mine.bean;

import java.util.List;

/**
 * A list of follows: in "my follows" user_id is the followed user, in "my fans" fans_id is the fan.
 */
public class AttentionOrFansBean {
    private List<AttentionOrFans> data;

    public List<AttentionOrFans> getData() {
        return data;
    }

    public static class AttentionOrFans {
        private int user_id;
        private int fans_id;
        /**
         * 1 when the current user follows the other user of the row.
         */
        private int is_follow;
        private String user_nickname;
        private String head_img;

        public int getUser_id() {
            return user_id;
        }

        public int getFans_id() {
            return fans_id;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
