/*
 * Shows the user's fans in a paged list with pull-to-refresh and load-more, and lets a row's
 * follow button toggle following that fan. initData sizes the status bar spacer, wires the refresh
 * layout and the adapter, then requests the first page. Every request goes through getFansData,
 * whose callbacks route to onRequestDataComplete or onRequestDataFail with the same optionType: 1
 * first load, 2 load more, 3 refresh. mPage is the shared page cursor: refresh resets it to 1
 * before requesting, and only a reply holding a full page of mPageSize rows advances it. Follow
 * taps reach onFollow, which patches the matching rows in place.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.mine.adapter.FansAdapter;
import com.ixvera.longdoctor.ui.mine.bean.AttentionOrFansBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * The activity is its own row click listener, so follow taps come back to onItemClick.
 */
public class FansActivity extends BaseActivity implements AFinalRecyclerViewAdapter.OnItemClickListener<AttentionOrFansBean.AttentionOrFans> {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rlv_commonality)
    RecyclerView rlvCommonality;
    @BindView(R.id.stf_commonality)
    SmartRefreshLayout stfCommonality;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private FansAdapter mFansAdapter;
    /**
     * The next page to request. It starts at 1, pull-to-refresh resets it to 1, and it advances
     * only after a full page arrives.
     */
    private int mPage = 1;
    /**
     * Rows in a full page. A reply shorter than this is read as the last page.
     */
    private int mPageSize = 20;


    @Override
    protected void initData() {
        // Sets the spacer view's height to the status bar height so content starts below it. The
        // existing params object is changed in place.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = this.statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        initTitle("我的粉丝");
        viewLine.setVisibility(View.VISIBLE);

        initRefreshLayout();
        initRecyclerView();
        // optionType 1 marks the first load, which onRequestDataComplete and onRequestDataFail
        // handle apart from a refresh.
        getFansData(1);
    }

    /**
     * 刷新组件初始化
     */
    private void initRefreshLayout() {
        this.stfCommonality.setOnRefreshListener(refreshLayout -> {
            // The reset must come before the call, because getFansData reads mPage when it builds
            // the request; this way refresh always fetches page 1.
            this.mPage = 1;
            getFansData(3);
        });

        this.stfCommonality.setOnLoadMoreListener(refreshLayout -> {
            // Load more uses mPage as last advanced by a full page. For example, after a first
            // load of 20 rows mPage is 2.
            getFansData(2);
        });
    }

    /**
     * 布局recyclerview
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        this.rlvCommonality.setLayoutManager(layoutManager);

        this.mFansAdapter = new FansAdapter(mContext);
        this.rlvCommonality.setAdapter(mFansAdapter);
        this.mFansAdapter.setOnItemClickListener(this);
    }

    /**
     * optionType: 1 首次加载, 2 加载更多, 3 下拉刷新
     */
    private void getFansData(int optionType) {
        // The loading dialog opened here is dismissed in each of the three callbacks, so every
        // outcome closes it.
        StyledDialogUtils.getInstance().loading(mContext);
        // optionType is captured by the callbacks, so each reply is handled by the action that
        // started it.
        HttpUtil.getUserFollowAttention(mContext, 2, mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Parsed from data. A reply that does not parse is handled like a failed request.
                AttentionOrFansBean bean = JSONUtils.jsonString2Bean(data, AttentionOrFansBean.class);
                if (bean != null) {
                    onRequestDataComplete(bean.getData(), optionType);
                } else {
                    onRequestDataFail(optionType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(optionType);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(optionType);
            }
        });
    }

    /**
     * Updates paging state and the list from one page. With mPageSize 20: a first load of 20 rows
     * hides the empty view and moves mPage to 2. A later load more of 7 rows appends them and
     * marks no more data, leaving mPage at 2. An empty refresh shows the empty view and turns off
     * both gestures.
     */
    private void onRequestDataComplete(List<AttentionOrFansBean.AttentionOrFans> list, int optionType) {
        switch (optionType) {
            case 3:
                stfCommonality.finishRefresh();
                // An empty refresh also disables refresh itself, so the no-data state stays while
                // this screen is open.
                if (list == null || list.size() == 0) {
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    stfCommonality.setEnableRefresh(true);
                    stfCommonality.finishLoadMoreWithNoMoreData();
                } else {
                    stfCommonality.setEnableRefresh(true);
                    // A full page clears any earlier no-more-data flag, so load more works again
                    // after a refresh.
                    stfCommonality.setNoMoreData(false);
                    mPage++;
                }
                // refreshList is given the list in every refresh branch, even when it is empty or
                // null.
                mFansAdapter.refreshList(list);
                break;
            case 1:
                if (list == null || list.size() == 0) {
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    // Drops any rows the adapter already holds, so the empty view is not shown
                    // over old items.
                    if (mFansAdapter.getList().size() > 0) {
                        mFansAdapter.getList().clear();
                        mFansAdapter.notifyDataSetChanged();
                    }
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    stfCommonality.setEnableRefresh(true);
                    stfCommonality.finishLoadMoreWithNoMoreData();
                    llytNoData.setVisibility(View.GONE);
                } else if (list.size() == mPageSize) {
                    llytNoData.setVisibility(View.GONE);
                    mPage++;
                }
                mFansAdapter.refreshList(list);
                break;
            case 2:
                // A null or short page ends paging. The list, null included, is still handed to
                // appendToList.
                if (list != null && list.size() == mPageSize) {
                    stfCommonality.finishLoadMore();
                    mPage++;
                } else {
                    stfCommonality.finishLoadMoreWithNoMoreData();
                }
                mFansAdapter.appendToList(list);
                break;

        }
    }

    /**
     * 请求失败时进行处理
     */

    private void onRequestDataFail(int optionType) {
        // Failures leave mPage and the rows unchanged. Load more and refresh just stop their
        // spinners, while a failed first load turns off both gestures, as an empty first load
        // does.
        switch (optionType) {
            case 2:
                stfCommonality.finishLoadMore();
                break;
            case 3:
                stfCommonality.finishRefresh();
                break;
            case 1:
                stfCommonality.setEnableLoadMore(false);
                stfCommonality.setEnableRefresh(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonality_recycler;
    }


    @Override
    public void onItemClick(View view, int position, AttentionOrFansBean.AttentionOrFans model) {
        // Only the follow button on a row acts; other taps on the row do nothing.
        if (view.getId() == R.id.tv_attention) {
            onFollow(model);
        }
    }

    /**
     * Toggles following this fan on the server, then updates the list from the reply message.
     * Errors and failures only close the dialog.
     */
    private void onFollow(AttentionOrFansBean.AttentionOrFans model) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getFollow(mContext, model.getFans_id(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The reply text decides the state: exactly "关注成功" gives 1, and any other success
                // message gives 0.
                int isFollow = "关注成功".equals(msg) ? 1 : 0;
                // The fan's row stays either way (an unfollowed fan is still a fan) and is
                // marked followed (1) or not (0).
                Iterator<AttentionOrFansBean.AttentionOrFans> iterator = mFansAdapter.getList().iterator();
                while (iterator.hasNext()) {
                    AttentionOrFansBean.AttentionOrFans bean = iterator.next();
                    // Every row with the same fans id is updated, not just the tapped one.
                    if (model.getFans_id() == bean.getFans_id()) {
                        bean.setIs_follow(isFollow);
                    }
                }
                mFansAdapter.notifyDataSetChanged();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the paging fields and empties the adapter when the screen is destroyed.
        mPage = 1;
        mPageSize = 20;
        if (mFansAdapter != null) mFansAdapter.clear();
    }

    @Override
    public void onItemLongClick(View view, int position, AttentionOrFansBean.AttentionOrFans model) {

    }


}
