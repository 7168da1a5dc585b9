/*
 * Runs a login screen that uses one input field for either a password or an SMS code. The
 * tv_verification label switches modes and changes isCodeLogin, the label, the get-code button,
 * the hint, the masking and the icon together. onLogin sends the form to the password or code
 * request according to isCodeLogin. Both requests end in saveLoginData, which stores the parsed
 * user, finishes activities through AppManager, opens MainActivity, sends the JPush registration
 * id and closes this screen. mTimerUtil is shared between the code request and the mode switch, so
 * leaving code mode stops the countdown.
 */
package com.ixvera.longdoctor.ui.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.TimerUtil;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.longdoctor.MainActivity;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.base.BasicBean;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.utils.LoginCheckUtils;

import java.io.IOException;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edt_login_phone)
    EditText edtLoginPhone;
    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    /**
     * false means password mode. It chooses which login request onLogin sends and which checks
     * run.
     */
    private boolean isCodeLogin = false;
    /**
     * The most recent countdown. It stays null until the first code request, so every cancel
     * checks for null first.
     */
    private TimerUtil mTimerUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        initTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_verification, R.id.tv_login, R.id.tv_register, R.id.tv_forget, R.id.tv_get_verification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification:
                getVerification();
                break;
            case R.id.tv_login:
                onLogin();
                break;
            case R.id.tv_forget:
                MyApplication.openActivity(mContext, ForgetActivity.class);
                break;
            case R.id.tv_register:
                MyApplication.openActivity(mContext, RegisterActivity.class);
                break;
            case R.id.tv_verification:
                // The current mode is read from the label text: if it reads 验证码登录 the screen
                // enters code mode, and any other text returns it to password mode.
                if("验证码登录".equals(tvVerification.getText().toString().trim())){
                    isCodeLogin=true;
                    tvVerification.setText("密码登录");
                    tvGetVerification.setVisibility(View.VISIBLE);
                    edtLoginPwd.setHint("请输入验证码");
                    // The code is shown in plain text; switching back restores
                    // PasswordTransformationMethod so the password is masked again.
                    edtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Drawable pwdLeft = mContext.getResources().getDrawable(R.mipmap.ic_login_verification);
                    edtLoginPwd.setCompoundDrawablesWithIntrinsicBounds(pwdLeft,null,null,null);
                }else{
                    isCodeLogin=false;
                    tvVerification.setText("验证码登录");
                    tvGetVerification.setVisibility(View.GONE);
                    edtLoginPwd.setHint("请输入密码(6~12位)");
                    // Leaving code mode stops any running countdown on the get-code button.
                    if(mTimerUtil!=null){
                        mTimerUtil.cancel();
                    }
                    edtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Drawable pwdLeft = mContext.getResources().getDrawable(R.mipmap.ic_login_pwd);
                    edtLoginPwd.setCompoundDrawablesWithIntrinsicBounds(pwdLeft,null,null,null);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerification() {
        String phone = edtLoginPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
            return;
        }

        // Replaces the field, and the callbacks below read the field when they run. A late failure
        // from an earlier request would therefore cancel the newest countdown.
        mTimerUtil = new TimerUtil(tvGetVerification);
        mTimerUtil.timers();

        StyledDialogUtils.getInstance().loading(mContext);
        // This passes 3 as the third argument, where ForgetActivity passes 2; the other arguments
        // are the same.
        HttpUtil.getPhoneCode(mContext, phone, 3, "", 1, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SuccessMsg) {
                StyledDialogUtils.getInstance().dismissLoading();
                JSONUtils.getNoteJson(data, "code");
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // A server error or a network failure cancels the countdown so a new code can be
                // requested at once.
                if(mTimerUtil!=null){
                    mTimerUtil.cancel();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                if(mTimerUtil!=null){
                    mTimerUtil.cancel();
                }
            }
        });
    }

    /**
     * 登录
     */
    private void onLogin() {
        // The mode flag set by the tv_verification toggle decides which validation and request
        // run.
        if (!isCodeLogin) onLoginPwd();
        else onLoginCode();
    }

    private void onLoginCode() {
        String phone = edtLoginPhone.getText().toString().trim();
        String pwd = edtLoginPwd.getText().toString().trim();

        // In code mode the code has no length rule, unlike the 6 to 12 characters required in
        // password mode. An empty code is reported before a malformed phone number.
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        } else if (StringUtils.isEmpty(pwd)) {
            toast("验证码不能为空");
            return;
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
            return;
        }

        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.loginUserCode(mContext, phone, pwd,3, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SuccessMsg) {
                StyledDialogUtils.getInstance().dismissLoading();

                saveLoginData(data);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // An error code of -900 shows a prompt to register instead of the server's
                // message; the password path does the same.
                if(code==-900){
                    toast("您还没有注册，请先注册 ");
                }else{
                    toast(msg);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void onLoginPwd() {
        String phone = edtLoginPhone.getText().toString().trim();
        String pwd = edtLoginPwd.getText().toString().trim();

        // The order here is: phone empty, phone format, password empty, password length 6 to 12
        // after trimming.
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
            return;
        } else if (StringUtils.isEmpty(pwd)) {
            toast("请输入密码");
            return;
        } else if (!(pwd.length() >= 6 && pwd.length() <= 12)) {
            ToastUtils.show(mContext, "密码的长度应为6~12字符");
            return;
        }

        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.loginUserName(mContext, phone, pwd, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SuccessMsg) {
                StyledDialogUtils.getInstance().dismissLoading();

                saveLoginData(data);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                if(code==-900){
                    toast("您还没有注册，请先注册 ");
                }else{
                    toast(msg);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 保存登录信息
     *
     * @param data
     */
    private void saveLoginData(String data) {
        // If the response does not parse into a BasicBean, nothing is stored and the screen stays
        // open; the loading dialog was already dismissed by the caller.
        BasicBean basicBean = JSONUtils.jsonString2Bean(data, BasicBean.class);
        if (basicBean != null) {
            LoginCheckUtils.saveLoginInfo(basicBean);
            // Other screens are finished before MainActivity opens, and this activity also calls
            // finish, so the login flow is not left on the back stack.
            AppManager.getInstance().finishAllActivity();
            MyApplication.openActivity(mContext, MainActivity.class);

            //获取极光推送的注册id
            String clientId = JPushInterface.getRegistrationID(this);
            //将设备id发送给后台
            LogUtils.e("TAG","==============="+clientId+"----");
            // The result of sending the push id is ignored in all three cases; login continues
            // whether it succeeds or fails.
            HttpUtil.setClientId(mContext, clientId, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String SuccessMsg) {

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });
            finish();
        }
    }
}
