/*
 * Builds the home screen: it sizes a status-bar spacer, shows the city from a one-shot location
 * fix, and loads home data to build the tabbed pager. The location request and the home-data
 * request start independently from initData, and each callback writes its own views.
 * getHomeHotData parses the response into a HomeHotBean, and getTopList turns it into paired lists
 * of tab titles and page fragments. The first page is a HomeHotFragment holding the whole bean,
 * followed by one HomeElseFragment per entry of the type list. The search box opens search only
 * after a login check.
 */
package com.ixvera.longdoctor.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.home.activity.SearchActivity;
import com.ixvera.longdoctor.ui.home.adapter.HomeTabViewPagerAdapter;
import com.ixvera.longdoctor.ui.home.bean.HomeHotBean;
import com.ixvera.longdoctor.ui.home.bean.HomeTypeListBean;
import com.ixvera.longdoctor.utils.LoginCheckUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends LazyBaseFragments {
    private final static String TAG = "HomeFragment";
    /**
     * Argument key under which HomeHotFragment stores its HomeHotBean, so both fragments must use
     * this same constant.
     */
    public static final String EXTRA_KEY_HOME="EXTRA_KEY_HOME";
    /**
     * Tab titles, kept index-aligned with the fragment list given to the pager adapter; getTopList
     * fills it.
     */
    private List<String> mTabNames = new ArrayList<>();
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached here; it is also kept in the
        // inherited mRootView.
        mRootView = inflater.inflate(R.layout.frag_home, null);
        return mRootView;
    }

    @Override
    public void initView() {

        //初始化状态栏
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // Changes the spacer's own LayoutParams object so its height matches the status bar and
        // the content below starts under it.
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height= statusBarHeight;


        tvSearch.setBackgroundResource(R.drawable.home_search_background);


    }

    @Override
    public void initData() {
        // The location fix and the data request run independently, and either may finish first.
        initLocation();
        getHomeHotData();

    }
   /**------------------------------------------------------------------高德定位------------------------------------------------------start*/

    public void initLocation() {
//初始化client
        AMapLocationClient locationClient = new AMapLocationClient(mContext);
// 设置定位监听
        locationClient.setLocationListener(mLocationListener);
//设置定位参数：省电模式，单次定位
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Battery-saving mode plus a single-fix request, so the listener is expected to be called
        // once for each initLocation call.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        locationClient.setLocationOption(option);
// 开始定位
        locationClient.startLocation();
    }
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Runs on the location callback and writes only the city name into the header label.
            tvLocation.setText(aMapLocation.getCity() );

        }
    };
    /**
     *
     * ------------------------------------------------------------------高德定位----------------------------------------------end
     *
     * */
    private void getTopList(HomeHotBean homeHotBean) {
         // Each type-list entry becomes one tab, in list order.
         List<HomeTypeListBean> mType = homeHotBean.getType_list();
         ArrayList<LazyBaseFragments> mFragments = new ArrayList<>();

        for (int i = 0; i < mType.size(); i++) {
            mTabNames.add(mType.get(i).getName());
            mFragments.add(HomeElseFragment.newInstance(mType.get(i)));
        }
        // Inserting at index 0 in both lists keeps titles and fragments aligned; for types [A, B],
        // the titles become [hot, A, B] and the pages [HomeHot, Else(A), Else(B)].
        mTabNames.add(0,"热门");
        mFragments.add(0,HomeHotFragment.newInstance(homeHotBean));


        // Uses the child fragment manager because the pages live inside this fragment.
        HomeTabViewPagerAdapter viewPageAdapter = new HomeTabViewPagerAdapter(getChildFragmentManager(), mTabNames, mFragments);
        vpContent.setAdapter(viewPageAdapter);
        // The tab layout takes its titles from the adapter, so the titles must be in place before
        // this call.
        xTablayout.setupWithViewPager(vpContent);


    }
    private void getHomeHotData() {
        // Each of the three callbacks below dismisses this dialog, so it closes on success, on a
        // server error and on a network failure.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getHomeHotData(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // If parsing yields null, no tabs are built and the pager stays without an
                // adapter.
                HomeHotBean homeHotBean = JSONUtils.jsonString2Bean(data, HomeHotBean.class);
                if (homeHotBean != null)
                    getTopList(homeHotBean);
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


    @OnClick({R.id.tv_search})
    public void onClick() {
          // Returns early when the login check fails, so search opens only for a logged-in user.
          if (!  LoginCheckUtils.checkLoginShowDialog(mContext))
          return;
        SearchActivity.toActivity(mContext,SearchActivity.HOME_TYPE);
    }
}
