/*
 * Shows the detail page for one video post whose id arrives in the launching Intent, loads it from
 * the server, and lets the user follow its author, collect it, like it, open the player or report
 * it. initData sizes the status bar spacer, sets the title, wires the report and block popups,
 * then requests the details. The parsed bean is kept in mSynthesizeBean and shared by the click
 * handlers; the follow, play, collect and like actions do nothing until it is non-null. The
 * follow, collect and like requests each show a loading dialog and dismiss it in all three
 * callback paths. On success they update both the bean and the views, so counts and icons stay in
 * step without reloading the page.
 */
package com.ixvera.longdoctor.ui.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.pop.PopUitls;
import com.ixvera.longdoctor.pop.ReportUtils;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeBean;
import com.ixvera.longdoctor.ui.home.activity.VideoPlayCommentActivity;

import java.io.IOException;

import okhttp3.Call;

/**
 * 视频详情
 */
public class VideoDetailsActivity extends BaseActivity implements
        PopUitls.OnSureClickListener, ReportUtils.OnMenuPopClickListener {
    /**
     * The fields below are filled by ButterKnife.bind in onCreate, and the network callbacks write
     * into them, so they are null until that bind has run.
     */
    @BindView(R.id.civ_details_img)
    CircleImageView civDetailsImg;
    @BindView(R.id.tv_details_name)
    TextView tvDetailsName;
    @BindView(R.id.tv_details_attention)
    TextView tvDetailsAttention;
    @BindView(R.id.tvdetails_title)
    TextView tvdetailsTitle;
    @BindView(R.id.tv_details_content)
    TextView tvDetailsContent;
    @BindView(R.id.iv_details_video_img)
    ImageView ivDetailsVideoImg;
    @BindView(R.id.tv_details_vidoe_play_time)
    TextView tvDetailsVidoePlayTime;
    @BindView(R.id.rlyt_details_video)
    RelativeLayout rlytDetailsVideo;
    @BindView(R.id.tv_details_time)
    TextView tvDetailsTime;
    @BindView(R.id.iv_details_collect)
    ImageView ivDetailsCollect;
    @BindView(R.id.tv_details_collect)
    TextView tvDetailsCollect;
    @BindView(R.id.iv_details_like)
    ImageView ivDetailsLike;
    @BindView(R.id.tv_details_like)
    TextView tvDetailsLike;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_details_report)
    ImageView ivDetailsReport;
    @BindView(R.id.llyt_root)
    LinearLayout llytRoot;
    // 视频详情数据
    private FindSynthesizeBean mSynthesizeBean;

    /**
     * Starts this screen with the post id stored under the "id" extra, which getId reads back.
     */
    public static void toActivity(Activity mActivity, int id) {
        Intent intent = new Intent(mActivity, VideoDetailsActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    /**
     * Falls back to 0 when the extra is missing, so a launch that bypasses toActivity requests
     * post 0.
     */
    private int getId() {
        return getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initData() {
        // Sizes the spacer view to the real status bar height so the title bar sits below the
        // system bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        statusBarView.getLayoutParams().height = statusBarHeight;
        initTitle("详情");
        viewLine.setVisibility(View.VISIBLE);
        // Runs before getDetailsData, so the popups and their listeners exist whatever the request
        // outcome.
        initReportPop();
        getDetailsData();
    }

    /**
     * 获取视频详情
     */
    private void getDetailsData() {
        // Each of the three callbacks below dismisses this dialog, so every outcome closes it.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getAticleDetil(mContext, getId(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                LogUtils.e("TAG", "---" + data);
                // If parsing yields null, all views keep their layout defaults and the follow,
                // play, collect and like clicks stay inert, because each of them checks
                // mSynthesizeBean first.
                mSynthesizeBean = JSONUtils.jsonString2Bean(data, FindSynthesizeBean.class);
                if (mSynthesizeBean != null) {
                    //加载头像和视频封面
                    ImageUtils.getPic(mSynthesizeBean.getHead_img(), civDetailsImg, mContext, R.mipmap.ic_default_header);
                    ImageUtils.getPic(mSynthesizeBean.getImage(), ivDetailsVideoImg, mContext, R.mipmap.ic_default_header);
                    tvDetailsName.setText(mSynthesizeBean.getUser_nickname());
                    // Compares the signed-in user id with the author id as strings. On a match the
                    // post is the user's own, so the follow and report buttons are hidden.
                    if (MyApplication.mPreferenceProvider.getUId().equals(mSynthesizeBean.getUser_id() + "")) {
                        tvDetailsAttention.setVisibility(View.GONE);
                        ivDetailsReport.setVisibility(View.GONE);
                    } else {
                        tvDetailsAttention.setVisibility(View.VISIBLE);
                        ivDetailsReport.setVisibility(View.VISIBLE);
                        // Only the value 1 counts as followed; any other value shows the follow
                        // prompt.
                        if (mSynthesizeBean.getIs_follow() == 1) {
                            //已关注
                            tvDetailsAttention.setBackgroundResource(R.drawable.find_attention_border_color);
                            tvDetailsAttention.setText("已关注");
                            tvDetailsAttention.setTextColor(mContext.getResources().getColor(R.color.color_BFBFBF));
                        } else {
                            // 未关注
                            tvDetailsAttention.setBackgroundResource(R.drawable.find_un_attention_border_color);
                            tvDetailsAttention.setText("+关注");
                            tvDetailsAttention.setTextColor(mContext.getResources().getColor(R.color.color_FF9D00));
                        }
                    }
                    // Appending "" turns each value into text. For the two counts this matters,
                    // because TextView.setText with an int looks up a string resource id instead
                    // of showing the number.
                    tvdetailsTitle.setText(mSynthesizeBean.getTitle() + "");
                    tvDetailsContent.setText(mSynthesizeBean.getContent() + "");
                    tvDetailsCollect.setText(mSynthesizeBean.getCollect_num() + "");
                    tvDetailsLike.setText(mSynthesizeBean.getLike_num() + "");
                    // The icons mirror the server flags: 1 means liked or collected, and any other
                    // value means not.
                    if (mSynthesizeBean.getIs_like() == 1) {
                        ivDetailsLike.setImageResource(R.mipmap.ic_like);
                    } else {
                        ivDetailsLike.setImageResource(R.mipmap.ic_unlike);
                    }
                    if (mSynthesizeBean.getIs_collect() == 1) {
                        ivDetailsCollect.setImageResource(R.mipmap.ic_collect);
                    } else {
                        ivDetailsCollect.setImageResource(R.mipmap.ic_uncolect);
                    }
                    // An empty play time leaves whatever the layout shows, while an empty creation
                    // time clears that field.
                    if (!StringUtils.isEmpty(mSynthesizeBean.getTime())) {
                        tvDetailsVidoePlayTime.setText(mSynthesizeBean.getTime() + "");
                    }
                    if (!StringUtils.isEmpty(mSynthesizeBean.getCreate_time())) {
                        tvDetailsTime.setText(mSynthesizeBean.getCreate_time() + "");
                    } else {
                        tvDetailsTime.setText("");
                    }
                }
            }

            // Errors and network failures only close the dialog; the page keeps its layout
            // defaults and mSynthesizeBean keeps its previous value.
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 初始化举报拉黑弹窗
     */
    private void initReportPop() {
        // Both helpers come from getInstance(mContext) and report back to this activity. The menu
        // calls onMenuReportClick and onMenuBlackClick, and the block confirmation calls
        // onSureClick.
        ReportUtils.getInstance(mContext).initMenuPop();
        PopUitls.getInstance(mContext).initPopWindow("拉黑后不可以私聊,确定要拉黑吗？", R.drawable.pop_layout_background);
        PopUitls.getInstance(mContext).setOnSureClickListener(this);
        ReportUtils.getInstance(mContext).setOnMenuPopClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the annotated fields from the layout given by getLayoutId; until this line
        // runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    /**
     * One handler serves all the listed views and dispatches on the view id.
     */
    @OnClick({R.id.tv_details_attention, R.id.rlyt_details_video, R.id.iv_details_collect, R.id.iv_share, R.id.iv_details_like, R.id.iv_details_report, R.id.civ_details_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_details_attention: // 关注
                if (mSynthesizeBean != null) {
                    onFollow(mSynthesizeBean);
                }
                break;
            case R.id.rlyt_details_video: //视频播放
                if (mSynthesizeBean != null) {
                    VideoPlayCommentActivity.toActivity(mContext, mSynthesizeBean.getAid(), mSynthesizeBean.getVideo(), mSynthesizeBean.getTitle(), 1);
                }
                break;
            case R.id.iv_details_collect: //收藏
                if (mSynthesizeBean != null) {
                    onCollection(mSynthesizeBean);
                }
                break;
            case R.id.iv_details_like: // 点赞
                if (mSynthesizeBean != null) {
                    onLike(mSynthesizeBean);
                }
                break;
            // Opens the report screen directly, the same target that onMenuReportClick uses.
            case R.id.iv_details_report: //举报
                MyApplication.openActivity(mContext, ReportActivity.class);
                break;
            case R.id.iv_share: //分享
                break;
        }
    }

    @Override
    public void onMenuReportClick() {
        MyApplication.openActivity(mContext, ReportActivity.class);
    }

    @Override
    public void onMenuBlackClick() {
        // Anchors the block confirmation popup to the root layout; its confirm button comes back
        // through onSureClick.
        PopUitls.getInstance(mContext).showPopWindow(llytRoot);
    }

    @Override
    public void onSureClick() {

    }

    // 关注去关注
    private void onFollow(FindSynthesizeBean item) {
        //关注
        StyledDialogUtils.getInstance().loading(mContext);
        // The same request is sent whether or not the author is already followed; the reply
        // message decides the new state.
        HttpUtil.getFollow(mContext, item.getUser_id(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Only the exact text 关注成功 marks a follow, and any other success message is taken
                // as an unfollow. The bean is updated too, so a later tap sees the current state.
                if ("关注成功".equals(msg)) {
                    //关注成功
                    item.setIs_follow(1);
                    tvDetailsAttention.setBackgroundResource(R.drawable.find_attention_border_color);
                    tvDetailsAttention.setText("已关注");
                    tvDetailsAttention.setTextColor(mContext.getResources().getColor(R.color.color_BFBFBF));
                } else {
                    //取消关注
                    item.setIs_follow(0);
                    tvDetailsAttention.setBackgroundResource(R.drawable.find_un_attention_border_color);
                    tvDetailsAttention.setText("+关注");
                    tvDetailsAttention.setTextColor(mContext.getResources().getColor(R.color.color_FF9D00));
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 收藏
     *
     * @param item
     */
    private void onCollection(FindSynthesizeBean item) {
        // 收藏
        StyledDialogUtils.getInstance().loading(mContext);
        // Keyed by the post id (aid), whereas onFollow sends the author's user id. As in onFollow,
        // one request toggles the state and the message decides which way.
        HttpUtil.getCollection(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The new count is stored on the bean, e.g. loaded 5 shows 6 after collecting and
                // 5 again after uncollecting.
                int count = item.getCollect_num();
                // Only the exact text 收藏成功 counts as collected; any other success message is
                // treated as a removal.
                if ("收藏成功".equals(msg)) {
                    item.setIs_collect(1);
                    ivDetailsCollect.setImageResource(R.mipmap.ic_collect);
                    item.setCollect_num(count + 1);
                    tvDetailsCollect.setText((count + 1) + "");
                } else {
                    item.setIs_collect(0);
                    count--;
                    // Clamps at zero, so removing from a count that is already 0 shows 0 rather
                    // than -1.
                    if (count < 0) {
                        count = 0;
                    }
                    item.setCollect_num(count);
                    ivDetailsCollect.setImageResource(R.mipmap.ic_uncolect);
                    tvDetailsCollect.setText(count + "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 点赞
     *
     * @param item
     */
    private void onLike(FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Mirrors onCollection, using the like endpoint, flags and icons.
        HttpUtil.getLike(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The same rule applies as for collections: loaded 5 shows 6 on like and 5 again
                // on unlike, never below 0.
                int count = item.getLike_num();
                // Only the exact text 点赞成功 counts as liked; any other success message is treated
                // as unliking.
                if ("点赞成功".equals(msg)) {
                    item.setIs_like(1);
                    ivDetailsLike.setImageResource(R.mipmap.ic_like);
                    item.setLike_num(count + 1);
                    tvDetailsLike.setText((count + 1) + "");
                } else {
                    item.setIs_like(0);
                    count--;
                    if (count < 0) {
                        count = 0;
                    }
                    item.setLike_num(count);
                    ivDetailsLike.setImageResource(R.mipmap.ic_unlike);
                    tvDetailsLike.setText(count + "");
                }
            }

            // Failures change nothing but the dialog, so the icons and counts keep their previous
            // values.
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

}
