package com.ixvera.longdoctor.http;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.ixvera.longdoctor.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest extends TestSupport {

    /** Records which callback ran, with what, and whether on the main thread. */
    static class Recorder extends BaseCallBack<String> {
        final List<String> calls = new ArrayList<>();

        private void add(String s) {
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
        waitFor(() -> !down.calls.isEmpty());
        assertEquals("main failure", down.calls.get(0));
    }
}
