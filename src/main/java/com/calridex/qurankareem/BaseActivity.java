/*
 * Shared start-up for the app's AppCompat screens: each onCreate applies the saved theme, creates
 * the Util singleton with the application context, logs the new instance to logcat and the file
 * log, and installs GlobalExceptionHandler.
 */
package com.calridex.qurankareem;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.calridex.qurankareem.util.FileLogger;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

public class BaseActivity extends AppCompatActivity {

    /**
     * The style of each theme id of themes/Theme, from 1 to 7.
     */
    private static final int[] THEMES = { R.style.Theme_Green, R.style.Theme_Blue, R.style.Theme_BlackAndWhite,
            R.style.Theme_Chocolate, R.style.Theme_Pink, R.style.Theme_Golden, R.style.Theme_White };

    /**
     * Applies the saved theme; called before the activity's content is made. Util comes first,
     * because PreferenceUtil reads its context once.
     */
    static void applyTheme(Activity activity) {
        Util.getInstance(activity.getApplicationContext());
        activity.setTheme(THEMES[PreferenceUtil.getSelectedTheme() - 1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme(this);
        super.onCreate(savedInstanceState);

        Util.getInstance(getApplicationContext());

        Log.i("BaseActivity", "onCreate() = " + this.toString());
        FileLogger.getInstance().info("BaseActivity", "onCreate = " + this.toString());

        // The default handler is process-wide, so each newly created activity replaces the
        // previous one.
        Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler());
    }

}
