/*
 * Robolectric tests that drive the app's real activities, fragments and adapters and check what
 * appears on screen: tabs, lists, dialogs, popups, toasts and the intents each click starts. Every
 * screen is built with Robolectric, and each wait or click goes through static helpers inherited
 * from TestSupport, such as waitFor, idle, click, login and texts. The private helpers at the end
 * find pages by the tag that a FragmentPagerAdapter gives them. Some tests only work if they run
 * in order: they log in first, or they depend on state the backend keeps across activities, such
 * as an application or a search history that is shown again later.
 */
package com.ixvera.longdoctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.longdoctor.MainActivity;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.TestSupport;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.cultivate.fragment.CultivateFragment;
import com.ixvera.longdoctor.ui.find.fragment.FindFragment;
import com.ixvera.longdoctor.ui.home.activity.CurriculumDetailsActivity;
import com.ixvera.longdoctor.ui.home.activity.SearchActivity;
import com.ixvera.longdoctor.ui.home.activity.VideoPlayCommentActivity;
import com.ixvera.longdoctor.ui.home.adapter.CommentAdapter;
import com.ixvera.longdoctor.ui.home.adapter.HomeBannerAdapter;
import com.ixvera.longdoctor.ui.home.adapter.HomeCurriculumLabelAdapter;
import com.ixvera.longdoctor.ui.home.bean.CommentBean;
import com.ixvera.longdoctor.ui.home.bean.CurriculumBean;
import com.ixvera.longdoctor.ui.home.bean.HomeBannerBean;
import com.ixvera.longdoctor.ui.home.bean.LabelBean;
import com.ixvera.longdoctor.ui.home.fragment.CourseDescriptionFragment;
import com.ixvera.longdoctor.ui.home.fragment.HomeFragment;
import com.ixvera.longdoctor.ui.home.fragment.HomeHotFragment;
import com.ixvera.longdoctor.ui.message.fragment.MessageFragment;
import com.ixvera.longdoctor.ui.mine.activity.CurriculumActivity;
import com.ixvera.longdoctor.ui.mine.fragment.MineFragment;
import com.ixvera.longdoctor.widget.StarBar;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main window and the home jobs (S1, H1-H6) through the real screens against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends TestSupport {

    /** S1: each tab button shows its page and checks itself; "更多" on the hot tab opens the training tab. */
    @Test
    public void mainTabs() {
        // main() returns only once the hot page of the home tab has a view, so the lookups on it
        // below are safe to make.
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.vp_main);
        int[] buttons = {R.id.rb_main_home, R.id.rb_main_discount, R.id.rb_main_tea, R.id.rb_main_service, R.id.rb_main_mine};
        Class<?>[] pages = {HomeFragment.class, FindFragment.class, CultivateFragment.class, MessageFragment.class, MineFragment.class};
        // The loop clicks from the last button down to the first, so it ends on the home tab and
        // the hot page used after the loop is current again.
        for (int i = buttons.length - 1; i >= 0; i--) {
            click(main.findViewById(buttons[i]));
            assertEquals(i, pager.getCurrentItem());
            assertTrue(((RadioButton) main.findViewById(buttons[i])).isChecked());
            // The page is found by its pager tag and checked by class, so a button wired to the
            // wrong position fails here even when the radio button shows as checked.
            Fragment page = page(main.getSupportFragmentManager(), R.id.vp_main, i);
            assertTrue(pages[i].isInstance(page));
            // getGlobalVisibleRect is true only if some part of the page's view is on screen, so
            // this also catches a page that was created but never shown.
            assertTrue(page.getView().getGlobalVisibleRect(new Rect()));
        }

        // The "more" link on the hot page has to move the outer pager to position 2
        // (CultivateFragment) and move the radio check along with it, unchecking home.
        click(hot(main).getView().findViewById(R.id.tv_home_recommend_more));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_tea)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_main_home)).isChecked());
    }

    /** H1: the home tab shows 热门 and then one tab per course type of the server. */
    @Test
    public void homeTabs() {
        XTabLayout tabs = main().findViewById(R.id.xTablayout);
        List<String> titles = new ArrayList<>();
        // Tab text can be a CharSequence, so String.valueOf turns it into a plain string before
        // the list is compared.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        // The order matters: the fixed hot tab comes first, then one tab per server course type in
        // the order the server gives them.
        assertEquals(Arrays.asList("热门", "中医基础", "针灸推拿", "康复理疗"), titles);
    }

    /** H2: banners, recommended trainings and courses; a course asks for login, then opens its details. */
    @Test
    public void hotTab() {
        MainActivity main = main();
        View hot = hot(main).getView();
        // The banner count is read from the UltraViewPager adapter and not from its child views,
        // because the pager may create more views than there are items.
        assertEquals(2, ((UltraViewPager) hot.findViewById(R.id.vp_banner)).getAdapter().getCount());
        List<String> shown = texts(hot);
        assertTrue(shown.containsAll(Arrays.asList("针灸实操班", "推拿手法班", "中医诊断学", "经络与腧穴")));

        RecyclerView courses = hot.findViewById(R.id.rlv_home_curriculum);
        // The first visible row is clicked before any login, which must show the login dialog and
        // start nothing.
        click(courses.getChildAt(0));
        assertEquals("您还没有登录，请先登录！", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        assertNull(shadowOf(main).getNextStartedActivity());

        // After login, the same row must open the details screen and pass the course's id (1) as
        // the "id" extra.
        login("13800000002", "123456");
        click(courses.getChildAt(0));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CurriculumDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));
    }

    /** H3: a type tab lists a full page of its courses (20 of 21), and load-more brings the 21st. */
    @Test
    public void typeTab() {
        MainActivity main = main();
        ViewPager content = main.findViewById(R.id.vp_content);
        // Position 1 of the inner pager is the first course-type tab; idle lets the adapter create
        // that fragment before page() looks up its tag.
        content.setCurrentItem(1);
        idle();
        Fragment type = page(home(main).getChildFragmentManager(), R.id.vp_content, 1);
        RecyclerView list = type.getView().findViewById(R.id.rlv_home_else_curriculum);
        // The type has 21 courses and the first page stops at 20, which shows that paging is in
        // effect.
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        ((SmartRefreshLayout) type.getView().findViewById(R.id.stf_home_else_refreshLayout)).autoLoadMore();
        // idle runs inside the condition, so every poll also lets the load-more callback reach the
        // adapter; the count must then be 20 + 1 = 21.
        waitFor(() -> {
            idle();
            return list.getAdapter().getItemCount() == 21;
        });
    }

    /** H3, T1, F1, G1: after a refresh brings a full first page back, load-more appends page 2, as after the first load. */
    @Test
    public void refreshThenLoadMore() throws InterruptedException {
        // Each row of the table below checks one list screen through the same path: refresh, wait
        // for it to settle, then load more.
        MainActivity main = main();
        // main tab; its pager of lists (0: none) and the list's page in it; refresh layout; list; all its rows
        int[][] lists = {
                {0, R.id.vp_content, 1, R.id.stf_home_else_refreshLayout, R.id.rlv_home_else_curriculum, 21},
                {2, R.id.vp_content, 1, R.id.stf_home_else_refreshLayout, R.id.rlv_home_else_curriculum, 21},
                {1, R.id.vp_find, 0, R.id.srf_find_synthesize, R.id.rlv_find_synthesize, 25},
                {3, 0, 0, R.id.refresh_comment_layout, R.id.rlv_message, 26}};
        // For example, the row {1, vp_find, 0, …, 25} selects main tab 1, then page 0 of vp_find,
        // and expects a first page of 20 followed by 5 more rows after load-more.
        for (int[] l : lists) {
            ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(l[0]);
            idle();
            Fragment tab = page(main.getSupportFragmentManager(), R.id.vp_main, l[0]);
            // A zero in l[1] means the main tab holds the list itself, as the message tab does, so
            // there is no inner pager to move.
            if (l[1] != 0) {
                ViewPager pager = tab.getView().findViewById(l[1]);
                // The inner pager's adapter may be set only after data arrives, so the test waits
                // until it exists and has more than l[2] pages before moving to one.
                waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > l[2]);
                pager.setCurrentItem(l[2]);
                idle();
                // tab is reassigned here, so the lambdas below capture layout and list, which are
                // effectively final, instead of tab.
                tab = page(tab.getChildFragmentManager(), l[1], l[2]);
            }
            SmartRefreshLayout layout = tab.getView().findViewById(l[3]);
            RecyclerView list = tab.getView().findViewById(l[4]);
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            // autoRefresh returns true only if a refresh actually started; a false value would
            // mean the layout was busy or the refresh was turned off.
            assertTrue(layout.autoRefresh());
            // Main-looper tasks are run one at a time until the header reports refreshing, with a
            // cap of 1000 so a refresh that never starts cannot hang the test.
            for (int k = 0; k < 1000 && !layout.isRefreshing(); k++) shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(300); // the answer comes after the header's least showing time, as over a network
            // The None state means the refresh has fully finished; calling load-more any earlier
            // could be ignored while the header is still closing.
            waitFor(() -> {
                idle();
                return layout.getState() == RefreshState.None;
            });
            // If the refresh added its page to the list instead of replacing it, the count would
            // overshoot l[5] (for example 40 + 1 instead of 21), and this wait would never
            // succeed.
            assertTrue(layout.autoLoadMore());
            waitFor(() -> {
                idle();
                return list.getAdapter().getItemCount() == l[5];
            });
        }
    }

    /** H4: hot words; a search opens the results and is kept in history; history is cleared. */
    @Test
    public void search() {
        // Login comes first because the search history and the result screen are checked under
        // this user.
        login("13800000001", "123456");
        MainActivity main = main();
        click(home(main).getView().findViewById(R.id.tv_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The search box on the home tab must open SearchActivity in its home mode.
        assertEquals(SearchActivity.HOME_TYPE, intent.getIntExtra(SearchActivity.ACTIVITY_TYPE, 0));

        // Robolectric only records started activities, so the screen is built by hand from the
        // recorded intent.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView hot = search.findViewById(R.id.rlv_hot);
        RecyclerView history = search.findViewById(R.id.rlv_history);
        waitFor(() -> hot.getAdapter().getItemCount() == 3);
        assertTrue(texts(hot).containsAll(Arrays.asList("中医", "推拿", "针刺")));

        EditText box = search.findViewById(R.id.edt_search);
        box.setText("推拿");
        // Pressing the keyboard's search action is what runs the search; setting the text alone
        // does nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(CurriculumActivity.class.getName(), results.getComponent().getClassName());
        // The search adds the word to the visible history at once, before any results screen has
        // been built.
        assertEquals(Arrays.asList("推拿"), texts(history));

        Activity list = Robolectric.buildActivity(CurriculumActivity.class, results).setup().get();
        // The results screen loads its data asynchronously, so the test waits until a matching
        // course title shows up in its window.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("小儿推拿"));

        // A second, new SearchActivity still shows the word, which proves the history is stored
        // beyond a single activity instance.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView kept = again.findViewById(R.id.rlv_history);
        idle();
        assertEquals(Arrays.asList("推拿"), texts(kept));
        // The delete icon only opens a confirmation popup; the list is cleared only after "sure"
        // is clicked in it.
        click(again.findViewById(R.id.iv_delete));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(confirm.getContentView().findViewById(R.id.tv_pop_confirm_sure));
        assertEquals(0, kept.getAdapter().getItemCount());
    }

    /** H5: description, comments and schedule; applying with phone, province and city marks it applied. */
    @Test
    public void courseDetailsAndApply() {
        login("13800000002", "123456");
        // details(1) returns once the three tabs exist, meaning the course has loaded.
        CurriculumDetailsActivity details = details(1);
        FragmentManager fm = details.getSupportFragmentManager();
        ViewPager tabs = details.findViewById(R.id.vp_curriculum);
        assertEquals("中医诊断学", text(page(fm, R.id.vp_curriculum, 0).getView(), R.id.tv_curriculum_name));
        tabs.setCurrentItem(1);
        RecyclerView comments = page(fm, R.id.vp_curriculum, 1).getView().findViewById(R.id.rlv_curriculum);
        // The comments tab shows a first page of 20.
        waitFor(() -> comments.getAdapter().getItemCount() == 20);
        tabs.setCurrentItem(2);
        // idle lets the schedule page bind its three rows before the count is read.
        idle();
        RecyclerView classes = page(fm, R.id.vp_curriculum, 2).getView().findViewById(R.id.rlv_curriculum);
        assertEquals(3, classes.getAdapter().getItemCount());

        TextView apply = details.findViewById(R.id.tv_curriculum_apply);
        assertEquals("立即报名", apply.getText().toString());
        click(apply);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The application popup is filled in with the logged-in user's phone number.
        assertEquals("13800000002", text(pop, R.id.edt_pop_search));
        click(pop.findViewById(R.id.rlyt_addres_select));
        // pick chooses from the address picker opened above, first the province and then a city in
        // it.
        pick("河南省");
        pick("洛阳市");
        assertEquals("河南省", text(pop, R.id.tv_province));
        assertEquals("洛阳市", text(pop, R.id.tv_ctiy));
        click(pop.findViewById(R.id.tv_pop_sure));
        // The button changes to "已报名" only after the server answers, so the test waits for the
        // text instead of checking it right away.
        waitFor(() -> "已报名".equals(apply.getText().toString()));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // A newly built details screen reads the applied state back from the server, shows a
        // different label and can no longer be clicked.
        TextView reloaded = details(1).findViewById(R.id.tv_curriculum_apply);
        assertEquals("已经报名", reloaded.getText().toString());
        assertFalse(reloaded.isClickable());
    }

    /**
     * H6: the course video opens with its comments; an empty comment is refused; a comment with stars is posted,
     * the popup closes and the list shows it first (reloaded from page 1, though every page had been read), and
     * load-more brings the rest again.
     */
    @Test
    public void videoComments() {
        login("13800000003", "123456");
        CurriculumDetailsActivity details = details(1);
        click(details.findViewById(R.id.iv_play_btn));
        Intent intent = shadowOf(details).getNextStartedActivity();
        // The play button passes the course id under the "course_id" key, not under "id".
        assertEquals(1, intent.getIntExtra("course_id", 0));
        VideoPlayCommentActivity video = Robolectric.buildActivity(VideoPlayCommentActivity.class, intent).setup().get();
        RecyclerView comments = video.findViewById(R.id.rlv_comment);
        // The comment list stays hidden until the player is shrunk.
        assertEquals(View.GONE, comments.getVisibility());
        click(video.findViewById(R.id.superplayer_shrink));
        waitFor(() -> comments.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, comments.getVisibility());
        SmartRefreshLayout layout = video.findViewById(R.id.stf_comment);
        layout.autoLoadMore();
        // The course has 22 comments, so one load-more after the first 20 brings the last 2; the
        // test also waits for the None state so the later load-more is not dropped.
        waitFor(() -> {
            idle();
            return comments.getAdapter().getItemCount() == 22 && layout.getState() == RefreshState.None;
        });

        click(video.findViewById(R.id.tv_send_comment));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // Posting with no text must show a toast and leave the popup open.
        click(pop.findViewById(R.id.tv_post));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        ((StarBar) pop.findViewById(R.id.rb_post_comment)).setRating(4);
        ((EditText) pop.findViewById(R.id.edt_post_comment)).setText("穴位讲得很细");
        click(pop.findViewById(R.id.tv_post));
        // A valid post closes the popup at once, before the server has answered.
        assertFalse(popup.isShowing());
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> texts(comments).contains("穴位讲得很细"));
        RecyclerView.ViewHolder first = comments.findViewHolderForAdapterPosition(0);
        assertEquals("穴位讲得很细", text(first.itemView, R.id.tv_comment_content));
        assertEquals(4f, ((StarBar) first.itemView.findViewById(R.id.rb_comment)).getStarMark(), 0f);
        // After posting, the list is reloaded from page 1: the new comment comes first and only 20
        // rows are shown, even though all 22 had been loaded before.
        assertEquals(20, comments.getAdapter().getItemCount());
        // Load-more now fetches the remaining 3 of the 23 comments (22 + 1), which shows the
        // paging was reset along with the list.
        layout.autoLoadMore();
        waitFor(() -> {
            idle();
            return comments.getAdapter().getItemCount() == 23;
        });
    }

    /** H2, H5, H6: a reused comment row clears what an empty field would leave; each label keeps its colour; new banners replace the pages shown. */
    @Test
    public void rowsShowTheirOwnItem() {
        // A bare Activity is enough to host adapters that are created and bound directly, with no
        // RecyclerView involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        CommentAdapter comments = new CommentAdapter(host);
        // The second item is an empty JSON object, so every field of its bean is missing.
        comments.refreshList(JSONUtils.jsonString2Beans("[{\"user_nickname\":\"白露\",\"create_time\":\"2023-05-01 09:00\",\"content\":\"好\"},{}]", CommentBean.class));
        BaseRecyclerViewHolder row = comments.onCreateViewHolder(parent, 0);
        comments.onBindViewHolder(row, 0);
        assertEquals(Arrays.asList("白露", "2023-05-01 09:00", "好"), texts(row.itemView));
        // The same holder is bound again for the empty item: each of the three texts must become
        // empty instead of keeping "白露" and the other values.
        comments.onBindViewHolder(row, 1);
        assertEquals(Arrays.asList("", "", ""), texts(row.itemView));

        HomeCurriculumLabelAdapter labels = new HomeCurriculumLabelAdapter(host);
        labels.refreshList(JSONUtils.jsonString2Beans("[{\"name\":\"入门\",\"colour\":\"3A7BD5\"},{\"name\":\"免费\",\"colour\":\"15C98D\"}]", LabelBean.class));
        // Two holders are created; the first one's background is read only after the second has
        // been bound, so any drawable shared between rows would show the wrong colour.
        BaseRecyclerViewHolder first = labels.onCreateViewHolder(parent, 0), second = labels.onCreateViewHolder(parent, 0);
        labels.onBindViewHolder(first, 0);
        labels.onBindViewHolder(second, 1);
        GradientDrawable background = (GradientDrawable) first.itemView.findViewById(R.id.tv_label).getBackground();
        // The expected fill is the label's own colour from the JSON with a fixed alpha byte of
        // 0x12 in front.
        assertEquals(Color.parseColor("#123A7BD5"), background.getColor().getDefaultColor());

        ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        HomeBannerAdapter banners = new HomeBannerAdapter(JSONUtils.jsonString2Beans("[{\"thumb\":\"/img/banner1.png\"}]", HomeBannerBean.class), host);
        pager.setAdapter(banners);
        // idle lets the pager lay out and create its page before the view is captured.
        idle();
        View shown = pager.getChildAt(0);
        banners.refreshList(JSONUtils.jsonString2Beans("[{\"thumb\":\"/img/banner2.png\"}]", HomeBannerBean.class));
        idle();
        assertEquals(1, pager.getChildCount());
        // There is still one page after refreshList, but it is a new view, so the pager rebuilt
        // its page instead of keeping the old banner.
        assertNotSame(shown, pager.getChildAt(0));
    }

    /** H5: a course whose outline is empty or missing shows its description with no picture rows. */
    @Test
    public void courseWithoutOutline() {
        // Both an empty string and JSON null are tried for outline, and each must give zero
        // picture rows.
        for (String outline : new String[]{"\"\"", "null"}) {
            CurriculumBean course = JSONUtils.jsonString2Bean("{\"aid\":1,\"title\":\"中医诊断学\",\"explain\":\"<p>三节课时</p>\",\"outline\":" + outline + "}", CurriculumBean.class);
            // Each case gets a fresh host so the fragment from the last case cannot be the one
            // found.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow adds the fragment synchronously, so its views can be read right after this
            // line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CourseDescriptionFragment.newInstance(course)).commitNow();
            assertEquals("中医诊断学", text(host, R.id.tv_curriculum_name));
            assertEquals(0, ((RecyclerView) host.findViewById(R.id.rlv_curriculum)).getAdapter().getItemCount());
        }
    }

    private static MainActivity main() {
        // setup() moves the activity to resumed, but the home tab's inner pages still load
        // asynchronously.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the hot page's view, not just for the fragment, since tests then look
        // views up inside it.
        waitFor(() -> hot(main) != null && hot(main).getView() != null);
        idle();
        return main;
    }

    private static CurriculumDetailsActivity details(int id) {
        // The course id goes in as the "id" int extra, the same key the hot list's click is
        // checked to pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurriculumDetailsActivity.class).putExtra("id", id);
        CurriculumDetailsActivity details = Robolectric.buildActivity(CurriculumDetailsActivity.class, intent).setup().get();
        // Three tabs appear only after the course data has loaded, so this is the point at which
        // the details screen is ready.
        waitFor(() -> ((XTabLayout) details.findViewById(R.id.xTablayout)).getTabCount() == 3);
        idle();
        return details;
    }

    private static HomeFragment home(MainActivity main) {
        // The home tab sits at position 0 of the outer pager; this gives null until that page has
        // been created.
        return (HomeFragment) page(main.getSupportFragmentManager(), R.id.vp_main, 0);
    }

    private static HomeHotFragment hot(MainActivity main) {
        // The hot page is position 0 of vp_content, and it is held by the home fragment's child
        // manager, not by the activity's manager.
        return (HomeHotFragment) page(home(main).getChildFragmentManager(), R.id.vp_content, 0);
    }

    /** The page a FragmentPagerAdapter put at position i of the pager with the given id. */
    private static Fragment page(FragmentManager fm, int pagerId, int i) {
        // findFragmentByTag returns null for a position the adapter has not created yet, which is
        // why callers first move the pager and idle.
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + i);
    }
}
