/*
 * Exercises the main HolyQuran screen: its surah, juz and hizb lists, resuming the last place
 * read, daily and weekly reminders and their alarms, the options menu, the rating prompt on back,
 * the interstitial ad, and its download-listener registration. Tests share two helpers. tap clicks
 * a list row, checks that the started intent targets Detail and starts it; text reads a TextView's
 * string from a row. Util keeps the selected surah and its singleton in static fields, so some
 * tests reset them through setStatic to act like a fresh process.
 */
package com.calridex.qurankareem;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

	/** Taps a row of one of HolyQuran's lists and opens the Detail that it starts. */
	static Detail tap(HolyQuran main, int listId, int position) {
		ListView list = (ListView) main.findViewById(listId);
		// performItemClick passes the position as the row id as well; next(main) returns the
		// intent the click started.
		list.performItemClick(null, position, position);
		Intent intent = next(main);
		assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
		return start(Detail.class, intent);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void surahRowShowsItsNamesAndBookmarksAndOpensDetail() {
		Util.getBookmarks();
		// Two bookmarks in surah 2 make its row's counter read 2, while surah 1, with none, hides
		// its counter.
		Util.saveBookmarks(2, new ArrayList<Bookmark>(Arrays.asList(new Bookmark(3, null), new Bookmark(255, null))));
		HolyQuran main = start(HolyQuran.class);
		ListView list = (ListView) main.findViewById(R.id.lstVerse);
		// Position 1 of the surah list is surah 2.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Al-Baqarah", text(row, R.id.txtSurahName));
		assertEquals("\u0627\u0644\u0628\u0642\u0631\u0629", text(row, R.id.txtSurahNameArabic));
		assertEquals("The Cow : 286", text(row, R.id.txtTotalVerses));
		assertEquals("Medinan", text(row, R.id.txtLocation));
		assertEquals("2", text(row, R.id.txtBookmark));
		assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.txtBookmark).getVisibility());

		assertEquals("2. Al-Baqarah", tap(main, R.id.lstVerse, 1).getTitle().toString());
	}

	@Test
	public void juzAndHizbRowsOpenDetailAtTheirSurahAndVerse() {
		HolyQuran main = start(HolyQuran.class);
		ListView juzList = (ListView) main.findViewById(R.id.lstChapter);
		TextView juzRow = (TextView) juzList.getAdapter().getView(0, null, juzList);
		// Luminance below 0.5 means the juz row's text is dark.
		assertTrue(Color.luminance(juzRow.getCurrentTextColor()) < 0.5f);
		Detail juz = tap(main, R.id.lstChapter, 2);
		assertEquals("2. Al-Baqarah", juz.getTitle().toString());
		assertEquals(252, DetailTest.verses(juz).getFirstVisiblePosition());

		Detail hizb = tap(main, R.id.lstHizb, 20);
		// The hizb tap sets Util.SELECTED_SURAH before Detail starts, so the static can be checked
		// right after.
		assertEquals(3, Util.SELECTED_SURAH);
		assertEquals("3. Ali 'Imran", hizb.getTitle().toString());
		assertEquals(14, DetailTest.verses(hizb).getFirstVisiblePosition());
	}

	@Test
	public void resumesAtTheSavedSurahAndVerse() throws Exception {
		PreferenceUtil.setResumeApp(true);
		Util.SELECTED_SURAH = 36;
		PreferenceUtil.saveSelectedSurah();
		PreferenceUtil.saveSelectedVerse(12);
		// A new start of the app reads the saved surah.
		setStatic(Util.class, "instance", null);
		// After the singleton is cleared, the static is reset to 1, so a title of surah 36 can
		// only come from the saved preference.
		Util.SELECTED_SURAH = 1;

		Intent intent = next(start(HolyQuran.class));
		Detail detail = start(Detail.class, intent);
		assertEquals("36. Ya-Sin", detail.getTitle().toString());
		// Saved verse 12 appears at zero-based list position 11.
		assertEquals(11, DetailTest.verses(detail).getFirstVisiblePosition());
	}

	@Test
	public void dailyReminderNotifiesAndItsTapOpensAlWaqia() throws Exception {
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		PreferenceUtil.setIsShowDailyNotification(true);
		// Sends the daily schedule broadcast directly; idle() lets it be handled before the
		// notification is looked up.
		app().sendBroadcast(new Intent("com.calridex.qurankareemfree.DAILY_SCHEDULE"));
		idle();
		Notification notification = shadowOf(notifications).getNotification(5419);
		// The notification's content intent carries reminder=daily. Starting HolyQuran with it
		// opens Detail at surah 56.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals("daily", tap.getStringExtra("reminder"));
		// After the daily broadcast exactly one alarm is scheduled.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		Intent opened = next(start(HolyQuran.class, tap));
		assertEquals(Detail.class.getName(), opened.getComponent().getClassName());
		assertEquals(56, Util.SELECTED_SURAH);
	}

	@Test
	public void weeklyReminderNotifiesOnFridayOnlyAndOpensAlKahf() {
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		PreferenceUtil.setIsShowFridayNotification(true);
		app().sendBroadcast(new Intent("com.calridex.qurankareemfree.WEEKLY_SCHEDULE"));
		idle();
		// The expectation depends on the real day the test runs: a notification is required on a
		// Friday and forbidden on any other day.
		boolean friday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY;
		assertEquals(friday, shadowOf(notifications).getNotification(5409) != null);

		// The weekly extra alone makes the screen select surah 18.
		start(HolyQuran.class, new Intent(app(), HolyQuran.class).putExtra("reminder", "weekly"));
		assertEquals(18, Util.SELECTED_SURAH);
	}

	@Test
	public void bootSchedulesBothRemindersInANewProcess() throws Exception {
		// Clearing both the Util singleton and its context acts like a process in which Util was
		// never set up before the boot broadcast arrives.
		setStatic(Util.class, "instance", null);
		setStatic(Util.class, "context", null);
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// Boot schedules two alarms, one per reminder, and stores a time for each.
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
		assertFalse(PreferenceUtil.getWeeklyScheduleTime().isEmpty());
		assertFalse(PreferenceUtil.getDailyScheduleTime().isEmpty());
	}

	@Test
	public void menuSharesSendsFeedbackAndOffersTheUpgradeForSearch() {
		HolyQuran main = start(HolyQuran.class);
		shadowOf(main).clickMenuItem(R.id.share);
		// Share starts a chooser, so the ACTION_SEND intent is read from the started intent's
		// EXTRA_INTENT.
		Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out Holy Quran"));

		shadowOf(main).clickMenuItem(R.id.feedback);
		Intent feedback = next(main);
		assertEquals("message/rfc822", feedback.getType());
		assertEquals("support@mail.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Search answers with the upgrade dialog.
		shadowOf(main).clickMenuItem(R.id.search);
		assertEquals(app().getString(R.string.upgrade_to_pro_version),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void backAsksForARatingUntilNeverAskAgain() {
		HolyQuran main = start(HolyQuran.class);
		// The first back press shows the rating dialog instead of finishing.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button finishes the screen and clears the show-rate preference.
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
		assertFalse(PreferenceUtil.getShowRate());

		// A new screen's back press opens no dialog: the newest one is still the first.
		start(HolyQuran.class).onBackPressed();
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theFirstResumeLoadsAnAdAndALaterOneShowsIt() throws Exception {
		// setup runs the lifecycle through the first resume, which must leave the ad loaded.
		ActivityController<HolyQuran> controller = Robolectric.buildActivity(HolyQuran.class).setup();
		// The interstitial field is private, so it is read by reflection.
		Field field = HolyQuran.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		InterstitialAd ad = (InterstitialAd) field.get(controller.get());
		assertTrue(ad.isLoaded());
		// The second resume shows the ad, after which it is no longer loaded.
		controller.pause().resume();
		assertFalse(ad.isLoaded());
	}

	@Test
	public void aDestroyedMainScreenLeavesTheDownloadListeners() {
		ActivityController<HolyQuran> controller = Robolectric.buildActivity(HolyQuran.class).setup();
		// The live screen is in the static Util.DOWNLOAD_LISTENERS list and must be gone from it
		// once destroyed.
		assertTrue(Util.DOWNLOAD_LISTENERS.contains(controller.get()));
		controller.pause().stop().destroy();
		assertFalse(Util.DOWNLOAD_LISTENERS.contains(controller.get()));
	}
}
