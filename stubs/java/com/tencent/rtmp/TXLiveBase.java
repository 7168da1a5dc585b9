// Stand-in for the LiteAV SDK's TXLiveBase: there is no licence to check, so the id is accepted.
package com.tencent.rtmp;

public class TXLiveBase {
    public static void setAppID(String id) {
    }
}
