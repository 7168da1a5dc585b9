/*
 * Shows a paged list of posts in one of two modes chosen by the launch intent: the list titled
 * 我的发布 from getUserArticle, or search results for a keyword. The mode is read from the intent each
 * time it is needed, so initData, refresh and load more each pick getPublishData or
 * getSearchPublishData. Both requests feed the same onRequestDataComplete and onRequestDataFail,
 * using optionType 1 for first load, 2 for load more and 3 for refresh. mPage is the shared page
 * cursor, and mPageSize is taken from each reply's per_page. Row taps open a post or delete it.
 * Constants.isPublishOr is set for the screen's lifetime and cleared in onDestroy.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.ixvera.longdoctor.config.Constants;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.find.activity.ImageTextDetailsActivity;
import com.ixvera.longdoctor.ui.find.activity.VideoDetailsActivity;
import com.ixvera.longdoctor.ui.find.adapter.FindSynthesizeAdapter;
import com.ixvera.longdoctor.ui.find.bean.BaseFindBean;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeBean;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeImgBean;
import com.ixvera.longdoctor.ui.home.activity.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Listens to both image taps and row taps from the same adapter.
 */
public class MinePublishActivity extends BaseActivity implements FindSynthesizeAdapter.OnImgClickListener, AFinalRecyclerViewAdapter.OnItemClickListener<FindSynthesizeBean> {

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
    private FindSynthesizeAdapter mSynthesizeAdapter;
    /**
     * The next page to request. It is reset to 1 by refresh and advanced only after a full page
     * arrives.
     */
    private int mPage = 1;
    /**
     * Starts at 20, but every parsed reply overwrites it with per_page, so the full-page test
     * follows the server's page size.
     */
    private int mPageSize = 20;

