/*
 * Shows a bottom popup where the user writes a comment and picks a star rating, then hands both to
 * a listener. getInstance keeps one object per activity, and initPopWindow must be called before
 * showPopWindow because it creates the PopupWindow that both show and the handlers use. The post
 * button and the keyboard send action run the same steps: the text is trimmed and must be
 * non-empty, and a rounded score of 0 is raised to 1. Showing sets the activity window alpha to
 * 0.7, and dismissing sets it back to 1.
 */
package com.ixvera.longdoctor.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.widget.StarBar;

public class PostCommentPop {

    private PopupWindow mPopupWindow;
    private Activity mContext;
    private onPostCommentListener mOnPostCommmentListener;

    public void setOnPostCommmentListener(onPostCommentListener onPostCommmentListener) {
        mOnPostCommmentListener = onPostCommmentListener;
    }

    /**
     * Objects built directly with this constructor are not stored on the decor view, so
     * getInstance will not return them later.
     */
    public PostCommentPop(Activity context) {
        mContext = context;
    }

    /**
     * One instance per screen, kept on that screen's window, so it goes with its screen.
     */
    public static synchronized PostCommentPop getInstance(Activity context) {
        // The key is a resource id, as View.setTag(int, Object) requires for keyed tags, so this
        // popup does not collide with other tags on the same decor view.
        View decor = context.getWindow().getDecorView();
        PostCommentPop instance = (PostCommentPop) decor.getTag(R.id.pop_post_comment_root);
        if (instance == null) {
            instance = new PostCommentPop(context);
            decor.setTag(R.id.pop_post_comment_root, instance);
        }
        return instance;
    }

    /**
     * 初始化PopupWindow
     */
    public void initPopWindow() {
        View contentView = mContext.getLayoutInflater().inflate(R.layout
                .pop_post_comment, null);

        final StarBar starBar = contentView.findViewById(R.id.rb_post_comment);
        final EditText editText = contentView.findViewById(R.id.edt_post_comment);
        TextView tvPostComment = contentView.findViewById(R.id.tv_post);

        // Starting at one star matches both the reset value used after posting and the smallest
        // score that is ever sent.
        starBar.setRating(1);

        //限制输入的表符号情
        InputCheckUtil.filterEmoji(editText, mContext);

        tvPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = editText.getText().toString().trim();
                // getStarMark is rounded to the nearest whole number, so 3.5 becomes 4. A mark of
                // 0.4 rounds to 0 and is then sent as 1.
                int score = Math.round(starBar.getStarMark());
                if (score == 0) {
                    score =1;
                }
                // The score is worked out before this check, but it is discarded when the text is
                // empty.
                if (StringUtils.isEmpty(comment)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                    return;
                }
                // Without a listener nothing is reset or sent. Once handed on, the popup closes.
                if (mOnPostCommmentListener != null) {
                    editText.setText("");
                    starBar.setRating(1);
                    mOnPostCommmentListener.onPostComment(comment, score);
                    mPopupWindow.dismiss();
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the send action is handled. Every other action returns false so the editor
                // keeps its default behaviour.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    String comment = editText.getText().toString().trim();
                    int score = Math.round(starBar.getStarMark());
                    if (score == 0) {
                        score =1;
                    }
                    if (StringUtils.isEmpty(comment)) {
                        ToastUtils.show(mContext, "评论内容不能为空");
                        // After the toast the action is left unconsumed, so the editor applies its
                        // own handling for send.
                        return false;
                    }
                    if (mOnPostCommmentListener != null) {
                        editText.setText("");
                        starBar.setRating(1);
                        mOnPostCommmentListener.onPostComment(comment, score);
                        mPopupWindow.dismiss();
                    }
                    // The action is consumed even when no listener is set and nothing was sent.
                    return true;
                }

                return false;
            }
        });

        // The popup is full width and as tall as its content. It has no background drawable,
        // unlike the other popups in this package.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focus lets the EditText inside the popup receive keyboard input.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);// 设置允许在外点击消失

        // 添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after any dismissal, including an outside touch, so the
                // 0.7 alpha set when the popup was shown does not stay on the screen.
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;   //0.0-1.0
                mContext.getWindow().setAttributes(lp);
            }
        });
    }

    //传递anchor  获取在屏幕中的位置
    public void showPopWindow(View anchor) {
        // 显示弹出菜单
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Only the alpha is changed here; no dim-behind flag is added.
        lp.alpha = 0.7f;   //0.0-1.0
        mContext.getWindow().setAttributes(lp);

        mPopupWindow.setAnimationStyle(R.style.pop_animation_center);//pop弹出效果
        // With Gravity.BOTTOM and zero offsets the popup sits on the bottom edge of the anchor's
        // window. The anchor's own position plays no part.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receives the trimmed, non-empty comment text and the adjusted score.
     */
    public interface onPostCommentListener {
        void onPostComment(String message, int score);
    }
}
