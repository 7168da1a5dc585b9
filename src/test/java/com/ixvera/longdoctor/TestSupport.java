package com.ixvera.longdoctor;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.longdoctor.base.BasicBean;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.utils.LoginCheckUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import okhttp3.Call;

/**
 * Base of the app's tests: one stub backend per test JVM (surefire forks a JVM per test class), its address
 * handed to the app through the system property that NetUrlUtils reads; helpers to wait for the asynchronous
 * answers on the main looper, to log in, to tap and to read what a screen shows.
 */
public abstract class TestSupport {
    public static final StubBackend SERVER = StubBackend.start(0);

    static {
        System.setProperty("longdoctor.baseurl", SERVER.baseUrl());
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests come back and the main looper run for a while, for answers that change nothing visible. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through HttpUtil.loginUserName and stores the answer as LoginActivity does. */
    public static void login(String mobile, String password) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] data = new String[1];
        HttpUtil.loginUserName(host, mobile, password, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String d, String msg) {
                data[0] = d;
            }

            @Override
            public void onError(int code, String msg) {
                fail("login refused: " + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fail("login failed: " + e);
            }
        });
        waitFor(() -> data[0] != null);
        LoginCheckUtils.saveLoginInfo(JSONUtils.jsonString2Bean(data[0], BasicBean.class));
        assertTrue(LoginCheckUtils.checkUserIsLogin(host));
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Runs the main looper a little ahead, so posted work, layout and ButterKnife's click debounce pass. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A tap; the main looper then runs, as ButterKnife takes no second tap until then. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** The popup window shown last; it must still be showing. */
    public static PopupWindow popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    /** Taps the named item of the city picker's list dialog. */
    public static void pick(String name) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail(name + " not offered");
    }

    /** The fragment of that class among the fragments. */
    public static <T> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
