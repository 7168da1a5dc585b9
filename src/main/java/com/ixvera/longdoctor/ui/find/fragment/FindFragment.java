/*
 * Hosts a two-tab page and a header that shows the current city from a single AMap location fix.
 * The page is a ViewPager holding a FindSynthesizeFragment and a FindAttentionFragment, with an
 * XTabLayout bound to it. initView sizes a placeholder view to the status bar height, and initData
 * starts the location request and builds the pager; the view fields they use are injected by
 * FindFragment_ViewBinding. Clicks on the publish icon and the search box open other activities,
 * the search only after a login check. When this page is paused or hidden, it calls
 * notifyDataSetChanged on whichever child tab is showing.
 */
package com.ixvera.longdoctor.ui.find.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.ui.find.activity.PublishActivity;
import com.ixvera.longdoctor.ui.home.activity.SearchActivity;
import com.ixvera.longdoctor.ui.home.adapter.HomeTabViewPagerAdapter;
import com.ixvera.longdoctor.utils.LoginCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends LazyBaseFragments {

    private static final String TAG = "FindFragment";

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_find)
    ViewPager vpFind;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    private FindSynthesizeFragment mFindSynthesizeFragment;
    private FindAttentionFragment mFindAttentionFragment;
    /**
     * Tab titles, kept in the same order as the fragment list built in getTopList, so index 0
     * titles the synthesize tab and index 1 the attention tab.
     */
    private List<String> mTabNames = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_find, null);
        return mRootView;
    }

    @Override
    public void initView() {
        //沉浸式布局
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // Changes the existing layout params in place, so the placeholder takes exactly the status
        // bar height and the content below starts under the status bar.
        statusBarView.getLayoutParams().height = statusBarHeight;
        tvSearch.setBackgroundResource(R.drawable.home_search_background);
    }

    @Override
    public void initData() {
        //高德地图定位
        initLocation();
        //初始化左右显示内容
        getTopList();
    }

    //高德地图定位
    public void initLocation() {
        AMapLocationClient mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // One-shot mode that prefers the latest fix, in battery-saving mode, so the listener
        // receives a single result that sets the city text.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Runs asynchronously after startLocation, so tvLocation must still be bound when the
            // fix arrives; only the city name from the fix is shown.
            tvLocation.setText(aMapLocation.getCity());
        }
    };

    private void getTopList() {
        // Position in this list sets the tab order and matches the index checks in
        // setUserVisibleHint and onPause: item 0 is the synthesize tab, and any other index is the
        // attention tab.
        ArrayList<LazyBaseFragments> list = new ArrayList<>();
        mFindSynthesizeFragment = new FindSynthesizeFragment();
        mFindAttentionFragment = new FindAttentionFragment();
        list.add(mFindSynthesizeFragment);
        list.add(mFindAttentionFragment);
        mTabNames.add("综合");
        mTabNames.add("关注");
        // Built on the child fragment manager, so this fragment owns the tab fragments rather than
        // the activity.
        HomeTabViewPagerAdapter myAdapter =
                new HomeTabViewPagerAdapter(getChildFragmentManager(), mTabNames, list);
        vpFind.setAdapter(myAdapter);
        // Called after setAdapter, so the tab layout builds its tabs from the adapter that is
        // already set.
        xTablayout.setupWithViewPager(vpFind);
    }

    @OnClick({R.id.iv_publish, R.id.tv_search})
    public void onClick(View view) {
        // The generated binding wires both ids to this method. The publish icon opens
        // PublishActivity unconditionally. Search opens SearchActivity with FIND_TYPE only when
        // LoginCheckUtils returns true.
        switch (view.getId()) {
            case R.id.iv_publish:
                MyApplication.openActivity(mContext, PublishActivity.class);
                break;
            case R.id.tv_search:
                //登录判断
                if(LoginCheckUtils.checkLoginShowDialog(mContext))
                    SearchActivity.toActivity(mContext, SearchActivity.FIND_TYPE);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the page becomes hidden and the pager is bound; getCurrentItem chooses
        // which child is notified, with index 0 meaning the synthesize tab.
        if (!getUserVisibleHint() && vpFind != null) {
            if (vpFind.getCurrentItem() == 0) {
                if (mFindSynthesizeFragment != null) {
                    mFindSynthesizeFragment.notifyDataSetChanged();
                }
            } else {
                if (mFindAttentionFragment != null) {
                    mFindAttentionFragment.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies the same per-tab notify as setUserVisibleHint, this time on pause; the null
        // checks cover a pause that happens before initData has built the children.
        if (vpFind != null) {
            if (vpFind.getCurrentItem() == 0) {
                if (mFindSynthesizeFragment != null) {
                    mFindSynthesizeFragment.notifyDataSetChanged();
                }
            } else {
                if (mFindAttentionFragment != null) {
                    mFindAttentionFragment.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the child references are null, the checks in onPause and setUserVisibleHint skip
        // their notify calls.
        mFindAttentionFragment = null;
        mFindSynthesizeFragment = null;
    }
}
