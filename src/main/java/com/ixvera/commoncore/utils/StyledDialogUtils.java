package com.ixvera.commoncore.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog shown while a request runs.
 */
public class StyledDialogUtils {

    private static final StyledDialogUtils INSTANCE = new StyledDialogUtils();
    private ProgressDialog mLoading;
    private Context mOwner;

    public static StyledDialogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the loading dialog over context's screen.
     */
    public void loading(Context context) {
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
     * Closes the loading dialog, if one shows.
     */
    public void dismissLoading() {
        if (mLoading != null) {
            if (mLoading.isShowing()) {
                mLoading.dismiss();
            }
            mLoading = null;
            mOwner = null;
        }
    }
}
