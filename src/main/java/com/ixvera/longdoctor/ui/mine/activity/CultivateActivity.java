/*
 * Shows a paged list of training items in one of two modes, picked by the intent extra that
 * toActivity sets: keyword search results from getSearch, or the list from getUserTrain. initData
 * sets the title and sends the first load. Pull-to-refresh and load-more then call the same fetch
 * method with an option code. Each fetch shows a loading dialog and requests page mPage. A parsed
 * list goes to onRequestDataComplete, and any error goes to onRequestDataFail; together these set
 * the SmartRefreshLayout gestures, the no-data view, the adapter rows and mPage. mPage is the
 * shared state between these calls, so later loads depend on how earlier ones ended.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.ixvera.longdoctor.ui.cultivate.activity.CultivateDetailsActivity;
import com.ixvera.longdoctor.ui.cultivate.adapter.CultivateClassifyAdapter;
import com.ixvera.longdoctor.ui.cultivate.bean.BaseCultiveClassifyBean;
import com.ixvera.longdoctor.ui.cultivate.bean.BaseSearchBean;
import com.ixvera.longdoctor.ui.cultivate.bean.CultivateClassifyBean;
import com.ixvera.longdoctor.ui.home.activity.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述: 我的培训
 */
public class CultivateActivity extends BaseActivity implements AFinalRecyclerViewAdapter.OnItemClickListener<CultivateClassifyBean> {
    /**
     * initData sets this placeholder's height to the status bar height, so the content starts
     * below the status bar.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Made visible when a first load or refresh returns no items, and hidden by a first load that
     * returns items.
     */
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.rlv_commonality)
    RecyclerView rlvCommonality;
    @BindView(R.id.stf_commonality)
    SmartRefreshLayout stfCommonality;

    /**
     * Next page to request, starting at 1. Refresh sets it back to 1, and a full page on a first
     * load, refresh or load-more adds one. So after two full pages it is 3.
     */
    private int mPage = 1;
    /**
     * A page with exactly this many items means another page may follow. A shorter page ends
     * load-more.
     */
    private int mPageSize = 20;
    private CultivateClassifyAdapter mCultivateClassifyAdapter;

    /**
     * Always opens in search mode and stores the keyword under "keyword" for getKeyword. A launch
     * without these extras shows the getUserTrain list instead.
     */
    public static void toActivity(Activity activity, String keyword) {
        Intent intent = new Intent(activity, CultivateActivity.class);
        intent.putExtra(SearchActivity.ACTIVITY_TYPE, SearchActivity.CULTIVATE_TYPE);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    /**
     * 获取页面类型
     */
    private int getIntentType() {
        // Returns 0 when the extra is missing, which selects the non-search branch here, in
        // initData and in both listeners.
        return getIntent().getIntExtra(SearchActivity.ACTIVITY_TYPE, 0);
    }

    /**
     * 获取搜索的内容
     */
    private String getKeyword() {
        // Null when the screen was not started through toActivity.
        return getIntent().getStringExtra("keyword");
    }

    @Override
    protected void initData() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        statusBarView.getLayoutParams().height = statusBarHeight;
        // Type 2 picks the search list for the first load, refresh and load-more.
        if (getIntentType() == SearchActivity.CULTIVATE_TYPE) {
            //搜索的培训列表页面
            initTitle("培训列表");
            getSearchCultivateData(1);
        } else {
            initTitle("我的培训");
            getCultivateData(1);
        }
        viewLine.setVisibility(View.VISIBLE);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // mPage is reset to 1 before the fetch, so the request asks for the first page and a full
        // result then moves mPage to 2.
        stfCommonality.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            if (getIntentType() == SearchActivity.CULTIVATE_TYPE) {
                getSearchCultivateData(3);
            } else {
                getCultivateData(3);
            }
        });
        // Load-more does not change mPage itself; it requests whatever page the last full result
        // advanced it to.
        stfCommonality.setOnLoadMoreListener(refreshLayout -> {
            if (getIntentType() == SearchActivity.CULTIVATE_TYPE) {
                getSearchCultivateData(2);
            } else {
                getCultivateData(2);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutMgr = new LinearLayoutManager(mContext);
        rlvCommonality.setLayoutManager(linearLayoutMgr);
        // Created once and reused by every later load. refreshList replaces its rows and
        // appendToList adds to them.
        mCultivateClassifyAdapter = new CultivateClassifyAdapter(mContext);
        rlvCommonality.setAdapter(mCultivateClassifyAdapter);
        mCultivateClassifyAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取用户的培训列表
     */
    private void getCultivateData(int type) {
        // The dialog is dismissed on each callback path below before the result is handled.
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends mPage as it stands when the call is made, so it must already be reset or advanced
        // by then.
        HttpUtil.getUserTrain(mContext, mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A body that does not parse to a bean goes to the failure path for this option
                // type.
                BaseCultiveClassifyBean baseCultiveClassifyBean = JSONUtils.jsonString2Bean(data, BaseCultiveClassifyBean.class);
                if (baseCultiveClassifyBean != null) {
                    List<CultivateClassifyBean> list = baseCultiveClassifyBean.getData();
                    // An empty or missing list counts as success, so the first load or a refresh
                    // shows the no-data view; a missing list on load-more is a failed load.
                    if (list != null || type != 2) {
                        //请求成功
                        onRequestDataComplete(list, type);
                    } else {
                        //请求失败
                        onRequestDataFail(type);
                    }
                } else {
                    //请求失败
                    onRequestDataFail(type);
                }
            }

            // A server-reported error and a network failure are handled alike: close the dialog
            // and end the indicator for this option type.
            @Override
            public void onError(int code, String msg) {
                //请求失败
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(type);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(type);
            }
        });
    }

    /**
     * 搜索的培训列表
     */
    private void getSearchCultivateData(int type) {
        StyledDialogUtils.getInstance().loading(mContext);
        // The intent type is passed through as the search category, together with the keyword and
        // the current page.
        HttpUtil.getSearch(mContext, getIntentType(), getKeyword(), mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                BaseSearchBean searchBean = JSONUtils.jsonString2Bean(data, BaseSearchBean.class);
                if (searchBean != null) {
                    List<CultivateClassifyBean> list = searchBean.getData();
                    // Here an empty or missing list counts as success, so the first load or a
                    // refresh shows the no-data view; a missing list on load-more is a failed load.
                    if (list != null || type != 2) {
                        //请求成功
                        onRequestDataComplete(list, type);
                    } else {
                        //请求失败
                        onRequestDataFail(type);
                    }
                } else {
                    //请求失败
                    onRequestDataFail(type);
                }
            }

            @Override
            public void onError(int code, String msg) {
                //请求失败
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(type);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(type);
            }
        });
    }

    /**
     * 数据请求结束显示
     * 1 首次加载 2 加载更多 3 下拉刷新
     */
    private void onRequestDataComplete(List<CultivateClassifyBean> list, int optionType) {
        switch (optionType) {
            case 1:
                // An empty or null first page disables both gestures and shows the no-data view.
                if (list == null || list.size() == 0) {
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    // Clears rows kept from an earlier load before refreshList runs with the empty
                    // or null list.
                    if (mCultivateClassifyAdapter.getList().size() > 0) {
                        mCultivateClassifyAdapter.getList().clear();
                        mCultivateClassifyAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A short first page, for example 7 of 20, ends paging: load-more reports no
                    // more data, and mPage stays at its value.
                    if (list.size() > 0 && list.size() < mPageSize) {
                        stfCommonality.setEnableRefresh(true);
                        stfCommonality.finishLoadMoreWithNoMoreData();
                        llytNoData.setVisibility(View.GONE);
                    } else if (list.size() == mPageSize) {
                        llytNoData.setVisibility(View.GONE);
                        mPage++;
                    }
                }
                mCultivateClassifyAdapter.refreshList(list);
                break;
            case 2:
                // list is non-null here, because a null list on load-more is sent to
                // onRequestDataFail. For example, page 2 with 20 items moves mPage to 3, and a
                // shorter page marks the end.
                if (list.size() == mPageSize) {
                    stfCommonality.finishLoadMore();
                    mPage++;
                } else {
                    stfCommonality.finishLoadMoreWithNoMoreData();
                }
                mCultivateClassifyAdapter.appendToList(list);
                break;
            case 3:
                // The refresh indicator is closed first, whatever the result.
                stfCommonality.finishRefresh();
                // An empty or null refresh disables both gestures and shows the no-data view.
                // refreshList then receives that list and replaces the old rows.
                if (list == null || list.size() == 0) {
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else {
                    // A short refresh page ends paging with mPage left at the 1 set by the refresh
                    // listener.
                    if (list.size() > 0 && list.size() < mPageSize) {
                        stfCommonality.setEnableRefresh(true);
                        stfCommonality.finishLoadMoreWithNoMoreData();
                    } else {
                        // As on the first load, a full page keeps load-more open for page 2.
                        stfCommonality.setEnableRefresh(true);
                        stfCommonality.setNoMoreData(false);
                        mPage++;
                    }
                }
                mCultivateClassifyAdapter.refreshList(list);
                break;
        }
    }

    /**
     * 请求数据失败 关闭状态
     */
    private void onRequestDataFail(int optionType) {
        switch (optionType) {
            case 1:
                // A failed first load disables both pull-to-refresh and load-more.
                stfCommonality.setEnableLoadMore(false);
                stfCommonality.setEnableRefresh(false);
                break;
            case 2:
                // Closes the load-more indicator. mPage keeps its value, so the next attempt asks
                // for the same page.
                stfCommonality.finishLoadMore();
                break;
            case 3:
                // Closes the refresh indicator. mPage stays at the 1 set by the refresh listener.
                stfCommonality.finishRefresh();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the same generic layout that CurriculumActivity uses.
        return R.layout.activity_commonality_recycler;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields through CultivateActivity_ViewBinding, using the window's
        // decor view as the root.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets paging and empties the adapter once the screen is destroyed.
        mPage = 1;
        mPageSize = 20;
        if (mCultivateClassifyAdapter != null) {
            mCultivateClassifyAdapter.clear();
        }
    }

    @Override
    public void onItemClick(View view, int position, CultivateClassifyBean cultivateClassifyBean) {
        // Opens the detail screen for the tapped item's aid.
        CultivateDetailsActivity.toActivity(mContext, cultivateClassifyBean.getAid());
    }

    @Override
    public void onItemLongClick(View view, int position, CultivateClassifyBean cultivateClassifyBean) {

    }
}
