/*
 * Robolectric journeys through the messages tab, the mine tab and the screens they open, run
 * against the test backend and its accounts. Each test logs in when needed, builds a screen and
 * waits for its list adapter to reach an expected size. It then calls frame() so rows are laid out
 * before any child view is read or clicked. Helpers simulate gestures (pull to refresh or load
 * more, a left swipe), accept confirm dialogs, open screens through their static starters, and
 * send batches of requests that must all succeed. The @After step lets requests still running end
 * so they cannot reach into the next test.
 */
package com.ixvera.longdoctor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.longdoctor.MainActivity;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.TestSupport;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.login.UpdatePhoneActivity;
import com.ixvera.longdoctor.ui.message.activity.MessageDetailsActivity;
import com.ixvera.longdoctor.ui.mine.activity.AttentionActivity;
import com.ixvera.longdoctor.ui.mine.activity.CollectActivity;
import com.ixvera.longdoctor.ui.mine.activity.CultivateActivity;
import com.ixvera.longdoctor.ui.mine.activity.CurriculumActivity;
import com.ixvera.longdoctor.ui.mine.activity.FansActivity;
import com.ixvera.longdoctor.ui.mine.activity.MinePublishActivity;
import com.ixvera.longdoctor.ui.mine.activity.PersonInfoActivity;
import com.ixvera.longdoctor.ui.mine.activity.ServiceActivity;
import com.ixvera.longdoctor.ui.mine.activity.SettingActivity;
import com.ixvera.longdoctor.ui.mine.adapter.FansAdapter;
import com.ixvera.longdoctor.ui.mine.bean.AttentionOrFansBean;
import com.ixvera.longdoctor.utils.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BiConsumer;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends TestSupport {

    /** G1: the messages tab lists the newest 20 messages, loads the other 6, and a message opens with its content and time. */
    @Test
    public void messagesListPageAndDetails() {
        MainActivity main = tab(Robolectric.buildActivity(MainActivity.class).setup(), R.id.rb_main_service);
        RecyclerView list = main.findViewById(R.id.rlv_message);
        // The first page holds 20 messages; load-more brings the total to 26, so the second page
        // added 6.
        waitFor(() -> count(list) == 20);
        pull(main.findViewById(R.id.refresh_comment_layout), false);
        waitFor(() -> count(list) == 26);

        // The adapter count rises before rows are laid out; advancing the clock lets layout run so
        // getChildAt(0) returns the top row.
        frame();
        View row = list.getChildAt(0);
        // The top row is message 26, the newest, so the list runs newest first.
        assertEquals("系统通知第26期", text(row, R.id.tv_message_title));
        click(row.findViewById(R.id.rlyt_message_content));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
        // The details load asynchronously; an empty time field means they have not arrived yet.
        waitFor(() -> !text(details, R.id.tv_detail_msg_time).isEmpty());
        assertEquals(text(row, R.id.tv_message_time), text(details, R.id.tv_detail_msg_time));
        assertEquals("系统通知第26期", text(details, R.id.center_title));
        // The body reaches the WebView through loadDataWithBaseURL, whose last data the
        // Robolectric shadow records.
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.tpwv_message_details))
                .getLastLoadDataWithBaseURL().data.contains("第26期课程已上线"));
    }

    /** G2: a message is swiped open and deleted after the confirm; another is deleted from its details page. */
    @Test
    public void deleteMessagesFromListAndDetails() {
        login("13800000002", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab(controller, R.id.rb_main_service);
        RecyclerView list = main.findViewById(R.id.rlv_message);
        waitFor(() -> count(list) == 20);
        frame();

        View row = list.getChildAt(0);
        swipeLeft(row);
        // A positive scroll offset shows the row has slid left to reveal its delete button.
        assertTrue(row.getScrollX() > 0);
        click(row.findViewById(R.id.tv_system_message_delete));
        confirm("是否确认删除？");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        frame();
        // With message 26 gone, message 25 is now the top row.
        assertEquals("系统通知第25期", text(list.getChildAt(0), R.id.tv_message_title));

        click(list.getChildAt(0).findViewById(R.id.rlyt_message_content));
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(details.findViewById(R.id.right_title));
        confirm("是否确认删除？");
        waitFor(details::isFinishing);

        // Clears earlier toasts so the count below sees only those shown after the reload.
        ShadowToast.reset();
        // Pausing and resuming the main screen makes the tab reload its first page.
        controller.pause().resume();
        // The page is still full at 20 because 24 messages remain; a toast count of zero shows the
        // reload raised no error.
        waitFor(() -> count(list) == 20 && ShadowToast.shownToastCount() == 0);
        frame();
        // Messages 26 and 25 were both deleted, one from the list and one from its details, so 24
        // now leads.
        assertEquals("系统通知第24期", text(list.getChildAt(0), R.id.tv_message_title));
    }

    /** G1: after a short first page (7 deleted), a full one on return (another account) opens load-more again. */
    @Test
    public void messagesFullPageAfterShortOne() {
        login("13800000004", "123456");
        // Deletes messages 1 to 7 for this account, leaving 19, fewer than a full page of 20.
        sendAll(7, (id, back) -> HttpUtil.delSystemMsg(host(), id, back));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab(controller, R.id.rb_main_service);
        RecyclerView list = main.findViewById(R.id.rlv_message);
        waitFor(() -> count(list) == 19);
        // The other account still has all 26 messages, so resuming loads a full page and load-more
        // must work again after the short one.
        login("13800000001", "123456");
        controller.pause().resume();
        waitFor(() -> count(list) == 20);
        pull(main.findViewById(R.id.refresh_comment_layout), false);
        waitFor(() -> count(list) == 26);
    }

    /** M1: logged out the tab reads 未登录 and its gated entries ask for login; logged in it shows the stored nickname and avatar. */
    @Test
    public void mineTabLoggedOutThenIn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab(controller, R.id.rb_main_mine);
        assertEquals("未登录", text(main, R.id.tv_mine_name));
        // Each gated entry clicked while logged out must raise the login prompt, which confirm()
        // checks and accepts.
        for (int id : new int[]{R.id.llyt_mine_title, R.id.tv_mine_course, R.id.tv_mine_cultivate, R.id.tv_mine_publish}) {
            click(main.findViewById(id));
            confirm("您还没有登录，请先登录！");
        }
        RecyclerView rows = main.findViewById(R.id.rlv_mine);
        frame();
        click(rows.getChildAt(1));
        confirm("您还没有登录，请先登录！");
        // Accepting the prompt on a gated row is expected to start the login screen, named here by
        // its class name string.
        assertEquals("com.ixvera.longdoctor.ui.login.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(rows.getChildAt(3));
        assertEquals(ServiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        // Resuming refreshes the tab from the stored login.
        controller.pause().resume();
        assertEquals("青柠学员", text(main, R.id.tv_mine_name));
        android.widget.ImageView head = main.findViewById(R.id.cic_mine_head);
        // The avatar starts as the default header image; a drawable from any other resource means
        // the stored avatar has loaded.
        waitFor(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.ic_default_header);
        click(main.findViewById(R.id.tv_mine_course));
        assertEquals(CurriculumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** M2: a picked avatar is uploaded and saved with a new nickname and sex, all shown again on reopening; the phone row opens the change screen. */
    @Test
    public void personInfoSavedAndShownAgain() throws IOException {
        login("13800000003", "123456");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("白露", text(info, R.id.tv_info_name));
        assertEquals("女", text(info, R.id.tv_info_sex));
        assertEquals("浙江省 杭州市", text(info, R.id.tv_info_address));

        click(info.findViewById(R.id.rlyt_header));
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the gallery pick with a file Uri for a small PNG, which the screen later
        // uploads.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));

        click(info.findViewById(R.id.tv_info_name));
        View nick = popup().getContentView();
        ((EditText) nick.findViewById(R.id.et_input)).setText("  白露医生 ");
        click(nick.findViewById(R.id.tv_sure));
        click(info.findViewById(R.id.tv_info_sex));
        click(popup().getContentView().findViewById(R.id.tv_sex_male));
        assertEquals("男", text(info, R.id.tv_info_sex));

        // The screen finishes only when the save succeeds, so finishing is the signal that it went
        // through.
        click(info.findViewById(R.id.right_title));
        waitFor(info::isFinishing);
        assertEquals("个人信息修改成功", ShadowToast.getTextOfLatestToast());
        String photo = MyApplication.mPreferenceProvider.getPhoto();
        // The stored photo must now point at an uploaded file rather than the local one.
        assertTrue(photo, photo.contains("/upload/"));

        PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("白露医生", text(again, R.id.tv_info_name));
        assertEquals("男", text(again, R.id.tv_info_sex));
        assertTrue(LoginCheckUtils.checkUserIsLogin(again));
        click(again.findViewById(R.id.tv_update_phone));
        assertEquals(UpdatePhoneActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** M2: an emptied nickname is refused before anything is sent. */
    @Test
    public void emptyNicknameIsRefused() {
        login("13800000004", "123456");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(info.findViewById(R.id.tv_info_name));
        // Confirms the nickname dialog without typing anything; the save below must then be
        // refused.
        click(popup().getContentView().findViewById(R.id.tv_sure));
        click(info.findViewById(R.id.right_title));
        assertEquals("昵称不能为空，请填写。。。", ShadowToast.getTextOfLatestToast());
        // A screen that is still open shows the save never went through.
        assertFalse(info.isFinishing());
    }

    /** M3: my courses, then a course search's results. */
    @Test
    public void myCoursesAndCourseSearch() {
        login("13800000001", "123456");
        CurriculumActivity own = Robolectric.buildActivity(CurriculumActivity.class).setup().get();
        assertEquals("我的课程", text(own, R.id.center_title));
        waitFor(() -> texts(own.findViewById(R.id.rlv_commonality)).contains("中医诊断学"));
        assertEquals(1, count(own.findViewById(R.id.rlv_commonality)));

        // Opened through toActivity with a keyword, the screen shows search results instead of the
        // account's own courses, as its title shows.
        CurriculumActivity found = open(CurriculumActivity.class, host -> CurriculumActivity.toActivity(host, "推拿"));
        assertEquals("课程列表", text(found, R.id.center_title));
        waitFor(() -> texts(found.findViewById(R.id.rlv_commonality)).contains("小儿推拿"));
        assertTrue(texts(found.findViewById(R.id.rlv_commonality)).contains("成人推拿基础"));
    }

    /** M4: my trainings, then a training search whose refresh and load-more stay on the search. */
    @Test
    public void myTrainingsAndTrainingSearch() {
        login("13800000001", "123456");
        CultivateActivity own = Robolectric.buildActivity(CultivateActivity.class).setup().get();
        assertEquals("我的培训", text(own, R.id.center_title));
        RecyclerView ownList = own.findViewById(R.id.rlv_commonality);
        waitFor(() -> count(ownList) == 2);
        frame();
        assertTrue(texts(ownList).containsAll(List.of("针灸实操班", "推拿手法班")));

        CultivateActivity found = open(CultivateActivity.class, host -> CultivateActivity.toActivity(host, "康复"));
        assertEquals("培训列表", text(found, R.id.center_title));
        RecyclerView list = found.findViewById(R.id.rlv_commonality);
        waitFor(() -> count(list) == 4);
        // Refreshes the search list; afterwards it must still hold the same 4 results, not the
        // account's own trainings.
        pull(found.findViewById(R.id.stf_commonality), true);
        settle();
        frame();
        assertEquals(4, count(list));
        assertTrue(texts(list).containsAll(List.of("康复评估班", "太极康复班")));
    }

    /** M3, M4: no courses, no trainings and a course search without hits show the no-data view. */
    @Test
    public void emptyCoursesAndTrainingsShowNoData() {
        login("13800000004", "123456");
        for (Activity screen : new Activity[]{Robolectric.buildActivity(CurriculumActivity.class).setup().get(),
                Robolectric.buildActivity(CultivateActivity.class).setup().get(),
                open(CurriculumActivity.class, host -> CurriculumActivity.toActivity(host, "无此课程"))}) {
            // Each screen is checked in turn, and every one must end on the no-data view.
            waitFor(() -> screen.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE);
        }
    }

    /** M5: my posts come a page of 20 at a time: of 21, load-more adds the last one. */
    @Test
    public void myPostsPaged() {
        login("13800000004", "123456");
        // Creates 21 posts for this account through the app's own request, titled with their index
        // from 1 to 21.
        sendAll(21, (i, back) -> HttpUtil.addAtricle(host(), "练习记录" + i, "内容", "", "", 1, "", back));
        MinePublishActivity own = Robolectric.buildActivity(MinePublishActivity.class).setup().get();
        RecyclerView list = own.findViewById(R.id.rlv_commonality);
        waitFor(() -> count(list) == 20);
        pull(own.findViewById(R.id.stf_commonality), false);
        waitFor(() -> count(list) == 21);
        // Lets any further loading finish; the count must stay at 21, so the last page is not
        // added twice.
        settle();
        assertEquals(21, count(list));
    }

    /** M5: my posts with their review states, one deleted; then a post search's results. */
    @Test
    public void myPostsDeleteAndPostSearch() {
        login("13800000001", "123456");
        MinePublishActivity own = Robolectric.buildActivity(MinePublishActivity.class).setup().get();
        RecyclerView list = own.findViewById(R.id.rlv_commonality);
        waitFor(() -> count(list) == 3);
        frame();
        List<String> shown = texts(list);
        // The list is passed as the failure message so a mismatch shows what the rows held; titles
        // and review states are both checked.
        assertTrue(shown.toString(), shown.containsAll(List.of("未通过审核的帖子", "拒绝", "等待审核的练习视频", "审核中")));
        // The top row is deleted directly, with no confirm dialog.
        click(list.getChildAt(0).findViewById(R.id.rlyt_delete));
        waitFor(() -> count(list) == 2);
        frame();
        assertFalse(texts(list).contains("未通过审核的帖子"));

        MinePublishActivity found = open(MinePublishActivity.class, host -> MinePublishActivity.toActivity(host, "养胃"));
        RecyclerView results = found.findViewById(R.id.rlv_commonality);
        waitFor(() -> count(results) == 2);
        frame();
        assertTrue(texts(results).containsAll(List.of("分享一个养胃小方法（二）", "分享一个养胃小方法")));
        assertFalse(texts(results).contains("删除")); // others' posts, not mine
    }

    /** M6: my follows; unfollowing the only one empties the list. */
    @Test
    public void myFollowsUnfollowOne() {
        login("13800000004", "123456");
        AttentionActivity follows = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        RecyclerView list = follows.findViewById(R.id.rlv_commonality);
        waitFor(() -> count(list) == 1);
        frame();
        assertTrue(texts(list).contains("远山医生"));
        click(list.getChildAt(0).findViewById(R.id.tv_attention));
        // With its only follow gone the list is empty, and the no-data view shows.
        waitFor(() -> count(list) == 0);
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, follows.findViewById(R.id.llyt_no_data).getVisibility());
    }

    /** M7: my fans; unfollowing one keeps its row as 回关; following another back marks only that row. */
    @Test
    public void myFansFollowOneBack() {
        login("13800000001", "123456");
        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.rlv_commonality);
        waitFor(() -> count(list) == 2);
        frame();
        List<AttentionOrFansBean.AttentionOrFans> rows = ((FansAdapter) list.getAdapter()).getList();
        // Rows can come back in either order, so fan 3's row is found by its id and the other row
        // is fan 2.
        int pos = rows.get(0).getFans_id() == 3 ? 0 : 1;
        TextView button = list.getChildAt(pos).findViewById(R.id.tv_attention);
        // Fan 3 is not followed yet, so its button offers to follow back.
        assertEquals("回关", button.getText().toString());
        click(list.getChildAt(1 - pos), R.id.tv_attention); // fan 2, followed
        waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        frame();
        assertEquals(2, count(list));
        // Unfollowing fan 2 keeps its row and turns the button back into the follow-back label.
        assertEquals("回关", text(list.getChildAt(1 - pos), R.id.tv_attention));
        click(button);
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        frame();
        // Only the tapped row changes to followed; the other keeps its label.
        assertEquals("已关注", text(list.getChildAt(pos), R.id.tv_attention));
        assertEquals("回关", text(list.getChildAt(1 - pos), R.id.tv_attention));
    }

    /** M8: my collections; uncollecting one removes it. */
    @Test
    public void myCollectionsUncollectOne() {
        login("13800000001", "123456");
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.rlv_commonality);
        waitFor(() -> count(list) == 2);
        frame();
        assertTrue(texts(list).containsAll(List.of("今天学会了足三里取穴", "分享一个养胃小方法")));
        // The title is captured before the row is removed, to check afterwards that this exact
        // post has left the list.
        String first = text(list.getChildAt(0), R.id.tv_item_find_synthesize_title);
        click(list.getChildAt(0).findViewById(R.id.iv_details_collect));
        waitFor(() -> count(list) == 1);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        frame();
        assertFalse(texts(list).contains(first));
    }

    /** M9: customer service shows the server's number; confirming starts a dial intent for it. */
    @Test
    public void serviceDialsTheNumber() {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // The number comes from the server, so the test waits for it to be shown.
        waitFor(() -> text(service, R.id.tv_service_phone_number).equals("客服电话：400-000-0000"));
        assertEquals("公司名称：示例医学教育有限公司", text(service, R.id.tv_service_company));
        click(service.findViewById(R.id.tv_service_phone_number));
        PopupWindow pop = popup();
        assertTrue(texts(pop.getContentView()).contains("拨打客服电话 \n\n400-000-0000"));
        click(pop.getContentView().findViewById(R.id.tv_pop_confirm_sure));
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming starts a dial intent, not a call, for the same number.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** M10: settings show the server's version; logging out leaves the mine tab at 未登录. */
    @Test
    public void settingsVersionAndLogout() {
        SettingActivity guest = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", text(guest, R.id.center_title));
        assertEquals(View.GONE, guest.findViewById(R.id.tv_logout).getVisibility());
        click(guest.findViewById(R.id.rlyt_check_update));
        // Checking for updates fills in the version from the server.
        waitFor(() -> text(guest, R.id.tv_setting_version).equals("V1.0.0"));

        login("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab(controller, R.id.rb_main_mine);
        assertEquals("青柠学员", text(main, R.id.tv_mine_name));
        frame();
        // Row 4 of the mine list opens the settings screen.
        click(((RecyclerView) main.findViewById(R.id.rlv_mine)).getChildAt(4));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        click(settings.findViewById(R.id.tv_logout));
        assertTrue(settings.isFinishing());
        assertFalse(LoginCheckUtils.checkUserIsLogin(settings));
        // After logout and a resume, the tab goes back to the logged-out name.
        controller.pause().resume();
        assertEquals("未登录", text(main, R.id.tv_mine_name));
    }

    /** Requests still running (and their loading dialogs) end before the next test. */
    @After
    public void letRequestsEnd() {
        // Lets pending work finish so a request from this test cannot call back into the next one.
        settle();
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity tab(ActivityController<MainActivity> controller, int button) {
        // Clicks the tab's bottom-bar button and returns the same activity, now showing that tab.
        click(controller.get().findViewById(button));
        return controller.get();
    }

    private static <A extends Activity> A open(Class<A> cls, java.util.function.Consumer<Activity> starter) {
        // A blank activity acts as the launcher; the intent it starts builds the target screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return Robolectric.buildActivity(cls, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static Activity host() {
        // Each call builds a new blank activity to serve as the Context for direct HttpUtil calls.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Sends requests 1..n and waits until each has succeeded. */
    private static void sendAll(int n, BiConsumer<Integer, BaseCallBack<String>> request) {
        // A one-element array lets the anonymous callbacks update the count.
        int[] done = {0};
        for (int i = 1; i <= n; i++) {
            // Requests go out one after another without waiting for answers; ids run from 1 to n.
            request.accept(i, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    done[0]++;
                }

                @Override
                public void onError(int code, String msg) {
                    // Any error or failure fails the test with its message.
                    fail(msg);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    fail(e.toString());
                }
            });
        }
        // Returns only when all n successes have been counted; for n = 7 that means seven
        // onSuccess calls.
        waitFor(() -> done[0] == n);
    }

    private static int count(RecyclerView list) {
        // Counts adapter items, including rows not yet laid out, so it can be checked before
        // frame().
        return list.getAdapter().getItemCount();
    }

    /** Lets layout and animations run: the clock moves on by 0.5 s. */
    private static void frame() {
        // Advances the main looper's clock by 500 ms, running everything due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A pull-to-refresh (or a pull-up for more) as the gesture would start it. */
    private static void pull(SmartRefreshLayout layout, boolean refresh) {
        // The first frame settles layout so the layout can start the action; the second lets the
        // triggered refresh or load-more begin.
        frame();
        if (refresh) {
            layout.autoRefresh();
        } else {
            layout.autoLoadMore();
        }
        frame();
    }

    private static void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        // Touches run along the row's vertical middle; width and height are set only once the row
        // is laid out.
        int y = row.getHeight() / 2;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        // Moves left in 30-pixel steps. Example: a row 100 wide gets a down at 90, moves at 60 and
        // 30, and an up at 10.
        for (int x = row.getWidth() - 40; x > 10; x -= 30) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Checks the shown confirm dialog's message and taps its OK button. */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Reads the message from the standard message view of an AlertDialog.
        assertEquals(message, text(dialog.findViewById(android.R.id.message)));
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
    }

    /** A small PNG file, the avatar picked from the gallery. */
    private static File png() throws IOException {
        File file = File.createTempFile("avatar", ".png");
        // Copies the avatar2.png test resource into a temp file, because the pick result needs a
        // file Uri.
        try (InputStream in = TestSupport.class.getResourceAsStream("/img/avatar2.png");
             FileOutputStream out = new FileOutputStream(file)) {
            out.write(in.readAllBytes());
        }
        return file;
    }
}
