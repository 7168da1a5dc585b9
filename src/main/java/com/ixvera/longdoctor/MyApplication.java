package com.ixvera.longdoctor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ixvera.longdoctor.config.PreferenceProvider;

public class MyApplication extends Application {

    public static PreferenceProvider mPreferenceProvider;

    /**
     * Fallback province and city, shown when none is stored. Nothing sets them, so they stay empty
     * rather than null.
     */
    public static String proStr = "", ctiyStr = "";

    @Override
    public void onCreate() {
        super.onCreate();
        mPreferenceProvider = new PreferenceProvider(this);
    }

    public static void openActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
