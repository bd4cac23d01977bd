/*
 * Turns a zero-based chapter position plus a user choice into an array of strings for display: the
 * Arabic text in one of two script variants, or one of many translations. Arabic text and a
 * handful of translations come from compiled string-array resources picked by large switch tables.
 * Most translations are parsed at call time from XML files in a translations directory, and one
 * comes from a bundled asset, both through TranslationParser. Choices are read at call time from
 * PreferenceUtil and static fields on Util; nothing is cached, so every call redoes the resource
 * lookup or the parse.
 */
package com.calridex.qurankareem.util;

import com.calridex.qurankareem.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds no fields, so instances carry no state and can be created freely or shared; every result
 * depends only on the arguments and on the static values read from Util and PreferenceUtil during
 * the call. The public entry points are getData for the Arabic text and the three getTranslation
 * overloads for translations; the private helpers are reached only through getTranslation(int,
 * int). Positions are zero-based everywhere in this class; the only place they become one-based is
 * the argument handed to TranslationParser.parse.
 */
public class TranslationUtil {

	/**
	 * Picks the Arabic text for one chapter, with the resource set decided by the font preference:
	 * value 2 selects the arrays named usmani_*, value 1 selects the arrays named xbzar_usmani_*.
	 * Within either set, positions 0 through 113 map one-to-one onto 114 arrays, and anything
	 * outside that range falls back to the position 0 array. For example, font 2 and position 35
	 * return usmani_ya_sin, font 1 and position 200 return xbzar_usmani_al_fatiha, and font 0 or 3
	 * returns null whatever the position.
	 */
	public String[] getData(int position) {
		// Starts as null so a font value other than 1 or 2 falls through both branches and the
		// method returns null; callers must be ready for that rather than for an empty array.
		String[] data = null;
		// The preference is read here and, if this test fails, read a second time for the else-if,
		// so each branch sees whatever PreferenceUtil returns at the moment of its own check; no
		// value is stored between the two reads.
		if (PreferenceUtil.getSelectedFont() == 2) {
			// Maps the zero-based position straight onto case labels; the table relies on the
			// position order matching the order of the arrays listed, so inserting or reordering a
			// case shifts every later chapter by one.
			switch (position) {
			// Position 0 is the first chapter. The same array is also the default below, so a bad
			// position and position 0 give identical output and cannot be told apart by the
			// caller.
			case 0: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_fatiha); break;
			// Each case follows the same pattern: fetch the app context from Util, get its
			// Resources, and load one string-array by its generated R id. getStringArray throws
			// Resources.NotFoundException if the id has no array, so a mismatch surfaces as an
			// exception, not as null.
			case 1: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_baqarah); break;
			case 2: data = Util.getContext().getResources().getStringArray(R.array.usmani_ali_imran); break;
			case 3: data = Util.getContext().getResources().getStringArray(R.array.usmani_an_nisa); break;
			case 4: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_maidah); break;
			case 5: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_an_am); break;
			case 6: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_araf); break;
			case 7: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_anfal); break;
			case 8: data = Util.getContext().getResources().getStringArray(R.array.usmani_at_tawbah); break;
			case 9: data = Util.getContext().getResources().getStringArray(R.array.usmani_yunus); break;
			case 10: data = Util.getContext().getResources().getStringArray(R.array.usmani_hud); break;
			case 11: data = Util.getContext().getResources().getStringArray(R.array.usmani_yusuf); break;
			case 12: data = Util.getContext().getResources().getStringArray(R.array.usmani_ar_ra_d); break;
			case 13: data = Util.getContext().getResources().getStringArray(R.array.usmani_ibrahim); break;
			case 14: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_hijr); break;
			case 15: data = Util.getContext().getResources().getStringArray(R.array.usmani_an_nahl); break;
			case 16: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_isra); break;
			case 17: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_kahf); break;
			case 18: data = Util.getContext().getResources().getStringArray(R.array.usmani_maryam); break;
			case 19: data = Util.getContext().getResources().getStringArray(R.array.usmani_taha); break;
			case 20: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_anbya); break;
			case 21: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_haj); break;
			case 22: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_mu_minun); break;
			case 23: data = Util.getContext().getResources().getStringArray(R.array.usmani_an_nur); break;
			case 24: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_furqan); break;
			case 25: data = Util.getContext().getResources().getStringArray(R.array.usmani_ash_shu_ara); break;
			case 26: data = Util.getContext().getResources().getStringArray(R.array.usmani_an_naml); break;
			case 27: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_qasas); break;
			case 28: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_ankabut); break;
			case 29: data = Util.getContext().getResources().getStringArray(R.array.usmani_ar_rum); break;
			case 30: data = Util.getContext().getResources().getStringArray(R.array.usmani_luqman); break;
			case 31: data = Util.getContext().getResources().getStringArray(R.array.usmani_as_sajdah); break;
			case 32: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_ahzab); break;
			case 33: data = Util.getContext().getResources().getStringArray(R.array.usmani_saba); break;
			case 34: data = Util.getContext().getResources().getStringArray(R.array.usmani_fatir); break;
			case 35: data = Util.getContext().getResources().getStringArray(R.array.usmani_ya_sin); break;
			case 36: data = Util.getContext().getResources().getStringArray(R.array.usmani_as_saffat); break;
			case 37: data = Util.getContext().getResources().getStringArray(R.array.usmani_sad); break;
			case 38: data = Util.getContext().getResources().getStringArray(R.array.usmani_az_zumar); break;
			case 39: data = Util.getContext().getResources().getStringArray(R.array.usmani_ghafir); break;
			case 40: data = Util.getContext().getResources().getStringArray(R.array.usmani_fussilat); break;
			case 41: data = Util.getContext().getResources().getStringArray(R.array.usmani_ash_shuraa); break;
			case 42: data = Util.getContext().getResources().getStringArray(R.array.usmani_az_zukhruf); break;
			case 43: data = Util.getContext().getResources().getStringArray(R.array.usmani_ad_dukhan); break;
			case 44: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_jathiyah); break;
			case 45: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_ahqaf); break;
			case 46: data = Util.getContext().getResources().getStringArray(R.array.usmani_muhammad); break;
			case 47: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_fath); break;
			case 48: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_hujurat); break;
			case 49: data = Util.getContext().getResources().getStringArray(R.array.usmani_qaf); break;
			case 50: data = Util.getContext().getResources().getStringArray(R.array.usmani_adh_dhariyat); break;
			case 51: data = Util.getContext().getResources().getStringArray(R.array.usmani_at_tur); break;
			case 52: data = Util.getContext().getResources().getStringArray(R.array.usmani_an_najm); break;
			case 53: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_qamar); break;
			case 54: data = Util.getContext().getResources().getStringArray(R.array.usmani_ar_rahman); break;
			case 55: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_waqi_ah); break;
			case 56: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_hadid); break;
			case 57: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_mujadila); break;
			case 58: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_hashr); break;
			case 59: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_mumtahanah); break;
			case 60: data = Util.getContext().getResources().getStringArray(R.array.usmani_as_saf); break;
			case 61: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_jumu_ah); break;
			case 62: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_munafiqun); break;
			case 63: data = Util.getContext().getResources().getStringArray(R.array.usmani_at_taghabun); break;
			case 64: data = Util.getContext().getResources().getStringArray(R.array.usmani_at_talaq); break;
			case 65: data = Util.getContext().getResources().getStringArray(R.array.usmani_at_tahrim); break;
			case 66: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_mulk); break;
			case 67: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_qalam); break;
			case 68: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_haqqah); break;
			case 69: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_ma_arij); break;
			case 70: data = Util.getContext().getResources().getStringArray(R.array.usmani_nuh); break;
			case 71: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_jin); break;
			case 72: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_muzzammil); break;
			case 73: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_muddaththir); break;
			case 74: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_qiyamah); break;
			case 75: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_insan); break;
			case 76: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_mursalat); break;
			case 77: data = Util.getContext().getResources().getStringArray(R.array.usmani_an_naba); break;
			case 78: data = Util.getContext().getResources().getStringArray(R.array.usmani_an_nazi_at); break;
			case 79: data = Util.getContext().getResources().getStringArray(R.array.usmani_abasa); break;
			case 80: data = Util.getContext().getResources().getStringArray(R.array.usmain_at_takwir); break;
			case 81: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_infitar); break;
			case 82: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_mutaffifin); break;
			case 83: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_inshiqaq); break;
			case 84: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_buruj); break;
			case 85: data = Util.getContext().getResources().getStringArray(R.array.usmani_at_tariq); break;
			case 86: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_ala); break;
			case 87: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_ghashiyah); break;
			case 88: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_fajr); break;
			case 89: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_balad); break;
			case 90: data = Util.getContext().getResources().getStringArray(R.array.usmani_ash_shams); break;
			case 91: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_layl); break;
			case 92: data = Util.getContext().getResources().getStringArray(R.array.usmani_ad_duhaa); break;
			case 93: data = Util.getContext().getResources().getStringArray(R.array.usmani_ash_sharh); break;
			case 94: data = Util.getContext().getResources().getStringArray(R.array.usmani_at_tin); break;
			case 95: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_alaq); break;
			case 96: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_qadr); break;
			case 97: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_bayyinah); break;
			case 98: data = Util.getContext().getResources().getStringArray(R.array.usmani_az_zalzalah); break;
			case 99: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_adiyat); break;
			case 100: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_qariah); break;
			case 101: data = Util.getContext().getResources().getStringArray(R.array.usmani_at_takathur); break;
			case 102: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_asr); break;
			case 103: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_humazah); break;
			case 104: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_fil); break;
			case 105: data = Util.getContext().getResources().getStringArray(R.array.usmani_quraysh); break;
			case 106: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_maun); break;
			case 107: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_kawthar); break;
			case 108: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_kafirun); break;
			case 109: data = Util.getContext().getResources().getStringArray(R.array.usmani_an_nasr); break;
			case 110: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_masad); break;
			case 111: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_ikhlas); break;
			case 112: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_falaq); break;
			// Position 113 is the last mapped chapter; 114 chapters in total occupy cases 0
			// through 113, which is the range every switch in this class uses.
			case 113: data = Util.getContext().getResources().getStringArray(R.array.usmani_an_nas); break;
			// Any position outside 0 to 113, including negative numbers, loads the position 0
			// array instead of failing, so getData never returns null while font 2 is selected.
			default: data = Util.getContext().getResources().getStringArray(R.array.usmani_al_fatiha); break;
			}
		} else if (PreferenceUtil.getSelectedFont() == 1) {
			// Mirrors the font 2 table case for case, with the same 114 positions and the same
			// fallback, but every array carries the xbzar_usmani_ prefix; adding a chapter or
			// renaming an array means editing both tables together to keep the two fonts aligned.
			switch (position) {
			// Position 0 again; for font 1 this array also serves as the default target, so
			// out-of-range input silently shows the first chapter in this script as well.
			case 0: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_fatiha); break;
			case 1: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_baqarah); break;
			case 2: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ali_imran); break;
			case 3: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_an_nisa); break;
			case 4: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_maidah); break;
			case 5: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_an_am); break;
			case 6: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_araf); break;
			case 7: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_anfal); break;
			case 8: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_at_tawbah); break;
			case 9: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_yunus); break;
			case 10: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_hud); break;
			case 11: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_yusuf); break;
			case 12: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ar_ra_d); break;
			case 13: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ibrahim); break;
			case 14: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_hijr); break;
			case 15: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_an_nahl); break;
			case 16: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_isra); break;
			case 17: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_kahf); break;
			case 18: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_maryam); break;
			case 19: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_taha); break;
			case 20: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_anbya); break;
			case 21: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_haj); break;
			case 22: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_mu_minun); break;
			case 23: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_an_nur); break;
			case 24: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_furqan); break;
			case 25: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ash_shu_ara); break;
			case 26: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_an_naml); break;
			case 27: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_qasas); break;
			case 28: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_ankabut); break;
			case 29: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ar_rum); break;
			case 30: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_luqman); break;
			case 31: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_as_sajdah); break;
			case 32: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_ahzab); break;
			case 33: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_saba); break;
			case 34: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_fatir); break;
			case 35: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ya_sin); break;
			case 36: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_as_saffat); break;
			case 37: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_sad); break;
			case 38: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_az_zumar); break;
			case 39: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ghafir); break;
			case 40: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_fussilat); break;
			case 41: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ash_shuraa); break;
			case 42: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_az_zukhruf); break;
			case 43: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ad_dukhan); break;
			case 44: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_jathiyah); break;
			case 45: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_ahqaf); break;
			case 46: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_muhammad); break;
			case 47: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_fath); break;
			case 48: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_hujurat); break;
			case 49: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_qaf); break;
			case 50: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_adh_dhariyat); break;
			case 51: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_at_tur); break;
			case 52: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_an_najm); break;
			case 53: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_qamar); break;
			case 54: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ar_rahman); break;
			case 55: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_waqi_ah); break;
			case 56: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_hadid); break;
			case 57: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_mujadila); break;
			case 58: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_hashr); break;
			case 59: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_mumtahanah); break;
			case 60: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_as_saf); break;
			case 61: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_jumu_ah); break;
			case 62: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_munafiqun); break;
			case 63: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_at_taghabun); break;
			case 64: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_at_talaq); break;
			case 65: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_at_tahrim); break;
			case 66: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_mulk); break;
			case 67: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_qalam); break;
			case 68: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_haqqah); break;
			case 69: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_ma_arij); break;
			case 70: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_nuh); break;
			case 71: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_jin); break;
			case 72: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_muzzammil); break;
			case 73: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_muddaththir); break;
			case 74: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_qiyamah); break;
			case 75: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_insan); break;
			case 76: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_mursalat); break;
			case 77: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_an_naba); break;
			case 78: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_an_nazi_at); break;
			case 79: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_abasa); break;
			case 80: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_at_takwir); break;
			case 81: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_infitar); break;
			case 82: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_mutaffifin); break;
			case 83: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_inshiqaq); break;
			case 84: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_buruj); break;
			case 85: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_at_tariq); break;
			case 86: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_ala); break;
			case 87: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_ghashiyah); break;
			case 88: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_fajr); break;
			case 89: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_balad); break;
			case 90: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ash_shams); break;
			case 91: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_layl); break;
			case 92: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ad_duhaa); break;
			case 93: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_ash_sharh); break;
			case 94: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_at_tin); break;
			case 95: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_alaq); break;
			case 96: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_qadr); break;
			case 97: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_bayyinah); break;
			case 98: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_az_zalzalah); break;
			case 99: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_adiyat); break;
			case 100: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_qariah); break;
			case 101: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_at_takathur); break;
			case 102: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_asr); break;
			case 103: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_humazah); break;
			case 104: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_fil); break;
			case 105: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_quraysh); break;
			case 106: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_maun); break;
			case 107: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_kawthar); break;
			case 108: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_kafirun); break;
			case 109: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_an_nasr); break;
			case 110: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_masad); break;
			case 111: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_ikhlas); break;
			case 112: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_falaq); break;
			// Last mapped position for font 1; with case 113 here and in the font 2 table, both
			// fonts cover exactly the same range.
			case 113: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_an_nas); break;
			// Same fallback rule as the font 2 branch: a position beyond 113 or below 0 yields the
			// first chapter's array rather than null.
			default: data = Util.getContext().getResources().getStringArray(R.array.xbzar_usmani_al_fatiha); break;
			}
		}
		// Reaches here with null only when the font preference was neither 1 nor 2; with either of
		// those values a switch always assigns an array or the resource lookup throws.
		return data;
	}
	
	/**
	 * Convenience for the primary translation slot: reads the static Util.SELECTED_TRANSLATION on
	 * each call and delegates, so changing that field changes the next result without any reset on
	 * this object.
	 */
	public String[] getTranslation(int position) {
		// The id is read at call time, not captured when the object is created; two calls with the
		// same position can return different translations if the static field is changed in
		// between.
		return getTranslation(position, Util.SELECTED_TRANSLATION);
	}
	
	/**
	 * Same as getTranslation(int) but for a second, independent slot held in
	 * Util.SELECTED_TRANSLATION2, which lets two translations be fetched for one position by
	 * calling both methods with the same argument.
	 */
	public String[] getTranslation2(int position) {
		// Shares the whole dispatch in getTranslation(int, int), so both slots accept exactly the
		// same set of ids and return null for the same unsupported ones.
		return getTranslation(position, Util.SELECTED_TRANSLATION2);
	}
	
	/**
	 * Routes a translation id to a source. Ids 2, 4, 8 and 11 load compiled string-arrays, id 7
	 * asks Util.getNotes, id 105 parses a bundled asset, and the other listed ids parse an XML
	 * file named after the id. Any id without a case returns null, for example 0, 1, 12 through
	 * 25, 63, 70 through 72, 74, 77 through 86 and anything above 105. Worked example:
	 * getTranslation(17, 30) calls getTranslationNew(30, 17), which reads the file for id 30 and
	 * passes 18 to the parser.
	 */
	public String[] getTranslation(int position, int translationId) {
		// Left null when no case matches, and also when a file-based helper hits an IOException or
		// a resource-based helper gets a position outside 0 to 113; callers see the same null in
		// all these situations.
		String[] translation = null;
		
		// There is no default branch, so the set of supported ids is exactly the case labels
		// below; adding a new file-based translation needs a new case here even if its XML file is
		// already present.
		switch (translationId) {
		// Id 2 loads a compiled string-array per chapter; positions outside 0 to 113 return null
		// from the helper, unlike getData, which falls back to the first chapter.
		case 2: translation = getTranslationSahihInter(position); break;
		// Id 3 is the first file-based source; the id itself becomes the file name, so
		// getTranslationNew reads the file named 3.xml under Util.getTranslationsPath().
		case 3: translation = getTranslationNew(3, position); break;
		// Id 4 is served from compiled string-array resources by a helper that, like the one for
		// id 2, returns null for positions outside 0 to 113.
		case 4: translation = getTranslationMohsinKhan(position); break;
		case 5: translation = getTranslationNew(5, position); break;
		case 6: translation = getTranslationNew(6, position); break;
		// Id 7 ignores the position argument and instead passes the static Util.SELECTED_SURAH to
		// Util.getNotes, so its result follows that field, not the position given to this method.
		case 7: translation = Util.getNotes(Util.SELECTED_SURAH); break;
		// Id 8 selects the arrays prefixed trans_transliteration_, loaded from compiled resources
		// the same way as ids 2, 4 and 11.
		case 8: translation = getTranslationTransliteration(position); break;
		// From here on, every case except 7, 8, 11 and 105 forwards its own id to
		// getTranslationNew unchanged, so the case label and the XML file name must always agree.
		case 9: translation = getTranslationNew(9, position); break;
		case 10: translation = getTranslationNew(10, position); break;
		// Id 11 is the last resource-backed translation; its helper covers positions 0 to 113 and
		// returns null outside them.
		case 11: translation = getTranslationDrGhali(position); break;
		// The ids jump from 11 to 26; 12 through 25 have no case and return null, as do the other
		// gaps in this list.
		case 26: translation = getTranslationNew(26, position); break;
		case 30: translation = getTranslationNew(30, position); break;
		case 33: translation = getTranslationNew(33, position); break;
		case 34: translation = getTranslationNew(34, position); break;
		case 35: translation = getTranslationNew(35, position); break;
		case 36: translation = getTranslationNew(36, position); break;
		case 38: translation = getTranslationNew(38, position); break;
		case 39: translation = getTranslationNew(39, position); break;
		case 40: translation = getTranslationNew(40, position); break;
		case 42: translation = getTranslationNew(42, position); break;
		case 43: translation = getTranslationNew(43, position); break;
		case 44: translation = getTranslationNew(44, position); break;
		case 47: translation = getTranslationNew(47, position); break;
		case 48: translation = getTranslationNew(48, position); break;
		case 49: translation = getTranslationNew(49, position); break;
		case 50: translation = getTranslationNew(50, position); break;
		case 51: translation = getTranslationNew(51, position); break;
		case 52: translation = getTranslationNew(52, position); break;
		case 53: translation = getTranslationNew(53, position); break;
		case 54: translation = getTranslationNew(54, position); break;
		case 55: translation = getTranslationNew(55, position); break;
		case 56: translation = getTranslationNew(56, position); break;
		case 57: translation = getTranslationNew(57, position); break;
		case 58: translation = getTranslationNew(58, position); break;
		case 59: translation = getTranslationNew(59, position); break;
		case 60: translation = getTranslationNew(60, position); break;
		case 61: translation = getTranslationNew(61, position); break;
		case 62: translation = getTranslationNew(62, position); break;
		// Id 63 is skipped between 62 and 64, so a request for 63 returns null even if a file
		// named 63.xml exists in the translations directory.
		case 64: translation = getTranslationNew(64, position); break;
		case 65: translation = getTranslationNew(65, position); break;
		case 66: translation = getTranslationNew(66, position); break;
		case 67: translation = getTranslationNew(67, position); break;
		case 68: translation = getTranslationNew(68, position); break;
		case 69: translation = getTranslationNew(69, position); break;
		// Ids 70 to 72 have no case; 73 resumes the file-based pattern, so the same file naming
		// rule applies to it.
		case 73: translation = getTranslationNew(73, position); break;
		case 75: translation = getTranslationNew(75, position); break;
		case 76: translation = getTranslationNew(76, position); break;
		case 87: translation = getTranslationNew(87, position); break;
		case 89: translation = getTranslationNew(89, position); break;
		case 92: translation = getTranslationNew(92, position); break;
		case 93: translation = getTranslationNew(93, position); break;
		case 95: translation = getTranslationNew(95, position); break;
		case 97: translation = getTranslationNew(97, position); break;
		case 99: translation = getTranslationNew(99, position); break;
		case 102: translation = getTranslationNew(102, position); break;
		case 103: translation = getTranslationNew(103, position); break;
		case 104: translation = getTranslationNew(104, position); break;
		// Id 105 is the only source read from the app's bundled assets rather than from the
		// translations directory, so it needs no downloaded file; the id passed along is not used
		// to build a path.
		case 105: translation = getTranslationNewLocally(105, position); break;
		}
		// The result is returned as produced by the chosen helper, with no copying or validation,
		// so null and empty arrays from the parser reach the caller unchanged.
		return translation;
	}
	
	/**
	 * Resource-backed translation for id 4. Positions 0 through 113 each select one
	 * trans_mohsin_khan_ string-array; the switch has no default, so a position of 114 or -1
	 * leaves the result null instead of falling back as getData does. Example: position 1 returns
	 * trans_mohsin_khan_al_baqarah.
	 */
	private String[] getTranslationMohsinKhan(int position) {
		// Null is the outcome for any position without a case; no exception is raised for
		// out-of-range input, only for a missing resource id.
		String[] translation = null;
		// Zero-based position used directly as the case label, the same numbering as getData, so
		// the translation for a given position lines up with the Arabic text returned by getData
		// for that position.
		switch (position) {
		// Case 0 loads the first chapter's array; every case calls getStringArray fresh, so
		// repeated calls reload the resource each time with no caching in this class.
		case 0: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_fatiha); break;
		case 1: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_baqarah); break;
		case 2: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ali_imran); break;
		case 3: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_an_nisa); break;
		case 4: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_maidah); break;
		case 5: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_an_am); break;
		case 6: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_araf); break;
		case 7: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_anfal); break;
		case 8: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_at_tawbah); break;
		case 9: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_yunus); break;
		case 10: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_hud); break;
		case 11: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_yusuf); break;
		case 12: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ar_rad); break;
		case 13: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ibrahim); break;
		case 14: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_hijr); break;
		case 15: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_an_nahl); break;
		case 16: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_isra); break;
		case 17: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_kahf); break;
		case 18: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_maryam); break;
		case 19: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_taha); break;
		case 20: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_anbya); break;
		case 21: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_haj); break;
		case 22: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_muminun); break;
		case 23: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_an_noor); break;
		case 24: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_furqan); break;
		case 25: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ash_shuara); break;
		case 26: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_an_naml); break;
		case 27: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_qasas); break;
		case 28: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_ankabut); break;
		case 29: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ar_rum); break;
		case 30: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_luqman); break;
		case 31: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_as_sajdah); break;
		case 32: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_ahzab); break;
		case 33: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_saba); break;
		case 34: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_fatir); break;
		case 35: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_yaseen); break;
		case 36: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_as_saffat); break;
		case 37: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_saad); break;
		case 38: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_az_zumar); break;
		case 39: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ghafir); break;
		case 40: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_fussilat); break;
		case 41: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ash_shuraa); break;
		case 42: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_az_zukhruf); break;
		case 43: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ad_dukhan); break;
		case 44: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_jathiyah); break;
		case 45: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_ahqaf); break;
		case 46: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_muhammad); break;
		case 47: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_fath); break;
		case 48: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_hujurat); break;
		case 49: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_qaf); break;
		case 50: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_adh_dhariyat); break;
		case 51: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_at_tur); break;
		case 52: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_an_najm); break;
		case 53: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_qamar); break;
		case 54: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ar_rahman); break;
		case 55: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_waqiah); break;
		case 56: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_hadid); break;
		case 57: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_mujadila); break;
		case 58: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_hashr); break;
		case 59: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_mumtahanah); break;
		case 60: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_as_saf); break;
		case 61: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_jumuah); break;
		case 62: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_munafiqun); break;
		case 63: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_at_taghabun); break;
		case 64: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_at_talaq); break;
		case 65: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_at_tahrim); break;
		case 66: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_mulk); break;
		case 67: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_qalam); break;
		case 68: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_haqqah); break;
		case 69: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_maaij); break;
		case 70: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_nuh); break;
		case 71: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_jinn); break;
		case 72: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_muzzammil); break;
		case 73: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_muddaththir); break;
		case 74: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_qiyamah); break;
		case 75: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_insan); break;
		case 76: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_mursalat); break;
		case 77: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_an_naba); break;
		case 78: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_an_naziat); break;
		case 79: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_abasa); break;
		case 80: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_at_takwir); break;
		case 81: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_infitar); break;
		case 82: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_mutaffifin); break;
		case 83: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_inshiqaq); break;
		case 84: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_buruj); break;
		case 85: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_at_tariq); break;
		case 86: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_ala); break;
		case 87: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_ghashiyah); break;
		case 88: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_fajr); break;
		case 89: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_balad); break;
		case 90: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ash_shams); break;
		case 91: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_layl); break;
		case 92: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ad_duhaa); break;
		case 93: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_ash_sharh); break;
		case 94: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_at_tin); break;
		case 95: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_alaq); break;
		case 96: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_qadr); break;
		case 97: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_bayyinah); break;
		case 98: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_az_zalzalah); break;
		case 99: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_adiyat); break;
		case 100: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_qariah); break;
		case 101: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_at_takathur); break;
		case 102: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_asr); break;
		case 103: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_humazah); break;
		case 104: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_fil); break;
		case 105: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_quraysh); break;
		case 106: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_maun); break;
		case 107: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_kawthar); break;
		case 108: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_kafirun); break;
		case 109: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_an_nasr); break;
		case 110: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_masad); break;
		case 111: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_ikhlas); break;
		case 112: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_al_falaq); break;
		// Position 113 is the final case; nothing follows, so 114 is the first position that
		// yields null here.
		case 113: translation = Util.getContext().getResources().getStringArray(R.array.trans_mohsin_khan_an_nas); break;
		}
		
		// Returns either one loaded array or null; the helper never throws for a bad position,
		// only for a resource id that does not exist.
		return translation;
	}
	
	/**
	 * Resource-backed translation for id 11, structured exactly like the id 4 helper but reading
	 * arrays prefixed trans_dr_ghali_. Positions 0 through 113 are mapped; for example position 54
	 * returns trans_dr_ghali_ar_rahman, and position 114 returns null.
	 */
	private String[] getTranslationDrGhali(int position) {
		// Stays null for positions outside the 0 to 113 range because the switch below has no
		// default branch.
		String[] translation = null;
		// Keys on the zero-based position; the label set and order must match getData's tables for
		// the text and the translation to refer to the same chapter.
		switch (position) {
		// First chapter; the array name pattern is the prefix followed by the chapter's name, and
		// the R id is generated from that name, so renaming the resource requires changing this
		// reference.
		case 0: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_fatiha); break;
		case 1: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_baqarah); break;
		case 2: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ali_imran); break;
		case 3: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_an_nisa); break;
		case 4: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_maidah); break;
		case 5: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_an_am); break;
		case 6: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_araf); break;
		case 7: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_anfal); break;
		case 8: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_at_tawbah); break;
		case 9: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_yunus); break;
		case 10: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_hud); break;
		case 11: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_yusuf); break;
		case 12: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ar_rad); break;
		case 13: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ibrahim); break;
		case 14: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_hijr); break;
		case 15: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_an_nahl); break;
		case 16: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_isra); break;
		case 17: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_kahf); break;
		case 18: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_maryam); break;
		case 19: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_taha); break;
		case 20: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_anbya); break;
		case 21: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_haj); break;
		case 22: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_muminun); break;
		case 23: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_an_noor); break;
		case 24: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_furqan); break;
		case 25: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ash_shuara); break;
		case 26: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_an_naml); break;
		case 27: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_qasas); break;
		case 28: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_ankabut); break;
		case 29: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ar_rum); break;
		case 30: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_luqman); break;
		case 31: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_as_sajdah); break;
		case 32: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_ahzab); break;
		case 33: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_saba); break;
		case 34: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_fatir); break;
		case 35: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_yaseen); break;
		case 36: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_as_saffat); break;
		case 37: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_saad); break;
		case 38: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_az_zumar); break;
		case 39: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ghafir); break;
		case 40: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_fussilat); break;
		case 41: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ash_shuraa); break;
		case 42: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_az_zukhruf); break;
		case 43: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ad_dukhan); break;
		case 44: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_jathiyah); break;
		case 45: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_ahqaf); break;
		case 46: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_muhammad); break;
		case 47: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_fath); break;
		case 48: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_hujurat); break;
		case 49: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_qaf); break;
		case 50: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_adh_dhariyat); break;
		case 51: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_at_tur); break;
		case 52: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_an_najm); break;
		case 53: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_qamar); break;
		case 54: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ar_rahman); break;
		case 55: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_waqiah); break;
		case 56: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_hadid); break;
		case 57: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_mujadila); break;
		case 58: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_hashr); break;
		case 59: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_mumtahanah); break;
		case 60: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_as_saf); break;
		case 61: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_jumuah); break;
		case 62: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_munafiqun); break;
		case 63: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_at_taghabun); break;
		case 64: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_at_talaq); break;
		case 65: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_at_tahrim); break;
		case 66: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_mulk); break;
		case 67: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_qalam); break;
		case 68: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_haqqah); break;
		case 69: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_maaij); break;
		case 70: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_nuh); break;
		case 71: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_jinn); break;
		case 72: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_muzzammil); break;
		case 73: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_muddaththir); break;
		case 74: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_qiyamah); break;
		case 75: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_insan); break;
		case 76: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_mursalat); break;
		case 77: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_an_naba); break;
		case 78: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_an_naziat); break;
		case 79: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_abasa); break;
		case 80: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_at_takwir); break;
		case 81: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_infitar); break;
		case 82: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_mutaffifin); break;
		case 83: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_inshiqaq); break;
		case 84: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_buruj); break;
		case 85: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_at_tariq); break;
		case 86: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_ala); break;
		case 87: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_ghashiyah); break;
		case 88: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_fajr); break;
		case 89: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_balad); break;
		case 90: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ash_shams); break;
		case 91: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_layl); break;
		case 92: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ad_duhaa); break;
		case 93: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_ash_sharh); break;
		case 94: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_at_tin); break;
		case 95: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_alaq); break;
		case 96: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_qadr); break;
		case 97: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_bayyinah); break;
		case 98: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_az_zalzalah); break;
		case 99: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_adiyat); break;
		case 100: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_qariah); break;
		case 101: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_at_takathur); break;
		case 102: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_asr); break;
		case 103: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_humazah); break;
		case 104: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_fil); break;
		case 105: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_quraysh); break;
		case 106: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_maun); break;
		case 107: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_kawthar); break;
		case 108: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_kafirun); break;
		case 109: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_an_nasr); break;
		case 110: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_masad); break;
		case 111: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_ikhlas); break;
		case 112: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_al_falaq); break;
		// Last case for this source; any larger position leaves translation as null.
		case 113: translation = Util.getContext().getResources().getStringArray(R.array.trans_dr_ghali_an_nas); break;
		}
		
		// Passes back the loaded array or null; getTranslation returns it as is.
		return translation;
	}
	
	/**
	 * Resource-backed source for id 8, reading arrays prefixed trans_transliteration_, with the
	 * same position rules as the other resource helpers: 0 to 113 mapped, no default, null
	 * outside. Example: position 111 returns trans_transliteration_al_ikhlas.
	 */
	private String[] getTranslationTransliteration(int position) {
		// Initialised to null so an unmapped position produces null rather than an uninitialised
		// variable.
		String[] translation = null;
		// Same zero-based mapping as every other table in this class; a shift in one table but not
		// the others would pair text and translation from different chapters.
		switch (position) {
		// Position 0 maps to the first chapter; unlike getData, there is no fallback to this array
		// for bad positions.
		case 0: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_fatiha); break;
		case 1: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_baqarah); break;
		case 2: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ali_imran); break;
		case 3: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_an_nisa); break;
		case 4: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_maidah); break;
		case 5: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_an_am); break;
		case 6: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_araf); break;
		case 7: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_anfal); break;
		case 8: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_at_tawbah); break;
		case 9: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_yunus); break;
		case 10: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_hud); break;
		case 11: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_yusuf); break;
		case 12: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ar_rad); break;
		case 13: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ibrahim); break;
		case 14: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_hijr); break;
		case 15: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_an_nahl); break;
		case 16: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_isra); break;
		case 17: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_kahf); break;
		case 18: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_maryam); break;
		case 19: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_taha); break;
		case 20: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_anbya); break;
		case 21: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_haj); break;
		case 22: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_muminun); break;
		case 23: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_an_noor); break;
		case 24: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_furqan); break;
		case 25: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ash_shuara); break;
		case 26: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_an_naml); break;
		case 27: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_qasas); break;
		case 28: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_ankabut); break;
		case 29: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ar_rum); break;
		case 30: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_luqman); break;
		case 31: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_as_sajdah); break;
		case 32: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_ahzab); break;
		case 33: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_saba); break;
		case 34: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_fatir); break;
		case 35: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_yaseen); break;
		case 36: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_as_saffat); break;
		case 37: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_saad); break;
		case 38: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_az_zumar); break;
		case 39: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ghafir); break;
		case 40: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_fussilat); break;
		case 41: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ash_shuraa); break;
		case 42: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_az_zukhruf); break;
		case 43: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ad_dukhan); break;
		case 44: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_jathiyah); break;
		case 45: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_ahqaf); break;
		case 46: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_muhammad); break;
		case 47: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_fath); break;
		case 48: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_hujurat); break;
		case 49: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_qaf); break;
		case 50: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_adh_dhariyat); break;
		case 51: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_at_tur); break;
		case 52: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_an_najm); break;
		case 53: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_qamar); break;
		case 54: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ar_rahman); break;
		case 55: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_waqiah); break;
		case 56: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_hadid); break;
		case 57: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_mujadila); break;
		case 58: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_hashr); break;
		case 59: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_mumtahanah); break;
		case 60: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_as_saf); break;
		case 61: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_jumuah); break;
		case 62: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_munafiqun); break;
		case 63: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_at_taghabun); break;
		case 64: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_at_talaq); break;
		case 65: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_at_tahrim); break;
		case 66: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_mulk); break;
		case 67: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_qalam); break;
		case 68: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_haqqah); break;
		case 69: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_maaij); break;
		case 70: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_nuh); break;
		case 71: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_jinn); break;
		case 72: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_muzzammil); break;
		case 73: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_muddaththir); break;
		case 74: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_qiyamah); break;
		case 75: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_insan); break;
		case 76: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_mursalat); break;
		case 77: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_an_naba); break;
		case 78: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_an_naziat); break;
		case 79: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_abasa); break;
		case 80: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_at_takwir); break;
		case 81: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_infitar); break;
		case 82: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_mutaffifin); break;
		case 83: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_inshiqaq); break;
		case 84: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_buruj); break;
		case 85: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_at_tariq); break;
		case 86: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_ala); break;
		case 87: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_ghashiyah); break;
		case 88: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_fajr); break;
		case 89: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_balad); break;
		case 90: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ash_shams); break;
		case 91: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_layl); break;
		case 92: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ad_duhaa); break;
		case 93: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_ash_sharh); break;
		case 94: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_at_tin); break;
		case 95: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_alaq); break;
		case 96: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_qadr); break;
		case 97: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_bayyinah); break;
		case 98: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_az_zalzalah); break;
		case 99: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_adiyat); break;
		case 100: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_qariah); break;
		case 101: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_at_takathur); break;
		case 102: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_asr); break;
		case 103: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_humazah); break;
		case 104: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_fil); break;
		case 105: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_quraysh); break;
		case 106: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_maun); break;
		case 107: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_kawthar); break;
		case 108: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_kafirun); break;
		case 109: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_an_nasr); break;
		case 110: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_masad); break;
		case 111: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_ikhlas); break;
		case 112: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_al_falaq); break;
		// Final mapped position; 114 chapters, cases 0 to 113.
		case 113: translation = Util.getContext().getResources().getStringArray(R.array.trans_transliteration_an_nas); break;
		}
		
		// Returns the array or null without further checks.
		return translation;
	}
	
	/**
	 * Resource-backed source for id 2, using arrays prefixed trans_sahih_inter_. Position rules
	 * match the other resource helpers: 0 through 113 are mapped, others return null. Example:
	 * position 2 returns trans_sahih_inter_ali_imran.
	 */
	private String[] getTranslationSahihInter(int position) {
		// Null result for unmapped positions, since no default case assigns a fallback.
		String[] translation = null;
		// Zero-based position as case label, matching getData so the text and this translation
		// stay aligned by position.
		switch (position) {
		// First chapter's array; each case resolves the array through Util.getContext(), so that
		// method must already return a usable context when this runs.
		case 0: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_fatiha); break;
		case 1: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_baqarah); break;
		case 2: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ali_imran); break;
		case 3: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_an_nisa); break;
		case 4: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_maidah); break;
		case 5: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_an_am); break;
		case 6: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_araf); break;
		case 7: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_anfal); break;
		case 8: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_at_tawbah); break;
		case 9: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_yunus); break;
		case 10: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_hud); break;
		case 11: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_yusuf); break;
		case 12: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ar_rad); break;
		case 13: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ibrahim); break;
		case 14: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_hijr); break;
		case 15: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_an_nahl); break;
		case 16: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_isra); break;
		case 17: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_kahf); break;
		case 18: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_maryam); break;
		case 19: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_taha); break;
		case 20: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_anbya); break;
		case 21: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_haj); break;
		case 22: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_muminun); break;
		case 23: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_an_noor); break;
		case 24: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_furqan); break;
		case 25: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ash_shuara); break;
		case 26: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_an_naml); break;
		case 27: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_qasas); break;
		case 28: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_ankabut); break;
		case 29: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ar_rum); break;
		case 30: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_luqman); break;
		case 31: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_as_sajdah); break;
		case 32: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_ahzab); break;
		case 33: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_saba); break;
		case 34: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_fatir); break;
		case 35: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_yaseen); break;
		case 36: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_as_saffat); break;
		case 37: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_saad); break;
		case 38: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_az_zumar); break;
		case 39: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ghafir); break;
		case 40: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_fussilat); break;
		case 41: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ash_shuraa); break;
		case 42: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_az_zukhruf); break;
		case 43: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ad_dukhan); break;
		case 44: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_jathiyah); break;
		case 45: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_ahqaf); break;
		case 46: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_muhammad); break;
		case 47: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_fath); break;
		case 48: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_hujurat); break;
		case 49: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_qaf); break;
		case 50: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_adh_dhariyat); break;
		case 51: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_at_tur); break;
		case 52: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_an_najm); break;
		case 53: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_qamar); break;
		case 54: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ar_rahman); break;
		case 55: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_waqiah); break;
		case 56: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_hadid); break;
		case 57: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_mujadila); break;
		case 58: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_hashr); break;
		case 59: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_mumtahanah); break;
		case 60: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_as_saf); break;
		case 61: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_jumuah); break;
		case 62: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_munafiqun); break;
		case 63: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_at_taghabun); break;
		case 64: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_at_talaq); break;
		case 65: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_at_tahrim); break;
		case 66: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_mulk); break;
		case 67: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_qalam); break;
		case 68: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_haqqah); break;
		case 69: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_maaij); break;
		case 70: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_nuh); break;
		case 71: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_jinn); break;
		case 72: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_muzzammil); break;
		case 73: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_muddaththir); break;
		case 74: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_qiyamah); break;
		case 75: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_insan); break;
		case 76: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_mursalat); break;
		case 77: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_an_naba); break;
		case 78: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_an_naziat); break;
		case 79: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_abasa); break;
		case 80: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_at_takwir); break;
		case 81: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_infitar); break;
		case 82: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_mutaffifin); break;
		case 83: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_inshiqaq); break;
		case 84: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_buruj); break;
		case 85: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_at_tariq); break;
		case 86: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_ala); break;
		case 87: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_ghashiyah); break;
		case 88: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_fajr); break;
		case 89: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_balad); break;
		case 90: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ash_shams); break;
		case 91: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_layl); break;
		case 92: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ad_duhaa); break;
		case 93: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_ash_sharh); break;
		case 94: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_at_tin); break;
		case 95: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_alaq); break;
		case 96: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_qadr); break;
		case 97: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_bayyinah); break;
		case 98: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_az_zalzalah); break;
		case 99: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_adiyat); break;
		case 100: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_qariah); break;
		case 101: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_at_takathur); break;
		case 102: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_asr); break;
		case 103: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_humazah); break;
		case 104: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_fil); break;
		case 105: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_quraysh); break;
		case 106: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_maun); break;
		case 107: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_kawthar); break;
		case 108: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_kafirun); break;
		case 109: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_an_nasr); break;
		case 110: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_masad); break;
		case 111: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_ikhlas); break;
		case 112: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_al_falaq); break;
		// Last case; positions 114 and above, and all negative positions, return null.
		case 113: translation = Util.getContext().getResources().getStringArray(R.array.trans_sahih_inter_an_nas); break;
		}
		
		// Hands back the loaded array or null to getTranslation.
		return translation;
	}
	
	/**
	 * Reads a translation from an XML file on disk. The path is Util.getTranslationsPath() with
	 * the id and .xml appended by plain string concatenation, so the returned path must already
	 * end with a separator. The parser receives the one-based chapter number. Example: id 26,
	 * position 0 parses the file named 26.xml under that path for chapter 1. A missing or
	 * unreadable file leads to an IOException, which is printed and turned into a null result.
	 */
	private String[] getTranslationNew(int translationId, int position) {
		// Remains null if parse throws, so a failed read and an unsupported id look the same to
		// callers of getTranslation.
		String[] translation = null;
		
		// A new parser per call keeps no results between calls; parse must run before
		// getTranslation on the same instance, since that call reads what parse produced.
		TranslationParser parser = new TranslationParser();
		try {
			// Converts the zero-based position to a one-based chapter number: position 0 becomes
			// 1, position 113 becomes 114. The id is concatenated as decimal digits, so id 3
			// produces the name 3.xml and id 105 would produce 105.xml.
			parser.parse(new File(Util.getTranslationsPath() + translationId + ".xml"), (position + 1));
			// Only reached when parse completed without an IOException; the array comes from the
			// parser's state after that parse.
			translation = parser.getTranslation();
		} catch (IOException e) {
			// Prints the exception's stack trace and continues; the method then returns null, so
			// no error reaches the caller other than the null result.
			e.printStackTrace();
		}
		
		// Returns the parsed array, or null after an IOException.
		return translation;
	}
	
	/**
	 * Parses the one translation shipped inside the app's assets, reached from getTranslation for
	 * id 105. The file name is fixed as trans_jalandhry.xml, so the translationId argument has no
	 * effect on what is read. The chapter number passed to the parser is one-based, as in
	 * getTranslationNew. An IOException, for example when the asset is missing, is printed and
	 * yields null.
	 */
	private String[] getTranslationNewLocally(int translationId, int position) {
		// Null until the parse succeeds; stays null when opening the asset or parsing fails.
		String[] translation = null;
		
		// Fresh parser for this call, so each chapter request parses the whole asset again with no
		// reuse of earlier results.
		TranslationParser parser = new TranslationParser();
		try {
			// AssetManager.open reads from the APK's assets folder and throws IOException if the
			// named file is absent, which the catch below turns into a null result.
			InputStream is = Util.getContext().getResources().getAssets().open("trans_jalandhry.xml");
			// Passes the stream and the one-based chapter number: position 4 becomes chapter 5.
			// This uses the InputStream overload of parse, while getTranslationNew uses the File
			// overload.
			parser.parse(is, (position + 1));
			// Read only after parse returned normally, in the same order as in getTranslationNew.
			translation = parser.getTranslation();
		} catch (IOException e) {
			// Same handling as the file-based helper: print the trace and fall through to return
			// null.
			e.printStackTrace();
		}
		
		// Returns the parsed array, or null if opening or parsing the asset threw an IOException.
		return translation;
	}
}
