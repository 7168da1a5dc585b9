package com.ixvera.longdoctor.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Course details. Serializable, as the detail tabs get it through their arguments.
 * is_open 2: no sign-up; is_apply 1: the user has signed up; is_have 0: the user may not watch
 * the classes and gets notice instead. outline is a comma-separated list of image URLs.
 */
public class CurriculumBean implements Serializable {

    private int aid;
    private String title;
    private String cover;
    private String video;
    private int is_open;
    private int is_apply;
    private int is_have;
    private String notice;
    private String explain;
    private String outline;
    private List<LabelBean> label_list;
    private List<ClassList> class_list;

    public int getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo() {
        return video;
    }

    public int getIs_open() {
        return is_open;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public int getIs_have() {
        return is_have;
    }

    public String getNotice() {
        return notice;
    }

    public String getExplain() {
        return explain;
    }

    public String getOutline() {
        return outline;
    }

    public List<LabelBean> getLabel_list() {
        return label_list;
    }

    public List<ClassList> getClass_list() {
        return class_list;
    }

    /**
     * One class of the course: its name, cover, time text and video.
     */
    public static class ClassList implements Serializable {

        private String name;
        private String cover;
        private String time;
        private String video;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getTime() {
            return time;
        }

        public String getVideo() {
            return video;
        }
    }
}
