/*
 * Handles four broadcasts. A phone state change notifies every registered PhoneStateListener. The
 * daily and weekly schedule actions post a reminder when its preference is on and then schedule
 * the next run. Boot completion schedules both runs again. On the three non-phone paths,
 * Util.getInstance is called with the application context before Util and PreferenceUtil are used.
 */
package com.calridex.qurankareem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calridex.qurankareem.listeners.PhoneStateListener;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import java.util.Calendar;

/**
 * 
 * Broadcast receiver for phone call state changes (notifies the registered listeners),
 * the daily and weekly reminder schedules and boot completion.
 * 
 */
public class PhoneCallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				// PHONE_STATE arrives for every call state change, not only for ringing, and each
				// one triggers callReceived on all non-null listeners.
				if (action.equals("android.intent.action.PHONE_STATE")) {
					Log.i("HolyQuranLite", "PhoneCallReceiver. Pausing the playback ...");
					if (Util.PHONE_STATE_LISTENERS != null && Util.PHONE_STATE_LISTENERS.size() > 0) {
						for (PhoneStateListener listener : Util.PHONE_STATE_LISTENERS) {
							if (listener != null) {
								listener.callReceived();
							}
						}
					}
				} else if (action.equals("com.calridex.qurankareemfree.DAILY_SCHEDULE")) {
					Log.i("PhoneCallReceiver", "=======================================");

					// The next daily run is 21:00 on the following day. Seconds and milliseconds
					// keep the current time's values, so a broadcast at 21:00:04 yields 21:00:04
					// the next day. Adding 24 to HOUR moves the date forward by one day.
					Calendar calendarDaily = Calendar.getInstance();
					calendarDaily.set(Calendar.HOUR_OF_DAY, 21);
					calendarDaily.set(Calendar.MINUTE, 0);
					calendarDaily.add(Calendar.HOUR, 24);

					Util.getInstance(context.getApplicationContext()); // init util

					if (PreferenceUtil.isShowDailyNotification()) {
						Util.triggerNotification(5419, "Al-Waqia Reminder", "Would you like to read Al-Waqia now?");
					}
					Util.scheduleDailyIfNeeded(calendarDaily);

					Log.i("PhoneCallReceiver", "----------------------------------- + " + PreferenceUtil.getDailyScheduleTime());
				} else if (action.equals("com.calridex.qurankareemfree.WEEKLY_SCHEDULE")) {
					Log.i("PhoneCallReceiver", "=======================================");
					Util.getInstance(context.getApplicationContext()); // init util
					Calendar now = Calendar.getInstance();
					int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
					// The weekly broadcast posts its reminder only on a Friday by the device
					// calendar; on other days it just schedules the next run.
					if (dayOfWeek == Calendar.FRIDAY) {
						if (PreferenceUtil.isShowFridayNotification()) {
							Util.triggerNotification(5409, "Al-Kahf Reminder", "Would you like to read Al-Kahf now?");
						}
					}
					Util.scheduleWeeklyIfNeeded(Util.getFridayCalendar(true));
					Log.i("PhoneCallReceiver", "----------------------------------- + " + PreferenceUtil.getWeeklyScheduleTime());
				} else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
					Util.getInstance(context.getApplicationContext()); // init util
					Calendar calendarWeekly = Util.getFridayCalendar(false);
					Util.scheduleWeeklyIfNeeded(calendarWeekly);

					// Unlike the daily path above, no day is added here: today's 21:00 is passed
					// to scheduleDailyIfNeeded as it is.
					Calendar calendarDaily = Calendar.getInstance();
					calendarDaily.set(Calendar.HOUR_OF_DAY, 21);
					calendarDaily.set(Calendar.MINUTE, 0);
					Util.scheduleDailyIfNeeded(calendarDaily);
				}
			}
		}
	}
}
