/*
 * Training home screen. It sizes a status-bar spacer, asks once for the device location to show
 * the city, and loads the course categories to build the tabs. Each category becomes a tab backed
 * by a CultivateClassifyFramgent for that category's aid, behind a fixed first tab of hot courses,
 * and the tab layout is tied to the pager once the pager has its adapter. Tapping the search box
 * opens the training search only after the login check passes.
 */
package com.ixvera.longdoctor.ui.cultivate.fragment;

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
import com.ixvera.longdoctor.ui.cultivate.bean.CultivateTypeBean;
import com.ixvera.longdoctor.ui.home.activity.SearchActivity;
import com.ixvera.longdoctor.ui.home.adapter.HomeTabViewPagerAdapter;
import com.ixvera.longdoctor.utils.LoginCheckUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 培训页面
 */
public class CultivateFragment extends LazyBaseFragments {
    private static final String TAG = "CultivateFragment";
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Tab titles in pager order: category names in response order, with the hot tab's title put at
     * index 0 so the titles line up with the fragment list.
     */
    private List<String> mTabNames = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_cultivate, null);
        return mRootView;
    }

    @Override
    public void initView() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // The spacer's existing layout params take the status bar height, so the header below it
        // starts under the system status bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        tvSearch.setBackgroundResource(R.drawable.home_search_background);
    }

    @Override
    public void initData() {
        initLocation();
        getTopList();
    }

    //初始定位
    public void initLocation() {
        //初始化定位
        AMapLocationClient mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Battery-saving mode with a single location: setOnceLocation makes the client deliver one
        // result, and setOnceLocationLatest asks for the best recent fix rather than the first
        // one.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    //定位结果回调
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            tvLocation.setText(aMapLocation.getCity());
        }
    };

    private void getTopList() {
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getTrainTypeList(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Parsed as a JSON array of category beans. Each bean's name becomes a tab title,
                // and its aid becomes the type_id of that tab's list fragment.
                List<CultivateTypeBean> cultivateTypeBeans = JSONUtils.jsonString2Beans(s, CultivateTypeBean.class);
                // An answer that does not parse builds no tabs, as a failed request does.
                if (cultivateTypeBeans == null)
                    return;
                ArrayList<LazyBaseFragments> mFragments = new ArrayList<>();
                for (int i = 0; i < cultivateTypeBeans.size(); i++) {
                    mTabNames.add(cultivateTypeBeans.get(i).getName());
                    mFragments.add(CultivateClassifyFramgent.newInstance(cultivateTypeBeans.get(i).getAid()));
                }
                // Inserted at index 0 of both lists after the loop, so the hot tab comes first and
                // titles and fragments keep matching positions. For example, categories A and B
                // give tabs 热门, A, B.
                mTabNames.add(0, "热门");
                mFragments.add(0, CultivateHotFramgent.newInstance());
                vpContent.setAdapter(new HomeTabViewPagerAdapter(getChildFragmentManager(), mTabNames, mFragments));
                // Called only after the pager has its adapter, so the tabs are built from the
                // pages just set.
                xTablayout.setupWithViewPager(vpContent);
            }

            @Override
            public void onError(int code, String msg) {
                // On an error or failure only the dialog closes; no tabs are built and no retry is
                // made.
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // Search opens with the training search type only when checkLoginShowDialog returns true.
        if (LoginCheckUtils.checkLoginShowDialog(mContext))
            SearchActivity.toActivity(mContext, SearchActivity.CULTIVATE_TYPE);
    }
}
