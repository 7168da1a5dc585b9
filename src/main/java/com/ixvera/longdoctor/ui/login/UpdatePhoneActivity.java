/*
 * Runs a two-stage phone number change for the signed-in user. In the first stage the phone field
 * holds the stored mobile; the user requests an SMS code with `type` 4 and submits with verify
 * type 1. Success switches the screen to the second stage: the field is cleared for a new number,
 * and codes are requested with `type` 5. Submitting there uses verify type 2, saves the new number
 * and closes. The static `IS_VERIFY_NEW_MIBILE` flag and `type` carry the stage between the two
 * click paths, and `onDestroy` resets both.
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
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.TimerUtil;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 更换手机号码页面
 * 1、在走完短信验证页面之前不可以输入新的手机号码
 */

public class UpdatePhoneActivity extends BaseActivity {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.edt_login_phone)
    EditText edtLoginPhone;
    @BindView(R.id.edt_login_verification)
    EditText edtLoginVerification;
    @BindView(R.id.edt_new_phone)
    EditText edtNewPhone;
    @BindView(R.id.edt_affirm_phone)
    EditText edtAffirmPhone;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.tv_login_submit)
    TextView tvLoginSubmit;
    /**
     * Code type passed to `getPhoneCode`. It is 4 while the current number is being verified.
     * After the first-stage submit succeeds it becomes 5, and `onDestroy` puts it back to 4.
     */
    private int type = 4;
    /**
     * 验证码倒计时
     */
    private TimerUtil mTimerUtil;
    /**
     * 是否验证新手机号
     */
    private static Boolean IS_VERIFY_NEW_MIBILE = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;


    }

    @Override
    protected void initData() {
        // The phone field is filled with the stored mobile, so the first stage always verifies the
        // number already on record. The same value is also written to the log.
        initTitle("更换手机号");
        viewLine.setVisibility(View.VISIBLE);
        LogUtils.e("TAG","--"+MyApplication.mPreferenceProvider.getMobile());
        edtLoginPhone.setText(MyApplication.mPreferenceProvider.getMobile());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the `@BindView` fields and the `@OnClick` handler through
        // `UpdatePhoneActivity_ViewBinding`. Until this runs, every bound view field is null.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_login_submit, R.id.tv_verification})
    public void onClick(View v) {
        // Both bound click views share this handler, and the view id picks the action.
        switch (v.getId()) {
            case R.id.tv_login_submit:
                updatePhone();
                break;
            case R.id.tv_verification:
                //发送验证码
                getVerification();
                break;
        }
    }

    /**
     * 绑定新的手机号
     */
    private void updatePhone() {
        // The same phone field is used in both stages. It holds the current number in stage one
        // and the new number in stage two.
        String phone = edtLoginPhone.getText().toString().trim();
        String code = edtLoginVerification.getText().toString().trim();
        // The checks run in this order: empty phone, empty code, then phone format. The first one
        // that fails shows its message and stops the submit.
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            toast("验证码不能为空");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
            return;
        }
        // For example, in the first stage the flag is false, so `verifyType` is 1. After that
        // stage succeeds, the next submit sends 2.
        int verifyType = IS_VERIFY_NEW_MIBILE ? 2 : 1;
        // A loading dialog opens here. Each of the three callbacks dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.updateBindMobile(mContext, phone, code, verifyType, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(message);
                if (IS_VERIFY_NEW_MIBILE) {
                    // This is the second stage. The new number replaces the stored mobile before
                    // the page closes.
                    MyApplication.mPreferenceProvider.setMobile(phone);
                    finish();
                } else {
                    // The first stage succeeded. The flag flips, so the next submit and code
                    // request target a new number.
                    IS_VERIFY_NEW_MIBILE = true;
                    edtLoginPhone.setText("");
                    tvVerification.setText("获取验证码");
                    if (null != mTimerUtil) {
                        // Stops the running countdown so a code for the new number can be
                        // requested straight away.
                        mTimerUtil.cancel();
                    }
                    edtLoginPhone.setHint("请输入新手机号");
                    edtLoginPhone.setText("");
                    edtLoginVerification.setText("");
                    tvLoginSubmit.setText("确定");
                    // Later code requests from this screen now ask for the new-number code type.
                    type = 5;
                }

            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The stage is unchanged, so the user can correct the input and submit again.
                toast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog; no message is shown.
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }


    /**
     * 获取验证码
     */
    private void getVerification() {
        String phone = edtLoginPhone.getText().toString().trim();
        // Validates the phone field the same way `updatePhone` does, but no code is needed yet.
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
            return;
        }
        // The countdown starts before the request is sent. onError and onFailure cancel it so the
        // button can be used again at once.
        mTimerUtil = new TimerUtil(tvVerification);
        mTimerUtil.timers();
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the phone number, the current stage's `type`, the stored user id, and the constant
        // 1.
        HttpUtil.getPhoneCode(mContext, phone, type, MyApplication.mPreferenceProvider.getUId(), 1, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                JSONUtils.getNoteJson(data, "code");
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(message);
                if (null != mTimerUtil) {
                    mTimerUtil.cancel();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (null != mTimerUtil) {
                    mTimerUtil.cancel();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is static and would outlive this activity. Resetting it here makes the next
        // opening start again at stage one.
        IS_VERIFY_NEW_MIBILE = false;
        type = 4;
        if (null != mTimerUtil) {
            // Stops the countdown so it no longer updates `tvVerification` after the activity is
            // gone.
            mTimerUtil.cancel();
        }
    }

}
