/*
 * Holds the system messages of one reply page under data.
 */
package com.ixvera.longdoctor.ui.message.bean;

import java.util.List;

/**
 * A page of system messages.
 */
public class SystemMessagesBean {
    private List<SystemMessages> data;

    public List<SystemMessages> getData() {
        return data;
    }

    /**
     * One message with its id, title, short intro and creation time text, all kept as the server
     * sends them.
     */
    public static class SystemMessages {
        private int id;
        private String title;
        private String intro;
        private String create_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
