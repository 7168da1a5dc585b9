/*
 * Shows one training's details; toActivity opens it with the training id in the extra "id".
 * initData sizes the status bar spacer and sets up the image list. It then fires a click-count
 * request and a details request. The details reply fills the title, cover and images, and greys
 * out any apply or buy button already done. Tapping apply or buy, once details exist and the user
 * is logged in, opens a confirmation popup. The popup's contact details go to onCultivateApply,
 * which sends the apply or buy request for the training's aid.
 */
package com.ixvera.longdoctor.ui.cultivate.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.cultivate.adapter.CultivateDetailsImageAdapter;
import com.ixvera.longdoctor.ui.cultivate.bean.CultivateDetailBean;
import com.ixvera.longdoctor.ui.cultivate.pop.CultivateDetailsPopWindow;
import com.ixvera.longdoctor.utils.LoginCheckUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 培训详情
 */
public class CultivateDetailsActivity extends BaseActivity {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.llyt_root)
    LinearLayout llytRoot;
    @BindView(R.id.iv_cultivate_details_cover)
    ImageView ivCultivateDetailsCover;
    @BindView(R.id.tv_cultivate_details_title)
    TextView tvCultivateDetailsTitle;
    @BindView(R.id.rlv_cultivate_details)
    RecyclerView rlvCultivateDetails;
    @BindView(R.id.tv_cultivate_apply)
    TextView tvCultivateApply;
    @BindView(R.id.tv_cultivate_buy)
    TextView tvCultivateBuy;

    /**
     * Null until the details reply is parsed. onClick checks it, so onCultivateApply, which is
     * reached only from there, sees it set.
     */
    private CultivateDetailBean mCultivateDetailBean;
    private CultivateDetailsImageAdapter mImageAdapter;

    public static void toActivity(Activity mActivity, int id) {
        Intent intent = new Intent(mActivity, CultivateDetailsActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    private int getId() {
        // A missing extra gives 0, which is then sent as the id in both requests.
        return getIntent().getIntExtra("id", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cultivate_details;
    }

    @Override
    protected void initData() {
        // Gives the spacer view the status bar's height so the content starts below the status
        // bar.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        initTitle("培训详情");
        rlvCultivateDetails.setLayoutManager(new LinearLayoutManager(mContext));
        mImageAdapter = new CultivateDetailsImageAdapter(mContext);
        rlvCultivateDetails.setAdapter(mImageAdapter);
        // All three callbacks are empty, so this request changes nothing on screen whatever the
        // outcome.
        getTrainClick();
        getCultivateDetailsData();
    }

    /**
     * 点击量
     */
    private void getTrainClick() {
        HttpUtil.getTrainClcik(mContext, getId(), new BaseCallBack<String>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(String data, String msg) {
            }
        });
    }

    /**
     * 培训详情
     */
    private void getCultivateDetailsData() {
        // The loading dialog is dismissed in each of the three callbacks, so it closes on every
        // outcome.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getTrainDetail(mContext, getId(), new BaseCallBack<String>() {
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // data is the JSON text of the reply's data. A null result leaves the screen
                // unfilled, and taps on both buttons then do nothing because of onClick's check.
                mCultivateDetailBean = JSONUtils.jsonString2Bean(data, CultivateDetailBean.class);
                if (mCultivateDetailBean != null) {
                    tvCultivateDetailsTitle.setText(mCultivateDetailBean.getTitle());
                    ImageUtils.getPic(mCultivateDetailBean.getCover(), ivCultivateDetailsCover, mContext, R.mipmap.ic_default_wide);
                    mImageAdapter.refreshList(mCultivateDetailBean.getImg_list());
                    //是否报名、是否购买
                    if (mCultivateDetailBean.getIs_apply() == 1) {
                        setDone(tvCultivateApply, "已经报名");
                    }
                    if (mCultivateDetailBean.getIs_buy() == 1) {
                        setDone(tvCultivateBuy, "已经购买");
                    }
                }
            }
        });
    }

    private void setDone(TextView button, String text) {
        button.setText(text);
        button.setBackgroundColor(getResources().getColor(R.color.color_999999));
        // With clickable false, taps no longer reach onClick, so a finished action cannot be
        // opened again.
        button.setClickable(false);
    }

    /**
     * 报名（isApply）或购买
     */
    private void onCultivateApply(boolean isApply, String phone, String province, String city) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseCallBack<String> callBack = new BaseCallBack<String>() {
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Only code 0 shows the server's message; any other error code just closes the
                // loading dialog.
                if (code == 0) {
                    toast(msg);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // isApply is captured from the tap, so the button greyed out matches the request
                // that was sent.
                if (isApply) {
                    setDone(tvCultivateApply, "已报名");
                } else {
                    setDone(tvCultivateBuy, "已购买");
                }
            }
        };
        if (isApply) {
            // Both requests send the aid from the loaded details, not the id from the Intent,
            // along with the phone, province and city from the popup.
            HttpUtil.getTrainApply(mContext, mCultivateDetailBean.getAid(), phone, province, city, callBack);
        } else {
            HttpUtil.getTrainBuy(mContext, mCultivateDetailBean.getAid(), phone, province, city, callBack);
        }
    }

    @OnClick({R.id.tv_cultivate_apply, R.id.tv_cultivate_buy})
    public void onClick(View view) {
        // Nothing opens before the details have loaded; a logged-out user gets the login dialog.
        if (mCultivateDetailBean != null && LoginCheckUtils.checkLoginShowDialog(mContext)) {
            // One handler serves both buttons; the view id decides apply or buy for the popup's
            // text, icon and request.
            boolean isApply = view.getId() == R.id.tv_cultivate_apply;
            // A new popup on each tap (not the singleton, which keeps the first Activity), so it
            // holds the mobile, province and city stored by a login made meanwhile.
            CultivateDetailsPopWindow popWindow = new CultivateDetailsPopWindow(mContext);
            popWindow.initPopWindow(isApply ? "立即报名" : "立即购买",
                    isApply ? R.mipmap.ic_pop_cultivate_apply : R.mipmap.ic_pop_cultivate_buy,
                    "尊敬的用户，您将" + (isApply ? "报名" : "购买") + "《" + mCultivateDetailBean.getTitle() + "》培训，确认后工作人员会尽快和您联系", true);
            // The listener receives the contact details entered in the popup and sends them with
            // the action chosen at tap time.
            popWindow.setOnSureClickListener((phone, province, city) -> onCultivateApply(isApply, phone, province, city));
            // llytRoot is passed only as the anchor view for showing the popup.
            popWindow.showPopWindow(llytRoot);
        }
    }
}
