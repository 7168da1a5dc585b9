// Stand-in for the LiteAV SDK's event constants: the end-of-video play event.
package com.tencent.rtmp;

public final class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_END = 2006;

    private TXLiveConstants() {
    }
}
