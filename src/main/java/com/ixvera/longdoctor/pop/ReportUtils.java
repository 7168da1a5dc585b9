/*
 * Drops a small two-item menu below an anchor. Each item closes the menu and forwards the tap to a
 * listener as either a report or a tv_black action. getInstance keeps one object per activity on
 * its decor view. initMenuPop builds the PopupWindow, so it must run before showMenuPop. Showing
 * sets the window alpha to 0.6, and dismissing restores it to 1.
 */
package com.ixvera.longdoctor.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.longdoctor.R;

public class ReportUtils {

    private PopupWindow menuPop;
    private OnMenuPopClickListener mOnMenuPopClickListener;

    public void setOnMenuPopClickListener(OnMenuPopClickListener onMenuPopClickListener) {
        mOnMenuPopClickListener = onMenuPopClickListener;
    }

    public ReportUtils(Activity activity) {
        mContext = activity;
    }

    /**
     * This field is declared after the constructor but assigned in it. Every method reads the
     * activity from it for inflation, resources and window attributes.
     */
    private Activity mContext;

    /**
     * One instance per screen, kept on that screen's window, so it goes with its screen.
     */
    public static synchronized ReportUtils getInstance(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Uses its own tag key, so this menu and other per-screen objects stored on the same decor
        // view stay separate.
        ReportUtils instance = (ReportUtils) decor.getTag(R.id.pop_report_menu_root);
        if (instance == null) {
            instance = new ReportUtils(activity);
            decor.setTag(R.id.pop_report_menu_root, instance);
        }
        return instance;
    }

    //解析更多菜单的布局
    public void initMenuPop() {
        View menuPopView = mContext.getLayoutInflater().inflate(R.layout.pop_report_menu_layout, null);

        TextView tvReport = menuPopView.findViewById(R.id.tv_report);
        TextView tvBlack = menuPopView.findViewById(R.id.tv_black);

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the menu already
                // closed and full opacity restored.
                menuPop.dismiss();
                if (mOnMenuPopClickListener != null) {
                    mOnMenuPopClickListener.onMenuReportClick();
                }
            }
        });
        tvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuPop.dismiss();
                if (mOnMenuPopClickListener != null) {
                    mOnMenuPopClickListener.onMenuBlackClick();
                }
            }
        });

        // The menu is a fixed 100dp wide. showMenuPop relies on this same value to right-align the
        // menu with the anchor.
        menuPop = new PopupWindow(menuPopView,
                DensityUtil.dip2px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT);

        menuPop.setFocusable(true);
        menuPop.setOutsideTouchable(true);// 设置允许在外点击消失
        menuPop.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pop_layout_background));
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;   //0.0-1.0
                mContext.getWindow().setAttributes(lp);
            }
        });
    }

    //传递anchor  获取在屏幕中的位置
    public void showMenuPop(View anchor) {
        // 显示弹出菜单
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.6f;   //0.0-1.0
        mContext.getWindow().setAttributes(lp);
        // The x offset places the menu's right edge 10dp left of the anchor's right edge. For
        // example, with a 300px menu, a 120px anchor and 10dp equal to 30px, xoff is -(300 - 120 +
        // 30) = -210, so the right edge lands at anchor left + 90 = anchor right - 30. The y
        // offset of -10dp lifts the menu so it overlaps the anchor's bottom by 10dp.
        menuPop.showAsDropDown(anchor, -(DensityUtil.dip2px(mContext, 100) - anchor.getWidth() + DensityUtil.dip2px(mContext, 10)), -DensityUtil.dip2px(mContext, 10));
    }

    /**
     * Each method is called only after the menu has been dismissed, and only when a listener is
     * set.
     */
    public interface OnMenuPopClickListener {
        void onMenuReportClick();

        void onMenuBlackClick();
    }

}
