/*
 * Shared start-up for the app's AppCompat screens: each onCreate creates the Util singleton with
 * the application context, logs the new instance to logcat and the file log, and installs
 * GlobalExceptionHandler.
 */
package com.calridex.qurankareem;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.calridex.qurankareem.util.FileLogger;
import com.calridex.qurankareem.util.Util;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.getInstance(getApplicationContext());

        Log.i("BaseActivity", "onCreate() = " + this.toString());
        FileLogger.getInstance().info("BaseActivity", "onCreate = " + this.toString());

        // The default handler is process-wide, so each newly created activity replaces the
        // previous one.
        Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler());
    }

}
