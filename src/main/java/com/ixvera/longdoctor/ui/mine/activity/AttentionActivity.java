/*
 * Fills a pull-to-refresh RecyclerView with pages of AttentionOrFans rows from
 * HttpUtil.getUserFollowAttention, and lets a row's follow button call HttpUtil.getFollow for that
 * row's user. initData sizes the status bar placeholder, wires the refresh layout and adapter,
 * then starts the first load. Each load carries an option code (1 first load, 2 load more, 3 pull
 * refresh) through the request callbacks to onRequestDataComplete or onRequestDataFail, which set
 * the refresh-layout state for that case. mPage is shared by these calls. Every request shows the
 * shared loading dialog and each of its callbacks dismisses it.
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
import com.ixvera.longdoctor.ui.mine.adapter.AttentionAdapter;
import com.ixvera.longdoctor.ui.mine.bean.AttentionOrFansBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 我的关注
 */
public class AttentionActivity extends BaseActivity implements AFinalRecyclerViewAdapter.OnItemClickListener<AttentionOrFansBean.AttentionOrFans> {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rlv_commonality)
    RecyclerView rlvCommonality;
    @BindView(R.id.stf_commonality)
    SmartRefreshLayout stfCommonality;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    /**
     * Page number sent with the next list request; it starts at 1, pull refresh and onDestroy
     * reset it to 1, and only a response holding exactly mPageSize rows advances it, so a failed
     * or short response leaves it on the same page.
     */
    private int mPage = 1;
    /**
     * Rows in a full page; it is not sent to the server here and only decides whether another page
     * may exist. Example: first load returns 20 rows, so mPage becomes 2; a load more then returns
     * 7 rows, so paging ends and mPage stays 2.
     */
    private int mPageSize = 20;
    private AttentionAdapter mAttentionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonality_recycler;
    }

    @Override
    protected void initData() {
        // Sizes the placeholder view to the system status bar height by changing its existing
        // LayoutParams object.
        int statusBar = StatusBarUtils.getStatusBarHeight(mContext);
        //重新设置高度
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBar;

        initTitle("我的关注");
        viewLine.setVisibility(View.VISIBLE);
        initRefreshLayout();
        initRecyclerView();
        // 1: 首次加载, 2: 加载更多, 3: 下拉刷新
        getAttentionData(1);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Pull refresh restarts from page 1 and uses option 3, so the list is replaced rather than
        // appended.
        stfCommonality.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getAttentionData(3);
        });
        // Load more asks for the current mPage, which already points past the last full page
        // received.
        stfCommonality.setOnLoadMoreListener(refreshLayout -> getAttentionData(2));
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlvCommonality.setLayoutManager(manager);
        mAttentionAdapter = new AttentionAdapter(mContext);
        rlvCommonality.setAdapter(mAttentionAdapter);
        mAttentionAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取关注列表
     */
    private void getAttentionData(final int option) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getUserFollowAttention(mContext, 1, mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A response that JSONUtils cannot turn into a bean is handled as a failure, the
                // same as a server error or a network IOException.
                AttentionOrFansBean bean = JSONUtils.jsonString2Bean(data, AttentionOrFansBean.class);
                if (bean != null) {
                    onRequestDataComplete(bean.getData(), option);
                } else {
                    onRequestDataFail(option);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(option);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(option);
            }
        });
    }

    /**
     * 请求数据成功的处理
     */
    private void onRequestDataComplete(List<AttentionOrFansBean.AttentionOrFans> list, int option) {
        //请求数据完成后的操作
        switch (option) {
            // First load: a null or empty list turns off both pull gestures, shows the empty view
            // and clears any rows left in the adapter; a short list marks no more data; a full
            // list advances mPage.
            case 1:
                if (null == list || list.size() == 0) {
                    //空页面
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    if (mAttentionAdapter.getList().size() > 0) {
                        mAttentionAdapter.getList().clear();
                        mAttentionAdapter.notifyDataSetChanged();
                    }
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    //没有更多数据
                    stfCommonality.finishLoadMoreWithNoMoreData();
                    stfCommonality.setEnableRefresh(true);
                    llytNoData.setVisibility(View.GONE);
                } else if (list.size() == mPageSize) {
                    llytNoData.setVisibility(View.GONE);
                    mPage += 1;
                }
                mAttentionAdapter.refreshList(list);
                break;
            case 3:
                // Stops the refresh spinner before any other state change, whatever the list
                // holds.
                stfCommonality.finishRefresh();
                if (null == list || list.size() == 0) {
                    //关闭刷新
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    //没有更多数据
                    stfCommonality.setEnableRefresh(true);
                    stfCommonality.finishLoadMoreWithNoMoreData();
                } else {
                    // A full page re-arms load more, undoing an earlier
                    // finishLoadMoreWithNoMoreData, and advances mPage so the next load more asks
                    // for page 2.
                    stfCommonality.setEnableRefresh(true);
                    stfCommonality.setNoMoreData(false);
                    mPage += 1;
                }
                mAttentionAdapter.refreshList(list);
                break;
            case 2:
                // Load more: only a page of exactly mPageSize rows keeps load more open; anything
                // shorter, including null, ends paging.
                if (list != null && list.size() == mPageSize) {
                    stfCommonality.finishLoadMore();
                    mPage += 1;
                } else {
                    //关闭刷新
                    stfCommonality.finishLoadMoreWithNoMoreData();
                }
                // Rows go after the existing ones instead of replacing them.
                mAttentionAdapter.appendToList(list);
                break;
        }
    }

    /**
     * 请求数据失败的处理
     */
    private void onRequestDataFail(int option) {
        //请求数据失败的操作
        switch (option) {
            // A failed first load turns off both refresh and load more, so no pull gesture is left
            // afterwards.
            case 1:
                stfCommonality.setEnableLoadMore(false);
                stfCommonality.setEnableRefresh(false);
                break;
            // A failed refresh or load more only stops its indicator; mPage is unchanged, so the
            // next try asks for the same page.
            case 3:
                stfCommonality.finishRefresh();
                break;
            case 2:
                stfCommonality.finishLoadMore();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields through AttentionActivity_ViewBinding once super.onCreate
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(View v, int position, AttentionOrFansBean.AttentionOrFans attentionOrFans) {
        // Only taps on a row's follow button act; taps elsewhere in the row do nothing.
        if (v.getId() == R.id.tv_attention) {
            //关注
            onFollow(attentionOrFans);
        }
    }

    @Override
    public void onItemLongClick(View v, int position, AttentionOrFansBean.AttentionOrFans attentionOrFans) {

    }

    /**
     * 关注
     */
    private void onFollow(AttentionOrFansBean.AttentionOrFans item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getFollow(mContext, item.getUser_id(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                //关注状态
                if ("关注成功".equals(msg)) {
                    item.setIs_follow(1);
                } else {
                    item.setIs_follow(0);
                }
                // The row is removed in both branches, so any successful response takes the user
                // off this list, and the empty view appears when the last row goes. Errors and
                // network failures only dismiss the dialog and leave the row.
                mAttentionAdapter.getList().remove(item);
                mAttentionAdapter.notifyDataSetChanged();
                if (mAttentionAdapter.getList().size() == 0) {
                    llytNoData.setVisibility(View.VISIBLE);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the paging fields back to their starting values and empties the adapter.
        mPage = 1;
        mPageSize = 20;
        if (mAttentionAdapter != null) {
            mAttentionAdapter.clear();
        }
    }
}
