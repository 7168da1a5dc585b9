/*
 * Lists the training courses of one category, named by type_id in the arguments, with
 * pull-to-refresh and paging. initData wires the refresh layout and list, then asks for the first
 * page. Each request sends mPage with a mode (1 first load, 2 load more, 3 pull refresh), and its
 * callback passes that mode to onRequestDataComplete or onRequestDataFail. Those compare the
 * returned count with mPageSize to decide whether to advance mPage, keep loading open or show the
 * empty view, and whether to replace or append the adapter's rows.
 */
package com.ixvera.longdoctor.ui.cultivate.fragment;

import android.os.Bundle;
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
import com.ixvera.longdoctor.ui.cultivate.bean.BaseCultiveClassifyBean;
import com.ixvera.longdoctor.ui.cultivate.bean.CultivateClassifyBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 培训课程分类列表页面
 */
public class CultivateClassifyFramgent extends LazyBaseFragments implements AFinalRecyclerViewAdapter.OnItemClickListener<CultivateClassifyBean> {
    @BindView(R.id.rlv_home_else_curriculum)
    RecyclerView rlvHomeElseCurriculum;
    @BindView(R.id.stf_home_else_refreshLayout)
    SmartRefreshLayout stfHomeElseRefreshLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private CultivateClassifyAdapter mCultivateClassifyAdapter;
    /**
     * Page sent with the next request. Pull refresh resets it to 1, and it goes up only when a
     * response holds a full page.
     */
    private int mPage = 1;
    /**
     * Length of a full page: 20 until a parsed response replaces it with the server's per_page.
     */
    private int mPageSize = 20;

    /**
     * @param typeId 课程分类ID
     */
    public static CultivateClassifyFramgent newInstance(int typeId) {
        CultivateClassifyFramgent framgent = new CultivateClassifyFramgent();
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", typeId);
        framgent.setArguments(bundle);
        return framgent;
    }

    private int getTypeId() {
        return getArguments().getInt("type_id");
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
        // The adapter must exist before getCultivateData(1), because its callback writes to
        // mCultivateClassifyAdapter.
        initRefreshLayout();
        initRecyclerView();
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
        stfHomeElseRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset before the request, because getCultivateData sends whatever mPage holds at
            // that moment.
            mPage = 1;
            getCultivateData(3);
        });
        stfHomeElseRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Sends the current mPage, which the last full response has already advanced.
            getCultivateData(2);
        });
    }

    /**
     * @param refreshState 1 首次加载，2 加载更多，3 下拉刷新
     */
    private void getCultivateData(int refreshState) {
        // A loading dialog is shown for all three modes, and every callback path dismisses it
        // first.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getTrainList(mContext, getTypeId(), mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                BaseCultiveClassifyBean baseCultiveClassifyBean = JSONUtils.jsonString2Bean(s, BaseCultiveClassifyBean.class);
                if (baseCultiveClassifyBean != null){
                    // mPageSize is updated from any parsed body, even one whose data list is null.
                    // An unparseable body or a null list is handled like a network failure.
                    mPageSize = baseCultiveClassifyBean.getPer_page();
                    if (baseCultiveClassifyBean.getData() != null){
                        onRequestDataComplete(baseCultiveClassifyBean.getData(), refreshState);
                    }else {
                        onRequestDataFail(refreshState);
                    }

                }else {
                    onRequestDataFail(refreshState);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(refreshState);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(refreshState);
            }
        });
    }


    private void onRequestDataComplete(List<CultivateClassifyBean> list, int refreshState) {
        switch (refreshState) {
            // Pull refresh, with mPageSize 20: no items shows the empty view and turns off both
            // gestures; 7 items ends paging; 20 or more keeps paging open and advances mPage. In
            // each case the rows are replaced.
            case 3:
                stfHomeElseRefreshLayout.finishRefresh();
                if (list == null||list.size() == 0) {
                    stfHomeElseRefreshLayout.setEnableLoadMore(false);
                    stfHomeElseRefreshLayout.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    stfHomeElseRefreshLayout.setEnableRefresh(true);
                    stfHomeElseRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    stfHomeElseRefreshLayout.setEnableRefresh(true);
                    stfHomeElseRefreshLayout.setNoMoreData(false);
                    mPage++;
                }
                mCultivateClassifyAdapter.refreshList(list);
                break;
            case 2:
                // The list is never null here, because the success callback sends a null list to
                // onRequestDataFail. Only exactly mPageSize items advance the page: 20 of 20 keeps
                // load more open, while 12 marks the end.
                if (list.size() == mPageSize) {
                    stfHomeElseRefreshLayout.finishLoadMore();
                    mPage++;
                } else {
                    stfHomeElseRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mCultivateClassifyAdapter.appendToList(list);
                break;
            case 1:
                // First load: an empty answer shows the empty view, turns off both gestures and
                // clears any rows already held. Seven of 20 hides the empty view and ends paging,
                // and exactly 20 hides it and advances mPage.
                if (list == null || list.size() == 0) {
                    stfHomeElseRefreshLayout.setEnableLoadMore(false);
                    stfHomeElseRefreshLayout.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    if (mCultivateClassifyAdapter.getList().size() > 0) {
                        mCultivateClassifyAdapter.getList().clear();
                        mCultivateClassifyAdapter.notifyDataSetChanged();
                    }
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    stfHomeElseRefreshLayout.setEnableRefresh(true);
                    stfHomeElseRefreshLayout.finishLoadMoreWithNoMoreData();
                    llytNoData.setVisibility(View.GONE);
                } else if (list.size() == mPageSize) {
                    llytNoData.setVisibility(View.GONE);
                    mPage++;
                }
                mCultivateClassifyAdapter.refreshList(list);
                break;
        }
    }

    /**
     * A failure only closes the running gesture, and mPage is left unchanged, so the next load
     * more asks for the same page again. A failed first load turns off both refresh and load more.
     */
    private void onRequestDataFail(int optionType) {
        switch (optionType) {
            case 3:
                stfHomeElseRefreshLayout.finishRefresh();
                break;
            case 2:
                stfHomeElseRefreshLayout.finishLoadMore();
                break;
            case 1:
                stfHomeElseRefreshLayout.setEnableLoadMore(false);
                stfHomeElseRefreshLayout.setEnableRefresh(false);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int pos, CultivateClassifyBean item) {
        // The clicked item's aid tells the details screen which course to show.
        CultivateDetailsActivity.toActivity(mContext, item.getAid());
    }

    @Override
    public void onItemLongClick(View view, int pos, CultivateClassifyBean item) {

    }
}
