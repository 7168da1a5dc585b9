/*
 * Reads the status bar height and changes how the window draws under the bar. Both setters go
 * through setStatusBar, which sets the bar color and the full-screen layout flags;
 * setTranslucentForImageView then pads one view down by the bar height.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks the platform dimension up by name; an id of 0 means it was not found, and the
        // height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Dark status-bar icons when dark is true, light ones otherwise.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags, so only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Lets the content reach under a transparent status bar.
     */
    public static void setTransparentForWindow(Activity activity) {
        setStatusBar(activity, Color.TRANSPARENT);
    }

    /**
     * Content under a status bar tinted black at alpha (0-255); needOffsetView, if given, is moved
     * down by the bar's height.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        setStatusBar(activity, Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null) {
            // The height is added to the existing padding, so a second call on the same view moves
            // it down twice.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }

    private static void setStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar backgrounds enabled, because setStatusBarColor
        // has no effect otherwise.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
