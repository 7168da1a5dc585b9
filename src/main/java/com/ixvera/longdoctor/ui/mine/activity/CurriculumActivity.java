/*
 * Shows a paged course list, either as keyword search results from getSearch or as the list from
 * getUserCourse, chosen by the intent extra that toActivity sets. The first load, pull-to-refresh
 * and load-more each fetch page mPage with an option code. A non-null parsed list goes to
 * onCurriculumDataComplete. An empty body, an unparsed bean, a null list, a server error or a
 * network failure goes to onCurrculumDataFail. Those two methods keep the SmartRefreshLayout
 * gestures, the no-data view, the adapter rows and mPage in step. Tapping a row opens the course
 * detail screen by aid.
 */
package com.ixvera.longdoctor.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.home.activity.CurriculumDetailsActivity;
import com.ixvera.longdoctor.ui.home.activity.SearchActivity;
import com.ixvera.longdoctor.ui.home.adapter.HomeCurriculumAdapter;
import com.ixvera.longdoctor.ui.home.bean.BaseCouresBean;
import com.ixvera.longdoctor.ui.home.bean.BaseHomeSearchBean;
import com.ixvera.longdoctor.ui.home.bean.HomeCouresBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述: 我的课程
 */
public class CurriculumActivity extends BaseActivity implements AFinalRecyclerViewAdapter.OnItemClickListener<HomeCouresBean> {
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * initData sets this placeholder's height to the status bar height.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    /**
     * Made visible when a first load or refresh returns an empty list, and hidden by a first load
     * that returns items.
     */
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.rlv_commonality)
    RecyclerView rlvCommonality;
    @BindView(R.id.stf_commonality)
    SmartRefreshLayout stfCommonality;

    /**
     * mPage is the next page to request and starts at 1. Refresh resets it to 1, and a completed
     * first load or a full refresh or load-more page advances it.
     */
    private int mPage = 1;
    /**
     * A page with exactly this many items means another may follow. Fewer ends load-more.
     */
    private int mPageSize = 20;
    private HomeCurriculumAdapter mCurriculumAdapter;

    /**
     * Always opens in search mode with the keyword stored under "keyword". Without these extras
     * the screen loads the getUserCourse list.
     */
    public static void toActivity(Activity activity, String keyword) {
        Intent intent = new Intent(activity, CurriculumActivity.class);
        intent.putExtra(SearchActivity.ACTIVITY_TYPE, SearchActivity.HOME_TYPE);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        statusBarView.getLayoutParams().height = statusBarHeight;
        // The same intent check picks the fetch method for the refresh and load-more listeners
        // below.
        if (getIntentType() == SearchActivity.HOME_TYPE) {
            initTitle("课程列表");
            getSearchCurriculumData(1);
        } else {
            initTitle("我的课程");
            getCurriculumData(1, mPage);
        }
        viewLine.setVisibility(View.VISIBLE);
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * 获取页面类型, 1 为搜索的课程列表界面
     */
    private int getIntentType() {
        // Returns 0 when the extra is missing, which selects the non-search list.
        return getIntent().getIntExtra(SearchActivity.ACTIVITY_TYPE, 0);
    }

    /**
     * 获取搜索的内容
     */
    private String getKeyword() {
        // Null when the screen was not started through toActivity.
        return getIntent().getStringExtra("keyword");
    }

    private void initRefreshLayout() {
        stfCommonality.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 before the fetch makes the refresh request the first page.
            mPage = 1;
            if (getIntentType() == SearchActivity.HOME_TYPE) {
                getSearchCurriculumData(3);
            } else {
                getCurriculumData(3, mPage);
            }
        });
        // Load-more requests the current mPage, which only a full or completed earlier page has
        // advanced.
        stfCommonality.setOnLoadMoreListener(refreshLayout -> {
            if (getIntentType() == SearchActivity.HOME_TYPE) {
                getSearchCurriculumData(2);
            } else {
                getCurriculumData(2, mPage);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutMgr = new LinearLayoutManager(mContext);
        rlvCommonality.setLayoutManager(linearLayoutMgr);
        // Created once and reused by every later load. refreshList replaces rows and appendToList
        // adds to them.
        mCurriculumAdapter = new HomeCurriculumAdapter(mContext);
        rlvCommonality.setAdapter(mCurriculumAdapter);
        mCurriculumAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取用户的课程列表
     */
    private void getCurriculumData(int type, int page) {
        // The dialog is dismissed on each callback path below before the result is handled.
        StyledDialogUtils.getInstance().loading(mContext);
        // The page sent is the mPage field as it stands when the call is made.
        HttpUtil.getUserCourse(mContext, mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // An empty body takes the failure path, so an open refresh or load-more indicator
                // is finished on it too.
                if (!StringUtils.isEmpty(data)) {
                    // A body that does not parse to a bean goes to the failure path.
                    BaseCouresBean baseClassifyBean = JSONUtils.jsonString2Bean(data, BaseCouresBean.class);
                    if (baseClassifyBean != null) {
                        List<HomeCouresBean> list = baseClassifyBean.getData();
                        // An empty list counts as success, so the first load or a refresh shows
                        // the no-data view.
                        if (list != null) {
                            //请求成功
                            onCurriculumDataComplete(list, type);
                        } else {
                            //请求失败
                            onCurrculumDataFail(type);
                        }
                    } else {
                        //请求失败
                        onCurrculumDataFail(type);
                    }
                } else {
                    //请求失败
                    onCurrculumDataFail(type);
                }
            }

            // A server error and a network failure are handled alike: close the dialog and end the
            // indicator for this option type.
            @Override
            public void onError(int code, String msg) {
                //请求失败
                StyledDialogUtils.getInstance().dismissLoading();
                onCurrculumDataFail(type);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                StyledDialogUtils.getInstance().dismissLoading();
                onCurrculumDataFail(type);
            }
        });
    }

    /**
     * 搜索我的课程
     */
    private void getSearchCurriculumData(int type) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Passes the intent type as the search category, with the keyword and the current page.
        HttpUtil.getSearch(mContext, getIntentType(), getKeyword(), mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // An empty body takes the failure path here too.
                if (!StringUtils.isEmpty(data)) {
                    // Search results parse into a different bean than the user list, but both
                    // yield HomeCouresBean rows.
                    BaseHomeSearchBean baseClassifyBean = JSONUtils.jsonString2Bean(data, BaseHomeSearchBean.class);
                    if (baseClassifyBean != null) {
                        List<HomeCouresBean> list = baseClassifyBean.getData();
                        // Null search results go to the failure path; empty ones show the no-data
                        // view.
                        if (list != null) {
                            //请求成功
                            onCurriculumDataComplete(list, type);
                        } else {
                            //请求失败
                            onCurrculumDataFail(type);
                        }
                    } else {
                        //请求失败
                        onCurrculumDataFail(type);
                    }
                } else {
                    //请求失败
                    onCurrculumDataFail(type);
                }
            }

            @Override
            public void onError(int code, String msg) {
                //请求失败
                StyledDialogUtils.getInstance().dismissLoading();
                onCurrculumDataFail(type);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                StyledDialogUtils.getInstance().dismissLoading();
                onCurrculumDataFail(type);
            }
        });
    }


    /**
     * 数据请求结束显示
     * 1 首次加载 2 加载更多 3 下拉刷新
     */
    private void onCurriculumDataComplete(List<HomeCouresBean> list, int optionType) {
        switch (optionType) {
            case 1:
                // Only an empty list reaches this branch, because null lists go to the failure
                // path. The rows are not cleared here; refreshList receives the empty list.
                if (list == null || list.size() == 0) {
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else {
                    // A short first page ends paging and still advances mPage, for example from 1
                    // to 2.
                    if (list.size() > 0 && list.size() < mPageSize) {
                        stfCommonality.setEnableRefresh(true);
                        stfCommonality.finishLoadMoreWithNoMoreData();
                        llytNoData.setVisibility(View.GONE);
                        mPage++;
                    } else if (list.size() == mPageSize) {
                        llytNoData.setVisibility(View.GONE);
                        mPage++;
                    }
                }
                mCurriculumAdapter.refreshList(list);
                break;
            case 2:
                // list is non-null here. Page 2 with 20 items moves mPage to 3, and a shorter page
                // marks the end of the data.
                if (list.size() == mPageSize) {
                    stfCommonality.finishLoadMore();
                    mPage++;
                } else {
                    stfCommonality.finishLoadMoreWithNoMoreData();
                }
                mCurriculumAdapter.appendToList(list);
                break;
            case 3:
                // The refresh indicator is closed first, whatever the result.
                stfCommonality.finishRefresh();
                // An empty refresh disables both gestures and shows the no-data view before
                // refreshList replaces the rows.
                if (list == null || list.size() == 0) {
                    stfCommonality.setEnableLoadMore(false);
                    stfCommonality.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else {
                    // A short refresh page ends paging, with mPage left at the 1 set by the
                    // refresh listener.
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
                mCurriculumAdapter.refreshList(list);
                break;
        }
    }

    /**
     * 请求数据失败
     */
    private void onCurrculumDataFail(int optionType) {
        switch (optionType) {
            case 1:
                // A failed first load disables both pull-to-refresh and load-more.
                stfCommonality.setEnableLoadMore(false);
                stfCommonality.setEnableRefresh(false);
                break;
            case 2:
                // Closes the load-more indicator. mPage is unchanged, so the next attempt asks for
                // the same page.
                stfCommonality.finishLoadMore();
                break;
            case 3:
                // Closes the refresh indicator. mPage stays at 1.
                stfCommonality.finishRefresh();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the same generic layout that CultivateActivity uses.
        return R.layout.activity_commonality_recycler;
    }

    @Override
    public void onItemClick(View view, int position, HomeCouresBean homeCouresBean) {
        // Opens the course detail screen for the tapped item's aid.
        CurriculumDetailsActivity.toActivity(mContext, homeCouresBean.getAid());
    }

    @Override
    public void onItemLongClick(View view, int position, HomeCouresBean homeCouresBean) {

    }
}
