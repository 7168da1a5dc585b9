/*
 * Runs the password-reset screen: phone number, SMS code, new password and confirmation. The code
 * button checks the phone number, starts a countdown on the button and asks HttpUtil.getPhoneCode
 * for a code. Submit checks all four fields in a fixed order, shows a loading dialog and calls
 * HttpUtil.forgetPassword. The screen closes only when that call succeeds. Each network callback
 * dismisses the loading dialog it opened.
 */
package com.ixvera.longdoctor.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.TimerUtil;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;

import java.io.IOException;

import okhttp3.Call;

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.edt_login_phone)
    EditText edtLoginPhone;
    @BindView(R.id.edt_login_verification)
    EditText edtLoginVerification;
    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.edt_login_affirm_pwd)
    EditText edtLoginAffirmPwd;
    @BindView(R.id.tv_verification)
    TextView tvVerification;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initData() {
        initTitle("找回登录密码");

        viewLine.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and installs the two @OnClick listeners through
        // ForgetActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_verification, R.id.tv_login_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verification:
                getVerification();
                break;
            case R.id.tv_login_submit:
                onForget();
                break;
        }
    }

    /**
     * 找回密码
     */
    private void onForget() {
        String phone = edtLoginPhone.getText().toString().trim();
        String verification = edtLoginVerification.getText().toString().trim();
        String pwd = edtLoginPwd.getText().toString().trim();
        String affirmPwd = edtLoginAffirmPwd.getText().toString().trim();

        // The checks stop at the first failure and show only its message. An empty code is
        // therefore reported before a malformed phone number, which is checked third.
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        } else if (StringUtils.isEmpty(verification)) {
            toast("验证码不能为空");
            return;
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
            return;
        } else if (StringUtils.isEmpty(pwd)) {
            toast("请输入密码");
            return;
        } else if (StringUtils.isEmpty(affirmPwd)) {
            toast("请输入确认密码");
            return;
        } else if (!(pwd.length() >= 6 && pwd.length() <= 12 && affirmPwd.length() >= 6 && affirmPwd.length() <= 12)) {
            ToastUtils.show(mContext, "密码的长度应为6~12字符");
            return;
        } else if (!affirmPwd.equals(pwd)) {
            ToastUtils.show(mContext, "两次输入的密码不同,请再次输入");
            return;
        }

        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.forgetPassword(mContext, phone, verification, pwd, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SuccessMsg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The server's success message is shown, then the screen closes and returns to the
                // previous one.
                toast(SuccessMsg);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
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

        // The countdown starts before the request is sent. A refused request or a network
        // failure cancels it.
        TimerUtil timerUtil = new TimerUtil(tvVerification);
        timerUtil.timers();

        StyledDialogUtils.getInstance().loading(mContext);
        // The phone number is checked but the code field is not. This call passes 2 as its third
        // argument, where LoginActivity passes 3.
        HttpUtil.getPhoneCode(mContext, phone, 2, "", 1, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SuccessMsg) {
                StyledDialogUtils.getInstance().dismissLoading();
                JSONUtils.getNoteJson(data, "code");
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // timerUtil is local and captured here, so each request's callbacks cancel only
                // the countdown they started, even if the button was tapped again.
                timerUtil.cancel();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                timerUtil.cancel();
            }
        });
    }
}
