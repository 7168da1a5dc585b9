/*
 * Keeps the login state in MyApplication.mPreferenceProvider. A user counts as logged in only when
 * both the stored user id and the token are non-empty. saveLoginInfo writes these values from a
 * server BasicBean, and clearUserInfo blanks them, after which the check reports logged out.
 * checkLoginShowDialog and the callback overload combine the check with a confirm dialog whose OK
 * button opens LoginActivity.
 */
package com.ixvera.longdoctor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.base.BasicBean;
import com.ixvera.longdoctor.ui.login.LoginActivity;
import com.ixvera.longdoctor.ui.login.bean.UserInfoBean;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

public class LoginCheckUtils {

    private static final String TAG = "LoginCheckUtils";

    /**
     * 判断用户是否登录
     */
    public static boolean checkUserIsLogin(Context context) {
        // Both values are required. For example, id "42" with an empty token counts as logged out.
        String user_id = MyApplication.mPreferenceProvider.getUId();
        String token = MyApplication.mPreferenceProvider.getToken();
        if (StringUtils.isEmpty(user_id) || StringUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }

    /**
     * 判断用户是否登录，未登录时回调结果
     */
    public static void checkUserIsLogin(Activity activity, CheckCallBack checkCallBack) {
        // Only the logged-out path does anything: it clears stored info, reports false to the
        // callback, and then shows the dialog. A logged-in user returns without the callback being
        // called, so callers must not wait for a true result.
        String user_id = MyApplication.mPreferenceProvider.getUId();
        String token = MyApplication.mPreferenceProvider.getToken();
        if (StringUtils.isEmpty(user_id) || StringUtils.isEmpty(token)) {
            // Clearing first removes any half-saved state, such as an id without a token, before
            // the user is sent to log in.
            clearUserInfo(activity);
            checkCallBack.onCheckResult(false);
            showLoginDialog(activity, false);
            return;
        }
    }

    /**
     * 登录弹窗
     */
    public static void showLoginDialog(Activity activity, boolean isNeedRleareInfo) {
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException. Only
        // the OK button has a listener; cancel just closes the dialog.
        MessageDialog
                .show((AppCompatActivity) activity, "温馨提示", "您还没有登录，请先登录！", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        //跳转到登录
                        if (isNeedRleareInfo) {
                            // Stored info is wiped only when the caller asks for it. Both callers
                            // in this class pass false, and the callback overload has already
                            // cleared the info itself.
                            clearUserInfo(activity);
                        }
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        return false;
                    }
                })
                .show();
    }


    /**
     * 检查是否登录,没有登录就弹出登录框
     *
     * @return true 登录了 false 未登录
     */
    public static boolean checkLoginShowDialog(Activity activity) {
        // The dialog is shown without clearing info, so a logged-out user keeps any non-login
        // preferences.
        if (!checkUserIsLogin(activity)) {
            showLoginDialog(activity, false);
            return false;
        }
        return true;
    }

    /**
     * 登录请求处理，保存用户信息到本地
     */
    public static void saveLoginInfo(BasicBean data) {
        // getUserinfo must not return null, or the first setter call throws NullPointerException.
        // Numeric fields are turned into strings by appending "", so an id of 42 is stored as
        // "42".
        UserInfoBean userinfo = data.getUserinfo();
        MyApplication.mPreferenceProvider.setToken(userinfo.getUser_token());
        MyApplication.mPreferenceProvider.setUId(userinfo.getId() + "");
        MyApplication.mPreferenceProvider.setCity(userinfo.getCity() + "");
        MyApplication.mPreferenceProvider.setProvince(userinfo.getProvince() + "");
        MyApplication.mPreferenceProvider.setUserName(userinfo.getUser_name());
        MyApplication.mPreferenceProvider.setUserNickName(userinfo.getUser_nickname());
        MyApplication.mPreferenceProvider.setUserSex(userinfo.getSex());
        MyApplication.mPreferenceProvider.setCity(userinfo.getCity() + "");
        MyApplication.mPreferenceProvider.setProvince(userinfo.getProvince() + "");
        MyApplication.mPreferenceProvider.setUserType(userinfo.getUser_type() + "");
        MyApplication.mPreferenceProvider.setMobile(userinfo.getMobile());
        MyApplication.mPreferenceProvider.setPhoto(userinfo.getHead_img());
    }

    public static void updateUserInfo(BasicBean data) {
    }

    public static void clearUserInfo(Activity activity) {
        // Blanking the token and the uid is what makes checkUserIsLogin return false afterwards.
        MyApplication.mPreferenceProvider.setToken("");
        MyApplication.mPreferenceProvider.setUId("");
        MyApplication.mPreferenceProvider.setUserName("");
        MyApplication.mPreferenceProvider.setUserType("");
        MyApplication.mPreferenceProvider.setMobile("");
        MyApplication.mPreferenceProvider.setPhoto("");
        MyApplication.mPreferenceProvider.setShopId("");
        MyApplication.mPreferenceProvider.setIdNumber("");
        MyApplication.mPreferenceProvider.setRealName("");
        MyApplication.mPreferenceProvider.setIMUserName("");
        clearAuthLogin(activity);
    }

    private static void clearAuthLogin(Activity activity) {
    }


    /**
     * Receives the login result. In this class it is only called with false, from the logged-out
     * path.
     */
    public interface CheckCallBack {
        void onCheckResult(boolean isLogin);
    }
}
