/*
 * Robolectric tests of the training screens against the stub backend set up by TestSupport. They
 * cover the tab list with its per-type pages and paging, the details screen with login gating and
 * the apply and buy popups, and how CultivateClassifyAdapter rebinds a row. The private pump adds
 * clock movement to waitFor so that animations and layout frames progress. The helpers list and
 * count reach into the inner pager's pages and return null or -1 until a page's view and adapter
 * exist, so no wait can pass early.
 */
package com.ixvera.longdoctor.cultivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.longdoctor.MainActivity;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.TestSupport;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.cultivate.activity.CultivateDetailsActivity;
import com.ixvera.longdoctor.ui.cultivate.adapter.CultivateClassifyAdapter;
import com.ixvera.longdoctor.ui.cultivate.bean.CultivateClassifyBean;
import com.ixvera.longdoctor.ui.cultivate.fragment.CultivateFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CultivateJobsTest extends TestSupport {

    /** T1: 热门 plus one tab per type, each listing its trainings; a full page of type 1 loads its next page. */
    @Test
    public void trainingTabListsTypesAndPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test expects this tap to add CultivateFragment to the fragment manager, where the
        // next line finds it by class.
        main.findViewById(R.id.rb_main_tea).performClick();
        View page = fragment(main.getSupportFragmentManager().getFragments(), CultivateFragment.class).getView();
        XTabLayout tabs = page.findViewById(R.id.xTablayout);
        // Tabs depend on a network answer that arrives on another thread, so the test waits for
        // them.
        pump(() -> tabs.getTabCount() == 3);
        assertEquals("热门", tabs.getTabAt(0).getText().toString());
        assertEquals("线下实训", tabs.getTabAt(1).getText().toString());
        assertEquals("进修研修", tabs.getTabAt(2).getText().toString());

        ViewPager pager = page.findViewById(R.id.vp_content);
        pump(() -> count(pager, 0) == 4);
        tabs.getTabAt(1).select();
        // Twenty rows on type 1 is a full page, which is what lets the load-more below fetch a
        // second page with its one extra row.
        pump(() -> count(pager, 1) == 20);
        ((SmartRefreshLayout) list(pager, 1).getParent()).autoLoadMore();
        pump(() -> count(pager, 1) == 21);
        tabs.getTabAt(2).select();
        pump(() -> count(pager, 2) == 2);

        list(pager, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent instead of starting the screen, so the intent is
        // read back and its id extra checked.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CultivateDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", 0));
    }

    /** T2: details with images the list's width; logged out a tap asks to log in; apply (with a pick) and buy mark the training. */
    @Test
    public void detailsApplyAndBuy() {
        Activity details = open(3);
        assertEquals("艾灸调理班", text(details, R.id.tv_cultivate_details_title));
        RecyclerView images = details.findViewById(R.id.rlv_cultivate_details);
        // Waiting on the child count as well as the adapter count ensures the images are laid out,
        // not just handed over, before widths are compared.
        pump(() -> images.getAdapter().getItemCount() == 3 && images.getChildCount() == 3);
        assertNotNull(((ImageView) images.getChildAt(0)).getDrawable());
        assertEquals(images.getWidth(), images.getChildAt(0).getWidth());

        details.findViewById(R.id.tv_cultivate_apply).performClick();
        assertEquals("您还没有登录，请先登录！", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        // Dismissed so that the city picker's dialog is the latest one when pick reads it.
        ShadowDialog.getLatestDialog().dismiss();

        login("13800000001", "123456");
        details.findViewById(R.id.tv_cultivate_apply).performClick();
        View pop = popup().getContentView();
        // After login the apply popup is prefilled with the account's phone number and a default
        // province and city.
        assertEquals("13800000001", ((EditText) pop.findViewById(R.id.edt_pop_search)).getText().toString());
        assertEquals("河南省", text(pop, R.id.tv_province));
        assertEquals("郑州市", text(pop, R.id.tv_ctiy));
        pop.findViewById(R.id.rlyt_addres_select).performClick();
        // pick answers the latest list dialog each time, so the province is chosen before the
        // city.
        pick("浙江省");
        pick("杭州市");
        assertEquals("浙江省", text(pop, R.id.tv_province));
        assertEquals("杭州市", text(pop, R.id.tv_ctiy));
        pop.findViewById(R.id.tv_pop_sure).performClick();
        pump(() -> "已报名".equals(text(details, R.id.tv_cultivate_apply)));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.tv_cultivate_buy).performClick();
        View buyPop = popup().getContentView();
        assertEquals("立即购买", text(buyPop, R.id.tv_pop_top));
        buyPop.findViewById(R.id.tv_pop_sure).performClick();
        pump(() -> "已购买".equals(text(details, R.id.tv_cultivate_buy)));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());

        // A fresh screen for the same training shows the state the backend kept, in its own
        // wording (已经报名, 已经购买) rather than the labels set after a tap.
        Activity reloaded = open(3);
        assertEquals("已经报名", text(reloaded, R.id.tv_cultivate_apply));
        assertEquals("已经购买", text(reloaded, R.id.tv_cultivate_buy));
        assertFalse(reloaded.findViewById(R.id.tv_cultivate_apply).isClickable());
    }

    /** T1: a list row reused for a training without an apply count shows none, not the last row's count. */
    @Test
    public void reusedRowClearsApplyCount() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CultivateClassifyAdapter adapter = new CultivateClassifyAdapter(host);
        adapter.refreshList(JSONUtils.jsonString2Beans("[{\"title\":\"针灸实操班\",\"apply_num\":\"12\"},{\"title\":\"推拿手法班\"}]", CultivateClassifyBean.class));
        // A bare FrameLayout serves as parent, and binding one holder twice stands for a recycled
        // row.
        BaseRecyclerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("报名人数：12", text(row.itemView, R.id.tv_cultivate_apply_num));
        adapter.onBindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.tv_cultivate_apply_num));
    }

    private static Activity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CultivateDetailsActivity.class).putExtra("id", id);
        Activity details = Robolectric.buildActivity(CultivateDetailsActivity.class, intent).setup().get();
        // The title is filled only when the details answer arrives, so a non-empty title marks the
        // screen as loaded.
        pump(() -> !text(details, R.id.tv_cultivate_details_title).isEmpty());
        return details;
    }

    /** Runs the main looper with the clock moving (animations, layout frames) until the condition holds. */
    private static void pump(BooleanSupplier condition) {
        waitFor(() -> {
            // waitFor only runs work that is already due; idle also moves the clock 50 ms each
            // round so that delayed work fires, within waitFor's 10 s limit.
            idle();
            return condition.getAsBoolean();
        });
    }

    /** The list of the inner pager's page i, once its view exists. */
    private static RecyclerView list(ViewPager pager, int i) {
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        // The view is null while that page's fragment has none, for example before the pager has
        // created the page; count then reports -1.
        return v == null ? null : v.findViewById(R.id.rlv_home_else_curriculum);
    }

    private static int count(ViewPager pager, int i) {
        RecyclerView rv = list(pager, i);
        // -1 never equals an expected count, so a wait keeps going until the list and its adapter
        // exist.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }
}
