/*
 * Drives recitation and translation downloads through the app's screens against a DownloadServer
 * that serves a temporary folder, then checks the unpacked files and what the app does with them.
 * Each test gets a fresh folder and server from startServer. Its address is published through the
 * download.url system property and cleared again in stopServer, so it is set only while a test
 * runs. The zip helper writes the archives the server hands out. pressPlay, press and
 * latestMessage drive the main screen's play button and whichever alert dialog opened last.
 */
package com.calridex.qurankareem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.qurankareem.adapters.AayaAdapter;
import com.calridex.qurankareem.adapters.DownloadsExpandableListAdapter;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.DownloadServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recitations and translations downloaded from the download server stand-in, on a free port.
 */
public class DownloadTest extends AppTest {
	/**
	 * Root the server serves from; zip paths such as 4/1.zip or trans/49.zip are relative to it.
	 */
	private File folder;
	private DownloadServer server;

	@Before
	public void startServer() throws Exception {
		folder = Files.createTempDirectory("downloads").toFile();
		// Port 0 lets the system pick a free port, so the real address is only known through
		// getUrl after construction.
		server = new DownloadServer(folder, 0);
		// Set before any test body runs, since every test starts its activities only after this
		// method.
		System.setProperty("download.url", server.getUrl());
	}

	@After
	public void stopServer() {
		// Stopping the server and clearing the property together keep a later test from reaching a
		// closed server.
		server.stop();
		System.clearProperty("download.url");
	}

