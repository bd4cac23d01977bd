/*
 * Reads and writes the app's persisted settings in one private SharedPreferences file: which texts
 * are shown, the chosen translations, script, font, font sizes and theme, the current surah and
 * verse, reciters, notification flags and times, and sign-in and license flags. Every method
 * checks the single static context taken from Util at class load. When that context is null,
 * getters return a fallback and setters do nothing. Several getters also copy the stored value
 * into a static field on Util, so after such a read the field and the file agree. Writes go
 * through commit(), which writes to storage before returning.
 */
package com.calridex.qurankareem.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calridex.qurankareem.themes.Theme;

/**
 * Has only static members and no instance state besides the shared context; each call fetches the
 * preferences object again by name instead of holding on to it.
 */
public class PreferenceUtil {
	
	/**
	 * Name of the preferences file every method opens with MODE_PRIVATE; changing it points all
	 * methods at an empty file, so every getter would fall back to its missing-key default.
	 */
	public static final String PREFS_PRIVATE = "PREFS_PRIVATE";
    /**
     * These strings are the storage keys themselves, so changing a value leaves data saved under
     * the old string unreachable and the matching getter returns its default.
     */
    public static final String KEY_RESUME_APP = "com.calridex.qurankareemfree.KEY_RESUME_APP";
    public static final String KEY_IS_LICENSED = "com.calridex.qurankareemfree.KEY_IS_LICENSED";
    public static final String KEY_IS_ARABIC_CHECKED = "com.calridex.qurankareemfree.KEY_IS_ARABIC_CHECKED";
    public static final String KEY_IS_TRANS1_CHECKED = "com.calridex.qurankareemfree.KEY_IS_TRANS1_CHECKED";
    public static final String KEY_IS_TRANS2_CHECKED = "com.calridex.qurankareemfree.KEY_IS_TRANS2_CHECKED";
    public static final String KEY_SELECTED_TRANSLATION = "com.calridex.qurankareemfree.KEY_SELECTED_TRANSLATION";
    public static final String KEY_SELECTED_TRANSLATION2 = "com.calridex.qurankareemfree.KEY_SELECTED_TRANSLATION2";
    public static final String KEY_SCRIPT_FONT_SIZE = "com.calridex.qurankareemfree.KEY_SCRIPT_FONT_SIZE";
    public static final String KEY_SELECTED_SURAH = "com.calridex.qurankareemfree.KEY_SELECTED_SURAH";
    public static final String KEY_SELECTED_VERSE = "com.calridex.qurankareemfree.KEY_SELECTED_VERSE";
    public static final String KEY_SELECTED_RECITER = "com.calridex.qurankareemfree.KEY_SELECTED_RECITER";
    public static final String KEY_SELECTED_RECITER_TRANS = "com.calridex.qurankareemfree.KEY_SELECTED_RECITER_TRANS";
    public static final String KEY_THEME = "com.calridex.qurankareemfree.KEY_THEME";
    public static final String KEY_SCRIPT = "com.calridex.qurankareemfree.KEY_SCRIPT";
    public static final String KEY_FONT = "com.calridex.qurankareemfree.KEY_FONT";
    /**
     * The stored key string uses the singular SURAH_NAME, unlike the constant's name; the string,
     * not the constant name, is what existing saved data is keyed by.
     */
    public static final String KEY_SURAH_NAMES_LANGUAGE = "com.calridex.qurankareemfree.KEY_SURAH_NAME_LANGUAGE";
    public static final String KEY_TRANSLATION_FONT_SIZE = "com.calridex.qurankareemfree.KEY_TRANSLATION_FONT_SIZE";
    public static final String KEY_TRANSLATION_FONT = "com.calridex.qurankareemfree.KEY_TRANSLATION_FONT";
    public static final String KEY_SHOW_RATE = "com.calridex.qurankareemfree.KEY_SHOW_RATE";
    public static final String KEY_NEW_TRANS = "com.calridex.qurankareemfree.KEY_NEW_TRANS";
    public static final String KEY_IS_SHOW_DAILY_NOTIFICATION = "com.calridex.qurankareemfree.KEY_IS_SHOW_DAILY_NOTIFICATION";
    public static final String KEY_IS_SHOW_FRIDAY_NOTIFICATION = "com.calridex.qurankareemfree.KEY_IS_SHOW_FRIDAY_NOTIFICATION";
    public static final String KEY_IS_TW_SIGNED_IN = "com.calridex.qurankareemfree.KEY_IS_TW_SIGNED_IN";
    public static final String KEY_IS_FB_SIGNED_IN = "com.calridex.qurankareemfree.KEY_IS_FB_SIGNED_IN";

