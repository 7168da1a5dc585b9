/*
 * Keeps one shared list of open activities, which BaseActivity fills in onCreate and empties in
 * onDestroy; finishAllActivity finishes each one not already finishing, then clears the list.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that all of them can be closed at once.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so a removeActivity call during the loop cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
