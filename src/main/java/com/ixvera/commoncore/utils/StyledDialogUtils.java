package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The one loading dialog shown while a request runs.
 */
public class StyledDialogUtils {

    private static final StyledDialogUtils INSTANCE = new StyledDialogUtils();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mLoading;
    private Context mOwner;

    public static StyledDialogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the loading dialog over context's screen; nothing when that screen is closing.
     */
    public void loading(Context context) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (mLoading != null && mLoading.isShowing() && mOwner == context) {
            return;
        }
        dismissLoading();
        mOwner = context;
        mLoading = new ProgressDialog(context);
        mLoading.setMessage("加载中...");
        mLoading.setCancelable(true);
        mLoading.setCanceledOnTouchOutside(false);
        mLoading.show();
    }

    /**
     * Closes the loading dialog, if one shows; may be called from any thread.
     */
    public void dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(this::dismissLoading);
            return;
        }
        if (mLoading != null) {
            try {
                if (mLoading.isShowing()) {
                    mLoading.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // its screen has already gone
            }
            mLoading = null;
            mOwner = null;
        }
    }
}