	/**
	 * Static final, so it is resolved once when the class initialises; if Util.getContext()
	 * returns null at that moment, every method here stays a no-op or fallback for the life of the
	 * process.
	 */
	private static final Context context = Util.getContext();

	/**
	 * Defaults to true whether the context is null or the key was never written, so Arabic text
	 * counts as shown until a false is saved.
	 */
	public static boolean isArabicChecked() {
        boolean result = true;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_IS_ARABIC_CHECKED, true);
        }
        return result;
    }

    /**
     * Setter overload of the getter above, told apart only by its boolean parameter; commit()
     * returns a success flag that is ignored here.
     */
    public static void isArabicChecked(boolean isChecked) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_IS_ARABIC_CHECKED, isChecked);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Defaults to true in both the null-context and missing-key cases.
     */
    public static boolean isTranslation2Checked() {
        boolean result = true;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_IS_TRANS2_CHECKED, true);
        }
        return result;
    }

    /**
     * Stores the second translation's shown flag synchronously through commit().
     */
    public static void isTranslation2Checked(boolean isChecked) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_IS_TRANS2_CHECKED, isChecked);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Defaults to true in both fallback cases, like the Arabic flag.
     */
    public static boolean isTranslation1Checked() {
        boolean result = true;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_IS_TRANS1_CHECKED, true);
        }
        return result;
    }

    /**
     * Setter overload paired with the no-argument getter of the same name.
     */
    public static void isTranslation1Checked(boolean isChecked) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_IS_TRANS1_CHECKED, isChecked);
            prefsPrivateEditor.commit();
        }
    }


    /**
     * Persists any int as given with no range check; getSelectedTranslation is what replaces one
     * particular stored code on read.
     */
    public static void saveSelectedTranslation(int selectedTranslation) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_SELECTED_TRANSLATION, selectedTranslation);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Reads the stored code, with TRANS_SAHIH_INTER as the default, into Util.SELECTED_TRANSLATION
     * and returns that field. With a null context it returns whatever the field already held,
     * unchanged.
     */
    public static int getSelectedTranslation() {

        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_TRANSLATION = prefsPrivate.getInt(KEY_SELECTED_TRANSLATION, Util.TRANS_SAHIH_INTER);

            // a stored translation code 47 is reset to the default and saved back
            if (Util.SELECTED_TRANSLATION == Util.TRANS_Keyzer) {
                Util.SELECTED_TRANSLATION = Util.TRANS_SAHIH_INTER;
                // Saving the replacement back means the next read finds TRANS_SAHIH_INTER
                // directly. For example, a stored TRANS_Keyzer becomes TRANS_SAHIH_INTER in the
                // field, is committed, and is then returned.
                saveSelectedTranslation(Util.SELECTED_TRANSLATION);
            }
        }
        return Util.SELECTED_TRANSLATION;
    }

    /**
     * Uses its own key, so the second translation is stored independently of the first.
     */
    public static void saveSelectedTranslation2(int selectedTranslation) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_SELECTED_TRANSLATION2, selectedTranslation);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Same flow as getSelectedTranslation, but with Util.SELECTED_TRANSLATION2 and
     * TRANS_TRANSLITERATION as the default and as the replacement for a stored TRANS_Keyzer.
     */
    public static int getSelectedTranslation2() {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_TRANSLATION2 = prefsPrivate.getInt(KEY_SELECTED_TRANSLATION2, Util.TRANS_TRANSLITERATION);

            // a stored translation code 47 is reset to the default and saved back
            if (Util.SELECTED_TRANSLATION2 == Util.TRANS_Keyzer) {
                Util.SELECTED_TRANSLATION2 = Util.TRANS_TRANSLITERATION;
                // Commits the replacement so later reads need no fix-up.
                saveSelectedTranslation2(Util.SELECTED_TRANSLATION2);
            }
        }
        return Util.SELECTED_TRANSLATION2;
    }

    /**
     * Returns 30 when no size was saved, but 0 when the context is null, so callers can get 0 as a
     * size.
     */
    public static int getScriptFontSize() {
        int result = 0;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getInt(KEY_SCRIPT_FONT_SIZE, 30);
        }
        return result;
    }

    /**
     * Stores the verse number as given; no bounds are checked against the surah.
     */
    public static void saveSelectedVerse(int verse) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_SELECTED_VERSE, verse);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Defaults to 1 when unset and mirrors the result into Util.SELECTED_VERSE; with a null
     * context the existing field value is returned.
     */
    public static int getSelectedVerse() {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_VERSE = prefsPrivate.getInt(KEY_SELECTED_VERSE, 1);
        }
        return Util.SELECTED_VERSE;
    }

    /**
     * Takes no argument and persists the current Util.SELECTED_SURAH, so the caller must assign
     * that field first. For example, setting it to 2 and then calling this stores 2, and the next
     * getSelectedSurah returns 2.
     */
    public static void saveSelectedSurah() {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_SELECTED_SURAH, Util.SELECTED_SURAH);
            prefsPrivateEditor.commit();
        }
    }
    /**
     * Defaults to 1 and overwrites Util.SELECTED_SURAH with the stored value, discarding any
     * unsaved change to that field.
     */
    public static int getSelectedSurah() {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_SURAH = prefsPrivate.getInt(KEY_SELECTED_SURAH, 1);
        }
        return Util.SELECTED_SURAH;
    }

    /**
     * False both when unset and when the context is null.
     */
    public static boolean getResumeApp() {
        boolean result = false;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_RESUME_APP, false);
        }
        return result;
    }

    /**
     * Stores the resume flag; its meaning is decided by whoever reads getResumeApp.
     */
    public static void setResumeApp(boolean resume) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_RESUME_APP, resume);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Returns false unless a true was committed, including when the context is null.
     */
    public static boolean getIsLicensed() {
        boolean result = false;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_IS_LICENSED, false);
        }
        return result;
    }

    /**
     * Plain boolean write to local preferences; nothing here validates the value.
     */
    public static void setIsLicensed(boolean isLicensed) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_IS_LICENSED, isLicensed);
            prefsPrivateEditor.commit();
        }
    }
    
    /**
     * False in both fallback cases.
     */
    public static boolean getNewTrans() {
        boolean result = false;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_NEW_TRANS, false);
        }
        return result;
    }

    /**
     * Stores the flag read back by getNewTrans.
     */
    public static void setNewTrans(boolean isNew) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_NEW_TRANS, isNew);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Any int is accepted; the getter's 30 only applies while nothing has been saved.
     */
    public static void saveScriptFontSize(int size){
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_SCRIPT_FONT_SIZE, size);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Defaults to RECITER_AL_AFASY when unset and mirrors into Util.SELECTED_RECITER; a null
     * context returns the field as it stands.
     */
    public static int getSelectedReciter(){
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_RECITER = prefsPrivate.getInt(KEY_SELECTED_RECITER, Util.RECITER_AL_AFASY);
        }
        return Util.SELECTED_RECITER;
    }

    /**
     * Writes only to storage; Util.SELECTED_RECITER changes on the next getSelectedReciter call,
     * not here.
     */
    public static void saveSelectedReciter(int selectedReciter){
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_SELECTED_RECITER, selectedReciter);
            prefsPrivateEditor.commit();
        }

    }


    /**
     * Defaults to -1 when unset, so a saved -1 and no saved value look the same; the result is
     * mirrored into Util.SELECTED_RECITER_TRANSLATION.
     */
    public static int getSelectedReciterTrans(){
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_RECITER_TRANSLATION = prefsPrivate.getInt(KEY_SELECTED_RECITER_TRANS, -1);
        }
        return Util.SELECTED_RECITER_TRANSLATION;
    }

    /**
     * Like saveSelectedReciter, this leaves the Util field untouched until the getter runs.
     */
    public static void saveSelectedReciterTrans(int selectedReciterTrans){
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_SELECTED_RECITER_TRANS, selectedReciterTrans);
            prefsPrivateEditor.commit();
        }

    }

    /**
     * Fallbacks differ: Theme.GREEN when the context is null, but Theme.GOLDEN when the key is
     * missing, so a first run with a context shows GOLDEN.
     */
    public static int getSelectedTheme() {
        int result = Theme.GREEN;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getInt(KEY_THEME, Theme.GOLDEN);
        }
        return result;
    }

    /**
     * Stores the theme int as given.
     */
    public static void saveSelectedTheme(int theme) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_THEME, theme);
            prefsPrivateEditor.commit();
        }
    }


    /**
     * Fallbacks differ: SCRIPT_WITH_TASHKEEL for a null context, SCRIPT_USMANI_XBZAR for a missing
     * key.
     */
    public static int getSelectedScript() {
        int result = Util.SCRIPT_WITH_TASHKEEL;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getInt(KEY_SCRIPT, Util.SCRIPT_USMANI_XBZAR);
        }
        return result;
    }

    /**
     * Persists the script code for getSelectedScript.
     */
    public static void saveSelectedScript(int script) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_SCRIPT, script);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Returns 2 when unset but 1 for a null context; this uses KEY_FONT, a separate key from the
     * one getFont reads.
     */
    public static int getSelectedFont(){
        int result = 1;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getInt(KEY_FONT, 2);
        }
        return result;
    }

    /**
     * Writes KEY_FONT only; saveFont writes the translation font under a different key.
     */
    public static void saveSelectedFont(int font) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_FONT, font);
            prefsPrivateEditor.commit();
        }
    }


    /**
     * Both fallbacks are LANGUAGE_ARABIC, so the result never depends on whether the context
     * exists when nothing was saved.
     */
    public static int getSurahNamesLanguage(){
        int result = Util.LANGUAGE_ARABIC;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getInt(KEY_SURAH_NAMES_LANGUAGE, Util.LANGUAGE_ARABIC);
        }
        return result;
    }

    /**
     * Stores under the singular-spelled key string noted above.
     */
    public static void setSurahNamesLanguage(int language) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_SURAH_NAMES_LANGUAGE, language);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Returns 18 when unset, but 0 when the context is null.
     */
    public static int getTranslationFontSize() {
        int result = 0;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getInt(KEY_TRANSLATION_FONT_SIZE, 18);
        }
        return result;

    }
    /**
     * Any size is accepted and committed.
     */
    public static void saveTranslationFontSize(int size){
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_TRANSLATION_FONT_SIZE, size);
            prefsPrivateEditor.commit();
        }

    }

    /**
     * Reads KEY_TRANSLATION_FONT, not KEY_FONT; both fallbacks are 0.
     */
    public static int getFont(){
        int result = 0;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getInt(KEY_TRANSLATION_FONT, 0);
        }

        return result;
    }


    /**
     * Pairs with getFont through KEY_TRANSLATION_FONT.
     */
    public static void saveFont(int font){
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putInt(KEY_TRANSLATION_FONT, font);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * Stores the flag read by getShowRate.
     */
    public static void setShowRate(boolean showRate){
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_SHOW_RATE, showRate);
            prefsPrivateEditor.commit();
        }
    }

    /**
     * True in both fallback cases, so it stays true until a false is saved.
     */
    public static boolean getShowRate(){
        boolean result = true;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_SHOW_RATE, true);
        }
        return result;
    }
    
    /**
     * True when unset, but false when the context is null.
     */
    public static boolean isShowFridayNotification() {
        boolean result = false;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_IS_SHOW_FRIDAY_NOTIFICATION, true);
        }
        return result;
    }
    
    /**
     * Stores the Friday flag read by isShowFridayNotification.
     */
    public static void setIsShowFridayNotification(boolean show) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_IS_SHOW_FRIDAY_NOTIFICATION, show);
            prefsPrivateEditor.commit();
        }
    }
    
    /**
     * Same split fallbacks as the Friday flag: true when unset, false with no context.
     */
    public static boolean isShowDailyNotification() {
        boolean result = false;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_IS_SHOW_DAILY_NOTIFICATION, true);
        }
        return result;
    }
    
    /**
     * Stores the daily flag read by isShowDailyNotification.
     */
    public static void setIsShowDailyNotification(boolean show) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_IS_SHOW_DAILY_NOTIFICATION, show);
            prefsPrivateEditor.commit();
        }
    }
    
    /**
     * The key is an inline literal, not one of the constants above. Callers can get null with no
     * context and an empty string when unset, so both need handling.
     */
    public static String getWeeklyScheduleTime() {
        String result = null;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getString("com.calridex.qurankareemfree.weekly_schedule_time", "");
        }
        return result;
    }
    
    /**
     * Stores the string as given; this class does not parse its format.
     */
    public static void saveWeeklyScheduleTime(String time) {
        if (context != null) {
        	// Logs the value at info level before writing; a null time is logged as the text null.
        	Log.i("PreferenceUtil", "time " + time + "");
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putString("com.calridex.qurankareemfree.weekly_schedule_time", time);
            prefsPrivateEditor.commit();
        }
    }
    
    /**
     * Same null versus empty-string split as the weekly time, under its own inline key.
     */
    public static String getDailyScheduleTime() {
        String result = null;
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getString("com.calridex.qurankareemfree.daily_schedule_time", "");
        }
        return result;
    }
    
    /**
     * Counterpart of getDailyScheduleTime, writing the same literal key.
     */
    public static void saveDailyScheduleTime(String time) {
        if (context != null) {
        	// Same info log as the weekly save, with the same tag.
        	Log.i("PreferenceUtil", "time " + time + "");
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putString("com.calridex.qurankareemfree.daily_schedule_time", time);
            prefsPrivateEditor.commit();
        }
    }
    
    /**
     * Setter overload, told apart from the getter only by its parameter.
     */
    public static void isTwitterSignedIn(boolean isSignedIn) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_IS_TW_SIGNED_IN, isSignedIn);
            prefsPrivateEditor.commit();
        }
    }
    
    /**
     * False in both fallback cases.
     */
    public static boolean isTwitterSignedIn() {
        boolean result = false;
        
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_IS_TW_SIGNED_IN, false);
        }
        return result;
    }
    
    /**
     * Setter overload, told apart from the getter only by its parameter.
     */
    public static void isFacebookSignedIn(boolean isSignedIn) {
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putBoolean(KEY_IS_FB_SIGNED_IN, isSignedIn);
            prefsPrivateEditor.commit();
        }
    }
    
    /**
     * False unless a true was committed.
     */
    public static boolean isFacebookSignedIn() {
        boolean result = false;
        
        if (context != null) {
            SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            result = prefsPrivate.getBoolean(KEY_IS_FB_SIGNED_IN, false);
        }
        return result;
    }
	
}
