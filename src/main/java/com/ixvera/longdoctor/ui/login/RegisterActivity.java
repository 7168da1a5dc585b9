/*
 * Registers a new account by checking the form, asking the server for an SMS code, opening the
 * address picker and the agreement page, and posting the registration. Taps reach onClick, which
 * dispatches by view id. The picker's result comes back through onActivityResult, which fills
 * province and city before they are sent with the form. mTimerUtil is made anew for each code
 * request and cancelled when that request fails, so the countdown keeps running only after a
 * successful request.
 */
package com.ixvera.longdoctor.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.TimerUtil;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.longdoctor.NormalWebViewActivity;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Request code of the address picker; onActivityResult matches it again.
     */
    private static final int REQUEST_ADDRESS = 10002;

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
    @BindView(R.id.edt_invite_code)
    EditText edtInviteCode;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    /**
     * Counts down on tvVerification, and a new instance replaces it on each code request.
     */
    private TimerUtil mTimerUtil;
    /**
     * These start empty, so a user who never picks an address registers with a blank province and
     * city.
     */
    private String province = "";
    private String city = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        initTitle("注册");

        viewLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick taps after super.onCreate. A required
        // view missing from the layout throws here.
        ButterKnife.bind(this);
    }

    /**
     * Four views share this handler, and their ids select the action.
     */
    @OnClick({R.id.tv_verification, R.id.tv_address, R.id.tv_agreement, R.id.tv_login_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verification:
                getVerification();
                break;
            case R.id.tv_address:
                AddressActivity.toActivity(mContext, REQUEST_ADDRESS);
                break;
            case R.id.tv_agreement:
                getAgreement();
                break;
            case R.id.tv_login_submit:
                onRegister();
                break;
        }
    }

    /**
     * 注册
     */
    private void onRegister() {
        String phone = edtLoginPhone.getText().toString().trim();
        String verification = edtLoginVerification.getText().toString().trim();
        String pwd = edtLoginPwd.getText().toString().trim();
        String affirmPwd = edtLoginAffirmPwd.getText().toString().trim();
        String inviteCode = edtInviteCode.getText().toString().trim();

        // Checks run in order and stop at the first failure, so an empty code is reported before a
        // malformed phone number. For example, phone "123" with no code shows 验证码不能为空.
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

        // The loading dialog stays up until one of the three callbacks dismisses it, and onFailure
        // shows no message.
        StyledDialogUtils.getInstance().loading(mContext);
        // The server message is shown on success, and the screen closes back to the login screen.
        HttpUtil.registerUser(mContext, phone, verification, pwd, 1, JPushInterface.getRegistrationID(this),
                inviteCode, province, city, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SuccessMsg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(SuccessMsg);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // The server's message is shown and the form stays filled, so the user can correct
                // it and submit again.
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

        // The countdown starts before the request is sent; onError and onFailure cancel it,
        // freeing the button for another try.
        mTimerUtil = new TimerUtil(tvVerification);
        mTimerUtil.timers();

        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getPhoneCode(mContext, phone, 1, "", 1, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SuccessMsg) {
                StyledDialogUtils.getInstance().dismissLoading();
                JSONUtils.getNoteJson(data, "code");
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                mTimerUtil.cancel();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                mTimerUtil.cancel();
            }
        });
    }

    /**
     * 注册协议
     */
    private void getAgreement() {
        StyledDialogUtils.getInstance().loading(mContext);
        // On success, the reply's url field opens in the in-app web page titled 注册协议; an error
        // only shows the server message.
        HttpUtil.getRegisterProtocol(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SuccessMsg) {
                StyledDialogUtils.getInstance().dismissLoading();
                NormalWebViewActivity.toActivity(mContext, "注册协议", JSONUtils.getNoteJson(data, "url"));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any reply to REQUEST_ADDRESS that carries data fills province and city, whatever the
        // result code. The label joins them with a space, e.g. "广东 广州".
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker was left without choosing a city
        if (requestCode == REQUEST_ADDRESS && data != null) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            tvAddress.setText(province + " " + city);
        }
    }
}
