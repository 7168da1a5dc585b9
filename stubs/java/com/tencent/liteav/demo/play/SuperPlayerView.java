// Stand-in for the (app-modified) SuperPlayer view of Tencent's LiteAV demo module: no decoding.
// A dark frame that keeps the model it is given, the play state (1 playing, 2 paused, 3 stopped,
// 4 released; the callers also set it themselves) and the mode (1 window, 2 full screen, 3 float),
// and the listeners, and tells them of mode changes. In full screen it shows a back control
// (R.id.superplayer_back: onVideoBack) and a shrink control (R.id.superplayer_shrink: back to the
// window, onStopFullScreenPlay then onVideoShrink; hidden by setShrinkClickVisibility(GONE)).
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvera.longdoctor.R;
import com.tencent.rtmp.TXVodPlayer;

public class SuperPlayerView extends FrameLayout {
    private static final int PLAYING = 1, PAUSED = 2, STOPPED = 3, RELEASED = 4;
    private static final int WINDOW = 1, FULLSCREEN = 2, FLOAT = 3;

    private final TextView titleView;
    private final TextView backView;
    private final TextView shrinkView;
    private int shrinkVisibility = VISIBLE;
    private SuperPlayerModel model;
    private int playState = STOPPED;
    private int playMode = WINDOW;
    private OnSuperPlayerViewCallback playerViewCallback;
    private onVideoListener videoListener;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = control(Gravity.CENTER, "", View.NO_ID);
        backView = control(Gravity.TOP | Gravity.START, "返回", R.id.superplayer_back);
        backView.setOnClickListener(v -> {
            if (videoListener != null) videoListener.onVideoBack();
        });
        shrinkView = control(Gravity.BOTTOM | Gravity.END, "退出全屏", R.id.superplayer_shrink);
        shrinkView.setOnClickListener(v -> {
            requestPlayMode(WINDOW);
            if (videoListener != null) videoListener.onVideoShrink();
        });
        showControls();
    }

    private TextView control(int gravity, String text, int id) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private void showControls() {
        backView.setVisibility(playMode == FULLSCREEN ? VISIBLE : GONE);
        shrinkView.setVisibility(playMode == FULLSCREEN ? shrinkVisibility : GONE);
    }

    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        titleView.setText(model.title);
        playState = PLAYING;
    }

    /** The model last given to playWithModel (null after resetPlayer). */
    public SuperPlayerModel getModel() {
        return model;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int mode) {
        if (mode == playMode) return;
        int old = playMode;
        playMode = mode;
        showControls();
        if (playerViewCallback == null) return;
        if (old == FULLSCREEN) playerViewCallback.onStopFullScreenPlay();
        if (mode == FULLSCREEN) playerViewCallback.onStartFullScreenPlay();
        if (mode == FLOAT) playerViewCallback.onStartFloatWindowPlay();
    }

    public void setVideoFullscreen() {
        requestPlayMode(FULLSCREEN);
    }

    public void setShrinkClickVisibility(int visibility) {
        shrinkVisibility = visibility;
        showControls();
    }

    public void onResume() {
        if (playState == PAUSED) playState = PLAYING;
    }

    public void onPause() {
        if (playState == PLAYING) playState = PAUSED;
    }

    public void stopPlay() {
        playState = STOPPED;
    }

    public void release() {
        playState = RELEASED;
    }

    public void resetPlayer() {
        model = null;
        titleView.setText("");
        if (playState != RELEASED) playState = STOPPED;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        playerViewCallback = callback;
    }

    public void setOnVideoListener(onVideoListener listener) {
        videoListener = listener;
    }

    public void setSuperPlayListener(SuperPlayListener listener) {
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    /** The app's own addition to the player: end of the video, shrink control, back control. */
    public interface onVideoListener {
        void onVidoePlayEnd();

        void onVideoShrink();

        void onVideoBack();
    }

    /** The app's own addition to the player: the player's events (TXLiveConstants.PLAY_EVT_*). */
    public interface SuperPlayListener {
        void onPlayEvent(TXVodPlayer player, int event, Bundle param);
    }
}
