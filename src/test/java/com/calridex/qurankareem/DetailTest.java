package com.calridex.qurankareem;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.qurankareem.adapters.AayaAdapter;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppTest {

	/** Opens Detail as HolyQuran does: its start loads the bookmarks (and makes their folder). */
	static Detail openSurah(int surah, Intent intent) {
		Util.getBookmarks();
		Util.SELECTED_SURAH = surah;
		return start(Detail.class, intent == null ? new Intent(app(), Detail.class) : intent);
	}

	static ListView verses(Detail detail) {
		return (ListView) detail.findViewById(R.id.lstAaya);
	}

	/** The row that the list shows for the verse. */
	static View row(Detail detail, int verse) {
		ListView list = verses(detail);
		return list.getAdapter().getView(verse - 1, null, list);
	}

	/** Taps the verse and picks one of its actions: bookmark, note, share, Google+. */
	static void verseAction(Detail detail, int verse, int action) {
		verses(detail).performItemClick(null, verse - 1, verse - 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
		idle();
	}

	@Test
	public void showsTheVersesOfASurahInArabicAndEnglish() {
		Detail detail = openSurah(1, null);
		ListView list = verses(detail);
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("1. Al-Fatihah", detail.getTitle().toString());
		View first = row(detail, 1);
		assertTrue(((TextView) first.findViewById(R.id.txtArabic)).getText().toString().startsWith("\u0628\u0650\u0633\u06e1\u0645\u0650"));
		assertEquals("In the name of Allah, the Entirely Merciful, the Especially Merciful",
				((TextView) first.findViewById(R.id.txtTranslation)).getText().toString());

		assertEquals(286, verses(openSurah(2, null)).getAdapter().getCount());
	}

	@Test
	public void opensAtTheIndexVerseAndSavesWhereTheReaderWas() {
		Util.SELECTED_SURAH = 2;
		ActivityController<Detail> controller = Robolectric.buildActivity(Detail.class,
				new Intent(app(), Detail.class).putExtra("index", 100)).setup();
		idle();
		assertEquals(99, verses(controller.get()).getFirstVisiblePosition());

		controller.pause();
		assertEquals(2, PreferenceUtil.getSelectedSurah());
		assertEquals(100, PreferenceUtil.getSelectedVerse());
	}

	@Test
	public void bookmarksAVerseAndRemovesItAgain() {
		Detail detail = openSurah(1, null);
		File file = new File(Util.getBookmarksPath() + "1.bkm");
		verseAction(detail, 3, 0);
		assertTrue(file.exists());
		assertTrue(Util.isBookmark(3, Util.getBookmarks(1)));
		assertEquals(View.VISIBLE, row(detail, 3).findViewById(R.id.imgBookmark).getVisibility());

		verseAction(detail, 3, 0);
		assertFalse(file.exists());
		assertEquals(View.GONE, row(detail, 3).findViewById(R.id.imgBookmark).getVisibility());

		verseAction(detail, 3, 0);
		Util.saveBookmarks(1, null);
		assertFalse(file.exists());
		assertTrue(Util.getBookmarks().get(1).isEmpty());
	}

	@Test
	public void savesTheNoteThatAddNoteReturns() {
		Detail detail = openSurah(1, null);
		verseAction(detail, 2, 1);
		Intent noteIntent = next(detail);
		assertEquals(2, noteIntent.getIntExtra("verse", -1));

		AddNote addNote = start(AddNote.class, noteIntent);
		// Longer than a 4 KB read, in letters of three bytes each.
		String note = "Praise to the Lord " + new String(new char[3000]).replace('\0', '\u0928');
		((TextView) addNote.findViewById(R.id.editNote)).setText(note);
		addNote.findViewById(R.id.btnSave).performClick();
		shadowOf(detail).receiveResult(noteIntent, shadowOf(addNote).getResultCode(), shadowOf(addNote).getResultIntent());

		assertEquals(note, Util.getNotes(1)[1]);
		assertTrue(Util.isBookmark(2, Util.getBookmarks(1)));
	}

	@Test
	public void aSavedNoteShowsAsTheNotesTranslation() {
		Util.getBookmarks();
		Util.saveBookmarks(1, new ArrayList<Bookmark>(Arrays.asList(new Bookmark(2, "my note"))));
		Util.SELECTED_TRANSLATION = Util.TRANS_NOTES;
		Detail detail = openSurah(1, null);
		assertEquals("my note", ((TextView) row(detail, 2).findViewById(R.id.txtTranslation)).getText().toString());
	}

	@Test
	public void sharesAVerseOnGooglePlus() {
		Detail detail = openSurah(1, null);
		verseAction(detail, 1, 3);
		Intent share = next(detail);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("In the name of Allah"));
	}

	@Test
	public void recitesVerseByVerseAndPausesOnACall() throws Exception {
		Util.SELECTED_SURAH = 1;
		for (int verse = 1; verse <= 7; verse++) {
			File file = new File(Util.getAudioPath() + "00100" + verse + ".mp3");
			file.getParentFile().mkdirs();
			file.createNewFile();
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		Detail detail = openSurah(1, new Intent(app(), Detail.class).putExtra("surah", 0).putExtra("playback", true));
		AayaAdapter adapter = (AayaAdapter) verses(detail).getAdapter();
		assertEquals(0, adapter.getHighlighted());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(1, adapter.getHighlighted());

		app().sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		idle();
		assertTrue(Util.isPaused);

		shadowOf(detail).clickMenuItem(R.id.pause);
		assertFalse(Util.isPaused);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
		assertFalse(Util.isPlayBack);
		assertEquals(-1, adapter.getHighlighted());
	}

	@Test
	public void loadsTheSurahAndVerseThatJumpReturns() {
		Detail detail = openSurah(1, null);
		shadowOf(detail).clickMenuItem(R.id.jump);
		Intent jumpIntent = next(detail);
		Jump jump = start(Jump.class, jumpIntent);
		((android.widget.Spinner) jump.findViewById(R.id.spnSurahs)).setSelection(17);
		((TextView) jump.findViewById(R.id.editVerses)).setText("60");
		jump.findViewById(R.id.btnJump).performClick();
		shadowOf(detail).receiveResult(jumpIntent, shadowOf(jump).getResultCode(), shadowOf(jump).getResultIntent());
		idle();

		assertEquals("18. Al-Kahf", detail.getTitle().toString());
		assertEquals(110, verses(detail).getAdapter().getCount());
		assertEquals(59, verses(detail).getFirstVisiblePosition());
	}
}
