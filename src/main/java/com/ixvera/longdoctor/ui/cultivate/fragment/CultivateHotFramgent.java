/*
 * Shows a paged list of items fetched by HttpUtil.getTrainHot in a pull-to-refresh list, and opens
 * the detail screen for a tapped item. initData sets up the refresh layout and the list, then
 * makes the first request. Every request goes through getCultivateData with a type code (1
 * initial, 2 load more, 3 refresh), and the success and failure handlers switch on that code.
 * mPage is the shared page cursor: a refresh resets it to 1 before requesting, and it advances
 * only when a response holds exactly mPageSize items, so the next load-more asks for the following
 * page.
 */
package com.ixvera.longdoctor.ui.cultivate.fragment;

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
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.cultivate.activity.CultivateDetailsActivity;
import com.ixvera.longdoctor.ui.cultivate.adapter.CultivateClassifyAdapter;
import com.ixvera.longdoctor.ui.cultivate.bean.CultivateClassifyBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CultivateHotFramgent extends LazyBaseFragments implements AFinalRecyclerViewAdapter.OnItemClickListener<CultivateClassifyBean>{
    @BindView(R.id.rlv_home_else_curriculum)
    RecyclerView rlvHomeElseCurriculum;
    @BindView(R.id.stf_home_else_refreshLayout)
    SmartRefreshLayout stfHomeElseRefreshLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Created in initRecyclerView and used by every success branch, so it must exist before any
     * response arrives.
     */
    private CultivateClassifyAdapter mCultivateClassifyAdapter;
    // 列表分页页数
    private int mPage = 1;
    // 每页条数
    private int mPageSize = 20;

    public static CultivateHotFramgent newInstance() {
        CultivateHotFramgent fragment = new CultivateHotFramgent();
        return fragment;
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
        initRecyclerView();
        // Runs last because its callbacks call methods on the refresh layout and the adapter,
        // which the two calls above set up.
        getCultivateData(1);
    }
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlvHomeElseCurriculum.setLayoutManager(manager);
        mCultivateClassifyAdapter = new CultivateClassifyAdapter(mContext);
        rlvHomeElseCurriculum.setAdapter(mCultivateClassifyAdapter);
        mCultivateClassifyAdapter.setOnItemClickListener(this);
    }
    private void initRefreshLayout() {
        // Resetting the page before the request makes the server return the first page, and case 3
        // then hands that page to refreshList.
        stfHomeElseRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getCultivateData(3);
        });
        stfHomeElseRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Uses the current mPage, which an earlier full page has already moved past the last
            // page loaded.
            getCultivateData(2);
        });
    }
    private void getCultivateData(int requestDataType) {
        // The loading dialog also appears for pull gestures; each of the three callbacks dismisses
        // it before handling the result.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getTrainHot(mContext, mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A null parse result counts as a failure, while an empty list is a success and
                // reaches the empty-data branches.
                List<CultivateClassifyBean> info = JSONUtils.jsonString2Beans(data, CultivateClassifyBean.class);
                if (info != null) {
                    onRequestDataComplete(info, requestDataType);
                } else {
                    onRequestDataFail(requestDataType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(requestDataType);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(requestDataType);
            }
        });
    }
    /**
     * 数据获取成功的处理
     *
     * @param info
     * @param requestDataType 1.初始加载 2.上拉加载更多 3.下拉刷新
     */
    private void onRequestDataComplete(List<CultivateClassifyBean> info, int requestDataType) {
        // The type code captured by getCultivateData picks the branch; any other value does
        // nothing.
        switch (requestDataType) {
            case 1:
                // 如果集合为空或者请求的值为0时，直接结束加载更多
                if (info == null || info.size() == 0) {
                    // With nothing on the first page, both gestures are turned off and only the
                    // no-data view remains.
                    stfHomeElseRefreshLayout.setEnableLoadMore(false);
                    stfHomeElseRefreshLayout.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else if (info.size() > 0 && info.size() < mPageSize) {
                    // A short first page, for example 12 of 20 items, is also the last one, so
                    // refresh stays on but load-more reports no more data.
                    stfHomeElseRefreshLayout.setEnableRefresh(true);
                    // 如果集合数量不够一页总条数，则直接结束加载更多
                    stfHomeElseRefreshLayout.finishLoadMoreWithNoMoreData();
                    // 隐藏 暂无数据布局
                    llytNoData.setVisibility(View.GONE);
                } else if (info.size() == mPageSize) {
                    // 隐藏无数据布局
                    llytNoData.setVisibility(View.GONE);
                    // A full first page of 20 moves mPage from 1 to 2, so the next load-more
                    // fetches page 2.
                    mPage++;
                }
                if (info == null || info.size() == 0) {
                    // Clears any leftover items when the response is empty, so old rows do not
                    // stay on screen.
                    if (mCultivateClassifyAdapter.getList().size() > 0) {
                        mCultivateClassifyAdapter.getList().clear();
                        mCultivateClassifyAdapter.notifyDataSetChanged();
                    }
                }
                mCultivateClassifyAdapter.refreshList(info);
                break;
            case 2:
                // Only a full page keeps load-more open and advances the page. A short one, for
                // example 5 items, closes it. The items are appended either way.
                if (info.size() == mPageSize) {
                    stfHomeElseRefreshLayout.finishLoadMore();
                    mPage++;
                } else {
                    stfHomeElseRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mCultivateClassifyAdapter.appendToList(info);
                break;
            case 3:
                // Stops the pull indicator first, whatever the response holds.
                stfHomeElseRefreshLayout.finishRefresh();
                if (info == null || info.size() == 0) {
                    stfHomeElseRefreshLayout.setEnableLoadMore(false);
                    stfHomeElseRefreshLayout.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else {
                    if (info.size() > 0 && info.size() < mPageSize) {
                        stfHomeElseRefreshLayout.setEnableRefresh(true);
                        // 如果集合数量不够一页总条数，则直接结束加载更多
                        stfHomeElseRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        stfHomeElseRefreshLayout.setEnableRefresh(true);
                        // Reopens load-more after an earlier short page marked it as finished, and
                        // moves mPage from 1 to 2 for the next load.
                        stfHomeElseRefreshLayout.setNoMoreData(false);
                        mPage++;
                    }
                }
                mCultivateClassifyAdapter.refreshList(info);
                break;
        }
    }

    /**
     * 数据获取失败的处理
     *
     * @param requestDataType 1.初始加载 2.上拉加载更多 3.下拉刷新
     */
    private void onRequestDataFail(int requestDataType) {
        // Failures only stop the indicators and leave mPage and the list as they are, so a retried
        // load-more asks for the same page.
        switch (requestDataType) {
            case 1:
                // 初始加载失败时，禁用刷新和加载更多
                stfHomeElseRefreshLayout.setEnableLoadMore(false);
                // After a failed first load both gestures are off, so this fragment offers no pull
                // to retry.
                stfHomeElseRefreshLayout.setEnableRefresh(false);
                break;
            case 2:
                stfHomeElseRefreshLayout.finishLoadMore();
                break;
            case 3:
                stfHomeElseRefreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, CultivateClassifyBean item) {
        // Opens the detail screen with the tapped item's aid value.
        CultivateDetailsActivity.toActivity(mContext,item.getAid());
    }

    @Override
    public void onItemLongClick(View view, int position, CultivateClassifyBean item) {

    }
}
