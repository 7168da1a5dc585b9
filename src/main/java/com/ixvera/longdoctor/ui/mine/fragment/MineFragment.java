/*
 * Builds the profile tab. It shows the cached nickname and avatar from
 * MyApplication.mPreferenceProvider and lists five menu rows from a fixed table. Taps on the
 * header, the three shortcut labels and the rows open activities, and most of them pass through a
 * login check first. The layout is inflated in bindLayout, and MineFragment_ViewBinding fills the
 * view fields from it. initView sizes the status bar spacer, and initData fills the profile and
 * the list. onResume refreshes the profile on each return, or resets it to the logged-out
 * placeholders.
 */
package com.ixvera.longdoctor.ui.mine.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.ui.mine.activity.AttentionActivity;
import com.ixvera.longdoctor.ui.mine.activity.CollectActivity;
import com.ixvera.longdoctor.ui.mine.activity.CultivateActivity;
import com.ixvera.longdoctor.ui.mine.activity.CurriculumActivity;
import com.ixvera.longdoctor.ui.mine.activity.FansActivity;
import com.ixvera.longdoctor.ui.mine.activity.MinePublishActivity;
import com.ixvera.longdoctor.ui.mine.activity.PersonInfoActivity;
import com.ixvera.longdoctor.ui.mine.activity.ServiceActivity;
import com.ixvera.longdoctor.ui.mine.activity.SettingActivity;
import com.ixvera.longdoctor.ui.mine.adapter.MineAdapter;
import com.ixvera.longdoctor.utils.LoginCheckUtils;

public class MineFragment extends LazyBaseFragments implements MineAdapter.OnItemClickListener {
    private static final String TAG = "MineFragment";

    @BindView(R.id.cic_mine_head)
    CircleImageView cicMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.iv_mine_redact)
    ImageView ivMineRedact;
    @BindView(R.id.llyt_mine_title)
    LinearLayout llytMineTitle;
    @BindView(R.id.tv_mine_course)
    TextView tvMineCourse;
    @BindView(R.id.tv_mine_cultivate)
    TextView tvMineCultivate;
    @BindView(R.id.tv_mine_publish)
    TextView tvMinePublish;
    @BindView(R.id.rlv_mine)
    RecyclerView rlvMine;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    /**
     * Each row is {key, label, icon resource, target activity}. The whole table goes to
     * MineAdapter, and onItemClick reads index 0 as an int key and index 3 as the Class to open,
     * so new rows must keep that order and those types.
     */
    private Object[][] mineObject = {
            {0, "我的关注", R.mipmap.ic_mine_attention, AttentionActivity.class},
            {1, "我的粉丝", R.mipmap.ic_mine_fans, FansActivity.class},
            {2, "我的收藏", R.mipmap.ic_mine_collect, CollectActivity.class},
            {3, "客服", R.mipmap.ic_mine_service, ServiceActivity.class},
            {4, "设置", R.mipmap.ic_mine_setting, SettingActivity.class}
    };

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_mine, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The spacer view is given the system status bar height, so the header content starts
        // below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams para = statusBarView.getLayoutParams();
        para.height = statusBarHeight;
    }

    @Override
    public void initData() {
        // The profile header is filled before the list is built; both read only local state, so
        // neither depends on the other.
        initMineDate();
        initRecyclerView();
    }

    /**
     * The nickname falls back to the "未登录" placeholder when it is empty. The photo is loaded only
     * when a URL is stored, so with no photo the avatar keeps whatever image it already showed.
     */
    private void initMineDate() {
        if (!StringUtils.isEmpty(MyApplication.mPreferenceProvider.getUserNickName())) {
            tvMineName.setText(MyApplication.mPreferenceProvider.getUserNickName());
        } else {
            tvMineName.setText("未登录");
        }
        if (!StringUtils.isEmpty(MyApplication.mPreferenceProvider.getPhoto())) {
            ImageUtils.getPic(MyApplication.mPreferenceProvider.getPhoto(), cicMineHead, mContext, R.mipmap.ic_default_header);
        }
    }

    private void initRecyclerView() {
        // LinearLayoutManager lays the rows out vertically, one per table entry.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlvMine.setLayoutManager(layoutManager);
        MineAdapter adapter = new MineAdapter(mContext, mineObject);
        rlvMine.setAdapter(adapter);
        // Row taps come back to onItemClick with the row's Object[] from mineObject.
        adapter.setOnItemClickListener(this);
    }

    /**
     * All four targets need a logged-in user. checkLoginShowDialog shows the login prompt and
     * returns false when the user is logged out, so nothing opens in that case.
     */
    @OnClick({R.id.llyt_mine_title, R.id.tv_mine_course, R.id.tv_mine_cultivate, R.id.tv_mine_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_mine_title://我的信息
                if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    MyApplication.openActivity(mContext, PersonInfoActivity.class);
                }
                break;
            case R.id.tv_mine_course://我的课程
                if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    MyApplication.openActivity(mContext, CurriculumActivity.class);
                }
                break;
            case R.id.tv_mine_cultivate://进修证明
                if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    MyApplication.openActivity(mContext, CultivateActivity.class);
                }
                break;
            case R.id.tv_mine_publish://我的发布
                if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    MyApplication.openActivity(mContext, MinePublishActivity.class);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset happens here because initMineDate leaves the avatar unchanged when no photo is
        // stored. Returning early skips the preference reads for a logged-out user.
        if (!LoginCheckUtils.checkUserIsLogin(mContext)) {
            cicMineHead.setImageResource(R.mipmap.ic_default_header);
            tvMineName.setText("未登录");
            return;
        }
        initMineDate();
    }

    @Override
    public void onItemClick(View view, int position, Object[] object) {
        // The key is an Integer boxed in the table, and this cast unboxes it. For example, tapping
        // "客服" gives key 3, which takes the else branch and opens ServiceActivity without a login
        // check, as does "设置" with key 4.
        int key = (int) object[0];
        if (key == 0 || key == 1 || key == 2) {
            if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
                MyApplication.openActivity(mContext, (Class) object[3]);
            }
        } else {
            MyApplication.openActivity(mContext, (Class) object[3]);
        }
    }
}
