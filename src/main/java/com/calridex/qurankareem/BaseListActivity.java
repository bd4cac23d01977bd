/*
 * Does the same start-up as BaseActivity (Util singleton, logcat and file log entries, and the
 * process-wide GlobalExceptionHandler) for the list screens, which also build on
 * AppCompatActivity.
 */
package com.calridex.qurankareem;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.calridex.qurankareem.util.FileLogger;
import com.calridex.qurankareem.util.Util;

public class BaseListActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BaseActivity.applyTheme(this);
		super.onCreate(savedInstanceState);

		Util.getInstance(getApplicationContext());

		Log.i("BaseListActivity", "onCreate() = " + this.toString());
		FileLogger.getInstance().info("BaseActivity", "onCreate = " + this.toString());

		Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler());
	}


}
