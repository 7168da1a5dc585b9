/*
 * Read-only holder of the logged-in user's profile and token as the login reply sends them.
 */
package com.ixvera.longdoctor.ui.login.bean;

/**
 * The "userinfo" object of a login reply. Sex: 0 保密, 1 男, 2 女.
 */
public class UserInfoBean {

    /**
     * Each String field starts as "", so a field the parser leaves untouched reads as empty rather
     * than null.
     */
    private String user_token = "";
    /**
     * id and sex are ints, so an absent value reads as 0, which for sex means 保密.
     */
    private int id;
    private String city = "";
    private String province = "";
    private String user_name = "";
    private String user_nickname = "";
    private int sex;
    private String user_type = "";
    private String mobile = "";
    private String head_img = "";

    public String getUser_token() {
        return user_token;
    }

    public int getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_img() {
        return head_img;
    }
}
