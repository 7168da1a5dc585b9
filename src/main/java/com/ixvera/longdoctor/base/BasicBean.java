package com.ixvera.longdoctor.base;

import com.ixvera.longdoctor.ui.login.bean.UserInfoBean;

/**
 * The data of a login or profile-save reply.
 */
public class BasicBean {

    private UserInfoBean userinfo;

    public UserInfoBean getUserinfo() {
        return userinfo;
    }
}
