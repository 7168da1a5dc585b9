package com.ixvera.commoncore.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows msg briefly; nothing for an empty message.
     */
    public static void show(Context context, String msg) {
        if (context == null || StringUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
