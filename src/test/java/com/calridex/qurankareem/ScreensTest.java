package com.calridex.qurankareem;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.qurankareem.adapters.BookmarkExpandableListAdapter;
import com.calridex.qurankareem.adapters.RecitersAdapter;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

	/** The view that a screen set as its content. */
	static <T> T content(Activity activity) {
		return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Taps a Settings row and returns the screen that it starts for a result. */
	static <T extends Activity> T openFromSettings(Settings settings, int position, Class<T> cls) {
		ListView list = content(settings);
		list.performItemClick(null, position, position);
		Intent intent = next(settings);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	/** Clicks the row of a list screen that holds the given id. */
	static void clickId(ListView list, int id) {
		int position = ((com.calridex.qurankareem.adapters.TranslationsAdapter) list.getAdapter()).getItemPosition(id);
		list.performItemClick(null, position, id);
	}

	@Test
	public void aDownloadedTranslationFileGivesTheVersesOfEachSurah() throws Exception {
		try (FileWriter writer = new FileWriter(Util.getTranslationsPath() + "49.xml")) {
			writer.write("<quran><sura index=\"1\"><aya index=\"1\" text=\"One\"/><aya index=\"2\" text=\"Two &amp; more\"/></sura>"
					+ "<sura index=\"2\"><aya index=\"1\" text=\"Alif\"/></sura></quran>");
		}
		TranslationUtil translationUtil = new TranslationUtil();
		assertArrayEquals(new String[] { "One", "Two & more" }, translationUtil.getTranslation(0, 49));
		assertArrayEquals(new String[] { "Alif" }, translationUtil.getTranslation(1, 49));
		assertNull(translationUtil.getTranslation(2, 49));
	}

	@Test
	public void settingsSavesTheSecondTranslationPickedInTranslations() {
		Settings settings = start(Settings.class);
		Translations translations = openFromSettings(settings, 4, Translations.class);
		ListView list = translations.getListView();
		clickId(list, 8);
		clickId(list, 4);
		translations.onBackPressed();
		shadowOf(settings).receiveResult(new Intent(settings, Translations.class), shadowOf(translations).getResultCode(), null);
		assertEquals(4, PreferenceUtil.getSelectedTranslation2());
		assertEquals(2, PreferenceUtil.getSelectedTranslation());
		assertTrue(Util.RELOAD_DATA);
	}

	@Test
	public void settingsSavesTheReciterPickedInReciters() {
		Settings settings = start(Settings.class);
		Reciters reciters = openFromSettings(settings, 5, Reciters.class);
		ListView list = reciters.getListView();
		RecitersAdapter adapter = (RecitersAdapter) list.getAdapter();
		CheckedTextView row = (CheckedTextView) adapter.getView(adapter.getItemPosition(4), null, list).findViewById(R.id.list_content1);
		assertTrue(row.isChecked());
		assertTrue(list.isItemChecked(adapter.getItemPosition(4)));

		clickId(list, 16);
		shadowOf(settings).receiveResult(new Intent(settings, Reciters.class), shadowOf(reciters).getResultCode(), null);
		assertEquals(16, PreferenceUtil.getSelectedReciterTrans());
		assertEquals(4, PreferenceUtil.getSelectedReciter());
	}

	@Test
	public void supplicationTopicListsItsVersesAndOpensDetail() {
		Supplications supplications = start(Supplications.class);
		ListView topics = content(supplications);
		assertEquals("Protection", topics.getAdapter().getItem(9));
		topics.performItemClick(null, 9, 9);
		SupplicationDetail detail = start(SupplicationDetail.class, next(supplications));
		ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.list);
		BookmarkExpandableListAdapter adapter = (BookmarkExpandableListAdapter) list.getExpandableListAdapter();
		assertEquals("2 - Al-Baqarah", adapter.getGroup(0));
		assertTrue(((String) adapter.getChild(0, 0)).startsWith("255 - Allah - there is no deity except Him"));

		adapter.getChildView(0, 0, false, null, list).findViewById(R.id.txtVerse).performClick();
		Intent intent = next(detail);
		assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
		assertEquals(255, intent.getIntExtra("index", 0));
		assertEquals(2, Util.SELECTED_SURAH);
	}

	@Test
	public void aboutShowsTheVersion() {
		TextView about = content(start(About.class));
		assertEquals("Holy Quran\nVersion 1.0", about.getText().toString());
	}

	@Test
	public void aChosenThemeColoursTheNextScreen() {
		Themes themes = start(Themes.class);
		themes.getListView().performItemClick(null, 1, 1);
		assertEquals(2, PreferenceUtil.getSelectedTheme());
		TypedValue colour = new TypedValue();
		start(General.class).getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, colour, true);
		assertEquals(0xFF1565C0, colour.data);
	}

	@Test
	public void searchWithoutWholeWordFindsTheWord() {
		Util.SELECTED_SURAH = 1;
		Search search = start(Search.class);
		((TextView) search.findViewById(R.id.editSearch)).setText("Merciful");
		search.findViewById(R.id.btnSearch).performClick();
		SearchResult result = start(SearchResult.class, next(search));
		ExpandableListView list = (ExpandableListView) result.findViewById(R.id.list);
		BookmarkExpandableListAdapter adapter = (BookmarkExpandableListAdapter) list.getExpandableListAdapter();
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals(1, adapter.getChildId(0, 0));
		assertEquals(3, adapter.getChildId(0, 1));
	}

	@Test
	public void anUncaughtExceptionLandsInTheLogFile() throws Exception {
		start(General.class);
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		File log = new File(Util.getRoot(Util.SELECTED_STORAGE) + "logs" + File.separator + "logfile.txt");
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text.contains("java.lang.IllegalStateException: boom"));
		assertTrue(text.contains("at com.calridex.qurankareem.ScreensTest"));
	}
}
