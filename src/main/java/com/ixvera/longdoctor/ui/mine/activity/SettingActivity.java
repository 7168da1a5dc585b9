/*
 * On the settings screen, a tap on the update row asks the server for the current version and
 * writes it into tvSettingVersion. A tap on logout clears the stored user and closes the screen.
 * initData sets whether the logout row is shown.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.utils.LoginCheckUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 设置: checks the version on the server, and logs out when logged in. Opens without login.
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        initTitle("设置");
        viewLine.setVisibility(View.VISIBLE);
        // Logging out is offered only to a logged-in user; the mine tab reads 未登录 on return.
        tvLogout.setVisibility(LoginCheckUtils.checkUserIsLogin(mContext) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rlyt_check_update, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_check_update:
                getVersionData();
                break;
            case R.id.tv_logout:
                // User data is cleared before finish, so the screen shown next already sees a
                // logged-out user.
                LoginCheckUtils.clearUserInfo(mContext);
                finish();
                break;
        }
    }

    /**
     * 检查更新
     */
    private void getVersionData() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Every callback closes the loading dialog, and only success changes the version label.
        HttpUtil.getVersionUpdateInfo(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Prefixes the server's version_name, e.g. "1.2.0" shows as "V1.2.0".
                tvSettingVersion.setText("V" + JSONUtils.getNoteJson(data, "version_name"));
            }

            @Override
            public void onError(int code, String msg) {
                // Errors and network failures leave the label as it was and show no message.
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
}
