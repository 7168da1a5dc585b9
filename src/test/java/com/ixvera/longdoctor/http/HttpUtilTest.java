/*
 * Robolectric tests of how HTTP callbacks are delivered and of three helpers used alongside them:
 * the thread a callback lands on, the page a paged request asks for, which screen a popup dims,
 * and a saved list's round trip. Recorder turns each callback into a string tagged with its
 * thread. Each request test waits for the first string before asserting on it, relying on
 * TestSupport for the backend SERVER, login and waiting.
 */
package com.ixvera.longdoctor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ixvera.longdoctor.TestSupport;
import com.ixvera.longdoctor.pop.PostCommentPop;
import com.ixvera.longdoctor.pop.ReportUtils;
import com.ixvera.longdoctor.ui.home.bean.SearchLabelBean;
import com.ixvera.longdoctor.utils.SpSaveListUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest extends TestSupport {

    /** Records which callback ran, with what, and whether on the main thread. */
    static class Recorder extends BaseCallBack<String> {
        final List<String> calls = new ArrayList<>();

        private void add(String s) {
            // Compares the current thread's looper with the main one, so a callback run on a
            // worker thread is tagged "other". Example: onError(500, "x") on the main thread
            // records "main error 500 x".
            calls.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + s);
        }

        @Override
        public void onSuccess(String data, String msg) {
            add("success " + data);
        }

        @Override
        public void onError(int code, String msg) {
            add("error " + code + " " + msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            add("failure");
        }
    }

    /** With the server down, the answer reaches onFailure, on the main thread. */
    @Test
    public void serverDownReachesFailureOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SERVER.stop();
        Recorder down = new Recorder();
        HttpUtil.getSearchHot(activity, 1, down);
        // The callback comes after the call has returned, so the test waits for the first entry
        // before reading it.
        waitFor(() -> !down.calls.isEmpty());
        assertEquals("main failure", down.calls.get(0));
    }

    /** Follows and fans are paged: asking for page 2 gets page 2. */
    @Test
    public void followsAndFansSendTheirPage() {
        login("13800000001", "123456");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder fans = new Recorder();
        HttpUtil.getUserFollowAttention(activity, 2, 2, fans);
        waitFor(() -> !fans.calls.isEmpty());
        assertTrue(fans.calls.get(0), fans.calls.get(0).contains("\"current_page\":2"));
    }

    /** The comment popup and the report menu dim the screen that shows them, after an earlier screen that used them is gone. */
    @Test
    public void popupsBelongToTheScreenThatShowsThem() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        PostCommentPop.getInstance(first.get()).initPopWindow();
        ReportUtils.getInstance(first.get()).initMenuPop();
        // The first screen is destroyed after both singletons were set up with it; the rest checks
        // that asking again with the second screen makes them dim that screen instead.
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = second.getWindow().getDecorView();
        PostCommentPop.getInstance(second).initPopWindow();
        PostCommentPop.getInstance(second).showPopWindow(anchor);
        // A zero delta demands the exact alpha, both here and for the menu's 0.6f below, on the
        // second screen's own window.
        assertEquals(0.7f, second.getWindow().getAttributes().alpha, 0f);
        popup().dismiss();
        ReportUtils.getInstance(second).initMenuPop();
        ReportUtils.getInstance(second).showMenuPop(anchor);
        assertEquals(0.6f, second.getWindow().getAttributes().alpha, 0f);
    }

    /** A saved list of beans reads back as beans; once cleared, it reads back empty. */
    @Test
    public void savedListKeepsItsElementTypeAndClearsToEmpty() {
        SpSaveListUtils sp = new SpSaveListUtils(RuntimeEnvironment.getApplication(), "labels");
        SearchLabelBean label = new SearchLabelBean();
        label.setSearch_name("推拿");
        sp.setDataList("labels", Collections.singletonList(label));
        // Passing the element class asks for SearchLabelBean objects back, which the typed getter
        // on the next line depends on.
        List<SearchLabelBean> back = sp.getDataList("labels", SearchLabelBean.class);
        assertEquals("推拿", back.get(0).getSearch_name());
        sp.clearList("labels");
        // Once cleared, the key must read back as an empty list, not null, since size() is called
        // on the result.
        assertEquals(0, sp.getDataList("labels", SearchLabelBean.class).size());
    }
}
