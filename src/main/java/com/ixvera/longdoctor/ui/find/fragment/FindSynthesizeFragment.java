/*
 * Shows the synthesize feed of the find page as a paged RecyclerView inside a SmartRefreshLayout,
 * fetching pages through HttpUtil.getFindDate. Paging uses the shared counters mPage and
 * mPageSize. Every resume restarts at page 1 as a first load, pull-to-refresh restarts as a
 * refresh, and load-more asks for the current mPage. All three go through getSynthesizeData, which
 * passes the same optionType to onRequestDataComplete or onRequestDataFail, so the matching layout
 * state is settled. Item clicks, dispatched on the clicked view id, send follow, collect, like or
 * delete requests that change the adapter's list in place, or open a detail screen. FindFragment
 * calls notifyDataSetChanged when the page is hidden or paused.
 */
package com.ixvera.longdoctor.ui.find.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.config.Constants;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.find.activity.ImageTextDetailsActivity;
import com.ixvera.longdoctor.ui.find.activity.VideoDetailsActivity;
import com.ixvera.longdoctor.ui.find.adapter.FindSynthesizeAdapter;
import com.ixvera.longdoctor.ui.find.bean.BaseFindBean;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class FindSynthesizeFragment extends LazyBaseFragments implements AFinalRecyclerViewAdapter.OnItemClickListener<FindSynthesizeBean> {

    private static final String TAG = "FindSynthesizeFragment";

    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.rlv_find_synthesize)
    RecyclerView rlvFindSynthesize;
    @BindView(R.id.srf_find_synthesize)
    SmartRefreshLayout srfFindSynthesize;

    /**
     * mPage is the next page to request and moves forward only after a full page arrives.
     * mPageSize starts at 20, is replaced by per_page from every parsed response, and is the size
     * a page must reach to count as full.
     */
    private int mPage = 1, mPageSize = 20;
    private FindSynthesizeAdapter mSynthesizeAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_find_synthesize, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // A refresh resets to page 1 before fetching. Load-more keeps mPage, which already points
        // past the last full page.
        srfFindSynthesize.setOnRefreshListener((refreshLayout -> {
            mPage = 1;
            getSynthesizeData(3);
        }));
        srfFindSynthesize.setOnLoadMoreListener(refreshLayout -> getSynthesizeData(2));
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlvFindSynthesize.setLayoutManager(manager);
        mSynthesizeAdapter = new FindSynthesizeAdapter(mContext);
        rlvFindSynthesize.setAdapter(mSynthesizeAdapter);
        // This fragment handles the adapter's item clicks itself, through onItemClick.
        mSynthesizeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen fetches from page 1 as a first load, whatever page had been
        // reached before.
        mPage = 1;
        getSynthesizeData(1);
    }

    /**
     * optionType -- 1 -- 首次加载  2 -- 加载更多  3 -- 下拉刷新
     */
    private void getSynthesizeData(final int optionType) {
        // The loading dialog is shown for all three option types, including pull-to-refresh and
        // load-more, and each callback dismisses it first.
        StyledDialogUtils.getInstance().loading(mContext);
        // The second argument is fixed at 1; the page number is mPage as it stands when the call
        // is made.
        HttpUtil.getFindDate(mContext, 1, mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                BaseFindBean baseFindBean = JSONUtils.jsonString2Bean(data, BaseFindBean.class);
                if (baseFindBean != null) {
                    // per_page is taken before the list is examined, so the full-page comparisons
                    // in onRequestDataComplete use the server's page size.
                    mPageSize = baseFindBean.getPer_page();
                    if (baseFindBean.getData() != null) {
                        onRequestDataComplete(baseFindBean.getData(), optionType);
                    } else {
                        // A parsed body with no data list is handled the same way as a network
                        // failure.
                        onRequestDataFail(optionType);
                    }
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
     * A full first, refreshed or loaded-more page advances mPage and a short page ends paging. For
     * example, with per_page 20, 20 rows move mPage from 1 to 2, while 7 rows mark no more data.
     */
    private void onRequestDataComplete(List<FindSynthesizeBean> list, int optionType) {
        switch (optionType) {
            case 1:
                // An empty first page disables both gestures, shows the empty view and clears any
                // rows left from an earlier load.
                if (list == null || list.size() == 0) {
                    srfFindSynthesize.setEnableLoadMore(false);
                    srfFindSynthesize.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    if (mSynthesizeAdapter.getList().size() > 0) {
                        mSynthesizeAdapter.getList().clear();
                        mSynthesizeAdapter.notifyDataSetChanged();
                    }
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    // A short first page keeps load-more enabled but marks it finished with no
                    // more data, so the footer shows the end instead of fetching again.
                    srfFindSynthesize.setEnableRefresh(true);
                    srfFindSynthesize.setEnableLoadMore(true);
                    srfFindSynthesize.finishLoadMoreWithNoMoreData();
                    llytNoData.setVisibility(View.GONE);
                } else if (list.size() == mPageSize) {
                    srfFindSynthesize.setEnableRefresh(true);
                    srfFindSynthesize.setEnableLoadMore(true);
                    srfFindSynthesize.setNoMoreData(false);
                    llytNoData.setVisibility(View.GONE);
                    mPage++;
                }
                mSynthesizeAdapter.refreshList(list);
                break;
            case 2:
                // Load-more only tells full pages from short ones. For example, on page 3 with
                // per_page 20, 20 rows finish the footer and move mPage to 4, while 5 rows stop
                // any further loads; in both cases the rows are appended.
                if (list.size() == mPageSize) {
                    srfFindSynthesize.finishLoadMore();
                    mPage++;
                } else {
                    srfFindSynthesize.finishLoadMoreWithNoMoreData();
                }
                mSynthesizeAdapter.appendToList(list);
                break;
            case 3:
                // The refresh header is closed first, before the empty view and paging state are
                // set.
                srfFindSynthesize.finishRefresh();
                if (list == null || list.size() == 0) {
                    srfFindSynthesize.setEnableLoadMore(false);
                    srfFindSynthesize.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    srfFindSynthesize.setEnableRefresh(true);
                    srfFindSynthesize.finishLoadMoreWithNoMoreData();
                } else {
                    // Unlike the first-load case, this branch also catches pages longer than
                    // mPageSize, so any refreshed page that is not short advances mPage.
                    srfFindSynthesize.setEnableRefresh(true);
                    srfFindSynthesize.setNoMoreData(false);
                    mPage++;
                }
                mSynthesizeAdapter.refreshList(list);
                break;
        }

    }

    /**
     * A failure settles only the gesture that started the request. A failed first load disables
     * refresh and load-more entirely. A failed refresh or load-more just closes its indicator and
     * leaves mPage unchanged.
     */
    private void onRequestDataFail(int optionType) {
        switch (optionType) {
            case 1:
                srfFindSynthesize.setEnableLoadMore(false);
                srfFindSynthesize.setEnableRefresh(false);
                break;
            case 2:
                srfFindSynthesize.finishLoadMore();
                break;
            case 3:
                srfFindSynthesize.finishRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts the paging counters back to their starting values and empties the adapter when the
        // fragment is destroyed.
        mPage = 1;
        mPageSize = 20;
        if (mSynthesizeAdapter != null) {
            mSynthesizeAdapter.clear();
        }
    }

    @Override
    public void onItemClick(View itemView, int position, FindSynthesizeBean item) {
        // Child views report their own id through itemView, so this chain picks the action.
        // civ_item_find_synthesize matches a branch that takes no action, and any id not listed,
        // such as the row itself, opens a detail screen.
        if (itemView.getId() == R.id.civ_item_find_synthesize) {
        } else if (itemView.getId() == R.id.tv_item_find_synthesize_attention) {
            onFollow(item);
        } else if (itemView.getId() == R.id.iv_details_collect) {
            onCollection(item);
        } else if (itemView.getId() == R.id.iv_details_like) {
            onLike(item);
        } else if (itemView.getId() == R.id.rlyt_delete) {
            onDelAtricle(item);
        } else {
            // Type 1 opens ImageTextDetailsActivity and every other type opens
            // VideoDetailsActivity, both keyed by getAid.
            if (item.getType() == 1) {
                ImageTextDetailsActivity.toActivity(mContext, item.getAid());
            } else {
                VideoDetailsActivity.toActivity(mContext, item.getAid());
            }
        }
    }

    @Override
    public void onItemLongClick(View itemView, int position, FindSynthesizeBean item) {
    }

    /**
     * 关注接口
     *
     * @param item
     */
    private void onFollow(final FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getFollow(mContext, item.getUser_id(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The reply text alone decides the result: only an exact match with the
                // follow-success message counts as followed, and any other message is treated as
                // an unfollow.
                int isFollow = "关注成功".equals(msg) ? 1 : 0;
                // An explicit Iterator allows rows to be removed during the walk. Every row with
                // the same user_id is changed, so all posts by that author update together.
                for (Iterator<FindSynthesizeBean> it = mSynthesizeAdapter.getList().iterator(); it.hasNext(); ) {
                    FindSynthesizeBean fsb = it.next();
                    if (item.getUser_id() == fsb.getUser_id()) {
                        // On unfollow, the author's rows are removed from this list rather than
                        // flagged as unfollowed.
                        if (isFollow == 0) {
                            it.remove();
                        } else {
                            fsb.setIs_follow(isFollow);
                        }
                    }
                }

                mSynthesizeAdapter.notifyDataSetChanged();
                // No reload happens here, so the empty view is shown directly when the unfollow
                // has removed the last rows.
                if (mSynthesizeAdapter.getList().size() == 0) {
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

    /**
     * 收藏接口
     *
     * @param item
     */
    private void onCollection(final FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getCollection(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The count is read before the reply is applied. Success adds one, so 5 becomes 6.
                // Un-collecting subtracts one, clamped at 0, so 5 becomes 4 and 0 stays 0.
                int collectNum = item.getCollect_num();
                if ("收藏成功".equals(msg)) {
                    item.setIs_collect(1);
                    item.setCollect_num(collectNum + 1);
                } else {
                    item.setIs_collect(0);
                    item.setCollect_num((--collectNum >= 0) ? collectNum : 0);
                }
                mSynthesizeAdapter.notifyDataSetChanged();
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
     * 点赞接口
     *
     * @param item
     */
    private void onLike(final FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getLike(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Same clamped toggle as collecting: a successful like turns 0 into 1, while an
                // unlike turns 1 into 0 and leaves 0 at 0.
                int likeNum = item.getLike_num();
                if ("点赞成功".equals(msg)) {
                    item.setIs_like(1);
                    item.setLike_num(likeNum + 1);
                } else {
                    item.setIs_like(0);
                    item.setLike_num((--likeNum >= 0) ? likeNum : 0);
                }
                mSynthesizeAdapter.notifyDataSetChanged();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the switch to hidden triggers the notify; becoming visible does nothing here.
        if (!getUserVisibleHint()) {
            notifyDataSetChanged();
        }
    }

    /**
     * 删除文章
     *
     * @param item
     */
    private void onDelAtricle(final FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.delAtricle(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // List.remove(Object) drops the first element equal to the clicked item, so the
                // row disappears locally without fetching the page again.
                mSynthesizeAdapter.getList().remove(item);
                mSynthesizeAdapter.notifyDataSetChanged();
                if (mSynthesizeAdapter.getList().size() == 0) {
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

    // 指定刷新Adapter数据：暂停或者切换界面时
    public void notifyDataSetChanged() {
        // Constants.isPlay is a shared static flag, and the adapter is redrawn only while it is
        // set. Clearing it first means a repeated call does nothing until something sets the flag
        // again.
        if (mSynthesizeAdapter != null && Constants.isPlay) {
            Constants.isPlay = false;
            mSynthesizeAdapter.notifyDataSetChanged();
        }
    }
}
