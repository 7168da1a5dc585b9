/*
 * Shows a paged list of collected FindSynthesizeBean items from HttpUtil.getCollectionList in a
 * pull-to-refresh RecyclerView, and lets rows be followed, uncollected, liked or opened. initData
 * sizes the status bar placeholder, wires the refresh layout and FindSynthesizeAdapter, then
 * starts the first load. Each load carries an option code (1 first load, 2 load more, 3 pull
 * refresh) through the callbacks to onRequestDataComplete or onRequestDataFail. mPage and
 * mPageSize are shared by these calls: each parsed response overwrites mPageSize with the server's
 * per_page before its list is judged. Follow, collect and like requests take the new state from
 * the server message text and update the adapter's rows in place.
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
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.BaseActivity;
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
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity implements FindSynthesizeAdapter.OnImgClickListener,AFinalRecyclerViewAdapter.OnItemClickListener<FindSynthesizeBean> {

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
     * Next page to request; pull refresh and onDestroy reset it to 1, and only a response holding
     * exactly mPageSize rows advances it, so failures and short pages keep the same page.
     */
    private int mPage = 1;
    /**
     * Starts at 20 but is replaced by per_page from every parsed response. Example: per_page 10
     * with 10 rows on first load gives mPage 2; a later load more of 4 rows ends paging with mPage
     * still 2.
     */
    private int mPageSize = 20;
    private FindSynthesizeAdapter mSynthesizeAdapter;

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

        initTitle("我的收藏");
        viewLine.setVisibility(View.VISIBLE);
        initRefreshLayout();
        initRecyclerView();
        // 1: 首次加载, 2: 加载更多, 3: 下拉刷新
        getCollectData(1);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Pull refresh restarts from page 1 and uses option 3, so the list is replaced rather than
        // appended.
        stfCommonality.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getCollectData(3);
        });
        // Load more asks for the current mPage, which already points past the last full page
        // received.
        stfCommonality.setOnLoadMoreListener(refreshLayout -> getCollectData(2));
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlvCommonality.setLayoutManager(manager);
        mSynthesizeAdapter = new FindSynthesizeAdapter(mContext);
        rlvCommonality.setAdapter(mSynthesizeAdapter);
        // Both image taps and row taps come back to this activity.
        mSynthesizeAdapter.setOnImgClickListener(this);
        mSynthesizeAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取收藏列表
     */
    private void getCollectData(final int option) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getCollectionList(mContext,  mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                BaseFindBean bean =JSONUtils.jsonString2Bean(data, BaseFindBean.class);
                // A response that JSONUtils cannot parse is handled as a failure, the same as a
                // server error or a network IOException.
                if (bean!=null){
                    // per_page is read before the list is judged, so the full-page checks compare
                    // against the page size of this response.
                    mPageSize = bean.getPer_page();
                    onRequestDataComplete(bean.getData(), option);
                }else {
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
    private void onRequestDataComplete(List<FindSynthesizeBean> list, int option) {
        //请求数据完成后的操作
        switch (option) {
            // First load: a null or empty list turns off both pull gestures and shows the empty
            // view; a short list marks no more data; a full list advances mPage.
            case 1:
                if (null == list || list.size() == 0) {
                    //空页面
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    // Rows left from an earlier load are cleared so the empty view is not shown
                    // over stale items.
                    if (mSynthesizeAdapter.getList().size() > 0) {
                        mSynthesizeAdapter.getList().clear();
                        mSynthesizeAdapter.notifyDataSetChanged();
                    }
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    //没有更多数据
                    stfCommonality.setEnableRefresh(true);
                    stfCommonality.finishLoadMoreWithNoMoreData();
                    llytNoData.setVisibility(View.GONE);
                } else if (list.size() == mPageSize) {
                    llytNoData.setVisibility(View.GONE);
                    mPage += 1;
                }
                // Replaces the adapter contents with this page in every first-load branch.
                mSynthesizeAdapter.refreshList(list);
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
                    // finishLoadMoreWithNoMoreData, and advances mPage for the next load more.
                    stfCommonality.setEnableRefresh(true);
                    stfCommonality.setNoMoreData(false);
                    mPage += 1;
                }
                mSynthesizeAdapter.refreshList(list);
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
                mSynthesizeAdapter.appendToList(list);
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
        // Assigns the @BindView fields through CollectActivity_ViewBinding once super.onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public void onImgClick(View view, int position, FindSynthesizeImgBean item) {

    }

    @Override
    public void onItemClick(View v, int position, FindSynthesizeBean item) {
        // Taps on civ_item_find_synthesize do nothing. The follow, collect and like views send
        // their request; a tap on any other view opens the detail screen for the item's aid, the
        // image-text one when the video field is empty and the video one otherwise.
        if (v.getId()!=R.id.civ_item_find_synthesize){
            if (v.getId()==R.id.tv_item_find_synthesize_attention){
                //关注
                onFollow(item);
            }else if (v.getId()==R.id.iv_details_collect){
                //收藏
                onCollection(item);
            } else if (v.getId()==R.id.iv_details_like){
                //点赞
                onLike(item);
            } else if ( StringUtils.isEmpty(item.getVideo())){
                //图文
                ImageTextDetailsActivity.toActivity(mContext, item.getAid());
            }else {
                //视频
                VideoDetailsActivity.toActivity(mContext,item.getAid());
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int position, FindSynthesizeBean findSynthesizeBean) {

    }

    /**
     * 关注
     */
    private void onFollow(FindSynthesizeBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getFollow(mContext,item.getUser_id(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // followStatus is true only when the server message equals the exact
                // follow-success text; any other message counts as unfollowed.
                boolean followStatus =false;
                if ("关注成功".equals(msg)){
                    followStatus = true;

                }
                // Every row by the same user_id is handled, not only the tapped one. On follow
                // they are marked followed; otherwise they are marked unfollowed and stay, as
                // they are still collected.
                for (Iterator<FindSynthesizeBean> it = mSynthesizeAdapter.getList().iterator(); it.hasNext();){
                    FindSynthesizeBean findSynthesizeBean = it.next();
                    if (item.getUser_id()==findSynthesizeBean.getUser_id()){
                        if (followStatus){
                            findSynthesizeBean.setIs_follow(1);
                        }else {
                            findSynthesizeBean.setIs_follow(0);
                        }
                    }
                }
                // Redraws every row, since several rows may share the user_id just updated.
                mSynthesizeAdapter.notifyDataSetChanged();
                if (mSynthesizeAdapter.getList().size()==0){
                    llytNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors and network failures only dismiss the dialog; no row changes.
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
                // The collect count is adjusted locally rather than read back: +1 on the exact
                // success text, otherwise -1 but never below 0, so a count of 0 goes to -1 and is
                // clamped to 0.
                int collectionNum = item.getCollect_num();

                //收藏状态
                if ("收藏成功".equals(msg)) {
                    item.setIs_collect(1);
                    collectionNum+=1;
                } else {
                    item.setIs_collect(0);
                    collectionNum -=1;
                    if (collectionNum<0){
                        collectionNum = 0;
                    }
                }
                item.setCollect_num(collectionNum);

                // The item leaves the list after any successful response, whatever state the
                // message reported; errors and network failures only dismiss the dialog.
                mSynthesizeAdapter.getList().remove(item);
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
        HttpUtil.getLike(mContext,item.getAid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The like count follows the same rule as the collect count: +1 on the exact
                // success text, otherwise -1 clamped at 0. The row stays in the list.
                int likeNum = item.getLike_num();

                //点赞状态
                if ("点赞成功".equals(msg)) {
                    item.setIs_like(1);
                    likeNum+=1;
                } else {
                    item.setIs_like(0);
                    likeNum -=1;
                    if (likeNum<0){
                        likeNum = 0;
                    }
                }
                item.setLike_num(likeNum);
                // Redraws so the new like state and count show in the row.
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
    protected void onDestroy() {
        super.onDestroy();
        // Puts the paging fields back to their starting values, including the default page size,
        // and empties the adapter.
        mPage = 1;
        mPageSize = 20;
        if (mSynthesizeAdapter!=null){
            mSynthesizeAdapter.clear();
        }
    }
}
