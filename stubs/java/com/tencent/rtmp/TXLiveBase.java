// Stand-in for the LiteAV SDK's TXLiveBase: the app id is taken and not used, as the stand-in player plays nothing.
package com.tencent.rtmp;

public class TXLiveBase {
    public static void setAppID(String id) {
    }
}
