// Stand-in for the LiteAV SDK's TXVodPlayer: only the type of the player handed to play events.
package com.tencent.rtmp;

public class TXVodPlayer {
}
