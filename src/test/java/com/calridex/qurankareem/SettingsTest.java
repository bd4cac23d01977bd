/*
 * Drives the settings screens (translations, reciters, fonts, script, general options and themes)
 * and checks both the saved preferences and Util's static selection. Settings starts its child
 * screens for a result. openFromSettings taps a row and starts the screen it asked for; tests then
 * hand the child's result code to Settings through receiveResult before checking what was saved.
 * content returns the view an activity set as its content, and clickId taps a translations or
 * reciters row by item id rather than by position.
 */
package com.calridex.qurankareem;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.calridex.qurankareem.adapters.RecitersAdapter;
import com.calridex.qurankareem.adapters.TranslationsAdapter;
import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

	/** The view that a screen set as its content. */
	@SuppressWarnings("unchecked")
	static <T> T content(Activity activity) {
		// android.R.id.content wraps the view given to setContentView, so its first child is that
		// view. The cast is unchecked, so a wrong T fails only where the result is used.
		return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Taps a Settings row and returns the screen that it starts for a result. */
	static <T extends Activity> T openFromSettings(Settings settings, int position, Class<T> cls) {
		ListView list = content(settings);
		// The row's position is passed as its id as well.
		list.performItemClick(null, position, position);
		Intent intent = next(settings);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	/** Clicks the row of a translations or reciters list that holds the given id. */
	static void clickId(ListView list, int id) {
		// The adapter is cast to TranslationsAdapter for reciter lists too, so those lists work
		// only while their adapter is of that type. The id is given as the row id.
		list.performItemClick(null, ((TranslationsAdapter) list.getAdapter()).getItemPosition(id), id);
	}

	@Test
	public void translationsTakeTwoAtMostAndSettingsSavesThem() {
		Settings settings = start(Settings.class);
		Translations translations = openFromSettings(settings, 4, Translations.class);
		ListView list = translations.getListView();
		// Translation 5 meets the two-translation limit: a toast, and its row stays unchecked.
		clickId(list, 5);
		assertEquals("Upto two translations can be selected at a time.", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isItemChecked(((TranslationsAdapter) list.getAdapter()).getItemPosition(5)));

		// Picking 8 leaves no second translation. 49 is not on disk, so its click asks to
		// download, and declining leaves it unselected.
		clickId(list, 8);
		assertEquals(-1, Util.SELECTED_TRANSLATION2);
		clickId(list, 49);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(-1, Util.SELECTED_TRANSLATION2);
		assertFalse(list.isItemChecked(((TranslationsAdapter) list.getAdapter()).getItemPosition(49)));
		clickId(list, 4);
		// Back sets the result; passing its code to Settings saves translation 2 with 4 as the
		// second and flags a reload.
		translations.onBackPressed();
		shadowOf(settings).receiveResult(new Intent(settings, Translations.class), shadowOf(translations).getResultCode(), null);
		assertEquals(2, PreferenceUtil.getSelectedTranslation());
		assertEquals(4, PreferenceUtil.getSelectedTranslation2());
		assertTrue(Util.RELOAD_DATA);

		// With no translation selected, picking 4 changes neither selection.
		Util.SELECTED_TRANSLATION = Util.TRANS_NO_TRANS;
		clickId(start(Translations.class).getListView(), 4);
		assertEquals(Util.TRANS_NO_TRANS, Util.SELECTED_TRANSLATION);
		assertEquals(-1, Util.SELECTED_TRANSLATION2);
	}

	@Test
	public void settingsSavesTheReciterPickedInReciters() {
		Settings settings = start(Settings.class);
		Reciters reciters = openFromSettings(settings, 5, Reciters.class);
		ListView list = reciters.getListView();
		RecitersAdapter adapter = (RecitersAdapter) list.getAdapter();
		// The saved reciter 4 shows checked both on its CheckedTextView and in the list.
		CheckedTextView row = (CheckedTextView) adapter.getView(adapter.getItemPosition(4), null, list).findViewById(R.id.list_content1);
		assertTrue(row.isChecked());
		assertTrue(list.isItemChecked(adapter.getItemPosition(4)));

		// Picking 16 finishes at once; Settings stores it as the translation reciter while the
		// main reciter stays 4.
		clickId(list, 16);
		assertTrue(reciters.isFinishing());
		shadowOf(settings).receiveResult(new Intent(settings, Reciters.class), shadowOf(reciters).getResultCode(), null);
		assertEquals(16, PreferenceUtil.getSelectedReciterTrans());
		assertEquals(4, PreferenceUtil.getSelectedReciter());
	}

	@Test
	public void freeEditionOffersTheUpgradeForOtherRecitersAndTogglesTranslationReciters() {
		Reciters reciters = start(Reciters.class);
		// Reciter 1 only offers the upgrade: the selection stays 4 and the screen stays open.
		clickId(reciters.getListView(), 1);
		assertEquals(app().getString(R.string.upgrade_to_pro_version),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(4, Util.SELECTED_RECITER);
		assertFalse(reciters.isFinishing());

		// Reciter 15 toggles. The first click selects it and sets translation 105, and the second
		// clears it to -1.
		clickId(start(Reciters.class).getListView(), 15);
		assertEquals(15, Util.SELECTED_RECITER_TRANSLATION);
		assertEquals(105, Util.SELECTED_TRANSLATION);
		clickId(start(Reciters.class).getListView(), 15);
		assertEquals(-1, Util.SELECTED_RECITER_TRANSLATION);

		// With translations 8 and 5 selected, picking reciter 16 replaces the second translation
		// with 2.
		Util.SELECTED_TRANSLATION = 8;
		Util.SELECTED_TRANSLATION2 = 5;
		clickId(start(Reciters.class).getListView(), 16);
		assertEquals(16, Util.SELECTED_RECITER_TRANSLATION);
		assertEquals(2, Util.SELECTED_TRANSLATION2);
	}

	@Test
	public void fontSettingsSaveStoresFontAndSizesCancelAndBackRestore() {
		FontSettings font = start(FontSettings.class);
		font.findViewById(R.id.rdFont1).performClick();
		((SeekBar) font.findViewById(R.id.prgBarScriptFont)).setProgress(40);
		((SeekBar) font.findViewById(R.id.prgBarTranslationFont)).setProgress(20);
		// Saving stores font 1 and both sizes, sets Util.SCRIPT to 6 and flags a reload.
		font.findViewById(R.id.btnSave).performClick();
		assertEquals(1, PreferenceUtil.getSelectedFont());
		assertEquals(40, PreferenceUtil.getScriptFontSize());
		assertEquals(20, PreferenceUtil.getTranslationFontSize());
		assertEquals(6, Util.SCRIPT);
		assertTrue(Util.RELOAD_DATA);

		FontSettings cancel = start(FontSettings.class);
		// A font radio click saves at once; Cancel and Back both restore the font saved on entry.
		cancel.findViewById(R.id.rdFont2).performClick();
		assertEquals(2, PreferenceUtil.getSelectedFont());
		cancel.findViewById(R.id.btnCancel).performClick();
		assertEquals(1, PreferenceUtil.getSelectedFont());
		// The typeface follows the restored font.
		assertEquals("fonts/xbzar.ttf", shadowOf(ArabicUtilities.getFace(app())).getFontDescription().getFamilyName());

		FontSettings back = start(FontSettings.class);
		back.findViewById(R.id.rdFont2).performClick();
		back.onBackPressed();
		assertEquals(1, PreferenceUtil.getSelectedFont());
		assertEquals(6, PreferenceUtil.getSelectedScript());
	}

	@Test
	public void scriptSavesTheMappedIdAndChecksTheStoredOne() {
		Script script = start(Script.class);
		// Row 2 saves script id 5, not 2, and on the next start the stored id checks row 2 again.
		script.getListView().performItemClick(null, 2, 2);
		assertEquals(5, PreferenceUtil.getSelectedScript());
		assertTrue(Util.RELOAD_DATA);
		assertTrue(start(Script.class).getListView().isItemChecked(2));
	}

	@Test
	public void generalTogglesAndSavesEachOption() {
		General general = start(General.class);
		// One click on each box flips it: resume turns on while both reminders turn off, and the
		// next General start reads the saved state.
		for (int id : new int[] { R.id.chkResumeApp, R.id.chkDailyReminder, R.id.chkWeeklyReminder }) {
			general.findViewById(id).performClick();
		}
		assertTrue(PreferenceUtil.getResumeApp());
		assertFalse(PreferenceUtil.isShowDailyNotification());
		assertFalse(PreferenceUtil.isShowFridayNotification());
		assertTrue(((CheckedTextView) general.findViewById(R.id.chkResumeApp)).isChecked());
		assertFalse(((CheckedTextView) start(General.class).findViewById(R.id.chkDailyReminder)).isChecked());
	}

	static int primaryColour(Activity activity) {
		TypedValue colour = new TypedValue();
		// Resolves the appcompat colorPrimary in the activity's theme; data then holds the colour
		// as ARGB.
		activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, colour, true);
		return colour.data;
	}

	@Test
	public void aChosenThemeColoursTheNextScreenAndRecreatesDetail() {
		Detail detail = DetailTest.openSurah(1, null);
		Themes themes = start(Themes.class);
		// Row 1 saves theme 2, and screens started after it take that theme's primary colour.
		themes.getListView().performItemClick(null, 1, 1);
		idle();
		assertEquals(2, PreferenceUtil.getSelectedTheme());
		assertEquals(0xFF1565C0, primaryColour(start(General.class)));

		// The open Detail was recreated: THEME_LISTENERS holds one entry, a new instance already
		// in the new colour.
		assertEquals(1, Util.THEME_LISTENERS.size());
		Detail recreated = (Detail) Util.THEME_LISTENERS.get(0);
		assertTrue(recreated != detail);
		assertEquals(0xFF1565C0, primaryColour(recreated));
	}
}
