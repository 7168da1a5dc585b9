/*
 * Shows a paged feed of posts in a pull-to-refresh list. Opening the screen, pulling down and
 * pulling up each call getSynthesizeData with an option code, and the response goes to
 * onRequestDataComplete or onRequestDataFail, which set the refresh layout, the empty view and the
 * adapter. mPage and mPageSize are shared paging state: a page counts as full when its size equals
 * mPageSize, and in that case mPage is advanced. Taps on rows send follow, collect or like
 * requests that patch the adapter's beans in place, or open a detail screen.
 */
package com.ixvera.longdoctor.ui.find.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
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
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeImgBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class FindAttentionFragment extends LazyBaseFragments implements FindSynthesizeAdapter.OnImgClickListener,
        AFinalRecyclerViewAdapter.OnItemClickListener<FindSynthesizeBean> {

    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.rlv_find_synthesize)
    RecyclerView rlvFindSynthesize;
    @BindView(R.id.srf_find_synthesize)
    SmartRefreshLayout srfFindSynthesize;
    private List<FindSynthesizeBean> synthesizeBeans = new ArrayList<>();

    /**
     * Next page to request; reset to 1 on resume, pull-down and destroy, and incremented only
     * after a full page arrives.
     */
    private int mPage = 1;
    /**
     * Items expected per page; starts at 20 and is overwritten by the per_page value of each
     * parsed response.
     */
    private int mPageSize = 20;
    private FindSynthesizeAdapter mSynthesizeAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_find_synthesize, null);
    }

    @Override
    public void initData() {
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initView() {

    }

    /**
     * Pull-down resets mPage to 1 before requesting with code 3, so the list restarts at the first
     * page; pull-up keeps mPage and requests with code 2 to fetch the next one.
     */
    private void initRefreshLayout() {
        srfFindSynthesize.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getSynthesizeData(3);
        });

        srfFindSynthesize.setOnLoadMoreListener(refreshLayout -> {
            getSynthesizeData(2);
        });
    }

    /**
     * mSynthesizeAdapter stays null until this runs, which is why notifyDataSetChanged and
     * onDestroy check it before use.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvFindSynthesize.setLayoutManager(linearLayoutManager);
        mSynthesizeAdapter = new FindSynthesizeAdapter(mContext);
        rlvFindSynthesize.setAdapter(mSynthesizeAdapter);
        mSynthesizeAdapter.setOnImgClickListener(this);
        mSynthesizeAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取发现列表数据
     */
    private void getSynthesizeData(int optionType) {
        // The loading dialog is shown for every request and dismissed first thing in each of the
        // three callbacks, whatever the outcome.
        StyledDialogUtils.getInstance().loading(mContext);
        // The page number sent is the shared mPage, so callers set it before calling; the option
        // code only travels through to the result handlers.
        HttpUtil.getFindDate(mContext, 2, mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A response that does not parse or has no data list is handled as a failure, so
                // onRequestDataComplete gets a non-null list from here.
                BaseFindBean baseFindBean = JSONUtils.jsonString2Bean(data, BaseFindBean.class);
                if (baseFindBean != null) {
                    // mPageSize is replaced before the list is judged, so the full-page test uses
                    // the page size of this very response.
                    mPageSize = baseFindBean.getPer_page();
                    if (baseFindBean.getData() != null) {
                        onRequestDataComplete(baseFindBean.getData(), optionType);
                    } else {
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

    private void onRequestDataComplete(List<FindSynthesizeBean> list, int optionType) {
        switch (optionType) {
            case 1://主动进入页面，绑定数据
                // An empty first page disables both gestures, shows the no-data view and clears
                // any rows left from an earlier load.
                if (null == list || list.size() == 0) {
                    srfFindSynthesize.setEnableLoadMore(false);
                    srfFindSynthesize.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    if (mSynthesizeAdapter.getList().size() > 0) {
                        mSynthesizeAdapter.getList().clear();
                        mSynthesizeAdapter.notifyDataSetChanged();
                    }
                } else if (list.size() > 0 && list.size() < mPageSize) {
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
            case 2://上拉加载
                // A short or empty page ends loading in the no-more-data state, yet its items are
                // still appended below the rows already shown.
                if (list.size() == mPageSize) {
                    srfFindSynthesize.finishLoadMore();
                    mPage++;
                } else {
                    srfFindSynthesize.finishLoadMoreWithNoMoreData();
                }
                mSynthesizeAdapter.appendToList(list);
                break;
            case 3://下拉刷新
                // The refresh spinner is stopped first, so it ends whatever the page size turns
                // out to be.
                srfFindSynthesize.finishRefresh();
                if (null == list || list.size() == 0) {
                    srfFindSynthesize.setEnableLoadMore(false);
                    srfFindSynthesize.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    srfFindSynthesize.setEnableRefresh(true);
                    srfFindSynthesize.finishLoadMoreWithNoMoreData();
                } else {
                    srfFindSynthesize.setEnableRefresh(true);
                    srfFindSynthesize.setNoMoreData(false);
                    mPage++;
                }
                mSynthesizeAdapter.refreshList(list);
                break;
            default:
                break;
        }
    }

    /**
     * A failed first load disables both gestures and clears stale rows; a failed pull-up or
     * pull-down only stops its spinner, keeping the rows and mPage.
     */
    private void onRequestDataFail(int optionType) {
        switch (optionType) {
            case 1://主动进入页面，绑定数据
                srfFindSynthesize.setEnableLoadMore(false);
                srfFindSynthesize.setEnableRefresh(false);
                if (mSynthesizeAdapter.getList().size() > 0) {
                    mSynthesizeAdapter.getList().clear();
                    mSynthesizeAdapter.notifyDataSetChanged();
                }
                break;
            case 2://上拉加载
                srfFindSynthesize.finishLoadMore();
                break;
            case 3://下拉刷新
                srfFindSynthesize.finishRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onImgClick(View view, int position, FindSynthesizeImgBean findSynthesizeImgBean) {
        toast("你很不错啊，继续努力" + position);
    }

    /**
     * Dispatches on the id of the tapped view: the avatar is ignored, the follow, collect and like
     * views send their requests, and any other view opens a detail screen.
     */
    @Override
    public void onItemClick(View view, int position, FindSynthesizeBean model) {
        if (view.getId() == R.id.civ_item_find_synthesize) { // 用户头像
            return;
        }
        if (view.getId() == R.id.tv_item_find_synthesize_attention) { // 关注用户
            onFollow(model);
        } else if (view.getId() == R.id.iv_details_collect) { // 收藏
            onCollection(model);
        } else if (view.getId() == R.id.iv_details_like) { // 点赞
            onLike(model);
        } else {
            // An empty video value means a picture-and-text post; anything else is opened as a
            // video, both by the post's aid.
            if (StringUtils.isEmpty(model.getVideo())) { // 图文文章
                ImageTextDetailsActivity.toActivity(mContext, model.getAid());
            } else { // 视频
                VideoDetailsActivity.toActivity(mContext, model.getAid());
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position, FindSynthesizeBean model) {

    }

    /**
     * 关注或取消关注用户
     */
    private void onFollow(FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getFollow(mContext, item.getUser_id(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Follow versus unfollow is decided only by the exact success message text; any
                // other message counts as unfollowed.
                boolean isFollow = false;
                if ("关注成功".equals(msg)) {
                    isFollow = true;
                }
                // Every row from the same user is updated, not just the tapped one: following sets
                // is_follow to 1, while unfollowing removes those rows through the iterator so the
                // list can change during the loop.
                Iterator<FindSynthesizeBean> iterator = mSynthesizeAdapter.getList().iterator();
                while (iterator.hasNext()) {
                    FindSynthesizeBean next = iterator.next();
                    if (item.getUser_id() == next.getUser_id()) {
                        if (isFollow) {
                            next.setIs_follow(1);
                        } else {
                            iterator.remove();
                        }
                    }
                }
                mSynthesizeAdapter.notifyDataSetChanged();
                if (mSynthesizeAdapter.getList().size() == 0) {
                    llytNoData.setVisibility(View.VISIBLE);
                }
            }

            // Errors and network failures only close the dialog and leave the rows unchanged.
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
     */
    private void onCollection(FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getCollection(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The message decides the direction: collect_num 5 becomes 6 on a collect and 4
                // otherwise, while 0 stays 0 when uncollecting, so the count never goes negative.
                int collect_num = item.getCollect_num();
                if ("收藏成功".equals(msg)) {
                    item.setCollect_num(collect_num + 1);
                    item.setIs_collect(1);
                } else {
                    item.setCollect_num(collect_num - 1 >= 0 ? collect_num - 1 : 0);
                    item.setIs_collect(0);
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
     * 点赞
     */
    private void onLike(FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getLike(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Same rule as collecting: like_num 0 stays 0 on an unlike, and any other value
                // moves by one.
                int like_num = item.getLike_num();
                if ("点赞成功".equals(msg)) {
                    item.setLike_num(like_num + 1);
                    item.setIs_like(1);
                } else {
                    item.setLike_num(like_num - 1 >= 0 ? like_num - 1 : 0);
                    item.setIs_like(0);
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
     * When the fragment becomes hidden, notifyDataSetChanged redraws the list once with
     * Constants.isPlay cleared.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!this.getUserVisibleHint()) { //相当于Fragment的onPause
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws the rows only if the shared Constants.isPlay flag was set, and clears the flag
     * first, so repeated calls after one redraw do nothing.
     */
    public void notifyDataSetChanged() {
        if (mSynthesizeAdapter != null) {
            if (Constants.isPlay) {
                Constants.isPlay = false;
                mSynthesizeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paging returns to its starting values and the adapter's rows are cleared, so any later
        // load starts again from page 1.
        mPageSize = 20;
        mPage = 1;
        if (mSynthesizeAdapter != null) {
            mSynthesizeAdapter.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page with code 1, replacing the rows, so pages loaded by
        // pull-up before are discarded.
        mPage = 1;
        getSynthesizeData(1);
    }
}
