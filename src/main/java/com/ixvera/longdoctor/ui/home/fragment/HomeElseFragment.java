/*
 * Lists the courses of one home category page by page, fetched by that category's aid. initData
 * sets up the refresh gestures and the list, then asks for the first page. Every request goes
 * through getCurriculumData with an option code: 1 for the first load, 2 for load more, 3 for
 * refresh. onRequestDataComplete and onRequestDataFail use that code to set the refresh layout,
 * the no-data view and the adapter. mPage holds the next page to request and mPageSize the
 * server's page size; a page shorter than mPageSize ends loading more. Tapping a course opens its
 * details by aid.
 */
package com.ixvera.longdoctor.ui.home.fragment;

import android.os.Bundle;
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
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.home.activity.CurriculumDetailsActivity;
import com.ixvera.longdoctor.ui.home.adapter.HomeCurriculumAdapter;
import com.ixvera.longdoctor.ui.home.bean.BaseCouresBean;
import com.ixvera.longdoctor.ui.home.bean.HomeCouresBean;
import com.ixvera.longdoctor.ui.home.bean.HomeTypeListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * @describe  首页-其他课程界面
 */
public class HomeElseFragment extends LazyBaseFragments {
    @BindView(R.id.rlv_home_else_curriculum)
    RecyclerView rlvHomeElseCurriculum;
    @BindView(R.id.stf_home_else_refreshLayout)
    SmartRefreshLayout stfHomeElseRefreshLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * The next page to request. It grows by one only after a full page arrives, and a refresh that
     * returns a full page resets it to 2.
     */
    private int mPage = 1;
    /**
     * Holds 20 until the first successful response replaces it with the server's per_page value.
     */
    private int mPageSize = 20;
    private HomeCurriculumAdapter mCurriculumAdapter;

    public HomeElseFragment() {
    }

    public static HomeElseFragment newInstance(HomeTypeListBean homeTypeListBean) {
        HomeElseFragment fragment = new HomeElseFragment();
        Bundle bundle = new Bundle();
        // Stored under HomeFragment.EXTRA_KEY_HOME, the key getHomeData reads it back from.
        bundle.putSerializable(HomeFragment.EXTRA_KEY_HOME, homeTypeListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private HomeTypeListBean getHomeData() {
        return (HomeTypeListBean) getArguments().getSerializable(HomeFragment.EXTRA_KEY_HOME);
    }


    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_home_else, null);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        initRefreshLayout();

        initCurriculumLayout();

        // 1: 首次加载
        getCurriculumData(1, mPage);
    }

    private void initRefreshLayout() {
        // 3: 下拉刷新
        stfHomeElseRefreshLayout.setOnRefreshListener(refreshLayout -> getCurriculumData(3, 1));

        // 2: 上拉加载更多
        stfHomeElseRefreshLayout.setOnLoadMoreListener(refreshLayout -> getCurriculumData(2, mPage));
    }

    private void initCurriculumLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlvHomeElseCurriculum.setLayoutManager(layoutManager);
        mCurriculumAdapter = new HomeCurriculumAdapter(mContext);
        rlvHomeElseCurriculum.setAdapter(mCurriculumAdapter);

        mCurriculumAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<HomeCouresBean>() {
            @Override
            public void onItemClick(View view, int position, HomeCouresBean data) {
                // Only the course's aid is passed to the details screen.
                CurriculumDetailsActivity.toActivity(mContext, data.getAid());
            }

            @Override
            public void onItemLongClick(View view, int position, HomeCouresBean data) {

            }
        });

    }

    /**
     * @describe 获得课程数据
     */
    private void getCurriculumData(int optionType, int cultvatePage) {

        HomeTypeListBean otherBean = getHomeData();
        // Without a bean no request is sent and no callback runs.
        if (otherBean != null) {
            // Each request shows the loading dialog, and each of the three callbacks dismisses it.
            StyledDialogUtils.getInstance().loading(mContext);
            HttpUtil.getCourseListData(mContext, otherBean.getAid(), cultvatePage, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    StyledDialogUtils.getInstance().dismissLoading();
                    if (!StringUtils.isEmpty(data)) {
                        BaseCouresBean baseCouresBean = JSONUtils.jsonString2Bean(data, BaseCouresBean.class);
                        // Updated before the list is handled, so the size checks below use the
                        // server's page size. For example, with per_page 10, a page of 10 items
                        // counts as full.
                        mPageSize = baseCouresBean.getPer_page();
                        // A response without a data list is handled the same way as a failed
                        // request.
                        if (baseCouresBean.getData() != null) {
                            onRequestDataComplete(baseCouresBean.getData(), optionType);//成功
                        } else {
                            onRequestDataFail(optionType);//失败
                        }
                    } else {
                        onRequestDataFail(optionType);//失败
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    StyledDialogUtils.getInstance().dismissLoading();
                    onRequestDataFail(optionType);//失败

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    StyledDialogUtils.getInstance().dismissLoading();
                    onRequestDataFail(optionType);//失败

                }
            });
        }
    }

    private void onRequestDataComplete(List<HomeCouresBean> data, int optionType) {
        switch (optionType) {
            // 首次加载数据
            case 1:
                if (data != null && data.size() != 0) {
                    // With mPageSize 20, a first page of 7 items disables load more and leaves
                    // mPage at 1. A page of exactly 20 sets mPage to 2. A list longer than
                    // mPageSize matches neither branch, so mPage stays as it was.
                    if (data.size() > 0 && data.size() < mPageSize) {//第一页时，数据大于0，小于每页size
                        stfHomeElseRefreshLayout.setEnableRefresh(true);
                        stfHomeElseRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        llytNoData.setVisibility(View.GONE);
                    } else if (data.size() == mPageSize) {//当数据和每页size相等时
                        llytNoData.setVisibility(View.GONE);
                        mPage++;
                    }
                } else {
                    // An empty first page disables both gestures, shows the no-data view and
                    // clears any items the adapter still holds.
                    stfHomeElseRefreshLayout.setEnableLoadMore(false);
                    stfHomeElseRefreshLayout.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    if (mCurriculumAdapter.getList().size() > 0) {
                        mCurriculumAdapter.getList().clear();
                        mCurriculumAdapter.notifyDataSetChanged();
                    }
                }
                mCurriculumAdapter.refreshList(data);
                break;
            case 3://刷新
                // The refresh animation is ended before the result is handled, in every case.
                stfHomeElseRefreshLayout.finishRefresh();
                // An empty refresh shows the no-data view and disables both gestures, so the user
                // can no longer pull to retry.
                if (data == null || data.size() == 0) {
                    stfHomeElseRefreshLayout.setEnableLoadMore(false);
                    stfHomeElseRefreshLayout.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else {
                    if (data.size() > 0 && data.size() < mPageSize) {//第一页时，数据大于0，小于每页size
                        stfHomeElseRefreshLayout.setEnableRefresh(true);
                        stfHomeElseRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    } else {
                        stfHomeElseRefreshLayout.setEnableRefresh(true);
                        // As on the first load, a full page keeps load-more open for page 2.
                        stfHomeElseRefreshLayout.setNoMoreData(false);//设置是否启用没有更多数据（隐藏加载内容）
                        // Page 1 has just been reloaded, so the next load more asks for page 2.
                        mPage = 2;
                    }
                }
                mCurriculumAdapter.refreshList(data);
                break;
            case 2://上拉加载更多
                // data is never null here, because onSuccess sends a null list to
                // onRequestDataFail. With mPage 2 and 20 items, mPage becomes 3; with 5 items,
                // load more ends.
                if (data.size() == mPageSize) {//数据等于每页size时，下次加载下一页
                    stfHomeElseRefreshLayout.finishLoadMore();
                    mPage++;
                } else {
                    stfHomeElseRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Load-more results are added after the items already shown, while the first load
                // and refresh give the adapter the new list instead.
                mCurriculumAdapter.appendToList(data);
                break;
        }
    }

    private void onRequestDataFail(int optionType) {
        // A failed first load disables both gestures. A failed refresh or load more only ends its
        // animation and leaves mPage unchanged, so the next load more asks for the same page
        // again.
        switch (optionType) {
            case 1:
                stfHomeElseRefreshLayout.setEnableLoadMore(false);
                stfHomeElseRefreshLayout.setEnableRefresh(false);
                break;
            case 3:
                stfHomeElseRefreshLayout.finishRefresh();
                break;
            case 2:
                stfHomeElseRefreshLayout.finishLoadMore();
                break;

        }
    }
}
