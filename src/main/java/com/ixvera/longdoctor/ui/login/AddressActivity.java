/*
 * Shows a two-level place picker built from the asset file city.json: first the top-level names,
 * then the children of one chosen name. The first instance opens with no address extra and type 0
 * and lists the top-level entries. Tapping one starts a second instance with request code 10001,
 * that name as the address extra and type 1, and the second instance lists that entry's children.
 * Tapping a child sets RESULT_OK with province and city extras and finishes. The first instance
 * gets that result in onActivityResult, passes the same pair on to its own caller and finishes
 * too, so one choice closes both screens.
 */
package com.ixvera.longdoctor.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.ui.login.adapter.AddressAdapter;
import com.ixvera.longdoctor.ui.login.bean.AddressBean;
import com.ixvera.longdoctor.ui.login.bean.CityBean;
import com.ixvera.longdoctor.utils.ReadAssetsFileUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements AFinalRecyclerViewAdapter.OnItemClickListener<CityBean> {
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rlv_address)
    RecyclerView rlvAddress;
    @BindView(R.id.stf_address)
    SmartRefreshLayout stfAddress;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private AddressAdapter mAddressAdapter;
    /**
     * Rows for the adapter, rebuilt by initCityData from the parsed JSON and then handed over with
     * appendToList.
     */
    private List<CityBean> mCityBeans = new ArrayList<>();

    /**
     * 跳转
     *
     * @param activity 当前活动
     * @param address  地址
     */
    public static void toActivity(Activity activity, String address,int type) {
        // onActivityResult only acts on request code 10001. Type 1 makes a tap on this instance
        // return a result instead of opening a further level.
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Opens the top level. With no address extra, initData lists the top-level names, and with no
     * type extra getIntType returns 0. The caller's Code is the request code for the final
     * province/city result.
     */
    public static void toActivity(Activity activity, int Code) {
        Intent intent = new Intent(activity, AddressActivity.class);
        activity.startActivityForResult(intent, Code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    private String getAddrss() {
        // Returns null when the instance was started through the Code-only overload, so callers
        // test it with StringUtils.isEmpty rather than equals.
        return getIntent().getStringExtra("address");
    }
    /**
     * Defaults to 0 when no type extra was sent, which makes taps open the next level.
     */
    public int getIntType() {return getIntent().getIntExtra("type", 0);}

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(getAddrss())) {
            initTitle(getAddrss());
        } else {
            initTitle("地址");
        }

        viewLine.setVisibility(View.VISIBLE);
        initRefreshLayout();
        initRecyclerView();
        // The adapter must exist before initCityData appends rows to it, so initRecyclerView has
        // to run first.
        initCityData();
    }

    /**
     * 刷新事件
     */
    private void initRefreshLayout() {
        // Neither gesture reloads anything; each listener only ends the pull animation straight
        // away.
        stfAddress.setOnRefreshListener(refreshLayout -> {
            stfAddress.finishRefresh();//传入false表示刷新失败
        });

        stfAddress.setOnLoadMoreListener(refreshLayout -> {
            stfAddress.finishLoadMore();//传入false表示加载失败
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        rlvAddress.setLayoutManager(mManager);
        mAddressAdapter = new AddressAdapter(mContext);
        rlvAddress.setAdapter(mAddressAdapter);
        //适配器点击事件
        mAddressAdapter.setOnItemClickListener(this);
    }

    //初始化省级或市级数据
    private void initCityData() {
        if (mCityBeans.size() > 0) {
            mCityBeans.clear();
        }

        String json = ReadAssetsFileUtil.getJson(this, "city.json");
        // The whole file is read and parsed again on every call; each AddressBean is one top-level
        // entry, and its children are the second level.
        List<AddressBean> addressBeans = JSONUtils.jsonString2Beans(json, AddressBean.class);
        // With an address, the top-level entries are scanned for an exact name match, and each
        // child of a match becomes one row. For example, a match with 3 children gives 3 rows.
        // With no match the list stays empty.
        if (!StringUtils.isEmpty(getAddrss())) {
            for (int i = 0; i < addressBeans.size(); i++) {
                String name = addressBeans.get(i).getName();
                List<AddressBean.ChildrenBeanX> childrenBeanXList = addressBeans.get(i).getChildren();
                if (getAddrss().equals(name)) {
                    for (int j = 0; j < childrenBeanXList.size(); j++) {
                        CityBean cityBean = new CityBean();
                        cityBean.setName(childrenBeanXList.get(j).getName());
                        mCityBeans.add(cityBean);
                    }
                }
            }
        } else {
            // With no address, each top-level entry becomes one row that holds only its name.
            for (int i = 0; i < addressBeans.size(); i++) {
                CityBean addressBean = new CityBean();
                addressBean.setName(addressBeans.get(i).getName());
                mCityBeans.add(addressBean);
            }
        }
        mAddressAdapter.appendToList(mCityBeans);
        // The no-data view is hidden even when no row was added.
        llytNoData.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position, CityBean itemData) {
        if (getIntType() == 0){
            toActivity(mContext,itemData.getName(), 1);
        }else{
            Intent intent = new Intent();
            // The province is this instance's own address extra, not a field of the tapped row.
            intent.putExtra("province", getAddrss());
            intent.putExtra("city", itemData.getName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemLongClick(View view, int position, CityBean itemData) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the city list was left without choosing
        if (requestCode == 10001 && data != null) {
            // Both extras are copied unchanged from the second level's result, so the caller gets
            // the same province and city pair.
            Intent intent = new Intent();
            intent.putExtra("province", data.getStringExtra("province"));
            intent.putExtra("city", data.getStringExtra("city"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