	/** Writes a zip of the given name and text pairs into the server's folder. */
	private void zip(String path, String... entries) throws IOException {
		// The file name inside the folder is the path the server is asked for, e.g. 4/1.zip for
		// reciter 4, surah 1.
		File file = new File(folder, path);
		// Creates the reciter or trans subfolder that the path names.
		file.getParentFile().mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			// Entries must come as name, text pairs; an odd count runs past the array on the last
			// name. For example ("a.mp3", "x", "b.mp3", "y") writes two entries.
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry(entries[i]));
				zip.write(entries[i + 1].getBytes("UTF-8"));
				zip.closeEntry();
			}
		}
	}

	private static void pressPlay(HolyQuran main, int surah) {
		ListView list = (ListView) main.findViewById(R.id.lstVerse);
		// The row is built straight from the adapter at zero-based position surah - 1, unattached
		// to the list, and only its playback button is clicked.
		list.getAdapter().getView(surah - 1, null, list).findViewById(R.id.btnPlayback).performClick();
	}

	private static void press(int button) {
		// Clicks a button of the newest dialog, then calls idle() so follow-up work is done before
		// the test asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private static String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void downloadsARecitationWithItsTranslationThenPlaysBoth() throws Exception {
		// Fourteen slots hold seven name, text pairs. Verse v puts its file name at 2v-2 and its
		// text at 2v-1, e.g. verse 1 fills slot 0 with 001001.mp3 and slot 1 with "verse 1".
		String[] verses = new String[14];
		for (int verse = 1; verse <= 7; verse++) {
			verses[2 * verse - 2] = "00100" + verse + ".mp3";
			verses[2 * verse - 1] = "verse " + verse;
		}
		// The same archive is served for reciter 4 and reciter 16. Saving 16 as the translation
		// reciter makes one press of play fetch both.
		zip("4/1.zip", verses);
		zip("16/1.zip", verses);
		PreferenceUtil.saveSelectedReciterTrans(16);

		HolyQuran main = start(HolyQuran.class);
		pressPlay(main, 1);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Download completed successfully", ShadowToast.getTextOfLatestToast());
		// For each reciter the surah folder must end up with the last verse file and a
		// download.txt marker, and the zip must be removed after unpacking.
		for (int reciter : new int[] { 4, 16 }) {
			String path = Util.getReciterPath(reciter) + "1" + File.separator;
			assertTrue(new File(path + "001007.mp3").exists());
			assertTrue(new File(path + "download.txt").exists());
			assertFalse(new File(path + "1.zip").exists());
			for (int verse = 1; verse <= 7; verse++) {
				// Registers every unpacked file with the media player shadow as 1000 ms long with
				// no preparation delay, so playback can advance below.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path + "00100" + verse + ".mp3"),
						new ShadowMediaPlayer.MediaInfo(1000, 0));
			}
		}

		// With the files present, play starts Detail with playback set instead of prompting again.
		pressPlay(main, 1);
		Intent intent = next(main);
		assertTrue(intent.getBooleanExtra("playback", false));
		Detail detail = start(Detail.class, intent);
		AayaAdapter adapter = (AayaAdapter) DetailTest.verses(detail).getAdapter();
		// Each 1000 ms of looper time finishes one verse, moving the highlight from row 0 to row
		// 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(0, adapter.getHighlighted());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(1, adapter.getHighlighted());
	}

	@Test
	public void downloadStatisticsListAndDeleteADownloadedSurah() throws Exception {
		String path = Util.getReciterPath(4) + "2" + File.separator;
		// A surah folder with one verse file and the download.txt marker is enough for Downloads
		// to list it.
		new File(path).mkdirs();
		new File(path + "002001.mp3").createNewFile();
		new File(path + "download.txt").createNewFile();

		Downloads downloads = start(Downloads.class);
		ExpandableListView list = (ExpandableListView) downloads.findViewById(R.id.list);
		DownloadsExpandableListAdapter adapter = (DownloadsExpandableListAdapter) list.getExpandableListAdapter();
		assertEquals("4 - " + Util.getReciterName(4), adapter.getGroup(3));
		assertEquals("2 - Al-Baqarah", adapter.getChild(3, 0));
		assertEquals("Download Statistics ( 1 record )", ((TextView) downloads.findViewById(R.id.txtBookmarks)).getText());

		// The delete icon is on a row built from the adapter; confirming removes the file and
		// leaves no child under that group.
		adapter.getChildView(3, 0, true, null, list).findViewById(R.id.imgDelete).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(path + "002001.mp3").exists());
		assertNull(adapter.getChild(3, 0));
	}

	@Test
	public void downloadsATranslationThatDetailThenShows() throws Exception {
		// A one-sura XML in the translation format: seven aya elements, each with index and text
		// attributes.
		StringBuilder xml = new StringBuilder("<quran><sura index=\"1\">");
		for (int verse = 1; verse <= 7; verse++) {
			xml.append("<aya index=\"" + verse + "\" text=\"Ahmed Ali 1:" + verse + "\"/>");
		}
		zip("trans/49.zip", "49.xml", xml + "</sura></quran>");
		Translations translations = start(Translations.class);
		ListView list = translations.getListView();
		// With 8 selected first, 49 becomes the second translation; it is not on disk yet, so the
		// click asks to download it.
		SettingsTest.clickId(list, 8);
		SettingsTest.clickId(list, 49);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Download completed successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(Util.getTranslationsPath() + "49.xml").exists());
		assertEquals(49, Util.SELECTED_TRANSLATION2);

		// Detail then shows the downloaded text in the second translation field.
		Detail detail = DetailTest.openSurah(1, null);
		View row = DetailTest.row(detail, 1);
		assertEquals("Ahmed Ali 1:1", ((TextView) row.findViewById(R.id.txtTranslation2)).getText().toString());
	}

	@Test
	public void aFileTheServerLacksOrNoNetworkShowsTheError() {
		HolyQuran main = start(HolyQuran.class);
		// No zip exists for surah 2, so the download fails with the not-found message.
		pressPlay(main, 2);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(latestMessage().startsWith("Requested data was not found."));
		// Closes the error dialog before the offline attempt.
		press(DialogInterface.BUTTON_NEGATIVE);

		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the same path stops at the not-connected message.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		pressPlay(main, 2);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(app().getString(R.string.error_not_connected_to_internet), latestMessage());
	}
}
