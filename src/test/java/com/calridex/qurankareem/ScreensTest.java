/*
 * Covers screens beyond the main one: translation file parsing, supplications, About, search,
 * bookmarks, the log file and its size limit, the uncaught-exception handler, and Twitter sign-in.
 * Shared helpers find the log file under the selected storage root, take a screen's
 * BookmarkExpandableListAdapter from its R.id.list view, tap a verse row to get the Detail intent
 * it starts, and fill in and run the search form. Each tap also sets Util's static selected surah,
 * which the tests check alongside the intent's extras.
 */
package com.calridex.qurankareem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.qurankareem.adapters.BookmarkExpandableListAdapter;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.FileLogger;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.TwitterLogin;
import com.calridex.qurankareem.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

	@Test
	public void aDownloadedTranslationFileGivesTheVersesOfEachSurah() throws Exception {
		// Writes the translation file straight into the translations folder, without a download.
		try (FileWriter writer = new FileWriter(Util.getTranslationsPath() + "49.xml")) {
			writer.write("<quran><sura index=\"1\"><aya index=\"1\" text=\"One\"/><aya index=\"2\" text=\"Two &amp; more\"/></sura>"
					+ "<sura index=\"2\"><aya index=\"1\" text=\"Alif\"/></sura></quran>");
		}
		TranslationUtil translationUtil = new TranslationUtil();
		// getTranslation takes a zero-based surah index and the translation id. Entities such as
		// &amp; come back decoded, and a surah absent from the file gives null.
		assertArrayEquals(new String[] { "One", "Two & more" }, translationUtil.getTranslation(0, 49));
		assertArrayEquals(new String[] { "Alif" }, translationUtil.getTranslation(1, 49));
		assertNull(translationUtil.getTranslation(2, 49));
	}

	@Test
	public void supplicationTopicListsItsVersesAndOpensDetail() {
		Supplications supplications = start(Supplications.class);
		ListView topics = SettingsTest.content(supplications);
		assertEquals("Protection", topics.getAdapter().getItem(9));
		// Topic row 9 starts SupplicationDetail, whose groups are surahs and whose children are
		// verses.
		topics.performItemClick(null, 9, 9);
		SupplicationDetail detail = start(SupplicationDetail.class, next(supplications));
		BookmarkExpandableListAdapter adapter = expandable(detail);
		assertEquals("2 - Al-Baqarah", adapter.getGroup(0));
		assertTrue(((String) adapter.getChild(0, 0)).startsWith("255 - Allah - there is no deity except Him"));

		Intent intent = openVerse(detail, 0, 0);
		// Opening a verse passes its verse number as index and sets the selected surah.
		assertEquals(255, intent.getIntExtra("index", 0));
		assertEquals(2, Util.SELECTED_SURAH);
	}

	@Test
	public void aboutShowsTheVersion() {
		TextView about = SettingsTest.content(start(About.class));
		assertEquals("Holy Quran\nVersion 1.0", about.getText().toString());
	}

	static File logFile() {
		// Built from the root of whichever storage Util.SELECTED_STORAGE names at call time.
		return new File(Util.getRoot(Util.SELECTED_STORAGE) + "logs" + File.separator + "logfile.txt");
	}

	static BookmarkExpandableListAdapter expandable(android.app.Activity activity) {
		return (BookmarkExpandableListAdapter) ((ExpandableListView) activity.findViewById(R.id.list)).getExpandableListAdapter();
	}

	/** Taps a verse row of an expandable list screen and returns the Detail intent it starts. */
	static Intent openVerse(android.app.Activity activity, int group, int child) {
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.list);
		// The child view is built from the adapter; its txtVerse view takes the tap.
		expandable(activity).getChildView(group, child, false, null, list).findViewById(R.id.txtVerse).performClick();
		Intent intent = next(activity);
		assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static Search search(String keyword, boolean wholeQuran) {
		Search search = start(Search.class);
		((TextView) search.findViewById(R.id.editSearch)).setText(keyword);
		// The whole-Quran option is clicked only when asked for; otherwise the form is left as it
		// starts.
		if (wholeQuran) {
			search.findViewById(R.id.rdWholeQuran).performClick();
		}
		search.findViewById(R.id.btnSearch).performClick();
		return search;
	}

	@Test
	public void searchWithoutWholeWordFindsTheWord() {
		// Searching surah 1 alone finds Merciful in verses 1 and 3, and each child's id is its
		// verse number.
		Util.SELECTED_SURAH = 1;
		BookmarkExpandableListAdapter adapter = expandable(start(SearchResult.class, next(search("Merciful", false))));
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals(1, adapter.getChildId(0, 0));
		assertEquals(3, adapter.getChildId(0, 1));

		Search wholeWord = start(Search.class);
		((TextView) wholeWord.findViewById(R.id.editSearch)).setText("Merci");
		// With whole word checked, the fragment Merci matches nothing.
		wholeWord.findViewById(R.id.chkWholeWord).performClick();
		wholeWord.findViewById(R.id.btnSearch).performClick();
		assertEquals(0, expandable(start(SearchResult.class, next(wholeWord))).getTotalCount());
	}

	@Test
	public void anUncaughtExceptionLandsInTheLogFile() throws Exception {
		start(General.class);
		// General is started first so that the handler in place writes to the log. The call runs
		// on this thread, so the trace names this test class.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		String text = new String(Files.readAllBytes(logFile().toPath()));
		assertTrue(text.contains("java.lang.IllegalStateException: boom"));
		assertTrue(text.contains("at com.calridex.qurankareem.ScreensTest"));
	}

	@Test
	public void searchOverTheWholeQuranOpensAHitAndNeedsAKeyword() {
		SearchResult result = start(SearchResult.class, next(search("ramadhan", true)));
		BookmarkExpandableListAdapter adapter = expandable(result);
		// The whole-Quran result keeps a group for each of the 114 surahs though only one verse
		// matched; the hit sits in group 1, surah 2.
		assertEquals(114, adapter.getGroupCount());
		assertEquals(1, adapter.getTotalCount());
		assertTrue(((String) adapter.getChild(1, 0)).startsWith("185 - The month of Ramadhan"));
		assertEquals(185, openVerse(result, 1, 0).getIntExtra("index", 0));
		assertEquals(2, Util.SELECTED_SURAH);

		// A keyword of only spaces starts nothing and shows a toast, so blanks count as an empty
		// search.
		Search empty = search("  ", false);
		assertNull(next(empty));
		assertEquals("Please enter a search word first", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookmarksListBySurahOpenDeleteOneAndRemoveAll() {
		Util.getBookmarks();
		// Surah 2's bookmarks are saved as 255 then 3, but are listed by verse order: 3 first.
		Util.saveBookmarks(2, new ArrayList<Bookmark>(Arrays.asList(new Bookmark(255, null), new Bookmark(3, null))));
		Util.saveBookmarks(1, new ArrayList<Bookmark>(Arrays.asList(new Bookmark(5, null))));
		Bookmarks bookmarks = start(Bookmarks.class);
		BookmarkExpandableListAdapter adapter = expandable(bookmarks);
		assertEquals("1 - Al-Fatihah", adapter.getGroup(0));
		assertEquals("2 - Al-Baqarah", adapter.getGroup(1));
		assertTrue(((String) adapter.getChild(1, 0)).startsWith("3 - Who believe in the unseen"));
		assertTrue(((String) adapter.getChild(1, 1)).startsWith("255 - Allah - there is no deity"));

		ExpandableListView list = (ExpandableListView) bookmarks.findViewById(R.id.list);
		// Deletes child 0 of surah 2, verse 3, after confirming, leaving only 255.
		adapter.getChildView(1, 0, false, null, list).findViewById(R.id.imgDelete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(Util.isBookmark(3, Util.getBookmarks(2)));
		assertTrue(Util.isBookmark(255, Util.getBookmarks(2)));
		assertEquals(1, adapter.getChildrenCount(1));

		Intent intent = openVerse(bookmarks, 1, 0);
		assertEquals(255, intent.getIntExtra("index", 0));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertEquals(2, Util.SELECTED_SURAH);

		Bookmarks again = start(Bookmarks.class);
		// removeAll empties the list, and getBookmarks then returns null for each surah.
		shadowOf(again).clickMenuItem(R.id.removeAll);
		assertEquals(0, expandable(again).getGroupCount());
		assertNull(Util.getBookmarks(1));
		assertNull(Util.getBookmarks(2));
	}

	@Test
	public void logFileIsSentByMailOrReportedMissing() {
		LogFileActivity screen = start(LogFileActivity.class);
		screen.findViewById(R.id.btnSubmitLog).performClick();
		Intent mail = next(screen);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(Uri.fromFile(logFile()), mail.getParcelableExtra(Intent.EXTRA_STREAM));

		// Without the file, the same button only shows a toast.
		logFile().delete();
		screen.findViewById(R.id.btnSubmitLog).performClick();
		assertEquals("Log file not found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLogIsCutToItsNewerHalfPastItsSizeLimit() throws Exception {
		FileLogger logger = FileLogger.getInstance();
		StringBuilder old = new StringBuilder();
		// Appends at least 320 KiB of numbered old lines after what the log already holds.
		for (int i = 0; old.length() < 320 * 1024; i++) {
			old.append("old entry ").append(i).append("\r\n");
		}
		Files.write(logFile().toPath(), old.toString().getBytes(), StandardOpenOption.APPEND);
		// One more entry takes the file past its size limit, so the logger rewrites it.
		logger.info("Test", "new entry");
		String text = new String(Files.readAllBytes(logFile().toPath()));
		// The rewrite is the new header, the newer half and then this entry.
		assertTrue(text.startsWith("Log File\r\nLog started at"));
		// Half of just over 320 KiB is about 160 KiB, under the 200 KiB bound. The earliest lines
		// are dropped and the last 20 characters of the old text remain.
		assertTrue(text.length() < 200 * 1024);
		assertFalse(text.contains("old entry 1\r\n"));
		assertTrue(text.contains(old.substring(old.length() - 20)));
		assertTrue(text.endsWith("new entry\r\n"));
	}

	@Test
	public void twitterSignInOpensTheAuthorisationUrlAndTakesTheCallback() throws Exception {
		// Both sign-in flags are set before the screen starts.
		setStatic(TwitterLogin.class, "callBackPending", true);
		Util.twitterSignInPending = false;
		Uri authorisation = Uri.parse("https://api.twitter.example/oauth/authorize?oauth_token=token");
		TwitterLogin login = start(TwitterLogin.class, new Intent(app(), TwitterLogin.class).setData(authorisation));
		Intent browser = next(login);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(authorisation, browser.getData());

		// A VIEW intent with the oauth scheme and an oauth_verifier is treated as the callback and
		// shows the completion text.
		TwitterLogin callback = start(TwitterLogin.class, new Intent(Intent.ACTION_VIEW, Uri.parse("oauth://quarterpi?oauth_verifier=verifier")));
		assertEquals("Twitter authentication complete.\nGo back to continue.",
				((TextView) callback.findViewById(R.id.text_twitter_sign_in_success)).getText().toString());

		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, the screen shows a retry button and starts nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		TwitterLogin offline = start(TwitterLogin.class, new Intent(app(), TwitterLogin.class).setData(authorisation));
		assertEquals(View.VISIBLE, offline.findViewById(R.id.btn_retry).getVisibility());
		assertNull(next(offline));
	}
}
