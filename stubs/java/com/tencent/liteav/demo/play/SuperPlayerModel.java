// Stand-in for the SuperPlayer module's model: what to play.
package com.tencent.liteav.demo.play;

import java.util.List;

public class SuperPlayerModel {
    public int appId;
    public String title;
    public String url;
    public String qualityName;
    public List<SuperPlayerURL> multiURLs;

    /** One quality of a video. */
    public static class SuperPlayerURL {
    }
}
