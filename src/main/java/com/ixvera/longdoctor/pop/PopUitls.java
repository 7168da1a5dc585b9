/*
 * Shows a yes/no confirmation popup centred on the screen and dims the screen while it is open.
 * getInstance keeps one instance per Activity as a tag on its decor view. A caller sets the
 * listener, calls initPopWindow to build the popup, and then calls showPopWindow. Confirm
 * dismisses the popup first and then calls the listener, and every dismissal restores full window
 * brightness.
 */
package com.ixvera.longdoctor.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.longdoctor.R;

/**
 * A yes/no confirmation in a centred popup. getInstance gives one per screen, kept on that
 * screen's window, so a screen sees its own text and listener, never another screen's, and the
 * popup goes with its screen.
 */
public class PopUitls {

    private final Activity mActivity;
    private PopupWindow mPopupWindow;
    private OnSureClickListener mOnSureClickListener;

    private PopUitls(Activity activity) {
        mActivity = activity;
    }

    public static PopUitls getInstance(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The tag is keyed by an id resource, so it does not clash with other tags on the decor
        // view. Repeated calls from the same Activity return the same instance.
        PopUitls instance = (PopUitls) decor.getTag(R.id.pop_confirm_root);
        if (instance == null) {
            instance = new PopUitls(activity);
            decor.setTag(R.id.pop_confirm_root, instance);
        }
        return instance;
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    /**
     * Builds the popup with the question text on the given background. Must run before
     * showPopWindow; until then showPopWindow does nothing.
     */
    public void initPopWindow(String text, int backgroundRes) {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.pop_confirm_layout, null);
        ((TextView) contentView.findViewById(R.id.tv_pop_confirm_text)).setText(text);
        // Each initPopWindow call builds a new popup and replaces mPopupWindow. Both buttons act
        // on whatever mPopupWindow holds at click time.
        contentView.findViewById(R.id.tv_pop_confirm_cancel).setOnClickListener(v -> mPopupWindow.dismiss());
        contentView.findViewById(R.id.tv_pop_confirm_sure).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            if (mOnSureClickListener != null) {
                mOnSureClickListener.onSureClick();
            }
        });
        mPopupWindow = new PopupWindow(contentView,
                DensityUtil.getScreenWidth(mActivity) - DensityUtil.dip2px(mActivity, 60),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(backgroundRes));
        // Together with focusable true from the constructor, a tap outside or a back press
        // dismisses the popup, and that fires the dismiss listener below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.pop_animation_center);
        // Restoring alpha here, not in the buttons, covers every way the popup can close.
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public void showPopWindow(View anchor) {
        // Prevents a second show, and a second dim, while the popup is already open, and does
        // nothing on a finishing Activity.
        if (mPopupWindow == null || mPopupWindow.isShowing() || mActivity.isFinishing()) {
            return;
        }
        // 0.6 dims the whole Activity window behind the popup; the dismiss listener sets it back
        // to 1.
        setWindowAlpha(0.6f);
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public interface OnSureClickListener {
        void onSureClick();
    }
}
