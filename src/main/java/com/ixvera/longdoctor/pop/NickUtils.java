/*
 * Builds and shows a centered popup where the user types a nickname that is then copied into a
 * given TextView. initNickNameInputPop inflates the layout, wires the cancel and confirm buttons
 * and stores the window in a static field. It must therefore run before showNickInputPop, which
 * dims the activity window and centers that stored popup. A later init call replaces the stored
 * window for every caller, and any way of closing it restores full window opacity.
 */
package com.ixvera.longdoctor.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.longdoctor.R;

public class NickUtils {

    /**
     * Shared by both static methods and holds whichever popup the most recent init call built;
     * showNickInputPop works on this field, not on a parameter.
     */
    private static PopupWindow inputNickName;

    //初始化输入用户昵称的界面
    public static void initNickNameInputPop(Activity activity, TextView tvtNickName) {
        View inputNickNameView = activity.getLayoutInflater().inflate(R.layout.pop_input_usernick_layout, null);
        final EditText etInputNickName = inputNickNameView.findViewById(R.id.et_input);
        TextView tvCancel = inputNickNameView.findViewById(R.id.tv_cancel);
        TextView tvSure = inputNickNameView.findViewById(R.id.tv_sure);

        InputCheckUtil.filterEmoji(etInputNickName, activity);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same view is reused on every opening, so clearing the box here makes the
                // next opening start empty.
                etInputNickName.setText("");
                inputNickName.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed but not checked, so confirming blank or whitespace-only text
                // sets the TextView to an empty string.
                String strNickName = etInputNickName.getText().toString().trim();
                tvtNickName.setText(strNickName);
                etInputNickName.setText("");
                inputNickName.dismiss();
            }
        });

        // The width is the screen width minus 60dp, so once centered there is a 30dp margin on
        // each side. For example, on a 1080px screen where 60dp converts to 180px, the popup is
        // 900px wide.
        inputNickName = new PopupWindow(inputNickNameView, DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 60), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        inputNickName.setFocusable(true);
        inputNickName.setOutsideTouchable(true);// 设置允许在外点击消失
        inputNickName.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.pop_layout_background));

        // 添加pop窗口关闭事件
        inputNickName.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 alpha applied in showNickInputPop, whether the popup closed
                // through a button or an outside touch.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;   //0.0-1.0
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    //传递anchor  获取在屏幕中的位置
    public static void showNickInputPop(Activity activity, View anchor) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;   //0.0-1.0
        // The alpha change on the attributes takes effect only when setAttributes writes them back
        // to the window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        inputNickName.setAnimationStyle(R.style.pop_animation_center);
        inputNickName.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

}
