/*
 * Reads the system brightness setting and sets a brightness override on one activity's window.
 */
package com.ixvera.longdoctor.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

public class SystemUtils {

    /**
     * The system screen brightness, 0-255.
     */
    public static int getSystemBrightness(Context context) {
        // Falls back to 125 when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * Sets this screen's brightness (0-255), leaving the system setting alone.
     */
    public static void changeAppBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamps to 1..255 before scaling to the window's 0..1 range: 128 gives about 0.502, and 0
        // or a negative value gives 1/255.
        lp.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
