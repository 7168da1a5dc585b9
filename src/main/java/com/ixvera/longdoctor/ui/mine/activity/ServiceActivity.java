/*
 * Shows customer service contact details loaded from the server and offers to dial the number.
 * initData sizes the status-bar spacer, starts the request and sets this activity as the sure
 * listener on the shared PopUitls instance. The request callback fills both text views and builds
 * the popup with the number. Tapping the number shows that popup, and confirming opens the dialer
 * with mPhoneNumber.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.pop.PopUitls;

import java.io.IOException;

import okhttp3.Call;

public class ServiceActivity extends BaseActivity implements PopUitls.OnSureClickListener {
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_service_phone_number)
    TextView tvServicePhoneNumber;
    @BindView(R.id.tv_service_company)
    TextView tvServiceCompany;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.llyt_root)
    LinearLayout llytRoot;
    private PopUitls mPopUitls;
    /**
     * Number taken from the detail reply and reused both in the popup text and in the dial URI.
     */
    private String mPhoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initData() {
        // The spacer's height is set to the system status bar height so the content below starts
        // under it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;

        initTitle("客服");
        viewLine.setVisibility(View.VISIBLE);
        getServiceData();
        // The listener is set right after the request is issued; the popup window itself is only
        // built in the success callback.
        mPopUitls = PopUitls.getInstance(mContext);
        mPopUitls.setOnSureClickListener(this);
    }

    private void getServiceData() {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getCustomerDetail(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SucMessage) {
                StyledDialogUtils.getInstance().dismissLoading();
                // mPhoneNumber is assigned before initPopWindow so the popup text includes it.
                mPhoneNumber = JSONUtils.getNoteJson(data, "name");
                tvServicePhoneNumber.setText("客服电话：" + JSONUtils.getNoteJson(data, "name"));
                tvServiceCompany.setText("公司名称：" + JSONUtils.getNoteJson(data, "address"));
                mPopUitls.initPopWindow("拨打客服电话 \n\n" + mPhoneNumber, R.drawable.pop_layout_background);
            }

            @Override
            public void onError(int errorCode, String errMessage) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_service_phone_number)
    public void onClick() {
        PopUitls.getInstance(mContext).showPopWindow(llytRoot);
    }

    @Override
    public void onSureClick() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
