/*
 * Shows the detail screen for one course, opened by id through toActivity. initData styles the
 * status bar, registers the collapsing-header listener, and then sends a click-count request and a
 * detail request. The detail response fills mCurriculumBean, which drives the apply button, the
 * cover image, the apply popup and the three tab fragments. Confirming in the popup posts the
 * apply request, and its success greys out the button. onClick handles back, play and apply; play
 * and apply do nothing until a detail has parsed.
 */
package com.ixvera.longdoctor.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.cultivate.pop.CultivateDetailsPopWindow;
import com.ixvera.longdoctor.ui.home.adapter.HomeTabViewPagerAdapter;
import com.ixvera.longdoctor.ui.home.bean.CurriculumBean;
import com.ixvera.longdoctor.ui.home.fragment.ClassScheduleFragment;
import com.ixvera.longdoctor.ui.home.fragment.CommentFragment;
import com.ixvera.longdoctor.ui.home.fragment.CourseDescriptionFragment;
import com.ixvera.longdoctor.utils.LoginCheckUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 课程详情
 */
public class CurriculumDetailsActivity extends BaseActivity {
    public static final String EXTRA_KEY_CURRICULUM = "EXTRA_KEY_CURRICULUM";
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_curriculum)
    ViewPager vpCurriculum;
    @BindView(R.id.iv_curriculum_details_back)
    ImageView ivBack;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_video_bg)
    ImageView ivVideoBg;
    @BindView(R.id.rlyt_root)
    RelativeLayout rlytRoot;
    @BindView(R.id.tv_curriculum_apply)
    TextView tvCurriculumApply;

    /**
     * Parsed course detail. It stays null until the detail request succeeds with parsable data,
     * and the play button, the apply request and the tab fragments all read it.
     */
    private CurriculumBean mCurriculumBean;
    /**
     * Created only after a detail has parsed, so while this is null the apply button does nothing.
     */
    private CultivateDetailsPopWindow mApplyPopWindow;
    /**
     * Tab titles given to the pager adapter. They must stay in the same order as the fragment list
     * built in getTopList.
     */
    private List<String> mTabNames = new ArrayList<>();

    /**
     * Starts this screen for the given course id, which getId reads back from the intent under the
     * key id.
     */
    public static void toActivity(Activity mActivity, int id) {
        Intent intent = new Intent(mActivity, CurriculumDetailsActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    /**
     * Returns 0 when the intent carries no id, and both requests are then sent with 0.
     */
    private int getId() {
        return getIntent().getIntExtra("id", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum_details;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarView(viewTop)
                .navigationBarColor(R.color.color_F9F9F9)
                .fullScreen(true)
                .addTag("PicAndColor")
                .init();
        /*修改状态栏**/
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        initListener();
        // Both requests run asynchronously with the same id, and only the detail response changes
        // the screen.
        getCourseClick();
        getCurriculumDetailsData();
    }

    /**
     * 点击量
     */
    private void getCourseClick() {
        // Every outcome is ignored, so the click count never changes what the screen shows.
        HttpUtil.getCourseClick(mContext, getId(), new BaseCallBack<String>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(String data, String msg) {
            }
        });
    }

    /**
     * 设置透明色
     */
    private void initStatus(int topMargin) {
        // Below KitKat this does nothing, and the tabs keep their layout margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setTransparentForWindow(mContext);
            AppBarLayout.LayoutParams mLayoutParams = (AppBarLayout.LayoutParams) xTablayout.getLayoutParams();
            mLayoutParams.topMargin = topMargin;
            xTablayout.setLayoutParams(mLayoutParams);
        }
    }

    private void initListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts at 1 because the bar reports offsets of 0 or below, so the first callback
            // always passes the equality check.
            private int mLastOffset = 1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar reports its offset on every layout, and the calls below ask for another
                // layout, so only a changed offset is applied (else the screen relayouts forever).
                if (verticalOffset == mLastOffset)
                    return;
                mLastOffset = verticalOffset;
                // Fraction of the header collapsed. With a scroll range of 300, an offset of -150
                // gives 0.5 and -300 gives 1.0.
                float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                if (xTablayout != null) {
                    // Only a fully collapsed bar pushes the tabs below the status bar. Any other
                    // offset, even 0.99, resets the margin to 0.
                    if (alpha == 1.0f) {
                        initStatus(StatusBarUtils.getStatusBarHeight(mContext));
                    } else
                        initStatus(0);
                    // Scales the fraction to 0 to 255, so 0.5 becomes 127 after the int cast.
                    StatusBarUtils.setTranslucentForImageView(mContext, (int) (alpha * 255), null);
                }
            }
        });
    }

    /**
     * 进入页面添加数据
     */
    private void getTopList() {
        // Each fragment is added right after its title, so tab i shows fragment i. Every fragment
        // receives the same bean, which is null if the detail did not parse.
        ArrayList<LazyBaseFragments> list = new ArrayList<>();
        mTabNames.add("课程介绍");
        list.add(CourseDescriptionFragment.newInstance(mCurriculumBean));
        mTabNames.add("评论");
        list.add(CommentFragment.newInstance(mCurriculumBean));
        mTabNames.add("课程表");
        list.add(ClassScheduleFragment.newInstance(mCurriculumBean));

        vpCurriculum.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, list));
        // Links the tabs to the pager once its adapter is in place.
        xTablayout.setupWithViewPager(vpCurriculum);

    }

    /**
     * 课程详情
     */
    private void getCurriculumDetailsData() {
        // Each callback below dismisses this dialog, so it closes whatever the outcome.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getCourseDetail(mContext, getId(), new BaseCallBack<String>() {
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Parsing can return null. In that case the button, cover and popup are left as
                // they were, but the tabs are still built below.
                mCurriculumBean = JSONUtils.jsonString2Bean(data, CurriculumBean.class);
                if (mCurriculumBean != null) {
                    //是否开课
                    if (mCurriculumBean.getIs_open() == 2) {
                        // An is_open value of 2 hides the apply button, and any other value shows
                        // it.
                        tvCurriculumApply.setVisibility(View.GONE);
                    } else {
                        tvCurriculumApply.setVisibility(View.VISIBLE);
                    }
                    //是否报名
                    if (mCurriculumBean.getIs_apply() == 1) {
                        // An is_apply value of 1 means the user has already applied: the button
                        // turns grey and stops taking clicks. Any other value gives the clickable
                        // apply style.
                        tvCurriculumApply.setText("已经报名");
                        tvCurriculumApply.setBackgroundColor(getResources().getColor(R.color.color_999999));
                        tvCurriculumApply.setClickable(false);
                    } else {
                        tvCurriculumApply.setText("立即报名");
                        tvCurriculumApply.setBackground(mContext.getResources().getDrawable(R.drawable.apply_button_click));
                        tvCurriculumApply.setClickable(true);
                    }
                    ImageUtils.getPic(mCurriculumBean.getCover(), ivVideoBg, mContext);
                    // A new popup is built on each successful parse, and its confirm listener
                    // calls onCurriculumApply with the phone, province and city the user entered.
                    mApplyPopWindow = new CultivateDetailsPopWindow(mContext);
                    mApplyPopWindow.initPopWindow("立即报名", R.mipmap.ic_pop_cultivate_apply,
                            "尊敬的用户，您将报名《" + mCurriculumBean.getTitle() + "》课程，确认后工作人员会尽快和您联系", true);
                    mApplyPopWindow.setOnSureClickListener(new CultivateDetailsPopWindow.OnSureClickListener() {
                        @Override
                        public void onSureClick(String phone, String province, String city) {
                            onCurriculumApply(phone, province, city);
                        }
                    });
                }
                // Runs on every success, whether or not the data parsed, and nowhere else, so the
                // tabs appear only once the detail request has answered.
                getTopList();
            }
        });
    }

    /**
     * 报名
     */
    private void onCurriculumApply(String phone, String province, String city) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the course's aid, not the intent id. The bean is non-null here because only the
        // popup calls this, and the popup exists only after a parse.
        HttpUtil.getCoureseApply(mContext, mCurriculumBean.getAid(), phone, province, city, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Only code 0 shows the server message; other error codes just close the dialog.
                if (code == 0) {
                    toast(msg);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                tvCurriculumApply.setText("已报名");
                tvCurriculumApply.setBackgroundColor(getResources().getColor(R.color.color_999999));
                // Turning clicks off stops a second apply from this button without reloading the
                // detail.
                tvCurriculumApply.setClickable(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handlers; until this runs, those
        // fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_curriculum_details_back, R.id.iv_play_btn, R.id.tv_curriculum_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_curriculum_details_back:
                finish();
                break;
            case R.id.iv_play_btn:
                // 详情未加载成功时不可播放
                if (mCurriculumBean != null) {
                    VideoPlayCommentActivity.toActivity(mContext, mCurriculumBean.getAid(), mCurriculumBean.getVideo(), mCurriculumBean.getTitle(), 2);
                }
                break;
            case R.id.tv_curriculum_apply:
                // The popup check runs first, so when no detail has loaded, no login dialog
                // appears either.
                if (mApplyPopWindow != null && LoginCheckUtils.checkLoginShowDialog(mContext)) {

                    mApplyPopWindow.showPopWindow(rlytRoot);
                }
                break;
        }
    }
}