    /**
     * This helper always sets the search type along with the keyword. An intent carrying any other
     * type, or none, opens the 我的发布 mode.
     */
    public static void toActivity(Activity activity, String keyword) {
        Intent intent = new Intent(activity, MinePublishActivity.class);
        intent.putExtra(SearchActivity.ACTIVITY_TYPE, SearchActivity.FIND_TYPE);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    private int getIntentType() {
        // Returns 0 when the extra is absent. Any value other than SearchActivity.FIND_TYPE
        // selects the 我的发布 mode.
        return getIntent().getIntExtra(SearchActivity.ACTIVITY_TYPE, 0);
    }

    private String getKeyword() {
        // Null when the activity is started without a keyword extra. The value is passed as it is
        // to the search request.
        return getIntent().getStringExtra("keyword");
    }

    @Override
    protected void initData() {
        // True only for my own posts (not search, type 3). onDestroy sets it back to false.
        Constants.isPublishOr = getIntentType() != SearchActivity.FIND_TYPE;
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = this.statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        // The mode decides both the title and which request loads page 1.
        if (getIntentType() == SearchActivity.FIND_TYPE) {
            initTitle( " 帖子文章列表");
            getSearchPublishData(1);
        } else {
            initTitle("我的发布");
            getPublishData(1);
        }
        viewLine.setVisibility(View.VISIBLE);
        initRefreshLayout();
        initRecyclerView();

    }

    /**
     * 刷新组件初始化
     */
    private void initRefreshLayout() {
        this.stfCommonality.setOnRefreshListener(refreshLayout -> {
            // mPage goes back to 1 before the request, so a refresh always reloads the first page
            // in whichever mode is active.
            mPage = 1;
            if (getIntentType() == SearchActivity.FIND_TYPE) {
                getSearchPublishData(3);
            } else {
                getPublishData(3);
            }
        });

        this.stfCommonality.setOnLoadMoreListener(refreshLayout -> {
            // Load more reuses mPage as it was advanced by the last full page.
            if (getIntentType() == SearchActivity.FIND_TYPE) {
                getSearchPublishData(2);
            } else {
                getPublishData(2);
            }
        });
    }

    /**
     * 布局recyclerview
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        this.rlvCommonality.setLayoutManager(layoutManager);
        this.mSynthesizeAdapter = new FindSynthesizeAdapter(mContext);
        this.rlvCommonality.setAdapter(mSynthesizeAdapter);
        // Image taps go to onImgClick; every other tap on a row goes to onItemClick.
        this.mSynthesizeAdapter.setOnImgClickListener(this);
        this.mSynthesizeAdapter.setOnItemClickListener(this);
    }

    /**
     * optionType: 1 首次加载, 2 加载更多, 3 下拉刷新
     */
    private void getPublishData(int optionType) {
        // The loading dialog opened here is dismissed in each of the three callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        // The request carries mPage, as the search request does.
        HttpUtil.getUserArticle(mContext, mPage, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A reply that does not parse is handled as a failure for this optionType.
                BaseFindBean bean = JSONUtils.jsonString2Bean(data, BaseFindBean.class);
                if (bean != null) {
                    // per_page is stored before the paging decision, so onRequestDataComplete
                    // compares the list size with the page size of this same reply.
                    mPageSize = bean.getPer_page();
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

    private void getSearchPublishData(int optionType) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Search sends the intent type and the keyword along with mPage. Reply handling and paging
        // match getPublishData.
        HttpUtil.getSearch(mContext, getIntentType(), getKeyword(), mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                BaseFindBean bean = JSONUtils.jsonString2Bean(data, BaseFindBean.class);
                if (bean != null) {
                    mPageSize = bean.getPer_page();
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
     * Applies the same paging rules as the fans list, but mPageSize comes from the reply. With
     * per_page 10: a first load of 10 posts moves mPage to 2. A load more returning 4 appends them
     * and marks no more data, leaving mPage at 2. A refresh returning 10 restarts at page 1 and
     * leaves mPage at 2.
     */
    private void onRequestDataComplete(List<FindSynthesizeBean> list, int optionType) {
        switch (optionType) {
            case 3:
                stfCommonality.finishRefresh();
                // An empty refresh shows the empty view and turns off both refresh and load more.
                if (list == null || list.size() == 0) {
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    stfCommonality.setEnableRefresh(true);
                    stfCommonality.finishLoadMoreWithNoMoreData();
                } else {
                    stfCommonality.setEnableRefresh(true);
                    // A full page clears any earlier no-more-data flag, so load more can continue
                    // after a refresh.
                    stfCommonality.setNoMoreData(false);
                    mPage++;
                }
                mSynthesizeAdapter.refreshList(list);
                break;
            case 1:
                if (list == null || list.size() == 0) {
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    // Drops rows still held by the adapter, so the empty view is not shown over
                    // old posts.
                    if (mSynthesizeAdapter.getList().size() > 0) {
                        mSynthesizeAdapter.getList().clear();
                        mSynthesizeAdapter.notifyDataSetChanged();
                    }
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    stfCommonality.setEnableRefresh(true);
                    stfCommonality.finishLoadMoreWithNoMoreData();
                    llytNoData.setVisibility(View.GONE);
                } else if (list.size() == mPageSize) {
                    llytNoData.setVisibility(View.GONE);
                    mPage++;
                }
                mSynthesizeAdapter.refreshList(list);
                break;
            case 2:
                // Anything but an exact full page, null included, ends paging. The list is
                // appended either way.
                if (list != null && list.size() == mPageSize) {
                    stfCommonality.finishLoadMore();
                    mPage++;
                } else {
                    stfCommonality.finishLoadMoreWithNoMoreData();
                }
                mSynthesizeAdapter.appendToList(list);
                break;
        }
    }

    /**
     * 请求失败时进行处理
     */

    private void onRequestDataFail(int optionType) {
        // Failures keep mPage and the rows. Load more and refresh just stop their spinners, while
        // a failed first load turns off both gestures.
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
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonality_recycler;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Rebinds every row the adapter holds each time the screen is paused.
        if (mSynthesizeAdapter != null) mSynthesizeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the mode flag set in initData, then resets paging and releases the adapter.
        Constants.isPublishOr = false;
        mPage = 1;
        mPageSize = 20;
        if (mSynthesizeAdapter != null) {
            mSynthesizeAdapter.clear();
            mSynthesizeAdapter = null;
        }
    }

    @Override
    public void onImgClick(View view, int position, FindSynthesizeImgBean model) {
        toast("你很不错啊，继续努力" + position);
    }

    @Override
    public void onItemClick(View view, int position, FindSynthesizeBean model) {
        // Taps on these four ids are ignored here. Taps on rlyt_delete delete the post, and any
        // other tap opens it.
        if (view.getId() == R.id.civ_item_find_synthesize ||
                view.getId() == R.id.tv_item_find_synthesize_attention
                || view.getId() == R.id.iv_details_collect
                || view.getId() == R.id.iv_details_like) {
            // 这些控件的点击在此不做处理
        } else if (view.getId() == R.id.rlyt_delete) {
            onDelAtricle(model);
        } else {
            // Type 1 opens the image-text details. Every other type value opens
            // VideoDetailsActivity.
            if (model.getType() == 1) {
                ImageTextDetailsActivity.toActivity(mContext, model.getAid());
            } else {
                VideoDetailsActivity.toActivity(mContext, model.getAid());
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position, FindSynthesizeBean model) {

    }

    /**
     * Deletes the post on the server and, on success, drops that same object from the adapter's
     * list. Errors and failures only close the dialog.
     */
    private void onDelAtricle(FindSynthesizeBean model) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.delAtricle(mContext, model.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Removes the tapped object itself, so the list updates in place without a reload.
                mSynthesizeAdapter.getList().remove(model);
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

    private void onCollection(FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getCollection(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                int collect_num = item.getCollect_num();
                if ("收藏成功".equals(msg)) {
                    item.setIs_collect(1);
                    collect_num++;
                } else {
                    item.setIs_collect(0);
                    collect_num--;
                    if (collect_num < 0) collect_num = 0;
                }
                item.setCollect_num(collect_num);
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

    private void onLike(FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getLike(mContext, item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Same rule for likes: only "点赞成功" counts as liked.
                int like_num = item.getLike_num();
                if ("点赞成功".equals(msg)) {
                    item.setIs_like(1);
                    like_num++;
                } else {
                    item.setIs_like(0);
                    like_num--;
                    if (like_num < 0) like_num = 0;
                }
                item.setLike_num(like_num);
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

}
