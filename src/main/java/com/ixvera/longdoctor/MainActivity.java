package com.ixvera.longdoctor;

import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.ui.cultivate.fragment.CultivateFragment;
import com.ixvera.longdoctor.ui.find.fragment.FindFragment;
import com.ixvera.longdoctor.ui.home.adapter.HomeTabViewPagerAdapter;
import com.ixvera.longdoctor.ui.home.fragment.HomeFragment;
import com.ixvera.longdoctor.ui.message.fragment.MessageFragment;
import com.ixvera.longdoctor.ui.mine.fragment.MineFragment;
import com.ixvera.longdoctor.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main window: five tabs (home, find, training, messages, mine) in a pager that does not
 * swipe, switched by the radio buttons at the bottom.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_discount)
    RadioButton rbMainDiscount;
    @BindView(R.id.rb_main_tea)
    RadioButton rbMainTea;
    @BindView(R.id.rb_main_service)
    RadioButton rbMainService;
    @BindView(R.id.rb_main_mine)
    RadioButton rbMainMine;
    @BindView(R.id.vp_main)
    NoScrollViewPager vpMain;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The window draws under the status bar; each tab keeps its own placeholder below it.
        StatusBarUtils.setTransparentForWindow(mContext);
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);

        ArrayList<LazyBaseFragments> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new FindFragment());
        fragments.add(new CultivateFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        List<String> names = new ArrayList<>(Arrays.asList("首页", "发现", "培训", "消息", "我的"));
        vpMain.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), names, fragments));
        // All pages stay alive, as the messages and mine tabs refresh themselves on resume.
        vpMain.setOffscreenPageLimit(fragments.size() - 1);
        setCurrentItem(0);
    }

    /**
     * Shows page index (0 home, 1 find, 2 training, 3 messages, 4 mine) and checks its button.
     */
    public void setCurrentItem(int index) {
        vpMain.setCurrentItem(index, false);
        RadioButton[] buttons = {rbMainHome, rbMainDiscount, rbMainTea, rbMainService, rbMainMine};
        buttons[index].setChecked(true);
    }

    @OnClick({R.id.rb_main_home, R.id.rb_main_discount, R.id.rb_main_tea, R.id.rb_main_service, R.id.rb_main_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_main_home:
                setCurrentItem(0);
                break;
            case R.id.rb_main_discount:
                setCurrentItem(1);
                break;
            case R.id.rb_main_tea:
                setCurrentItem(2);
                break;
            case R.id.rb_main_service:
                setCurrentItem(3);
                break;
            case R.id.rb_main_mine:
                setCurrentItem(4);
                break;
        }
    }
}
