/*
 * Does the same start-up as BaseActivity for ExpandableListActivity screens: it creates the Util
 * singleton, logs to logcat and to the file log, and installs GlobalExceptionHandler as the
 * process-wide uncaught-exception handler.
 */
package com.calridex.qurankareem;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.util.Log;

import com.calridex.qurankareem.util.FileLogger;
import com.calridex.qurankareem.util.Util;

public class BaseExpandableListActivity extends ExpandableListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Util.getInstance(getApplicationContext());
		
		Log.i("BaseExpandableList", "onCreate()");
		FileLogger.getInstance().info("BaseExpandableListActivity", "onCreate = "+ this.toString());
		Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler());
	}
	

}
