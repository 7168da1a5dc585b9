/*
 * Builds and shows a full-width bottom popup with three options, and copies the label of the
 * chosen option into a given TextView. initSexSelectPop stores the window in a static field, so it
 * must run before showSelectSexPop, and a later init call replaces that window for every caller.
 * Showing dims the activity window to 0.6 alpha and adds the dim-behind flag. Any dismissal sets
 * the alpha back to 1.
 */
package com.ixvera.longdoctor.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.longdoctor.R;

public class SexUtils {

    /**
     * Holds the popup from the most recent initSexSelectPop call; showSelectSexPop uses this
     * field.
     */
    private static PopupWindow sexPop;

    //初始化性别选择弹框
    public static void initSexSelectPop(Activity activity, TextView tvSex) {
        View sexPopView = activity.getLayoutInflater().inflate(R.layout.pop_select_sex_pop_layout, null);
        TextView tvSexMale = sexPopView.findViewById(R.id.tv_sex_male);
        TextView tvSexFemale = sexPopView.findViewById(R.id.tv_sex_female);
        TextView tvSexSecrecy = sexPopView.findViewById(R.id.tv_sex_secrecy);

        tvSexSecrecy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the popup and then copies its own visible label. The TextView
                // therefore receives exactly the text the layout displays rather than a separate
                // value.
                sexPop.dismiss();
                tvSex.setText(tvSexSecrecy.getText().toString());
            }
        });
        tvSexMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexPop.dismiss();
                tvSex.setText(tvSexMale.getText().toString());
            }
        });
        tvSexFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexPop.dismiss();
                tvSex.setText(tvSexFemale.getText().toString());
            }
        });

        // The fourth argument makes the window focusable when it is created, and setFocusable
        // below sets the same value again.
        sexPop = new PopupWindow(sexPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sexPop.setFocusable(true);
        sexPop.setOutsideTouchable(true);// 设置允许在外点击消失
        sexPop.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.info_card_background));

        // 添加pop窗口关闭事件
        sexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 alpha from showSelectSexPop after a selection or an outside
                // touch.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;   //0.0-1.0
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    //传递anchor  获取在屏幕中的位置
    public static void showSelectSexPop(Activity activity, View anchor) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;   //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        sexPop.setAnimationStyle(R.style.pop_animation_bottom);
        // With Gravity.BOTTOM and zero offsets the popup sits on the bottom edge of the anchor's
        // window, so the anchor is used only to find that window.
        sexPop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

}
