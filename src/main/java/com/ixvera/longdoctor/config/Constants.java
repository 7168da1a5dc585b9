package com.ixvera.longdoctor.config;

import com.ixvera.longdoctor.api.NetUrlUtils;

public class Constants {

    /**
     * True while a feed row plays its video inline.
     */
    public static boolean isPlay = false;

    /**
     * True while the feed adapter shows the user's own posts (MinePublishActivity).
     */
    public static boolean isPublishOr = false;

    /**
     * Public address of the OSS bucket "longdoctor" that published videos are put in, on the
     * backend's host; the object key is appended.
     */
    public static String VIDEO_UPDATE_URL = NetUrlUtils.BASEURL.replaceFirst("^(\\w+://[^/]+/).*$", "$1") + "longdoctor/";
}
