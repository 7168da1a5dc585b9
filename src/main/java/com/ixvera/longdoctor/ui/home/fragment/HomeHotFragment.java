/*
 * Shows the hot tab from a HomeHotBean passed in through the fragment arguments. It shows a
 * looping banner carousel with an indicator, a two-column grid of training items and a vertical
 * list of courses. initData first configures each widget and creates its adapter, then
 * initHomeHotDate fills them from the bean. Clicking a course or a banner requires a login check
 * before a detail screen opens, while grid items open training details directly. Pull-to-refresh
 * and load-more only end their animations and reload nothing.
 */
package com.ixvera.longdoctor.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.longdoctor.MainActivity;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.ui.cultivate.activity.CultivateDetailsActivity;
import com.ixvera.longdoctor.ui.home.activity.CurriculumDetailsActivity;
import com.ixvera.longdoctor.ui.home.adapter.HomeBannerAdapter;
import com.ixvera.longdoctor.ui.home.adapter.HomeCultivateAdapter;
import com.ixvera.longdoctor.ui.home.adapter.HomeCurriculumAdapter;
import com.ixvera.longdoctor.ui.home.bean.HomeBannerBean;
import com.ixvera.longdoctor.ui.home.bean.HomeCouresBean;
import com.ixvera.longdoctor.ui.home.bean.HomeHotBean;
import com.ixvera.longdoctor.ui.home.bean.HomeTrainBean;
import com.ixvera.longdoctor.utils.LoginCheckUtils;
import com.ixvera.longdoctor.widget.CustomRecyclerView;
import com.ixvera.longdoctor.widget.ViewPagerGallyPageTransformer;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class HomeHotFragment extends LazyBaseFragments implements HomeBannerAdapter.OnPageItemClickListener {
    private final static String TAG = "HomeHotFragment";
    @BindView(R.id.vp_banner)
    UltraViewPager vpBanner;
    @BindView(R.id.vp_indicator)
    ViewPagerIndicator vpIndicator;
    @BindView(R.id.tv_home_recommend_more)
    TextView tvHomeRecommendMore;
    @BindView(R.id.crlv_home_recommend)
    CustomRecyclerView crlvHomeRecommend;
    @BindView(R.id.rlv_home_curriculum)
    RecyclerView rlvHomeCurriculum;
    @BindView(R.id.stf_home_refreshLayout)
    SmartRefreshLayout refreshLayout;


    private HomeBannerAdapter mHomeBannerAdapter;
    private HomeCurriculumAdapter mCurriculumAdapter;
    private HomeCultivateAdapter mHomeCultivateAdapter;

    /**
     * Use this factory, because getHomeData reads the bean only from the arguments set here.
     */
    public static HomeHotFragment newInstance(HomeHotBean mHomeHotBean) {
        HomeHotFragment mHomeHotFragment = new HomeHotFragment();
        Bundle args = new Bundle();
        args.putSerializable(HomeFragment.EXTRA_KEY_HOME, mHomeHotBean);
        mHomeHotFragment.setArguments(args);
        return mHomeHotFragment;
    }

    private HomeHotBean getHomeData() {
        // Reads the bean back from the arguments under the key shared with HomeFragment.
        return (HomeHotBean) getArguments().getSerializable(HomeFragment.EXTRA_KEY_HOME);
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_home_hot, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Order matters: the grid and course adapters must exist before initHomeHotDate, which
        // appends to them only when they are non-null.
        initRefreshLayout();
        initBanner();
        initCultivateLayout();
        initCurriculumLayout();
        initHomeHotDate();
    }

    private void initRefreshLayout() {
        // Ends the refresh at once; no data is requested again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
        });
    }


    private void initBanner() {
        vpBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // 设置切换动画
        vpBanner.setPageTransformer(true, new ViewPagerGallyPageTransformer());
        // Gives the indicator the banner pager and the banner count taken from the bean.
        vpIndicator.setViewPager(vpBanner.getViewPager(), getHomeData().getBanner_list().size());
        // 设置多屏效果
        vpBanner.setMultiScreen(0.8f);
        // 设置是否可以无限轮播
        vpBanner.setInfiniteLoop(true);
        // 设置自动轮播间隔
        vpBanner.setAutoScroll(3000);
    }


    private void initCultivateLayout() {
        // Two columns with vertical scrolling turned off, so the grid does not scroll on its own
        // inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        crlvHomeRecommend.setLayoutManager(gridLayoutManager);
        mHomeCultivateAdapter = new HomeCultivateAdapter(mContext);
        crlvHomeRecommend.setAdapter(mHomeCultivateAdapter);
        // Training items open their details without a login check.
        mHomeCultivateAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<HomeTrainBean>() {
            @Override
            public void onItemClick(View view, int position, HomeTrainBean itemData) {
                //实训项目
                CultivateDetailsActivity.toActivity(mContext, itemData.getAid());
            }

            @Override
            public void onItemLongClick(View view, int position, HomeTrainBean itemData) {

            }
        });
    }

    private void initCurriculumLayout() {
        //初始化recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvHomeCurriculum.setLayoutManager(linearLayoutManager);
        mCurriculumAdapter = new HomeCurriculumAdapter(mContext);
        rlvHomeCurriculum.setAdapter(mCurriculumAdapter);
        //课程
        mCurriculumAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<HomeCouresBean>() {
            @Override
            public void onItemClick(View view, int position, HomeCouresBean itemData) {
                // Course details open only when the login check passes.
                if (!LoginCheckUtils.checkLoginShowDialog(mContext))
                    return;

                CurriculumDetailsActivity.toActivity(mContext, itemData.getAid());
            }

            @Override
            public void onItemLongClick(View view, int position, HomeCouresBean itemData) {

            }
        });
    }

    /*
     * description:初始化首页热门
     */
    private void initHomeHotDate() {
        // With no bean, all sections stay empty.
        HomeHotBean homeData = getHomeData();
        if (homeData == null)
            return;

        // The banner adapter is created only once, and the indicator count is set again on every
        // call.
        if (mHomeBannerAdapter == null) {
            //轮播图
            mHomeBannerAdapter = new HomeBannerAdapter(homeData.getBanner_list(), mContext);
            vpBanner.setAdapter(mHomeBannerAdapter);
            mHomeBannerAdapter.setOnPageItemClickListener(this);
        }
        vpIndicator.setNum(homeData.getBanner_list().size());
        //热门推荐
        if (mHomeCultivateAdapter != null)
            mHomeCultivateAdapter.appendToList(homeData.getTrain_list());
        //课程
        if (mCurriculumAdapter != null)
            mCurriculumAdapter.appendToList(homeData.getCourse_list());

    }

    /**
     * Switches the host pager to index 2; mContext must be a MainActivity, or the cast throws
     * ClassCastException.
     */
    @OnClick(R.id.tv_home_recommend_more)
    public void onClick() {
        ((MainActivity) mContext).setCurrentItem(2);

    }

    @Override
    public void onPageItemClick(View view, int position, HomeBannerBean banner) {
        // Banner clicks do nothing until the login check passes.
        if (!LoginCheckUtils.checkLoginShowDialog(mContext))
            return;
        // Hreftype 2 opens the course with course_id; any other value, for example 1, opens the
        // training project with train_id.
        if (banner.getHreftype() == 2)
            //课程
            CurriculumDetailsActivity.toActivity(mContext, banner.getCourse_id());
        else
            //实训项目
            CultivateDetailsActivity.toActivity(mContext, banner.getTrain_id());
    }
}
