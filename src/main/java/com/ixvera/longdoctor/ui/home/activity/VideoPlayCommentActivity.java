/*
 * Plays one course video and shows that course's paged comments, with a popup for posting new
 * ones. The video url, title and type and the course id come from intent extras, read on demand by
 * the getters. Comments are first loaded with opType 1 when the player reports onVideoShrink.
 * Pull-to-refresh and load-more reuse getCommentData with opTypes 3 and 2, and posting a comment
 * reloads from page 1. mPage is the shared paging cursor: every request sends it, and it advances
 * only after a page arrives holding exactly mPageSize items.
 */
package com.ixvera.longdoctor.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixvera.longdoctor.pop.PostCommentPop;
import com.ixvera.longdoctor.ui.home.adapter.CommentAdapter;
import com.ixvera.longdoctor.ui.home.bean.BaseCommentBean;
import com.ixvera.longdoctor.ui.home.bean.CommentBean;
import com.ixvera.longdoctor.utils.SystemUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.TXLiveBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoPlayCommentActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback, SuperPlayerView.onVideoListener, PostCommentPop.onPostCommentListener {

    @BindView(R.id.spv_play_view)
    SuperPlayerView spvPlayView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.rlv_comment)
    RecyclerView rlvComment;
    @BindView(R.id.stf_comment)
    SmartRefreshLayout stfComment;
    private CommentAdapter mCommentAdapter;
    /**
     * The next page to request; refresh and a successful post reset it to 1.
     */
    private int mPage = 1;
    /**
     * A response of exactly this size counts as a full page and allows the next page to load.
     */
    private int mPageSize = 20;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rlyt_root)
    RelativeLayout rlytRoot;

    /**
     * The extras are read back by getUrl, getType, getVideoTitle and getCourseId. A missing int
     * reads as 0 and a missing string as null.
     */
    public static void toActivity(Activity activity, int course_id, String url, String title, int videoType) {
        Intent intent = new Intent(activity, VideoPlayCommentActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", videoType);
        intent.putExtra("title", title);
        intent.putExtra("course_id", course_id);
        activity.startActivity(intent);
    }

    private String getUrl() {
        return getIntent().getStringExtra("url");
    }

    private int getCourseId() {
        return getIntent().getIntExtra("course_id", 0);
    }

    private int getType() {
        return getIntent().getIntExtra("type", 0);
    }


    private String getVideoTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarView(viewTop)
                .navigationBarColor(R.color.color_F9F9F9)
                .fullScreen(true)
                .addTag("PicAndColor")
                .init();
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Reads the system brightness and applies it as the app's brightness.
        int systemBrightness = SystemUtils.getSystemBrightness(mContext);
        SystemUtils.changeAppBrightness(mContext, systemBrightness);
        playVideoModel(getUrl(), getVideoTitle());
        initView();
    }


    private void initView() {
        // Refresh resets to page 1 before its request. Load-more sends the current mPage, which
        // onRequestDataComplete has already moved past the last full page.
        stfComment.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getCommentData(3);
        });
        stfComment.setOnLoadMoreListener(refreshLayout -> getCommentData(2));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvComment.setLayoutManager(linearLayoutManager);
        mCommentAdapter = new CommentAdapter(mContext);
        rlvComment.setAdapter(mCommentAdapter);

        // The popup's submit reaches onPostComment through the listener registered here.
        PostCommentPop.getInstance(mContext).initPopWindow();
        PostCommentPop.getInstance(mContext).setOnPostCommmentListener(this);
    }

    /***
     * 获取评论列表数据
     * opType 1加载 2加载更多 3刷新
     */
    private void getCommentData(int opType) {
        StyledDialogUtils.getInstance().loading(mContext);
        // mPage is read when the request is built, not when the response arrives. A null body or a
        // null data list takes the same path as a server error.
        HttpUtil.getAllComment(mContext, getCourseId(), mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                BaseCommentBean baseCommentBean = JSONUtils.jsonString2Bean(data, BaseCommentBean.class);
                if (baseCommentBean != null) {
                    if (baseCommentBean.getData() != null) {
                        onRequestDataComplete(baseCommentBean.getData(), opType);
                    } else {
                        onRequestDataFail(opType);
                    }
                } else {
                    onRequestDataFail(opType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(opType);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(opType);
            }
        });
    }

    private void onRequestDataComplete(List<CommentBean> dataList, int opType) {
        // Example with mPageSize 20: a first load of 20 items shows them and sets mPage to 2. A
        // later load-more of 7 appends them and marks no more data, leaving mPage at 2. An empty
        // first load shows the empty text and disables both gestures.
        switch (opType) {
            case 1:
                //一般的加载
                if (dataList == null || dataList.size() == 0) {
                    //当默认第一页没有数据的时候，禁用加载更多和下拉、显示空布局文本、清空数据适配器
                    stfComment.setEnableLoadMore(false);
                    stfComment.setEnableRefresh(false);
                    tvNoData.setVisibility(View.VISIBLE);
                    // Notify the adapter only when items were actually removed.
                    if (mCommentAdapter.getList().size() > 0) {
                        mCommentAdapter.getList().clear();
                        mCommentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A short first page means the list is complete, so load-more is closed and
                    // refresh is allowed.
                    if (dataList.size() > 0 && dataList.size() < mPageSize) {
                        stfComment.finishLoadMoreWithNoMoreData();
                        stfComment.setEnableRefresh(true);
                        tvNoData.setVisibility(View.GONE);
                    } else if (dataList.size() == mPageSize) {
                        tvNoData.setVisibility(View.GONE);
                        ++mPage;
                    }
                }
                mCommentAdapter.refreshList(dataList);
                break;
            case 2:
                //加载更多
                if (dataList.size() == mPageSize) {
                    stfComment.finishLoadMore();
                    ++mPage;
                } else {
                    stfComment.finishLoadMoreWithNoMoreData();
                }
                mCommentAdapter.appendToList(dataList);
                break;
            case 3:
                //下拉刷新
                stfComment.finishRefresh();

                if (dataList == null || dataList.size() == 0) {
                    stfComment.setEnableLoadMore(false);
                    stfComment.setEnableRefresh(false);
                } else {
                    if (dataList.size() > 0 && dataList.size() < mPageSize) {
                        stfComment.setEnableRefresh(true);
                        stfComment.finishLoadMoreWithNoMoreData();
                    } else {
                        stfComment.setEnableRefresh(true);
                        // Clears a no-more-data state left by an earlier short page, so that
                        // load-more works again after a full refresh.
                        stfComment.setNoMoreData(false);
                        ++mPage;
                    }
                }
                mCommentAdapter.refreshList(dataList);
                break;
        }
    }

    /**
     * Each branch ends the gesture or state its opType started, and a failed first load disables
     * both refresh and load-more. mPage is left unchanged, so a retry asks for the same page.
     */
    private void onRequestDataFail(int opType) {
        switch (opType) {
            case 1:
                stfComment.setEnableLoadMore(false);
                stfComment.setEnableRefresh(false);
                break;
            case 2:
                stfComment.finishLoadMore();
                break;
            case 3:
                stfComment.finishRefresh();
                break;
        }
    }

    private void playVideoModel(String url, String title) {
        spvPlayView.setPlayerViewCallback(this);
        spvPlayView.setOnVideoListener(this);
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = 0;
        TXLiveBase.setAppID("YOUR_APP_ID");
        // Title and url are set only when url is non-empty; otherwise the model is played without
        // them.
        if (!TextUtils.isEmpty(url)) {
            model.title = title;
            model.url = url;
            model.qualityName = "原画";
            model.multiURLs = new ArrayList<>();
        }
        spvPlayView.playWithModel(model);
        spvPlayView.setVideoFullscreen();
        // For type 1 the shrink control is hidden. getCommentData(1) is called only from
        // onVideoShrink and after a post, so the first comment load relies on that callback.
        if (getType() == 1) {
            spvPlayView.setShrinkClickVisibility(View.GONE);
        }
    }

    @Override
    public void onVidoePlayEnd() {
    }

    @Override
    public void onVideoShrink() {
        // The screen's first comment load happens here, with opType 1.
        getCommentData(1);
    }

    @Override
    public void onVideoBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Play mode 3 is the one state these lifecycle methods treat differently. The player is
        // not paused on pause or reset on destroy in that mode. On resume, when the play state is
        // 1, mode 3 is switched to mode 1.
        if (spvPlayView.getPlayState() == 1) {
            spvPlayView.onResume();

            if (spvPlayView.getPlayMode() == 3) {
                spvPlayView.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (spvPlayView.getPlayMode() != 3) {
            spvPlayView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        spvPlayView.release();
        if (spvPlayView.getPlayMode() != 3) {
            spvPlayView.resetPlayer();
        }
    }

    @Override
    public void onStartFloatWindowPlay() {
    }

    @Override
    public void onStartFullScreenPlay() {
        // Full screen collapses the status-bar spacer to 0 and hides the comment list and the send
        // button. onStopFullScreenPlay restores the spacer to the status bar height and shows them
        // again.
        viewTop.getLayoutParams().height = 0;
        tvSendComment.setVisibility(View.GONE);
        rlvComment.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        tvSendComment.setVisibility(View.VISIBLE);
        rlvComment.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
    }

    @Override
    public void onClickSmallReturnBtn() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.iv_curriculum_details_back, R.id.tv_send_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_curriculum_details_back:
                finish();
                break;
            case R.id.tv_send_comment:
                // Opens the post popup anchored on the root layout; its submit arrives at
                // onPostComment.
                PostCommentPop.getInstance(mContext).showPopWindow(rlytRoot);
                break;
        }
    }

    @Override
    public void onPostComment(String content, int stars) {
        addPostComment(content,stars);
    }


    /**
     * 发送评论
     * @param content
     * @param stars
     */
    private void addPostComment(String content,int stars) {
        // The loading dialog closes on every outcome. A server error shows its message, while a
        // network failure closes the dialog without one.
        StyledDialogUtils.getInstance().loading(mContext);
        // The course id comes from the intent and the stars from the popup, and both are sent.
        HttpUtil.addCoureseValuate(mContext, getCourseId(),stars, content, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // On success the list is reloaded from page 1 with opType 1, which replaces the
                // adapter contents, and load-more opens again after a full page.
                mPage = 1;
                stfComment.setNoMoreData(false);
                getCommentData(1);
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
}
