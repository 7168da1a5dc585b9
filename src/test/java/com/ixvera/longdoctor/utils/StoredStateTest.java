package com.ixvera.longdoctor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoredStateTest extends TestSupport {

    @Test
    public void loginInfoIsStoredThenClearedButNicknameKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(LoginCheckUtils.checkUserIsLogin(activity));

        login("13800000001", "123456");
        assertEquals("1", MyApplication.mPreferenceProvider.getUId());
        assertEquals("13800000001", MyApplication.mPreferenceProvider.getMobile());
        assertEquals("郑州市", MyApplication.mPreferenceProvider.getCity());

        LoginCheckUtils.clearUserInfo(activity);
        assertFalse(LoginCheckUtils.checkUserIsLogin(activity));
        assertEquals("", MyApplication.mPreferenceProvider.getMobile());
        assertEquals("青柠学员", MyApplication.mPreferenceProvider.getUserNickName());
    }

    @Test
    public void searchHistoryListIsStoredAndCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpSaveListUtils store = new SpSaveListUtils(activity, "search");
        assertTrue(store.<String>getDataList("history").isEmpty());

        store.setDataList("history", Arrays.asList("针灸", "推拿"));
        List<String> back = new SpSaveListUtils(activity, "search").getDataList("history");
        assertEquals(Arrays.asList("针灸", "推拿"), back);

        store.clearList("history");
        assertNull(store.getDataList("history"));
    }
}
